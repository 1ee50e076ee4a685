/*
 * One order line of the older checkout: goods id, count and store id, all Strings. It is
 * Serializable, so a list of these can go through Java serialization, for instance as an Intent
 * extra, before being set on GoodsOrder.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.io.Serializable;

/**
 * 下单的一件商品（旧结算）
 */
public class ShopOrderBean implements Serializable {

    private String gid;
    private String cnt;
    private String sid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
