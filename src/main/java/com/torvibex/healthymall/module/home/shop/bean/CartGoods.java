/*
 * Describes one cart item with string fields for id, name, image, two prices, storage, selection
 * state, attach, flag and time, plus a list of spec strings in gspes. It implements Serializable
 * so that a whole item can be put into an Intent or Bundle. For that to work, the list stored in
 * gspes must itself be a serializable implementation such as ArrayList, or serialization fails.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车里的一件商品（两版购物车共用）；数量 cnt 各版自带
 */
public class CartGoods implements Serializable {
    private String gid;
    private String gname;
    private String gimg;
    /**
     * gprc and mprc are separate price strings, and nothing here parses them, so any arithmetic
     * needs the caller to convert them first.
     */
    private String gprc;
    private String mprc;
    /**
     * Stock is kept as a string, so comparing it with a quantity needs parsing first.
     */
    private String storage;
    /**
     * Null until set, and any list assigned here has to be serializable along with the item.
     */
    private List<String> gspes;
    /**
     * A string flag rather than a boolean, and its values are not defined here.
     */
    private String is_select;
    private String attach;
    private String flag;
    private String time;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGimg() {
        return gimg;
    }

    public void setGimg(String gimg) {
        this.gimg = gimg;
    }

    public String getGprc() {
        return gprc;
    }

    public void setGprc(String gprc) {
        this.gprc = gprc;
    }

    public String getMprc() {
        return mprc;
    }

    public void setMprc(String mprc) {
        this.mprc = mprc;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public List<String> getGspes() {
        return gspes;
    }

    public void setGspes(List<String> gspes) {
        this.gspes = gspes;
    }

    public String getIs_select() {
        return is_select;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
