/*
 * Holds the logged-in user's profile fields as Strings, with plain getters and setters and no
 * checks.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 登录用户的资料
 */
public class ResultLoginInfo {
    /**
     * Stored as given; no format is checked here.
     */
    private String mobile;
    private String avatar;
    private String nickname;
    /**
     * age, weight and height are text, so parse them before any arithmetic. Expect null when a key
     * is absent and NumberFormatException when a value is not numeric.
     */
    private String age;
    private String weight;
    private String height;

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
