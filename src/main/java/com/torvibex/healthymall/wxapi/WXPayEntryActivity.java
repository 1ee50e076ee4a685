/*
 * Receives the WeChat Pay result that the WeChat SDK delivers to this activity, then routes the
 * user according to a pay type stored on the application object. Both onCreate and onNewIntent
 * pass the incoming intent to the IWXAPI, which calls back onResp. On success, types 1, 4 and 7
 * first confirm the payment with the server through httpConfirmpayFirst, which finishes the
 * activity when the reply arrives; types 2, 3, 5 and 6 open a list screen straight away. The pay
 * type and pay serial number must be stored on the application before payment starts, because they
 * are read back here.
 */
package com.torvibex.healthymall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.community.ComyCashierActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.rallalor.util.ApplicationManager;
import com.torvibex.healthymall.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest payment
		// result, not the one that first launched the activity.
		setIntent(intent);
        // When an existing instance is reused, the new result reaches onResp only through this
        // call.
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are handled; any other response type leaves the activity open.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			switch (resp.errCode) {
			case 0:
				/**
				 * 支付成功，按支付类型处理：
				 1、4、7：确认支付后跳转到服务页面
				 2、3：跳转到订单页面
				 5、6：跳转到拼团页面
				 */
				final int type = MyApplication.getContext().getWXPayType();
				// For types 1, 4 and 7 the activity stays open until the confirmation callback
				// finishes it. For example, type 4 posts the stored pay_sn, and a reply with
				// status "0" opens ServiseMyActivity.
				if (type==1){
					final String mPay_sn = MyApplication.getContext().getWXPaySn();
					httpConfirmpayFirst(mPay_sn);
					ApplicationManager.getApplicationManager().finishActivity(CashierActivity.class);
				}else if (type==2){
					ActivityUtils.startActivity(this, IndentMyActivity.class);
					finish();
					ApplicationManager.getApplicationManager().finishActivity(CashierActivity.class);
				}else  if(type==3){
					ActivityUtils.startActivity(this, IndentMyActivity.class);
					finish();
					ApplicationManager.getApplicationManager().finishActivity(CashierActivity.class);
				}else  if(type==4){
					final String mPay_sn = MyApplication.getContext().getWXPaySn();
					httpConfirmpayFirst(mPay_sn);
					ApplicationManager.getApplicationManager().finishActivity(CashierActivity.class);
				}else  if(type==7){
					final String mPay_sn = MyApplication.getContext().getWXPaySn();
					httpConfirmpayFirst(mPay_sn);
					// Type 7 closes the community cashier instead of the shop cashier.
					ApplicationManager.getApplicationManager().finishActivity(ComyCashierActivity.class);
				}else  if(type==5){
					ActivityUtils.startActivity(this, MineGroupShopActivity.class);
					finish();
					ApplicationManager.getApplicationManager().finishActivity(CashierActivity.class);
				}else  if(type==6){
					ActivityUtils.startActivity(this, MineGroupShopActivity.class);
					finish();
					ApplicationManager.getApplicationManager().finishActivity(CashierActivity.class);
				}else {
					// An unknown type closes this screen without opening any other.
					finish();
				}
				break;
			case -1:
				//支付失败
				ToastUtils.showShort("支付失败！"+resp.errStr);
				finish();
				break;
			case -2:
				//用户取消支付
				ToastUtils.showShort("取消支付");
				finish();
				break;
			default:
				// Any other error code closes the screen without a message.
				finish();
				break;
			}
			
			
			
		}
	}
	
	
	/**
	 * 微信支付成功后向服务器确认支付
	 * @param mPay_sn
	 */
	private void httpConfirmpayFirst(final String mPay_sn){
		Map<String,String> params = new HashMap<>();
		params.put("pay_sn", mPay_sn);
		params.put("payment_code", "wxpay");
		// The map becomes the JSON request body, with the payment code always fixed to wxpay.
		JSONObject jsonObject = new JSONObject(params);
		String url = "https://shop.example/mobile/order?a=payment";
		PostRequest<String> postRequest = OkGo.<String>post(url).tag(this);
		postRequest.upJson(jsonObject).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				LogUtils.logGGQ("服务 --微信支付回调："+body);
				if (!StringUtils.isEmpty(body)){
					CommonBean mCommonBean = JSON.parseObject(body,CommonBean.class);
					// Only status "0" counts as a confirmed payment; any other status ends in the
					// else branch.
					if (StringUtils.equals(mCommonBean.getStatus(), "0")){
						ActivityUtils.startActivity(WXPayEntryActivity.this,ServiseMyActivity.class);
						finish();
					}else{
						String mError = mCommonBean.getError();
						// The error text is shown together with the raw body only when it is
						// non-empty, but the activity closes either way.
						if(!StringUtils.isEmpty(mError))
							ToastUtils.showLong( mError + "body："+body);
						finish();
					}
				}else {
					finish();
				}
			}

			@Override
			public void onError(Response<String> response) {
				// On a request error the activity closes without showing any message.
				super.onError(response);
				finish();
			}
		});
	}
}
