/*
 * Holds the response for a single activity's details: a status, an error text and one data object.
 * The data object carries the full record, including the date range, enrollment counts, charge
 * type, expiry and end fields, banner and coordinates. Every value is stored as a string and
 * returned unchanged, so a reader must parse numeric values such as enrollment or coordinates.
 */
package com.torvibex.healthymall.module.home.first.bean;

/**
 * 活动详情
 */
public class ActDetailsBean {

    private String status;
    private String error;
    /**
     * This is a single object rather than a list, unlike the paged activity list, and it is null
     * if the response had none.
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

        private String id;
        private String title;
        private String address;
        private String start_date;
        private String end_date;
        /**
         * This is kept as a string, as is enrollment_max, so any numeric work needs parsing first.
         * For example, "12" and "30" parse to 12 and 30, whose difference is 18.
         */
        private String enrollment;
        private String enrollment_max;
        private String charge_type;
        private String activity_expire;
        private String activity_end;
        private String banner;
        /**
         * Longitude and latitude are strings, so they need parsing to doubles before numeric use.
         * Double.parseDouble throws on a null value and on an empty one.
         */
        private String longitude;
        private String latitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getEnrollment() {
            return enrollment;
        }

        public void setEnrollment(String enrollment) {
            this.enrollment = enrollment;
        }

        public String getEnrollment_max() {
            return enrollment_max;
        }

        public void setEnrollment_max(String enrollment_max) {
            this.enrollment_max = enrollment_max;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public void setCharge_type(String charge_type) {
            this.charge_type = charge_type;
        }

        public String getActivity_expire() {
            return activity_expire;
        }

        public void setActivity_expire(String activity_expire) {
            this.activity_expire = activity_expire;
        }

        public String getActivity_end() {
            return activity_end;
        }

        public void setActivity_end(String activity_end) {
            this.activity_end = activity_end;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
