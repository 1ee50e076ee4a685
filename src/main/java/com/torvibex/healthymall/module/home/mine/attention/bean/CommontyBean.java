/*
 * Plain data holder for one page of followed goods: a status, an error text, the total page count
 * and a list of item entries. Every field has a matching getter and setter, the shape a bean-based
 * JSON mapper fills. Fields missing from the reply stay null, 0 or false.
 */
package com.torvibex.healthymall.module.home.mine.attention.bean;

import java.util.List;

/**
 * 关注的商品列表 (myfavoriteslist&type=goods)
 */
public class CommontyBean {

    private String status;
    private String error;
    /**
     * Kept as an int, so a missing value reads as 0 rather than null.
     */
    private int page_count;
    /**
     * Null when the reply carries no data array.
     */
    private List<DataBean> data;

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

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is numeric while fid is a string, so the two cannot be compared without a conversion.
         */
        private int id;
        private String fid;
        private String name;
        /**
         * The price stays text as received and must be parsed before any arithmetic.
         */
        private String price;
        private String image;
        /**
         * This flag is not part of the reply fields above and defaults to false. setIsboolean lets
         * callers keep a per-entry flag on the entry itself.
         */
        private boolean isboolean;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isboolean() {
            return isboolean;
        }

        public void setIsboolean(boolean isboolean) {
            this.isboolean = isboolean;
        }

    }

}
