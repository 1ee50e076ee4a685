/*
 * Holds one page of a city's activity list as parsed from a response: a status, an error text, the
 * page count and the entries on that page. Every field has a plain getter and setter with no
 * checks, so values stay exactly as the parser set them, including null.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 城市的活动列表（分页）
 */
public class ActClassBean {

    private String status;
    private String error;
    /**
     * This is an int, unlike the string fields around it, so a missing value reads as 0 rather
     * than null.
     */
    private int page_count;
    /**
     * This is null if the response carried no data, so callers should check it before iterating.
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

    /**
     * One activity card: id, title, address, start date, a tag, an expiry field and a banner image
     * reference, all kept as strings without any parsing.
     */
    public static class DataEntity {

        private String id;
        private String title;
        private String address;
        private String start_date;
        private String tag;
        private String activity_expire;
        private String banner;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getActivity_expire() {
            return activity_expire;
        }

        public void setActivity_expire(String activity_expire) {
            this.activity_expire = activity_expire;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
