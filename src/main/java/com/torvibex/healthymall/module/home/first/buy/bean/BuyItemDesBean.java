/*
 * Holds one buy-and-sell post's detail reply: status and error plus a DataEntity with the post's
 * id, title, address, poster nickname and avatar, like and view counts, description, like flag,
 * phone, price and image list. Every value except the images is a String, so counts and prices
 * stay text until a caller parses them.
 */
package com.torvibex.healthymall.module.home.first.buy.bean;

import java.util.List;

/**
 * 买东卖西详情（business?a=businessbase）。
 */
public class BuyItemDesBean {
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
        private String id;
        private String title;
        private String address;
        private String nickname;
        /**
         * A text counter. A caller that updates it after a like must parse it, change it and write
         * it back with setFabulous_count, or take the new value from BuyFabulousBean.
         */
        private String fabulous_count;
        private String browse_count;
        private String desc;
        /**
         * A String rather than a boolean, so callers compare it against whatever text the reply
         * uses; this class neither checks nor fixes its values.
         */
        private String is_fabulous;
        private String mobile;
        private String price;
        private String avatar;
        /**
         * Null when never set. getImage() returns the held list itself, so editing that list
         * changes this bean.
         */
        private List<String> image;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFabulous_count() {
            return fabulous_count;
        }

        public void setFabulous_count(String fabulous_count) {
            this.fabulous_count = fabulous_count;
        }

        public String getBrowse_count() {
            return browse_count;
        }

        public void setBrowse_count(String browse_count) {
            this.browse_count = browse_count;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIs_fabulous() {
            return is_fabulous;
        }

        public void setIs_fabulous(String is_fabulous) {
            this.is_fabulous = is_fabulous;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
