/*
 * An empty public class in the test package, with no fields or methods.
 */
package com.torvibex.healthymall.module.test;

public class MyGoods2 {}
