/*
 * Holds one page of services under a first-level category: status and error strings, a page_count
 * total and a list of DataEntity rows. Each row carries a goods id, name, category name, price,
 * unit and image. The list and the count are set separately, so nothing here ties the list size to
 * page_count.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 一级分类下的服务（分页）
 */
public class ServiceLevelBean {

    private String status;
    private String error;
    /**
     * A primitive int, so it reads 0 when never set. A caller cannot tell that apart from a reply
     * reporting zero pages.
     */
    private int page_count;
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

    public static class DataEntity {

        /**
         * Unlike ServiceDetailsBean.DataEntity, whose goods_id is a String, the id here is an int.
         * Code passing an id from one bean to the other must convert it.
         */
        private int goods_id;
        private String goods_name;
        private String goods_class_name;
        private String goods_price;
        private String goods_unit;
        private String goods_image;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_class_name() {
            return goods_class_name;
        }

        public void setGoods_class_name(String goods_class_name) {
            this.goods_class_name = goods_class_name;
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

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
