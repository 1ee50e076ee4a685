/*
 * Cuff pressure during a measurement, kept as two raw bytes and combined on demand.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp;

import android.os.Parcel;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.IBean;

/**
 * 测量中的袖带压力包 FD FD FB 高字节 低字节 0D 0A。
 */
public class BPPressure extends IBean {

    private int pressureH;
    private int pressureL;

    @Override
    public void analysis(int[] data) {
        // Reads indices 3 and 4, so data needs at least five entries.
        pressureH = data[3];
        pressureL = data[4];
    }

    public int getPressure() {
        // High byte first: H=1 and L=20 give 276.
        return pressureH * 256 + pressureL;
    }

    public String getPressureHL() {
        // Shows the raw bytes, not the combined value: H=1 and L=20 give "1/20".
        return pressureH + "/" + pressureL;
    }

    public int getPressureH() {
        return pressureH;
    }

    public int getPressureL() {
        return pressureL;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pressureH);
        dest.writeInt(pressureL);
    }
}
