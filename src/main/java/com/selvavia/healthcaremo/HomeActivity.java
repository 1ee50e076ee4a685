/*
 * Shows the latest health readings as seven progress tiles and feeds them from two sources: a HID
 * receiver whose device events arrive as JSON on checkHandler, and a server query covering the
 * last 90 days. Device events become MSG_BROADCAST_SETPHYDATA broadcasts, and a connect event
 * opens HealthTestActivity at the tile index that matches the device. On each start the activity
 * first requires a login and a complete profile. Only then does initrecorddata fetch the records,
 * collapse them to one per day and store the lists in MainApplication. setRecordInfo reads those
 * shared lists back and sets each tile to the newest value.
 */
package com.selvavia.healthcaremo;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.pd.hid.DeviceType;
import com.pd.hid.HidMsg;
import com.rallalor.ext.data.CommonDefine;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.main.MainService;
import com.rallalor.ext.util.UserLogout;
import com.rallalor.main.BaseActivity;
import com.rallalor.ui.NotificationPlus;
import com.rallalor.ui.WidgetDialog;
import com.rallalor.util.ApplicationUpdate;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.SystemUtil;
import com.selvavia.fragment.FgProgressbar;
import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BloodSuger;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.Temperature;
import com.fendarex.healthcare.bean.Weight;
import com.fendarex.healthcare.utility.DeviceMsgCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callbacks of MainService, the progress tiles, application update and logout, but
 * only the service message, tile tap and click callbacks do any work here.
 */
public class HomeActivity extends BaseActivity implements MainService.EventMainService, View.OnClickListener, FgProgressbar.EventFrag, ApplicationUpdate.EventApplicationUpdate, UserLogout.OnUserLogoutListener {

    /**
     * 請求碼 用戶登錄
     */
    private final int REQUEST_LOGIN = 201;
    /**
     * 请求碼 修改個人信息
     */
    private final int REQUEST_CHANGE = 202;
    private final int REQUEST_INPUT_COMMENT = 203;
    /**
     * 請求碼 展示個人信息
     */
    private final int REQUEST_SHOWMYINFO = 204;
    /**
     * Used only to show the loader once a comment input returns RESULT_OK.
     */
    private WidgetDialog mWidgetDialog = null;



    /**
     * JSON信息
     */
    private String mJson = null;

    /**
     * True until the first record fetch is started. While it stays true, each onStart reruns the
     * profile check. Once it is false, onStart only redraws the tiles from data cached in
     * MainApplication.
     */
    private boolean mFlash = true;

    /**
     * Seven tiles, numbered 1 to 7 in their constructors. setRecordInfo fills them as 1 heart
     * rate, 2 high pressure, 3 low pressure, 4 temperature, 5 weight, 6 glucose and 7 fat rate,
     * and the same numbers are sent to HealthTestActivity.
     */
    private FgProgressbar fp1 = null;
    private FgProgressbar fp2 = null;
    private FgProgressbar fp3 = null;
    private FgProgressbar fp4 = null;
    private FgProgressbar fp5 = null;
    private FgProgressbar fp6 = null;
    private FgProgressbar fp7 = null;


    /**
     * HID receiver handle; the result of its Start call is kept in hardwareReady, where a negative
     * value means no receiver was found.
     */
    private HidMsg mHidMsg = null;
    private int hardwareReady = -1;

    /**
     * Receives device events from DeviceMsgCallback; a message with what 1 carries a JSON string
     * in obj.
     */
    private Handler checkHandler;

    /**
     * Scratch values used by the device branches in checkHandler, where readings build up across
     * several messages until the message that completes a set triggers a broadcast. value1 is
     * written by both the scale and fat meter branches, and intValue1 by both the fat meter and
     * blood pressure branches. Each keeps its last value between messages.
     */
    private float value1 = 0;
    private float value2 = 0;
    private float value3 = 0;
    private int intValue1 = 0;
    private int intValue2 = 0;
    private int intValue3 = 0;

    ApplicationUpdate mApplicationUpdate = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, so it directly follows super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);

        // Needs views from the layout, so it runs after setContentView.
        initializeBar();

        // Each tile gets its index and this activity as its EventFrag listener, and a tap on it
        // comes back as evFragResult(index).
        fp1 = new FgProgressbar(1, this);
        fp2 = new FgProgressbar(2, this);
        fp3 = new FgProgressbar(3, this);
        fp4 = new FgProgressbar(4, this);
        fp5 = new FgProgressbar(5, this);
        fp6 = new FgProgressbar(6, this);
        fp7 = new FgProgressbar(7, this);


        // BIND_AUTO_CREATE creates MainService if it is not running. mServiceConnection then
        // registers this activity as its listener, and onDestroy unbinds.
        bindService(new Intent(HomeActivity.this, MainService.class), mServiceConnection, BIND_AUTO_CREATE);
        mWidgetDialog = new WidgetDialog(HomeActivity.this);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // When the activity is recreated, the framework restores the fragments it had added, under
        // their tags. Old ONE1 to ONE7 instances are removed in the same transaction that adds the
        // new tiles, so the container ends up holding one set of seven.
        for (int i = 1; i <= 7; i++) {
            Fragment old = fm.findFragmentByTag("ONE" + i);
            if (old != null) {
                tx.remove(old);
            }
        }

        // All seven tiles go into the same container, added in index order.
        tx.add(R.id.fragment_container, fp1, "ONE1");
        tx.add(R.id.fragment_container, fp2, "ONE2");
        tx.add(R.id.fragment_container, fp3, "ONE3");
        tx.add(R.id.fragment_container, fp4, "ONE4");
        tx.add(R.id.fragment_container, fp5, "ONE5");
        tx.add(R.id.fragment_container, fp6, "ONE6");
        tx.add(R.id.fragment_container, fp7, "ONE7");
        tx.commit();

        // Created with the no-argument constructor, so it is bound to the thread running onCreate.
        // Its code can therefore start activities and send broadcasts directly.
        checkHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                MainApplication mainapp = (MainApplication) getApplication();
                switch (msg.what) {
                    // The JSON carries type (a numeric device code as a string), state (a
                    // DeviceMsgCallback state) and, depending on the device, value and data. If
                    // parsing throws, the trace is printed, type stays null and state stays 0.
                    case 1: {
                        DeviceType type = null;
                        JSONObject myJObj = null;
                        int state = 0;
                        try {
                            myJObj = new JSONObject(msg.obj.toString());
                            String data = myJObj.getString("type");
                            // DeviceType.T turns the parsed number into the enum used by the
                            // switch below and by startIntentByType.
                            type = DeviceType.T(Integer.parseInt(data));
                            state = myJObj.getInt("state");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A connect event first opens the test page for the device; each device
                        // branch below then treats the connect state as carrying no reading.
                        if (state == DeviceMsgCallback.DEVICE_CONNECTED) {
                            startIntentByType(type);
                        }

                        switch (type) {

                            // Scale: each SENDDATA or SENDFINALDATA message overwrites value1 with
                            // the latest weight, and nothing is sent while readings flow. The
                            // first message in any other state broadcasts value1 as the weight.
                            // For example, readings 70.2 then 70.4 leave value1 at 70.4, and that
                            // is the value the next non-data state sends.
                            case DTWeighingScale: {

                                try {
                                    if (state == DeviceMsgCallback.DEVICE_SENDDATA || state == DeviceMsgCallback.DEVICE_SENDFINALDATA) {
                                        double value = myJObj.getDouble("value");
                                        value1 = (float) value;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                // Connect and data states only wait; every other state sends the
                                // stored weight.
                                if (state == DeviceMsgCallback.DEVICE_CONNECTED || state == DeviceMsgCallback.DEVICE_SENDDATA || state == DeviceMsgCallback.DEVICE_SENDFINALDATA) {

                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction(CommonDefine.MSG_BROADCAST_SETPHYDATA);
                                    intent.putExtra("TYPE", CommonDefine.DEV_WEIGHT);
                                    intent.putExtra(CommonDefine.PS_WEIGHT, value1);
                                    sendBroadcast(intent);

                                }

                                break;
                            }
                            // Fat meter: the data key selects the slot, with fat going to value1,
                            // water to value2 and muscle to value3. Any other key is read as an
                            // int into intValue1 and completes the set, so all four values go out
                            // in one DEV_FAT broadcast. For example, messages fat 22.5, water
                            // 55.1, muscle 30.2 and then a level of 7 broadcast 22.5, 55.1, 30.2
                            // and 7.
                            case DTFatmeter: {
                                try {
                                    boolean sendData = false;
                                    // Connect messages are skipped here, so the data and value
                                    // keys are read only from other states.
                                    if (state != DeviceMsgCallback.DEVICE_CONNECTED) {
                                        String dataType = myJObj.getString("data");
                                        if (dataType.equals("fat")) {
                                            double value = myJObj.getDouble("value");
                                            value1 = (float) value;
                                        } else if (dataType.equals("water")) {
                                            double value = myJObj.getDouble("value");
                                            value2 = (float) value;
                                        } else if (dataType.equals("muscle")) {
                                            double value = myJObj.getDouble("value");
                                            value3 = (float) value;
                                        } else {
                                            intValue1 = myJObj.getInt("value");
                                            sendData = true;
                                        }
                                        if (sendData) {
                                            Intent intent = new Intent();
                                            intent.setAction(CommonDefine.MSG_BROADCAST_SETPHYDATA);
                                            intent.putExtra("TYPE", CommonDefine.DEV_FAT);
                                            intent.putExtra(CommonDefine.PS_FATRATE, value1);
                                            intent.putExtra(CommonDefine.PS_WATERRATE, value2);
                                            intent.putExtra(CommonDefine.PS_MUSCLEWEIGHT, value3);
                                            intent.putExtra(CommonDefine.PS_VISCERALFATLEVEL, intValue1);
                                            sendBroadcast(intent);
                                            // Leaves the device switch directly, which ends the
                                            // case just as the break after the catch does.
                                            break;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                            }
                            // Blood pressure: low goes to intValue1 and high to intValue2. Any
                            // other key is taken as heart rate into intValue3 and sends all three.
                            // So the low and high messages must come before the heart rate
                            // message, or the broadcast carries whatever low and high values were
                            // stored last.
                            case DTSphygmomanometer: {
                                try {
                                    boolean sendData = false;
                                    if (state != DeviceMsgCallback.DEVICE_CONNECTED) {
                                        String dataType = myJObj.getString("data");
                                        if (dataType.equals("low")) {
                                            intValue1 = myJObj.getInt("value");
                                        } else if (dataType.equals("high")) {
                                            intValue2 = myJObj.getInt("value");
                                        } else {
                                            intValue3 = myJObj.getInt("value");
                                            sendData = true;
                                        }
                                        if (sendData) {
                                            Intent intent = new Intent();
                                            intent.setAction(CommonDefine.MSG_BROADCAST_SETPHYDATA);
                                            intent.putExtra("TYPE", CommonDefine.DEV_BLOODPRESSURE);
                                            intent.putExtra(CommonDefine.PS_BLOODPRESSUREL, intValue1);
                                            intent.putExtra(CommonDefine.PS_BLOODPRESSUREH, intValue2);
                                            intent.putExtra(CommonDefine.PS_HEARTRATE, intValue3);
                                            sendBroadcast(intent);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                            }
                            // The glucometer sends a single value, so each non-connect message is
                            // broadcast at once with nothing stored between messages.
                            case DTGglucometer: {
                                try {

                                    if (state != DeviceMsgCallback.DEVICE_CONNECTED) {
                                        double value = myJObj.getDouble("value");

                                        float tem = (float) value;

                                        Intent intent = new Intent();
                                        intent.setAction(CommonDefine.MSG_BROADCAST_SETPHYDATA);
                                        intent.putExtra("TYPE", CommonDefine.DEV_BLOODGLUCOSE);
                                        intent.putExtra(CommonDefine.PS_BLOODGLUCOSE, tem);
                                        sendBroadcast(intent);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            // Same single-value flow as the glucometer, sent as DEV_TEMPERATURE.
                            case DTEarThermometer: {
                                try {
                                    if (state != DeviceMsgCallback.DEVICE_CONNECTED) {
                                        double value = myJObj.getDouble("value");
                                        float tem = (float) value;

                                        Intent intent = new Intent();
                                        intent.setAction(CommonDefine.MSG_BROADCAST_SETPHYDATA);
                                        intent.putExtra("TYPE", CommonDefine.DEV_TEMPERATURE);
                                        intent.putExtra(CommonDefine.PS_TEMPERATURE, tem);
                                        sendBroadcast(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                }
            }


        };

        mHidMsg = new HidMsg();
        // Start is passed this activity in both of its first two arguments, along with a
        // DeviceMsgCallback that reports to checkHandler. A negative result shows a "USB receiver
        // not found" toast, and no retry is made.
        hardwareReady = mHidMsg.Start(this, this, new DeviceMsgCallback(checkHandler));
        if (hardwareReady < 0) {
            Toast.makeText(this, "找不到usb接收器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按设备类型打开对应的测试页面
     */
    private void startIntentByType(DeviceType type) {
        // Maps each device to the tile index that setRecordInfo uses: blood pressure opens tile 1,
        // thermometer 4, scale 5, glucometer 6 and fat meter 7. Any other type keeps the default
        // of 1.
        int nIndex = 1;
        switch (type) {
            case DTSphygmomanometer:
                nIndex = 1;
                break;
            case DTEarThermometer:
                nIndex = 4;
                break;
            case DTWeighingScale:
                nIndex = 5;
                break;
            case DTGglucometer:
                nIndex = 6;
                break;
            case DTFatmeter:
                nIndex = 7;
                break;
        }
        // The data extra carries the tile index, the same key that evFragResult uses.
        Intent intent = new Intent(this, HealthTestActivity.class).putExtra("data", nIndex);
        // SINGLE_TOP reuses a HealthTestActivity that is already on top rather than stacking
        // another copy when connect events repeat.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void initializeView() {

    }

    private void initializeListView() {

    }

    /**
     * Title bar: the left button closes the screen through onClick, and the right button is
     * hidden.
     */
    private void initializeBar() {

        ((TextView) findViewById(R.id.ab_title)).setText(getString(R.string.record));
        findViewById(R.id.ab_left).setOnClickListener(HomeActivity.this);
        findViewById(R.id.ab_right).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        //判斷是否已經登錄
        if (!isLogin()) {
            Intent intent = new Intent(HomeActivity.this, UserLoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN);
        } else {

            if (mFlash) {

                // If the profile is incomplete, MyInfoActivity opens and mFlash stays true, so the
                // check repeats on each start until every field is filled.
                if (isNeedChangeMyInfo()) {
                    Intent intent = new Intent(HomeActivity.this, MyInfoActivity.class);
                    startActivityForResult(intent, REQUEST_SHOWMYINFO);
                } else {
                    // mFlash is cleared before the fetch, so later starts only redraw from
                    // MainApplication even if this fetch fails.
                    mFlash = false;
                    initrecorddata();
                }
            } else {
                // Redraws the tiles from the lists stored by an earlier fetch.
                setRecordInfo();
            }
        }
    }

    private boolean isNeedChangeMyInfo() {

        // Values are cast directly: Name and Birthday as String, and the other four as Integer
        // unboxed to int.
        Map<String, Object> map = getUser_2();


        String name = (String) map.get("Name");
        String birthday = (String) map.get("Birthday");
        int weight = (Integer) map.get("Weight");
        int height = (Integer) map.get("Height");
        int sexid = (Integer) map.get("Sex");
        int sportid = (Integer) map.get("Exercise");

        // Fields are checked in a fixed order and the first unfilled one wins, so only one toast
        // shows; an empty string or a zero counts as unfilled. For example, Weight 0 together with
        // Sex 0 shows only the weight message.
        boolean isNeed = false;
        if (name.length() == 0) {
            isNeed = true;
            Toast.makeText(HomeActivity.this, "姓名必须填写", Toast.LENGTH_SHORT).show();
        } else if (birthday.length() == 0) {
            Toast.makeText(HomeActivity.this, "生日必须填写", Toast.LENGTH_SHORT).show();
            isNeed = true;
        } else if (weight == 0) {
            Toast.makeText(HomeActivity.this, "体重必须填写", Toast.LENGTH_SHORT).show();
            isNeed = true;
        } else if (height == 0) {
            Toast.makeText(HomeActivity.this, "身高必须填写", Toast.LENGTH_SHORT).show();
            isNeed = true;
        } else if (sexid == 0) {
            Toast.makeText(HomeActivity.this, "性别必须填写", Toast.LENGTH_SHORT).show();
            isNeed = true;
        } else if (sportid == 0) {
            Toast.makeText(HomeActivity.this, "运动量必须填写", Toast.LENGTH_SHORT).show();
            isNeed = true;
        }


        return isNeed;
    }

    private void initrecorddata() {
        // The query window runs from 90 days before now up to now. Both ends use yyyy-MM-dd
        // HH:mm:ss and are URL-encoded, because the space and colons cannot go raw into a query
        // string. If UTF-8 encoding throws, the method returns without sending a request.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date endDate = new Date();

        Calendar ca = Calendar.getInstance();

        String end = null, start = null;
        try {
            // The end string is formatted before the Calendar step, because endDate is then reused
            // to hold the start.
            end = URLEncoder.encode(format.format(endDate), "utf-8");

            ca.setTime(endDate);
            // Subtracting 90 from DAY_OF_YEAR lets Calendar roll back across month and year
            // boundaries.
            ca.add(Calendar.DAY_OF_YEAR, -90);
            endDate = ca.getTime();

            start = URLEncoder.encode(format.format(endDate), "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }


        Map<String, Object> map = getUser_2();
        // Sid identifies the user, and type=all asks for every record kind in one response
        // starting at offset 0. The request is a GET with headers from getHTTPHeader and no body.
        String url = String.format("http://records.example:8080/v1/physicalsign/query2?sid=%s&type=all&startdate=%s&enddate=%s&offset=0", map.get("Sid"), start, end);


        IndependentTaskMethodJson data = new IndependentTaskMethodJson(url, null, getHTTPHeader(), null, IndependentTaskBuilder.emMethod.GET);

        // IndependentTask runs the request. MessageTaskChange receives the raw result, and
        // whatever it returns is handed to MessageTaskPostExecute.
        new IndependentTask(new IndependentTask.EventMessageTask() {
            @Override
            public Object MessageTaskChange(long code, String result, String session, String error) {

                // When resultbaserespose rejects the result or error, null is returned, so
                // MessageTaskPostExecute stores nothing and returns false.
                if (!JSONAnalyser.resultbaserespose(result, error)) {
                    return null;
                }

                return result;
            }

            @Override
            public boolean MessageTaskPostExecute(Object objResult) {

                if (objResult == null) {

                    return false;
                } else {

                    MainApplication mainapp = (MainApplication) getApplication();

                    String strret = (String) objResult;


                    try {
                        // Expected shape: BaseResponse with Ret and Err, and a Result array whose
                        // entries each hold Type, Tendency, Advice and a PhysicalSigns array of
                        // items with Time and Data.
                        JSONObject jsonObj = new JSONObject(strret);
                        JSONObject retObj = jsonObj.getJSONObject("BaseResponse");
                        if (retObj != null) {

                            int res = retObj.getInt("Ret");

                            // Ret 0 means success; any other value shows the server's Err text as
                            // a toast.
                            if (res == 0) {

                                // Raw lists, one per record kind, filled in server order and later
                                // collapsed to one entry per day.
                                List<Weight> weis = new ArrayList<Weight>();
                                List<Weight> weis2 = new ArrayList<Weight>();
                                List<Temperature> temps = new ArrayList<Temperature>();
                                List<BloodPressure> pressures = new ArrayList<BloodPressure>();
                                List<BloodPressure> heartBeats = new ArrayList<BloodPressure>();
                                List<BloodSuger> sugers = new ArrayList<BloodSuger>();
                                List<BodyFat> fats = new ArrayList<BodyFat>();
                                List<BodyFat> waters = new ArrayList<BodyFat>();
                                List<BodyFat> muscles = new ArrayList<BodyFat>();
                                List<BodyFat> levels = new ArrayList<BodyFat>();

                                JSONArray jsdatas = jsonObj.getJSONArray("Result");
                                for (int j = 0; j < jsdatas.length(); j++) {

                                    JSONObject jstype = jsdatas.getJSONObject(j);
                                    String type = jstype.getString("Type");

                                    // getTypeIndex maps the Type string to an index. A result of
                                    // -1 skips the whole entry, including its trend and advice.
                                    int index = mainapp.getTypeIndex(type);


                                    if (index != -1) {

                                        String tendency = jstype.getString("Tendency");
                                        String advice = jstype.getString("Advice");

                                        // Trend and advice go into MainApplication slots. Index 6
                                        // uses slot 1, indexes 2 to 5 use the slot of the same
                                        // number, and indexes 1 and 7 to 10 store none.
                                        switch (index) {

                                            case 6: {
                                                mainapp.setTrend(1, tendency);
                                                mainapp.setAdvice(1, advice);

                                                break;
                                            }

                                            case 2: {
                                                mainapp.setTrend(2, tendency);
                                                mainapp.setAdvice(2, advice);

                                                break;
                                            }
                                            case 3: {
                                                mainapp.setTrend(3, tendency);
                                                mainapp.setAdvice(3, advice);

                                                break;
                                            }
                                            case 4: {
                                                mainapp.setTrend(4, tendency);
                                                mainapp.setAdvice(4, advice);

                                                break;
                                            }
                                            case 5: {
                                                mainapp.setTrend(5, tendency);
                                                mainapp.setAdvice(5, advice);

                                                break;
                                            }
                                        }

                                        // Each entry's PhysicalSigns are parsed under the same
                                        // index, so all items in one array become the same record
                                        // kind.
                                        JSONArray jsdatas1 = jstype.getJSONArray("PhysicalSigns");
                                        for (int i = 0; i < jsdatas1.length(); i++) {
                                            JSONObject jstype1 = jsdatas1.getJSONObject(i);
                                            // Time is parsed as yyyy-MM-dd only, so every record
                                            // of one day gets that day's midnight. If parsing
                                            // fails, date stays null and the record is still
                                            // built.
                                            SimpleDateFormat format = new SimpleDateFormat(
                                                    "yyyy-MM-dd");
                                            Date date = null;

                                            String time = jstype1.getString("Time");
                                            try {
                                                date = format.parse(time);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }


                                            // Data is itself a JSON string and is parsed a second
                                            // time. A null or absent numeric field becomes 0,
                                            // except Degree and FatLevel, whose absence throws and
                                            // drops only that record.
                                            try {
                                                switch (index) {
                                                    case 1: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        double value = 0;
                                                        if (json.isNull("Weight") == true) {
                                                            value = 0;
                                                        } else {
                                                            value = json.getDouble("Weight");
                                                        }

                                                        Weight wei = new Weight(date, (float) value);
                                                        weis.add(wei);

                                                        break;
                                                    }

                                                    case 2: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        int valueL, valueH, valueR;

                                                        if (json.isNull("Low") == true) {
                                                            valueL = 0;
                                                        } else {
                                                            valueL = json.getInt("Low");
                                                        }

                                                        if (json.isNull("High") == true) {
                                                            valueH = 0;
                                                        } else {
                                                            valueH = json.getInt("High");
                                                        }

                                                        valueR = 0;


                                                        // Blood pressure records carry no heart rate here.
                                                        // Index 7 records supply it as separate
                                                        // BloodPressure entries that are merged in later.
                                                        BloodPressure pres = new BloodPressure(date, valueL, valueH, valueR);
                                                        pressures.add(pres);
                                                        break;
                                                    }
                                                    case 3: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        double value;

                                                        value = json.getDouble("Degree");

                                                        BloodSuger suger = new BloodSuger((float) value, date);
                                                        sugers.add(suger);

                                                        break;
                                                    }

                                                    case 4: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        double value;

                                                        value = json.getDouble("Degree");

                                                        Temperature temp = new Temperature((float) value, date);
                                                        temps.add(temp);

                                                        break;
                                                    }
                                                    case 5: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        float fat = 0;
                                                        if (json.isNull("Rate")) {
                                                        } else {
                                                            fat = (float) json.getDouble("Rate");
                                                        }

                                                        // Each body fat metric arrives as its own record
                                                        // kind, so each BodyFat sets only its own field. The
                                                        // merge below combines the metrics per day.
                                                        BodyFat bdFat = new BodyFat(fat, 0, 0, 0, date);
                                                        fats.add(bdFat);

                                                        break;
                                                    }

                                                    case 7: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);


                                                        int heart = 0;
                                                        if (json.isNull("Rate")) {
                                                            heart = 0;
                                                        } else {
                                                            heart = json.getInt("Rate");
                                                        }


                                                        BloodPressure pres = new BloodPressure(date, 0, 0, heart);
                                                        heartBeats.add(pres);
                                                        break;
                                                    }
                                                    case 8: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        float water = 0;
                                                        if (json.isNull("Rate")) {
                                                        } else {
                                                            water = (float) json.getDouble("Rate");
                                                        }

                                                        BodyFat bdFat = new BodyFat(0, water, 0, 0, date);
                                                        waters.add(bdFat);

                                                        break;
                                                    }
                                                    case 9: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        float muscle = 0;
                                                        if (json.isNull("Weight")) {
                                                        } else {
                                                            muscle = (float) json.getDouble("Weight");
                                                        }

                                                        BodyFat bdFat = new BodyFat(0, 0, muscle, 0, date);
                                                        muscles.add(bdFat);

                                                        break;
                                                    }
                                                    case 10: {
                                                        String strvalue = jstype1.getString("Data");
                                                        JSONObject json = new JSONObject(strvalue);
                                                        int level = 0;
                                                        level = json.getInt("FatLevel");
                                                        BodyFat bdFat = new BodyFat(0, 0, 0, level, date);
                                                        levels.add(bdFat);

                                                        break;
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                // 数据格式有误时跳过该条记录
                                            }
                                        }

                                    }
                                }

                                // Collapses the list to one reading per day. It walks from the end
                                // and keeps an entry only when its yyyyMMdd differs from the last
                                // kept day, inserting at the front so order is kept. baseTime is
                                // tomorrow, so the final entry is kept whenever it is dated before
                                // tomorrow. For example, days 1, 2, 2 in that order keep the first
                                // and the last entry. Only neighbouring entries are compared, so
                                // the input must be grouped by day.
                                List<Weight> weisNest = new ArrayList<Weight>();
                                Calendar cdr = Calendar.getInstance();
                                cdr.add(Calendar.DAY_OF_YEAR, 1);
                                SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
                                String time = fmt.format(cdr.getTime());
                                String baseTime = time;
                                for (int i = weis.size() - 1; i >= 0; i--) {
                                    Weight wei = weis.get(i);
                                    String cur = fmt.format(wei.getDate());
                                    if (!cur.equals(time)) {
                                        weisNest.add(0, wei);
                                        time = cur;
                                    }

                                }
                                mainapp.setWeis(weisNest);

                                // The same daily collapse as for weights; time is reset to
                                // baseTime before each list.
                                List<Temperature> tempNest = new ArrayList<Temperature>();
                                time = baseTime;
                                for (int i = temps.size() - 1; i >= 0; i--) {
                                    Temperature temp = temps.get(i);
                                    String cur = fmt.format(temp.getDate());
                                    if (!cur.equals(time)) {
                                        tempNest.add(0, temp);
                                        time = cur;
                                    }

                                }
                                mainapp.setTemps(tempNest);

                                List<BloodSuger> sugerNest = new ArrayList<BloodSuger>();
                                time = baseTime;
                                for (int i = sugers.size() - 1; i >= 0; i--) {
                                    BloodSuger suger = sugers.get(i);
                                    String cur = fmt.format(suger.getDate());
                                    if (!cur.equals(time)) {
                                        sugerNest.add(0, suger);
                                        time = cur;
                                    }

                                }
                                mainapp.setSugers(sugerNest);

                                // Blood pressure is collapsed the same way and becomes the base
                                // list that heart rates merge into.
                                List<BloodPressure> presNest = new ArrayList<BloodPressure>();
                                time = baseTime;
                                for (int i = pressures.size() - 1; i >= 0; i--) {
                                    BloodPressure pres = pressures.get(i);
                                    String cur = fmt.format(pres.getDate());
                                    if (!cur.equals(time)) {
                                        presNest.add(0, pres);
                                        time = cur;
                                    }
                                }

                                // Heart rates are collapsed the same way but merged into presNest.
                                // Each kept entry's day, with the time set to 00:00:00, is
                                // compared with each pressure day in turn. If the heart rate's day
                                // comes earlier, the entry is inserted before that pressure. If it
                                // is the same day, its heart beat is copied into the existing
                                // entry. If it is later than every pressure day, the entry is
                                // appended. For example, pressures on days 3 and 5 with heart
                                // rates on days 4 and 5 give day 3, then a heart-only day 4, then
                                // day 5 with both.
                                time = baseTime;
                                for (int i = heartBeats.size() - 1; i >= 0; i--) {
                                    BloodPressure pres = heartBeats.get(i);
                                    String cur = fmt.format(pres.getDate());
                                    if (!cur.equals(time)) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(pres.getDate());
                                        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                        int j = 0;
                                        for (; j < presNest.size(); j++) {
                                            Calendar temp = Calendar.getInstance();
                                            temp.setTime(presNest.get(j).getDate());
                                            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                            if (cal.before(temp) == true) {
                                                presNest.add(j, pres);
                                                break;
                                            } else if (cal.equals(temp)) {
                                                presNest.get(j).setHeartBeat(pres.getHeartBeat());
                                                break;
                                            }
                                        }
                                        if (j == presNest.size()) {
                                            presNest.add(pres);
                                        }
                                        time = cur;
                                    }
                                }

                                // Stored after the merge, so tiles 1, 2 and 3 all read from this
                                // one list.
                                mainapp.setPressures(presNest);


                                // Fat rates form the base daily list. Water, muscle and fat level
                                // are then merged in with the same insert-or-update scan, so each
                                // BodyFat ends up holding every metric recorded for its day, and 0
                                // for any that were not recorded.
                                List<BodyFat> fatNest = new ArrayList<BodyFat>();
                                time = baseTime;
                                for (int i = fats.size() - 1; i >= 0; i--) {
                                    BodyFat fat = fats.get(i);
                                    String cur = fmt.format(fat.getDate());
                                    if (!cur.equals(time)) {
                                        fatNest.add(0, fat);
                                        time = cur;
                                    }
                                }

                                time = baseTime;
                                for (int i = waters.size() - 1; i >= 0; i--) {
                                    BodyFat fat = waters.get(i);
                                    String cur = fmt.format(fat.getDate());
                                    if (!cur.equals(time)) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(fat.getDate());
                                        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                        int j = 0;
                                        for (; j < fatNest.size(); j++) {
                                            Calendar temp = Calendar.getInstance();
                                            temp.setTime(fatNest.get(j).getDate());
                                            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                            if (cal.before(temp) == true) {
                                                fatNest.add(j, fat);
                                                break;
                                            } else if (cal.equals(temp)) {
                                                fatNest.get(j).setWater(fat.getWater());
                                                break;
                                            }
                                        }
                                        if (j == fatNest.size()) {
                                            fatNest.add(fat);
                                        }

                                        time = cur;
                                    }
                                }

                                time = baseTime;
                                for (int i = muscles.size() - 1; i >= 0; i--) {
                                    BodyFat fat = muscles.get(i);
                                    String cur = fmt.format(fat.getDate());
                                    if (!cur.equals(time)) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(fat.getDate());
                                        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                        int j = 0;
                                        for (; j < fatNest.size(); j++) {
                                            Calendar temp = Calendar.getInstance();
                                            temp.setTime(fatNest.get(j).getDate());
                                            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                            if (cal.before(temp) == true) {
                                                fatNest.add(j, fat);
                                                break;
                                            } else if (cal.equals(temp)) {
                                                fatNest.get(j).setMuscle(fat.getMuscle());
                                                break;
                                            }
                                        }
                                        if (j == fatNest.size()) {
                                            fatNest.add(fat);
                                        }

                                        time = cur;
                                    }
                                }

                                time = baseTime;
                                for (int i = levels.size() - 1; i >= 0; i--) {
                                    BodyFat fat = levels.get(i);
                                    String cur = fmt.format(fat.getDate());
                                    if (!cur.equals(time)) {
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(fat.getDate());
                                        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                        int j = 0;
                                        for (; j < fatNest.size(); j++) {
                                            Calendar temp = Calendar.getInstance();
                                            temp.setTime(fatNest.get(j).getDate());
                                            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                                            if (cal.before(temp) == true) {
                                                fatNest.add(j, fat);
                                                break;
                                            } else if (cal.equals(temp)) {
                                                fatNest.get(j).setFatDegree(fat.getFatDegree());
                                                break;
                                            }
                                        }
                                        if (j == fatNest.size()) {
                                            fatNest.add(fat);
                                        }


                                        time = cur;
                                    }
                                }
                                mainapp.setFats(fatNest);


                                // The tiles refresh only after a successful response, once every
                                // list has been stored.
                                setRecordInfo();
                            } else {
                                String strerr = retObj.getString("Err");
                                Toast.makeText(mainapp.getApplicationContext(), strerr, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String strerr = jsonObj.getString("返回结果为空");
                            Toast.makeText(mainapp.getApplicationContext(), strerr, Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();

                        // A JSON error in the outer structure stops the parse and shows its
                        // message. Trends, advice and lists stored before the error are not
                        // cleared.
                        Toast.makeText(mainapp.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                // Returns true once a non-null result has been handled, whether or not parsing
                // succeeded.
                return true;
            }
        }, data);
    }

    /**
     * Reads the shared lists from MainApplication and takes the last element of each as the
     * newest, since the daily lists keep server order. A null or empty list sets its tiles to 0
     * with no unit.
     */
    public void setRecordInfo() {


        MainApplication mainapp = (MainApplication) getApplication();

        List<Weight> weis = mainapp.getWeis();

        List<BloodPressure> pressures = mainapp.getPressures();
        if (pressures != null && pressures.size() > 0) {
            // All three blood pressure tiles read the same last entry. So if the newest day has
            // only a heart rate, the high and low tiles show 0.
            fp1.setCurprogress(pressures.get(pressures.size() - 1).getHeartBeat(), "BPM");
            fp2.setCurprogress(pressures.get(pressures.size() - 1).getHigh(), "mmHg");
            fp3.setCurprogress(pressures.get(pressures.size() - 1).getLow(), "mmHg");
        } else {
            fp1.setCurprogress(0, "");
            fp2.setCurprogress(0, "");
            fp3.setCurprogress(0, "");
        }

        List<Temperature> temps = mainapp.getTemps();
        if (temps != null && temps.size() > 0) {
            fp4.setCurprogress(temps.get(temps.size() - 1).getDegree(), "℃");
        } else {
            fp4.setCurprogress(0, "");
        }

        if (weis != null && weis.size() > 0) {
            fp5.setCurprogress(weis.get(weis.size() - 1).getWeight(), "kg");
        } else {
            fp5.setCurprogress(0, "");
        }

        List<BloodSuger> sugerList = mainapp.getSugers();
        if (sugerList != null && sugerList.size() > 0) {
            fp6.setCurprogress(sugerList.get(sugerList.size() - 1).getDegree(), "mmol/L");
        } else {
            fp6.setCurprogress(0, "");
        }

        List<BodyFat> fats = mainapp.getFats();
        if (fats != null && fats.size() > 0) {
            // Shows only the fat rate of the newest day, which is 0 when that day had only water,
            // muscle or level records.
            fp7.setCurprogress(fats.get(fats.size() - 1).getFat(), "%");
        } else {
            fp7.setCurprogress(0, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(mServiceConnection);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings: {
                // Finishes this screen and then calls shutdown on the application.
                finish();
                ((MainApplication) HomeActivity.this.getApplication()).shutdown();
                break;
            }

        }
        return false;
    }

    /**
     * The binder is cast to MainService.SMsgBinder, and connecting only registers this activity as
     * the service listener; a disconnect does nothing.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MainService.SMsgBinder sMsg = (MainService.SMsgBinder) service;
            sMsg.setServiceListener(HomeActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void evServiceMassage(int nWhat, int nL) {
        // Only what 0 with nL -1 is handled, showing the network error toast; other codes are
        // ignored.
        switch (nWhat) {
            case 0: {
                if (nL == -1) {
                    Toast.makeText(this, getString(R.string.pub_e_network), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    public void evServiceNotification(NotificationPlus messageManager, Map<String, Object> notificationData) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void onInstall() {

    }

    @Override
    public void evUserLogoutState(boolean isSuccess) {

    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that comes too soon after the previous one, as judged by
        // SystemUtil.isFastDoubleClick.
        if (SystemUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ab_left: {
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login and profile results need no handling here, because onStart runs again on return
        // and rechecks both. Only REQUEST_INPUT_COMMENT with RESULT_OK shows the loader dialog.
        switch (requestCode) {
            case REQUEST_INPUT_COMMENT: {
                if (resultCode == Activity.RESULT_OK) {
                    mWidgetDialog.LoaderDialog();
                }
                break;
            }
        }
    }

    @Override
    public void evFragResult(int index) {
        // Opens the test page for the tapped tile's index without SINGLE_TOP, unlike
        // startIntentByType.
        startActivity(new Intent(this, HealthTestActivity.class).putExtra("data", index));
    }
}
