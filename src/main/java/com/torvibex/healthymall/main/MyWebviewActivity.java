/*
 * Shows a web page inside the app with a title bar whose back button closes the screen. onCreate
 * runs initViews, which reads the title and url extras, sets up the WebView and shows a loading
 * dialog. It then runs initEvents, then synCookies, which copies the application's cookie into the
 * WebView cookie store before the page loads. The WebViewClient keeps every link inside this
 * WebView and dismisses the dialog when a page finishes. The WebChromeClient shows load progress
 * in the title.
 */
package com.torvibex.healthymall.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.Base_Activity;
import com.rallalor.ext.main.MainApplication;

public class MyWebviewActivity extends Base_Activity implements View.OnClickListener {
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;
	private WebView myorder_web;
	private Bundle bundle;
	private String title;
	private String url;
	private MainApplication app = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywebview);
		initViews();
		initEvents();
		// This must run after initViews, because app and url are only assigned there.
		synCookies(this, url);
		myorder_web.loadUrl(url);
	}

	/**
	 * Clears every stored cookie, then stores only the application's cookie for one fixed host, so
	 * stale sessions don't reach the page; the url argument is not read.
	 */
	public void synCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		cookieManager.removeAllCookie();
		cookieManager.setCookie("http://web.example", app.getCookie());
		// sync pushes the in-memory cookies to persistent storage; reading the cookie back
		// afterwards only confirms, through the log, that it was stored.
		CookieSyncManager.getInstance().sync();
		String oldCookie = cookieManager.getCookie("http://web.example");
		if (oldCookie != null) {
			Log.d("Dev: webView.syncCookieOutter.oldCookie", "cookie synced");
		}
	}

	@Override
	protected void initViews() {
		app = (MainApplication) getApplication();
		// Expects the starting intent to carry extras with "title" and "url".
		bundle = this.getIntent().getExtras();
		title = bundle.getString("title");
		url = bundle.getString("url");
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText(title);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		myorder_web = (WebView) findViewById(R.id.myorder_web);

		WebSettings webSettings = myorder_web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		webSettings.setDatabaseEnabled(true);
		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);
		// The dialog stays up until onPageFinished dismisses it.
		showLoadingDialog("数据加载中,请稍后...");
		myorder_web.setWebViewClient(new webViewClient());
		MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
		myorder_web.setWebChromeClient(myWebChromeClient);
	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's page history, and closes the screen only when
		// there is no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && myorder_web.canGoBack()) {
			myorder_web.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy releases the WebView.
		myorder_web.removeAllViews();
		myorder_web.destroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lt_ibtn_l:
			finish();
			break;
		default:
			break;
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress < 100) {
				String progress = newProgress + "%";
				lt_tv.setText(title + "(" + progress + ")");
			} else {
				lt_tv.setText(title);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}
	}

	private class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the url here and returning true keeps each link inside this WebView rather
			// than handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// 去除加载框
			dismissLoadingDialog();
		}
	}

}
