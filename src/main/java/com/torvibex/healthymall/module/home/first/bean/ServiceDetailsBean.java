/*
 * Holds one service's detail reply: a status string, an error string and a single DataEntity
 * describing the goods and its seller. The outer class is a plain holder. Only the nested
 * DataEntity implements Serializable, so it alone can be passed where a Serializable is required;
 * the wrapper cannot.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.io.Serializable;

/**
 * 服务详情
 */
public class ServiceDetailsBean {

    /**
     * Kept as the raw String it was given; nothing here checks or converts its value.
     */
    private String status;
    private String error;
    /**
     * Null until set, so callers reading getData() must handle null when the reply carried no
     * data.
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
     * Serializable is declared without a serialVersionUID, so the runtime computes one from the
     * class shape. Adding or removing a field changes that id, and older serialized copies then
     * cannot be read back.
     */
    public static class DataEntity implements Serializable {

        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_tips;
        /**
         * The price stays a String, so a caller must parse it before doing any arithmetic or
         * formatting.
         */
        private String goods_price;
        private String goods_unit;
        private String seller_name;
        private String seller_address;
        private String seller_pic;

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

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_tips() {
            return goods_tips;
        }

        public void setGoods_tips(String goods_tips) {
            this.goods_tips = goods_tips;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getSeller_address() {
            return seller_address;
        }

        public void setSeller_address(String seller_address) {
            this.seller_address = seller_address;
        }

        public String getSeller_pic() {
            return seller_pic;
        }

        public void setSeller_pic(String seller_pic) {
            this.seller_pic = seller_pic;
        }
    }
}
