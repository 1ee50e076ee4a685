/*
 * Holds a paged reply: status and error strings, an int page count and a list of DataBean rows,
 * each row carrying three strings for points, add time and description. Every member is a plain
 * getter/setter pair with no checks, so a new object has null strings, a null list and a page
 * count of 0.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 积分明细
 */
public class JiFenBean {

    private String status;
    private String error;
    private int page_count;
    /**
     * Stays null until setData is called, so callers need a null check as well as a size check
     * before iterating.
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
         * Points are kept as text, not a number, so any sum or comparison needs parsing by the
         * caller first.
         */
        private String pl_points;
        private String pl_addtime;
        private String pl_desc;

        public String getPl_points() {
            return pl_points;
        }

        public void setPl_points(String pl_points) {
            this.pl_points = pl_points;
        }

        public String getPl_addtime() {
            return pl_addtime;
        }

        public void setPl_addtime(String pl_addtime) {
            this.pl_addtime = pl_addtime;
        }

        public String getPl_desc() {
            return pl_desc;
        }

        public void setPl_desc(String pl_desc) {
            this.pl_desc = pl_desc;
        }
    }
}
