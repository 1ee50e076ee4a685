/*
 * Stand-in for the BLE body-fat scale "Electronic Scale" (20:91:48:2A:69:63) the health app's
 * BlueFatScaleActivity reads: notifies on fff4, takes the user profile FE 01 sex 00 height age 01
 * xor on fff1, and then reports one 16-byte result: unit flag CF (0.1 kg), mode, sex/age, height,
 * weight (2 bytes, 0.1 kg), fat (2 bytes, 0.1 %), bone (0.1 kg), muscle (2 bytes, 0.1 %), visceral
 * fat level, water (2 bytes, 0.1 %), BMR (2 bytes, kcal). Test side only.
 */
package com.torvibex.healthymall.devices;

public final class FatScale extends BlePeripheral {

    public FatScale() {
        super("Electronic Scale", "20:91:48:2A:69:63", 0x0404, 0xfff4, 0xfff1);
    }

    /** True once the app has sent a user profile (FE 01 ...). */
    public boolean profiled() {
        byte[] c = lastCommand();
        return c != null && c.length == 8 && (c[0] & 0xff) == 0xfe && c[1] == 1;
    }

    /** Reports one result: kg, fat %, bone kg, muscle %, visceral fat level, water %, BMR kcal. */
    public void measure(double kg, double fat, double bone, double muscle, int visceral, double water, int bmr) {
        int w = (int) Math.round(kg * 10), f = (int) Math.round(fat * 10), m = (int) Math.round(muscle * 10),
                h = (int) Math.round(water * 10);
        notify(bytes(0xcf, 0x00, 0x00, 0x00, w >> 8, w & 0xff, f >> 8, f & 0xff, (int) Math.round(bone * 10),
                m >> 8, m & 0xff, visceral, h >> 8, h & 0xff, bmr >> 8, bmr & 0xff));
    }
}
