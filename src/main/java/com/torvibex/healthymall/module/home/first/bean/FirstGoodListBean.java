/*
 * Holds one page of a topic's goods as parsed from a response: a status, an error text, the total
 * page count and the goods on this page. Each good has an id, name, price and image, all stored as
 * strings. The accessors store and return values without checks.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 专题商品（分页）
 */
public class FirstGoodListBean {

    private String status;
    private String error;
    /**
     * This is a primitive int, so a response without it leaves 0 rather than null.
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
         * The price is text, so it must be parsed before any arithmetic or numeric formatting.
         */
        private String price;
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
    }
}
