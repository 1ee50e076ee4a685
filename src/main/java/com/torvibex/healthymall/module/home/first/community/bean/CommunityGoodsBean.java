/*
 * Holds the community goods detail reply: status and error strings and one data object. Unlike the
 * list beans, data is a single goods entry, and goods_image is a list of image URLs rather than
 * one string.
 */
package com.torvibex.healthymall.module.home.first.community.bean;

import java.util.List;

/**
 * 社区商品详情（goods?a=info）。
 */
public class CommunityGoodsBean {
    private String status;
    private String error;
    /**
     * A single object, not a list, and null until set.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * One goods item together with the store that sells it, so store_id, seller_name and
     * seller_pic sit beside the goods fields.
     */
    public static class DataEntity {
        private String goods_id;
        private String goods_name;
        /**
         * The sales count and unit are strings as received; nothing here turns them into numbers.
         */
        private String goods_salenum;
        private String goods_unit;
        /**
         * The price is a string, like the other numeric fields here.
         */
        private String goods_price;
        private String store_id;
        private String seller_name;
        private String seller_pic;
        private String goods_fees_desc;
        /**
         * Several images for one goods item, in the order received; null until set.
         */
        private List<String> goods_image;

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

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getSeller_pic() {
            return seller_pic;
        }

        public void setSeller_pic(String seller_pic) {
            this.seller_pic = seller_pic;
        }

        public String getGoods_fees_desc() {
            return goods_fees_desc;
        }

        public void setGoods_fees_desc(String goods_fees_desc) {
            this.goods_fees_desc = goods_fees_desc;
        }

        public List<String> getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(List<String> goods_image) {
            this.goods_image = goods_image;
        }
    }
}
