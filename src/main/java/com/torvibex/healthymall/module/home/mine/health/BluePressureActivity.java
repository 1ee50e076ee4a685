/*
 * Runs one blood-pressure measurement over Bluetooth and uploads the result. Pressing start shows
 * a measuring dialog and begins discovery. The shared broadcast receiver picks the device named
 * "Bluetooth BP", hands it to the application's service to connect, and on an ACL connection
 * writes the measurement command. Readings come back through the ICallback methods, which onStart
 * registers with the application. The first reading is posted with the stored user's mobile
 * number. The isFirst flag blocks further uploads until a failed post clears it again.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.IBluetoothHead;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Data;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.IBean;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.ICallback;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Msg;
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueTangBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ICallback lets the application route device results, messages and errors to
 * onReceive, onMessage and onError once app.setCall(this) has run.
 */
public class BluePressureActivity extends BaseActivity implements ICallback {

    // 代码 请求 连接设备
    public static final int REQUEST_CONNECT_DEVICE = 1;
    // 代码 请求 开启蓝牙设备
    public static final int REQUEST_ENABLE_BT = 2;

    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.abpm_img)
    LinearLayout abpmImg;
    @BindView(R.id.abpm_start)
    TextView abpmStart;
    @BindView(R.id.abpm_history)
    TextView abpmHistory;


    /**
     * Assigned in initView and used by onStart, so initView must run before onStart or setCall
     * dereferences null.
     */
    private MyApplication app;

    //上传数据标识
    boolean isFirst = false;

    // 蓝牙适配器
    public BluetoothAdapter mBluetoothAdapter;

    /**
     * Filled only by the receiver when a found device has the expected name; startConnect passes
     * it to the service.
     */
    public BluetoothDevice mBluetoothDevice;

    /**
     * Read from the stored user record in initTitle and sent as "mobile" with every upload.
     */
    private String phone;

    private SPUtils mSPUtils;

    /**
     * Kept so that both the cancel button and the result handler can dismiss the measuring dialog.
     */
    private DialogFragment dialog;

    @Override
    public int setLayout() {
        return R.layout.activity_bloodpressuremonitor;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("血压测量");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);

        // Assumes a user record was saved under this key as JSON of User.DataEntity; its mobile
        // field becomes the upload owner.
        mSPUtils = MyApplication.getSP();
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        phone = userData.getMobile();
    }

    @Override
    public void initView() {

        app = MyApplication.getContext();
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // When Bluetooth is off the system is asked to enable it under REQUEST_ENABLE_BT, but the
        // receiver is registered straight away without waiting for the answer.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        // Registered before any measurement starts, so found and connection events already reach
        // the receiver when the button is pressed.
        registerBoradcastReceiver();


    }

    @Override
    public void initEvent() {
        //左侧点击事件
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        abpmStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog can't be dismissed with back; its cancel button closes it, stops the
                // service and cancels any running discovery.
                dialog = new CircleDialog.Builder(BluePressureActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(false)
                        .setTitle("提示:")
                        .setText("正在测量....")
                        .setNegative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                app.getService().stop();
                                if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
                                    mBluetoothAdapter.cancelDiscovery();
                                }
                            }
                        })
                        .show();
                // Discovery starts right after the dialog is shown; the measurement itself begins
                // only once a matching device connects.
                startDevice();
            }
        });
    }

    /**
     * 注册广播接收者
     */
    private void registerBoradcastReceiver() {
        // One receiver serves all four actions and tells them apart inside onReceive.
        IntentFilter stateChangeFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter connectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter disConnectedFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Register for broadcasts when a device is discovered
        IntentFilter fonud_filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(stateChangeReceiver, stateChangeFilter);
        registerReceiver(stateChangeReceiver, connectedFilter);
        registerReceiver(stateChangeReceiver, disConnectedFilter);
        // 注册搜索广播
        registerReceiver(stateChangeReceiver, fonud_filter);
    }


    /**
     * The device must be set on the service before connect is called, since connect works on the
     * device set last.
     */
    private void startConnect() {
        app.getService().setDevice(mBluetoothDevice);
        app.getService().connect();
    }

    /**
     * 发现蓝牙的函数
     */
    private void discoverBluetoothAndTest() {

        // A running scan is cancelled first so that startDiscovery always begins a fresh scan.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startDiscovery();
    }

    // 向血压计发送测量指令
    private void reTest() {
        // Writes the fixed six-byte measurement command over the service's connection; it is sent
        // on each ACL connection event.
        app.getService().write(new byte[]{-3, -3, -6, 5, 13, 10});
    }

    /**
     * Shared entry point for the start button and for the disconnect branch, which restarts
     * discovery.
     */
    public void startDevice() {
        discoverBluetoothAndTest();
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context t, Intent intent) {
            String action = intent.getAction();
            // 设备已连接
            if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {

                reTest();

                LogUtils.logGGQ("点击测量");
            }
            // After a disconnect, discovery starts again so the device can be found and connected
            // anew.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                LogUtils.logGGQ("开始测量1");
                startDevice();
            }
            // A state change only logs here when the adapter is off; nothing else is reset.
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                if (!mBluetoothAdapter.isEnabled()) {
                    LogUtils.logGGQ("开始测量2");
                }
            }
            // 找对设备了
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Each found device with exactly this name starts a connection, so repeated
                // ACTION_FOUND events for it call startConnect again.
                if (StringUtils.isEquals(device.getName(), "Bluetooth BP")) {
                    mBluetoothDevice = device;
                    LogUtils.logGGQ("找对设备了" + "  " + "可以连接测量了" + mBluetoothDevice);

                    startConnect();
                }
            }

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start, so the latest visible instance receives the service
        // callbacks.
        app.setCall(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        unregisterReceiver(stateChangeReceiver);
    }


    @Override
    public void onReceive(IBean bean) {
        // Only TYPE_RESULT is handled; other head types fall through the switch and are ignored.
        switch (bean.getHead().getType()) {
            case IBluetoothHead.TYPE_RESULT:
                final Data cdata = (Data) bean;

                // The measuring dialog is closed only if it is still showing, for example not
                // after the user cancelled it.
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                }

                // This progress dialog stays up until one of the upload callbacks dismisses it.
                UIUtils.showCompressDialog(this);

                // Readings become text by string concatenation, e.g. sys 120, dia 80, pul 72 give
                // "120", "80" and "72".
                String mGao = cdata.getSys() + "";
                String mDi = cdata.getDia() + "";
                String mXin = cdata.getPul() + "";

                // 上传健康数据
                if (isFirst != true) {
                    // The flag is set before the post finishes, so later results are skipped.
                    // Success finishes the activity, while any failure clears the flag so the next
                    // result is uploaded.
                    httpPostDate(mGao, mDi, mXin);
                    isFirst = true;
                }
                break;
        }
    }

    @Override
    public void onMessage(Msg message) {
        LogUtils.logGGQ("onMessage:::::" + message.toString());
    }

    @Override
    public void onError(com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Error error) {
        // A message is shown only when the error has a head. Codes 1, 2, 3, 5 and 12 share the
        // re-measure text, 11 means low battery and 14 means a hardware fault.
        if (error.getHead() != null) {
            String str = null;
            switch (error.getError()) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 12:
                    //测量错误 请根据说明书，重新带好血压计，重新测量
                    str = "测量错误，请根据说明书，重新带好血压计，重新测量";
                    break;
                case 11:
                    //电池电量低
                    str = "电池电量低，请更换电池";
                    break;
                case 14:
                    //硬件异常，联系经销商
                    str = "血压计异常 ，联系你的经销商";
                    break;
                default:
                    break;
            }
            ToastUtils.showShort(str);
        }
        // The service is stopped for every error, with or without a head.
        app.getService().stop();
    }

    /**
     * 上传数据
     */
    public void httpPostDate(String mGao, String mDi, String mXin) {
        // Builds
        // {"mobile":phone,"device_id":"2","item_type":"2","data":{"htn":"120","heartbeat":"72","lbp":"80"}}
        // for the example readings sys 120, pul 72 and dia 80.
        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json1.put("htn", mGao);
            json1.put("heartbeat", mXin);
            json1.put("lbp", mDi);

            json2.put("mobile", phone);
            json2.put("device_id", "2");
            json2.put("item_type", "2");
            json2.put("data", json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logGGQ("json" + json2.toString());
        // The JSON is posted as a raw string body; tag(this) groups the request under this
        // activity in OkGo.
        OkGo.<String>post("http://dc.healthmall.example/mobile/health?a=addhealthitem")  // 请求方式和请求url
                .tag(this)
                .upString(json2.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("body" + body);
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(body)) {
                            XueTangBean mBean = JSON.parseObject(body, XueTangBean.class);
                            // Status "0" counts as success and closes the screen. Any other status
                            // only hides the progress dialog and re-enables upload.
                            if (com.blankj.utilcode.util.StringUtils.equals(mBean.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                finish();
                            } else {
                                UIUtils.dismissCompressDialog();
                                isFirst = false;
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                            UIUtils.dismissCompressDialog();
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                        isFirst = false;
                    }
                });
    }

}
