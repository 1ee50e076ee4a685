/*
 * Stand-in for the BLE body-composition scale "PICOOC-CQ" (D0:49:00:04:9D:5F, class 0x1F00) the
 * health app's BlueFatScaleActivity also reads: notifies on fff1, takes commands on fff2. The app
 * opens with F1 03 30; measure() then sends one live result frame 39 00 time(4 bytes, Unix seconds)
 * weight(2 bytes, 1/20 kg) impedance(2 bytes, 1/10 ohm). Test side only.
 */
package com.torvibex.healthymall.devices;

import java.util.Arrays;

public final class PicoocScale extends BlePeripheral {

    static final byte[] HELLO = bytes(0xf1, 0x03, 0x30);

    public PicoocScale() {
        super("PICOOC-CQ", "D0:49:00:04:9D:5F", 0x1f00, 0xfff1, 0xfff2);
    }

    /** True once the app has sent its opening command. */
    public boolean started() {
        return Arrays.equals(HELLO, lastCommand());
    }

    /** Reports one weighing: kg and impedance in ohm. */
    public void measure(double kg, int ohm) {
        long t = System.currentTimeMillis() / 1000;
        int w = (int) Math.round(kg * 20), i = ohm * 10;
        notify(bytes(0x39, 0x00, (int) (t >> 24), (int) (t >> 16), (int) (t >> 8), (int) t, w >> 8, w & 0xff, i >> 8, i & 0xff));
    }
}
