/*
 * Holds the reply to a like action: status and error strings plus a DataEntity carrying the
 * updated like count as a String.
 */
package com.torvibex.healthymall.module.home.first.buy.bean;

/**
 * 点赞结果（business?a=setfabulouscount）。
 */
public class BuyFabulousBean {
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
        /**
         * Kept as a String, so a caller that shows or compares it as a number must parse it first.
         */
        private String fabulous_count;

        public String getFabulous_count() {
            return fabulous_count;
        }

        public void setFabulous_count(String fabulous_count) {
            this.fabulous_count = fabulous_count;
        }
    }
}
