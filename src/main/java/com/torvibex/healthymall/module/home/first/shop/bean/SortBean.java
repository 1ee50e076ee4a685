/*
 * Holds one fixed sort option as an id and a name; it has no setters, so an instance never
 * changes.
 */
package com.torvibex.healthymall.module.home.first.shop.bean;

/**
 * 排序弹窗的一项：id 是请求里的排序值，name 是显示的文字。
 */
public class SortBean {

    private String id;
    private String name;

    public SortBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
