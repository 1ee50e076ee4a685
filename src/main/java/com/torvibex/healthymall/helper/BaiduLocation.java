/*
 * Gets a single Baidu location fix and reports it to one listener shared by the whole app.
 * getLocation makes the client once, lazily, and restarts it on every call. The registered
 * callback stops the client after the first result, so each call yields at most one report. Only
 * GPS or network fixes are passed on, with the coordinates, address parts and nearby places.
 * setMyLocationListener should be called first; a fix that arrives while no listener is set is
 * dropped.
 */
package com.torvibex.healthymall.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;

import java.util.List;

/**
 * 百度定位：getLocation 定位一次，成功后把经纬度、省市区街道与周边地点交给 setMyLocationListener 设置的监听。
 */
public class BaiduLocation {

    public interface MyLocationListener {
        void myLocatin(double longitude, double latitude, String province, String city, String district,
                       String street, List<Poi> poiList);
    }

    /**
     * Static, so a new listener replaces the previous one for every caller.
     */
    private static MyLocationListener sListener;
    private static LocationClient sClient;

    public static void setMyLocationListener(MyLocationListener listener) {
        sListener = listener;
    }

    public static void getLocation(Context context) {
        if (sClient == null) {
            // The client is static and outlives any screen, so it holds the application context
            // rather than the caller's.
            sClient = new LocationClient(context.getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // A scan span of 0 asks for one fix instead of periodic updates.
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationPoiList(true);
            sClient.setLocOption(option);
            sClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first result ends the request even when that result is a
                    // failure.
                    sClient.stop();
                    int type = location.getLocType();
                    // Other location types, such as failures or cached results, never reach the
                    // listener.
                    if (sListener != null && (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation)) {
                        sListener.myLocatin(location.getLongitude(), location.getLatitude(), location.getProvince(),
                                location.getCity(), location.getDistrict(), location.getStreet(), location.getPoiList());
                    }
                }
            });
        }
        // Stopping first makes a repeated call start a fresh request instead of being ignored by a
        // client that is still running.
        sClient.stop();
        sClient.start();
    }
}
