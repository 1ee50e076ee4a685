/*
 * Holds a paged order list: status, error, an int page count and DataBean rows. Each row carries
 * order-level strings for id, number, type, state, pay number and amount, a single goods name,
 * image, price and count, the seller's picture and name, and a goods_list of GoodList items with
 * the same four goods fields. The class never fills one from the other, so which of the flat
 * fields or goods_list a screen shows is decided by the caller. Every value is a String except
 * page_count.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 社区/服务订单列表
 */
public class ServerBean {

    private String status;
    private String error;
    /**
     * Reads 0 on a new object until setPage_count runs.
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

        private String order_id;
        private String order_sn;
        /**
         * Type and state are strings; branch on them with equals.
         */
        private String order_type;
        private String order_state;
        private String pay_sn;
        /**
         * Amount as text; nothing here relates it to goods_price times goods_num.
         */
        private String order_amount;
        /**
         * goods_price through goods_num describe one item at row level, while GoodList repeats
         * these four fields for each item in goods_list.
         */
        private String goods_price;
        private String goods_image;
        private String goods_name;
        private String goods_num;
        private String seller_pic;
        private String seller_name;
        /**
         * Null until set; ListUtils.isEmpty treats null and an empty list alike when checking it.
         */
        private List<GoodList> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getSeller_pic() {
            return seller_pic;
        }

        public void setSeller_pic(String seller_pic) {
            this.seller_pic = seller_pic;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public List<GoodList> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodList> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * GoodList has the same four goods fields as ServiseTwoBean, but the two types are
         * unrelated, so moving data between them means copying field by field.
         */
        public static class GoodList {

            private String goods_name;
            private String goods_price;
            private String goods_num;
            private String goods_image;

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

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }
        }
    }
}
