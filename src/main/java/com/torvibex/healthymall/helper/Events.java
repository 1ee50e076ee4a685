package com.torvibex.healthymall.helper;

/**
 * RxBus 上传递的事件：code 区分事件，content 是附带的内容。
 */
public class Events<T> {

    public int code;
    public T content;
}
