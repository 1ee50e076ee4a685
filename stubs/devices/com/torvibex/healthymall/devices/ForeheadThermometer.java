/*
 * Stand-in for the BLE forehead thermometer the health app's ThermoflashActivity reads: advertises
 * as "Bluetooth BP" from 18:7A:93:02:A4:6B, notifies on fff1, takes commands on fff2. After the app
 * writes its start command FE FD AA A0 0D 0A, measure() answers with the ack frame FE FD 1A AA 00 00
 * 0D 0A and a body-temperature frame FE FD 1A 01 hi lo 0D 0A (tenths of a degree). Test side only.
 */
package com.torvibex.healthymall.devices;

import java.util.Arrays;

public final class ForeheadThermometer extends BlePeripheral {

    static final byte[] START = bytes(0xfe, 0xfd, 0xaa, 0xa0, 0x0d, 0x0a);

    public ForeheadThermometer() {
        super("Bluetooth BP", "18:7A:93:02:A4:6B", 0x0404, 0xfff1, 0xfff2);
    }

    /** True once the app has sent the start command. */
    public boolean started() {
        return Arrays.equals(START, lastCommand());
    }

    /** Reports a body temperature in °C. */
    public void measure(double celsius) {
        int t = (int) Math.round(celsius * 10);
        notify(bytes(0xfe, 0xfd, 0x1a, 0xaa, 0x00, 0x00, 0x0d, 0x0a));
        notify(bytes(0xfe, 0xfd, 0x1a, 0x01, t >> 8, t & 0xff, 0x0d, 0x0a));
    }
}
