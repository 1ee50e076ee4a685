/*
 * Holds a paged goods list response: status, error, page_count and a list of DataEntity rows, each
 * with an id, name, price and image. The same class also carries store fields (store_name, is_fav,
 * st_pics, st_image, shop_uid), which simply stay null when a response does not include them.
 * Prices are strings while id and page_count are ints.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 商品列表（分页）；店铺页另带店铺名、图片与关注状态
 */
public class Goods {

    private String status;
    private String error;
    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int page_count;
    private List<DataEntity> data;
    private String store_name;
    /**
     * A string flag whose values are not defined here.
     */
    private String is_fav;
    private String st_pics;
    private String st_image;
    private String shop_uid;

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

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getSt_pics() {
        return st_pics;
    }

    public void setSt_pics(String st_pics) {
        this.st_pics = st_pics;
    }

    public String getSt_image() {
        return st_image;
    }

    public void setSt_image(String st_image) {
        this.st_image = st_image;
    }

    public String getShop_uid() {
        return shop_uid;
    }

    public void setShop_uid(String shop_uid) {
        this.shop_uid = shop_uid;
    }

    public static class DataEntity {
        /**
         * An int here, while GoodsDetailsBean.DataEntity.id is a String, so passing one to the
         * other needs String.valueOf or parsing.
         */
        private int id;
        private String name;
        /**
         * A string that ShopAdapter shows as-is after the mprice prefix.
         */
        private String price;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
