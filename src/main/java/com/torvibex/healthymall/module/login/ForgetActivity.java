/*
 * Password-reset screen: the user enters a phone number, a new password and an SMS code. One
 * shared text watcher enables the submit button when all three fields hold text, and highlights
 * the code button when the phone field does. Requesting a code posts the phone number; on success
 * a 60-second countdown locks the code button and is kept so onDestroy can cancel it. Submitting
 * checks the fields in order, posts them, and on success saves the account with the new password,
 * opens the login screen and finishes. An eye icon toggles whether the password is shown, and
 * isCheck records which state a tap will switch to.
 */
package com.torvibex.healthymall.module.login;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.login.bean.Account;
import com.torvibex.healthymall.module.login.util.AccountUtil;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.EditTextWithDelete;
import com.torvibex.healthymall.widget.MyCountDownTimer;
import com.torvibex.healthymall.widget.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 找回密码
 */
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * The icon set as the left title view's background in initTitle.
     */
    @BindDrawable(R.drawable.icon_new_black)
    Drawable black;
    @BindView(R.id.title_tvl)
    TextView mTitleTvL;
    @BindView(R.id.edit_forget_account)
    EditTextWithDelete mEditAccount;
    @BindView(R.id.edit_forget_password)
    EditTextWithDelete mEditPassword;
    @BindView(R.id.edit_forget_code)
    EditTextWithDelete mEditCode;
    @BindView(R.id.iamge_forgetHidePwd)
    ImageView mImageHidePwd;
    @BindView(R.id.btn_forget_vercode)
    Button mVerBtn;
    @BindView(R.id.sbtn_forget)
    StateButton mStateButton;

    @Override
    public int setLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvL.setBackground(black);
    }

    @Override
    public void initView() {

    }


    @Override
    public void initEvent() {
        // isCheck starts false, so this first call masks the password and sets isCheck to true;
        // the first icon tap then shows it.
        setHidePwd(isCheck);

        // All three fields share one watcher, so a change in any of them rechecks both buttons.
        mEditAccount.addTextChangedListener(textWatcher);
        mEditPassword.addTextChangedListener(textWatcher);
        mEditCode.addTextChangedListener(textWatcher);

        mEditAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When a field loses focus, all of its compound drawables are removed.
                if (!hasFocus) {
                    mEditAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        mEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mEditPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    /**
     * Only afterTextChanged does work; it runs after each edit to any of the three fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            enableLoginBtn();
            enableCodeBtn();
        }
    };

    /**
     * Raw lengths are checked, not trimmed text, so a field holding only spaces still counts as
     * filled; httpForget later rejects it once trimmed.
     */
    private void enableLoginBtn() {
        mStateButton.setEnabled(mEditAccount.getText().length() != 0 && mEditPassword.getText().length() != 0
                &&mEditCode.getText().length()!=0);
    }

    /**
     * Only the background changes with the phone field; the button's clickability is left to the
     * countdown.
     */
    private void enableCodeBtn() {
        if (mEditAccount.getText().length() != 0) {
            mVerBtn.setBackground(UIUtils.getDrawable(R.drawable.shape_btn_vercode_pressed));
        } else {
            mVerBtn.setBackground(UIUtils.getDrawable(R.drawable.shape_btn_vercode_defaule));
        }
    }


    /**
     * true means the password is masked and the next toggle will show it; false means the reverse.
     */
    private boolean isCheck;

    /**
     * The latest countdown started by a successful code request, kept so it can be cancelled.
     */
    private MyCountDownTimer mCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating the code button after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.btn_forget_vercode, R.id.sbtn_forget, R.id.iamge_forgetHidePwd, R.id.title_tvl_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                // Opens the login screen without finishing this one.
                ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.btn_forget_vercode://获取验证码
                // Trimmed, so an input of only spaces counts as empty and shows the prompt.
                String codeAccount = mEditAccount.getText().toString().trim();
                if (!StringUtils.isEmpty(codeAccount)) {
                    httpCode(codeAccount);
                } else {
                    ToastUtils.showShort("请输入手机号");
                }
                break;
            case R.id.sbtn_forget:
                // No checks happen here; httpForget checks each value in turn.
                String account = mEditAccount.getText().toString().trim();
                String password = mEditPassword.getText().toString().trim();
                String code = mEditCode.getText().toString().trim();

                httpForget(account, password, code);
                break;
            case R.id.iamge_forgetHidePwd:
                setHidePwd(isCheck);
                break;
        }
    }

    //获取验证码
    private void httpCode(String account) {
        // The type value "6" is sent as given with the phone number.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("type", "6");

        JSONObject jsonObject = new JSONObject(params);
        String url = "http://sqyl.shop.example/mobile/user?a=sendmobile";
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .upJson(jsonObject);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    CommonBean mBean = JSON.parseObject(body, CommonBean.class);
                    // Status "0" starts the countdown; any other status shows the server's error
                    // text, if it has any.
                    if (StringUtils.equals(mBean.getStatus(), "0")) {
                        //开启计时功能
                        MyCountDownTimer mc = new MyCountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Set on every tick so the button stays unclickable for the whole
                                // countdown.
                                mVerBtn.setClickable(false);
                                mVerBtn.setText(millisUntilFinished / 1000
                                        + "秒后重发");
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the label is restored and taps are
                                // allowed again.
                                mVerBtn.setText(UIUtils.getString(R.string.text_get_vcode));
                                mVerBtn.setClickable(true);
                            }
                        };
                        mc.start();
                        mCountDownTimer = mc;
                        ToastUtils.showShort("发送验证码成功!");
                    } else {
                        String error = mBean.getError();
                        if (!StringUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);
                        }
                    }

                } else {
                    // An empty body is treated as bad data rather than a network error.
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures show the generic error string after the default
                // handling.
                ToastUtils.showShort(R.string.http_error);
            }
        });

    }

    //忘记密码
    private void httpForget(final String account, final String password, String code) {
        // Checks the phone number, then the password, then the code; only the first missing value
        // is reported and nothing is sent.
        if (!StringUtils.isEmpty(account)) {
            if (!StringUtils.isEmpty(password)) {
                if (!StringUtils.isEmpty(code)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", account);
                    params.put("passwd", password);
                    params.put("code", code);
                    JSONObject jsonObject = new JSONObject(params);
                    String url = "http://sqyl.shop.example/mobile/user?a=changepasswd";
                    PostRequest<String> request = OkGo.<String>post(url)
                            .tag(this)
                            .upJson(jsonObject);

                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            LogUtils.logGGQ("找回密码:" + body);
                            if (!StringUtils.isEmpty(body)) {
                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                    ToastUtils.showShort("找回密码成功!");

                                    //保存密码到本地
                                    Account mAccount = new Account(account, password);
                                    // Saves the phone number and new password to the app's shared
                                    // preferences through AccountUtil.
                                    AccountUtil.setAccount(MyApplication.getSP(), mAccount);

                                    // Only a successful reset leaves this screen, by opening login
                                    // and finishing.
                                    ActivityUtils.startActivity(ForgetActivity.this, LoginActivity.class);
                                    finish();
                                } else {
                                    String error = mCommonBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                        }
                    });

                } else {
                    ToastUtils.showShort("请输入验证码");
                }
            } else {
                ToastUtils.showShort("请输入密码");
            }
        } else {
            ToastUtils.showShort("请输入手机号");
        }
    }


    /**
     * Takes the current isCheck: true shows the password as plain text with the open-eye icon and
     * sets isCheck to false; false masks it and sets isCheck to true.
     */
    public void setHidePwd(boolean isHidePwd) {
        if (isHidePwd) {
            mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mImageHidePwd.setImageResource(R.drawable.passworld_yan);
            isCheck = false;
        } else {
            mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mImageHidePwd.setImageResource(R.drawable.passworld_eyeb);
            isCheck = true;
        }
        Editable etable = mEditPassword.getText();
        // Puts the cursor back at the end of the text after the input type changes, so typing
        // continues from there.
        Selection.setSelection(etable, etable.length());
    }

}
