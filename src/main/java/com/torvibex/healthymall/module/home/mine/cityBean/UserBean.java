/*
 * Holds only a status and an error string, both null until set, with no other payload.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

/**
 * 服务器写操作的通用回复
 */
public class UserBean {

    private String status;
    private String error;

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
}
