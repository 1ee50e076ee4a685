/*
 * Holds the second-level service categories: status and error strings plus a list of DataEntity
 * rows, each an id, a name and an image string. It has the same shape as ServiceMoreAllBean but
 * uses p_-prefixed fields, so the two cannot be read through one type.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 服务二级分类
 */
public class SortTypeBean {

    private String status;
    private String error;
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

        /**
         * The id is a String, so ordering or comparing ids is textual unless the caller parses
         * them.
         */
        private String p_id;
        private String p_name;
        private String p_img;

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getP_img() {
            return p_img;
        }

        public void setP_img(String p_img) {
            this.p_img = p_img;
        }
    }
}
