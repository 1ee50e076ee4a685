/*
 * Pairs an account name with a password, both set only in the constructor. LoginActivity reads it
 * to pre-fill its fields and creates one after a successful login.
 */
package com.torvibex.healthymall.module.login.bean;

/**
 * 本地保存的账号与密码
 */
public class Account {
    private String act;
    private String pwd;

    public Account(String act, String pwd) {
        this.act = act;
        this.pwd = pwd;
    }

    public String getAct() {
        return act;
    }

    public String getPwd() {
        return pwd;
    }
}
