/*
 * Holds one page of the group-buy goods list: status and error strings, page_count and a list of
 * entries. Each entry has int fields id and gid, an image URL, a name, and price and market_price
 * as strings.
 */
package com.torvibex.healthymall.module.home.first.group.bean;

import java.util.List;

/**
 * 拼团商品列表（mall?a=fightgrouplist）。
 */
public class GroupBookBean {
    private String status;
    private String error;
    /**
     * The page total, 0 unless set.
     */
    private int page_count;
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
        /**
         * id and gid are ints here, while the community beans keep their ids as strings.
         */
        private int id;
        private int gid;
        private String image;
        private String name;
        /**
         * price and market_price are both strings kept as received, so comparing them needs
         * parsing first.
         */
        private String price;
        private String market_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }
    }
}
