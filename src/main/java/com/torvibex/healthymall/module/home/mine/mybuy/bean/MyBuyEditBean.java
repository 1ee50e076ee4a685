/*
 * Holds the current content of one record as read from JSON for the edit screen. Under the status
 * and error envelope sit the title, description, price, category id and name, mobile, range and
 * the existing images. Each image keeps its id alongside its URL, so an image already on the
 * record can still be told apart from the others.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.bean;

import java.util.List;

/**
 * 编辑买卖时读出的原内容 (businessbasemy)
 */
public class MyBuyEditBean {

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

        private String title;
        private String desc;
        private String price;
        /**
         * cid and cname arrive together, the category's id and its display name, both as strings.
         */
        private String cid;
        private String cname;
        private String mobile;
        /**
         * Kept as a raw string; no values for it are defined here.
         */
        private String range;
        /**
         * Unlike MyBuyBean and MyBuyDesBean, the images here are objects rather than bare URLs.
         * They must be mapped to img_url before they can be passed to MyBuyGridImageAdapter.
         */
        private List<ImageEntity> image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public List<ImageEntity> getImage() {
            return image;
        }

        public void setImage(List<ImageEntity> image) {
            this.image = image;
        }

        /**
         * img_id travels with img_url, so each existing image keeps its own identity.
         */
        public static class ImageEntity {

            private String img_id;
            private String img_url;

            public String getImg_id() {
                return img_id;
            }

            public void setImg_id(String img_id) {
                this.img_id = img_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

        }

    }

}
