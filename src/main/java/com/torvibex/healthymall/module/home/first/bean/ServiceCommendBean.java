/*
 * Holds one page of community service goods: a status, a page count and the goods on that page.
 * Each good has an id, name, class name, price and image, all stored as strings. This bean has no
 * error field, unlike the activity and flash-sale beans, so a failure can be read here only from
 * status. Its entries have the same fields as FirstMoreBean's but are a separate type.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 社区服务商品（分页）
 */
public class ServiceCommendBean {
    private String status;
    /**
     * This is an int, so a missing value reads as 0. A loop that stops once the page number passes
     * this count would stop immediately.
     */
    private int page_count;
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
        private String goods_id;
        private String goods_name;
        private String goods_class_name;
        private String goods_price;
        private String goods_image;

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

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        @Override
        public String toString() {
            // Uses the same format as FirstMoreBean's entries, with each of the five fields in
            // single quotes. A null field prints as 'null'.
            return "DataEntity{goods_id='" + goods_id + "', goods_name='" + goods_name + "', goods_class_name='" + goods_class_name + "', goods_price='" + goods_price + "', goods_image='" + goods_image + "'}";
        }
    }
}
