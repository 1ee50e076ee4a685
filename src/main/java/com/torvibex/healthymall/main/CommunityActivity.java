/*
 * Shows a community screen with four phone-number fields, a search box and a WebView page built
 * from the caller's location. initViews reads "wd", "jd" and "location" from the intent and loads
 * route.php with them; onCreate then posts the same values to the community API through
 * IndependentTask with request code 0. MessageTaskChange parses the reply, stores the
 * CommunityResult list and returns a tag, and MessageTaskPostExecute uses that tag to fill the
 * phone fields or show a toast. Pressing Enter in the search box sends a request with code 1; when
 * it succeeds, it also fills the fields and reloads the web page.
 */
package com.torvibex.healthymall.main;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.CommunityResult;
import com.torvibex.healthymall.entity.ResultCode;
import com.torvibex.healthymall.util.HttpHelper;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONFill;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页社区界面
 */
public class CommunityActivity extends Base_Activity implements
		View.OnClickListener, IndependentTask.EventMessageTask {
	private Context context;
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;

	private WebView a_community_web;

	private EditText a_community_edit;
	// items
	private TextView a_community_wydh;
	private TextView a_community_jwhdh;
	private TextView a_community_jwdh;
	private TextView a_community_kddh;

	private String x;
	private String y;
	private String location;

	private Bundle bundle;
	int communityMode = 1;
	// 请求返回数据
	private List<CommunityResult> communityResultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		initViews();
		initEvents();
		// Runs after initViews, so x, y and location are already set when the request is built.
		loadCommunity();
	}

	@Override
	public void onClick(View v) {
		// Only the back button has a case here.
		switch (v.getId()) {
		case R.id.lt_ibtn_l:
			finish();
			break;
		}
	}

	/**
	 * 获取社区信息
	 */
	public void loadCommunity() {
		showLoadingDialog("数据加载中,请稍后...");
		// Names and values are paired by position: wd goes with x, jd with y and ads with
		// location.
		String[] names = { "wd", "jd", "ads" };
		Object[] values = { x, y, location };
		String jsonParams = new JSONFill().build(names, values);
		IndependentTaskMethodJson methodj = new IndependentTaskMethodJson(
				"http://www.mall.example/mobile/?act=api&op=community", null, null, jsonParams,
				IndependentTaskBuilder.emMethod.POST);
		// Code 0 marks this as the community request when its reply reaches MessageTaskChange.
		methodj.setCode(0);
		new IndependentTask(this, methodj);
	}

	/**
	 * Replaces null or an empty string with the placeholder text, so "" becomes "暂无电话"; any other
	 * value, including one made only of spaces, is returned unchanged.
	 */
	public String noNull(String string) {
		if (string != null) {
			if (string.equals("")) {
				string = "暂无电话";
			}
		} else {
			string = "暂无电话";
		}
		return string;
	}

	private String telAt(int i) {
		// Returns null when no list has been parsed, when the list has fewer than i+1 entries, or
		// when entry i is null; with two results, telAt(2) and telAt(3) give null, so noNull shows
		// the placeholder.
		if (communityResultList == null || communityResultList.size() <= i
				|| communityResultList.get(i) == null) {
			return null;
		}
		return communityResultList.get(i).getTel();
	}

	@Override
	public boolean MessageTaskPostExecute(Object object) {
		// Branches on the tag from MessageTaskChange: "0" means the community data loaded, "1"
		// means the server code was not 200, "3" means the search loaded, and any other value is
		// shown as a message.
		dismissLoadingDialog();
		if (object.equals("0")) {
			a_community_wydh.setText(noNull(telAt(0)));
			a_community_jwhdh.setText(noNull(telAt(1)));
			a_community_jwdh.setText(noNull(telAt(2)));
			a_community_kddh.setText(noNull(telAt(3)));
		} else if (object.equals("1")) {
			showToast("获取失败");
		} else if (object.equals("3")) {
			// The four TextViews take entries 0 to 3 of the result list, in that order.
			a_community_wydh.setText(noNull(telAt(0)));
			a_community_jwhdh.setText(noNull(telAt(1)));
			a_community_jwdh.setText(noNull(telAt(2)));
			a_community_kddh.setText(noNull(telAt(3)));
			// 模糊查询
			String keyWords = a_community_edit.getText().toString().trim();
			Map<String, String> map = new HashMap<String, String>();

			String value2 = null;
			try {
				// The location is URL-encoded before HttpHelper.build adds it to the query; only
				// ads is sent here, whereas the first load in initViews also sends jd and wd.
				value2 = URLEncoder.encode(location, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			map.put("ads", value2);
			String url = HttpHelper.build("http://mall.example/mobile/control/route.php", map);
			a_community_web.loadUrl(url);
		} else {
			showToast(object.toString());
		}
		return false;
	}

	@Override
	public Object MessageTaskChange(long code, String object, String session, String cm) {
		// A reply that fastjson cannot parse is treated like a null result and falls through to
		// the generic failure text.
		ResultCode resultCode;
		try {
			resultCode = JSON.parseObject(object, ResultCode.class);
		} catch (JSONException e) {
			resultCode = null;
		}
		if (resultCode != null) {
			// code is the value passed to setCode: 0 for loadCommunity and 1 for getSearchResult;
			// on success, both replace communityResultList.
			if (code == 0) {
				if (resultCode.getCode() == 200) {
					communityResultList = JSON.parseArray(resultCode.getDatas(),
							CommunityResult.class);
					return "0";
				} else
					return "1";
			} else if (code == 1) {
				if (resultCode.getCode() == 200) {
					communityResultList = JSON.parseArray(resultCode.getDatas(),
							CommunityResult.class);
					return "3";
				} else
					return "1";
			}
		}
		// Also returned for any code other than 0 or 1.
		return "数据获取失败";
	}

	@Override
	protected void initViews() {
		context = this;
		bundle = getIntent().getExtras();
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");

		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText("我的社区");
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);

		a_community_edit = (EditText) findViewById(R.id.a_community_edit);
		a_community_wydh = (TextView) findViewById(R.id.a_community_wydh);
		a_community_jwhdh = (TextView) findViewById(R.id.a_community_jwhdh);
		a_community_jwdh = (TextView) findViewById(R.id.a_community_jwdh);
		a_community_kddh = (TextView) findViewById(R.id.a_community_kddh);
		a_community_web = (WebView) findViewById(R.id.a_community_web);
		WebSettings ws = a_community_web.getSettings();
		ws.setJavaScriptEnabled(true);// 设置WebView属性,能够执行Javascript脚本
		ws.setAllowFileAccess(true);// 设置可以访问文件,显示本地网页
		ws.setBuiltInZoomControls(true);// 设置支持缩放

		// onPageFinished in webViewClient closes this dialog.
		showLoadingDialog("数据加载中,请稍后...");

		Map<String, String> map = new HashMap<String, String>();
		map.put("jd", y);
		map.put("wd", x);
		String value2 = null;
		try {
			value2 = URLEncoder.encode(location, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("ads", value2);
		String url = HttpHelper.build("http://mall.example/mobile/control/route.php", map);
		a_community_web.loadUrl(url);
		// The clients are set after loadUrl is called; links clicked later stay inside this
		// WebView through shouldOverrideUrlLoading.
		a_community_web.setWebViewClient(new webViewClient());
		MyWebChromeClient mWebChromeClient = new MyWebChromeClient();
		a_community_web.setWebChromeClient(mWebChromeClient);
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// While the page loads, the title shows the progress, so 45 gives "详情(45%)"; at 100 it
			// becomes "详情", replacing the "我的社区" title.
			if (newProgress < 100) {
				String progress = newProgress + "%";
				lt_tv.setText("详情(" + progress + ")");
			} else {
				lt_tv.setText("详情");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		// Back moves through the web history first and finishes the activity only when there is no
		// history left; the method returns true only when goBack used up the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && a_community_web.canGoBack()) {
			a_community_web.goBack();
			isBack = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return isBack;
	}

	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);// 使用当前WebView处理跳转
			// Returning true tells the WebView that this method has already handled the load.
			return true;
		}

		// 页面加载完成
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dismissLoadingDialog();
		}

	}

	/**
	 * 当activity消亡时，callback被调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy: child views are removed first, then the WebView is
		// destroyed.
		a_community_web.removeAllViews();
		a_community_web.destroy();
	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		a_community_wydh.setOnClickListener(this);
		a_community_jwhdh.setOnClickListener(this);
		a_community_jwdh.setOnClickListener(this);
		a_community_kddh.setOnClickListener(this);
		// Reacts only to an Enter key-down; it returns false, so the EditText still receives the
		// event.
		a_community_edit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 如果 回车键 按下
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					String keyWords = a_community_edit.getText().toString()
							.trim();
					// keyWords comes from trim() and is never null; input made only of spaces
					// becomes "" and brings up the prompt.
					if (keyWords == null || keyWords.equals("")) {
						showToast("请输入搜索内容");
					} else {
						getSearchResult(keyWords);
					}
				}
				return false;
			}
		});
	}

	private void getSearchResult(String keyWords) {
		showLoadingDialog("数据加载中,请稍后...");
		String[] names = { "words" };
		Object[] datas = { keyWords };
		// Builds the JSON parameters from the single words field; code 1 sends the reply to the
		// search branch of MessageTaskChange.
		String jsonParams = new JSONFill().build(names, datas);
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://www.mall.example/mobile/?act=api&op=select",
				null, null, jsonParams, IndependentTaskBuilder.emMethod.POST);
		data.setCode(1);
		new IndependentTask(this, data);
	}
}
