package com.torvibex.healthymall.module.test;

/**
 * 测试页 Test2Activity 的列表适配器字段的类型；页面未用到它的成员。
 */
public class Test2Adapter {
}
