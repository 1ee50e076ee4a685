/*
 * Checks for and clears saved login data in the application-wide SPUtils store from
 * MyApplication.getSP, using the keys "account" and "password".
 */
package com.torvibex.healthymall.module.login.util;

import com.blankj.utilcode.util.SPUtils;
import com.torvibex.healthymall.app.MyApplication;

public class IntentUtil {
    //检查是否已保存账号和密码
    public static boolean checkUser(){
        SPUtils mSPUtils = MyApplication.getSP();
        // True only when both keys exist, whatever values they hold.
        return mSPUtils.contains("account") && mSPUtils.contains("password");
    }

    /**
     * 清除用户数据
     */
    public static void clearUser(){
        SPUtils mSPUtils = MyApplication.getSP();
        mSPUtils.remove("account");
        mSPUtils.remove("password");
    }
}
