/*
 * Loads the user's followed people from a relation endpoint and shows them in a ListView. It also
 * deletes one entry after the user confirms in a dialog. The add button opens
 * AddAttentionFamilyActivity for a result and reloads the list when it returns RESULT_OK. Both
 * requests go through IndependentTask with this activity as the callback, and a request code tells
 * them apart: 0 for the list load and 1 for the delete. MessageTaskChange parses the body and
 * fills mapeople, then returns a marker string, and MessageTaskPostExecute updates the list and
 * toasts according to that string.
 */
package com.torvibex.healthymall.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.adapter.MyAttentionPeopleAdapter;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.MyAttentionPeople;
import com.torvibex.healthymall.entity.ResultCommon;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONFill;

import java.util.List;

public class AttrntionFamilyActivity extends Base_Activity implements OnClickListener,
		IndependentTask.EventMessageTask {

	/**
	 * Set in initViews and used for the request headers of both endpoints, so initViews must run
	 * before any request.
	 */
	private static MainApplication _app = null;
	private Context context;
	private ListView aa_family_lv;
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;
	/**
	 * Stays null until a list load succeeds. The adapter is built over this same list, so removing
	 * the deleted entry here and then calling notifyDataSetChanged updates the screen.
	 */
	private List<MyAttentionPeople> mapeople = null;
	/**
	 * The entry the user confirmed for deletion, kept until the delete response so it can be
	 * removed from mapeople.
	 */
	private static MyAttentionPeople delectPeople;
	private MyAttentionPeopleAdapter oAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_family);
		// initViews must come first because initEvents uses lt_ibtn_l and showAttrntionFamily uses
		// _app.
		initViews();
		initEvents();
		showAttrntionFamily();
	}

	@Override
	protected void initViews() {
		context = this;
		_app = ((MainApplication) getApplication());
		lt_ibtn_l = (ImageButton) super.findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) super.findViewById(R.id.lt_tv);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		lt_tv.setText("我的关注");
		aa_family_lv = (ListView) super.findViewById(R.id.aa_family_lv);
	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		findViewById(R.id.aaf_add_attention).setOnClickListener(this);
	}
	
	/**
	 * Only the dialog's confirm listener sends a request. It posts the entry's uid to the delete
	 * endpoint with request code 1.
	 */
	public void toastDialog(final MyAttentionPeople people){
		showDialog(8,"是否删除？","", new  OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showLoadingDialog("数据加载中,请稍后...");
				// Stored before sending so the response handler knows which list item to drop.
				delectPeople = people;
				IndependentTaskMethodJson data=new IndependentTaskMethodJson("http://api.shop.example/mobile/user?a=delrelation", null, _app.getHeader(),new JSONFill().build(new String[]{"uid"},	new Object[]{delectPeople.getUid()}), IndependentTaskBuilder.emMethod.POST);
				data.setCode(1);
				// context is this activity cast to the callback interface, so the reply reaches
				// MessageTaskChange here with code 1.
				new IndependentTask((IndependentTask.EventMessageTask) context, data);
			}
		});
	}
		/**
	 * 展示我的关注家庭成员
	 */
	public void showAttrntionFamily() {
		showLoadingDialog("数据加载中,请稍后...");
		IndependentTaskMethodJson data=new IndependentTaskMethodJson("http://api.shop.example/mobile/user?a=relation", null, _app.getHeader(),null, IndependentTaskBuilder.emMethod.GET);
		// Code 0 is the branch in MessageTaskChange that parses the list into mapeople.
		data.setCode(0);
		new IndependentTask(this, data);
	}

	/**
	 * Acts on the strings MessageTaskChange returns. "0" builds a fresh adapter over the parsed
	 * mapeople, and "2" drops the deleted entry and refreshes the list. Any other non-null value,
	 * such as a server error text or "1", is shown as a toast.
	 */
	@Override
	public boolean MessageTaskPostExecute(Object result) {
		dismissLoadingDialog();
		if ("0".equals(result)) {
			oAdapter = new MyAttentionPeopleAdapter(context, mapeople);
			aa_family_lv.setVerticalScrollBarEnabled(false);
			aa_family_lv.setAdapter(oAdapter);
		}else if("2".equals(result)){
			showToast("删除成功");
			mapeople.remove(delectPeople);
			oAdapter.notifyDataSetChanged();
			if(setDlg.isShowing()){
				setDlg.dismiss();
			}
		}else if (result != null) {
			showToast(result.toString());
		}
		return false;
	}

	/**
	 * Malformed JSON makes resultLogin null and yields "1", and so does a code other than 0 or 1.
	 * A non-zero status returns the server's error text. For example, code 1 with status "0"
	 * returns "2", which leads to the removal in MessageTaskPostExecute.
	 */
	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		ResultCommon resultLogin;
		try {
			resultLogin = JSON.parseObject(result, ResultCommon.class);
		} catch (JSONException e) {
			resultLogin = null;
		}
		if (resultLogin != null) {
			if (code == 0) {
				if (resultLogin.getStatus().equals("0")) {
					// Assigned before returning so MessageTaskPostExecute can hand the list to the
					// adapter.
					mapeople = JSON.parseArray(resultLogin.getData(),MyAttentionPeople.class);
					return "0";
				} else {
					return resultLogin.getError();
				}
			} else if(code == 1){
				if (resultLogin.getStatus().equals("0")) {
					return "2";
				} else {
					return resultLogin.getError();
				}
			}
		}
		return "1";
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any RESULT_OK reloads the whole list; the only activity
		// started here is the add screen.
		switch (resultCode) {
		case RESULT_OK:
			showAttrntionFamily();
			showToast("111111");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lt_ibtn_l:
			finish();
			break;
		case R.id.aaf_add_attention:
			startActivityForResult(new Intent(AttrntionFamilyActivity.this, AddAttentionFamilyActivity.class), 0);
			break;
		default:
			break;
		}
	}
}
