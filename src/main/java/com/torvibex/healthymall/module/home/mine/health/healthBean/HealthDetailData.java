/*
 * Holds one health record's id, creation time and advice value, all as Strings with no checks.
 */
package com.torvibex.healthymall.module.home.mine.health.healthBean;

/**
 * 一条健康记录的详情
 */
public class HealthDetailData {
    private String id;
    private String ctime;
    /**
     * Kept as text exactly as the reply gives it, and null when the key is absent.
     */
    private String advice_value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getAdvice_value() {
        return advice_value;
    }

    public void setAdvice_value(String advice_value) {
        this.advice_value = advice_value;
    }
}
