/*
 * Carries one page of the history reply: a status, an error text, the total page count and the
 * records on the page. Each record has an id, date, ctime and normal flag, plus a nested DatasBean
 * with a String for every measure, so one record type serves every history list. Every value is
 * text, so callers parse numbers and dates themselves.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

import java.util.List;

/**
 * healthhistorylist 的回答：一页历史记录与总页数
 */
public class HealthHistoryData {
    private String status;
    private String error;
    /**
     * Kept as text, so parse it before comparing it with a page number; it is null when the key is
     * absent.
     */
    private String page_count;
    /**
     * Null when the key is absent; check it before iterating or appending to a list.
     */
    private List<DataBean> data;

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

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * date and ctime are separate keys, and neither is derived from the other here.
         */
        private String date;
        private String ctime;
        /**
         * A String flag; compare it with equals, not ==.
         */
        private String normal;
        /**
         * Nested under the key datas, apart from data at the top level. Fields the reply omits
         * stay null, so a reader takes the ones for the measure it shows and checks them for null.
         */
        private DatasBean datas;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public DatasBean getDatas() {
            return datas;
        }

        public void setDatas(DatasBean datas) {
            this.datas = datas;
        }

        /**
         * Holds the same measures as HealthChart's points plus heartbeat, each as text.
         */
        public static class DatasBean {
            private String htn;
            private String lbp;
            private String heartbeat;
            private String weight;
            private String fat;
            private String bloodsugar;
            private String temperature;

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

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getFat() {
                return fat;
            }

            public void setFat(String fat) {
                this.fat = fat;
            }

            public String getBloodsugar() {
                return bloodsugar;
            }

            public void setBloodsugar(String bloodsugar) {
                this.bloodsugar = bloodsugar;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
        }
    }
}
