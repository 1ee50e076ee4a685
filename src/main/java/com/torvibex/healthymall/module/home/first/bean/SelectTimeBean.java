/*
 * Holds the bookable schedule for a service: a status, an error text and a list of days. Each day
 * has a week label, a date and its own list of time lots. Each lot has start and end times, a
 * service_num value and a time_bs value, all stored as strings. SelectTimeAdapter shows one day's
 * lot list and reads only the start and end times.
 */
package com.torvibex.healthymall.module.home.first.bean;

import java.util.List;

/**
 * 服务可预约的日期与时段
 */
public class SelectTimeBean {

    private String status;
    private String error;
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String week;
        private String date;
        /**
         * The lots are nested under each day, so a day with no lots may give an empty or null
         * list. SelectTimeAdapter treats a null list as zero items.
         */
        private List<TimeLotEntity> time_lot;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<TimeLotEntity> getTime_lot() {
            return time_lot;
        }

        public void setTime_lot(List<TimeLotEntity> time_lot) {
            this.time_lot = time_lot;
        }

        public static class TimeLotEntity {

            private String start_time;
            private String end_time;
            /**
             * service_num is a string, so it must be parsed before comparing it with a number.
             */
            private String service_num;
            private String time_bs;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getService_num() {
                return service_num;
            }

            public void setService_num(String service_num) {
                this.service_num = service_num;
            }

            public String getTime_bs() {
                return time_bs;
            }

            public void setTime_bs(String time_bs) {
                this.time_bs = time_bs;
            }
        }
    }
}
