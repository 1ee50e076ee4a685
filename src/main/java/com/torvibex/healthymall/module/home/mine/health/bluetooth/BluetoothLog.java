/*
 * Writes Bluetooth devices, GATT services, characteristics, descriptors and plain text as
 * info-level log lines under the tag "Bluetooth". BluetoothTools names the types, permissions and
 * properties, and CodeFormat renders the raw values.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

/**
 * 蓝牙日志
 *
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLog {
	/**
	 * 调试输出
	 * @param msg
	 */
	public static void r(BluetoothDevice dev,String msg){
		// dev must be non-null, because its name is read directly.
		Log.i("Bluetooth", "DEV:"+dev.getName()+" M:"+msg);
	}
	
	public static void s(BluetoothGattService service){
		String msg = "";
		// SIZE counts included services, not characteristics.
		msg += service.getUuid() + " type:" + BluetoothTools.getServiceType(service.getType())+" SIZE:"+service.getIncludedServices().size();
		Log.i("Bluetooth", "DEV:Service"+msg);
	}
	public static void s(BluetoothGattCharacteristic charc){
		String msg = "";
		msg += charc.getUuid() + " permission:" + BluetoothTools.getCharPermission(charc.getPermissions()) + " property:"+BluetoothTools.getCharPropertie(charc.getProperties());
		msg += " value:" + CodeFormat.bytesToString(charc.getValue());
		Log.i("Bluetooth", "DEV:Char|"+msg);
	}
	public static void s(BluetoothGattDescriptor desc){
		String msg = "";
		msg += desc.getUuid() + " permission:" + BluetoothTools.getDescPermission(desc.getPermissions());
		msg += " value:" + CodeFormat.bytesToString(desc.getValue());
		Log.i("Bluetooth", "DEV:Descriptor:"+msg);
	}
	
	/**
	 * 调试输出
	 * @param msg
	 */
	public static void w(String msg){
		// Logs at info level despite the method's name.
		Log.i("Bluetooth", msg);
	}
}
