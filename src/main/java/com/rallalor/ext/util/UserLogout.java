/*
 * Logs the user out by posting the app's arguments and headers through an IndependentTask, with
 * this object as its callback. MessageTaskChange clears the app's shared headers and user data
 * when the reply checks out and returns 0, otherwise -1. MessageTaskPostExecute converts its
 * result into a true or false report for the optional listener.
 */
package com.rallalor.ext.util;

import android.content.Context;

import com.rallalor.ext.main.MainApplication;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;

public class UserLogout implements IndependentTask.EventMessageTask {
	// /////////////////////////////////////////////
	// Event
	public interface OnUserLogoutListener {
		public void evUserLogoutState(boolean logoutOk);
	}

	// /////////////////////////////////////////////

	private MainApplication _app = null;
	private OnUserLogoutListener mLogoutListener = null;

	public UserLogout(Context ctx, MainApplication app, OnUserLogoutListener ll) {
		_app = app;
		mLogoutListener = ll;
	}

	public void requestLogout() {
		IndependentTaskMethodJson mt =new IndependentTaskMethodJson("http://www.portal.example/mobile/cmedical?a=logout", _app.getArg(new String[0]),
																		 _app.getHeader(), null,
																		 IndependentTaskBuilder.emMethod.POST);
		new IndependentTask(this,mt);
	}
	/***************************************************************************
	 * 
	 * Logout
	 * 
	 **************************************************************************/
	@Override
	public boolean MessageTaskPostExecute(Object result) {
		// The listener may be null, in which case the result is dropped.
		if (mLogoutListener != null) {
			// Only an Integer result of 0 counts as a successful logout.
			mLogoutListener.evUserLogoutState(result.equals(0));
		}
		return false;
	}
	@Override
	public Object MessageTaskChange(long ms, String str, String session, String err) {
		if (JSONAnalyser.result(str, err)) {
			// Clearing the shared headers drops the cookie and session set at login, so later
			// requests go out without them.
			_app.getHeader().clear();
			_app.getUser_2().clear();
			
			return 0;
		}
			// Local state is left unchanged on failure.
			return -1;
	}

}
