/*
 * Plain data holder for one page of followed stores: a status, an error text, the total page count
 * and a list of store entries. Each field has a matching getter and setter for bean-style mapping,
 * and fields missing from the reply stay null, 0 or false. It has the same envelope as
 * CommontyBean, but its entries describe stores instead of goods.
 */
package com.torvibex.healthymall.module.home.mine.attention.bean;

import java.util.List;

/**
 * 关注的店铺列表 (myfavoriteslist&type=store)
 */
public class ShopGuanBean {

    private String status;
    private String error;
    /**
     * Kept as an int, so a missing value reads as 0 rather than null.
     */
    private int page_count;
    /**
     * Null when the reply has no data array.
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

        private String fid;
        /**
         * Unlike the numeric id in CommontyBean's entries, the store id here is a string.
         */
        private String store_id;
        private String store_name;
        private String st_pics;
        /**
         * The follower count is text, so compare it only after parsing: as text "10" sorts before
         * "9".
         */
        private String favorites_store_count;
        /**
         * A local flag that defaults to false and is not one of the reply fields; callers set it
         * through setIsboolean to keep per-entry state.
         */
        private boolean isboolean;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
        }

        public String getFavorites_store_count() {
            return favorites_store_count;
        }

        public void setFavorites_store_count(String favorites_store_count) {
            this.favorites_store_count = favorites_store_count;
        }

        public boolean isboolean() {
            return isboolean;
        }

        public void setIsboolean(boolean isboolean) {
            this.isboolean = isboolean;
        }

    }

}
