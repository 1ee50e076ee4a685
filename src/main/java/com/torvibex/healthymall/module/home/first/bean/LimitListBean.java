/*
 * Holds one page of flash-sale goods: a status, an error text, the page count and the goods on
 * that page. Each entry carries an id, a name, the sale price and the regular price as strings,
 * two stock counts as ints, a state string and an image. The accessors only store and return
 * values.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 限时抢购商品（分页）
 */
public class LimitListBean {

    private String status;
    private String error;
    /**
     * This is an int, so a missing value reads as 0 rather than null.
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

        private String id;
        private String name;
        /**
         * Both limit_special_price and price are strings, so a price difference needs parsing
         * first. For example, "59.90" and "99.00" give 99.00 - 59.90 = 39.10.
         */
        private String limit_special_price;
        private String price;
        /**
         * Both stock counts are ints, so a missing value reads as 0 and looks the same as a real
         * 0. Any division by limit_storage needs a zero check first.
         */
        private int limit_storage;
        private int limit_amount_storage;
        private String state;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLimit_special_price() {
            return limit_special_price;
        }

        public void setLimit_special_price(String limit_special_price) {
            this.limit_special_price = limit_special_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getLimit_storage() {
            return limit_storage;
        }

        public void setLimit_storage(int limit_storage) {
            this.limit_storage = limit_storage;
        }

        public int getLimit_amount_storage() {
            return limit_amount_storage;
        }

        public void setLimit_amount_storage(int limit_amount_storage) {
            this.limit_amount_storage = limit_amount_storage;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
