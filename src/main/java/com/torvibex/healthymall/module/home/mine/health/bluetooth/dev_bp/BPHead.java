/*
 * Reads the packet type from the first three unsigned bytes of a packet and keeps it for
 * parceling.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp;

import android.os.Parcel;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.IBluetoothHead;

/**
 * 血压计包头：FD FD 起始，第 3 个字节是包类型；不是 FD FD 起始的包类型为 -1。
 */
public class BPHead extends IBluetoothHead {

    private int type = -1;

    public void analysis(int[] data) {
        // data needs at least three entries. A frame starting FD FD FC sets type 0xFC (252), and
        // any other start sets -1.
        type = data[0] == 0xFD && data[1] == 0xFD ? data[2] : -1;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type is the only field written.
        dest.writeInt(type);
    }
}
