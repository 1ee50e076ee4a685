/*
 * Talks to a Bluetooth device over a plain RFCOMM socket instead of GATT, and reports connection
 * state and parsed readings to a Handler set with setHander. connect stops any discovery and opens
 * the socket in _connect. connected() then starts a ConnectedThread, which takes the socket's
 * streams and polls the input, passing each read to parse. parse decodes a header and builds an
 * error, result, message or pressure bean from it. Every bean reaches the Handler through send.
 * write uses the output stream that the thread set up, so it only succeeds after a connection.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPData;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPError;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPHead;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPMsg;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPPressure;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 舍弃GATT模式 用普通socket通信方式操作蓝牙
 *
 */
@SuppressLint("NewApi")
public class BluetoothGenService extends BluetoothComm {

	/**
	 * Created on the first getInstance call; later calls return it and ignore their Context
	 * argument.
	 */
	private static BluetoothGenService	_instance		= null;
	/**
	 * Receives every bean from send and also runs the discovery stop timer, so setHander must be
	 * called before startDiscovery.
	 */
	private Handler						_handler;
	/**
	 * getBluetoothDevice prefers this socket's remote device over the stored one once a socket
	 * exists.
	 */
	private BluetoothSocket				_socket			= null;
	/**
	 * Both streams are filled in by the ConnectedThread constructor; write returns false while the
	 * output stream is still null.
	 */
	private InputStream					_inputStream	= null;
	private OutputStream				_outputStream	= null;
	private ConnectedThread				mConnectedThread	= null;
	/**
	 * These pairing actions are added to the filter in registerReceiver together with the
	 * platform's device and adapter actions.
	 */
	final static String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
	final static String ACTION_PAIRING_CANCEL  = "android.bluetooth.device.action.PAIRING_CANCEL";

	public BluetoothGenService(Context ctx) {
		super(ctx);
	}

	public static BluetoothGenService getInstance(Context ctx) {
		if (_instance == null) {
			_instance = new BluetoothGenService(ctx);
		}
		return _instance;
	}

	@Override
	public BluetoothDevice getBluetoothDevice() {
		return _socket != null ? _socket.getRemoteDevice() : getDevice();
	}

	public void setHander(Handler handler) {
		_handler = handler;
	}

	/**
	 * Returns true only if an enabled adapter exists, meaning the discoverability request was
	 * launched for `second` seconds, not that the user accepted it.
	 */
	public boolean listen(int second) {
		boolean status = false;
		if (getAdapter() != null && getAdapter().isEnabled()) {
			Intent in = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			// 设置蓝牙可见性
			in.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, second);
			getContext().startActivity(in);
			status = true;
		}
		return status;
	}

	@Override
	public boolean connect(String address) {
		// Needs a non-null adapter, because getAdapter() is dereferenced here before the device
		// overload's null check.
		return connect(getAdapter().getRemoteDevice(address));
	}

	@Override
	public boolean connect(BluetoothDevice device) {
		boolean status = false;
		if (getAdapter() != null) {
			// A running inquiry competes with the connection attempt, so it is stopped first.
			if (getAdapter().isDiscovering())
				getAdapter().cancelDiscovery();
			try {
				// If the socket fails to connect, connectionFailed sends ERROR code 0 and status
				// stays false.
				_connect(device);
				status = true;
			} catch (IOException e) {
				// 失败返回
				connectionFailed();
				e.printStackTrace();
			}
		}
		return status;
	}

	/**
	 * 真正连接
	 * 
	 * @param device
	 * @throws IOException
	 */
	private void _connect(BluetoothDevice device) throws IOException {
		// Fixed service record UUID that the remote device must offer for the RFCOMM socket to
		// connect.
		UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		_socket = device.createRfcommSocketToServiceRecord(uuid);
		// Blocks the calling thread until the link is up or an IOException is thrown.
		_socket.connect();

		setDevice(device);
		// The Handler sees STATE_CONNECTING first, and connected() then sends a second MESSAGE
		// bean with STATE_CONNECTED.
		setState(STATE_CONNECTING);
		setType(device);
		send(IBluetoothBean.MESSAGE, new BPMsg(getState(), device.getName()));
		connected();
	}

	/**
	 * Each receiver registered here must later be removed with unregisterReceiver on the same
	 * Context.
	 */
	public void registerReceiver(BluetoothReceiver rec) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		
		intentFilter.addAction(ACTION_PAIRING_REQUEST);
		intentFilter.addAction(ACTION_PAIRING_CANCEL);
		
		getContext().registerReceiver(rec, intentFilter);
	}

	public void unregisterReceiver(BluetoothReceiver rec) {
		getContext().unregisterReceiver(rec);
	}

	@Override
	public boolean startDiscovery() {
		return startDiscovery(15000L);
	}

	/**
	 * 开始查找设备
	 * 
	 * @return
	 */
	public boolean startDiscovery(long time) {
		// Stays true when discovery is already running; in that case no extra stop timer is
		// posted.
		boolean status = true;
		if (getAdapter() == null) {
			status = false;
		} else {
			if (!getAdapter().isDiscovering()) {
				getAdapter().startDiscovery();
				// Stops discovery after `time` ms, for example 15 s for the default of 15000.
				_handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 设置停止查询
						cancelDiscovery();
					}
				}, time);
			}
		}
		return status;
	}

	public boolean isDiscovering() {
		return getAdapter() == null ? false : getAdapter().isDiscovering();
	}

	@Override
	public boolean cancelDiscovery() {
		return getAdapter() == null ? false : getAdapter().cancelDiscovery();
	}

	/**
	 * 发送消息
	 * 
	 * @param msg
	 */
	private void send(int what, IBluetoothBean msg) {
		// With no Handler set, the bean is dropped silently.
		if (_handler != null) {
			BluetoothLog.w("发送消息到前台");
			Message message = _handler.obtainMessage(what);
			Bundle data = new Bundle();
			// Receivers read the bean back with getParcelable("bean") and pick its kind from
			// message.what.
			data.putParcelable("bean", msg);
			message.setData(data);
			message.sendToTarget();
		}
	}

	@Override
	public boolean write(byte[] buffer) {
		if (_outputStream != null) {
			try {
				_outputStream.write(buffer);
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 连接失败执行的方法
	 */
	private void connectionFailed() {
		// Code 0 marks a failed connect, while connectionLost uses code 1 for a dropped link.
		send(IBluetoothBean.ERROR, new BPError(0));
	}

	/**
	 * 连接断开执行的方法
	 */
	private void connectionLost() {
		send(IBluetoothBean.ERROR, new BPError(1));
	}

	/**
	 * 连接成功执行的方法
	 */
	private void connected() {
		if (_socket != null) {
			mConnectedThread = new ConnectedThread();
			mConnectedThread.start();
			// The state only becomes STATE_CONNECTED after the reader thread has started and the
			// streams are assigned.
			setState(STATE_CONNECTED);
			send(IBluetoothBean.MESSAGE, new BPMsg(getState(), getDevice().getName()));
		}
	}

	@Override
	public void disConnect() {
		try {
			if (_socket != null) {
				_socket.close();
				setState(-1);
				send(IBluetoothBean.MESSAGE, new BPMsg(getState(), getDevice().getName()));
			}

			if (mConnectedThread != null)
				mConnectedThread.interrupt();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 数据发送到主线程
	 * 
	 * @param s
	 * @param data
	 */
	private void parse(int s, byte[] data) {
		// getType() is set by setType(device) in _connect, and only type 2 has a case, so reads
		// for any other type are discarded.
		switch (getType()) {
		case 2:
			BPHead head = new BPHead();
			// The decoded int array is shared by the header and by whichever bean is built below.
			int[] hdata = CodeFormat.bytesToHexStringTwo(data, 6);
			head.analysis(hdata);

			// 错误
			if (head.getType() == IBluetoothHead.TYPE_ERROR) {
				BPError error = new BPError();
				error.analysis(hdata);
				error.setHead(head);
				// 发送到上面线程
				send(IBluetoothBean.ERROR, error);
			}
			// 结果
			if (head.getType() == IBluetoothHead.TYPE_RESULT) {
				BPData bpdata = new BPData();
				bpdata.analysis(hdata);
				bpdata.setHead(head);
				send(IBluetoothBean.DATA, bpdata);
			}
			// 消息
			if (head.getType() == IBluetoothHead.TYPE_MESSAGE) {
				BPMsg msg = new BPMsg();
				msg.analysis(hdata);
				msg.setHead(head);
				send(IBluetoothBean.MESSAGE, msg);
			}
			// 血压值
			if (head.getType() == IBluetoothHead.TYPE_PRESSURE) {
				BPPressure msg = new BPPressure();
				msg.analysis(hdata);
				msg.setHead(head);
				send(IBluetoothBean.DATA, msg);
			}
			break;

		}
	}

	@Override
	public boolean close() {
		// Delegates to disConnect and reports true whether or not a socket existed.
		disConnect();
		return true;
	}

	private class ConnectedThread extends Thread {

		/**
		 * Runs on the connecting thread, so the streams are set before start(). If fetching them
		 * fails, they stay null.
		 */
		public ConnectedThread() {
			try {
				_inputStream = _socket.getInputStream();
				_outputStream = _socket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			byte[] buffer = new byte[16];
			int s;
			while (true) {
				try {
					// read is only called when available() reports waiting bytes, and each read
					// takes at most 16 bytes.
					if ((s = _inputStream.available()) > 0) {
						s = _inputStream.read(buffer);
						parse(s, buffer);
					}
				} catch (IOException e) {

					e.printStackTrace();
					// A read failure reports ERROR code 1 and leaves the loop, ending the thread.
					connectionLost();
					this.interrupt();
					break;
				}
			}
		}
	}
}
