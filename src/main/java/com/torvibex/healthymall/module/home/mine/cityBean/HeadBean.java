/*
 * Holds the reply to an image upload: a status, an error text, and one data object with the stored
 * image's id and url.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

/**
 * 上传图片的回复
 */
public class HeadBean {

    private String status;
    private String error;
    /**
     * A single object, not a list; it is null when the reply carries no data, so check it before
     * reading id or url.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
