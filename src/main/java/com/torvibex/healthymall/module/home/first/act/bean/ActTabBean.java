/*
 * Holds a list of activity categories with status and error strings. Each entry carries an id, a
 * name, an icon and two flags, all read and written unchanged.
 */
package com.torvibex.healthymall.module.home.first.act.bean;

import java.util.List;

/**
 * 活动分类
 */
public class ActTabBean {

    private String status;
    private String error;
    /**
     * Null until set; getData hands out this same list, so edits to entries are seen by anyone
     * holding it.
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
        private String icon;
        /**
         * Both flags default to false until set.
         */
        private boolean past;
        /**
         * ActMarkAdapter reads this flag to mark a cell selected. Because the flag lives on the
         * entry, the selection survives rebinding as long as the same list is kept.
         */
        private boolean checked;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isPast() {
            return past;
        }

        public void setPast(boolean past) {
            this.past = past;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
