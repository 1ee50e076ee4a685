/*
 * Shows one place picked from the list, with its name, phone and address taken from the intent
 * extras. A WebView shows a route from the caller's location to that place. The driving and
 * transit tabs reload the WebView against two map-service pages with the same start and end
 * parameters. The visible underline view marks the active tab and stops reloads of it. On open the
 * screen posts a browsing record (request code 0), and the attention button posts a favourite
 * (code 1); both go through IndependentTask to this activity's callbacks. The loading dialog
 * opened before each page load is closed by the WebViewClient's onPageFinished.
 */
package com.torvibex.healthymall.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.rallalor.util.IndependentTask.EventMessageTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONFill;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CommonListDetailActivity extends Base_Activity implements
		OnClickListener, EventMessageTask {

	/**
	 * true selects driving and false selects transit. The tab click sets it just before showLine
	 * reads it.
	 */
	private boolean acld_type = true;
	private String name, tel, ads, src;
	private TextView acld_phone, acld_ads, acld_name;
	private Bundle bundle;
	/**
	 * x holds the "wd" extra and y the "jd" extra, and they are sent under those same keys.
	 */
	private String x, y, location;
	private ImageButton lt_ibtn_l;
	private WebView myorder_web;
	private TextView lt_tv, acld_zjxl, acld_gjxl;
	private View acld_zjxlv, acld_gjxlv;
	private MainApplication _app = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list_detail);
		initViews();
		initEvents();
	}

	/**
	 * Sends the same parameters as the first load: the start coordinates, the encoded start
	 * location and the encoded place address as "end". The tab is switched and its page loaded
	 * only when the chosen tab's underline is not already visible. For example, after switching to
	 * transit, tapping transit again finds acld_gjxlv VISIBLE and does nothing.
	 */
	public void showLine() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("jd", y);
		params.put("wd", x);
		String value = null;
		try {
			value = URLEncoder.encode(location, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.put("ads", value);
		try {
			value = URLEncoder.encode(ads, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.put("end", value);
		if (acld_type) {
			if (acld_zjxlv.getVisibility() != View.VISIBLE) {
				// Closed by onPageFinished once the route page has loaded.
				showLoadingDialog("数据加载中,请稍后...");
				Resources r = this.getResources();
				acld_gjxl.setTextColor(r.getColor(R.color.black));
				acld_zjxl.setTextColor(r.getColor(R.color.main_green));
				acld_gjxlv.setVisibility(View.INVISIBLE);
				acld_zjxlv.setVisibility(View.VISIBLE);
				String url = HttpHelper.build("http://map.service.example/mobile/control/driving.php", params);
				myorder_web.loadUrl(url);
			}
		} else {
			if (acld_gjxlv.getVisibility() != View.VISIBLE) {
				showLoadingDialog("数据加载中,请稍后...");
				Resources r = this.getResources();
				acld_zjxl.setTextColor(r.getColor(R.color.black));
				acld_gjxl.setTextColor(r.getColor(R.color.main_green));
				acld_zjxlv.setVisibility(View.INVISIBLE);
				acld_gjxlv.setVisibility(View.VISIBLE);
				String url = HttpHelper.build("http://map.service.example/mobile/control/transit.php", params);
				myorder_web.loadUrl(url);
			}
		}
	}

	@Override
	protected void initViews() {
		// Needed by addRecord, which this method calls at its end.
		_app = ((MainApplication) getApplication());
		bundle = getIntent().getExtras();
		name = bundle.getString("name");
		tel = bundle.getString("tel");
		ads = bundle.getString("ads");
		src=bundle.getString("img");
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");
		lt_ibtn_l = (ImageButton) this.findViewById(R.id.lt_ibtn_l);

		acld_phone = (TextView) super.findViewById(R.id.acld_phone);
		acld_ads = (TextView) super.findViewById(R.id.acld_ads);
		acld_name = (TextView) super.findViewById(R.id.acld_name);
		lt_tv = (TextView) this.findViewById(R.id.lt_tv);
		lt_tv.setText("详情");
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);

		acld_zjxl = (TextView) super.findViewById(R.id.acld_zjxl);
		acld_zjxlv = super.findViewById(R.id.acld_zjxlv);
		acld_gjxl = (TextView) super.findViewById(R.id.acld_gjxl);
		acld_gjxlv = super.findViewById(R.id.acld_gjxlv);
		// 支持javascript
		myorder_web = (WebView) super.findViewById(R.id.acld_web);
		WebSettings webSettings = myorder_web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置可以访问文件
		webSettings.setAllowFileAccess(true);
		// 设置支持缩放
		webSettings.setBuiltInZoomControls(true);
		// The first page is always the driving route, loaded here directly rather than through
		// showLine.
		showLoadingDialog("数据加载中,请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("jd", y);
		params.put("wd", x);
		String value = null;
		try {
			value = URLEncoder.encode(location, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.put("ads", value);
		try {
			value = URLEncoder.encode(ads, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.put("end", value);
		String url = HttpHelper.build("http://map.service.example/mobile/control/driving.php", params);
		myorder_web.loadUrl(url);
		// Keeps link navigation inside this WebView and closes the loading dialog when a page
		// finishes.
		myorder_web.setWebViewClient(new webViewClient());
		MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
		// Reports load progress in the title bar.
		myorder_web.setWebChromeClient(myWebChromeClient);
		acld_name.setText(name);
		// An empty tel shows a placeholder text. tel must be present in the extras, since equals
		// is called on it.
		if (tel.equals("")) {
			acld_phone.setText("暂无电话");
		} else {
			acld_phone.setText(tel);
		}
		acld_ads.setText(ads);
		// Runs once per creation, after every field it sends has been read from the extras.
		addRecord();
	}
	/**
	 * Delegates to the application object; addRecord calls it before building its headers.
	 */
	public void getHeaderCookie(){
		_app.getHeaderCookie();
	}
	/**
	 * 加入收藏
	 */
	public void addCollection(){
		showLoadingDialog("数据加载中,请稍后...");
		// The url field is the route page address with the raw place address appended, the same
		// value that addRecord sends.
		IndependentTaskMethodJson data=new IndependentTaskMethodJson("http://api.shop.example/mobile/user?a=addcollection", null, _app.getHeader(), new JSONFill().build(new String[] {"url", "img_url", "name", "address", "mobile"},new Object[]{"http://map.service.example/mobile/control/route.php" + ads,src, name, ads, tel}), IndependentTaskBuilder.emMethod.POST);
		// Code 1 is the only code MessageTaskChange turns into a success or error value. The
		// browsing record's code 0 always yields "1", which MessageTaskPostExecute ignores.
		data.setCode(1);
		new IndependentTask(this, data);
	}
	/**
	 * 添加浏览记录
	 */
	public void addRecord(){
		getHeaderCookie();
		IndependentTaskMethodJson data=new IndependentTaskMethodJson("http://api.shop.example/mobile/user?a=addrecord", null, _app.getHeader(), new JSONFill().build(new String[] {"url", "img_url", "name", "address", "mobile"},new Object[]{"http://map.service.example/mobile/control/route.php" + ads,src, name,ads, tel}), IndependentTaskBuilder.emMethod.POST);
		data.setCode(0);
		new IndependentTask(this, data);
	}


	private class webViewClient extends WebViewClient {
		/**
		 * Give the host application a chance to take over the control when a new
		 * url is about to be loaded in the current WebView.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each link in this same WebView and reports it as handled, so links open here.
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissLoadingDialog();
		}
	}
	
	 // 定义加载网页的进度
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shows the load percentage in the title while loading; 45 gives 详情(45%), and at 100
            // the plain title returns.
            if (newProgress < 100) {
                String progress = newProgress + "%";
                lt_tv.setText("详情("+progress+")");
            } else {
            	lt_tv.setText("详情");
            }
        }
		@Override
		public void onReceivedTitle(WebView view, String title) {}
    }

	/**
	 * "0" comes only from a successful favourite, so it shows the success toast. "1" stays silent,
	 * and any other non-null string is a server error shown as a toast.
	 */
	@Override
	public boolean MessageTaskPostExecute(Object result) {
		dismissLoadingDialog();
		if( "0".equals(result)){
			showToast("收藏成功");
		}else if(result != null && !result.equals("1")){
			showToast(result.toString());
		}
		return false;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		// A parse failure leaves resultLogin null and yields "1". With code 1, status "0" gives
		// "0" and any other status gives the server's error text.
		ResultCommon resultLogin;
		try {
			resultLogin = JSON.parseObject(result, ResultCommon.class);
		} catch (JSONException e) {
			resultLogin = null;
		}
		if (resultLogin != null) {
			if(code==1){
				if (resultLogin.getStatus().equals("0")) {
					return "0";
				} else {
					return resultLogin.getError();
				}
			}
		}
		return "1";
	}
	
	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		acld_zjxl.setOnClickListener(this);
		acld_gjxl.setOnClickListener(this);
		findViewById(R.id.acld_attention).setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back in the WebView history first. The screen finishes only when
		// there is no history left, and true is returned only when it went back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && myorder_web.canGoBack()) {
			myorder_web.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myorder_web.removeAllViews();
		// Releases the WebView's resources when the screen closes.
		myorder_web.destroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acld_zjxl:
			// The flag is set before showLine, which reads it to choose the driving or transit
			// page.
			acld_type = true;
			showLine();
			break;
		case R.id.acld_gjxl:
			acld_type = false;
			showLine();
			break;
		case R.id.lt_ibtn_l:
			finish();
			break;
		case R.id.acld_attention:
			addCollection();
			break;
		default:
			break;
		}
	}
}
