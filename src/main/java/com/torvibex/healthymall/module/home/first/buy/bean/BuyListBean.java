/*
 * Holds one page of buy-and-sell posts: status, error, page_count and a list of DataEntity rows,
 * each with a post's id, poster nickname and avatar, title, address, price and images. The rows
 * carry a subset of BuyItemDesBean.DataEntity's fields; description, counts, like flag and phone
 * exist only in that bean.
 */
package com.torvibex.healthymall.module.home.first.buy.bean;

import java.util.List;

/**
 * 买东卖西列表（business?a=businesslist）。
 */
public class BuyListBean {
    private String status;
    private String error;
    /**
     * page_count is a String here, unlike the int in ServiceLevelBean, so paging code must parse
     * it before comparing it with a page number.
     */
    private String page_count;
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

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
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
        private String title;
        private String address;
        private String price;
        private String avatar;
        /**
         * Null when never set. Callers that take the first image, for example as a thumbnail, must
         * check for both null and empty.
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
