/*
 * Holds the service range options: status and error plus DataEntity rows, each an id and a range
 * label.
 */
package com.torvibex.healthymall.module.home.first.buy.bean;

import java.util.List;

/**
 * 服务范围（business?a=rangelist）；checked 为界面上的选中标记。
 */
public class BuyRangeBean {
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
        private String id;
        private String range;
        /**
         * A boolean that defaults to false, so every row starts unselected. Nothing in this class
         * keeps only one row checked; any single-choice behaviour must be enforced by the caller.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
