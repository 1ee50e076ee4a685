/*
 * Holds the order request that the client builds and serializes as one JSON body. It carries a
 * list of order lines (goods id, count and store id), a total fee and a payment type as strings,
 * and a nested receiver address. No field has a name annotation, so Gson writes each field under
 * its own name. Renaming a field such as total_fee would therefore change the key the server
 * receives.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 旧结算的下单请求（Gson）：商品、总价、支付方式与收货地址
 */
public class GoodsOrder {

    private List<ShopOrderBean> goods;
    /**
     * A String, so the caller formats the amount. Nothing here checks it against the goods lines.
     */
    private String total_fee;
    private String payment_type;
    private RAddressEntity r_address;

    public List<ShopOrderBean> getGoods() {
        return goods;
    }

    public void setGoods(List<ShopOrderBean> goods) {
        this.goods = goods;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public RAddressEntity getR_address() {
        return r_address;
    }

    public void setR_address(RAddressEntity r_address) {
        this.r_address = r_address;
    }

    /**
     * Has the same six receiver fields as ShopAddressBean.DataEntity, but it is a separate type
     * with no conversion between the two. A loaded default address must be copied across field by
     * field before an order is sent.
     */
    public static class RAddressEntity {

        private String rname;
        private String rtel;
        private String rprovince;
        private String rcity;
        private String rcounty;
        private String raddress;

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getRtel() {
            return rtel;
        }

        public void setRtel(String rtel) {
            this.rtel = rtel;
        }

        public String getRprovince() {
            return rprovince;
        }

        public void setRprovince(String rprovince) {
            this.rprovince = rprovince;
        }

        public String getRcity() {
            return rcity;
        }

        public void setRcity(String rcity) {
            this.rcity = rcity;
        }

        public String getRcounty() {
            return rcounty;
        }

        public void setRcounty(String rcounty) {
            this.rcounty = rcounty;
        }

        public String getRaddress() {
            return raddress;
        }

        public void setRaddress(String raddress) {
            this.raddress = raddress;
        }
    }
}
