/*
 * Holds the flash-sale sessions by date: a status, an error text and a list of entries, each with
 * date, limit_status, type and ctime, all stored as strings. The accessors store and return values
 * without parsing.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 限时抢购的日期场次
 */
public class LimitDateBean {

    private String status;
    private String error;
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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * All four fields are strings, so any date arithmetic or status check must parse them or
         * compare them as text. Any of them may be null.
         */
        private String date;
        private String limit_status;
        private String type;
        private String ctime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLimit_status() {
            return limit_status;
        }

        public void setLimit_status(String limit_status) {
            this.limit_status = limit_status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
