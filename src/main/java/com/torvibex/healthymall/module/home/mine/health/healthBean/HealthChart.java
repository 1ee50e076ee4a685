/*
 * Carries the chart reply: a status, an error text, and a DataBean with one advice value and a
 * list of points. Each point has a date and a String for every measure, so one point type serves
 * every chart. A chart reads the fields for its own measure, and the others are null when the
 * reply leaves them out.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

import java.util.List;

/**
 * healthcurve 的回答：按时间排列的读数与总体建议
 */
public class HealthChart {
    private String status;
    private String error;
    /**
     * Null when the reply has no data object.
     */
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
        /**
         * There is one advice for the whole series, not one per point.
         */
        private String advice_value;
        /**
         * The list keeps the order of the reply, and nothing here sorts it. It is null when the
         * key is absent, so check it before plotting.
         */
        private List<HealthBean> health;

        public String getAdvice_value() {
            return advice_value;
        }

        public void setAdvice_value(String advice_value) {
            this.advice_value = advice_value;
        }

        public List<HealthBean> getHealth() {
            return health;
        }

        public void setHealth(List<HealthBean> health) {
            this.health = health;
        }

        /**
         * Values are text and must be parsed before plotting; a null or blank entry cannot be
         * parsed as a number, so skip it rather than let NumberFormatException stop the chart.
         */
        public static class HealthBean {
            private String date;
            private String temperature;
            private String fat;
            private String weight;
            private String bloodsugar;
            private String htn;
            private String lbp;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBloodsugar() {
                return bloodsugar;
            }

            public void setBloodsugar(String bloodsugar) {
                this.bloodsugar = bloodsugar;
            }

            public String getHtn() {
                return htn;
            }

            public void setHtn(String htn) {
                this.htn = htn;
            }

            public String getLbp() {
                return lbp;
            }

            public void setLbp(String lbp) {
                this.lbp = lbp;
            }
        }
    }
}
