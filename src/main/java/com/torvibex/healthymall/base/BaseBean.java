/*
 * Empty public class with no fields or methods, available as a common supertype.
 */
package com.torvibex.healthymall.base;

public class BaseBean {}
