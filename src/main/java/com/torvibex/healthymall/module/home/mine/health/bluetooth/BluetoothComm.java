/*
 * Keeps the shared Bluetooth state for the health devices: the default adapter, the current
 * device, a connection state code and a device type code. The constructor switches the adapter on
 * and registers six BluetoothDeviceDef entries in mDevices, keyed 0 to 5. Devices are matched
 * against those entries by transport type, name and address in getBluetoothDeviceDef, and by
 * transport type, name and device class in setType. getDeviceDef only yields a definition after
 * setDevice has stored a device.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BluetoothComm implements IBluetoothComm{
	/*额温枪的mac地址*/
	public static final String DEV_EWQ_BP = "18:7A:93:02:A4:6B";
	/*血压计的mac地址*/
	public static final String DEV_XYJ_BP = "8C:DE:52:E3:8E:23";
	/*体重称的mac地址*/
	public static final String DEV_TZC_EBODY = "20:CD:39:86:FB:CA";
	public static final String DEV_TZC_XX = "20:91:48:2A:69:63";
	public static final String DEV_TZC_PICOOC_CQ = "D0:49:00:04:9D:5F";
	/*血氧提的mac地址*/
	public static final String DEV_XY_POD = "B4:99:4C:87:98:3C";
	
	public static final int STATE_NONE = -1;			// 未知状态
	public static final int STATE_DISCONNECTED = 0;		// 未连接
	public static final int STATE_CONNECTING = 1;		// 连接中
	public static final int STATE_CONNECTED = 2;		// 已连接
	public static final int STATE_DISCONNECTING = 3;	// 关闭中
	
	private BluetoothAdapter adapter = null;
	private BluetoothDevice _device = null;
	private Context _context = null;
	private int _state = STATE_NONE;
	private int _type = 0;
	/**
	 * Keys must stay contiguous from 0, since every lookup walks indices 0 to size()-1 with
	 * get(i); adding with put(mDevices.size(), ...), as the constructor does, keeps that.
	 */
	public SparseArray<BluetoothDeviceDef> mDevices = new SparseArray<BluetoothDeviceDef>();
	
	public BluetoothComm(Context context){
		adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter!=null){
			// Without an adapter nothing is enabled, and the adapter-based methods below fall back
			// to null, false or an empty list.
			adapter.enable();
		}
		_context = context;
		mDevices.put(mDevices.size(), new BluetoothDeviceDef("Bluetooth BP", 0x0404, 0x0400, 2, "血压计", 3, DEV_XYJ_BP, ""));
		mDevices.put(mDevices.size(), new BluetoothDeviceDef("eBody-Scale", 0x0404, 0x0400, 1, "体重秤", 2, DEV_TZC_EBODY, ""));
		mDevices.put(mDevices.size(), new BluetoothDeviceDef("Bluetooth BP", 0x0404, 0x0400, 5, "额温枪", 2, DEV_EWQ_BP, ""));
		mDevices.put(mDevices.size(), new BluetoothDeviceDef("Electronic Scale", 0x0404, 0x0400, 4, "体脂秤", 2, DEV_TZC_XX, ""));
		mDevices.put(mDevices.size(), new BluetoothDeviceDef("POD", 0x0404, 0x0400, 6, "血氧仪", 2, DEV_XY_POD, ""));
		mDevices.put(mDevices.size(), new BluetoothDeviceDef("PICOOC-CQ", 0x1F00, 0x1F00, 5, "体质称(有品)", 2, DEV_TZC_PICOOC_CQ, ""));
	}
	//获取上下文
	public Context getContext()
	{
		return _context;
	}
	//设备实例
	public BluetoothAdapter getAdapter(){
		return adapter==null?null:adapter;
	}
	//重启蓝牙
	public void resetBletooth(){
		if (adapter == null)
		{
			return;
		}else{
			adapter.disable();
			// The Handler is created on the calling thread, so this must run on a thread with a
			// Looper; re-enabling waits 1000 ms after the disable call.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					adapter.enable();
				}
			},1000);
		}
	}
	//获取配置的蓝牙设备
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	public BluetoothDeviceDef getBluetoothDeviceDef(BluetoothDevice devi) {
		for (int i = 0; i < mDevices.size(); i++) {
			BluetoothDeviceDef def = mDevices.get(i);
			// Returns the first definition whose flag equals the device's transport type and whose
			// name and mask equal the device name and address, ignoring case; with no match the
			// result is null.
			if ((def.getFlag() == devi.getType()) &&
					(def.getDeviceName().equalsIgnoreCase(devi.getName()))
					&& (def.getMask().equalsIgnoreCase(devi.getAddress()))) {
				return def;
			}
		}
		return null;
	}
	//设备服务远程实例
	public BluetoothDevice getDevice(String address){
		return adapter==null?null:adapter.getRemoteDevice(address);
	}
	//获取绑定设备列表，并去重
	public List<BluetoothDevice> getBindBluetoothList() {
		List<BluetoothDevice> lmData = new ArrayList<BluetoothDevice>();
		if (adapter !=null) {
			// Bonded devices come from the default adapter. The first device enters the empty
			// list, and each later device is appended if any entry already in the list has a
			// different address, compared ignoring case. Each name is printed to standard output.
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			Set<BluetoothDevice> devices = adapter.getBondedDevices();// 获得已经配对的设备
			Iterator<BluetoothDevice> iterator = devices.iterator();
			for (int i = 0; i < devices.size(); i++) {
				BluetoothDevice device = iterator.next();
				System.out.println(device.getName());
				if (lmData.isEmpty())
				{
					lmData.add(device);
				}
				for (int location = 0; location < lmData.size(); location++) {
					BluetoothDevice in_device = lmData.get(location);
					if (!in_device.getAddress().equalsIgnoreCase(device.getAddress())){
						lmData.add(device);
						break;
					}
				}
			}
		}
		return lmData;
	}
	//关闭设备
	public boolean close(){
		return adapter==null?false:adapter.disable();
	}
	//设置设备类型
	public void setType(BluetoothDevice devi){
		// Every definition matching in transport flag, name and class overwrites _type, so the last match in key order wins. With no
		// match, the previous type is kept.
		for(int i=0;i<mDevices.size();i++){
			BluetoothDeviceDef bdd = mDevices.get(i);
			if (bdd.getFlag() == devi.getType() && (bdd.getDeviceName() == "*" || bdd.getDeviceName().equals(devi.getName()))
					&& bdd.getDeviceClass() == devi.getBluetoothClass().getDeviceClass()
					&& bdd.getMajorDeviceClass() == devi.getBluetoothClass().getMajorDeviceClass()){
				_type = mDevices.get(i).getType();
			}
		}
	}
	//获取设备类型，取值见 mDevices 中的定义
	public int getType(){
		return _type;
	}
	//设置连接状态
	public void setState(int state){
		// Stores the code unchecked; it stays STATE_NONE until the first call.
		_state = state;
	}
	//获取该服务状态
	public int getState(){
		return _state;
	}
	//设置当前连接对象
	public void setDevice(BluetoothDevice device){
		_device = device;
	}
	//获取当前连接对象
	public BluetoothDevice getDevice(){
		return _device;
	}
	//获取当前连接对象定义实例
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	public BluetoothDeviceDef getDeviceDef(){
		// Null when no device has been stored, otherwise the lookup result, which is also null
		// when no definition matches.
		return _device==null?null:getBluetoothDeviceDef(_device);
	}
	
}
