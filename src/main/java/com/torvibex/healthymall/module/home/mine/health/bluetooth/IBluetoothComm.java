/*
 * Common contract for the socket and GATT implementations: discover, connect, write to, disconnect
 * and close one remote device, with boolean results defined by each implementation.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙通讯接口 实现一般的蓝牙读写操作
 *
 */
public interface IBluetoothComm {
	public BluetoothDevice getBluetoothDevice();
	public boolean connect(String address);
	public boolean connect(BluetoothDevice device);
	public void disConnect();
	public boolean startDiscovery();
	public boolean cancelDiscovery();
	public boolean write(byte[] data);
	public boolean close(); 
}
