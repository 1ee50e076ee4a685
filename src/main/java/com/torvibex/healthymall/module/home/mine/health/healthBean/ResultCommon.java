/*
 * Holds a reply whose payload is not mapped: data stays a String.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 只看状态的回答；data 保留为 JSON 文本，用来判断是否有数据
 */
public class ResultCommon {
    private String status;
    private String error;
    /**
     * Any structure inside must be parsed separately by the caller; it is null when the key is
     * absent.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
