/*
 * Shows the URL passed in the starting intent in a full-screen WebView with JavaScript on,
 * optional zoom, a progress bar and a loading dialog. The WebView callbacks do not change the UI
 * themselves; they post messages to _handler. On page start the handler creates the dialog and
 * resets the progress bar, then it updates the bar as progress arrives and closes the dialog when
 * the page finishes or fails. The back key and the back button step back through the WebView
 * history before closing the activity, and downloads go to another app through a view intent.
 */
package com.selvavia.healthcaremo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.torvibex.healthymall.R;
import com.rallalor.main.BaseActivity;
import com.rallalor.ui.WidgetDialog;

public class WebViewActivity extends BaseActivity implements View.OnClickListener,
		DownloadListener {

	private final int MESSAGE_WEBKITE_ERROR = 1;
	private final int MESSAGE_PROGRESS = 2;
	private final int MESSAGE_ALERT_SHOW = 3;
	private final int MESSAGE_WEBKITE_CLOSE = 4;

	private WebView mWebView = null;
	private ProgressBar pbWebview = null;

	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler() {
		// Created on each page start and used by later messages; the close and error cases depend
		// on a start message having come first.
		WidgetDialog mWidgetDialog = null;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_WEBKITE_ERROR: {
				goError(404);
				mWidgetDialog.close();
			}
				break;
			case MESSAGE_PROGRESS: {
				pbWebview.setProgress(msg.arg1);
				// The bar hides once loading reaches 100 and shows again on the next page start.
				if (msg.arg1 == 100) {
					pbWebview.setVisibility(View.INVISIBLE);

				}
			}
				break;
			case MESSAGE_ALERT_SHOW: {
				mWidgetDialog = new WidgetDialog(WebViewActivity.this);

				mWidgetDialog.LoaderDialog(5000);

				pbWebview.setMax(100);
				pbWebview.setProgress(0);
				pbWebview.setVisibility(View.VISIBLE);
			}
				break;
			case MESSAGE_WEBKITE_CLOSE: {
				mWidgetDialog.close();
			}
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webview);
		initializeWebView();

		pbWebview = (ProgressBar) this.findViewById(R.id.webviewProgressBar);

		// The "uri" extra is required; without it the activity finishes before loading anything.
		if (getIntent().getExtras().getString("uri") == null) {
			this.finish();
			return;
		}

		// Optional "flag" extra: a true first element turns on zoom with built-in controls, false
		// turns zoom off, and a missing or empty array leaves the defaults.
		boolean[] vFlag = getIntent().getExtras().getBooleanArray("flag");
		if (vFlag != null && vFlag.length > 0) {
			if (vFlag[0]) {
				mWebView.getSettings().setSupportZoom(true);
				mWebView.getSettings().setBuiltInZoomControls(true);
			} else {
				mWebView.getSettings().setSupportZoom(false);
			}
		}

		mWebView.loadUrl(getIntent().getExtras().getString("uri"));

		((Button) findViewById(R.id.btnBack)).setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initializeWebView() {
		mWebView = (WebView) this.findViewById(R.id.webView1);
		// Color 0 makes the WebView background transparent.
		mWebView.setBackgroundColor(0);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(webChromeClient);
		mWebView.setWebViewClient(webViewClient);

		mWebView.setDrawingCacheEnabled(true); // enable drawing cache
		mWebView.setDownloadListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;

		// The back key is always consumed here, so the default handling, which would close the
		// activity at once, never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void goBack() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			this.finish();
		}
	}

	private void goError(int iCode) {
		// Every branch sets the same no-network drawable, so the result is the same for any code.
		switch (iCode) {
		case 1:
			mWebView.setBackgroundResource(R.drawable.no_network);
			break;
		case 2:
			mWebView.setBackgroundResource(R.drawable.no_network);
			break;
		case 3:
			mWebView.setBackgroundResource(R.drawable.no_network);
			break;
		case 404:
			mWebView.setBackgroundResource(R.drawable.no_network);
			break;
		default:
			mWebView.setBackgroundResource(R.drawable.no_network);
			break;
		}

	}

	private WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			_handler.sendMessage(_handler.obtainMessage(MESSAGE_PROGRESS,
					progress, 0));
		}

	};

	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this WebView and returning true keeps navigation inside the app
			// rather than passing it to a browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			_handler.sendEmptyMessage(MESSAGE_WEBKITE_CLOSE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			_handler.sendEmptyMessage(MESSAGE_ALERT_SHOW);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			view.stopLoading();
			_handler.sendMessage(_handler.obtainMessage(MESSAGE_WEBKITE_ERROR,
					errorCode, 0));
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack: {
			this.goBack();
		}
			break;
		}
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The WebView does not download files itself; the URL goes to an ACTION_VIEW intent so
		// another app can handle it.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
}
