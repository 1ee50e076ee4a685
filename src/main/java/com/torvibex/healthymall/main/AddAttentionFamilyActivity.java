/*
 * A tap on the add button trims the entered number and shows a toast if it is empty. Otherwise
 * AddAttention posts the number with the app's header. The task parses the reply in
 * MessageTaskChange and returns a status, and MessageTaskPostExecute acts on that status. The two
 * callbacks share toasterror, which holds the server's error text for status 1. A reply that
 * cannot be parsed yields status 2, which only closes the loading dialog.
 */
package com.torvibex.healthymall.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * The user enters a mobile number here to follow its owner. This activity finishes with RESULT_OK
 * after a successful add and result 1 on back.
 */
public class AddAttentionFamilyActivity extends Base_Activity implements
		View.OnClickListener, IndependentTask.EventMessageTask {
	private EditText add_myattention_edit;
	
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;
	
	
	/**
	 * Set in initViews; AddAttention reads its header, so initViews must run before any add
	 * request.
	 */
	private MainApplication _app=null;
	/**
	 * Written by MessageTaskChange when the server reports an error, and read by
	 * MessageTaskPostExecute to show that error.
	 */
	private String toasterror;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_attention_family);
		initViews();
		initEvents();
	}

	@Override
	protected void initViews() {
		_app = (MainApplication) getApplication();
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		lt_tv.setText("添加关注");
		add_myattention_edit = (EditText) findViewById(R.id.add_myattention_edit);
	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		findViewById(R.id.add_myattention).setOnClickListener(this);
	}


	public void AddAttention(String add_name) {
		// The loading dialog opened here is closed in MessageTaskPostExecute for every status.
		showLoadingDialog("数据加载中,请稍后...");

		// The request body is a JSON object built by JSONFill, with the single key "mobile"
		// holding the trimmed input.
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://api.example/mobile/user?a=addrelation", null, _app.getHeader(),
				new JSONFill().build(
						new String[] { "mobile" },
						new Object[] { add_name }),
				IndependentTaskBuilder.emMethod.POST);
		new IndependentTask(this, data);
	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		dismissLoadingDialog();
		// The cast relies on MessageTaskChange returning an int status: 0 success, 1 server error,
		// 2 unparseable reply.
		if (((Integer) result) == 1) {
			showToast(toasterror);
		}else if(((Integer) result) == 0){
			showToast("添加成功");
			Intent intent = new Intent();
			// RESULT_OK tells the calling activity that a person was added; the back button sends
			// result 1 instead.
			setResult(RESULT_OK, intent);
			finish();
		}
		return false;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		int status=0;
		ResultCommon rCommon;
		try {
			rCommon = JSON.parseObject(result, ResultCommon.class);
		} catch (JSONException e) {
			rCommon = null;
		}
		if (rCommon != null) {
			// Only status "0" counts as success; any other status keeps the server's error text
			// for the toast and returns 1.
			if (rCommon.getStatus().equals("0")) {
					status=0;
			} else {
				toasterror=rCommon.getError();
				status=1;
			}
		} else{
			status=2;
		}
		return status;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lt_ibtn_l:
			Intent intent1 = new Intent();
			setResult(1, intent1);
			finish();
			break;
		case R.id.add_myattention:
			String add_name = add_myattention_edit.getText().toString().trim();
			// Since the text is trimmed first, input of only spaces counts as empty and shows the
			// toast; no request is sent.
			if (!isNull(add_name)) {
				AddAttention(add_name);
			}else{
				showToast("请输入被关注者手机号");
			}
			break;
		default:
			break;
		}		
	}

	private boolean isNull(String text) {
		// A null or zero-length string is null here; for example "" returns true and "138" returns
		// false.
		if (text == null || text.length() <= 0) {
			return true;
		}
		return false;
	}
}
