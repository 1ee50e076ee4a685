// Stand-in for ShareSDK (cn.sharesdk), written for this project: hands out the platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static boolean sStarted;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        sStarted = true;
    }

    public static void stopSDK(Context context) {
        sStarted = false;
    }

    public static boolean isStarted() {
        return sStarted;
    }

    /** The platform of that name, or null for a name this build does not know. */
    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(context);
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(context);
        }
        if (TencentWeibo.NAME.equals(name)) {
            return new TencentWeibo(context);
        }
        return null;
    }
}
