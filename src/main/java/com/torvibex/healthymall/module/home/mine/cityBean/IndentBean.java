/*
 * Holds one page of shop orders grouped by store: the reply status, an error text, the total page
 * count and a list of orders. Each order carries its ids, amounts, state codes and store details,
 * plus a dat list of the goods lines in that order. All values, including money and counts, stay
 * as strings as received, so callers must parse them before doing arithmetic or comparisons. Each
 * field pairs with a plain getter and setter for mapping, and nothing is validated.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 商城订单列表
 */
public class IndentBean {

    private String status;
    private String error;
    /**
     * Kept as an int, so a missing value reads as 0 rather than null.
     */
    private int page_count;
    /**
     * Null when the reply omits the array.
     */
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
         * Both identifiers are strings; nothing here checks that they are present or consistent
         * with each other.
         */
        private String order_id;
        private String order_sn;
        /**
         * order_amount, goods_total and shipping_fee are independent strings. This class never
         * computes or checks a sum among them, for example that the amount equals goods_total plus
         * shipping_fee.
         */
        private String order_amount;
        private String store_id;
        private String store_name;
        private String st_pics;
        private String goods_total;
        private String shipping_fee;
        /**
         * order_state, evaluation_state and fg_state are raw state codes kept as strings; this
         * class maps none of them to a label.
         */
        private String order_state;
        private String evaluation_state;
        private String fg_state;
        /**
         * The goods lines of this order; null if the reply omits them.
         */
        private List<DatBean> dat;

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

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getEvaluation_state() {
            return evaluation_state;
        }

        public void setEvaluation_state(String evaluation_state) {
            this.evaluation_state = evaluation_state;
        }

        public List<DatBean> getDat() {
            return dat;
        }

        public void setDat(List<DatBean> dat) {
            this.dat = dat;
        }

        public String getFg_state() {
            return fg_state;
        }

        public void setFg_state(String fg_state) {
            this.fg_state = fg_state;
        }

        /**
         * One goods line with an id, name, image, unit price, quantity and spec name, all kept as
         * strings; nothing here derives a line total from them.
         */
        public static class DatBean {

            private String gid;
            private String gname;
            private String gimg;
            private String gprice;
            /**
             * The quantity is text, so compare it only after parsing: as text "10" sorts before
             * "9".
             */
            private String gnum;
            private String gspes_name;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getGname() {
                return gname;
            }

            public void setGname(String gname) {
                this.gname = gname;
            }

            public String getGimg() {
                return gimg;
            }

            public void setGimg(String gimg) {
                this.gimg = gimg;
            }

            public String getGprice() {
                return gprice;
            }

            public void setGprice(String gprice) {
                this.gprice = gprice;
            }

            public String getGnum() {
                return gnum;
            }

            public void setGnum(String gnum) {
                this.gnum = gnum;
            }

            public String getGspes_name() {
                return gspes_name;
            }

            public void setGspes_name(String gspes_name) {
                this.gspes_name = gspes_name;
            }
        }
    }
}
