/*
 * Measures body weight from a Bluetooth LE scale and uploads each new reading to a health server.
 * initEvent requests location permission, asks the user to turn Bluetooth on, registers this
 * activity as the event listener of the shared BluetoothLeService, and then starts a scan. The
 * service's callbacks (evLeScan, evGattConnected, evCharacteristicChanged) post messages to
 * _Handler, so view changes happen in handleMessage. Each connect attempt starts a 15-second
 * MyCountDownTimer, and its failure dialog appears unless a connection cancels it first. A parsed
 * weight is filtered against last_data and sent by manuallHttp, and a server status of "0" closes
 * the screen.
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
import android.support.v4.app.DialogFragment;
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

public class WeightScaleActivity extends BaseActivity implements BluetoothLeService.EventBluetooth {
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.iv_weight_scale_gif)
    ImageView ivWeightScaleGif;
    @BindView(R.id.iv_weight_scale)
    ImageView ivWeightScale;
    @BindView(R.id.aws_start)
    TextView awsStart;
    /**
     * Read only by the EVENT_DATA_WEIGHT check, where it must be non-empty for the upload to go
     * ahead; the request body sends a literal "1" as device_id instead.
     */
    private String deviceID = "7";
    private String deviceType = "1";
    private List<String> deviceList = new ArrayList<>();
    private SPUtils mSPUtils;
    private String deviceName = "";
    /**
     * Holds the last weight string posted to _Handler and is compared case-insensitively to drop
     * repeated notifications; it is reset to "" only when the server answers with a non-"0"
     * status.
     */
    private String last_data = "";
    private String phone;
    /**
     * Exact advertised name that evLeScan connects to; devices with any other name are ignored.
     */
    private String eBodyScaleName = "eBody-Scale";

    /**
     * Timer for the current connect attempt; it is replaced on each EVENT_VIEW_CONNECTING and
     * cancelled on connect and in onStop.
     */
    protected MyCountDownTimer mc;

    @Override
    public int setLayout() {
        return R.layout.activity_weight_scale;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("体重测量");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        // The stored user JSON supplies the mobile number that manuallHttp sends as "mobile".
        mSPUtils = MyApplication.getSP();
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        phone = userData.getMobile();
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeightScaleActivity.this.finish();
            }
        });
        // Order matters: initializeBluetooth must assign mBluetoothLeService before initEvents
        // calls getAdapter() on it. The permission request and the enable prompt are asynchronous,
        // so initEvents may run before either one is answered.
        initPermission();
        initBluetoothAction();
        initializeBluetooth();
        initViews();
        initEvents();
    }

    /**
     * Rationale dialog for request 100: cancel aborts the request and closes the screen, and
     * confirm resumes the system permission request.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            new CircleDialog.Builder(WeightScaleActivity.this)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle("友情提示")
                    .setText("没有此权限无法使用蓝牙连接设备")
                    .setNegative("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rationale.cancel();
                            WeightScaleActivity.this.finish();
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

    /**
     * Asks for both location permissions under request code 100 when either one is missing; the
     * answer arrives in the methods annotated with the same code.
     */
    private void initPermission() {
        if (!AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                !AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale(rationaleListener)
                    .send();
        }
    }
    /**
     * After a grant, scanning starts only if the service exists and the adapter is already on;
     * otherwise onActivityResult starts it once Bluetooth is enabled.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        if (mBluetoothLeService != null && mBluetoothLeService.getAdapter().isEnabled()) {
            startMeasure();
        }
    }

    /**
     * Shows the toast only when a permission was permanently denied; an ordinary denial does
     * nothing.
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            ToastUtils.showShort("权限申请失败！您暂时无法使用app与蓝牙连接测试数据");
        }
    }
    /**
     * If Bluetooth is off, shows the system enable prompt, and its result comes back to
     * onActivityResult as REQUEST_ENABLE_BT.
     */
    private void initBluetoothAction() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * getInstance returns the shared service, and setEvent routes all of its scan, GATT and data
     * callbacks to this activity.
     */
    private void initializeBluetooth() {
        mBluetoothLeService = BluetoothLeService.getInstance(WeightScaleActivity.this);
        mBluetoothLeService.setEvent(WeightScaleActivity.this);
    }

    protected void initViews() {
        titleTvc.setText("体重测量");
    }

    /**
     * Starts a scan right away when the adapter is on. The animation is loaded here but stays
     * hidden until the connected or unconnected state makes it visible.
     */
    protected void initEvents() {
        if (mBluetoothLeService.getAdapter().isEnabled()) {
            startMeasure();
        }else{
            ToastUtils.showShort("请先开启蓝牙！");
        }
        Glide.with(this).load(R.drawable.gif_weight_scale).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivWeightScaleGif);
        ivWeightScaleGif.setVisibility(View.GONE);
    }

    /**
     * CONNECTING is posted first so the 15-second timeout runs even when close() returns false and
     * no discovery starts.
     */
    private void startMeasure() {
        _Handler.sendEmptyMessage(EVENT_VIEW_CONNECTING);
        // Close any previous session before scanning again
        if (mBluetoothLeService != null && mBluetoothLeService.close()) {
            mBluetoothLeService.startDiscovery();
        }
    }

    private BluetoothLeService mBluetoothLeService;
    public BluetoothAdapter mBluetoothAdapter;

    private final int EVENT_DATA_WEIGHT = 10001;
    private final int EVENT_VIEW_CONNECTING = 1;
    private final int EVENT_VIEW_CONNECTED = 2;
    private final int EVENT_VIEW_UNCONNECT = 3;
    private final int EVENT_CODE_TEMPERATURE = 10;
    /**
     * Created as a field of the activity, so it is bound to the main looper and handleMessage runs
     * on the UI thread; the BLE callbacks post here instead of touching views directly.
     */
    private Handler _Handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case EVENT_DATA_WEIGHT:
                    // msg.obj is the weight string that evCharacteristicChanged posted.
                    String kg = msg.obj.toString();
                    if(!StringUtils.isEmpty(kg)&&!StringUtils.isEmpty(deviceID)){
                        // Replaces the "measuring" dialog opened on EVENT_VIEW_CONNECTED with a
                        // progress dialog, which manuallHttp's callbacks dismiss.
                        dialog.dismiss();
                        UIUtils.showCompressDialog(WeightScaleActivity.this);
                        manuallHttp(kg);
                    }
                    break;
                case EVENT_VIEW_CONNECTING:
                    awsStart.setText("正在连接蓝牙...");
                    if (mc != null) {
                        mc.cancel();
                    }
                    // Runs 15000 ms in 1000 ms ticks. onTick is empty, so only onFinish at 15 s
                    // has an effect, and cancelling the old timer first keeps two failure dialogs
                    // from appearing.
                    mc = new MyCountDownTimer(15000, 1000);
                    mc.start();
                    break;
                case EVENT_VIEW_CONNECTED:
                    if (mc != null) {
                        mc.cancel();
                    }
                    awsStart.setText("连接成功，请测量！");
                    // setCancelable(false) keeps this dialog up against the back key until a
                    // weight arrives and EVENT_DATA_WEIGHT dismisses it.
                    dialog = new CircleDialog.Builder(WeightScaleActivity.this)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(false)
                            .setTitle("提示:")
                            .setText("正在测量....").show();
                    ivWeightScale.setVisibility(View.GONE);
                    ivWeightScaleGif.setVisibility(View.VISIBLE);
                    ToastUtils.showShort("连接成功   开始测试");
                    break;
                case EVENT_VIEW_UNCONNECT:
                    awsStart.setText("正在连接...");
                    ivWeightScale.setVisibility(View.GONE);
                    ivWeightScaleGif.setVisibility(View.VISIBLE);
                    break;
            }
        }

    };

    @Override
    public void evLeScan(BluetoothDevice device) {
        LogUtils.logGGQ("---+++evLeScan");
            String deviceMask = device.getName();
            if (StringUtils.isEquals(eBodyScaleName, deviceMask)) {
                mBluetoothLeService.connect(device);
                LogUtils.logGGQ("体重秤:evLeScan:" + deviceMask);
            }
    }

    @Override
    public void evGattConnected() {
        LogUtils.logGGQ("---+++evGattConnected---已连接");
        // Only posts a message; the timer cancel and the dialog happen in handleMessage.
        _Handler.sendEmptyMessage(EVENT_VIEW_CONNECTED);
    }

    @Override
    public void evGattDisconnected() {
        // A disconnect is only logged: the views, the timer and the scan are left as they are.
        LogUtils.logGGQ("---+++evGattDisconnected+---未连接");

    }

    @Override
    public void evGattWriteSuccess() {
        LogUtils.logGGQ("---+++evGattWriteSuccess");
    }

    @Override
    public void evGattServicesDiscovered() {
        LogUtils.logGGQ("---+++evGattServicesDiscovered");
    }

    @Override
    @SuppressLint("NewApi")
    public void evCharacteristicChanged(BluetoothDeviceDef device, BluetoothGattCharacteristic characteristic, String buffer) {
        LogUtils.logGGQ("---+++evCharacteristicChanged");

        // Notifications from the scale connected by name are parsed. last_data starts as "",
        // so the first non-empty reading passes. After that, identical readings are dropped, so
        // each distinct weight is uploaded only once.
        if (device != null) {
            // The "kg" entry of the parsed notification is the value that is compared and posted.
            Map<String, String> map = BluetoothDataFormat.getDataByTZC(buffer);
            String kg = map.get("kg").toString();
            if(!last_data.equalsIgnoreCase(kg)) {
                last_data = kg;
                _Handler.sendMessage(_Handler.obtainMessage(EVENT_DATA_WEIGHT,kg));
            }
        }

    }

    @Override
    public void evCharacteristicRead(BluetoothDeviceDef device, BluetoothGattCharacteristic characteristic) {
        LogUtils.logGGQ("---+++evCharacteristicRead");
    }

    /**
     * Supplies the bytes the service writes for a characteristic: a fixed six-byte command for
     * UUID_TZC_READ and null for every other UUID.
     */
    @Override
    public byte[] evGattWriteAccept(UUID uuid) {
        if (SampleGattAttributes.UUID_TZC_READ.equals(uuid)) {
            return new byte[]{-2, -3, -86, -96, 13, 10};
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.close();

        }
    }


    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_ENABLE_BT acts. It checks the adapter's current state rather than
        // resultCode, and starts a measurement if Bluetooth is now on.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                break;
            case REQUEST_ENABLE_BT:
                if (mBluetoothLeService.getAdapter().isEnabled()) {
                    startMeasure();
                } else {
                    ToastUtils.showShort("请开启蓝牙！");
                }
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Connection timeout: when it expires, the dialog's confirm button closes and resets the BLE
     * service, cancels the timer and finishes. Dismissing the dialog by an outside touch leaves
     * the screen open.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            new CircleDialog.Builder(WeightScaleActivity.this)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle("温馨提示")
                    .setText("\"该设备连接异常，请检查手机蓝牙和体重设备是否开启！")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBluetoothLeService != null) {
                                mBluetoothLeService.close();
                                mBluetoothLeService.resetBletooth();
                            }
                            if (mc != null) {
                                mc.cancel();
                            }
                            finish();
                        }
                    })
                    .show();
        }
    }
    public Button cd_bu_ensure;
    public TextView cd_tv_message_singleg;
    private Dialog setDlgg;
    private Bundle bundle;
    private DialogFragment dialog;
    /**
     * Posts the body {"mobile":phone,"device_id":"1","item_type":"1","data":{"weight":weight}} as
     * a raw string tagged with this activity. For example, weight "65.3" is sent as data
     * {"weight":"65.3"}.
     */
    public void manuallHttp(final String weight) {
        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json1.put("weight", weight);
            json2.put("mobile", phone);
            json2.put("device_id", "1");
            json2.put("item_type", "1");
            json2.put("data", json1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://dc.example/mobile/health?a=addhealthitem")
                .tag(this)
                .upString(json2.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(body)) {
                            // The response body is parsed into XueTangBean only to read its
                            // status.
                            XueTangBean mBean = JSON.parseObject(body, XueTangBean.class);
                            // Only status "0" closes the screen. Any other status hides the
                            // progress dialog, reports the error and keeps the screen open so the
                            // reading can be sent again.
                            if (com.blankj.utilcode.util.StringUtils.equals(mBean.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                               finish();
                            } else {
                                UIUtils.dismissCompressDialog();
                                last_data = "";
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        } else {
                            // An empty body reports an error but keeps last_data, so an identical
                            // later reading is still dropped.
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
