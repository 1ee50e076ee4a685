/*
 * Holds a message code and a device name, either parsed from a packet or built from a connection
 * state and a name.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya;

import android.os.Parcel;

/**
 * 消息包 FD FD 06 0D 0A（测量开始）；连接状态的消息由本机生成，没有包头。
 */
public class Msg extends IBean {

    private int msg_code;
    private String deviceName;

    public Msg() {
    }

    public Msg(int state, String deviceName) {
        this.msg_code = state;
        this.deviceName = deviceName;
    }

    @Override
    public void analysis(int[] data) {
        // Takes the type byte itself (index 2), so for FD FD 06 the code is 6; deviceName stays
        // null for parsed packets.
        msg_code = data[2];
    }

    public int getMsg_code() {
        return msg_code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msg_code);
        // Written as code and then name, so a reader must read them in the same order.
        dest.writeString(deviceName);
    }

    @Override
    public String toString() {
        // Prints "-" in place of the head type when no head is set.
        return "Msg{code=" + msg_code + ", device=" + deviceName + ", head=" + (getHead() == null ? "-" : getHead().getType()) + "}";
    }
}
