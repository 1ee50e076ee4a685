/*
 * Reads one number from a decimal-input field and posts it to the health service as a "weight"
 * reading. initTitle sets the title and fetches the shared-preferences store, initView takes the
 * stored user's mobile number from that store, and initEvent wires the back area and the confirm
 * button. The click handler checks the text, shows a progress dialog and calls manuallHttp, which
 * builds the JSON body from the tizhong and phone fields. The activity finishes only when the
 * reply's status is "0", and each response path closes the dialog again.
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

public class ManuallyZhongActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.tizhong_edittext)
    EditText tizhongEdittext;
    /**
     * Trimmed text of the field at the last confirm click; manuallHttp reads it from this field,
     * so it must be set before the request is built.
     */
    private String tizhong;
    /**
     * Mobile number of the stored user, filled by initView and sent with each request.
     */
    private String phone;
    private SPUtils mSPUtils;
    @BindView(R.id.tizhong_add_yes)
    StateButton tizhongAddYes;

    @Override
    public int setLayout() {
        return R.layout.activity_manuallyzhong;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("添加体重");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // initView reads mSPUtils, which is assigned only here, so initTitle must run before
        // initView.
        mSPUtils = MyApplication.getSP();
        // Asks for a numeric keyboard that allows a decimal point.
        tizhongEdittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The task runs once, 998 ms later, on the Timer's background thread; cancelling inside
        // the task lets that thread end rather than idle.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) tizhongEdittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                timer.cancel();
            }
        }, 998);
    }

    @Override
    public void initView() {
        // Only the mobile number is kept from the User.DataEntity parsed out of the JSON stored
        // under this key.
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity data = JSON.parseObject(user, User.DataEntity.class);
        phone = data.getMobile();
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tizhongAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second toString returns the same String; trim strips surrounding spaces
                // before the emptiness check.
                tizhong = tizhongEdittext.getText().toString().toString().trim();
                if (StringUtils.isEmpty(tizhong)) {
                    ToastUtils.showShort("你输入的体重不是正常范围");
                } else {
                    try {
                        // Accepts 0 to 220 inclusive: "70.5" and "220" pass, while "220.1" or "-3"
                        // show the range toast and send nothing. The trimmed text, not the parsed
                        // float, is what gets sent.
                        if (Float.parseFloat(tizhong) < 0 || Float.parseFloat(tizhong) > 220) {
                            ToastUtils.showShort("你输入的体重不是正常范围");
                        } else {
                            // Each callback path in manuallHttp closes this dialog.
                            UIUtils.showCompressDialog(ManuallyZhongActivity.this);
                            manuallHttp();
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("你输入的体重不是正常范围");
                    }
                }
            }
        });

    }

    /**
     * Sends {mobile, device_id "1", item_type "1", data: {weight}}, with the ids as fixed strings.
     */
    public void manuallHttp() {
        JSONObject mData = new JSONObject();
        JSONObject mitemdata = new JSONObject();
        try {
            mData.put("weight", tizhong);
            mitemdata.put("mobile", phone);
            mitemdata.put("device_id", "1");
            mitemdata.put("item_type", "1");
            mitemdata.put("data", mData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logGGQ("body22" + mitemdata.toString());
        // tag(this) labels the request with the activity for tag-based cancelling in OkGo; the
        // JSON text is the raw body.
        OkGo.<String>post("http://health.example/mobile/health?a=addhealthitem")
                .tag(this)
                .upString(mitemdata.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        LogUtils.logGGQ("body" + data.toString());
                        // An empty body is handled like a failed status: the dialog closes, the
                        // data-error toast shows and the activity stays open.
                        if (!com.blankj.utilcode.util.StringUtils.isEmpty(data)) {
                            XueTangBean mBean = JSON.parseObject(data, XueTangBean.class);
                            // Only status "0" counts as success; a missing status fails equals and
                            // takes the error branch.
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

                    // Network or HTTP failures show http_error instead of the data-error toast.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
