/*
 * Shows two lists in one ListView, switched by two tabs: footprints, fetched from the record
 * endpoint, and favourites, fetched from the collection endpoint. attention_type records the
 * chosen tab. Each fetch opens a loading dialog, refreshes the cookie header, and sends a GET
 * request. MessageTaskChange parses the reply into rmal and returns a status, then
 * MessageTaskPostExecute rebuilds the adapter, shows the error, or clears the list. Tapping a row
 * opens the detail screen for a result, and a RESULT_OK while favourites are shown removes the
 * tapped row.
 */
package com.torvibex.healthymall.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.adapter.AttentionListAdapter;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.ResultCommon;
import com.torvibex.healthymall.entity.ResultMyAttentionList;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;

import java.util.List;

public class AttentionActivity extends Base_Activity implements
		View.OnClickListener, IndependentTask.EventMessageTask {
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;

	private TextView attention_mysc;// 我的收藏
	private View attention_myscv;// 我的收藏
	private TextView attention_myzj;// 我的足迹
	private View attention_myzjv;// 我的足迹

	private MainApplication _app=null;

	private String toasterror;
	/**
	 * true means footprints and false means favourites; it starts true to match the Record call
	 * made in onCreate.
	 */
	private boolean attention_type = true;// true足迹
	private ListView attention_lv;// 我的收藏和我的足迹
	
	private Context context;
	/**
	 * Replaced with a new parsed list on each successful fetch; the adapter, the click handler and
	 * onActivityResult all read this field.
	 */
	private List<ResultMyAttentionList> rmal=null;
	private AttentionListAdapter oAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		initViews();
		initEvents();
		// The footprint list loads at start, before either tab is tapped.
		Record();
	}

	public void getHeaderCookie(){
		_app.getHeaderCookie();
	}
	public void Record() {
		showLoadingDialog("数据加载中,请稍后...");
		// The cookie header is refreshed before _app.getHeader() is read, so the request carries
		// the current session.
		getHeaderCookie();

		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://api.example/mobile/user?a=record", null, _app.getHeader(), null,
				IndependentTaskBuilder.emMethod.GET);
		// The code marks which list was asked for, but MessageTaskChange parses both replies the
		// same way, so the code does not change the result.
		data.setCode(0);
		new IndependentTask(this, data);
	}


	public void Collection() {
		showLoadingDialog("数据加载中,请稍后...");
		getHeaderCookie();
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://api.example/mobile/user?a=collection", null, _app.getHeader(), null,
				IndependentTaskBuilder.emMethod.GET);
		data.setCode(1);
		new IndependentTask(this, data);
	}


	@Override
	protected void initViews() {
		context=this;
		_app = (MainApplication) getApplication();
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		lt_tv.setText("我的关注");

		attention_mysc = (TextView) findViewById(R.id.attention_mysc);// 我的收藏
		attention_myscv = findViewById(R.id.attention_myscv);// 我的收藏
		attention_myzj = (TextView) findViewById(R.id.attention_myzj);// 我的足迹
		attention_myzjv = findViewById(R.id.attention_myzjv);// 我的足迹
		attention_lv=(ListView)findViewById(R.id.attention_lv);

	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		findViewById(R.id.attention_family).setOnClickListener(this);
		findViewById(R.id.attention_goods).setOnClickListener(this);
		findViewById(R.id.attention_service).setOnClickListener(this);
		attention_mysc.setOnClickListener(this);
		attention_myzj.setOnClickListener(this);

	}

	/**
	 * Keeps the row last opened in the detail screen, so onActivityResult can remove that same
	 * object from rmal.
	 */
	private ResultMyAttentionList resultL;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only resultCode is checked; any screen started for a result that returns RESULT_OK takes
		// this path.
		switch (resultCode) {
		case RESULT_OK:
			// Removal applies only to the favourites list. A RESULT_OK from the detail screen
			// with footprints showing leaves the list unchanged.
			if (attention_type == false) {
				rmal.remove(resultL);
				oAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		dismissLoadingDialog();
		if (((Integer) result) == 1) {
			showToast(toasterror);
		}else if(((Integer) result) == 0){
			// A new adapter is made on each success because rmal now points to a new list from
			// parseArray.
			oAdapter = new AttentionListAdapter(context, rmal);
			attention_lv.setVerticalScrollBarEnabled(false);
			attention_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The position indexes rmal directly, so it must be the list that the current
					// adapter shows.
					resultL = rmal.get(arg2);
					Bundle bundle = new Bundle();
					// The detail screen receives the current tab, which lets it know whether the
					// row is a favourite.
					bundle.putBoolean("attention_type", attention_type);
					bundle.putString("tel", resultL.getMobile());
					bundle.putString("img", resultL.getImg_url());
					bundle.putString("ads", resultL.getAddress());
					bundle.putString("name", resultL.getName());
					Intent intent = new Intent(context,
							MyAttentionListDetailActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}
			});
			
			attention_lv.setAdapter(oAdapter);
		}else if(((Integer)result)==2){
			if(rmal!=null){
				rmal.clear();
				oAdapter.notifyDataSetChanged();
			}
		}
		return false;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		// The raw reply is logged before parsing, including null replies.
		Log.d("关注result", "关注result"+result);
		int status=0;
		// A null reply and an unparseable reply both give status 3, which MessageTaskPostExecute
		// ignores after closing the dialog.
		if(result!=null){
			ResultCommon rCommon;
			try {
				rCommon = JSON.parseObject(result, ResultCommon.class);
			} catch (JSONException e) {
				rCommon = null;
			}
			if (rCommon != null) {
				if (rCommon.getStatus().equals("0")) {
					// Null or empty data gives 2, so an empty list clears the screen rather than
					// parsing an empty array.
					if(rCommon.getData()!=null&&!rCommon.getData().equals("")){
						rmal = JSON.parseArray(rCommon.getData(),
								ResultMyAttentionList.class);
						status=0;
					}else{
						status=2;
					}
				} else {
					// The server's error text is kept for the toast shown when status 1 reaches
					// MessageTaskPostExecute.
					toasterror=rCommon.getError();
					status= 1;
				}
			} else{
				status= 3;
			}
		}else{
			status=3;
		}
		return status;
	}

	public void showLine() {
		// A tab reloads only when its underline is hidden; for example, tapping footprints while
		// footprints are underlined sends no request.
		if (attention_type == true) {
			if (attention_myzjv.getVisibility() != View.VISIBLE) {
				attention_mysc.setTextColor(getResources().getColor(R.color.black));
				attention_myzj.setTextColor(getResources().getColor(
						R.color.main_green));
				attention_myscv.setVisibility(View.INVISIBLE);
				attention_myzjv.setVisibility(View.VISIBLE);
				Record();
			}
		} else {
			if (attention_myscv.getVisibility() != View.VISIBLE) {
				attention_myzj.setTextColor(getResources().getColor(R.color.black));
				attention_mysc.setTextColor(getResources().getColor(
						R.color.main_green));
				attention_myzjv.setVisibility(View.INVISIBLE);
				attention_myscv.setVisibility(View.VISIBLE);
				// Switching to favourites swaps colours and underlines first and then fetches the
				// collection list.
				Collection();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lt_ibtn_l:
			finish();
			break;
		case R.id.attention_family:
			startActivity(AttrntionFamilyActivity.class);
			break;
		case R.id.attention_goods:
			break;
		case R.id.attention_service:
			break;

		case R.id.attention_myzj:
			// The flag is set before showLine, which reads it to choose the tab to show and the
			// list to load.
			attention_type = true;
			showLine();
			break;
		case R.id.attention_mysc:
			attention_type = false;
			showLine();
			break;
		default:
			break;
		}

	}

}
