/*
 * Logs a user in by posting mobile number and password as JSON through an IndependentTask, with
 * this object as the task's callback. MessageTaskChange checks the reply, rebuilds the shared
 * cookie from the session string, and returns 0 when the body's status is "0"; otherwise it
 * returns -1. MessageTaskPostExecute treats its result as an Integer status: it notifies the
 * listener, records the status, and on 0 saves the credentials with auto flag "1". autoLogin
 * replays saved credentials from the preference store named in the constructor.
 */
package com.rallalor.ext.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torvibex.healthymall.entity.PreferencesUtils;
import com.torvibex.healthymall.entity.ResultCommon;
import com.rallalor.ext.data.DataTables;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.DataSharedPreferences;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.util.HashMap;

public class UserLogin extends DataSharedPreferences implements
		IndependentTask.EventMessageTask {
	// /////////////////////////////////////////////
	// Event Login
	public interface EventUserLogin {
		public void evUserLoginResult(int status);
	}

	// /////////////////////////////////////////////

	private String u_name = null;
	/**
	 * Kept from the last request so that a successful reply can persist them.
	 */
	private String u_password = null;
	private MainApplication _app = null;
	public String cookie=null;
	/**
	 * Stays -1 until a login result arrives.
	 */
	private int _status = -1;

	private EventUserLogin mEventUserLogin = null;
	private Context context = null;

	public UserLogin(Context ctx, EventUserLogin el) {
		super(ctx, "rallalor_user_data");
		_app = (MainApplication) ctx.getApplicationContext();
		mEventUserLogin = el;
		context=ctx;
	}

	public int getStatus() {
		return _status;
	}

	/**
	 * Returns the same columns as getInfo.
	 */
	public HashMap<String, String> getCfg() {
		return super.get(DataTables.IUser.getPropColumns());
	}

	public boolean setCfg(String account, String password, String u_auto) {
		HashMap<String, Object> cfg = new HashMap<String, Object>();
		cfg.put("UNAME", account);
		cfg.put("UPASSWORD", password);
		cfg.put("AUTO", u_auto);
		return super.set(cfg);
	}

	public HashMap<String, String> getInfo() {
		return super.get(DataTables.IUser.getPropColumns());
	}

	public void autoLogin() {
		HashMap<String, String> data = getCfg();
		// With an empty store the fields keep their earlier values, which are null on a fresh
		// object, and no request is sent.
		if (!data.isEmpty()) {
			u_name = data.get("UNAME");
			u_password = data.get("UPASSWORD");
		}

		if (u_name != null && u_password != null)
			requestLogin(u_name, u_password);
	}

	public int checkUser(String account, String password) {

		// Returns 1 for a null or empty field, 2 when the account is under 5 characters or the
		// password under 6, otherwise 0; "abcd" with "123456" gives 2.
		if ((account == null || password == null) || account.length() <= 0
				|| password.length() <= 0)
			return 1;

		if (account.length() >= 5 && password.length() >= 6)
			return 0;
		return 2;
	}

	public void requestLogin(String account, String password) {
		u_name = account;
		u_password = password;

		// Sends "mobile" and "passwd" as the JSON body, with the app's shared headers.
		IndependentTaskMethodJson mt = new IndependentTaskMethodJson(
				"http://api.example/mobile/user?a=login", null,
				_app.getHeader(),
				new JSONFill().build(
						new String[] { "mobile", "passwd" },
						new Object[] { u_name, u_password }),
				IndependentTaskBuilder.emMethod.POST);

		new IndependentTask(this, mt);
	}

	/***************************************************************************
	 * 
	 * Login Over
	 * 
	 **************************************************************************/
	@Override
	public boolean MessageTaskPostExecute(Object result) {
		// Casts to Integer and calls the listener before recording the status, so mEventUserLogin
		// must be non-null.
		mEventUserLogin.evUserLoginResult((Integer) result);
		_status = (Integer) result;
		// Integer equality with 0; any other status leaves the saved credentials unchanged.
		if (result.equals(0))
			setCfg(u_name, u_password, "1");
		return false;
	}


	@Override
	public Object MessageTaskChange(long ms, String str, String session,
			String err) {
		//分析结果，此处指分析是否远程连接成功
				if(JSONAnalyser.result(str, err))
				{
					// The session string is split on ";" into name=value pairs, for example
					// "PHPSESSID=x;path=/;uid=5".
					String[] set=session.split(";");
					
					// The app cookie and shared headers are reset before being rebuilt, so old
					// values never carry over.
					_app.app_cookie="";
					cookie="";
					_app.getHeader().clear();
					for(int i=0;i<set.length;i++)
					{
						// Pairs without "=" are skipped; only the text before the second "=" is
						// kept, so "t=a=b" stores "t=a;".
						String[] arg=set[i].split("=");
						if(arg.length<2)
							continue;
						// The PHPSESSID value goes to the app session and not into cookie; only
						// the path check trims the name.
						if(arg[0].equalsIgnoreCase("PHPSESSID"))
							_app.setSession(arg[1]);
						//去掉路径
						else if(!arg[0].trim().equalsIgnoreCase("path"))
							cookie+=arg[0]+"="+arg[1]+";";
						else
							continue;
						
					}
					_app.app_cookie=cookie;
					
					//字符串需要转化成实体类
					ResultCommon resultCode= JSON.parseObject(str,ResultCommon.class);
					// Status is compared as the string "0"; the body's data, cookie and raw
					// session string are then saved to preferences.
					if(resultCode.getStatus().equals("0")){
						PreferencesUtils.putString(context, "admin", resultCode.getData());
						PreferencesUtils.putString(context, "cookie", cookie);
						PreferencesUtils.putString(context, "header", session);
						return 0;
					}
					return -1;
				}
				return -1;
	}
}
