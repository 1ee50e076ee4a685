/*
 * Collects comment text for the item whose id arrives in the "id" extra and posts it with the HTTP
 * headers from getHTTPHeader. sendComment checks the text, sends id and content as JSON, and on a
 * parsed reply returns RESULT_OK and closes. Back, the back key or any touch outside the input
 * closes with no result. The input panel slides in on create.
 */
package com.rallalor.ext.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.rallalor.ext.data.DataTables;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public class InputCommentDlg extends BaseActivity implements View.OnClickListener {

	private long mCommentId;
	private EditText edit_dialog_text;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_input_edit);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without an "id" extra finish is requested, but onCreate still runs to the end and sets
        // up the views.
        if (bundle.containsKey("id")) {
			mCommentId = bundle.getLong("id", 0);
		} else {
			finish();
		}     
        findViewById(R.id.edit_dialog_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
        edit_dialog_text=(EditText)findViewById(R.id.edit_dialog_text);
        findViewById(R.id.edit_dialog_button).setOnClickListener(this);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes here, and returning false leaves the event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	findViewById(R.id.edit_dialog_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_dialog_button:
			sendComment();
			break;
		}
	}
	
	/**
	 * Touches not taken by a child view close the dialog without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
     	finish();
		return true;
	}
	
    private void sendComment() {
		// Empty text only shows a prompt and sends nothing.
		if (edit_dialog_text.getText().length() < 1) {
			Toast.makeText(this, "请先输入评论", Toast.LENGTH_SHORT).show();
			return;
		}
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://www.mallapp.example/mobile/cmedical?a=addcomment", null,
				getHTTPHeader(), new JSONFill().build(
						new String[] { "id", "content" }, new Object[] {
								mCommentId, edit_dialog_text.getText().toString() }),
				IndependentTaskBuilder.emMethod.POST);
		new IndependentTask(new IndependentTask.EventMessageTask() {
			@Override
			public Object MessageTaskChange(long code, String result,
					String session, String error) {
				// A reply that JSONAnalyser.result rejects becomes null, so post-execute does
				// nothing.
				if (!JSONAnalyser.result(result, error)) {
					result = null;
				}
				return result;
			}

			@Override
			public boolean MessageTaskPostExecute(Object result) {
				boolean bret = false;
				if (result != null) {
					// Success means the reply parses into a non-empty map of comment columns; an
					// empty map leaves the dialog open and returns false.
					HashMap<String, Object> map = JSONAnalyser.parse(
							DataTables.ICaseHistory.getCommentColumns(), (String) result);
					if (!map.isEmpty()) {
						setResult(RESULT_OK);
						finish();
						bret = true;
					}
				}
				return bret;
			}
		}, data);
	}
	
}
