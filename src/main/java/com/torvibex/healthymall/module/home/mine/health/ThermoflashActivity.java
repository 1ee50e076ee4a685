/*
 * Takes one Bluetooth LE temperature reading and uploads it to a health server. initView reads the
 * stored user to get the mobile number and asks for location permission. initEvent asks for
 * Bluetooth to be turned on, registers this activity as the event listener of the shared
 * BluetoothLeService and starts discovery. Scan callbacks connect to a device named
 * bluetoothBPName, and characteristic changes are parsed into a map; UI changes go through
 * _Handler messages, which also run a 15-second timer that shows a failure dialog if no data marks
 * the link as connected. A new reading closes the measuring dialog and is posted by manuallHttp,
 * which finishes the activity when the server's status is "0".
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothDataFormat;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothDeviceDef;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothLeService;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.SampleGattAttributes;
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueTangBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service callbacks never touch views directly: they go through runOnUiThread or a _Handler
 * message.
 */
public class ThermoflashActivity extends BaseActivity implements BluetoothLeService.EventBluetooth{
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.at_start)
    TextView atStart;
    @BindView(R.id.iv_thermoflash)
    ImageView ivThermoflash;
    @BindView(R.id.iv_gif_thermoflash)
    ImageView ivGifThermoflash;
    private Toolbar toolbar;
    private TextView toolbarTitle,toolbarRight;
    /**
     * deviceID is only checked for being non-empty before upload. manuallHttp writes its own
     * literal device_id and item_type.
     */
    private String deviceID = "11", deviceType = "5";
    /**
     * Device names already examined. evLeScan returns early for any name in this list, so each
     * name is considered at most once per activity instance.
     */
    private List<String> deviceList=new ArrayList<>();
    private BluetoothLeService mBluetoothLeService;
    private String deviceName = "";
    /**
     * Last data string sent to _Handler; it starts empty, so the first reading always passes the
     * repeat filter.
     */
    private String last_data = "";
    /**
     * Only a scanned device whose name StringUtils.isEquals reports equal to this value is
     * connected.
     */
    private String bluetoothBPName = "Bluetooth BP";
    private Bundle bundle;
    public TextView cd_tv_message_singleg;
    private Dialog setDlgg;
    public Button cd_bu_ensure;
    private SPUtils mSPUtils;
    private String phone;
    /**
     * Connection timeout timer. It is replaced on each EVENT_VIEW_CONNECTING and cancelled on
     * connect, in onStop and when the timeout dialog is confirmed.
     */
    private MyCountDownTimer mc;
    // Handler message codes
    private final int EVENT_DATA_THERMOFLASH = 10001;

    private final int EVENT_VIEW_CONNECTING = 1,
            EVENT_VIEW_CONNECTED = 2,
            EVENT_VIEW_UNCONNECT = 3,
            EVENT_CODE_TEMPERATURE = 10;
    /**
     * Measuring dialog. It is created on the first EVENT_VIEW_CONNECTED only and dismissed when a
     * reading is handled.
     */
    private DialogFragment dialog;

    @Override
    public int setLayout() {
        return R.layout.activity_thermoflash;
    }

    @Override
    public void initTitle() {
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        // The user is stored as JSON in shared preferences; only its mobile number is kept, for
        // the upload body.
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        phone = userData.getMobile();
        // The grant or denial comes back through the methods annotated with request code 100.
        initPermission();
    }

    protected void submitData(String dID, String dType, String data) {

        JSONObject object = new JSONObject();
        try {
            object.put("temperature", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order matters: the adapter is checked and an enable request is sent first, and then
        // initializeBluetooth starts measuring only if the adapter is already on. Otherwise
        // onActivityResult starts it later.
        initData();
        initBluetoothAction();
        initializeBluetooth();
        initViews();
        initEvents();
    }



    private void initData() {
    }
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    public BluetoothAdapter mBluetoothAdapter;
    private void initBluetoothAction() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!mBluetoothAdapter.isEnabled()) {
            //蓝牙不可用，请求开启
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer returns through onActivityResult under REQUEST_ENABLE_BT.
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }
    private void initializeBluetooth() {
        mBluetoothLeService = BluetoothLeService.getInstance(this);
        // Registering this activity routes scan, GATT and data events to the ev* callbacks below.
        mBluetoothLeService.setEvent(this);
        if (!mBluetoothLeService.getAdapter().isEnabled()) {
            ToastUtils.showShort("请先开启蓝牙");
        } else {
            startMeasure();
        }
    }
    protected void initViews() {
        titleTvc.setText("体温测量");
    }

    protected void initEvents(){
        Glide.with(this).load(R.drawable.tiwen_gif).asGif().diskCacheStrategy( DiskCacheStrategy.SOURCE ).into( ivGifThermoflash );

    }
    /**
     * Posting CONNECTING first starts the timeout even when discovery is not started.
     */
    private void startMeasure(){
        _Handler.sendEmptyMessage(EVENT_VIEW_CONNECTING);
        // Discovery starts only when close() reports true.
        if ( (mBluetoothLeService != null) && (mBluetoothLeService.close()) ){
            mBluetoothLeService.startDiscovery();
        }
    }
    @Override
    public void evLeScan(BluetoothDevice device) {
        try {
            // Skips the previous name, the name "nut" (ignoring case) and names already seen. A
            // device with a null name throws here and the empty catch ignores it.
            if ( (device.getName().equalsIgnoreCase(deviceName)) ||
                    (device.getName().equalsIgnoreCase("nut")) ||
                    (deviceList.contains(device.getName())) ) {
                return;
            }
            // Names are recorded before the match test, so devices that do not match are also
            // never examined again.
            deviceList.add(device.getName());
            deviceName = device.getName();
            if ((StringUtils.isEquals(deviceName, bluetoothBPName))) {
                mBluetoothLeService.connect(device);
                LogUtils.logGGQ("体温枪:" +"："+ deviceName);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void evGattConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logGGQ("::"+"已绑定");
            }
        });
    }
    @Override
    public void evGattDisconnected() {
        // Restores the static image and resets the status text through the handler; the timer is
        // not restarted here.
        _Handler.sendEmptyMessage(EVENT_VIEW_UNCONNECT);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logGGQ("::"+ "未绑定");
            }
        });
    } @Override
    public void evGattWriteSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logGGQ("::"+ "写入成功");
            }
        });
    } @Override
    public void evGattServicesDiscovered() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logGGQ("：："+ "发现服务");
            }
        });
    } @Override
    @SuppressLint("NewApi")
    public void evCharacteristicChanged(BluetoothDeviceDef devi, BluetoothGattCharacteristic characteristic, final String buffer) {

        // 处理已连接设备发来的数据
        if (devi != null) {
            // Every characteristic change from a known device counts as connected, which cancels
            // the timeout and shows the measuring dialog.
            _Handler.sendEmptyMessage(EVENT_VIEW_CONNECTED);
            // The else-if chain below gives "msg" priority over "error" and "error" over "data". A
            // "msg" entry is ignored.
            final Map<String, String> map = BluetoothDataFormat.getDataByEWQ(buffer);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (map.containsKey("msg")) {

                    } else if (map.containsKey("error")) {
                        ToastUtils.showShort(map.get("error"));
                    } else if (map.containsKey("data")) {
                        String str = map.get("data");
                        //过滤掉重复的数据,因为发送数据后蓝牙会反馈多次相同的数据过来
                        if (last_data.equalsIgnoreCase(str)) {
                            return;
                        }
                        last_data = str;//保留最后一次成功的信息

                        // The reading travels as the message obj and is read back with toString().
                        _Handler.sendMessage(_Handler.obtainMessage(EVENT_DATA_THERMOFLASH,str));

                    }
                }
            });
        }
    } @Override
    public void evCharacteristicRead(BluetoothDeviceDef devi, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public byte[] evGattWriteAccept(UUID uuid) {
        // The fixed six-byte command is returned only for the UUID_EWQ_WRITE characteristic; any
        // other UUID gets null.
        if (SampleGattAttributes.UUID_EWQ_WRITE.equals(uuid)) {
            byte[] bytes = {(byte) 0xfe, (byte) 0xfd, (byte) 0xaa, (byte) 0xa0, (byte) 0x0d, (byte) 0x0a};
            return bytes;
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the service on destroy releases the Bluetooth connection this screen opened.
        if ( mBluetoothLeService != null ) mBluetoothLeService.close();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the enable request is handled. The service adapter's current state decides the
        // outcome, whatever resultCode says.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if ((mBluetoothLeService.getAdapter().isEnabled())) {
                    startMeasure();
                } else {
                    ToastUtils.showShort("请开启蓝牙！");
                }
                break;
        }
    }
    /**
     * Timeout timer. onTick does nothing, so only onFinish matters; it offers a single button that
     * closes and resets Bluetooth, cancels the timer and finishes the activity.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的总毫秒数
         * @param countDownInterval 每次回调的间隔毫秒数
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            new CircleDialog.Builder(ThermoflashActivity.this)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle("温馨提示")
                    .setText( "\"该设备连接异常，请检查手机蓝牙和额温枪设备是否开启！")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ( mBluetoothLeService != null ){ mBluetoothLeService.close();
                                mBluetoothLeService.resetBletooth();
                            }
                            if (mc != null){mc.cancel();}
                            finish();
                        }
                    })
                    .show();
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
    private void initPermission() {
        // Both location permissions are requested if either one is missing. Request code 100 links
        // the result to getLocationYes and getLocationNo.
        if (!AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) || !AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale(rationaleListener)
                    .send();
        }
    }

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            new CircleDialog.Builder(ThermoflashActivity.this).setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle("友情提示")
                    .setText("没有此权限无法使用蓝牙连接设备")
                    .setNegative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rationale.cancel();
                            finish();
                        }
                    })
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rationale.resume();
                        }
                    })
                    .show();
        }
    };

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // After a grant, measuring starts only if the service exists and its adapter is on.
        if (mBluetoothLeService != null && mBluetoothLeService.getAdapter().isEnabled()) {
            startMeasure();
        }
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The toast appears only when a permission was denied permanently; an ordinary denial is
        // silent.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            ToastUtils.showShort("权限申请失败！您暂时无法使用app与蓝牙连接测试数据");
        }
    }



    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * handleMessage runs where views may be changed.
     */
    private Handler _Handler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            switch (msg.what) {
                case EVENT_VIEW_CONNECTING:
                    atStart.setText("正在连接蓝牙...");
                    if (mc != null){mc.cancel();}
                     // 15000 ms total with 1000 ms ticks, so the failure dialog appears 15 s after
                     // the last CONNECTING unless a connect or stop cancels it first.
                     mc = new MyCountDownTimer(15000,1000);
                    mc.start();
                    break;
                case EVENT_VIEW_CONNECTED:
                    if (mc != null){mc.cancel();}
                    atStart.setText("连接成功,正在测量...！");
                    // Characteristic changes keep sending CONNECTED, and this check keeps them
                    // from stacking dialogs.
                    if (dialog == null) {
                     dialog = new CircleDialog.Builder( ThermoflashActivity.this).setCanceledOnTouchOutside( true )
                            .setCancelable( false )
                            .setTitle( "提示:" )
                            .setText( "正在测量...." )
                            .show();
                    }
                    ivThermoflash.setVisibility(View.GONE);
                    ivGifThermoflash.setVisibility(View.VISIBLE);
                    break;
                case EVENT_VIEW_UNCONNECT:
                    ivThermoflash.setVisibility(View.VISIBLE);
                    ivGifThermoflash.setVisibility(View.GONE);
                    atStart.setText("正在连接...");
                    break;
                case EVENT_DATA_THERMOFLASH:
                    String tiwen=msg.obj.toString();
                                    // Upload happens only for a non-empty reading while deviceID
                                    // is non-empty. A progress dialog stays open until the request
                                    // ends.
                                    if (!StringUtils.isEmpty(tiwen)&&!StringUtils.isEmpty(deviceID)){
                                        dialog.dismiss();
                                        UIUtils.showCompressDialog(ThermoflashActivity.this);
                                        manuallHttp(tiwen);
                                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling in onStop keeps the timeout dialog from appearing after the screen is left.
        if (mc != null){mc.cancel();}

    }

    /**
     * Sends a body shaped like
     * {"mobile":phone,"device_id":"15","item_type":"5","data":{"temperature":tiwen}} as a raw JSON
     * string.
     */
    public void manuallHttp(final String tiwen) {

        LogUtils.logGGQ("tiwen"+tiwen);
        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json1.put("temperature", tiwen);
            json2.put("mobile", phone);
            json2.put("device_id", "15");
            json2.put("item_type", "5");
            json2.put("data", json1);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post("http://health.example/mobile/health?a=addhealthitem")
                .tag(this)
                .upString(json2.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every branch below closes the progress dialog opened before this
                        // request.
                        String body = response.body();
                        LogUtils.logGGQ("body" + body.toString());
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(body)) {
                            XueTangBean mBean = JSON.parseObject(body, XueTangBean.class);
                            // Status "0" means saved and the activity finishes. Any other status,
                            // or an empty body, shows the data-error toast and keeps the screen
                            // open.
                            if (com.blankj.utilcode.util.StringUtils.equals(mBean.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                finish();
                            } else {
                                UIUtils.dismissCompressDialog();
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

}
