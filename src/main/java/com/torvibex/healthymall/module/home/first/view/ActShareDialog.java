/*
 * A bottom sheet shares an activity page to WeChat Moments or to a WeChat chat. Either button
 * dismisses the sheet and checks that the client is installed. shareWX then builds a webpage
 * message from shareLink and loads the image URL as a 120×150 bitmap through Glide. Only once that
 * bitmap arrives does it attach the thumbnail and send the request through MyApplication.api.
 * Subclasses can override shareLink to share a different page.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

//分享
public class ActShareDialog extends Dialog {

    private Context mContext;
    private String mId;
    private String mImageUrl;
    private String mTitle;
    private String mDes;

    public ActShareDialog(Context context, String id,String imageUrl, String title,String des) {
        super(context, R.style.DarkDialog);
        mContext = context;
        mId = id;
        mImageUrl = imageUrl;
        mTitle = title;
        mDes = des;

        // Same full-width, bottom-anchored window setup as the other dialogs, done before
        // onCreate.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);  //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_share);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.share_text_friend, R.id.share_text_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_text_friend:   //朋友圈
                dismiss();
                // checkWeixinApp returns true when the client is missing, so the share runs only
                // when it is installed.
                if (!checkWeixinApp()) {
                    shareWX(true);
                }
                break;
            case R.id.share_text_weixin:  //微信好友
                dismiss();
                if (!checkWeixinApp()) {
                    shareWX(false);
                }
                break;
        }
    }

    public void shareWX(final boolean isTimeline){
        WXWebpageObject webpage = shareLink(mId);
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDes;

        // The request is sent only inside onResourceReady, so nothing is sent unless Glide
        // delivers the bitmap. mContext is still used here after the dialog has been dismissed.
        Glide.with(mContext)
                .load(mImageUrl)
                .asBitmap()
                .override(120, 150)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        msg.setThumbImage(resource);
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Produces "Req" plus the current milliseconds, for example "Req123456",
                        // which gives each request its own transaction string.
                        req.transaction = buildTransaction("Req");
                        req.message = msg;
                        // true selects the Moments scene and false selects a one-to-one chat.
                        if(isTimeline){
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        } else{
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        }
                        MyApplication.api.sendReq(req);
                    }
                });
    }

    /** 分享出去的链接；拼团邀请（GroupDialog）换成拼团分享页。 */
    protected WXWebpageObject shareLink(String id) {
        // The id is appended directly to a fixed share path.
        return new WXWebpageObject("http://shop.example/activity/activity/activityShare/id/" + id);
    }

    private static boolean checkWeixinApp() {
        boolean isInvalid = false;
        if (!MyApplication.api.isWXAppInstalled()) {
            isInvalid = true;
            ToastUtils.showShort("没有安装微信客户端");
        }
        return isInvalid;
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare millisecond count, with no prefix.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Compresses to PNG, where the quality value of 100 does not change the output since PNG is
     * lossless. Recycling happens only after compression, so with needRecycle true the caller must
     * not use bmp afterwards. The bytes are copied out before the stream is closed.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
