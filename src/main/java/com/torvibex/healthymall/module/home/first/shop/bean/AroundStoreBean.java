/*
 * Holds one page of nearby stores: a status and error pair, a total page count, and a list of
 * DataEntity stores. Only DataEntity is Serializable, so a single store can be passed to another
 * screen, while the outer response cannot.
 */
package com.torvibex.healthymall.module.home.first.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 附近门店（分页，按距离）
 */
public class AroundStoreBean {

    private String status;
    private String error;
    /**
     * The total number of pages as an int; a pager can stop asking for more once the page reached
     * equals this.
     */
    private int page_count;
    /**
     * Stores on this page; may be null, so appending it to an existing list needs a guard.
     */
    private List<DataEntity> data;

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

    public static class DataEntity implements Serializable {

        private String store_id;
        private String store_name;
        private String address;
        private String tel;
        /**
         * Distance as text, shown as given; any sort or compare needs a parse.
         */
        private String dis;
        private String st_pics;
        /**
         * Longitude and latitude are strings; a map point needs both parsed to double, and an
         * empty value throws NumberFormatException.
         */
        private String longitude;
        private String latitude;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDis() {
            return dis;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public String getSt_pics() {
            return st_pics;
        }

        public void setSt_pics(String st_pics) {
            this.st_pics = st_pics;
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
    }
}
