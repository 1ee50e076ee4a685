/*
 * Share screen that sends an app download message by SMS intent or through ShareSDK to Wechat,
 * WechatMoments (with a bundled image) or TencentWeibo. ShareSDK is initialised in onCreate and
 * onStart and stopped in onDestroy. Each SDK share reports through the PlatformActionListener
 * callbacks. These post a code to UIHandler with this activity as the callback, and handleMessage
 * turns -1, 0 and 1 into error, cancel and success toasts.
 */
package com.selvavia.healthcaremo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torvibex.healthymall.R;
import com.rallalor.ext.util.Show;
import com.rallalor.main.BaseActivity;

import java.util.HashMap;

public class ShareActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener,Handler.Callback {
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;
	/**
	 * Kept as fields only on the TencentWeibo path; the other platforms use locals.
	 */
	private Platform.ShareParams sp;
	private Platform share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the SDK is ready before any click can reach it.
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// 自定义状态栏
		initializeBar();
		// 短信分享到
		findViewById(R.id.as_dx).setOnClickListener(this);
		// 微信分享到
		findViewById(R.id.as_wx).setOnClickListener(this);
		// 腾讯微博分享
		findViewById(R.id.as_tx).setOnClickListener(this);
		// 朋友圈分享
		findViewById(R.id.as_sina).setOnClickListener(this);

	}

	/**
	 * 初始化工具栏
	 */
	private void initializeBar() {
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_ibtn_l.setOnClickListener(this);
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		lt_tv.setText("分享");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 短信分享到
		case R.id.as_dx:
			// The SMS path bypasses ShareSDK, so no listener callback or toast follows it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("sms_body", "快来下载吧！阳光体检是您身边的私人健康管家，它不光能记录个人的体检数据，还能根据体检数据给出专业的健康、饮食及运动建议。"
					+ "http://download.example/uploads/soft/141114/HealthCare-Mobile.apk");
			// With this MIME type, the ACTION_VIEW intent opens the messaging app, which takes
			// sms_body as the draft text.
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);
			break;
		// 微信分享到
		case R.id.as_wx:
		Platform weChat = ShareSDK.getPlatform(this, Wechat.NAME);
				// The listener is set before share so the outcome reaches onComplete, onError or
				// onCancel.
				weChat.setPlatformActionListener(this);
				Platform.ShareParams shareParams1 = new Wechat.ShareParams();
				shareParams1.text = "快来下载吧！阳光体检是您身边的私人健康管家，它不光能记录个人的体检数据，还能根据体检数据给出专业的健康、饮食及运动建议。"
						+ "http://download.example/uploads/soft/141114/HealthCare-Mobile.apk";
				weChat.share(shareParams1);
			break;
		// 朋友圈分享
		case R.id.as_sina:
			// The as_sina button shares to WechatMoments, unlike the other SDK cases, and attaches
			// an image as well as text.
			Platform weChat1 = ShareSDK.getPlatform(this, WechatMoments.NAME);
			weChat1.setPlatformActionListener(this);
			Platform.ShareParams shareParams2 = new WechatMoments.ShareParams();
			// 分享图片
			Bitmap bit = BitmapFactory.decodeResource(v.getResources(),
					R.drawable.ygtj_share);
			// The ygtj_share drawable is decoded to a Bitmap and sent as image data next to the
			// text.
			shareParams2.setImageData(bit);
			shareParams2.text = "快来下载吧！阳光体检是您身边的私人健康管家，它不光能记录个人的体检数据，还能根据体检数据给出专业的健康、饮食及运动建议。"
					+ "http://download.example/uploads/soft/141114/HealthCare-Mobile.apk";
			weChat1.share(shareParams2);
			break;
		// 腾讯微博分享
		case R.id.as_tx:
			share = ShareSDK.getPlatform(this, TencentWeibo.NAME);
			share.setPlatformActionListener(this);
			sp = new TencentWeibo.ShareParams();
			sp.text = "快来下载吧！阳光体检是您身边的私人健康管家，它不光能记录个人的体检数据，还能根据体检数据给出专业的健康、饮食及运动建议。"
					+ "http://download.example/uploads/soft/141114/HealthCare-Mobile.apk";
			share.share(sp);
			break;
		case R.id.lt_ibtn_l:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable arg2) {
		// Posts -1 through UIHandler, so the error toast is shown from handleMessage.
		UIHandler.sendEmptyMessage(-1, this);
	}

	@Override
	public void onComplete(Platform arg0, int action, HashMap<String, Object> arg2) {
		UIHandler.sendEmptyMessage(1, this);
		
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		UIHandler.sendEmptyMessage(0, this);
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		// For any what other than -1, 0 or 1, msgText stays 0 and showToast is still called with
		// it.
		int msgText = 0;
		switch (msg.what) {
				case -1:
					msgText = R.string.share_error;
					break;
				case 0:
					msgText = R.string.share_cancle;
					break;
				case 1:
					msgText = R.string.share_weixin;
					// On success, the open weixin dialog in Show is dismissed before the toast.
					if (Show.dialog_weixin!=null) {
						Show.quxiao();
					}
					break;
		}
		Show.showToast(this, msgText);
				return false;
	}
	
	@Override
	protected void onStart() {
		// Initialising again here sets the SDK up when the screen restarts after being stopped.
		ShareSDK.initSDK(this);
		super.onStart();
		
	}
	
	
	@Override
	protected void onDestroy() {
		 // Stopped before super.onDestroy, pairing with the initSDK calls.
		 ShareSDK.stopSDK(this);
		super.onDestroy();
	}
}
