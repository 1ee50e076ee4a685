/*
 * Serializable pairing of a store-bean list and a goods-bean list, reached through plain getters
 * and setters.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：购物车多商家商品
 */
public class ShopPayBean implements Serializable {
    private List<MyStoreBean> storeBeans;
    private List<MyGoodsBean> goodsBeans;

    public List<MyStoreBean> getStoreBeans() {
        return storeBeans;
    }

    /**
     * Stores the list reference as given, with no copy or null check.
     */
    public void setStoreBeans(List<MyStoreBean> storeBeans) {
        this.storeBeans = storeBeans;
    }


    public List<MyGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setGoodsBeans(List<MyGoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }
}
