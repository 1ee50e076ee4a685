/*
 * Holds the detail response for one store: a status and error pair around a single DataEntity with
 * its name, address, opening times, phone, st_jianle, coordinates and pictures. All fields are
 * plain strings with getters and setters and no logic; unset values stay null.
 */
package com.torvibex.healthymall.module.home.first.shop.bean;

/**
 * 场所详情（store?a=aroundstoreinfo）。
 */
public class AroundStoreDetailsBean {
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

    public static class DataEntity {
        private String store_name;
        private String address;
        /**
         * Opening and closing times as strings, shown as received; checking whether the store is
         * open now means parsing both.
         */
        private String store_start;
        private String store_end;
        /**
         * The phone number is text and may be null, so starting a dial action needs a check first.
         */
        private String tel;
        private String st_jianle;
        /**
         * The coordinates must be parsed to double before a map can place them; an empty value
         * throws NumberFormatException.
         */
        private String longitude;
        private String latitude;
        /**
         * st_pics is one string, not a list as the product pictures in GroupDetailBean are.
         */
        private String st_pics;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_start() {
            return store_start;
        }

        public void setStore_start(String store_start) {
            this.store_start = store_start;
        }

        public String getStore_end() {
            return store_end;
        }

        public void setStore_end(String store_end) {
            this.store_end = store_end;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSt_jianle() {
            return st_jianle;
        }

        public void setSt_jianle(String st_jianle) {
            this.st_jianle = st_jianle;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
        }
    }
}
