/*
 * Carries one page of the family-member reply: a status, an error text, the total page count and
 * the members on this page. Every value is a String, so callers parse page_count and count
 * themselves and must allow for null.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

import java.util.List;

/**
 * relationlist 的回答：一页家人与总页数；count 为家人异常记录数
 */
public class FamilyMembersList {
    private String status;
    private String error;
    /**
     * Kept as text, so it must be parsed before it is compared with a page number; a missing key
     * leaves it null.
     */
    private String page_count;
    /**
     * Null when the key is absent, so check it before iterating.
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

    /**
     * One member in the list. All five fields are Strings set through the setters with no checks,
     * so an absent key simply leaves its field null.
     */
    public static class DataBean {
        private String uid;
        private String avatar;
        private String nickname;
        private String relation;
        private String count;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
