/*
 * Links to a Bluetooth Low Energy device through GATT, scans for devices, and passes connection,
 * discovery, read, notify and descriptor-write events to one EventBluetooth listener set with
 * setEvent. connect opens a GATT client with auto-connect, and once the link is up the callback
 * starts service discovery. displayGattServices walks every characteristic, enabling notifications
 * on those that SampleGattAttributes.attr_uuid maps to 0 and keeping one mapped to 1 as the write
 * target. Then, 550 ms later, the listener is asked for bytes to send on that target. write works
 * only after this and while the state is STATE_CONNECTED. Scans use the LeScanCallback API and are
 * ended by a timer on mHander.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.UUID;

/**
 * 蓝牙传输的多功能服务类
 *
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends BluetoothComm {
	public static final int EVENT_SCAN = 1001;
	private static BluetoothLeService _instance = null;

	/**
	 * Replaced by each connect, after the previous client is closed, and set to null only by
	 * close.
	 */
	private BluetoothGatt mBluetoothGatt;
	private EventBluetooth _event;
	/**
	 * Picked during service discovery; until then write returns false.
	 */
	private BluetoothGattCharacteristic mGattCharacteristicWrite;
	/**
	 * True from startDiscovery until cancelDiscovery. It stops a second scan from starting and
	 * makes cancelDiscovery act only once.
	 */
	private boolean isScaning = false; 
	
	/**
	 * Every callback checks _event for null, so running without a listener is allowed.
	 */
	public interface EventBluetooth{
		void evGattServicesDiscovered();
		/**
		 * 请求发送指令
		 * @param uuid 发送的指定uuid
		 * @return 返回数据 返回null 则代表不需要发送
		 */
		byte[] evGattWriteAccept(UUID uuid);		
		/**
		 * Called from onDescriptorWrite on success, which here follows enabling notifications, not
		 * from characteristic writes.
		 */
		void evGattWriteSuccess();
		void evLeScan(final BluetoothDevice device);
		void evGattDisconnected();
		void evGattConnected();
		/**
		 * data holds the value as unsigned decimal bytes, each followed by a space.
		 */
		void evCharacteristicChanged(BluetoothDeviceDef device,BluetoothGattCharacteristic characteristic,String data);
		void evCharacteristicRead(BluetoothDeviceDef device,BluetoothGattCharacteristic characteristic);
	}

	// Implements callback methods forGATT events that the app cares about. For
	// example,connection change and services discovered.
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,int newState) {
			BluetoothLog.w("onConnectionStateChange");
			// Service discovery starts as soon as the link is up, and its outcome arrives in
			// onServicesDiscovered.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				setState(STATE_CONNECTED);
				if(_event != null)_event.evGattConnected();
				BluetoothLog.w("STATE_CONNECTED");
				mBluetoothGatt.discoverServices();
			}

			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				setState(STATE_DISCONNECTED);
				if(_event != null)_event.evGattDisconnected();
				BluetoothLog.w("STATE_DISCONNECTED");
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothLog.w("onServicesDiscovered");
			// On a failed discovery the listener hears nothing and no write characteristic is
			// chosen.
			if (status == BluetoothGatt.GATT_SUCCESS) { 
				displayGattServices(getSupportedGattServices());
				if(_event != null)_event.evGattServicesDiscovered();
			}  
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			BluetoothLog.w("onCharacteristicRead|uuid:"+characteristic.getUuid());
			if (status == BluetoothGatt.GATT_SUCCESS) {
				BluetoothLog.w("onCharacteristicChanged|data:"+ characteristic.getValue().toString());
				if(_event != null)_event.evCharacteristicRead(getDeviceDef(), characteristic);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic, int status) {
			BluetoothLog.w("onCharacteristicWrite");
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic) {
			BluetoothLog.w("onCharacteristicChanged|uuid:"+characteristic.getUuid());
			// Masking with 0xff prints each byte as 0 to 255; for example, bytes 0x01 and 0xC8
			// give "1 200 ".
			String data = "";
			for(int i=0;i<characteristic.getValue().length;i++){
				data += (characteristic.getValue()[i]&0xff) + " ";
			}
			BluetoothLog.w("onCharacteristicChanged|data:"+data);
			if(_event != null)_event.evCharacteristicChanged(getDeviceDef(),characteristic,data);
		}
		
		@Override    
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,int status) { 
			super.onDescriptorWrite(gatt, descriptor, status); 
			BluetoothLog.w("onDescriptorWrite");
			if(status == BluetoothGatt.GATT_SUCCESS){
				if(_event != null){ 
					_event.evGattWriteSuccess();
					BluetoothLog.w("GATT_WRITE_SUCCESS");
				}
			}
		}
	};

	private final BluetoothAdapter.LeScanCallback mLeScanCallback =new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,byte[] scanRecord) { 
			// Fires for each advertisement received, so the same device can be reported many times
			// in one scan.
			if(_event != null)_event.evLeScan(device);
		}
	};

	public BluetoothLeService(Context ctx) {
		super(ctx);
	}

	public static BluetoothLeService getInstance(Context ctx) {
		if (_instance == null) {
			_instance = new BluetoothLeService(ctx);
		}
		return _instance;
	}
	
	public void setEvent(EventBluetooth event){
		_event = event;
	}

	@Override
	public BluetoothDevice getBluetoothDevice() {
		return getDevice();
	}

	/**
	 * Retrieves a list of supported GATT services on the connected device.
	 * This should be invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
	 * @return A {@code List} of supported services.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
	}
	
	@Override
	public boolean connect(String address) {
		// Returns false instead of connecting when there is no adapter.
		return getAdapter() == null ? false : connect(getAdapter().getRemoteDevice(address));
	}

	/**
	 * 绑定这个蓝牙设备
	 */
	@Override
	public boolean connect(BluetoothDevice device) {
		// Any earlier GATT link is disconnected and closed before the field is replaced.
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt.close();
		}
		// With autoConnect true, the platform waits for the device to become reachable instead of
		// failing at once. The true returned below only means the attempt started, and the outcome
		// comes through onConnectionStateChange.
		mBluetoothGatt = device.connectGatt(getContext(), true, mGattCallback);
		this.setDevice(device);
		setType(device);
		return true;
	}
	
	/**
	 * Disconnects an existing connection or cancel a pending connection. The disconnection result
	 * is reported asynchronously through the {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int,
	 * int)} callback.
	 */
	public void disConnect(BluetoothDevice device) {
		// Acts only when the client reports the device as STATE_CONNECTED.
		if(getAdapter() != null && mBluetoothGatt != null)
			if(mBluetoothGatt.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) 
				this.mBluetoothGatt.disconnect();
	}
	
	/**
	 * 
	 * @param device Remote device to query.
	 * @return State of the profile connection. One of {@link BluetoothProfile#STATE_CONNECTED}, {@link BluetoothProfile#STATE_CONNECTING}, {@link BluetoothProfile#STATE_DISCONNECTED}, {@link BluetoothProfile#STATE_DISCONNECTING}, or -1 without adapter or connection
	 */
	public int getConnectionState(BluetoothDevice device) {
		return getAdapter() != null && mBluetoothGatt != null ? mBluetoothGatt.getConnectionState(device) : -1;
	}
	
	/**
	 * 找到设备
	 * @return
	 */
	@Override
	public boolean startDiscovery() {
		return startDiscovery(15000L);
	}

	@SuppressWarnings("deprecation")
	public boolean startDiscovery(long time) {
		boolean status = true;
		if (getAdapter() == null) {
			status = false;
		} else {
			if (!isScaning) {
				// Clears the stored device at each new scan, so getBluetoothDevice returns null
				// until the next connect.
				setDevice(null);
				isScaning = true;
				getAdapter().startLeScan(mLeScanCallback);
				// The stop timer ends the scan after the given time unless it was already
				// cancelled.
				mHander.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isScaning)
							cancelDiscovery();
					}
				}, time);
			}
		}
		return status;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean cancelDiscovery() {
		boolean ret = false;
		// Returns true only if a scan was running and has now been stopped.
		if( getAdapter() != null && isScaning){
			isScaning = false;
			getAdapter().stopLeScan(mLeScanCallback);	
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean close() {
		// Stops any running scan, then disconnects and closes the GATT client.
		cancelDiscovery();
		if (mBluetoothGatt != null) {
			mBluetoothGatt.disconnect();
			mBluetoothGatt.close();
			mBluetoothGatt = null;
		}
		return true;
	}

	private void displayGattServices(List<BluetoothGattService> gattServices) {
		// Null when there is no GATT client yet.
		if (gattServices == null) return;
		for (BluetoothGattService gattService : gattServices) {
			BluetoothLog.s(gattService);
			List<BluetoothGattCharacteristic> gattCharacteristics =gattService.getCharacteristics();
			for ( BluetoothGattCharacteristic cr : gattCharacteristics) { 
				final BluetoothGattCharacteristic characteristic = cr;
				BluetoothLog.s(characteristic);
				String address = null;
				if(getDevice() != null){
					address = getDevice().getAddress();
				}
				// attr_uuid maps the device address, which is null without a stored device, and
				// the characteristic UUID to a role: 0 means notify, 1 means write, and anything
				// else is only logged.
				switch(SampleGattAttributes.attr_uuid(address,characteristic.getUuid())){
				case 0:
					mBluetoothGatt.setCharacteristicNotification(characteristic, true); //设置通知 读取
					// setCharacteristicNotification only enables delivery on this side, so the
					// remote also needs ENABLE_NOTIFICATION_VALUE written to this descriptor. A
					// successful write reaches onDescriptorWrite.
					BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SampleGattAttributes.CHARACTERISTIC_CONFIG);//找到描叙
					descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					mBluetoothGatt.writeDescriptor(descriptor); //设置描叙
					break;
				case 1: 
					// When several characteristics map to 1, each posts a request, but all of them
					// read this field when they run, so the last one found is used.
					mGattCharacteristicWrite = characteristic;
					if(mGattCharacteristicWrite != null && _event != null){
						// The request runs 550 ms later on mHander's looper thread.
						mHander.postDelayed(new Runnable() {
							@Override
							public void run() {
								// A null return means nothing needs to be sent.
								byte[] buff = _event.evGattWriteAccept(mGattCharacteristicWrite.getUuid()); 
								if(buff != null)write(buff);
								BluetoothLog.s(characteristic);
							}
						}, 550);
					}
					break;
				default:
					List<BluetoothGattDescriptor> gattDescriptors = characteristic.getDescriptors();
					for (BluetoothGattDescriptor gattDescriptor : gattDescriptors) {
						BluetoothLog.s(gattDescriptor);
					}
				}   
			}
		}
	}
	
	@Override
	public boolean write(byte[] data) {
		boolean bool = false;
		// True means the write was handed to the GATT client, and its result only reaches
		// onCharacteristicWrite, which logs it.
		if(mBluetoothGatt != null && mGattCharacteristicWrite != null && getState() == STATE_CONNECTED){
			mGattCharacteristicWrite.setValue(data);
			mBluetoothGatt.writeCharacteristic(mGattCharacteristicWrite);
			bool = true;
		}
		return bool;
	}
	@SuppressLint("HandlerLeak")
	Handler mHander = new Handler(){

		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	public void disConnect() {
		// Only disconnects a connected link and leaves the client open; close releases it.
		if(mBluetoothGatt != null && getState() == STATE_CONNECTED)
			mBluetoothGatt.disconnect();
	}

}
