/*
 * Shows one saved place: name, phone and address as text, plus a WebView page built from the
 * address. The intent extras decide whether the cancel-favourite button is shown. A tap on it
 * posts a delete request through IndependentTask. MessageTaskChange turns the raw reply into a
 * marker string, and MessageTaskPostExecute acts on that marker on the UI side. The back key first
 * steps back through the web history, and only then leaves with result code 1. A successful cancel
 * leaves with RESULT_OK, so the caller can tell the two apart.
 */
package com.torvibex.healthymall.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.ResultCommon;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONFill;

/**
 * 收藏详情页:显示名称、电话、地址,并在网页中加载地址对应的页面,
 * 可取消收藏。
 */
public class MyAttentionListDetailActivity extends Base_Activity 
												   implements View.OnClickListener,IndependentTask.EventMessageTask {
	private TextView acld_name,acld_phone,acld_ads,lt_tv,acld_attention;
	private String name,tel,ads,src;
	private WebView myorder_web;
	private Bundle bundle;
	private ImageButton lt_ibtn_l;
	/**
	 * Overwritten in initViews by the intent extra. A missing extra reads as false, which shows
	 * the button.
	 */
	private boolean attention_type=true;
	private MainApplication _app = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list_detail);
		initViews();
		initEvents();
	}
	@Override
	protected void initViews() {
		_app = (MainApplication)getApplication();
		// The intent must carry extras, because the next lines read from the bundle without
		// checking it.
		bundle = this.getIntent().getExtras();
		//为true时隐藏取消收藏按钮
		attention_type=bundle.getBoolean("attention_type");
		name=bundle.getString("name");
		tel=bundle.getString("tel");
		ads=bundle.getString("ads");
		src=bundle.getString("img");
		lt_ibtn_l =(ImageButton)findViewById(R.id.lt_ibtn_l);
		acld_phone =(TextView)findViewById(R.id.acld_phone);
		acld_ads	=(TextView)findViewById(R.id.acld_ads);
		acld_name	=(TextView)findViewById(R.id.acld_name); 
		lt_tv		=(TextView)findViewById(R.id.lt_tv);
		lt_tv.setText("详情");
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		myorder_web =(WebView)findViewById(R.id.acld_web);
		acld_attention	=(TextView)findViewById(R.id.acld_attention);
		if(attention_type==true){
			acld_attention.setVisibility(View.GONE);
		}else{
			acld_attention.setText("取消收藏");
		}
		WebSettings webSettings = myorder_web.getSettings();
		webSettings.setJavaScriptEnabled(true);  
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		// Closed by onPageFinished once the page loads, or by MessageTaskPostExecute after a
		// delete.
		showLoadingDialog("数据加载中,请稍后...");
		
		// The same ads string is the URL suffix here, the visible address text below, and the key
		// sent by delCollection.
		myorder_web.loadUrl("http://shop.example/mobile/control/route.php"+ads);
		myorder_web.setWebViewClient(new webViewClient());
		MyWebChromeClient myWebChromeClient = new MyWebChromeClient ();
        myorder_web.setWebChromeClient(myWebChromeClient);
		acld_name.setText(name);
		// tel must not be null. An empty string shows the "no phone" text instead of a blank line.
		if(tel.equals("")){
			acld_phone.setText("暂无电话");
		}else{
			acld_phone.setText(tel);
		}
		acld_ads.setText(ads);
	}
	public void delCollection(){
		showLoadingDialog("数据加载中,请稍后...");
		// The request body names the favourite by the exact page address loaded in initViews.
		String json = new JSONFill().build(new String[] { "url" },
				new Object[] { "http://shop.example/mobile/control/route.php"+ads});
		IndependentTaskMethodJson itm = new IndependentTaskMethodJson("http://api.example/mobile/user?a=delcollection",
				null, _app.getHeader(), json, IndependentTaskBuilder.emMethod.POST);
		// MessageTaskChange accepts a reply only when this code comes back as 1.
		itm.setCode(1);
		new IndependentTask(this, itm);
	}
	@Override
	public boolean MessageTaskPostExecute(Object obj) {
		dismissLoadingDialog();
		// A "0" marker means the delete succeeded. RESULT_OK tells the calling list to react, and
		// the page closes.
		if ("0".equals(obj)) {
			showToast("取消收藏");
			//如果是在收藏视图中该取消收藏=跳回
			setResult(RESULT_OK, new Intent());
			finish();
		} else if (obj == null || obj.equals("1")) {
			showToast("取消收藏失败,请稍后重试");
		} else {
			showToast(obj.toString());
		}
		return false;
	}
	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {

		ResultCommon rlin;
		try {
			// Reply text that is not valid JSON becomes null and is treated as failure below.
			rlin = JSON.parseObject(result, ResultCommon.class);
		} catch (JSONException e) {
			rlin = null;
		}
		// Example: {"status":"2","error":"x"} with code 1 returns "x", which is shown as a toast.
		// Any reply under another code returns "1".
		if (rlin != null && code == 1) {
			if (rlin.getStatus().equals("0")) {
				return "0";
			} else {
				return rlin.getError();
			}
		} else {
			return "1";
		}

	}
	/**
	 * Loading every link inside the same WebView keeps it in that view's history, which onKeyDown
	 * uses to go back.
	 */
	private class webViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs for every finished page, so later link loads also clear any dialog that is
			// still open.
			dismissLoadingDialog();
		}
	}
	
	private class  MyWebChromeClient extends WebChromeClient {  
	        
	        @Override  
	        public void onReceivedTitle(WebView view, String title) {}

	        @Override  
	        public void onProgressChanged(WebView view, int newProgress) {  
	            // Example: at 45 percent the title reads 详情(45%), and at 100 it returns to plain
	            // 详情.
	            if (newProgress < 100) {  
	                String progress = newProgress + "%";  
	                lt_tv.setText("详情" + "(" + progress + ")");  
	            } else {  
	            	lt_tv.setText("详情");  
	            }  
	  
	        }  
	    }  
	
	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		acld_attention.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key steps back through pages before it leaves the screen.
			if(keyCode == KeyEvent.KEYCODE_BACK && myorder_web.canGoBack()){
				myorder_web.goBack();
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_BACK){
				// Result code 1 differs from RESULT_OK, which is -1, so the caller can tell a
				// plain exit from a cancelled favourite.
				setResult(1, new Intent());
				finish();
				return false;
			}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, while the WebView is still usable.
		myorder_web.removeAllViews();
        myorder_web.destroy();
	}
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch(v.getId()){
		// The title back button leaves the same way as the back key, with result code 1.
		case R.id.lt_ibtn_l:
				setResult(1, mIntent);
				finish();
				break;
		case R.id.acld_attention:
				delCollection();
				break;
		}
	}

}
