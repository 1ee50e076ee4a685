/*
 * Holds the result of placing a service booking: status and error strings plus one DataEntity with
 * the order id, the order serial and the payment serial, all kept as Strings.
 */
package com.torvibex.healthymall.module.home.first.bean;

/**
 * 服务预约下单的结果
 */
public class ServiceOrderBean {

    private String status;
    private String error;
    /**
     * Stays null until set, so a reply that carries only status and error leaves getData()
     * returning null. Check it before reading the ids.
     */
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
        private String order_sn;
        private String pay_sn;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }
    }
}
