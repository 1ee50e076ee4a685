/*
 * Holds a public list of banner image strings, null until something assigns it.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

public class BannerModel {

    public List<String> imgs;

}
