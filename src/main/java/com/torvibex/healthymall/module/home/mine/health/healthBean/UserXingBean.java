/*
 * Holds one response as read from JSON: a status and error pair, plus a single data object
 * describing one person rather than a list. DataBean turns itself back into JSON text through
 * toString.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

import com.alibaba.fastjson.JSON;

/**
 * relationbase 的回答：家人的手机号、头像、昵称
 */
public class UserXingBean {
    /**
     * Envelope fields are kept as strings, and nothing here interprets their values.
     */
    private String status;
    private String error;
    /**
     * This is one object, not a list, so a response describes exactly one person.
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
        private String uid;
        private String mobile;
        private String avatar;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * fastjson serializes through the getters, so the text carries uid, mobile, avatar and
         * nickname. By fastjson's default, fields that are null are left out.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
