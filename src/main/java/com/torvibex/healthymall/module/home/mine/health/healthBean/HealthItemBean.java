package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * healthbase / addhealthitem 的回答：一条记录；D 为各项指标的记录类（Record 的子类）
 */
public class HealthItemBean<D> {
    private String status;
    private String error;
    /**
     * Because of type erasure, a JSON mapper learns D's class only from a subclass that binds it,
     * such as TiwenBean, or from an explicit type reference; parsing into the raw HealthItemBean
     * cannot build a typed record.
     */
    private D data;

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

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /** 一条记录：时间、评级（advice_value）与该指标自己的数值 item_data（类型 I） */
    public static class Record<I> {
        private String id;
        private String user_id;
        /**
         * Stored as received; nothing here checks it against I.
         */
        private String item_type;
        private String ctime;
        private String normal;
        private String advice_value;
        /**
         * Null when the reply has no item_data key; its fields depend on I.
         */
        private I item_data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getAdvice_value() {
            return advice_value;
        }

        public void setAdvice_value(String advice_value) {
            this.advice_value = advice_value;
        }

        public I getItem_data() {
            return item_data;
        }

        public void setItem_data(I item_data) {
            this.item_data = item_data;
        }
    }
}
