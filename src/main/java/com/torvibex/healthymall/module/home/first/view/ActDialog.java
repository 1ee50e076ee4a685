/*
 * A bottom sheet collects a name and a mobile number and registers them for the activity whose id
 * is passed in. onCreate binds the views and puts one watcher on both fields, so the submit button
 * is enabled only while neither field is empty. The submit click trims both values, checks them
 * and POSTs them as JSON. A reply with status "0" closes the dialog and finishes
 * ActNewDetailsActivity; any other status shows the server's error text, if there is one.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.activity.ActNewDetailsActivity;
import com.rallalor.util.ApplicationManager;
import com.torvibex.healthymall.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//活动弹框
public class ActDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.act_dialog_editName)
    EditText mEditName;
    @BindView(R.id.act_dialog_editPhone)
    EditText mEditPhone;
    @BindView(R.id.act_dialog_btnSubmit)
    Button mButton;

    private String mId;

    public ActDialog(Context context, String id) {
        super(context, R.style.DarkDialog);
        mContext = context;
        mId = id;

        // The window is set up in the constructor, before onCreate. The zero decor padding and
        // MATCH_PARENT width let the sheet span the full screen width at the bottom.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);  //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_act);
        ButterKnife.bind(this);

        // Until the first edit, the button keeps whatever enabled state the layout gives it,
        // because enableSubmitBtn is not called here.
        mEditName.addTextChangedListener(textWatcher);
        mEditPhone.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit to either field, so the button state always matches both
            // current contents.
            enableSubmitBtn();
        }
    };

    private void enableSubmitBtn() {
        // This check uses untrimmed lengths, so a field holding only spaces still enables the
        // button. The trim-and-empty checks in onClick catch that case.
        mButton.setEnabled(mEditName.getText().length() != 0 && mEditPhone.getText().length() != 0);
    }

    private void cancleDialog(){
        // Called from both the cancel button and the success callback, and it only dismisses when
        // the dialog is showing.
        if(isShowing()){
            dismiss();
        }
    }

    @OnClick({R.id.act_dialog_IBCancle, R.id.act_dialog_btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_dialog_IBCancle:
                cancleDialog();
                break;
            case R.id.act_dialog_btnSubmit:
                String name = mEditName.getText().toString().trim();
                String phone = mEditPhone.getText().toString().trim();
                if(StringUtils.isEmpty(name)){
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if(StringUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // A number that fails the simple mobile pattern only shows a toast, and the dialog
                // stays open for correction.
                if(!RegexUtils.isMobileSimple(phone)){
                    ToastUtils.showShort("请输入正确的手机号");
                }else{
                    httpSubmit(name,phone);
                }
                break;
        }
    }

    private void httpSubmit(String name,String phone){
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("mobile", phone);
        // The request body becomes {"name":..., "mobile":...}, while the activity id travels in
        // the query string.
        JSONObject jsonObject = new JSONObject(params);

        // The request is tagged with this dialog instance and runs asynchronously. Its callbacks
        // fire later, possibly after the user has closed the dialog.
        OkGo.<String>post("https://shop.example/mobile/activity?a=register&id=" + mId)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String info = response.body();
                        // An empty response body is ignored without any message.
                        if(!StringUtils.isEmpty(info)) {
                            LogUtils.logGGQ("活动报名 ：" + info);
                            CommonBean mCommonBean = JSON.parseObject(info, CommonBean.class);
                            // Only status "0" counts as success. The dialog closes first, then the
                            // toast shows, and then the details screen is finished.
                            if (StringUtils.equals(mCommonBean.getStatus(),"0")) {
                                cancleDialog();
                                ToastUtils.showShort("报名成功！");
                                //报名成功后关闭详情
                                ApplicationManager.getApplicationManager().finishActivity(ActNewDetailsActivity.class);
                            }else{
                                String error = mCommonBean.getError();
                                // An empty error text shows nothing, so a failed registration can
                                // pass silently.
                                if(!StringUtils.isEmpty(error)){
                                    ToastUtils.showShort(error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors go only to the base callback, and the dialog stays open
                        // so the user can submit again.
                        super.onError(response);
                    }
                });

    }

}
