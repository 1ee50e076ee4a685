/*
 * Abstract CountDownTimer that only forwards the total time and the tick interval; subclasses
 * supply the tick and finish callbacks.
 */
package com.torvibex.healthymall.widget;

import android.os.CountDownTimer;

/**
 * 倒计时（如重发验证码），子类实现 onTick 与 onFinish。
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
