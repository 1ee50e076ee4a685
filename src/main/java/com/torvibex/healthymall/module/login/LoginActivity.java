/*
 * Lets a user sign in with a phone number and password. initView pre-fills both fields from the
 * saved Account. initEvent hooks one TextWatcher to both fields so the login button is enabled
 * only while neither is empty. A click on that button posts the trimmed values as JSON to the
 * login endpoint. On a reply with status "0", the user data goes into shared preferences, the
 * account and password are saved for the next pre-fill, and the screen closes. Other replies show
 * the server's error or a generic message.
 */
package com.torvibex.healthymall.module.login;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.torvibex.healthymall.module.login.bean.Account;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.module.login.util.AccountUtil;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.widget.EditTextWithDelete;
import com.torvibex.healthymall.widget.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录：手机号与密码
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Loaded by the binding from icon_new_black and used in initTitle as the title view's
     * background.
     */
    @BindDrawable(R.drawable.icon_new_black)
    Drawable black;
    @BindView(R.id.title_tvl)
    TextView mTitleTvL;
    @BindView(R.id.edit_login_account)
    EditTextWithDelete mEditAccount;
    @BindView(R.id.edit_login_password)
    EditTextWithDelete mEditPassword;
    @BindView(R.id.sbtn_login)
    StateButton mStateButton;

    @Override
    public int setLayout() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvL.setBackground(black);
    }

    @Override
    public void initView() {
        //填入保存的账号密码
        Account mAccount = AccountUtil.getAccount(MyApplication.getSP());
        // Null when no account was saved; the fields then stay empty.
        if (mAccount != null) {
            mEditAccount.setText(mAccount.getAct());
            mEditPassword.setText(mAccount.getPwd());
        }
    }

    @Override
    public void initEvent() {
        mEditAccount.addTextChangedListener(textWatcher);
        mEditPassword.addTextChangedListener(textWatcher);
        // The watcher reacts only to edits made after it is added, so this call sets the button
        // for text already in the fields, such as a pre-filled account.
        enableLoginBtn();
    }

    /**
     * Shared by both input fields; only afterTextChanged acts, re-checking both fields on every
     * edit.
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
        }
    };

    private void enableLoginBtn() {
        // Checks the untrimmed length, so a field holding only spaces enables the button even
        // though httpLogin then receives "" for it.
        mStateButton.setEnabled(mEditAccount.getText().length() != 0 && mEditPassword.getText().length() != 0);
    }

    @OnClick({R.id.title_tvl_l, R.id.sbtn_login, R.id.text_login_forget})
    public void onClick(View view) {
        // The three ids match the views LoginActivity_ViewBinding routes here. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.sbtn_login:
                // Values are trimmed before sending, so " 138 " is sent and later saved as "138".
                httpLogin(mEditAccount.getText().toString().trim(), mEditPassword.getText().toString().trim());
                break;
            case R.id.text_login_forget:
                ActivityUtils.startActivity(this, ForgetActivity.class);
                break;
        }
    }

    //登录
    private void httpLogin(final String account, final String password) {
        // mobile and passwd are the request's field names. The map becomes a body like
        // {"mobile":"…","passwd":"…"}.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("passwd", password);
        JSONObject jsonObject = new JSONObject(params);
        // tag(this) marks the request with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>post("http://sqyl.shop.example/mobile/user?a=login")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("登录:" + body);
                        // An empty or null body is treated as a data error instead of being
                        // parsed.
                        if (!StringUtils.isEmpty(body)) {
                            User mUser = JSON.parseObject(body, User.class);
                            // Only status "0" counts as success. StringUtils.equals treats a null
                            // status as not equal, so it falls to the error branch.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                // Only the data part is stored, re-serialised as JSON under the
                                // user key; status and error are not kept.
                                MyApplication.getSP().put("com.torvibex.healthymall.user", JSON.toJSONString(mUser.getData()));
                                // The values saved are the trimmed values sent, which initView
                                // uses to pre-fill the next login.
                                AccountUtil.setAccount(MyApplication.getSP(), new Account(account, password));
                                ToastUtils.showShort("登录成功!");
                                finish();
                            } else if (!StringUtils.isEmpty(mUser.getError())) {
                                ToastUtils.showShort(mUser.getError());
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Covers network failures and failed requests; the user sees only the
                        // generic http_error text.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
