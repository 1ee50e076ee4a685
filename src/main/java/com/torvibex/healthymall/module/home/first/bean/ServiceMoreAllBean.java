/*
 * Holds the full list of service categories: status and error strings plus DataEntity rows, each
 * an id, a name and an image string. ServiceMoreTopBean extends this class without changes, so any
 * field added here appears in both.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 全部服务分类
 */
public class ServiceMoreAllBean {

    private String status;
    private String error;
    /**
     * Null until set. getData() returns this same list reference, so changes made through it are
     * seen by every holder of the bean.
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

        private String s_id;
        private String s_name;
        private String s_img;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public String getS_img() {
            return s_img;
        }

        public void setS_img(String s_img) {
            this.s_img = s_img;
        }
    }
}
