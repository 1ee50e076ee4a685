/*
 * Builds the points header view and fills its number asynchronously. It reads the saved user JSON
 * from shared preferences and posts that user's mobile number to the points endpoint. The view is
 * returned at once, and the count appears only when a successful response arrives.
 */
package com.torvibex.healthymall.module.home.mine.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.mine.cityBean.JiFenNumber;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 积分普通头部
 */

public class InegraHeadView {

    public static View getCustomHeaderView(Context context) {
        String user = MyApplication.getSP().getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);

        View headerView = View.inflate(context, R.layout.integral_header, null);
        final TextView tegral_headl_numberView = (TextView) headerView.findViewById(R.id.integral_headl_number);

        Map<String, String> map = new HashMap<>();
        map.put("mobile", userData.getMobile());
        // The map becomes a one-key JSON body, {"mobile": ...}, which is sent by upJson.
        JSONObject jsonObject = new JSONObject(map);
        //请求可用积分
        OkGo.<String>post("https://mall.shop.example/mobile/mall?a=userpoins").tag(context)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.logGGQ("登录：" + body);

                        // An empty body shows the data-error toast. A parsed status other than "0"
                        // leaves the number unchanged and shows no message.
                        if (!StringUtils.isEmpty(body)) {
                            JiFenNumber jiFenBean = JSON.parseObject(body, JiFenNumber.class);
                            if (StringUtils.equals(jiFenBean.getStatus(), "0")) {
                                JiFenNumber.DataBean dataBean = jiFenBean.getData();
                                // Concatenating with "" turns the integral value into its string
                                // form for setText.
                                tegral_headl_numberView.setText("" + dataBean.getIntegral());
                            }
                        } else
                            ToastUtils.showShort(R.string.http_data_error);

                    }

                    // Transport or HTTP failures only show the generic network-error toast, and
                    // the header keeps its layout default.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

        return headerView;
    }
}
