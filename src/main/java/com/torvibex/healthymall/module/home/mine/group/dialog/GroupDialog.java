/*
 * Reuses ActShareDialog and changes only the shared link: the constructor passes the order id,
 * image, title and description straight through, and shareLink builds a WXWebpageObject whose URL
 * ends with an order_id query parameter set to the given id.
 */
package com.torvibex.healthymall.module.home.mine.group.dialog;

import android.content.Context;

import com.torvibex.healthymall.module.home.first.view.ActShareDialog;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 拼团邀请：与活动分享同一张底部分享卡（微信好友 / 朋友圈），链接指向该拼团订单的分享页。
 */
public class GroupDialog extends ActShareDialog {

    public GroupDialog(Context context, String orderId, String imageUrl, String title, String desc) {
        super(context, orderId, imageUrl, title, desc);
    }

    @Override
    protected WXWebpageObject shareLink(String id) {
        return new WXWebpageObject("http://mall.example/fightgroup/fightGroup/fightGroupShare?order_id=" + id);
    }
}
