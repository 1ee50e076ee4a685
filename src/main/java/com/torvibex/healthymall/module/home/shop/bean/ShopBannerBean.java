/*
 * Maps the banner response: a status and a list of entries, each with an image reference and a
 * title. Both classes override toString for logging.
 */
package com.torvibex.healthymall.module.home.shop.bean;

import java.util.List;

/**
 * 轮播图
 */
public class ShopBannerBean {

    private String status;
    /**
     * Null when the response omits the key, so check it before iterating.
     */
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "DataEntity{img='" + img + "', title='" + title + "'}";
        }
    }

    @Override
    public String toString() {
        // Concatenating data calls the List's toString, which calls each DataEntity.toString, so
        // one log line shows every banner.
        return "ShopBannerBean{status='" + status + "', data=" + data + "}";
    }
}
