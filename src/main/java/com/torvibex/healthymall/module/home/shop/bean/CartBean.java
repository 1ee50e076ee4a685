/*
 * Holds a cart list response made of status and error strings and a list of store groups whose
 * type is the parameter S. The nested Store<G> carries one store's sid, name, picture, is_select
 * flag and goods list of type G, so the same shape serves carts with different goods classes.
 * Every field stays null until its setter or a deserializer fills it.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 购物车列表的回答（两版购物车共用）：按店铺分组，S 为各版的店铺类
 */
public class CartBean<S> {
    private String status;
    private String error;
    /**
     * Stays null until set, because nothing here replaces a missing list with an empty one.
     */
    private List<S> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<S> getData() {
        return data;
    }

    public void setData(List<S> data) {
        this.data = data;
    }

    /** 一家店铺及其商品，G 为各版的商品类 */
    public static class Store<G> {
        private String sid;
        private String sname;
        private String st_pics;
        /**
         * A string flag rather than a boolean, and its values are not defined here.
         */
        private String is_select;
        /**
         * The store's goods, with the element type set by G.
         */
        private List<G> dat;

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

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }

        public List<G> getDat() {
            return dat;
        }

        public void setDat(List<G> dat) {
            this.dat = dat;
        }
    }
}
