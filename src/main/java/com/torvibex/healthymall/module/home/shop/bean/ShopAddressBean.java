/*
 * Maps the default-address response: status and error strings, plus a data object with the
 * receiver's name, phone, province, city, county and address line. data is null when the response
 * has no data key, so check it before use. Every part is a String, and none is validated here.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 默认收货地址
 */
public class ShopAddressBean {

    private String status;
    private String error;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Its field names match GoodsOrder.RAddressEntity one for one. Building an order address
     * therefore means passing each getter here into the matching setter there.
     */
    public static class DataEntity {

        private String rname;
        private String rtel;
        private String rprovince;
        /**
         * Province, city and county are held separately. A full display line has to be assembled
         * by the caller from these plus raddress.
         */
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
