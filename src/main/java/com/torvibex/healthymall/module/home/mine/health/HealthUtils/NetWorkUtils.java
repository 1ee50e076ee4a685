/*
 * Queries Android system services for whether a network is usable and for the MAC address the
 * Wi-Fi service reports.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetWorkUtils {

    /**
     * 检查网络信息
     */
    public static boolean getConnectState(Context context) {

        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network the method returns false; otherwise the active network's
        // availability flag decides.
        if (mNetworkInfo != null)
            return mNetworkInfo.isAvailable();

        return false;
    }

    /**
     * 获取本机mac地址
     */
    public static String getLocalMac(Context context) {
        String mac = null;
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); //获取WIFI服务
        WifiInfo info = wifiMgr.getConnectionInfo();//获取WIFI服务当前的连接信息
        if (info != null)
            mac = info.getMacAddress();

        // Missing connection info and a null address both yield an empty string, so callers never
        // receive null.
        if (null == mac)
            mac = "";
        return mac;
    }

}
