/*
 * Reads the payment serial number, amount and type from the launching extras and shows the serial
 * number and amount. The pay button asks the server for WeChat payment parameters. On a status "0"
 * answer it builds a PayReq from the data object. It stores the type and serial number on the
 * application object before handing the request to the WeChat API, so the values are in place by
 * the time a result returns. Any failure is shown only as a toast.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.shop.pay.weixin.Constants;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台：显示订单号与应付金额，用微信支付。
 * extras：order_id，pay_sn（或 order_sn），total_fee，type（支付结果回到 WXPayEntryActivity 时按它跳转）。
 */
public class CashierActivity extends BaseActivity {

    /**
     * Set once in initView and sent with every payment request.
     */
    private String mPaySn;
    /**
     * Set once in initView and copied to the application just before the WeChat request goes out.
     */
    private int mType;

    @Override
    public int setLayout() {
        return R.layout.activity_cashier;
    }

    @Override
    public void initTitle() {
        initToolBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.title_tvl_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // getExtras is called without a null check, so this screen must be started with extras.
        Bundle mBundle = getIntent().getExtras();
        // Falls back to order_sn when pay_sn is missing. For example, extras holding only order_sn
        // "A1" give mPaySn "A1".
        mPaySn = mBundle.getString("pay_sn", mBundle.getString("order_sn"));
        // getInt returns 0 when "type" is absent.
        mType = mBundle.getInt("type");
        ((TextView) findViewById(R.id.cashier_text_sn)).setText("订单号：" + mPaySn);
        ((TextView) findViewById(R.id.cashier_text_price)).setText(UIUtils.getString(R.string.mprice) + mBundle.getString("total_fee"));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.cashier_btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpWXPay();
            }
        });
    }

    /**
     * 向服务器要微信支付参数，交给微信；没有微信时订单保持未支付。
     */
    private void httpWXPay() {
        Map<String, String> params = new HashMap<>();
        params.put("pay_sn", mPaySn);
        params.put("payment_code", "wxpay");
        // The body is sent as JSON. org.json.JSONObject is written out in full because the
        // JSONObject imported at the top of this file is fastjson's.
        OkGo.<String>post("http://www.mall.example/mobile/order?a=wxpay")
                .tag(this)
                .upJson(new org.json.JSONObject(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("微信支付参数：" + body);
                        JSONObject json = JSON.parseObject(body);
                        // A body that parses to null gets the generic data-error toast. Any status
                        // other than "0" shows the server's own error text.
                        if (json == null || !StringUtils.equals(json.getString("status"), "0")) {
                            ToastUtils.showShort(json == null ? UIUtils.getString(R.string.http_data_error) : json.getString("error"));
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        PayReq req = new PayReq();
                        // appId comes from the local Constants. Every other PayReq field is copied
                        // from the matching key in data.
                        req.appId = Constants.APP_ID;
                        req.partnerId = data.getString("partnerid");
                        req.prepayId = data.getString("prepayid");
                        req.packageValue = data.getString("package");
                        req.nonceStr = data.getString("noncestr");
                        req.timeStamp = data.getString("timestamp");
                        req.sign = data.getString("sign");
                        // Stored before sendReq, so both values are already set by the time any
                        // payment result comes back.
                        MyApplication.getContext().setWXPayType(mType);
                        MyApplication.getContext().setWXPaySn(mPaySn);
                        // Short-circuit evaluation means sendReq is never attempted when WeChat is
                        // missing. A sendReq that returns false shows the same toast.
                        if (!MyApplication.api.isWXAppInstalled() || !MyApplication.api.sendReq(req)) {
                            ToastUtils.showShort("未安装微信，订单未支付");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure only shows a toast, and the screen stays open for
                        // another try.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
