/*
 * Maps the counts of followed goods, followed stores and browse records. It has no error field,
 * and its counts are ints, so Gson reads them as numbers.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 关注的商品数、店铺数与浏览记录数
 */
public class GuanNumberBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each count defaults to 0 when its key is missing, which looks the same as a real zero.
     */
    public static class DataBean {
        private int goods_count;
        private int store_count;
        private int browse_count;

        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public int getStore_count() {
            return store_count;
        }

        public void setStore_count(int store_count) {
            this.store_count = store_count;
        }

        public int getBrowse_count() {
            return browse_count;
        }

        public void setBrowse_count(int browse_count) {
            this.browse_count = browse_count;
        }
    }
}
