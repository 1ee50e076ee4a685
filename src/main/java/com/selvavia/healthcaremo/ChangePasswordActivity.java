/*
 * Lets the logged-in user set a new password that is typed twice, must be at least six characters
 * after trimming, and must match in both fields. A valid entry is sent as a POST of the full
 * profile field set to the user-info endpoint, with the session id from getUser_2 in the query.
 * The request runs in an IndependentTask whose callbacks come back here. MessageTaskChange turns a
 * response that fails JSONAnalyser's check into null, and MessageTaskPostExecute treats null as
 * failure and anything else as success.
 */
package com.selvavia.healthcaremo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.rallalor.ext.util.UserLogin;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.util.Map;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener, IndependentTask.EventMessageTask {

	private EditText change_passwd_new = null;
	private EditText change_passwd_re = null;

	private UserLogin mUserLogin = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		setActionBar(R.layout.actionbar_back_ok);
		initializeBar();

		// 输入新密码
		change_passwd_new = (EditText) findViewById(R.id.change_passwd_new);
		change_passwd_re = (EditText) findViewById(R.id.change_passwd_re);

		findViewById(R.id.change_passwd_btn).setOnClickListener(this);

		mUserLogin = new UserLogin(this, null);
	}

	private void initializeBar() {
		((TextView) findViewById(R.id.ab_title))
				.setText(R.string.barchangepwd);
		findViewById(R.id.ab_left).setOnClickListener(this);
		findViewById(R.id.ab_right).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		overridePendingTransition(R.anim.sub_fade_in, R.anim.sub_fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ab_left:
			// Routed through onBackPressed so the bar button also gets the fade transition.
			onBackPressed();
			break;
		case R.id.change_passwd_btn:
			// 两次输入的密码是否相同
			String passwd_re = change_passwd_re.getText().toString().trim();
			String passwd_new = change_passwd_new.getText().toString().trim();

			// Only the confirmation field is length-checked, but it must equal the new password
			// below, so the rule covers both. After trim, "abc12" (5 chars) is rejected, while "
			// abc123 " counts as 6 and passes.
			if (passwd_re.isEmpty() || passwd_re.length() < 6) {
				Toast.makeText(this, getString(R.string.passwd_invalid),
						Toast.LENGTH_LONG).show();
			} else {
				if (passwd_re.equals(passwd_new)) {
					// 提交修改
					Map<String, Object> user = getUser_2();
					// The session id stored under "Sid" in the user map goes into the query
					// string.
					String requestUrl = String.format(
							"http://api.healthcare.example:8080/v1/user/info?sid=%s",
							user.get("Sid"));
					// Every profile field is sent, but only Password carries user input; the rest
					// are empty strings or 0.
					IndependentTaskMethodJson newTaskBuilder = new IndependentTaskMethodJson(
							requestUrl, null, getHTTPHeader(),
							new JSONFill().build(
									new String[] { "Avatar", "Password",
											"Email", "Sex", "Background",
											"Birthday", "BloodType",
											"AllergicHistory", "Pathography",
											"Height", "Weight", "Exercise",
											"Cellphone" },
									new Object[] { "",
											passwd_new, "", 0, "", "",
											"", "", "", 0, 0, 0, "" }),
							IndependentTaskBuilder.emMethod.POST);
					// The task is not stored; its outcome arrives through the EventMessageTask
					// callbacks implemented below.
					new IndependentTask(ChangePasswordActivity.this,
							newTaskBuilder);

				} else {
					Toast.makeText(this,
							getString(R.string.change_passwd_e_s),
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		// A non-null result counts as success: the user is told, and the screen closes through
		// onBackPressed.
		if (result != null) {
			Toast.makeText(this, getString(R.string.change_passwd_s),
					Toast.LENGTH_LONG).show();
			this.onBackPressed();
		} else {
			// On failure the message comes from JSONAnalyser.error() and the screen stays open for
			// another try.
			Toast.makeText(this, JSONAnalyser.error(), Toast.LENGTH_LONG)
					.show();
		}
		return false;
	}

	@Override
	public Object MessageTaskChange(long exeInfo, String jstring,
			String SessionID, String readJSON) {
		// A response that fails resultbaserespose becomes null, the failure signal that
		// MessageTaskPostExecute checks.
		if (!JSONAnalyser
				.resultbaserespose(jstring, readJSON))
			return null;
		return jstring;
	}
}
