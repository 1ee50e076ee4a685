/*
 * Registers a user by phone number. A tap on the send-code label checks the mobile number, posts
 * an SMS request and starts a once-a-second countdown that locks the label until it runs out. A
 * tap on the register button checks the mobile number, code and password, then posts the
 * registration. Both requests carry a JSON body and a task code and are handed to IndependentTask.
 * MessageTaskChange parses a response into a small integer and stores any server error text in
 * registerToast, and MessageTaskPostExecute turns integers 1 to 4 into status text, a toast or
 * closing the screen.
 */
package com.selvavia.healthcaremo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.entity.ResultCommon;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONFill;
import com.rallalor.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterActivity extends BaseActivity implements
		IndependentTask.EventMessageTask, View.OnClickListener {

	/**
	 * Task codes attached to each request; MessageTaskChange compares the code it receives against
	 * them to tell SMS replies from registration replies.
	 */
	private final int TASK_SEND_SMD = 2;
	private final int TASK_REGISTER = 1;

	private EditText etMobile = null;
	private EditText etMobileCode = null;
	private EditText etPassword = null;
	private Button moblie = null;

	private TextView tvSendSMSDes = null;
	private TextView tvErrorShow = null;

	/**
	 * Countdown timer for the send-code label; it is null when no countdown runs, and each
	 * accepted send makes a new Timer because a cancelled java.util.Timer cannot be scheduled
	 * again.
	 */
	private Timer mTimer = null;

	/**
	 * Server error text from the last parsed response; it is reset to empty on every
	 * MessageTaskChange call and shown by MessageTaskPostExecute for results 1 and 4.
	 */
	private String registerToast = null;

	/**
	 * Starts as white but onCreate replaces it with the red color resource; the countdown restores
	 * the label to this color when it ends.
	 */
	private int textcolor = 0xFFFFFFFF;

	private TextView lt_tv;
	private ImageButton lt_ibtn_l;

	/**
	 * 当前activity实例
	 */
	public static Activity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		this.textcolor = this.getResources().getColor(R.color.red);
		instance = this;
		this.initializeBar();
		this.initializeView();
	}

	private void initializeBar() {
		this.lt_tv = (TextView) findViewById(R.id.lt_tv);
		this.lt_tv.setText(this.getString(R.string.btn_register_s));

		this.lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		this.lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		this.lt_ibtn_l.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any running countdown so no tick touches the views after the activity is gone; an
		// exception from cancel is ignored.
		try {
			if (mTimer != null)
				mTimer.cancel();
		} catch (Exception e) {
		}
	}

	private void initializeView() {
		moblie = (Button) findViewById(R.id.r_moblie_moblie);
		moblie.setOnClickListener(this);
		tvErrorShow = (TextView) findViewById(R.id.r_error_show);

		tvSendSMSDes = (TextView) findViewById(R.id.r_moblie_time_out_des);
		tvSendSMSDes.setOnClickListener(this);
		// The tag serves as a flag: true means a code may be requested, and false means a
		// countdown is running.
		tvSendSMSDes.setTag(true);

		etMobile = (EditText) findViewById(R.id.r_moblie_user_name);
		etMobileCode = (EditText) findViewById(R.id.r_moblie_code);
		etPassword = (EditText) findViewById(R.id.r_moblie_pwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.r_moblie_time_out_des: {
			// Taps are ignored while the tag is false; an invalid mobile number shows a toast and
			// leaves the tag true so the user can try again.
			if ((Boolean) tvSendSMSDes.getTag()) {
				if (!StringUtil.checkMobile(etMobile.getText().toString())) {
					Toast.makeText(this,
							getString(R.string.reg_check_phone),
							Toast.LENGTH_SHORT).show();
					break;
				} else
					tvSendSMSDes.setTag(false);
				if (mTimer != null)
					mTimer.cancel();

				mTimer = new Timer();
				sendSMS_V();
				// The first tick comes after one second and then one every second. Ticks 1 to 59
				// show 59 down to 1 second. The 60th tick, at about 60 seconds, finds iLoop at 0,
				// resets the label, enables it again and cancels the timer.
				mTimer.schedule(new TimerTask() {
					private int iLoop = 59;

					@Override
					public void run() {
						// A TimerTask runs on the timer's background thread, so the view changes
						// are posted to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (iLoop == 0) {
									iLoop = 59;
									tvSendSMSDes
											.setBackgroundResource(R.drawable.item_input_tit_stroke);
									tvSendSMSDes.setTag(true);
									tvSendSMSDes.setTextColor(textcolor);
									tvSendSMSDes
											.setText(R.string.reg_sms_send_code);
									tvErrorShow.setText("");

									mTimer.cancel();
									mTimer = null;
								} else {
									tvSendSMSDes
											.setBackgroundResource(R.drawable.btn_d_selector);
									tvSendSMSDes.setTextColor(0xFFFFFFFF);
									tvSendSMSDes.setText(String.valueOf(iLoop--)
											+ "秒");
								}
							}
						});
					}
				}, 1000, 1000);
			}
		}
			break;
		case R.id.r_moblie_moblie: {
			if (!StringUtil.checkMobile(etMobile.getText().toString())) {
				Toast.makeText(this, getString(R.string.reg_check_phone),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Only the length is checked: fewer than six characters, such as "12345", is rejected,
			// and anything longer passes.
			if (etMobileCode.getText().toString().length() < 6) {
				Toast.makeText(this, getString(R.string.reg_check_code),
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (!StringUtil.checkPassword(etPassword.getText().toString())) {
				Toast.makeText(this, getString(R.string.reg_check_password),
						Toast.LENGTH_SHORT).show();
				break;
			}

			this.register();
		}
			break;
		case R.id.lt_ibtn_l: {
			this.finish();
		}
			break;
		}
	}

	private void sendSMS_V() {
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://shop.example/mobile/user?a=sendmobile",
				getHTTPArg(new String[0]), getHTTPHeader(),
				new JSONFill().build(new String[] { "mobile", "type" },
						new Object[] { etMobile.getText().toString(), "1" }));
		data.setCode(TASK_SEND_SMD);
		new IndependentTask(UserRegisterActivity.this, data);
	}

	private void register() {
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				"http://shop.example/mobile/user?a=regmobile",
				getHTTPArg(new String[0]), getHTTPHeader(),
				new JSONFill().build(
						new String[] { "mobile", "passwd", "code" },
						new Object[] { etMobile.getText().toString(),
								etPassword.getText().toString(),
								etMobileCode.getText().toString() }));
		data.setCode(TASK_REGISTER);
		// Shows a white submitting notice until MessageTaskPostExecute replaces it with the
		// outcome.
		tvErrorShow.setText("数据提交中...");
		tvErrorShow.setTextColor(0xFFFFFFFF);
		new IndependentTask(UserRegisterActivity.this, data);
	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		// True only for a sent code (2) or a successful registration (3); 0 and any other value
		// fall through to the generic failure message.
		boolean flag = false;
		if (result.equals(1)) {
			tvErrorShow.setText(registerToast);
			tvErrorShow.setTextColor(0xFFFF0000);
		} else if (result.equals(2)) {
			tvErrorShow.setText(R.string.reg_sms_send_ok);
			tvErrorShow.setTextColor(0xFFFFFFFF);
			flag = true;
		} else if (result.equals(4)) {
			tvErrorShow.setText(registerToast);
			tvErrorShow.setTextColor(0xFFFF0000);
		} else if (result.equals(3)) {
			Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
			this.finish();
			flag = true;
		} else {
			tvErrorShow.setText("注册失败，请重试");
			tvErrorShow.setTextColor(0xFFFF0000);
		}

		return flag;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		this.registerToast = "";
		// Stays 0 when the code matches neither task or the body fails to parse, and
		// MessageTaskPostExecute shows that as a generic failure.
		Integer msgOnUI = 0;

		if (TASK_REGISTER == code) {
			ResultCommon resultLogin;
			try {
				resultLogin = JSON.parseObject(result, ResultCommon.class);
			} catch (JSONException e) {
				resultLogin = null;
			}

			if (resultLogin != null)
				if (resultLogin.getStatus().equals("0")) {
					msgOnUI = 3;
				} else {
					this.registerToast = resultLogin.getError();
					msgOnUI = 4;
				}
		} else if (TASK_SEND_SMD == code) {
			ResultCommon resultLogin;
			try {
				resultLogin = JSON.parseObject(result, ResultCommon.class);
			} catch (JSONException e) {
				resultLogin = null;
			}
			if (resultLogin != null)
				if (resultLogin.getStatus().equals("0")) {
					msgOnUI = 2;
				} else {
					this.registerToast = resultLogin.getError();
					msgOnUI = 1;
				}
		}
		return msgOnUI;
	}
}
