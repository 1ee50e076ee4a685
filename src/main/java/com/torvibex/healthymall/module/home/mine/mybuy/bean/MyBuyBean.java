/*
 * Holds one page of list rows as read from JSON: an envelope status and error, an int page_count,
 * and a list of entries. Each entry carries its own id, poster, text, status, price and image
 * URLs, all as strings.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.bean;

import java.util.List;

/**
 * 我的买卖 / 下架宝贝列表 (businessmy, shelfbusinessmy)
 */
public class MyBuyBean {

    private String status;
    private String error;
    /**
     * An int, so a missing key reads as 0, while the String fields stay null.
     */
    private int page_count;
    /**
     * Stays null when the key is missing; it is not replaced with an empty list.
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

    public static class DataEntity {

        private String id;
        private String nickname;
        private String avatar;
        private String title;
        private String desc;
        /**
         * The row's own status, separate from the envelope status above.
         */
        private String status;
        /**
         * Kept as text and never parsed in this class.
         */
        private String price;
        /**
         * Plain URL strings, the same List<String> shape that MyBuyGridImageAdapter takes.
         */
        private List<String> image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

    }

}
