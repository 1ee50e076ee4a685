/*
 * Holds a shipment-tracking reply: status, error and one DataBean with the order number, shipping
 * code, express name and a list of DatBean steps. Each DatBean is one time and context pair, both
 * strings. Nothing here sorts entries or parses times, so steps keep the order of the list they
 * were set with, and the time text is not checked.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

/**
 * 订单物流
 */
public class LogistBean {

    private String status;
    private String error;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_sn;
        private String shipping_code;
        private String express_name;
        /**
         * Null until setDat is called; each element is one tracking step.
         */
        private List<DatBean> dat;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public void setShipping_code(String shipping_code) {
            this.shipping_code = shipping_code;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public List<DatBean> getDat() {
            return dat;
        }

        public void setDat(List<DatBean> dat) {
            this.dat = dat;
        }

        public static class DatBean {

            /**
             * Kept as raw text; comparing or ordering steps by time needs parsing by the caller.
             */
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
