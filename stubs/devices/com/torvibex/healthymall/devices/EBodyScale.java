/*
 * Stand-in for the BLE weighing scale "eBody-Scale" (20:CD:39:86:FB:CA) the health app's
 * WeightScaleActivity reads: it only notifies, on fff4, one frame per weighing: a status byte, then
 * the weight in tenths of a kilogram in the low nibble of byte 1 and in byte 2 (byte 1's high
 * nibble set, as the scale sends it). Test side only.
 */
package com.torvibex.healthymall.devices;

public final class EBodyScale extends BlePeripheral {

    public EBodyScale() {
        super("eBody-Scale", "20:CD:39:86:FB:CA", 0x0404, 0xfff4, 0);
    }

    /** Reports the final weight of one weighing, in kg (up to 409.5). */
    public void weigh(double kg) {
        int w = (int) Math.round(kg * 10);
        notify(bytes(0xca, 0x10 | (w >> 8), w & 0xff));
    }
}
