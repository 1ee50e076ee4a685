/*
 * One cart item with a String count, client-side checked and editing flags, and an int status.
 * Gson sets status to 0 when its key is absent.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 旧购物车（ShopCartActivity）的一件商品，带勾选与编辑状态
 */
public class MyGoodsBean extends CartGoods {

    /**
     * A String, unlike MyGoods' int count, so parse it before adding or subtracting.
     */
    private String cnt;
    private boolean checked;
    private boolean editing;
    private int status;

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
