/*
 * Holds a list of store categories as id and name pairs under a status and error pair.
 */
package com.torvibex.healthymall.module.home.first.shop.bean;

import java.util.List;

/**
 * 门店分类
 */
public class StoreClassBean {

    private String status;
    private String error;
    /**
     * Null if never set; StoreTypeAdapter treats a null list as empty.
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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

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
