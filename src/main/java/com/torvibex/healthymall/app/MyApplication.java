/*
 * The application object, holding app-wide state. onCreate publishes itself, a main-looper handler
 * and the SPUtils instance through static getters, and registers the WeChat API. Instance fields
 * hold the latest location and the WeChat payment in progress, for later screens and the payment
 * callback to read. A BpService for the classic Bluetooth blood pressure meter is created on first
 * use and passed the measuring screen's callback.
 */
package com.torvibex.healthymall.app;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.rallalor.ext.main.MainApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothGenService;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.BpService;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.ICallback;
import com.torvibex.healthymall.module.home.shop.pay.weixin.Constants;

/**
 * The application of both generations: the older code casts it to MainApplication, the newer
 * code reaches it through the static getContext().
 */
public class MyApplication extends MainApplication {

    /**
     * Set before super.onCreate, so getContext already works while MainApplication.onCreate runs.
     */
    private static MyApplication context;
    /**
     * Bound to the main looper, so code on any thread can post UI work through it.
     */
    private static Handler handler;
    private static SPUtils sp;
    /**
     * Public and static, and null until onCreate has run.
     */
    public static IWXAPI api;

    // 定位：经纬度在定位成功前为 null
    private Double longitude;
    /**
     * A Double, so null means no position yet, while 0.0 is a real coordinate.
     */
    private Double latitude;
    private String selectCity;
    private String location;
    private String address;

    // 微信支付：类型与支付单号，供 WXPayEntryActivity 回调使用
    private int WXPayType;
    /**
     * The payment order number for the payment in progress. Each new payment overwrites type and
     * number.
     */
    private String WXPaySn;

    // 经典蓝牙血压计的服务，第一次用时建立
    private BpService bpService;

    public static MyApplication getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static SPUtils getSP() {
        return sp;
    }

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
        // Main looper explicitly, rather than the current thread's, though onCreate already runs
        // on the main thread.
        handler = new Handler(Looper.getMainLooper());
        // Utils must be initialized before SPUtils.getInstance on the next line.
        Utils.init(this);
        sp = SPUtils.getInstance();
        // The API is created and then registered under the same app id before any screen uses the
        // static api field.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getWXPayType() {
        return WXPayType;
    }

    public void setWXPayType(int WXPayType) {
        this.WXPayType = WXPayType;
    }

    public String getWXPaySn() {
        return WXPaySn;
    }

    public void setWXPaySn(String WXPaySn) {
        this.WXPaySn = WXPaySn;
    }

    public BpService getService() {
        // Created once, on first call, around the shared Bluetooth service; every later call
        // returns the same instance.
        if (bpService == null) {
            bpService = new BpService(BluetoothGenService.getInstance(this));
        }
        return bpService;
    }

    /**
     * 血压计的数据交给 call（测量页面）。
     */
    public void setCall(ICallback call) {
        // Goes through getService, so setting a callback also creates the service if it does not
        // exist yet.
        getService().setCall(call);
    }
}
