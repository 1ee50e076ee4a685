/*
 * Holds the tags under a second-level category: status and error strings and a list of tags, each
 * with t_id, t_name and a boolean select.
 */
package com.torvibex.healthymall.module.home.first.community.bean;

import java.util.List;

/**
 * 二级分类下的标签（serviceProjectTag?a=tag）；select 为界面上的选中标记。
 */
public class CommunityTag {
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

    /**
     * One tag entry as listed in the tag row.
     */
    public static class DataEntity {
        private String t_id;
        private String t_name;
        /**
         * False unless set. ComTypeRightAdapter sets it to true on the tapped tag before it
         * redraws the tag row.
         */
        private boolean select;

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
