/*
 * Settings screen that shows the signed-in user's avatar, name and age, and sends each settings
 * row to another screen, an update check or a logout. onCreate wires every row to onClick and
 * builds one ApplicationUpdate, which the update row and onBackPressed both use. onStart reloads
 * the profile from getUser_2 each time the screen becomes visible. UserLogout reports back through
 * evUserLogoutState, which opens HomeActivity and closes this screen. onActivityResult clears the
 * Store cache only for a RESULT_OK reply to REQUEST_SELETE whose "request" extra is 3.
 */
package com.selvavia.healthcaremo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.rallalor.ext.data.Store;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.util.TimeUtil;
import com.rallalor.ext.util.UserLogout;
import com.rallalor.main.BaseActivity;
import com.rallalor.ui.ImageViewPlus;
import com.rallalor.util.ApplicationUpdate;

import java.io.File;
import java.util.Map;

public class SettingActivity extends BaseActivity implements View.OnClickListener,UserLogout.OnUserLogoutListener ,ApplicationUpdate.EventApplicationUpdate {
	/**
	 * Request code checked in onActivityResult; only a reply carrying this code can trigger the
	 * cache clear.
	 */
	private final int REQUEST_SELETE = 1;
	private ImageViewPlus menu_face = null;
	private TextView user_name = null;
	private TextView user_age = null;
	/**
	 * Created once in onCreate and needed by both the update row and onBackPressed, so it must
	 * exist before either can run.
	 */
	ApplicationUpdate mApplicationUpdate = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setActionBar(R.layout.actionbar_back_ok);
		initializeBar();
		user_name = (TextView) findViewById(R.id.user_name);
		user_age = (TextView) findViewById(R.id.user_age);
		menu_face = (ImageViewPlus) findViewById(R.id.menu_face);
		findViewById(R.id.stting_myinfo_l).setOnClickListener(this);
		findViewById(R.id.stting_changepasswd_l).setOnClickListener(this);
		findViewById(R.id.stting_useragree_l).setOnClickListener(this);
		findViewById(R.id.stting_funtionintroduction_l).setOnClickListener(this);
		findViewById(R.id.seting_share).setOnClickListener(this);
		findViewById(R.id.setting_loginout).setOnClickListener(this);
		findViewById(R.id.stting_update_l).setOnClickListener(this);
		// This activity is passed both as the context and as the EventApplicationUpdate listener,
		// so onExit and onInstall receive the helper's events.
		mApplicationUpdate = new ApplicationUpdate(this,"http://update.example/mobile?t=update&os=android",this);
		System.out.println("链接"+"http://update.example/mobile?t=update&os=android");
	
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so coming back from Myinfo shows the edited profile; an empty map
		// leaves the views at their layout defaults.
		Map<String, Object> user = getUser_2();
		if(!user.isEmpty()){
			// Download is enabled with the HTTP header before the source is set, so the Avatar
			// value can be fetched; ic_face is the fallback image.
			menu_face.enableDownload(getHTTPHeader());
			menu_face.setImageSource((String)user.get("Avatar"), R.drawable.ic_face);
			user_name.setText((String)user.get("Name"));
			// The age comes from TimeUtil parsing the Birthday string and is shown as a plain
			// number through String.valueOf.
			String age = String.valueOf(TimeUtil.getagefromString((String)user.get("Birthday")));
			user_age.setText(age);
		}
	}

	private void initializeFree() {

	}

	/**
	 * 初始化工具栏
	 */
	private void initializeBar() {
		((TextView) findViewById(R.id.ab_title)).setText(R.string.barsetting);
		findViewById(R.id.ab_left).setOnClickListener(this);
		(findViewById(R.id.ab_right)).setVisibility(View.GONE);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The update helper is told to exit before this screen finishes.
		mApplicationUpdate.setExit();
		finish();
		overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ab_left:
			onBackPressed();
			break;
		//我的资料
		case R.id.stting_myinfo_l:
			Intent intent = new Intent(this,Myinfo.class);
			// The "set" value under "activitytype" tells Myinfo it was opened from settings.
			intent.putExtra("activitytype", "set");
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			break;
		//修改密码
		case R.id.stting_changepasswd_l:
			startActivity(new Intent(this,ChangePasswordActivity.class));
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			break; 
		//用户协议
		case R.id.stting_useragree_l:
			startActivity(new Intent(this,AgreementActivity.class));
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			break;
		//功能介绍	
		case R.id.stting_funtionintroduction_l:
			startActivity(new Intent(this,FunctionActivity.class));
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			break;
		//软件更新
		case R.id.stting_update_l:
			mApplicationUpdate.update(false, true);
			break;
		//分享
		case R.id.seting_share:
			Intent intentshare = new Intent(this,ShareActivity.class);
			startActivity(intentshare);
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			break;
		//退出	
		case R.id.setting_loginout:
			// Gets the application object and this activity as listener; the outcome comes back in
			// evUserLogoutState.
			UserLogout ul = new UserLogout(this, (MainApplication) getApplication(), this);
			ul.requestLogout();
			break;

		}
	}

	@Override
	public void evUserLogoutState(boolean bok) {
		// The bok flag is not checked, so the screen goes home and closes whatever the logout
		// result was.
		startActivity(new Intent(this,HomeActivity.class));
		overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
		this.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle b = null;
		// Nested switches check resultCode, then requestCode, then the "request" extra. For
		// example, RESULT_OK with code 1 and request 3 clears the cache; any other combination
		// does nothing.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_SELETE:
				b = data.getExtras(); 
				int request = 0;
				request = b.getInt("request");
				switch (request) {
				case 3:
					/* 清除缓存 */
					Store.remove(new File(Store.getRootDirectory()), System.currentTimeMillis());
					initializeFree();
					break;
				}
				break;
			}	
			break;
			
		}
	}

	/**
	 * Update events are received here but do nothing on this screen.
	 */
	@Override
	public void onExit() {
		
	}

	@Override
	public void onInstall() {
		
	}
}
