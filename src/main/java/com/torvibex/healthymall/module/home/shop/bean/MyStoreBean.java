/*
 * One store with its id, name, the server's is_select string and two client flags. It implements
 * Serializable, so it can go through Java serialization, for instance as an Intent extra.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.io.Serializable;

/**
 * 旧购物车（ShopCartActivity）的一家店铺，带勾选与编辑状态
 */
public class MyStoreBean implements Serializable {

    private String sid;
    private String sname;
    /**
     * Server-side selection as a String, kept apart from the checked boolean. Nothing here keeps
     * the two in step.
     */
    private String is_select;
    private boolean checked;
    private boolean editing;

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

    public String getIs_select() {
        return is_select;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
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
}
