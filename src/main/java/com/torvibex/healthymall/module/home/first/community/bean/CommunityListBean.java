/*
 * Holds one page of goods for a chosen category and tag: status, error, page_count and a list of
 * goods rows. ComTypeRightAdapter binds these rows below its tag row.
 */
package com.torvibex.healthymall.module.home.first.community.bean;

import java.util.List;

/**
 * 某一分类与标签下的社区商品（goods?a=goods&class_1&class_2&tag_id）。
 */
public class CommunityListBean {
    private String status;
    private String error;
    /**
     * The page total from the server, 0 unless set.
     */
    private int page_count;
    /**
     * ComTypeRightAdapter treats a null list as no goods rows.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One goods row. ComTypeRightAdapter shows goods_name, puts the currency prefix before
     * goods_price, loads goods_image only when it is not empty, and passes goods_id to its row and
     * add-to-cart callbacks.
     */
    public static class DataEntity {
        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_image;
        /**
         * The sales count as a string, as received.
         */
        private String goods_salenum;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }
    }
}
