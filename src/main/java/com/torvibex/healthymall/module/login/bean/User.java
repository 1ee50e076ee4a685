/*
 * Maps the login reply: a status, an error message and a data object with the user's profile.
 * LoginActivity parses replies into it with fastjson and treats status "0" as success. On success
 * it stores only data, serialised back to JSON. Any other status shows error if it is non-empty.
 * Fastjson reads and writes the fields through the getter and setter pairs, so renaming one
 * changes the JSON key it maps to.
 */
package com.torvibex.healthymall.module.login.bean;

/**
 * 登录返回的用户；data 以 JSON 存在 SP 的 com.torvibex.healthymall.user 中
 */
public class User {

    /**
     * Compared as the string "0" to decide success; null or any other value counts as failure.
     */
    private String status;
    /**
     * Shown to the user as a toast only when status is not "0" and this text is non-empty.
     */
    private String error;
    /**
     * Only this part is kept after login, under the user key in shared preferences.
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

    /**
     * The profile of the signed-in user. All nine fields, including height, weight, age and
     * birthday, are strings, so no parsing or conversion happens when the JSON is read or written.
     */
    public static class DataEntity {
        private String uid;
        private String mobile;
        private String nickname;
        private String avatar;
        private String sex;
        private String height;
        private String weight;
        private String age;
        private String birthday;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
