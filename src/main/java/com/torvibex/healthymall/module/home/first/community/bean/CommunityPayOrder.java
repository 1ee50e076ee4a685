/*
 * Holds the fields of a community pay order as plain strings, set and read through getters and
 * setters, with a nested list of goods entries that each pair a count with a goods id; the class
 * does no parsing, validation or conversion of its own.
 */
package com.torvibex.healthymall.module.home.first.community.bean;

import java.util.List;

public class CommunityPayOrder {

    private String buyer_lat;
    private String buyer_log;
    private String payment_type;
    private String r_address;
    /**
     * Kept as a String, so any numeric handling of the fee happens outside this class.
     */
    private String total_fee;
    /**
     * Null until setGoods is called; the setter stores the list reference it is given.
     */
    private List<GoodsEntity> goods;

    public String getBuyer_lat() {
        return buyer_lat;
    }

    public void setBuyer_lat(String buyer_lat) {
        this.buyer_lat = buyer_lat;
    }

    public String getBuyer_log() {
        return buyer_log;
    }

    public void setBuyer_log(String buyer_log) {
        this.buyer_log = buyer_log;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public static class GoodsEntity {

        private String cnt;
        private String gid;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }
    }
}
