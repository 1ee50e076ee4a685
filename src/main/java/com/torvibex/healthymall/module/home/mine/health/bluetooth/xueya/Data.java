/*
 * Holds one blood-pressure result parsed from the unsigned bytes of a packet.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya;

import android.os.Parcel;

/**
 * 测量结果包 FD FD FC 高压 低压 心率 0D 0A。
 */
public class Data extends IBean {

    private int sys;
    private int dia;
    private int pul;

    @Override
    public void analysis(int[] data) {
        // Reads indices 3 to 5, so data needs at least six entries; FD FD FC 120 80 70 gives sys
        // 120, dia 80 and pul 70.
        sys = data[3];
        dia = data[4];
        pul = data[5];
    }

    public int getSys() {
        return sys;
    }

    public int getDia() {
        return dia;
    }

    public int getPul() {
        return pul;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order sys, dia, pul, and a reader must use the same order.
        dest.writeInt(sys);
        dest.writeInt(dia);
        dest.writeInt(pul);
    }
}
