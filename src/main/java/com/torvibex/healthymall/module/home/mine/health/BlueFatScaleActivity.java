/*
 * Runs a body-fat scale measurement over Bluetooth LE. It asks for location permission and checks
 * the adapter, and pressing the button starts discovery through BluetoothLeService, which reports
 * back through the EventBluetooth callbacks this activity implements. Scan results are filtered
 * and passed to mHandler, which connects, shows a measuring dialog and resets the button on
 * disconnect. Incoming data is routed by the device's mask: one device's bytes are hex-encoded,
 * checked by parse and decoded by chuliData, while the other follows a command-code exchange and
 * uploads only its weight. Both paths end in submitData, and the profile loaded in onResume feeds
 * the frames sent to the scales and the BMI.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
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
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothDeviceDef;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothLeService;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.CodeFormat;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.SampleGattAttributes;
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueTangBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 体脂称.
 */
public class BlueFatScaleActivity extends BaseActivity implements BluetoothLeService.EventBluetooth, View.OnClickListener {

    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.iv_weight_scale)
    ImageView ivWeightScale;
    @BindView(R.id.afs_start)
    TextView afsStart;


    /**
     * Request code shared by startActivityForResult in initializeBluetooth and the matching case
     * in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Devices accepted by evLeScan; cleared on disconnect and in onDestroy, so the next scan can
     * accept a device again.
     */
    private List<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();
    private BluetoothLeService mBluetoothLeService;
    /**
     * Measuring dialog created when the connected event is handled; chuliData dismisses it, so it
     * must be set before a full result is decoded.
     */
    private DialogFragment dialog;
    private String id;
    private DecimalFormat dfc = new DecimalFormat("#.#");//保存一位小数
    //界面显示相关
    private final int EVENT_VIEW_CONNECTING = 1;
    private final int EVENT_VIEW_CONNECTED = 2;
    private final int EVENT_VIEW_UNCONNECT = 3;
    //连接参数
    private final String deviceID = "13";
    private final String deviceType = "4";
    private final int EVENT_CODE_DATA = 11;
    /**
     * Address of the last device accepted by evLeScan, used to skip repeat scan reports for the
     * same device.
     */
    private String device_merrory = null;
    /**
     * Gate for the start button: set only when the adapter is enabled (directly or after the
     * enable request), cleared in onDestroy.
     */
    private boolean state;
    private SPUtils mSPUtils;
    //user信息
    private String mSex = "0";
    private String mHeight = "175";
    private String mBirthday = "1990-07-24";
    private String mAge = "35";

    /**
     * Mobile number from the stored user, sent with every upload.
     */
    private String phone;

    @Override
    public int setLayout() {
        return R.layout.activity_fat_scale;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        // Permission, adapter and view setup run in this order each time the base class calls
        // initView.
        initPermission();
        initializeBluetooth();
        initViews();
    }

    @Override
    public void initEvent() {
        initEvents();
    }


    /**
     * 6.0 权限申请，位置相关
     */
    private void initPermission() {
        // Requests both location permissions if either is missing; code 100 ties the result to the
        // @PermissionYes(100) and @PermissionNo(100) handlers below.
        if (!AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) || !AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale(rationaleListener)
                    .send();
        }
    }

    /**
     * Nothing extra to do on grant; scanning is started later by the button.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Shows the warning only when the user has permanently denied the request; a plain denial
        // stays silent.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            ToastUtils.showShort("权限申请失败！您暂时无法使用app与蓝牙连接测试数据");
        }
    }

    /**
     * 回调监听。
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        // Shown when the library needs to explain the request: "exit" cancels it and closes the
        // screen, "authorize" resumes the request.
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            new CircleDialog.Builder(BlueFatScaleActivity.this)
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .setTitle("友情提示")
                    .setText("没有此权限无法使用蓝牙连接设备")
                    .setNegative("退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rationale.cancel();
                            finish();
                        }
                    })
                    .setPositive("授权", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rationale.resume();
                        }
                    })
                    .show();
        }
    };

    @Override
    protected void onResume() {
        // Loads the logged-in user from SharedPreferences as JSON and expects an entry to exist
        // under this key, since userData is used without a null check.
        mSPUtils = MyApplication.getSP();
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);

        // Each profile value is stored as a string; initInfo, the 0x30 reply and the BMI step
        // parse them back with Integer.parseInt or Float.parseFloat, so they must be numeric where
        // those expect numbers.
        mSex = userData.getSex() + "";
        mHeight = userData.getHeight() + "";
        mBirthday = userData.getBirthday() + "";
        mAge = userData.getAge() + "";
        phone=userData.getMobile();

        LogUtils.logGGQ(mSex+"--"+mHeight+"--"+mAge);
        super.onResume();
    }

    private void initializeBluetooth() {

        // Registers this activity as the single event listener; onDestroy sets it back to null.
        mBluetoothLeService = BluetoothLeService.getInstance(this);
        mBluetoothLeService.setEvent(this);
        // With the adapter on, the service is closed first and state becomes true only if close()
        // returns true; otherwise the user is asked to enable Bluetooth and onActivityResult
        // decides.
        if (mBluetoothLeService.getAdapter().isEnabled()) {
            if (mBluetoothLeService != null && mBluetoothLeService.close()) {
                state = true;
            }
        } else {
            ToastUtils.showShort("请先开启蓝牙！");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    protected void initViews() {
        titleTvc.setText("体脂测量");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    /**
     * Wires the start button to onClick and the left title area to close the screen.
     */
    protected void initEvents() {

        afsStart.setOnClickListener(this);
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Scan callback: a device counts only if the service recognizes it as a BluetoothDeviceDef,
     * which is looked up only on API 18 and above; below that bdd stays null and every result is
     * ignored.
     */
    @Override
    public void evLeScan(BluetoothDevice device) {
        BluetoothDeviceDef bdd = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bdd = mBluetoothLeService.getBluetoothDeviceDef(device);
        } else {
            LogUtils.logGGQ("evLeScan  android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2");
        }
        // Accepts the device if nothing is accepted yet or its address differs from the last
        // accepted one; repeated reports from the same scale therefore do not queue repeated
        // connects.
        if ((bdd != null)
                && (mDeviceList.isEmpty() || !StringUtils.isEquals(device
                .getAddress(), device_merrory))) {

            mDeviceList.add(device);
            device_merrory = device.getAddress();
            LogUtils.logGGQ("体脂秤:evLeScan:" + bdd.DeviceName);
            // Connecting is handed to mHandler rather than done here, so connect() runs on the
            // handler's thread.
            Message msg = new Message();
            msg.what = EVENT_VIEW_CONNECTING;
            msg.obj = device;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void evGattConnected() {
        // The GATT callbacks only log on the UI thread; the state change itself goes through
        // mHandler.
        this.runOnUiThread(new Runnable() {
            public void run() {
                LogUtils.logGGQ("已连接");
            }
        });
        mHandler.sendEmptyMessage(EVENT_VIEW_CONNECTED);
    }

    @Override
    public void evGattDisconnected() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                LogUtils.logGGQ("未连接");
            }
        });
        mHandler.sendEmptyMessage(EVENT_VIEW_UNCONNECT);
    }

    @Override
    public void evGattWriteSuccess() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                LogUtils.logGGQ("写入成功");
            }
        });
    }

    @Override
    public void evGattServicesDiscovered() {

        this.runOnUiThread(new Runnable() {
            public void run() {
                LogUtils.logGGQ("发现服务");
            }
        });
    }

    /**
     * Routes each notification by the device's mask; devices with any other mask, or a null
     * deviceDef, are ignored.
     */
    @Override
    @SuppressLint("NewApi")
    public void evCharacteristicChanged(BluetoothDeviceDef deviceDef,
                                        final BluetoothGattCharacteristic characteristic, String buffer) {

        if (deviceDef != null) {
            LogUtils.logGGQ("连接:---" + "evCharacteristicChanged" + characteristic.getUuid());
            if (deviceDef.getMask().equals("20:91:48:2A:69:63")) {
                // For the first mask, the raw characteristic bytes are turned into hex and decoded
                // on the UI thread, because parse may show a dialog and chuliData touches the
                // measuring dialog.
                this.runOnUiThread(new Runnable() {
                    public void run() {

                        byte[] value = characteristic.getValue();
                        StringBuilder stringBuilder = new StringBuilder("");

                        // Each byte becomes two lowercase hex digits, zero-padded: 0x0A gives
                        // "0a", 0xFD gives "fd".
                        for (int i = 0; i < value.length; i++) {
                            // 16进制转化
                            int v = value[i] & 0xFF;
                            String hv = Integer.toHexString(v);
                            if (hv.length() < 2) {
                                stringBuilder.append(0);
                            }
                            stringBuilder.append(hv);
                        }
                        String result = stringBuilder.toString();
                        LogUtils.logGGQ("result:" + result);
                        parse(result);
                    }
                });


            } else if (deviceDef.getMask().equals("D0:49:00:04:9D:5F")) {
                // The second mask uses the buffer string passed in instead of the characteristic
                // value; the first byte selects the command, and the code reads up to index 9
                // depending on it.
                byte[] packet = CodeFormat.hexStringToBytes2(buffer);
                LogUtils.logGGQ("连接picco:---" + "evCharacteristicChanged" + "+paramArrayOfByte[0]" + packet[0]);
                LogUtils.logGGQ("连接picco:---" + "evCharacteristicChanged" + "+paramArrayOfByte[4]" + packet[4]);
                // Each branch that writes a reply starts it with 0xf1 and a length byte and echoes
                // the command code in decimal: 48 is 0x30, 50 is 0x32, 53 is 0x35, 54 is 0x36, 55
                // is 0x37, 57 is 0x39.
                if (packet[0] == (byte) 0x30) {
                    LogUtils.logGGQ("连接picco:---paramArrayOfByte[4]" + packet[4]);
                    // A byte is in -128..127, so this holds only when packet[4] is exactly 127
                    // (0x7F) or -128 (0x80); then the user profile frame is sent, otherwise just
                    // the 0x30 echo.
                    if ((packet[4] >= Byte.MAX_VALUE) || (packet[4] <= Byte.MIN_VALUE)) {
                        // Sex is 0 only when mSex equals the string "女"; any other value,
                        // including numeric codes, gives 1.
                        byte iSex = (byte) (StringUtils.isEquals("女", mSex) ? 0 : 1);
                        byte jAge = (byte) Integer.parseInt(mAge);
                        float fHeight = Float.parseFloat(mHeight);

                        // Height in cm is mapped to (10h - 1000) / 5: 175 cm gives (1750 - 1000) /
                        // 5 = 150.
                        int height_code = (int) ((10.0f * fHeight - 1000.0f) / 5.0f);
                        // The age is clamped to 18..108 before encoding.
                        if (jAge < 18) {
                            jAge = 18;
                        }
                        if (jAge > 108) {
                            jAge = 108;
                        }

                        // Two hex digits for the age: 35 gives "23", 8 (before clamping, raised to
                        // 18) gives "12".
                        String ageHex = Integer.toHexString(jAge);
                        if (ageHex.length() == 1) {
                            ageHex = "0" + ageHex;
                        }

                        // The frame is built as a hex string: a fixed prefix, the sex as two
                        // digits, the height code in hex without padding, then the age as two hex
                        // digits.
                        byte[] data = CodeFormat.hexStringToBytes("310601" + "0" + iSex + Integer.toHexString(height_code) + ageHex);
                        mBluetoothLeService.write(data);
                        LogUtils.logGGQ("连接picco:---" + "paramArrayOfByte384else");

                    } else {
                        mBluetoothLeService.write(new byte[]{(byte) 0xf1, 3, 48});
                    }

                } else if (packet[0] == (byte) 0x32) {
                    mBluetoothLeService.write(new byte[]{(byte) 0xf1, 3, 50});

                } else if (packet[0] == (byte) 0x35) {

                    //每次同步时间
                    long unixTimestampSeconds = System.currentTimeMillis() / 1000;
                    byte timeB3 = (byte) ((unixTimestampSeconds & 0xff000000) >> 24);
                    byte timeB2 = (byte) ((unixTimestampSeconds & 0x00ff0000) >> 16);
                    byte timeB1 = (byte) ((unixTimestampSeconds & 0x0000ff00) >> 8);
                    byte timeB0 = (byte) (unixTimestampSeconds & 0x000000ff);

                    // The same time frame is written twice, first ending in 0 and then in 0xa5, in
                    // this order.
                    mBluetoothLeService.write(new byte[]{(byte) 0xf1, 8, 53, timeB3,
                            timeB2, timeB1, timeB0, 0});

                    mBluetoothLeService.write(new byte[]{(byte) 0xf1, 8, 53, timeB3,
                            timeB2, timeB1, timeB0, (byte) 0xa5});


                } else if (packet[0] == (byte) 0x36)
                {
                    mBluetoothLeService.write(new byte[]{(byte) 0xf1, 3, 54});
                    // Stored record: bytes 2 to 5 hold a big-endian seconds timestamp, multiplied
                    // by 1000 below for Date.
                    long unixT = ((packet[2] << 24) & 0xff000000)
                            + ((packet[3] << 16) & 0x00ff0000)
                            + ((packet[4] << 8) & 0x0000ff00)
                            + ((packet[5]) & 0x000000ff);

                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm:ss"); // 格式化时间

                    Date d1 = new Date(unixT * 1000);
                    String s = formatter.format(d1);

                    // Weight raw value from bytes 6 and 7, divided by 20 and rounded to one
                    // decimal: raw 1400 gives 1400 / 20 = 70.0.
                    float fGewich_t = (float) ((packet[6] << 8) & 0x0000ff00)
                            + (packet[7] & 0x000000ff);
                    float fGewich = Math.round(fGewich_t / 20.0f * 10.0f) / 10.0f;// 0.1是有效位，

                    // Impedance from bytes 8 and 9 with integer division by 10: raw 5049 gives
                    // 504. This record is only logged, not uploaded.
                    int Impedanz_t = ((packet[8] << 8) & 0x0000ff00)
                            + (packet[9] & 0x000000ff);
                    int Impedanz = Impedanz_t / 10;

                    String str = "time:" + s + "\nweight：" + Float.toString(fGewich)
                            + "\nimp:" + Integer.toString(Impedanz);

                    LogUtils.logGGQ("连接picco:---" + "paramArrayOfByte接收到记忆数据" + str.toString());
                } else if (packet[0] == (byte) 0x37)
                {
                    // Acknowledges the end of stored records; nothing else is done with it.
                    mBluetoothLeService.write(new byte[]{(byte) 0xf1, 3, 55});
                    LogUtils.logGGQ("连接picco:---" + "paramArrayOfByte缓存数据发送完毕");
                } else if (packet[0] == 0x39) {

                    // New reading: same layout as the 0x36 record, but impedance is divided by
                    // 100, passed to CodeFormat.roundFloatToInt and multiplied by 10.
                    mBluetoothLeService.write(new byte[]{(byte) 0xf1, 3, 57});
                    long unixT = ((packet[2] << 24) & 0xff000000)
                            + ((packet[3] << 16) & 0x00ff0000)
                            + ((packet[4] << 8) & 0x0000ff00)
                            + ((packet[5]) & 0x000000ff);

                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm:ss"); // 格式化时间

                    Date d1 = new Date(unixT * 1000);
                    String s = formatter.format(d1);

                    float fGewich_t = (float) ((packet[6] << 8) & 0x0000ff00)
                            + (packet[7] & 0x000000ff);
                    float fGewich = Math.round(fGewich_t / 20.0f * 10.0f) / 10.0f;// 0.1是有效位，

                    float Impedanz_t = ((packet[8] << 8) & 0x0000ff00)
                            + (packet[9] & 0x000000ff);
                    int Impedanz = CodeFormat.roundFloatToInt(Impedanz_t / 100f) * 10;

                    String str = "time:" + s.toString() + "\nweight："
                            + Float.toString(fGewich) + "\nimp:"
                            + Integer.toString(Impedanz);

                    LogUtils.logGGQ("连接picco:---" + "paramArrayOfByte接收到新数据" + str.toString());
                    // Only the weight and the impedance come from this scale. Only the weight is
                    // uploaded, and every other field is sent as "0".
                    submitData(Float.toString(fGewich), "0", "0", "0", "0", "0", "0", "0");
                }

            }

        }
    }

    /**
     * Decides between a failure frame and a measurement frame; the comparison ignores case,
     * matching the lowercase hex built above.
     */
    private void parse(String content) {
        LogUtils.logGGQ("测试指令结果:" + content);

        // The exact failure frame is counted: the first three in a row raise count to 3, the
        // fourth shows the failure dialog and resets count to 0; any other frame resets count and
        // is decoded.
        if (content.compareToIgnoreCase("fd31000000000031") == 0) {
            if (count < 3) {
                count++;
            } else {
                count = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("脂肪测试失败");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            LogUtils.logGGQ("data222" + content);
        } else {
            count = 0;
            // The hex text is turned back into bytes here for chuliData.
            byte[] data = hexStringToBytes(content);
            LogUtils.logGGQ("data" + content);

            chuliData(data);
        }
    }

    /**
     * Consecutive failure frames seen by parse; package-private and starts at 0.
     */
    int count = 0;

    /**
     * Decodes one measurement frame into display strings and upload values; any exception, such as
     * a frame shorter than 16 bytes, a null array or a missing dialog, is caught and shown as a
     * data error toast.
     */
    private void chuliData(byte[] data) {
        try {
            LogUtils.logGGQ("data---:" + StringUtils.bytesToHexString(data));
            LogUtils.logGGQ("data2" + data);
            for (int i = 0; i < data.length; i++) {
                LogUtils.logGGQ(data[i] + "");
            }

            // Byte 0 picks the weight scale: 0xCF and 0xCE give 0.1, 0xCB gives 0.01, 0xCA gives
            // 0.001, and any other value keeps the 0.1 default.
            int flag = data[0] & 0xFF; // 单位
            int model = (data[1] >> 4) & 0x0F; // 模式
            int model_level = data[1] & 0x0F; // 几级模式
            int gender = (data[2] >> 7) & 0x01; // 性别
            int age = data[2] & 0x7F; // 年龄
            int height = data[3] & 0xFF; // 身高
            // Two-byte fields are big-endian with the high byte sign-extended, so a negative total
            // can occur; the results are made positive before use. Example: bytes 0x02, 0xBC give
            // 700, times 0.1 = 70.0 kg.
            int weight = data[4] << 8 | (data[5] & 0xFF); // 体重
            float weight_unit = 0.1f; // 体重单位
            if (flag == 0xCF) {
                weight_unit = 0.1f;
            } else if (flag == 0xCE) {
                weight_unit = 0.1f;
            } else if (flag == 0xCB) {
                weight_unit = 0.01f;
            } else if (flag == 0xCA) {
                weight_unit = 0.001f;
            }
            float weightRec = weight * weight_unit; // 体重
            if (weightRec < 0f) {
                weightRec = -1f * weightRec;
            }
            // Fat, muscle and water are tenths of a percent: 0x00FA = 250 gives 25.0%.
            int zhifang = (data[6] << 8) | (data[7] & 0xFF);
            float zhifangRate = (float) (zhifang * 0.1); // （保留1位小数）
            int guge = data[8] & 0xFF;
            // Bone byte is tenths of a kilogram turned into a share of body weight: 28 at 70.0 kg
            // gives 2.8 / 70 * 100 = 4.0%.
            float gugeRate = (float) (guge * 0.1 / weightRec) * 100; //骨头率
            int jirou = data[9] << 8 | (data[10] & 0xFF);
            float jirouRate = (float) (jirou * 0.1); //(保留1位小数点)
            int neizang = (data[11] & 0xFF);
            int neizanglevel = neizang * 1;

            int water = data[12] << 8 | (data[13] & 0xFF);
            float waterRate = (float) (water * 0.1); //(保留1位小数点)
            // Bytes 14 and 15 are used directly as the BMR in kcal.
            int hot = data[14] << 8 | (data[15] & 0xFF);
            int physicalAge = -1;
            // Body age is optional: a frame of exactly 16 bytes leaves it at -1, shown as the
            // failure text.
            if (data.length > 16) {
                physicalAge = data[16] & 0xFF;
            }
            // The eight labelled strings are only joined for the log; the upload uses the separate
            // values below.
            String[] rec = new String[8];
            rec[0] = "体重:" + dfc.format(weightRec < 0f ? -weightRec : weightRec) + "Kg";
            rec[1] = "骨骼:" + dfc.format(gugeRate < 0f ? -gugeRate : gugeRate) + "%";
            rec[2] = "脂肪:" + dfc.format(zhifangRate < 0f ? -zhifangRate : zhifangRate) + "%";
            rec[3] = "肌肉:" + dfc.format(jirouRate < 0f ? -jirouRate : jirouRate) + "%";
            rec[4] = "水分:" + dfc.format(waterRate < 0f ? -waterRate : waterRate) + "%";
            rec[5] = "内脏脂肪:" + dfc.format(neizanglevel < 0 ? -neizanglevel : neizanglevel);
            rec[6] = "BMR:" + dfc.format(hot < 0 ? -hot : hot) + "kcal";
            rec[7] = "身体年龄:" + ((physicalAge < 0) ? "获取身体年龄失败" : physicalAge);
            String res = "";
            for (int i = 0; i < rec.length; i++) {
                res += rec[i];
            }
            LogUtils.logGGQ("体检结果：" + res);

            // Each value is formatted with dfc, so at most one decimal and no trailing zero: 70.0
            // becomes "70", 25.04 becomes "25".
            String resWeight = dfc.format(weightRec < 0f ? -weightRec : weightRec);
            String resGuge = dfc.format(gugeRate < 0f ? -gugeRate : gugeRate);
            String resZhifang = dfc.format(zhifangRate < 0f ? -zhifangRate : zhifangRate);
            String resJirou = dfc.format(jirouRate < 0f ? -jirouRate : jirouRate);
            String resWater = dfc.format(waterRate < 0f ? -waterRate : waterRate);
            String resNeizang = dfc.format(neizanglevel < 0 ? -neizanglevel : neizanglevel);
            String resBMR = dfc.format(hot < 0 ? -hot : hot);
            String resBMI;//BMI = 体重(kg) / [身高(m)]²=KG/㎡
            // BMI uses the already-formatted weight and the profile height in cm: 70 / (1.75 *
            // 1.75) is about 22.86, then passed to StringUtils.get2Double.
            double douWeigth = Double.parseDouble(resWeight);
            double douHeight = Double.parseDouble(mHeight) / 100;
            double douBMI = douWeigth / (douHeight * douHeight);
            resBMI = "" + StringUtils.get2Double(douBMI);

            // The measuring dialog goes away and a progress dialog shows until the upload callback
            // dismisses it.
            dialog.dismiss();
            UIUtils.showCompressDialog(this);
            submitData(resWeight, resGuge, resZhifang, resJirou, resWater, resNeizang, resBMR, resBMI);


        } catch (Exception e) {
            ToastUtils.showShort("体脂数据出错！");
            LogUtils.logGGQ("体脂数据出错！");
        }
    }

    //上传数据
    private void submitData(String weight, String gugelv, String zhifangRate,
                            String jirouRate, String waterRate, String neizangRate, String bmr, String bmi) {

        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json1.put("weight", weight);
            json1.put("bones", gugelv);
            json1.put("fat", zhifangRate);
            json1.put("muscle", jirouRate);
            json1.put("water", waterRate);
            json1.put("visceralfat", neizangRate);
            json1.put("BMR", bmr);
            json1.put("BMI", bmi);
            json2.put("mobile",phone);
            json2.put("device_id","24");
            json2.put("item_type","4");
            json2.put("data",json1);

            OkGo.<String>post("http://data.example/mobile/health?a=addhealthitem").tag(this)//
                    .upString(json2.toString())
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                    // A non-empty body is parsed as XueTangBean and the screen
                                    // closes only when its status is "0"; any other status just
                                    // clears the progress dialog.
                                    String body = response.body();
                                    LogUtils.logGGQ("body" + body.toString());
                                    if (!com.blankj.utilcode.util.StringUtils.isEmpty(body)) {
                                        UIUtils.dismissCompressDialog();
                                        XueTangBean mBean = JSON.parseObject(body, XueTangBean.class);

                                        if (com.blankj.utilcode.util.StringUtils.equals(mBean.getStatus(), "0")) {
                                            UIUtils.dismissCompressDialog();

                                            finish();

                                        }
                                    } else {
                                        // An empty body counts as a data error: the dialog is
                                        // cleared and a toast shown.
                                        UIUtils.dismissCompressDialog();
                                        ToastUtils.showShort(R.string.http_data_error);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Network or HTTP failure clears the progress dialog so the
                                    // user is not left blocked.
                                    UIUtils.dismissCompressDialog();
                                    ToastUtils.showShort(R.string.http_error);
                                }
                            }
                    );

                } catch(JSONException e){
                    e.printStackTrace();
                }


    }

    /**
     * Two hex digits per byte, upper-cased first so lowercase input works: "fd" gives 15 << 4 | 13
     * = 0xFD. Null or empty input returns null, and an odd trailing digit is dropped.
     */
    private byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Returns the digit's position in "0123456789ABCDEF"; any other character gives indexOf's -1.
     */
    private byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    @Override
    public void evCharacteristicRead(BluetoothDeviceDef deviceDef, BluetoothGattCharacteristic characteristic) {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.logGGQ("evCharacteristicRead");
            }
        });

    }

    @Override
    public byte[] evGattWriteAccept(UUID uuid) {
        LogUtils.logGGQ("evGattWriteAccept----uuid:" + uuid.toString());
        return (SampleGattAttributes.UUID_LF_TZC_WRITE.equals(uuid) ? initInfo() :
                (SampleGattAttributes.UUID_TZTZC_WRITE.equals(uuid) ? new byte[]{(byte) 0xf1, 3, 48} : null));
    }

    /**
     * Created on the main thread with no explicit Looper, so messages are handled there; the scan
     * and GATT callbacks post here to change the UI and connect.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case EVENT_VIEW_CONNECTING:
                    BluetoothDevice dv = (BluetoothDevice) msg.obj;
                    mBluetoothLeService.connect(dv);

                    break;
                // Shows the measuring dialog and locks the button; it is not cancelable by back
                // press, and chuliData dismisses it.
                case EVENT_VIEW_CONNECTED:
                    afsStart.setText("正在测量...");

                    dialog = new CircleDialog.Builder(BlueFatScaleActivity.this)
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(false)
                            .setTitle("提示:")
                            .setText("正在测量....")
                            .show();

                    afsStart.setClickable(false);

                    break;
                // After a disconnect the accepted list is cleared so the next scan can pick up a
                // device again, and the button offers a reconnect.
                case EVENT_VIEW_UNCONNECT:
                    mDeviceList.clear();
                    afsStart.setText("重新连接");
                    afsStart.setClickable(true);
                    break;
                case EVENT_CODE_DATA:

                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Enables measuring only if the user actually turned Bluetooth on; a refusal just
                // shows a toast and state stays false.
                if (mBluetoothLeService.getAdapter().isEnabled()) {
                    state = true;
                } else {
                    ToastUtils.showShort("请开启蓝牙！");
                }
                break;
        }
    }

    private void startMeasure() {
        mBluetoothLeService.startDiscovery();
    }

    /**
     * Builds the 8-byte profile frame: 0xFE, user number 1, sex, sport 0, height in cm, age, unit
     * 1, then a check byte.
     */
    private byte[] initInfo() {
        int number = 1;
        int sex = 1;
        // "男" gives 1, "女" gives 0, and any other value keeps the default 1.
        if (StringUtils.isEquals("男", mSex)) {
            sex = 1;
        } else if (StringUtils.isEquals("女", mSex)) {
            sex = 0;
        }
        int sport = 0;
        int height = Integer.parseInt(mHeight);
        int age = Integer.parseInt(mAge);
        int unit = 1;

        byte[] info = new byte[8];
        info[0] = (byte) 0xFE;
        info[1] = (byte) number;
        info[2] = (byte) sex;
        info[3] = (byte) sport;
        info[4] = (byte) height;
        info[5] = (byte) age;
        info[6] = (byte) unit;
        // 第1到第6字节的异或校验
        byte check = 0x00;
        for (int i = 1; i < 7; i++) {
            check = (byte) (info[i] ^ check);
        }
        LogUtils.logGGQ("check:" + check);
        info[7] = check;

        return info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.afs_start:
                LogUtils.logGGQ("state：" + state);
                // Discovery starts only after initializeBluetooth or onActivityResult has set
                // state; until then only a wait message is shown.
                if (state) {
                    startMeasure();
                    LogUtils.logGGQ("正常");
                    ToastUtils.showShort("请检测体脂称和收手机的蓝牙是否开启！");
                    afsStart.setClickable(true);
                    LogUtils.logGGQ("state  true" + state);
                } else {
                    ToastUtils.showShort("蓝牙初始化中，请稍候！");
                    LogUtils.logGGQ("state else" + state);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown clears state and the device list, unregisters this listener before closing the
        // service so no callbacks reach the finished activity.
        super.onDestroy();
        state = false;
        mDeviceList.clear();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setEvent(null);
            mBluetoothLeService.close();
        }
        LogUtils.logGGQ("ondestory");
    }
}
