package com.torvibex.healthymall.module.home.first.bean;

/**
 * 首页显示的服务分类（与全部服务分类同形）
 */
public class ServiceMoreTopBean extends ServiceMoreAllBean {
}
