/*
 * Converts GATT service types, and the permission and property bit masks of characteristics and
 * descriptors, into readable text for logs. The three mask methods share one helper that maps each
 * known bit to a name.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

/**
 * GATT 服务类型、特征与描述符的权限和属性转成文字，供日志用。
 */
public class BluetoothTools {

    public static String getServiceType(int type) {
        // Any value other than SERVICE_TYPE_PRIMARY is shown as SECONDARY.
        return type == BluetoothGattService.SERVICE_TYPE_PRIMARY ? "PRIMARY" : "SECONDARY";
    }

    public static String getCharPermission(int permission) {
        return flags(permission, new int[]{BluetoothGattCharacteristic.PERMISSION_READ, BluetoothGattCharacteristic.PERMISSION_WRITE},
                new String[]{"READ", "WRITE"});
    }

    /**
     * Names come out in table order, not bit order. For example, a property of 0x1A (READ 0x02,
     * WRITE 0x08, NOTIFY 0x10) gives "READ|WRITE|NOTIFY".
     */
    public static String getCharPropertie(int property) {
        return flags(property, new int[]{BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PROPERTY_INDICATE},
                new String[]{"READ", "WRITE", "WRITE_NO_RESPONSE", "NOTIFY", "INDICATE"});
    }

    public static String getDescPermission(int permission) {
        return flags(permission, new int[]{BluetoothGattDescriptor.PERMISSION_READ, BluetoothGattDescriptor.PERMISSION_WRITE},
                new String[]{"READ", "WRITE"});
    }

    /**
     * bits and names must have the same length and are paired by index. Set bits that are not in
     * the table are dropped, and a value with none of them gives an empty string.
     */
    private static String flags(int value, int[] bits, String[] names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bits.length; i++) {
            if ((value & bits[i]) != 0) {
                // The bar is added only once the builder already holds a name, so the text never
                // starts with a separator.
                sb.append(sb.length() == 0 ? "" : "|").append(names[i]);
            }
        }
        return sb.toString();
    }
}
