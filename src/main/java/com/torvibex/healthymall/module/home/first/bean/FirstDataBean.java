/*
 * Carries four lists together, typed to the DataEntity classes of ServiceClassBean, HomeGoodBean,
 * FirstMoreBean and ServiceCommendBean. Each getter returns the stored reference itself, so
 * changing a returned list changes this bean's list, and any list is null until its setter runs.
 */
package com.torvibex.healthymall.module.home.first.bean;

import com.torvibex.healthymall.base.BaseBean;

import java.util.List;

public class FirstDataBean extends BaseBean {
    private List<ServiceClassBean.DataEntity> classData;
    private List<HomeGoodBean.DataEntity> goodData;
    private List<FirstMoreBean.DataEntity> moreData;
    private List<ServiceCommendBean.DataEntity> commendData;

    public List<ServiceClassBean.DataEntity> getClassData() {
        return classData;
    }

    public void setClassData(List<ServiceClassBean.DataEntity> classData) {
        this.classData = classData;
    }

    public List<HomeGoodBean.DataEntity> getGoodData() {
        return goodData;
    }

    public void setGoodData(List<HomeGoodBean.DataEntity> goodData) {
        this.goodData = goodData;
    }

    public List<FirstMoreBean.DataEntity> getMoreData() {
        return moreData;
    }

    public void setMoreData(List<FirstMoreBean.DataEntity> moreData) {
        this.moreData = moreData;
    }

    public List<ServiceCommendBean.DataEntity> getCommendData() {
        return commendData;
    }

    public void setCommendData(List<ServiceCommendBean.DataEntity> commendData) {
        this.commendData = commendData;
    }
}
