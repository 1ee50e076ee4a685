/*
 * Lets the user type a blood sugar value, checks it and posts it to the health endpoint. initTitle
 * sets the title, gets the shared preferences and limits the input to decimal numbers. initView
 * reads the stored user JSON to get the mobile number. initEvent wires the back and confirm
 * buttons. The confirm handler validates the text, shows a progress dialog and calls manuallHttp,
 * which reads the shared xuetang and phone fields. initView uses the mSPUtils that initTitle
 * assigns, so initTitle must run first.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueTangBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加血糖
 */

public class ManuallyTangActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.xutang_edittext)
    EditText xutangEdittext;
    @BindView(R.id.xuetang_add_yes)
    StateButton xuetangAddYes;
    private String data_id = "";
    private String user_id = "";
    private SPUtils mSPUtils;
    /**
     * Mobile number taken from the stored user in initView and sent as "mobile".
     */
    private String phone;
    /**
     * Trimmed input from the latest confirm click. manuallHttp sends this text exactly as typed,
     * not the parsed float.
     */
    private String xuetang;
    private XueTangBean.DataBean dataBean;

    @Override
    public int setLayout() {
        return R.layout.activity_manuallytang;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("添加血糖");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // Must be assigned before initView reads the user from it.
        mSPUtils = MyApplication.getSP();
        // There is no signed flag, so the number keyboard offers no minus sign.
        xutangEdittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);  //数字和小数点
        // One-shot task run after 998 ms on the Timer's own background thread, not the UI thread.
        // Cancelling inside run ends the timer after that single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) xutangEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
        }, 998);
    }

    @Override
    public void initView() {
        // Requires a user saved as JSON under this key, because phone comes from its mobile field.
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        phone = userData.getMobile();
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManuallyTangActivity.this.finish();
            }
        });
        xuetangAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in a field rather than a local because manuallHttp reads it afterwards.
                xuetang = xutangEdittext.getText().toString().toString().trim();
                // Empty text, unparsable text and out-of-range values all show the same toast and
                // send nothing.
                if (StringUtils.isEmpty(xuetang)) {
                    ToastUtils.showShort("你输入的血糖不是正常范围");
                    return;
                }
                float value;
                try {
                    value = Float.parseFloat(xuetang);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("你输入的血糖不是正常范围");
                    return;
                }
                // Range is 0 to 22 inclusive. For example, "22" passes, while "22.5" and "-1" are
                // rejected.
                if (value < 0 || value > 22) {
                    ToastUtils.showShort("你输入的血糖不是正常范围");
                    return;
                }
                // Every callback path below dismisses this dialog, whether it succeeds, fails or
                // gets an empty body.
                UIUtils.showCompressDialog(ManuallyTangActivity.this);
                manuallHttp();
            }
        });
    }

    /**
     * Builds the body
     * {"mobile":phone,"device_id":"30","item_type":"3","data":{"bloodsugar":xuetang,"bloodsugar_type":"0"}}
     * with every value as a string. For example, typing "5.60" sends "5.60".
     */
    public void manuallHttp() {
        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json1.put("bloodsugar", xuetang);
            json1.put("bloodsugar_type", "0");
            json2.put("mobile", phone);
            json2.put("device_id", "30");
            json2.put("item_type", "3");
            json2.put("data", json1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logGGQ("ffff" + json2.toString());
        // tag(this) lets the request be cancelled by this activity's tag. upString posts the JSON
        // text as the raw request body.
        OkGo.<String>post("https://api.example/mobile/health?a=addhealthitem")
                .tag(this)
                .upString(json2.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.logGGQ("第二个页面添加数据"+json.toString());
                        // An empty body counts as a data error, the same as a non-"0" status.
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(json)) {
                            XueTangBean mBean = JSON.parseObject(json, XueTangBean.class);
                            // Only status "0" closes the screen; any other status dismisses the dialog and shows an error.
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

                    // Called for a network or HTTP failure, which shows a different message than a
                    // bad response body.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
