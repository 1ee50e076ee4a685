/*
 * Stand-in for the USB measuring device the older health app reads through com.pd.hid.HidMsg: a HID
 * receiver with one measuring device behind it (scale, fat meter, blood-pressure meter, glucometer,
 * thermometer). It plugs itself into Robolectric's UsbManager shadow and, once the app has opened it,
 * talks through the UsbDeviceConnection shadow in the 8-byte frames PDMsgProcThread parses:
 * bytes 0-1 zero, byte 2 the device id (bit 0x80 makes bytes 2..7 even parity), bytes 3-6 payload,
 * byte 7 the event. Test side only.
 */
package com.torvibex.healthymall.devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.IOException;

public final class UsbMeasuringDevice {

    /** Device ids as the receiver sends them in byte 2. */
    public static final int SCALE = 1, FAT_METER = 2, BLOOD_PRESSURE = 3, GLUCOMETER = 5, THERMOMETER = 7;

    private final int id;
    private ShadowUsbDeviceConnection line;

    public UsbMeasuringDevice(int id) {
        this.id = id;
    }

    /** Attaches the receiver (one HID interface, interrupt in and out endpoints) with the app's permission. */
    public void plugIn(Context context) {
        UsbInterface itf = new UsbInterface(0, 0, "hid", UsbConstants.USB_CLASS_HID, 0, 0);
        itf.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10)});
        UsbConfiguration cfg = new UsbConfiguration(1, "hid", 0, 50);
        cfg.setInterfaces(new Parcelable[] {itf});
        UsbDevice dev = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "pd", "receiver", "1.0",
                new UsbConfiguration[] {cfg}, "pd-1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String pkg) {
                        return "pd-1";
                    }
                });
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(dev, true);
    }

    /** Handshake on the connection the app opened: sends 5a a5 5a a5 (event 1), returns true if the app answers a5 5a a5 5a. */
    public boolean connect(UsbDeviceConnection connection) throws IOException {
        line = shadowOf(connection);
        send(0x5a, 0xa5, 0x5a, 0xa5, 1);
        byte[] back = new byte[8];
        line.readOutgoingData(back);
        return (back[3] & 0xff) == 0xa5 && back[4] == 0x5a && (back[5] & 0xff) == 0xa5 && back[6] == 0x5a && back[7] == 1;
    }

    /** A scale's live weight while one steps on (event 18, unit kg), in tenths of a kilogram. */
    public void weighing(float kg) {
        tenths(kg, 18);
    }

    /** A scale's final weight (event 28), in tenths of a kilogram. */
    public void weigh(float kg) {
        tenths(kg, 28);
    }

    /** A blood-pressure monitor's reading in mmHg: systolic (event 29), diastolic (30), then the pulse (31). */
    public void pressure(int high, int low, int pulse) throws IOException {
        acked(high >> 8, high, 29);
        acked(low >> 8, low, 30);
        acked(pulse, 0, 31);
    }

    /** A glucometer's blood sugar (event 35), in tenths of a mmol/L. */
    public void glucose(float mmol) {
        tenths(mmol, 35);
    }

    /** An ear thermometer's temperature (event 68), in tenths of a degree Celsius. */
    public void temperature(float celsius) {
        tenths(celsius, 68);
    }

    /** A fat meter's results, in tenths: fat % (event 20), water % (21), muscle kg (22), then the visceral fat level (27). */
    public void fat(float fat, float water, float muscle, int level) throws IOException {
        int[] v = {Math.round(fat * 10), Math.round(water * 10), Math.round(muscle * 10), level};
        for (int i = 0; i < v.length; i++)
            acked(v[i] >> 8, v[i], new int[] {20, 21, 22, 27}[i]);
    }

    private void tenths(float value, int event) {
        int v = Math.round(value * 10);
        send(v >> 8, v, 0, 0, event);
    }

    /** Sends a reading the receiver acknowledges (event 3) and waits for that acknowledgement. */
    private void acked(int b3, int b4, int event) throws IOException {
        send(b3, b4, 0, 0, event);
        byte[] back = new byte[8];
        line.readOutgoingData(back);
    }

    private void send(int b3, int b4, int b5, int b6, int event) {
        byte[] m = {0, 0, (byte) id, (byte) b3, (byte) b4, (byte) b5, (byte) b6, (byte) event};
        int bits = 0;
        for (int i = 2; i < 8; i++)
            bits += Integer.bitCount(m[i] & 0xff);
        if ((bits & 1) == 1)
            m[2] |= (byte) 0x80;
        line.writeIncomingData(m);
    }
}
