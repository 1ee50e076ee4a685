/*
 * Lists places of a given type near a location passed in the intent extras, and lets the user
 * search them by keyword. Each query is a Volley POST to a map service with its parameters placed
 * in the URL by HttpHelper.build. The JSON reply is parsed with fastjson into ResultCode, and its
 * datas field into resultList. The listener then sends message 0 to handler, which installs a new
 * adapter and an item click listener. That listener opens CommonListDetailActivity with the chosen
 * place plus this screen's coordinates and location. The request queue is created on first use and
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
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class CommonListActivity extends Base_Activity implements
		OnClickListener {
	private ImageButton lt_ibtn_l;
	private TextView lt_tv, acl_location;
	private Bundle bundle;
	/**
	 * Read from the extras in initViews; x comes from "wd" and y from "jd". Both are sent back
	 * under those same keys in the query and in the detail bundle.
	 */
	private String title, type, x, y, location;
	private ListView acl_lv;
	/**
	 * Replaced as a whole by each successful reply, so a search result overrides the initial list.
	 * The handler and item clicks read whatever list is current.
	 */
	private List<ResultCommonList> resultList;
	private EditText acl_edit ;
	private Context context;
	private RequestQueue volleyQueue;
	/**
	 * Message 0 is sent only right after resultList is assigned, so the adapter is always built
	 * from the newest data. Each message installs a new adapter and click listener.
	 */
	private Handler handler=new Handler(){  
        public void handleMessage(Message msg) {   
            super.handleMessage(msg);    
            switch(msg.what){    
                case 0:    
                	CommonListAdapter oAdapter=new CommonListAdapter(context,resultList);
					acl_lv.setVerticalScrollBarEnabled(false);
					acl_lv.setOnItemClickListener(new  OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
									// position indexes resultList as it is at click time, which is
									// the list the current adapter was built from.
									ResultCommonList resultL = resultList.get(position);
									Bundle bundle=new Bundle();
									bundle.putString("tel",resultL.getTel());
									bundle.putString("img",resultL.getSrc());
									bundle.putString("ads",resultL.getAddr());
									bundle.putString("name",resultL.getName());
									// The coordinates and location are passed on unchanged so the
									// detail screen can request routes from the same start point.
									bundle.putString("wd",x);
									bundle.putString("jd",y);
									bundle.putString("location",location);
									startActivity(CommonListDetailActivity.class, bundle);
						}
					});
					acl_lv.setAdapter(oAdapter);  
                        break;
            }                    
        }   
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);
		// initViews must run first because it reads the extras that getVolleyResultList sends.
		initViews();
		initEvents();
		getVolleyResultList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is null when no request was ever made, since it is created only on first use.
		if (volleyQueue != null) {
			volleyQueue.stop();
		}
	}

	/**
	 * Creates the queue on the first call and reuses it afterwards, so the initial list and every
	 * search share one queue.
	 */
	private RequestQueue getRequestQueue() {
		if (volleyQueue == null) {
			volleyQueue = Volley.newRequestQueue(this);
		}
		return volleyQueue;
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

	/**
	 * Requests places of the current type near the passed coordinates, with the location text
	 * URL-encoded into "ads". UTF-8 is always available in Java, so the catch is not reached in
	 * practice.
	 */
	private void getVolleyResultList() {
		showLoadingDialog("数据加载中,请稍后...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "api");
		map.put("op", "baidu");
		map.put("jd", y);
		map.put("wd", x);
		String value = null;
		try {
			value = URLEncoder.encode(location, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		map.put("ads", value);
		map.put("type", type);
		RequestQueue requestQueue = getRequestQueue();
		// The request body is null; every parameter travels in the URL that HttpHelper.build makes
		// from map.
		JsonObjectRequest fastJson = new JsonObjectRequest(Method.POST,
				HttpHelper.build("http://map.service.example/mobile/", map), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String result = response.toString();
						dismissLoadingDialog();
						if (result != null) {
							ResultCode resultCode = JSON.parseObject(result,
									ResultCode.class);
							// A code of 200 with non-null datas fills resultList. A code of 200
							// with null datas shows a "no results" toast, and any other code shows
							// a failure toast.
							if(resultCode.getCode()==200){
							if (resultCode.getDatas()!=null) {
								resultList = JSON.parseArray(
										resultCode.getDatas(),
										ResultCommonList.class);
								// The list itself is updated through handler, not inside this
								// listener.
								handler.sendEmptyMessage(0);
							}else{
								showToast("查无结果");
							}
							}else{
								showToast("数据获取失败");
							}
						} else {
							showToast("数据获取失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and parse errors from Volley end here, so the loading dialog
						// opened above is closed on this path too.
						dismissLoadingDialog();
						showToast("数据获取失败：" + error.toString());
					}
				});
		requestQueue.add(fastJson);
	}

	@Override
	protected void initViews() {
		context = CommonListActivity.this;
		// getExtras must not be null, because every field below is read from it.
		bundle = getIntent().getExtras();
		title = bundle.getString("title");
		type = bundle.getString("type");
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");
		lt_ibtn_l = (ImageButton) this.findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) this.findViewById(R.id.lt_tv);
		lt_tv.setText(title);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		acl_lv = (ListView) this.findViewById(R.id.acl_lv);
		acl_edit = (EditText) this.findViewById(R.id.acl_edit);
		acl_location = (TextView) this.findViewById(R.id.acl_location);
		acl_location.setText(location);
	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		acl_edit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking ACTION_DOWN runs the search once per Enter press rather than also on
				// key release. Returning false leaves the key to the EditText's own handling.
				if(keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
					String keyword=acl_edit.getText().toString().trim();
					// A blank or whitespace-only entry is rejected with a prompt instead of
					// sending a request.
					if(keyword!=null&&!keyword.equals("")){
						getVolleyResultSearch(keyword);
					}else{
						showToast("请输入搜索内容");
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * Follows the same flow as getVolleyResultList, but with op "search", the type and the
	 * URL-encoded keyword in "words". No coordinates are sent. A success replaces resultList and
	 * rebuilds the list through handler.
	 */
	private void getVolleyResultSearch(String keyword) {
		showLoadingDialog("数据加载中,请稍后...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("act", "api");
		map.put("op", "search");
		map.put("type", type);
		String value = null;
		try {
			value = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("words", value);
		RequestQueue requestQueue = getRequestQueue();
		JsonObjectRequest fastJson = new JsonObjectRequest(Method.POST,
				HttpHelper.build("http://map.service.example/mobile/", map), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String results = response.toString();
						dismissLoadingDialog();
						if (results != null) {
							Log.d("lianjie", results);
							ResultCode resultCode = JSON.parseObject(results,
									ResultCode.class);
							if(resultCode.getCode()==200){
							if (resultCode.getDatas()!=null) {
								resultList = JSON.parseArray(
										resultCode.getDatas(),
										ResultCommonList.class);
								handler.sendEmptyMessage(0);
							}else{
								showToast("查无结果");
							}
							}else{
								showToast("数据获取失败");
							}
						} else {
							showToast("数据获取失败");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
						showToast("数据获取失败：" + error.toString());
					}
				});
		requestQueue.add(fastJson);
	}
}
