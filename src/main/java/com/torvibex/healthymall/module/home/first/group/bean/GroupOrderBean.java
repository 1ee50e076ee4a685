/*
 * Holds a settlement response that carries only status, error and the total freight as plain
 * string fields, with no logic.
 */
package com.torvibex.healthymall.module.home.first.group.bean;

/**
 * 拼团订单运费（mall?a=addsettlement）。
 */
public class GroupOrderBean {
    private String status;
    private String error;
    /**
     * Kept as a string; callers parse it before adding it to a goods total.
     */
    private String total_freight;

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

    public String getTotal_freight() {
        return total_freight;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }
}
