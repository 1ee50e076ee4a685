/*
 * Holds the WeChat app ID as a shared constant for payment code.
 */
package com.torvibex.healthymall.module.home.shop.pay.weixin;

public class Constants {

    // 微信 AppID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
