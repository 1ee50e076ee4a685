/*
 * Holds a paged list of addresses: status, error, an int page count and DataBean rows with an id,
 * receiver name and phone, province, city, county, street, a def string and a boolean isflag. Rows
 * are plain getter/setter holders with no checks; strings start null, isflag starts false and
 * page_count starts 0.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 收货地址列表
 */
public class MyAddressBean {

    private String status;
    private String error;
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
         * The id is text, so matching rows means comparing with equals.
         */
        private String id;
        private String rname;
        private String rtel;
        private String rprovince;
        private String rcity;
        private String rcounty;
        private String raddress;
        /**
         * def is a String, so test it with equals against the expected text; it is kept apart from
         * isflag and neither updates the other.
         */
        private String def;
        /**
         * Defaults to false on a new row. Its getter is isflag() and its setter setIsflag, so bean
         * tools see two different property names for the one field.
         */
        private boolean isflag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getDef() {
            return def;
        }

        public void setDef(String def) {
            this.def = def;
        }

        public boolean isflag() {
            return isflag;
        }

        public void setIsflag(boolean isflag) {
            this.isflag = isflag;
        }
    }
}
