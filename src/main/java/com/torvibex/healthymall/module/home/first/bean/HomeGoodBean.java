/*
 * Holds the home page's featured entries: a status and a list in which each entry has an id, name,
 * type, url and image. Every field is a string, including type, so type checks compare text and
 * not numbers.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 首页精品推荐：type 0 为商品列表，1 为网页
 */
public class HomeGoodBean {
    private String status;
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
        private String id;
        private String name;
        /**
         * This is a string, not an int. Writing "0".equals(type) avoids a NullPointerException
         * when type is null, which type.equals("0") would throw.
         */
        private String type;
        private String url;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public String toString() {
            // Prints each field in single quotes, so an entry with type "1" shows type='1', and a
            // null field shows as 'null'.
            return "DataEntity{id='" + id + "', name='" + name + "', type='" + type + "', url='" + url + "', image='" + image + "'}";
        }
    }
}
