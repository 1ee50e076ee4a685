/*
 * Login screen that checks the account and password, sends a UserLogin request and, on success,
 * runs a UserLoginHealth login before returning RESULT_OK. UserLogin is built in onCreate with
 * this activity as its EventUserLogin listener. Its getCfg map fills in the fields in onStart and
 * after registration. login shows a progress dialog and locks both fields until evUserLoginResult
 * unlocks them. onDestroy reports the last login code under "return" and writes "contact" to
 * Variable.
 */
package com.selvavia.healthcaremo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.main.health.UserLoginHealth;
import com.rallalor.data.Variable;
import com.rallalor.ext.util.UserLogin;
import com.rallalor.main.BaseActivity;
import com.rallalor.ui.WidgetDialog;
import com.rallalor.util.JSONAnalyser;

import java.util.HashMap;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener, UserLogin.EventUserLogin {

	/**
	 * Public static reference to the current screen, set in onCreate and not cleared in this
	 * class.
	 */
	public static Activity instance = null;
	private final int REQUEST_REGISTER = 1;
	private TextView tvErrorShow = null;
	private EditText etAccount = null;
	private EditText etPassword = null;
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;
	/**
	 * Stays -1 until a login result arrives; onDestroy sends it back under "return".
	 */
	private int _stateIn = -1;
	private UserLogin mUserLogin = null;
	private WidgetDialog mWidgetDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// 自定义状态栏
		initializeBar();
		// 当前用户登陆
		((Button) findViewById(R.id.login_btn_login)).setOnClickListener(this);
		instance = this;

		tvErrorShow = (TextView) findViewById(R.id.login_show);
		etAccount = (EditText) findViewById(R.id.login_edit_account);
		etPassword = (EditText) findViewById(R.id.login_edit_pwd);

		mWidgetDialog = new WidgetDialog(this);
		mUserLogin = new UserLogin(this, this);
	}

	/**
	 * 初始化工具栏
	 */
	private void initializeBar() {
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText(getString(R.string.login_tit));
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		lt_ibtn_l.setOnClickListener(this);
		// 注册监听
		findViewById(R.id.login_tv_register).setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// Saved UNAME and UPASSWORD from UserLogin; an empty map leaves whatever the fields
		// already hold.
		HashMap<String, String> map = mUserLogin.getCfg();
		if (!map.isEmpty()) {
			etAccount.setText(map.get("UNAME"));
			etPassword.setText(map.get("UPASSWORD"));
		}
		etAccount.setEnabled(true);
		etPassword.setEnabled(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key goes to exitPressed with the pub_exit string; this method returns false
			// for every key.
			exitPressed(R.string.pub_exit);
			break;
		}

		return false;
	}

	/**
	 * 检查登录信息
	 * @param user 用户账号信息
	 * @param password 用户密码
	 * @return boolean
	 */
	private boolean isCheckUser(String user, String password) {
		boolean bok = true;

		tvErrorShow.setText("");
		// Both values must be non-empty, and the password needs at least 6 characters. For
		// example, "abc" with "12345" shows user_info_invalid, and an empty account shows
		// user_info_empty.
		if (user.length() > 0 && password.length() > 0) {
			if (user.length() < 1 || password.length() < 6)
			{
				tvErrorShow.setText(this.getResources().getText(R.string.user_info_invalid));
				bok = false;
			}
		}
		else {
			tvErrorShow.setText(this.getResources().getText(R.string.user_info_empty));
			bok = false;
		}

		return bok;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn_login:
			login();
			break;
		case R.id.login_tv_register:
			Intent intent = new Intent(this, UserRegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.lt_ibtn_l:
			finish();
			break;
		}

	}

	/**
	 * 用户登陆
	 * @return boolean
	 */
	private boolean login() {
		boolean bok = false;

		// A visible dialog means a request is already running, so the click is ignored and true is
		// returned; otherwise false is returned even when a request is sent.
		if (mWidgetDialog.isShow())
			bok = true;
		else {
			// Values are trimmed, so a password of only spaces counts as empty.
			String u_name = etAccount.getText().toString().trim();
			String u_password = etPassword.getText().toString().trim();
			if (isCheckUser(u_name, u_password)) {
				mWidgetDialog.ProgressDialog(getString(R.string.login_tit), getString(R.string.login_load));

				// Locked until evUserLoginResult so the credentials cannot change during the
				// request.
				etAccount.setEnabled(false);
				etPassword.setEnabled(false);

				mUserLogin.requestLogin(u_name, u_password);
			}
		}

		return bok;
	}

	@Override
	public void evUserLoginResult(int code) {
		// The dialog closes and the fields unlock for every result code.
		mWidgetDialog.close();

		etAccount.setEnabled(true);
		etPassword.setEnabled(true);

		_stateIn = code;
		// Code 0 means success; any other code shows the message from JSONAnalyser.error().
		if (code == 0) {
			// the health screens read the user map, which only the health login fills
			new UserLoginHealth(this, r -> {
				// The result is set and the screen finishes only inside the UserLoginHealth
				// callback, whatever r holds.
				setResult(RESULT_OK, new Intent());
				finish();
			}).requestLogin("", "");
		}
		else {
			tvErrorShow.setText(JSONAnalyser.error());
		}

	}

	/**
	 * 注册返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_REGISTER:
				// After registration, the saved credentials are reloaded and login runs, so the
				// new user is signed in without typing.
				HashMap<String, String> map = mUserLogin.getCfg();
				if (!map.isEmpty()) {
					etAccount.setText(map.get("UNAME"));
					etPassword.setText(map.get("UPASSWORD"));
				}

				// Closing the dialog first keeps login from seeing isShow as true and skipping the
				// request.
				mWidgetDialog.close();
				login();
				break;
			}
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		Intent intent = new Intent();
		// Carries the last login code (-1 if none) back to the caller with RESULT_OK.
		intent.putExtra("return", _stateIn);

		setResult(RESULT_OK, intent);
		Variable.getInstance(this).putValue("contact", "1");
		super.onDestroy();
	}
}
