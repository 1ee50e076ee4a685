/*
 * Holds one error code, either parsed from a packet or passed in directly.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya;

import android.os.Parcel;

/**
 * 错误包 FD FD FD 错误码 0D 0A；连接失败（0）与断开（1）由本机生成，没有包头。
 */
public class Error extends IBean {

    private int error;

    public Error() {
    }

    public Error(int code) {
        error = code;
    }

    @Override
    public void analysis(int[] data) {
        // Takes the byte after the three header bytes, so data needs at least four entries.
        error = data[3];
    }

    public int getError() {
        return error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // error is the only field written.
        dest.writeInt(error);
    }
}
