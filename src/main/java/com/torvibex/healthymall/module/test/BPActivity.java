/*
 * Finds a Bluetooth blood-pressure monitor by its advertised name, connects to it through the
 * service held by MyApplication, and logs the readings it sends back. Tapping btnStart starts a
 * discovery scan. A found device named "Bluetooth BP" is stored in mBluetoothDevice and passed to
 * the service to connect. When the link comes up, the receiver writes a start command to the
 * device, and when the link drops it starts a new scan. Readings and errors come back through the
 * ICallback methods, which onStart registers with the application.
 */
package com.torvibex.healthymall.module.test;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.IBluetoothHead;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Data;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.IBean;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.ICallback;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Msg;
import com.torvibex.healthymall.utils.LogUtils;

public class BPActivity extends AppCompatActivity implements ICallback {
	private MyApplication app;
	// 请求连接
	public static final int REQUEST_CONNECT_DEVICE = 1;
	// 请求开启蓝牙
	public static final int REQUEST_ENABLE_BT = 2;
	public BluetoothAdapter mBluetoothAdapter;
	public BluetoothDevice mBluetoothDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bp);
		app = MyApplication.getContext();
		// The adapter is fetched once and reused by the receiver and by discovery; the isEnabled
		// call below needs a device that has a Bluetooth adapter.
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}

		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		}
		registerBoradcastReceiver();
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startDevice();
			}
		});
	}

	/**
	 * 注册广播
	 */
	private void registerBoradcastReceiver() {
		IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		IntentFilter connectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
		IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		IntentFilter fonud_filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);

		// One receiver is registered for all four actions, and onReceive branches on the action;
		// onDestroy unregisters it.
		registerReceiver(stateChangeReceiver, stateChangeFilter);
		registerReceiver(stateChangeReceiver, connectedFilter);
		registerReceiver(stateChangeReceiver, disConnectedFilter);
		registerReceiver(stateChangeReceiver, fonud_filter);

	}

	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// When the link is up, the start command is sent to the monitor.
			if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
				reTest();
				LogUtils.logGGQ("点击测量");
			}

			// When the link is lost, a fresh scan starts so the monitor is reconnected when it is
			// found again.
			if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
				LogUtils.logGGQ("开始测量1");
				startDevice();
			}

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				if (!mBluetoothAdapter.isEnabled()) {
					LogUtils.logGGQ("开始测量2");
				}
			}
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {

				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				// Only a device whose name is exactly "Bluetooth BP" is taken; every other device
				// the scan finds is ignored.
				if (StringUtils.isEquals(device.getName(), "Bluetooth BP")) {

					mBluetoothDevice = device;
					LogUtils.logGGQ("找对设备了  可以连接测量了"+mBluetoothDevice);
					startConnect();
				}
			}
		}
	};


	private void startConnect() {
		app.getService().setDevice(mBluetoothDevice);
		app.getService().connect();
	}

	/**
	 * 搜索周围并自动连接
	 */
	private void discoverBluetoothAndTest() {
		// Any scan already running is cancelled first, so startDiscovery always begins a new one.
		if (mBluetoothAdapter.isDiscovering())
			mBluetoothAdapter.cancelDiscovery();
		mBluetoothAdapter.startDiscovery();
	}

	/**
	 * 点击测量
	 */
	private void reTest() {
		// Command bytes are sent to the monitor through the application service once the link is
		// up.
		app.getService().write(new byte[]{-3,-3,-6,5,13, 0x0a});

	}

	public void startDevice() {
		discoverBluetoothAndTest();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers this activity to receive the service's data, message and error callbacks each
		// time the activity becomes visible.
		app.setCall(this);
	}

	@Override
	public void onReceive(IBean bean) {
		// Only result packets are used: systolic, diastolic and pulse are read from the Data
		// object and logged, and other packet types are ignored.
		switch (bean.getHead().getType()) {
			// 测量数据-包类型
			case IBluetoothHead.TYPE_RESULT:
				Data cdata = (Data) bean;
				String sys = cdata.getSys()+"";
				String dia = cdata.getDia()+"";
				String pul = cdata.getPul()+"";
				LogUtils.logGGQ("高压："+sys+"---"+"低压："+dia+"---"+"pul:"+pul);
				break;
			default:
				break;
		}

	}

	@Override
	public void onMessage(Msg message) {
		LogUtils.logGGQ("onMessage:::::" + message.toString());
	}

	@Override
	public void onError(com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Error error) {
		// Only an error with a head shows a toast; in every case the service connection is stopped
		// afterwards.
		if (error.getHead() != null) {
			String str = null;
			// Codes 1, 2, 3, 5 and 12 share the refit-and-remeasure message, code 11 gets the
			// low-battery message and code 14 the device-fault message.
			switch (error.getError()) {
				case 0x01:
				case 0x02:
				case 0x03:
				case 0x05:
				case 0x0c:
					str = "测量错误，请根据说明书，重新带好血压计，重新测量";
					break;
				// 电池电量低
				case 0x0b:
					str = "电池电量低，请更换电池";
					break;
				case 0x0e:
					str = "血压计异常 ，联系你的经销商";
					break;
			}
			ToastUtils.showShort(str);
		}
		// 断开连接
		app.getService().stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(stateChangeReceiver);
	}
}
