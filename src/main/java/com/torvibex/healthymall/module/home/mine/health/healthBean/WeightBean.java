package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 体重记录（healthbase item_type=1）：时间、数值与评级（advice_value）
 */
public class WeightBean {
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
        private String id;
        private String user_id;
        private String item_type;
        private String ctime;
        private String normal;
        private String advice_value;
        private Item_dataBean item_data;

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

        public Item_dataBean getItem_data() {
            return item_data;
        }

        public void setItem_data(Item_dataBean item_data) {
            this.item_data = item_data;
        }

        public static class Item_dataBean {
            private String weight;

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
