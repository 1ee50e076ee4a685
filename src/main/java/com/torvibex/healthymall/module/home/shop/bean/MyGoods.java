package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 第二版购物车（ShopCartNewActivity）的一行：商品及其店铺，带勾选状态；isFirst 为 1 的行显示店铺头
 */
public class MyGoods {

    private String gid;
    private String gname;
    private String gimg;
    private String gprc;
    private String mprc;
    private int cnt;
    private String storage;
    private List<String> gspes;
    private String is_select;
    private String attach;
    private String flag;
    private String time;
    private String sid;
    private String sname;
    private String st_pics;
    private boolean select;
    private boolean shopSelect;
    private int isFirst;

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

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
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
