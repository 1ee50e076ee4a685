/*
 * Wraps a status string and one DataBean whose only field, integral, is held as a String; getData
 * returns null until setData runs, so reading the integral needs a null check on data first.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

/**
 * 用户积分
 */
public class JiFenNumber {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String integral;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
