/*
 * Shows a change-password screen with the logged-in user's masked mobile number, a new-password
 * field with a show/hide toggle, and a confirm button. On confirm, a password of 6 to 16
 * characters is sent by POST. A status of "0" starts a chain of two logout GET requests, and only
 * when the last one also returns "0" are the stored login flag and user record cleared and the
 * login screen opened. A progress dialog opened before the POST stays up across the whole chain
 * and is dismissed on each failure path. The isCheck flag, shared by initView and the toggle
 * branch of onClick, decides how the password field is shown.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity {


    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.my_newzhanghao)
    TextView myNewzhanghao;
    @BindView(R.id.myname_yes)
    StateButton mynameYes;
    @BindView(R.id.my_newpassworld)
    EditText myNewpassworld;
    @BindView(R.id.my_newpassworld_image)
    ImageView myNewpassworldImage;
    @BindView(R.id.mmy_newpassworld_imageItem)
    LinearLayout mmy_newpassworld_imageItem;
    @BindView(R.id.updatepassworld_layout)
    RelativeLayout updatepassworldLayout;
    /**
     * Masked mobile number shown on screen; it is only written in initTitle.
     */
    private String phone;
    private SPUtils mSPUtils;


    @Override
    public int setLayout() {
        return R.layout.activity_updatepassworld;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("修改密码");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        mSPUtils = MyApplication.getSP();
        // Assumes a user record is saved under this key with a mobile number set. fastjson parses
        // it into User.DataEntity.
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
        phone = userData.getMobile();
        // Keeps characters 0–2 and 7–10 and masks the middle, so 12345678901 is shown as
        // 123****8901. A number shorter than 11 characters makes substring throw.
        phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        myNewzhanghao.setText(phone);
    }

    @Override
    public void initView() {

        // Runs while isCheck still holds its initial false, so the field starts as a masked
        // password with the passworld_yan icon.
        if (isCheck) {
            //显示密码
            myNewpassworld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏密码
            myNewpassworld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            myNewpassworldImage.setImageResource(R.drawable.passworld_yan);
        }
    }

    @Override
    public void initEvent() {

    }


    /**
     * One handler serves five views. ButterKnife routes each tap here through a debouncing
     * listener, and the switch picks the branch by view id.
     */
    @OnClick({R.id.title_tvl_l, R.id.my_newpassworld, R.id.myname_yes, R.id.mmy_newpassworld_imageItem, R.id.updatepassworld_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            // Tapping the background layout hides the soft keyboard, using the tapped view's
            // window token.
            case R.id.updatepassworld_layout:
                InputMethodManager inputManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            // Tapping the field makes its cursor visible again after the toggle has hidden it.
            case R.id.my_newpassworld:
                myNewpassworld.setCursorVisible(true);
                break;
            // The eye toggle hides the keyboard and the cursor, then flips isCheck. When the flag
            // is true, the text becomes visible with the passworld_eyeb icon and the flag goes
            // false. Otherwise the field is masked with passworld_yan and the flag goes true.
            // Starting from false, the first tap keeps the field masked and the second reveals it.
            case R.id.mmy_newpassworld_imageItem:
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                myNewpassworld.setCursorVisible(false);
                if (isCheck) {
                    //显示密码
                    myNewpassworld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    myNewpassworldImage.setImageResource(R.drawable.passworld_eyeb);
                    isCheck = false;
                } else {
                    //隐藏密码
                    myNewpassworld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isCheck = true;
                    myNewpassworldImage.setImageResource(R.drawable.passworld_yan);
                }
                break;


            case R.id.myname_yes:

                // Trims before measuring, so surrounding spaces neither count toward the length
                // nor get sent.
                String passworld = myNewpassworld.getText().toString().trim();
                // Both sides of the non-short-circuit | are evaluated. Lengths 6 through 16 pass,
                // so "abc12" (5) shows the 6–16 toast while "abc123" (6) is sent.
                boolean isBadLength = passworld.length() < 6 | passworld.length() > 16;
                if (isBadLength) {
                    ToastUtils.showShort("密码6-16位");
                } else {
                    httpUpdatePassworld(passworld);
                }
        }
    }

    /**
     * Opens the progress dialog, then posts {"passwd": passwd} as a JSON body, tagged with this
     * activity. On status "0" the dialog is left open and logoutUser takes over. A non-"0" status,
     * an empty body or a network error each shows a toast and dismisses the dialog.
     */
    private void httpUpdatePassworld(String passwd) {
        UIUtils.showCompressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("passwd", passwd);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://api.shop.example/mobile/user?a=uppasswd&passwd=").tag(this).upJson(jsonObject).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    UserBean mUser = JSON.parseObject(body, UserBean.class);
                    if (StringUtils.equals(mUser.getStatus(), "0")) {
                        logoutUser();
                    } else {
                        ToastUtils.showShort("请填入正确的密码");
                        UIUtils.dismissCompressDialog();
                    }
                } else {
                    ToastUtils.showShort(R.string.http_data_error);
                    UIUtils.dismissCompressDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
                UIUtils.dismissCompressDialog();

            }
        });

    }

    /**
     * Second step, reached only after the password change succeeds: a GET that ends the user
     * session. Status "0" hands on to logoutMall without closing the dialog. Any other status or
     * an empty body just dismisses the dialog with no message, and a network error also shows the
     * http_error toast.
     */
    private void logoutUser() {
        OkGo.<String>get("http://api.shop.example/mobile/user?a=logout")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean userbean = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(userbean.getStatus(), "0")) {
                                logoutMall();
                                return;
                            }
                        }
                        UIUtils.dismissCompressDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                    }
                });
    }

    /**
     * Last step. On status "0" it clears the "login" flag in the default SPUtils store and empties
     * the user record in MyApplication.getSP(), the store initTitle reads from. It then opens
     * LoginActivity and finishes this screen. A non-"0" status shows the "请先登录" (please log in
     * first) toast. The dismiss after the if runs on every success path, including the one that
     * has already dismissed the dialog.
     */
    private void logoutMall() {
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=logout")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean userbean = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(userbean.getStatus(), "0")) {
                                SPUtils.getInstance().put("login", false);
                                MyApplication.getSP().put("com.torvibex.healthymall.user", "");
                                UIUtils.dismissCompressDialog();
                                ActivityUtils.startActivity(UpdatePasswordActivity.this, LoginActivity.class);
                                finish();
                            } else {
                                ToastUtils.showShort("请先登录");
                            }
                        }
                        UIUtils.dismissCompressDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                    }
                });
    }

    private void saveUser(User.DataEntity data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the onClick listeners through
        // UpdatePasswordActivity_ViewBinding.
        ButterKnife.bind(this);

    }
    /**
     * Toggle state for password visibility. See the mmy_newpassworld_imageItem branch of onClick
     * for how each value is used.
     */
    boolean isCheck = false;
}
