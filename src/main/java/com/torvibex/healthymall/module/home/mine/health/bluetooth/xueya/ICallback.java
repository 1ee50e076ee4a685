package com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya;

public interface ICallback {
    /**
     * 有消息
     * @param msg
     */
    void onMessage(Msg msg);
    /**
     * 有错误
     * @param error
     */
    void onError(Error error);

    void onReceive(IBean bean);
    }
