/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

public class ShopEvaluateAdapter {
}
