/*
 * Shows a list of entries (name, address, phone, image) fetched from a remote JSON service. The
 * first request uses the coordinates, address and type passed in the launching Intent. Later
 * requests use whatever text the user submits from the search box. initViews reads the extras and
 * binds views, initEvents wires the back button and the Enter key, and onCreate then fires the
 * first request. Both request methods parse the reply with fastjson into resultList and post
 * message 0 to the handler. The handler builds the adapter and an item-click listener that opens
 * MedicineListDetailActivity for the chosen row, and the Volley queue is created lazily and
 * stopped in onDestroy.
 */
package com.torvibex.healthymall.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.adapter.CommonListAdapter;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.ResultCode;
import com.torvibex.healthymall.entity.ResultCommonList;
import com.torvibex.healthymall.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MedicineListActivity extends Base_Activity implements View.OnClickListener {

	private ImageButton lt_ibtn_l;

	private TextView lt_tv;
	private ListView acl_lv;
	private EditText acl_edit;
	private TextView acl_location;

	private Bundle bundle;
	private String type, title, x, y, location;
	private Context context;
	private RequestQueue volleyQueue;

	/**
	 * Lazily creates one Volley queue that both requests share; onDestroy stops it and nulls the
	 * field, so a later call would build a new queue.
	 */
	private RequestQueue getRequestQueue() {
		if (volleyQueue == null) {
			volleyQueue = Volley.newRequestQueue(this);
		}
		return volleyQueue;
	}

	/**
	 * Order matters: initViews must run first because it fills type, x, y and location, which
	 * getVolleyResultList reads while building its query.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		initViews();
		initEvents();
		getVolleyResultList();
	}

	/**
	 * Stopping the queue halts its dispatcher threads, so requests still waiting in it are not
	 * sent after the screen closes.
	 */
	protected void onDestroy() {
		if (volleyQueue != null) {
			volleyQueue.stop();
			volleyQueue = null;
		}
		super.onDestroy();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lt_ibtn_l:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the rows from the latest successful reply; each reply replaces it, and both the
	 * handler's adapter and the item-click listener index into it.
	 */
	private List<ResultCommonList> resultList;

	/**
	 * Initial load: sends op=baidu with the wd/jd strings from the extras (x and y), the
	 * URL-encoded location as ads, and the list type.
	 */
	private void getVolleyResultList() {

		showLoadingDialog("数据加载中,请稍后...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "api");
		map.put("op", "baidu");
		map.put("jd", y);
		map.put("wd", x);
		// If UTF-8 encoding threw, encode would stay null and be stored as the ads value.
		String encode = null;
		try {
			encode = URLEncoder.encode(location, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("ads", encode);
		map.put("type", type);
		RequestQueue requestQueue = getRequestQueue();
		// POST with a null JSON body, so every parameter travels only in the URL that
		// HttpHelper.build produces.
		JsonObjectRequest fastJson = new JsonObjectRequest(Method.POST,
				HttpHelper.build("http://service.example/mobile/", map), null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						String result = response.toString();
						// The dialog is dismissed before parsing so that it closes on every branch
						// below.
						dismissLoadingDialog();
						if (result != null) {
							ResultCode resultCode = JSON.parseObject(result,
									ResultCode.class);
							// Only code 200 with non-null datas fills the list; datas is itself a
							// JSON array string that is parsed a second time. For example, datas
							// "[]" gives an empty list, so an empty ListView is shown with no
							// toast.
							if (resultCode.getCode() == 200) {
								if (resultCode.getDatas() != null) {
									resultList = JSON.parseArray(
											resultCode.getDatas(),
											ResultCommonList.class);
									handler.sendEmptyMessage(0);
								} else {
									showToast("查无结果");
								}
							} else {
								showToast("数据获取失败");
							}
						} else {
							showToast("数据获取失败");
						}
					}
				}, new Response.ErrorListener() {
					// Transport and response-parse failures land here, and the toast appends the
					// VolleyError text.
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
						showToast("数据获取失败：" + error.toString());
					}
				});
		requestQueue.add(fastJson);
	}

	/**
	 * The launching Intent must carry extras; the keys read here are the ones the detail screen
	 * later receives again.
	 */
	protected void initViews() {
		context = this;
		bundle = getIntent().getExtras();
		title = bundle.getString("title");
		type = bundle.getString("type");
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText(title);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		acl_lv = (ListView) findViewById(R.id.acl_lv);
		acl_edit = (EditText) findViewById(R.id.acl_edit);
		acl_location = (TextView) findViewById(R.id.acl_location);
		acl_location.setText(location);
	}

	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		acl_edit.setOnKeyListener(new View.OnKeyListener() {
			// Acts only on the Enter key-down, so one press starts one search rather than two. It
			// returns false so the EditText still gets the key.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter key starts a search
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					String ads = acl_edit.getText().toString().trim();
					// Input is trimmed first, so whitespace-only text gets the prompt toast
					// instead of a request.
					if (ads != null && !ads.equals("")) {
						getVolleyResultSearch(ads);
					} else {
						showToast("请输入搜索内容");
					}
				}
				return false;
			}
		});
	}

	/**
	 * Keyword search: sends op=search with the type and the URL-encoded words, and no coordinates.
	 * It uses the same reply handling as the initial load and replaces resultList.
	 */
	private void getVolleyResultSearch(String string) {

		showLoadingDialog("数据加载中,请稍后...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "api");
		map.put("op", "search");
		map.put("type", type);
		String encode = null;
		try {
			encode = URLEncoder.encode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("words", encode);
		RequestQueue requestQueue = getRequestQueue();
		JsonObjectRequest fastJson = new JsonObjectRequest(Method.POST,
				HttpHelper.build("http://service.example/mobile/", map), null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						String results = response.toString();
						dismissLoadingDialog();
						if (results != null) {
							Log.d("lianjie", results);
							ResultCode resultCode = JSON.parseObject(results,
									ResultCode.class);
							if (resultCode.getCode() == 200) {
							if (resultCode.getDatas() != null) {
								resultList = JSON.parseArray(
										resultCode.getDatas(),
										ResultCommonList.class);
								handler.sendEmptyMessage(0);
							} else {
								showToast("查无结果");
							}
							} else {
								showToast("数据获取失败");
							}
						} else {
							showToast("数据获取失败");
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
						showToast("数据获取失败：" + error.toString());
					}
				});
		requestQueue.add(fastJson);
	}

	/**
	 * Message 0 rebuilds the adapter and re-attaches the click listener each time, so every new
	 * result set fully replaces the old one.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				CommonListAdapter oAdapter = new CommonListAdapter(context,
						resultList);
				acl_lv.setVerticalScrollBarEnabled(false);
				acl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes resultList, which matches the adapter's rows
						// because the adapter was built from that same list. wd, jd and location
						// are passed on so the detail screen can build its route URLs.
						ResultCommonList resultL = resultList.get(position);
						Bundle bundle = new Bundle();
						bundle.putString("tel", resultL.getTel());
						bundle.putString("img", resultL.getSrc());
						bundle.putString("ads", resultL.getAddr());
						bundle.putString("name", resultL.getName());
						bundle.putString("wd", x);
						bundle.putString("jd", y);
						bundle.putString("location", location);
						startActivity(MedicineListDetailActivity.class, bundle);
					}
				});
				acl_lv.setAdapter(oAdapter);
				break;
			default:
				break;
			}
		}
	};
}
