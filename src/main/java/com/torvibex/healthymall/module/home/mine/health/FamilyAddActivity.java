/*
 * Lets the user add a family member by entering a phone number and a relation label. The confirm
 * button posts both as JSON. When the server answers with status "0", it opens FamilyListActivity
 * and closes this screen; otherwise it shows a toast. The left title area only finishes the
 * activity.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FamilyAddActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.family_add_phone)
    EditText familyAddPhone;
    @BindView(R.id.family_add_name)
    EditText familyAddName;
    @BindView(R.id.family_add_yes)
    StateButton familyAddYes;

    @Override
    public int setLayout() {
        return R.layout.activity_familyadd;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("添加家庭成员");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        //左侧点击事件
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each press sends a new request; the button is not disabled while one is pending.
        familyAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mailyaddHttp();
            }
        });
    }

    /**
     * 添加家庭成员接口
     */
    public void mailyaddHttp() {
        // Both inputs are trimmed of surrounding whitespace before being sent.
        String phone = familyAddPhone.getText().toString().trim();
        String name = familyAddName.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The name field's text is sent under the key "relation".
        params.put("relation", name);
        // For phone "13800000000" and name "Mum" the body is
        // {"mobile":"13800000000","relation":"Mum"}.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://sqyl.healthmall.example/mobile/user?a=addrelation")  // 请求方式和请求url
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body counts as a data error and gets a generic toast.
                        if (StringUtils.isEmpty(body) == false) {
                            User mUser = JSON.parseObject(body, User.class);
                            // Status "0" means the member was added: the list screen opens and
                            // this one finishes, so back does not return to the form.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                ActivityUtils.startActivity(FamilyAddActivity.this, FamilyListActivity.class);
                                finish();
                            } else {
                                // Any other status is taken to mean the number is not registered.
                                ToastUtils.showShort("请检查添加成员是否注册");
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures show the shared HTTP error text and leave the form as
                        // filled in.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
