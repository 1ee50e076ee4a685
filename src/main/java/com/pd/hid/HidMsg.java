/*
 * Connects to the first attached USB device that has a HID interface and exchanges 8-byte reports
 * with it. Start finds the device and either opens it at once or, when permission is missing, asks
 * for it and opens it from the permission broadcast. open picks the endpoints, claims the
 * interface and starts a PDMsgProcThread. That thread uses readMsg and writeMsg through IHIDComu,
 * so both depend on the connection, request and endpoints that open set.
 */
package com.pd.hid;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * USB-HID 接收器：找到 HID 接口的 USB 设备，打开它，以 8 字节报文读写（IHIDComu：输入端点用 UsbRequest 读，
 * 输出端点用 bulkTransfer 写），
 * 并启动 PDMsgProcThread 把报文交给 IPDMsgCall。
 */
public class HidMsg implements IHIDComu {
	private static final String ACTION_USB_PERMISSION = "com.pd.hid.USB_PERMISSION";
	/**
	 * Milliseconds allowed for each outgoing transfer.
	 */
	private static final int TIMEOUT = 1000;

	private UsbManager mUsbManager;
	private UsbDeviceConnection mConnection;
	private UsbInterface mInterface;
	private UsbEndpoint mEpIn;
	private UsbEndpoint mEpOut;
	private PDMsgProcThread mThread;
	private UsbRequest mRequest;
	/**
	 * One 8-byte buffer is reused for every read, so only one reader may call readMsg at a time.
	 */
	private final ByteBuffer mBuffer = ByteBuffer.allocate(8);

	/**
	 * @return 0 已开始接收；-1 找不到接收器；-2 已请求 USB 权限，授权后开始接收；-3 打开失败
	 */
	public int Start(Context context, Activity activity, final IPDMsgCall callback) {
		mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if (mUsbManager == null)
			return -1;
		UsbDevice device = null;
		// Takes the first device with any HID-class interface and remembers that interface for
		// open.
		for (UsbDevice d : mUsbManager.getDeviceList().values()) {
			for (int i = 0; i < d.getInterfaceCount(); i++) {
				if (d.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
					device = d;
					mInterface = d.getInterface(i);
					break;
				}
			}
			if (device != null)
				break;
		}
		if (device == null)
			return -1;
		if (!mUsbManager.hasPermission(device)) {
			// The receiver is registered on the application context, not exported, and unregisters
			// itself on the first broadcast. It opens the device only when the broadcast carries
			// the device and a granted flag.
			final Context app = context.getApplicationContext();
			app.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					app.unregisterReceiver(this);
					UsbDevice d = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					if (d != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
						open(d, callback);
				}
			}, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
			// The PendingIntent is mutable because the system adds the device and grant extras to
			// it.
			mUsbManager.requestPermission(device, PendingIntent.getBroadcast(app, 0,
					new Intent(ACTION_USB_PERMISSION).setPackage(app.getPackageName()), PendingIntent.FLAG_MUTABLE));
			// Under -2, the later open result is never returned to the caller; a failure there
			// only shows in the log.
			return -2;
		}
		return open(device, callback);
	}

	private int open(UsbDevice device, IPDMsgCall callback) {
		mEpIn = null;
		mEpOut = null;
		// IN endpoints go to mEpIn and all others to mEpOut. With several of one direction, the
		// last one listed wins.
		for (int i = 0; i < mInterface.getEndpointCount(); i++) {
			UsbEndpoint ep = mInterface.getEndpoint(i);
			if (ep.getDirection() == UsbConstants.USB_DIR_IN)
				mEpIn = ep;
			else
				mEpOut = ep;
		}
		mConnection = mUsbManager.openDevice(device);
		mRequest = new UsbRequest();
		// The checks short-circuit in order. Claiming with force detaches any kernel driver, and
		// the request can only be initialized on a claimed interface.
		if (mEpIn == null || mConnection == null || !mConnection.claimInterface(mInterface, true)
				|| !mRequest.initialize(mConnection, mEpIn)) {
			Log.v("smyk_usb", "open usb receiver failed");
			if (mConnection != null)
				mConnection.close();
			return -3;
		}
		// The thread starts only after every step succeeded, so readMsg never runs on a half-open
		// device.
		mThread = new PDMsgProcThread(this, callback);
		mThread.start();
		return 0;
	}

	@Override
	public byte[] readMsg() {
		mBuffer.clear();
		// Blocks in requestWait until a request completes. It returns null if queueing fails, if a
		// different request completes, or if fewer than 8 bytes arrived.
		if (!mRequest.queue(mBuffer) || mConnection.requestWait() != mRequest || mBuffer.position() < 8)
			return null;
		byte[] msg = new byte[8];
		// flip turns the written bytes into the readable range before copying them out.
		mBuffer.flip();
		mBuffer.get(msg);
		return msg;
	}

	@Override
	public int writeMsg(byte[] buff) {
		// Returns the byte count sent, or a negative value when the transfer fails.
		if (mEpOut != null)
			return mConnection.bulkTransfer(mEpOut, buff, buff.length, TIMEOUT);
		// 没有输出端点时用 HID SET_REPORT（输出报告）发送
		return mConnection.controlTransfer(UsbConstants.USB_TYPE_CLASS | 0x01, 0x09, 0x0200,
				mInterface.getId(), buff, buff.length, TIMEOUT);
	}
}
