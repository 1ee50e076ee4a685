/*
 * A bottom sheet that shares an article link with a title to WeChat. Its window is set to full
 * width at the bottom in the constructor. Either share option closes the dialog. If WeChat is not
 * installed, a toast is shown instead. Otherwise one web-page request is sent through the app's
 * shared WeChat API, to Moments or to a chat depending on the view tapped.
 */
package com.torvibex.healthymall.module.home.find.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;

/**
 * 分享发现文章到微信好友或朋友圈
 */
public class FindShareDialog extends Dialog implements View.OnClickListener {

    private String mUrl;
    private String mTitle;

    public FindShareDialog(Context context, String url, String title) {
        super(context, R.style.DarkDialog);
        mUrl = url;
        mTitle = title;

        // The window is set up in the constructor, before the dialog is first shown.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with wrapped height makes the dialog a strip along the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_share);
        findViewById(R.id.share_text_friend).setOnClickListener(this);
        findViewById(R.id.share_text_weixin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the install check, so it closes even when nothing is sent.
        dismiss();
        if (!MyApplication.api.isWXAppInstalled()) {
            ToastUtils.showShort("没有安装微信客户端");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(mUrl));
        msg.title = mTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // share_text_friend sends to Moments, the timeline scene. Every other view sends to a
        // chat, the session scene.
        req.scene = view.getId() == R.id.share_text_friend ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        MyApplication.api.sendReq(req);
    }
}
