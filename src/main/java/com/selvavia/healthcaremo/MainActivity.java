/*
 * Shows the startup screen, starts an update check and then hands off to the mall's main activity.
 * The update object reports back through this activity's callbacks, and the value returned by its
 * check is stored on the application as app_version. Tapping the version label marks the updater
 * as exiting and calls onExit, whose atomic flag lets only the first call schedule the switch.
 */
package com.selvavia.healthcaremo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.main.MallMainActivity;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.ApplicationUpdate;

public class MainActivity extends BaseActivity implements View.OnClickListener, ApplicationUpdate.EventApplicationUpdate {
	ApplicationUpdate mApplicationUpdate = null;
	private final AtomicBoolean mExiting = new AtomicBoolean(false);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mApplicationUpdate = new ApplicationUpdate(
				this
				, "http://www.vendor-portal.example/mobile?t=update&os=android"
				, this);
	
		//应用更新
		((MainApplication)getApplication()).app_version = mApplicationUpdate.update(false,false);
		//应用版本
		TextView tv_version = (TextView)this.findViewById(R.id.app_version);
		tv_version.setText("v\t"+this.appVersion());
		tv_version.setOnClickListener(this);
	}

	/**
	 * 获取应用版本
	 */
	private String appVersion(){
		// Stays "1.0" when the package lookup throws NameNotFoundException.
		String version="1.0";
		PackageInfo packageInfo;
		try {
			packageInfo = getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(),0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return version;
	}

	@Override
	public void onExit(){
		// compareAndSet lets only the first caller through, so repeated taps or callbacks start at
		// most one transition.
		if(!mExiting.compareAndSet(false, true)){
			return;
		}
		new Thread(){
			public void run() {
				try{
					// The 800 ms pause runs on a background thread, so the main thread is not
					// blocked while waiting to switch.
					sleep(800);
				}catch(Exception e){
					e.printStackTrace();
				}
				MainActivity.this.init();
				super.run();
			}
		}.start();
	}
	
	
	public void init(){
		//启动主
		startActivity(new Intent(this,MallMainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.app_version:
			mApplicationUpdate.setExit();
			onExit();
			break;
		}
	}

	@Override
	public void onInstall() {
		//释放全部服务
		((MainApplication)this.getApplication()).shutdown();
	}
}
