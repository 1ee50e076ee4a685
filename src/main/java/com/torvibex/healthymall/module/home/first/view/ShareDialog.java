/*
 * Builds a WeChat webpage share for the invite flow. The constructor fixes a referral link that
 * carries the caller's mobile number, plus a title taken from string resources. shareWX wraps both
 * in a webpage message and hands it to the app-wide WeChat API object kept in MyApplication.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;

/**
 * 邀请好友：ActShareDialog 的分享框，分享的是带本人手机号的推荐页（没有缩略图，直接发出）
 */
public class ShareDialog extends ActShareDialog {

    private final String mUrl;
    private final String mTitle;

    public ShareDialog(Context context, String mobile) {
        super(context, mobile, null, context.getString(R.string.nfirst_share_title), null);
        // The mobile number is appended exactly as passed, with no URL encoding applied.
        mUrl = "http://community.example/user/usersRecommend/addMobile?mobile=" + mobile;
        mTitle = context.getString(R.string.nfirst_share_title);
    }

    @Override
    public void shareWX(boolean isTimeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(mUrl));
        msg.title = mTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes the transaction tag differ between calls, so later replies
        // can be told apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // true posts to Moments (the timeline); false sends to a chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.api.sendReq(req);
    }
}
