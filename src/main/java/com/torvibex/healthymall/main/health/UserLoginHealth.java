/*
 * Logs a user in to the health service and keeps the credentials in the "app_user_data"
 * preferences store. requestLogin stores the name and password in fields and posts to
 * Content.getLoginHealth with the app header and an empty JSON body. MessageTaskChange turns the
 * response into 0 on success or -1 otherwise. MessageTaskPostExecute takes that Integer, tells the
 * listener, records it as the status and, on 0, saves the credentials with AUTO "1" and loads
 * store data for the user's Uid. autoLogin replays saved credentials.
 */
package com.torvibex.healthymall.main.health;

import android.content.Context;

import com.torvibex.healthymall.util.Content;
import com.rallalor.ext.data.DataTables;
import com.rallalor.ext.data.Store;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.DataSharedPreferences;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.util.HashMap;

public class UserLoginHealth extends DataSharedPreferences
	implements IndependentTask.EventMessageTask {

	
	/**
	 * Held between requestLogin and MessageTaskPostExecute so that a successful result can save
	 * them.
	 */
	private String u_name = null; 
	private String u_password = null;
	private MainApplication _app = null;
	/**
	 * Stays -1 until a result arrives, then holds the last Integer passed to
	 * MessageTaskPostExecute.
	 */
	private int _status = -1;
	private Context context;

	private EventUserLoginHealth mEventUserLoginHealth = null;
	public UserLoginHealth(Context context,EventUserLoginHealth event) {
		super(context, "app_user_data");
		_app = (MainApplication) context.getApplicationContext();
		mEventUserLoginHealth=event;
		this.context=context;
	}

	public int getStatus() {
		return _status;
	}

	public HashMap<String, String> getCfg() {
		return super.get(DataTables.IUser.getPropColumns());
	}

	/**
	 * autoLogin reads back the UNAME and UPASSWORD keys written here; AUTO is stored but never
	 * read in this class.
	 */
	public boolean setCfg(String account, String password, String u_auto) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("UNAME", account);
		map.put("UPASSWORD", password);
		map.put("AUTO", u_auto);
		return super.set(map);
	}

	public HashMap<String, String> getInfo() {
		return super.get(DataTables.IUser.getPropColumns());
	}

	public void autoLogin() {
		HashMap<String, String> map = getCfg();
		if (!map.isEmpty()) {
			u_name = map.get("UNAME");
			u_password = map.get("UPASSWORD");
		}
		// If the saved config is empty, credentials left by an earlier requestLogin are used
		// again.
		if (u_name != null && u_password != null) {
			requestLogin(u_name, u_password);
		}
	}

	/**
	 * 校验账号密码：0 合法，1 为空，2 长度不足
	 */
	public int checkUser(String name, String password) {
		// Example: "abcd" with "secret" gives 2 because the name is under 5 characters, while
		// "abcde" with "secret" gives 0.
		int req = 0;
		if (name == null || password == null || name.length() <= 0
				|| password.length() <= 0)
			req = 1;
		else if (name.length() < 5 || password.length() < 6)
			req = 2;
		return req;
	}
	

	public void getHeaderCookie() {
	
		_app.getHeaderCookie();
	}

	/**
	 * 登录接口
	 */
	

	public void requestLogin(String name, String password) {
		u_name = name;
		u_password = password;

		// Runs before the header is read below, so the request is built after the app's cookie
		// step.
		getHeaderCookie();

		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
				Content.getLoginHealth, null, _app
						.getHeader(), new JSONFill().build(new String[0], new Object[0]),	IndependentTaskBuilder.emMethod.POST);

		new IndependentTask(this, data);
	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		// The listener runs before _status is updated, so a listener that calls getStatus still
		// sees the previous value.
		mEventUserLoginHealth.evUserLoginHealthResult((Integer) result);
		_status = (Integer) result;
		boolean f = false;
		if (result.equals(0)) {
			f = true;
			setCfg(u_name, u_password, "1");
			// Uid is read from the application's user map as an Integer.
			Store.getInstance().select((Integer) _app.getUser_2().get("Uid"));
			Store.getInstance().getChatResourceDirectory((Integer) _app.getUser_2().get("Uid"));
		}
		return f;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		// Becomes 0 only when resultbaserespose accepts the response and setUser accepts the
		// parsed patient fields.
		Integer data = -1;
		if (JSONAnalyser.resultbaserespose(result, error)) {
			HashMap<String, Object> json = JSONAnalyser.parseJSONObject(
					DataTables.IPatient.getIndexColumns(), result);
			if (_app.setUser(json)) {
				data = 0;
			}
		}
		return data;
	}

	public interface EventUserLoginHealth {
		/**
		 * 登陆结果回调 <br/>
		 * 
		 * <pre>
		 * -1：登录失败
		 * 0:请求成功
		 * </pre>
		 */
		public void evUserLoginHealthResult(int result);
	}
}
