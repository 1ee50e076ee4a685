/*
 * Maps the order-creation response: status and error strings, plus a data object with the new
 * order id and the payment serial, both as strings. data is null when the JSON lacks a data key,
 * so read status before dereferencing it.
 */
package com.torvibex.healthymall.module.home.shop.bean;

/**
 * 下单结果：订单号与支付单号
 */
public class GoodsOrderBean {

    private String status;
    private String error;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String order_id;
        /**
         * Payment serial, kept apart from order_id; both arrive in the same data object.
         */
        private String pay_sn;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }
    }
}
