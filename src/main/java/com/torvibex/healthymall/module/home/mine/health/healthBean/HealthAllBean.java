/*
 * Carries the dashboard reply: a status, an error text and one DataBean holding a reading for each
 * of five measures. Each reading class extends Reading, so id, user_id, ctime and normal are
 * shared and only the measured values differ. All values are Strings, and callers parse numbers
 * and compare flags themselves.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

import com.alibaba.fastjson.JSON;

/**
 * healthdata 的回答：每项指标最近的一条记录（没有记录的为 null）；normal 为 "1" 表示正常
 */
public class HealthAllBean {
    private String status;
    private String error;
    /**
     * Null when the reply has no data object; check it before reading any measure.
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

    /**
     * Each of the five fields is an independent reading with its own ctime, so values from
     * different fields may come from different times.
     */
    public static class DataBean {
        private BloodpressureBean bloodpressure;
        private FatrateBean fatrate;
        private TemperatureBean temperature;
        private WeightBean weight;
        private BloodglucoseBean bloodglucose;

        public BloodpressureBean getBloodpressure() {
            return bloodpressure;
        }

        public void setBloodpressure(BloodpressureBean bloodpressure) {
            this.bloodpressure = bloodpressure;
        }

        public FatrateBean getFatrate() {
            return fatrate;
        }

        public void setFatrate(FatrateBean fatrate) {
            this.fatrate = fatrate;
        }

        public TemperatureBean getTemperature() {
            return temperature;
        }

        public void setTemperature(TemperatureBean temperature) {
            this.temperature = temperature;
        }

        public WeightBean getWeight() {
            return weight;
        }

        public void setWeight(WeightBean weight) {
            this.weight = weight;
        }

        public BloodglucoseBean getBloodglucose() {
            return bloodglucose;
        }

        public void setBloodglucose(BloodglucoseBean bloodglucose) {
            this.bloodglucose = bloodglucose;
        }

        @Override
        public String toString() {
            // fastjson serializes through the getters, including the inherited Reading ones. By
            // default it leaves null fields out, so a measure with no record does not appear in
            // the text.
            return JSON.toJSONString(this);
        }

        /** What every reading of the dashboard has. */
        public static class Reading {
            private String id;
            private String user_id;
            /**
             * Kept as text in whatever format the reply uses, so parse it before sorting or
             * comparing.
             */
            private String ctime;
            /**
             * Compare it as a String with equals; a missing key leaves it null, which equals no
             * flag value.
             */
            private String normal;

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
        }

        /**
         * Carries three values in one reading, all as text: htn, lbp and heartbeat.
         */
        public static class BloodpressureBean extends Reading {
            private String htn;
            private String lbp;
            private String heartbeat;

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

            public String getHeartbeat() {
                return heartbeat;
            }

            public void setHeartbeat(String heartbeat) {
                this.heartbeat = heartbeat;
            }
        }

        /**
         * FatrateBean, TemperatureBean, WeightBean and BloodglucoseBean each add a single String
         * value to the Reading fields.
         */
        public static class FatrateBean extends Reading {
            private String fat;

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }
        }

        public static class TemperatureBean extends Reading {
            /**
             * This field has the same name as the temperature field in DataBean but sits one level
             * down: data.temperature.temperature holds the value.
             */
            private String temperature;

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
        }

        public static class WeightBean extends Reading {
            private String weight;

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }
        }

        public static class BloodglucoseBean extends Reading {
            private String bloodsugar;

            public String getBloodsugar() {
                return bloodsugar;
            }

            public void setBloodsugar(String bloodsugar) {
                this.bloodsugar = bloodsugar;
            }
        }
    }
}
