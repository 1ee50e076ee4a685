/*
 * Provides a general edit screen whose form depends on the "code" extra: a text field, a spinner
 * over a supplied list of strings, or a date picker. onCreate reads the starting value from the
 * "data" extra, loads the matching layout and records the mode. When the action bar's right button
 * is pressed, it reads that mode to build the result Intent and then finishes. The left button and
 * the back key leave with a fade animation without setting a result.
 */
package com.selvavia.healthcaremo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.rallalor.main.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class InputActivity extends BaseActivity implements View.OnClickListener {
	public static final int REQUEST_TEXT_CODE = 1;
	public static final int REQUEST_SELECT_CODE = 2;
	public static final int REQUEST_DATE_CODE = 3;

	private TextView input_text;
	private Spinner mySpinner;
	private List<String> list = new ArrayList<String>();
	private DatePicker mDatePicker;

	// mode 1：text 2：select 3：date
	private int mode = REQUEST_TEXT_CODE;
	
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent it = getIntent();
		// The caller must pass extras, because getExtras() returns null when there are none and
		// the next getInt would throw.
		Bundle bundle = it.getExtras();

		if (bundle.getInt("code", -1) == REQUEST_TEXT_CODE) {
			mode = REQUEST_TEXT_CODE;
			setContentView(R.layout.activity_input_txt);

			input_text = (TextView) findViewById(R.id.input_text);
			this.findViewById(R.id.input_text_del).setOnClickListener(this);
			input_text.setText(bundle.getString("data"));
			// The id extra carries an InputType value; when it is absent the field accepts
			// multi-line free text.
			input_text.setInputType(bundle.getInt("id",InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));

		} else if (bundle.getInt("code", -1) == REQUEST_SELECT_CODE) {
			mode = REQUEST_SELECT_CODE;
			setContentView(R.layout.activity_input_select);

			String str = bundle.getString("data");

			// The list extra replaces the empty default list. Both the adapter and the save
			// handler use it, and the save handler indexes it by the spinner position.
			list = bundle.getStringArrayList("list");
			mySpinner = (Spinner) findViewById(R.id.spinner1);

			// 将可选内容与ArrayAdapter连接起来
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, list);
			// 设置下拉列表的风格
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// 将adapter 添加到spinner中
			mySpinner.setAdapter(adapter);

			//setselect
			setselect(str);
			// 添加事件Spinner事件监听
			mySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			mySpinner.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			
			//获取控件焦点
			mySpinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
				}
			});
		} else if (bundle.getInt("code", -1) == REQUEST_DATE_CODE) {
			mode = REQUEST_DATE_CODE;
			setContentView(R.layout.activity_input_date);

			mDatePicker = (DatePicker) findViewById(R.id.input_datePicke);

			String date_str = bundle.getString("data");

			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sdf = null;
			try {
				// The data extra must be in yyyy-MM-dd form. If parsing fails the calendar keeps
				// the current time, so the picker opens on today.
				sdf = new SimpleDateFormat("yyyy-MM-dd");
				calendar.setTime(sdf.parse(date_str));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Calendar months are zero-based, which is what DatePicker.updateDate expects.
			mDatePicker.updateDate(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE));
		}

		this.setActionBar(R.layout.actionbar_back_ok);
		this.initializeBar();
	}
	
	/**
	 * Selects the first list entry whose text equals str, with animation. With no match the
	 * spinner stays on its default first position.
	 */
	private void setselect(String str){
		if(list!=null ){
			for(int index =0;index<list.size();index++){
				if(list.get(index).toString().contentEquals(str)){
					mySpinner.setSelection(index,true);
					break;
				}
			}
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initializeBar() {
		((TextView) findViewById(R.id.ab_title))
				.setText(R.string.input_tit_s);
		 this.findViewById(R.id.ab_left).setOnClickListener(this);
		 this.findViewById(R.id.ab_right).setOnClickListener(this);
		 ((TextView) findViewById(R.id.ab_right)).setText(R.string.btnsave);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	public void onBackPressed() {
		// finish is called after the default back handling so that the fade transition requested
		// next applies to this exit.
		super.onBackPressed();
		this.finish();
		this.overridePendingTransition(R.anim.sub_fade_in, R.anim.sub_fade_out);
	}

	private void onSave() {

		switch (mode) {
		case REQUEST_TEXT_CODE:
			this.setResult(RESULT_OK, new Intent().putExtra("data",
					input_text.getText().toString()).putExtra("index", 0));
			break;

		case REQUEST_SELECT_CODE:
			this.setResult(RESULT_OK, new Intent().putExtra("data",
					list.get(mySpinner.getSelectedItemPosition())).putExtra(
					"index", mySpinner.getSelectedItemPosition()));
			break;

		case REQUEST_DATE_CODE:
			
			this.setResult(
					RESULT_OK,new Intent().putExtra("return", new StringBuilder(String.valueOf(mDatePicker.getYear())).append("-").append(mDatePicker.getMonth() + 1).append("-").append(mDatePicker.getDayOfMonth()).toString()));
			break;
		}
		this.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ab_left:
			this.onBackPressed();
			break;

		case R.id.ab_right:
			// Each mode uses its own result keys: text returns "return", select returns "data"
			// plus "index", and date returns "return".
			switch (mode) {
			case REQUEST_TEXT_CODE:
				this.setResult(
						RESULT_OK,
						new Intent().putExtra("return", input_text.getText()
								.toString()));
				break;

			case REQUEST_SELECT_CODE:
				this.setResult(
						RESULT_OK,
						new Intent().putExtra("data",
								list.get(mySpinner.getSelectedItemPosition()))
								.putExtra("index",
										mySpinner.getSelectedItemPosition()));
				break;

			case REQUEST_DATE_CODE:
				// Builds the date as year-month-day without zero padding and adds 1 to the
				// zero-based month, so month index 2 and day 7 give "-3-7" after the year.
				this.setResult(
						RESULT_OK,
						new Intent()
								.putExtra(
										"return",
										new StringBuilder(String
												.valueOf(mDatePicker.getYear()))
												.append("-")
												.append(mDatePicker.getMonth() + 1)
												.append("-")
												.append(mDatePicker
														.getDayOfMonth())
												.toString()));
				break;
			}
			// Calls finish directly rather than onBackPressed, so no fade transition is requested
			// on save.
			this.finish();
			break;

		case R.id.input_text_del:
			// Clears only the text field, which exists only in the text layout.
			this.input_text.setText("");
			break;
		}
	}
}
