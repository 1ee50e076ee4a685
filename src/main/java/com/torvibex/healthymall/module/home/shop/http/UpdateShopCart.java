/*
 * Posts a goods id and quantity as JSON to the cart endpoint and keeps a status-or-error string in
 * the result field. The field starts as the localized HTTP error text. A reply with status "0"
 * sets it to "0", and any other reply with a non-empty error sets it to that error text.
 */
package com.torvibex.healthymall.module.home.shop.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 加入购物车接口
 */

public class UpdateShopCart {
    private String result = UIUtils.getString(R.string.http_error);
    private Context mContext;

    public UpdateShopCart(final Context context) {
        this.mContext = context;
    }

    /**
     * @param gid 商品/服务 Id
     * @param num 本次添加数量（或本类数量）
     */
    public String httpPost(String gid, String num) {

        // With no network connection or an empty argument, no request is sent and the current
        // result is returned.
        if (NetworkUtils.isConnected() && !StringUtils.isEmpty(gid) && !StringUtils.isEmpty(num)) {

            Map<String, String> mMap = new HashMap<>();
            mMap.put("gid", gid);
            mMap.put("num", num);

            // The body is a flat JSON object such as {"gid":"12","num":"2"}, with both values sent
            // as strings.
            JSONObject mJsonObject = new JSONObject(mMap);

            OkGo.<String>post("http://www.shop.example/mobile/mall?a=setcart&v=1.0")
                    .tag(this)
                    .upJson(mJsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);

                                String status = mCommonBean.getStatus();

                                if (StringUtils.equals("0", status)) {
                                    result = status;
                                } else {
                                    //失败，解析错误信息
                                    String error = mCommonBean.getError();
                                    // An empty error message keeps the earlier result, which
                                    // starts as the HTTP error text.
                                    if (!StringUtils.isEmpty(error)) {
                                        result = error;
                                    }
                                }

                            }
                        }
                    });
        }
        LogUtils.logGGQ("result:" + result);
        // Returns result as it stands when this line is reached; the callback above writes the
        // field whenever the response arrives.
        return result;
    }
}
