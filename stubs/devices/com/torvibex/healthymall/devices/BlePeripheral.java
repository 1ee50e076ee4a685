/*
 * A Bluetooth LE peripheral played through Robolectric's Bluetooth shadows, the common part of the
 * stand-ins for the health app's BLE devices (forehead thermometer, eBody scale, fat scales): it has
 * a name, a public MAC, the LE-only device type and a device class, and one GATT service 0000fff0
 * with a notify characteristic (with its 0x2902 descriptor) and an optional write characteristic.
 * advertise() hands it to every running legacy LE scan; when the app connects, it offers its
 * service and reports the link up; notify() sends a frame on the notify characteristic;
 * lastCommand() is what the app last wrote to it. Test side only.
 */
package com.torvibex.healthymall.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

public class BlePeripheral {

    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    private final BluetoothGattCharacteristic notify;
    private final BluetoothGattService service;
    private BluetoothGatt gatt;

    /** notifyUuid and writeUuid are 16-bit ids (0xfff1 ...); writeUuid 0 for none. */
    BlePeripheral(String name, String mac, int deviceClass, int notifyUuid, int writeUuid) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        Parcel p = Parcel.obtain();
        p.writeInt(deviceClass);
        p.setDataPosition(0);
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(p));
        p.recycle();
        service = new BluetoothGattService(uuid(0xfff0), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(uuid(notifyUuid), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        if (writeUuid != 0)
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid(writeUuid),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    static UUID uuid(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    /** One advertisement, seen by every legacy LE scan running now. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())
            scan.onLeScan(device, -50, new byte[0]);
    }

    /** The app opened a GATT link: offer the service, then (once connectGatt has returned) report the link up. */
    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt s = shadowOf(g);
        s.addDiscoverableService(service);
        s.allowCharacteristicNotification(notify);
        new Handler(Looper.getMainLooper()).post(() -> s.notifyConnection(device.getAddress()));
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Sends one frame on the notify characteristic, as the device's notification. */
    public void notify(byte[] frame) {
        notify.setValue(frame);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    /** The bytes the app last wrote to the device (a command or the 0x2902 descriptor), or null. */
    public byte[] lastCommand() {
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++)
            b[i] = (byte) values[i];
        return b;
    }
}
