/*
 * Flattens the store-grouped cart into one row per goods item for a single list. Each row repeats
 * its store's id, name and picture beside the inherited goods fields, an int count and two
 * client-side selection flags. Because store data sits on every row, isFirst marks the one row per
 * store that carries the header. Rows of one store therefore need to stay together for that header
 * to head them.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 第二版购物车（ShopCartNewActivity）的一行：商品及其店铺，带勾选状态；isFirst 为 1 的行显示店铺头
 */
public class MyGoods extends CartGoods {

    private int cnt;
    private String sid;
    private String sname;
    private String st_pics;
    /**
     * select is the goods checkbox, and shopSelect is the store checkbox copied onto each row.
     * Changing a store's state means updating every row with that sid.
     */
    private boolean select;
    private boolean shopSelect;
    private int isFirst;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSt_pics() {
        return st_pics;
    }

    public void setSt_pics(String st_pics) {
        this.st_pics = st_pics;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShopSelect() {
        return shopSelect;
    }

    public void setShopSelect(boolean shopSelect) {
        this.shopSelect = shopSelect;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }
}
