/*
 * Holds the data for one order to be paid: a string message map, an attach block, the total fee
 * and payment type as strings, the receiver address and the PayGoods lines. Each part is set and
 * read directly. Nothing here validates, computes or fills in defaults, so any field stays null
 * until a caller sets it.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsOrderEx {


    /**
     * A LinkedHashMap iterates in insertion order, so entries come back in the order they were put
     * in.
     */
    private LinkedHashMap<String,String> message;
    private Attach attach;
    private String total_fee;
    private String payment_type;
    private RAddressEntity r_address;
    /**
     * Each line holds a goods id, a count and spec ids, all as strings.
     */
    private List<PayGoods> goods;

    public LinkedHashMap<String, String> getMessage() {
        return message;
    }

    public void setMessage(LinkedHashMap<String, String> message) {
        this.message = message;
    }

    public Attach getAttach() {
        return attach;
    }

    public void setAttach(Attach attach) {
        this.attach = attach;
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

    public List<PayGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<PayGoods> goods) {
        this.goods = goods;
    }

    /**
     * Holds the receiver's name, phone, street address, province, city and county as separate
     * strings.
     */
    public static class RAddressEntity {

        private String rname;
        private String rtel;
        private String raddress;
        private String rprovince;
        private String rcity;
        private String rcounty;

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

        public String getRaddress() {
            return raddress;
        }

        public void setRaddress(String raddress) {
            this.raddress = raddress;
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

        @Override
        public String toString() {
            // Lists all six fields in quotes. A field that was never set prints as 'null'.
            return "RAddressEntity{" +
                    "rname='" + rname + '\'' +
                    ", rtel='" + rtel + '\'' +
                    ", raddress='" + raddress + '\'' +
                    ", rprovince='" + rprovince + '\'' +
                    ", rcity='" + rcity + '\'' +
                    ", rcounty='" + rcounty + '\'' +
                    '}';
        }
    }

    /**
     * Holds four string values: type, is_fight, order_id and fg_id. Each one is null until its
     * setter is called.
     */
    public static class Attach {

        private String type;
        private String is_fight;
        private String order_id;
        private String fg_id;

        public void setType(String type) {
            this.type = type;
        }

        public void setIs_fight(String is_fight) {
            this.is_fight = is_fight;
        }

        public void setFg_id(String fg_id) {
            this.fg_id = fg_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getType() {
            return type;
        }

        public String getIs_fight() {
            return is_fight;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getFg_id() {
            return fg_id;
        }
    }

}
