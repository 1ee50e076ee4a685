/*
 * Holds the parsed category answer: a status string and a list of id and name entries. The list is
 * null until set.
 */
package com.torvibex.healthymall.module.home.find.bean;

import java.util.List;

/**
 * 发现文章分类
 */
public class ArticleClassBean {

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

    /**
     * One category: a string id and a display name.
     */
    public static class DataEntity {
        private String id;
        private String name;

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
    }
}
