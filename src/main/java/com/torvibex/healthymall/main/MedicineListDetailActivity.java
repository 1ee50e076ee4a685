/*
 * Shows one entry chosen from the list, plus a WebView route from the passed-in location to that
 * entry's address. initViews reads the extras, configures the WebView and loads the driving page
 * at once, then posts a visit record through IndependentTask. The two tabs switch between the
 * driving and transit pages via showLine, and the attention button posts a collection request.
 * Both posts are told apart by the code set on the task: MessageTaskChange maps the JSON reply to
 * "0", an error string or "1", and MessageTaskPostExecute turns that value into a toast. WebView
 * progress drives the title text, and the page-finished callback closes the loading dialog.
 */
package com.torvibex.healthymall.main;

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
import com.torvibex.healthymall.util.HttpHelper;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONFill;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MedicineListDetailActivity extends Base_Activity implements
		View.OnClickListener, IndependentTask.EventMessageTask {

	private ImageButton lt_ibtn_l;

	private TextView lt_tv;

	private TextView acld_zjxl;
	private TextView acld_gjxl;
	private View acld_zjxlv; 
	private View acld_gjxlv;
	private TextView acld_name;
	private TextView acld_phone;
	private TextView acld_ads;

	/**
	 * true selects the first tab (acld_zjxl, driving page) and false the second (transit page);
	 * onClick sets it before calling showLine.
	 */
	private boolean acld_type = true;

	private Bundle bundle;

	private WebView myorder_web;

	private MainApplication _app = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list_detail);
		initViews();
		initEvents();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lt_ibtn_l:
			finish();
			break;
		case R.id.acld_zjxl:
			acld_type = true;
			showLine();
			break;
		case R.id.acld_gjxl:
			acld_type = false;
			showLine();
			break;
		case R.id.acld_attention:
			addCollection();
			break;
		default:
			break;
		}
	}

	private String name, tel, ads, src, x, y, location;

	/**
	 * Rebuilds the same query as initViews: jd, wd, the encoded location as ads and the encoded
	 * entry address as end. A tap on a tab whose underline is already visible does nothing, with
	 * no reload and no dialog.
	 */
	public void showLine() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("jd", y);
		map.put("wd", x);
		String encode = null;
		String encode1 = null;
		try {
			encode = URLEncoder.encode(location, "UTF-8");
			encode1 = URLEncoder.encode(ads, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("ads", encode);
		map.put("end", encode1);
		// The loading dialog opened in either branch is closed by webViewClient.onPageFinished.
		if (acld_type) {
			if (acld_zjxlv.getVisibility() != View.VISIBLE) {
				showLoadingDialog("数据加载中,请稍后...");
				acld_gjxl.setTextColor(getResources().getColor(R.color.black));
				acld_zjxl.setTextColor(getResources().getColor(R.color.main_green));
				acld_gjxlv.setVisibility(View.INVISIBLE);
				acld_zjxlv.setVisibility(View.VISIBLE);
				String url = HttpHelper.build(
						"http://service.example/mobile/control/driving.php", map);
				myorder_web.loadUrl(url);
			}
		} else {
			if (acld_gjxlv.getVisibility() != View.VISIBLE) {
				showLoadingDialog("数据加载中,请稍后...");
				acld_zjxl.setTextColor(getResources().getColor(R.color.black));
				acld_gjxl.setTextColor(getResources()
						.getColor(R.color.main_green));
				acld_zjxlv.setVisibility(View.INVISIBLE);
				acld_gjxlv.setVisibility(View.VISIBLE);
				String url = HttpHelper.build(
						"http://service.example/mobile/control/transit.php", map);
				myorder_web.loadUrl(url);
			}
		}
	}

	protected void initViews() {
		// The cast requires the application class to be MainApplication, whose header data the
		// posts below use.
		_app = (MainApplication) this.getApplication();
		bundle = getIntent().getExtras();
		name = bundle.getString("name");
		tel = bundle.getString("tel");
		ads = bundle.getString("ads");
		src = bundle.getString("img");
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		acld_phone = (TextView) findViewById(R.id.acld_phone);
		acld_ads = (TextView) findViewById(R.id.acld_ads);
		acld_name = (TextView) findViewById(R.id.acld_name);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText("详情");
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		acld_zjxl = (TextView) findViewById(R.id.acld_zjxl);
		acld_zjxlv = findViewById(R.id.acld_zjxlv);
		acld_gjxl = (TextView) findViewById(R.id.acld_gjxl);
		acld_gjxlv = findViewById(R.id.acld_gjxlv);
		myorder_web = (WebView) findViewById(R.id.acld_web);
		WebSettings webSettings = myorder_web.getSettings();
		// JavaScript is on for the route pages, and local file access is off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		showLoadingDialog("数据加载中,请稍后...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("jd", y);
		map.put("wd", x);
		String encode = null;
		String encode1 = null;
		try {
			encode = URLEncoder.encode(location, "UTF-8");
			encode1 = URLEncoder.encode(ads, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("ads", encode);
		map.put("end", encode1);
		// The first load is always the driving page, matching the initial acld_type of true.
		String url = HttpHelper.build("http://service.example/mobile/control/driving.php", map);
		myorder_web.loadUrl(url);
		// This client's onPageFinished is what closes the dialog opened above.
		myorder_web.setWebViewClient(new webViewClient());
		MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
		myorder_web.setWebChromeClient(myWebChromeClient);
		acld_name.setText(name);
		// tel must be non-null here; an empty string shows a placeholder instead.
		if (tel.equals("")) {
			acld_phone.setText("暂无电话");
		} else {
			acld_phone.setText(tel);
		}
		acld_ads.setText(ads);

		// Posts a visit record every time the screen is created, with no dialog of its own.
		addRecord();
	}

	private class webViewClient extends WebViewClient {
		/**
		 * Keeps every followed link inside this WebView instead of handing it to another app, and
		 * returns true because the load was handled here.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissLoadingDialog();
		}
	}

	/**
	 * Delegates to the application; addRecord calls it before reading the header it sends.
	 */
	public void getHeaderCookie() {
		_app.getHeaderCookie();
	}

	/**
	 * Code 1 tags this as the collection request for MessageTaskChange. The url field is route.php
	 * with the raw address appended without encoding.
	 */
	public void addCollection() {
		showLoadingDialog("数据加载中,请稍后...");
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://member.example/mobile/user?a=addcollection", null, _app.getHeader(), new JSONFill()
						.build(new String[] { "url", "img_url", "name",
								"address", "mobile" }, new Object[] {
								"http://service.example/mobile/control/route.php" + ads, src, name,
								ads, tel }), IndependentTaskBuilder.emMethod.POST);
		data.setCode(1);
		new IndependentTask(this, data);
	}

	public void addRecord() {
		getHeaderCookie();
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://member.example/mobile/user?a=addrecord", null, _app.getHeader(), new JSONFill()
						.build(new String[] { "url", "img_url", "name",
								"address", "mobile" }, new Object[] {
								"http://service.example/mobile/control/route.php" + ads, src, name,
								ads, tel }), IndependentTaskBuilder.emMethod.POST);
		// Code 0 makes MessageTaskChange return "1", so the record post never shows a toast.
		data.setCode(0);
		new IndependentTask(this, data);
	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		dismissLoadingDialog();
		if ("0".equals(result)) {
			showToast("收藏成功");
		} else if ("1".equals(result)) {

		} else if (result != null) {
			showToast(result.toString());
		}
		return false;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		ResultCommon oDK;
		try {
			oDK = JSON.parseObject(result, ResultCommon.class);
		} catch (JSONException e) {
			oDK = null;
		}
		// code 1 is the add-collection request; anything else is a plain record
		if (oDK != null && code == 1) {
			if (oDK.getStatus().equals("0")) {
				return "0";
			} else {
				return oDK.getError();
			}
		}
		return "1";
	}

	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		acld_zjxl.setOnClickListener(this);
		acld_gjxl.setOnClickListener(this);
		this.findViewById(R.id.acld_attention)
				.setOnClickListener(this);
	}

	/**
	 * Back first steps back through the WebView history, and it closes the screen only when there
	 * is no page to return to.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myorder_web.canGoBack()) {
			myorder_web.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy() so the WebView releases its content.
		myorder_web.removeAllViews();
		myorder_web.destroy();
	}

	private class MyWebChromeClient extends WebChromeClient {
		public void onReceivedTitle(WebView view, String title) {
		}

		/**
		 * Below 100 the title shows the percentage, so 45 gives the title plus "(45%)"; at 100 the
		 * plain title returns.
		 */
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress < 100) {
				String progress = newProgress + "%";
				lt_tv.setText("详情(" + progress + ")");
			} else {
				lt_tv.setText("详情");
			}
		};
	};
}
