/*
 * Holds one page of discovery articles: a status, the total page count and the entries that
 * FaXianAdapter binds. Unlike the other list replies here, it has no error field. Each entry keeps
 * its id, title, image path and creation time as strings.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 发现文章列表（分页）
 */
public class FaxianBean {

    private String status;
    /**
     * Kept as an int, so a missing value reads as 0.
     */
    private int page_count;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
         * Passed unchanged to FaXianAdapter's click listener along with the title.
         */
        private String id;
        private String title;
        /**
         * A null or empty value makes FaXianAdapter clear the row's picture.
         */
        private String image;
        /**
         * Shown as is in the row's time field; no date parsing happens here.
         */
        private String ctime;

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
