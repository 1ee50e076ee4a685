/*
 * Holds one list of DelAllCart.GoodsEntity items behind a plain getter and setter.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import java.util.List;

public class GidsBean {

    private List<DelAllCart.GoodsEntity> goods;


    public List<DelAllCart.GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<DelAllCart.GoodsEntity> goods) {
        this.goods = goods;
    }
}
