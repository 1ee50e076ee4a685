/*
 * Application object that wires up process-wide services at startup and holds health readings
 * shared between screens. onCreate() prepares the Store singleton, location service, vibrator,
 * image loader, portrait helper and check database manager. It then starts MainService, records
 * phone identifiers, attempts an automatic login and registers for network and remind broadcasts.
 * Network broadcasts update the base class's network status, which MainService checks before
 * polling. onTerminate() stops the service, requests logout and unregisters the broadcasts.
 */
package com.rallalor.ext.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Vibrator;

import com.torvibex.healthymall.entity.PreferencesUtils;
import com.torvibex.healthymall.main.baidu.LocationService;
import com.torvibex.healthymall.util.PortraitUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.rallalor.ext.data.Store;
import com.rallalor.ext.util.UserLogin;
import com.rallalor.ext.util.UserLogout;
import com.rallalor.main.BaseApplication;
import com.rallalor.main.MainBroadcast;
import com.rallalor.util.SystemUtil;
import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BloodSuger;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.Temperature;
import com.fendarex.healthcare.bean.Weight;
import com.fendarex.healthcare.utility.CheckDbManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends BaseApplication implements
		UserLogin.EventUserLogin, UserLogout.OnUserLogoutListener,
		MainBroadcast.EventBroadcast {

	public boolean isNeedFlash = false;

	public String app_version = "";
	public Intent appServer = null;
	private MainBroadcast mMainBroadcast = null;

	public String app_cookie = null;

	public static final String ARG_TEL = "tel";
	public static final String ARG_IMEI = "imei";
	public static final String ARG_IMSI = "imsi";
	public LocationService locationService;
	public Vibrator mVibrator;
	public CheckDbManager checkDbMgr;
	private String mSiteName = "";// 定位地点的名称
	/**
	 * Reading lists are handed out by reference, so a caller that mutates a returned list changes
	 * the shared copy.
	 */
	private List<Weight> weis = new ArrayList<Weight>();
	private List<BloodSuger> sugers = new ArrayList<BloodSuger>();
	private List<Temperature> temps = new ArrayList<Temperature>();
	private List<BloodPressure> pressures = new ArrayList<BloodPressure>();
	private List<BodyFat> fats = new ArrayList<BodyFat>();
	/**
	 * Trend and advice each start with six empty strings. The index setters therefore accept 0 to
	 * 5 unless a whole list has been replaced.
	 */
	private List<String> trend = new ArrayList<String>(Arrays.asList("", "", "",
			"", "", ""));
	private List<String> advice = new ArrayList<String>(Arrays.asList("", "",
			"", "", "", ""));

	public String getCookie() {
		// Re-reads the stored cookie on every call, defaulting to an empty string, and keeps it in
		// app_cookie.
		app_cookie = PreferencesUtils.getString(getApplicationContext(),
				"cookie", "");
		return app_cookie;
	}
	
	public void getHeaderCookie() {
		String _header_ = PreferencesUtils.getString(getApplicationContext(),
				"header", "");
		// Stored as name=value pairs separated by ';'. For example, "PHPSESSID=abc;path=/" sets
		// the session to abc. A PHPSESSID with no '=' sets an empty session.
		String[] headers = _header_.split(";");
		// The header map is emptied even when no session pair is found, and no pair is put back
		// into it.
		getHeader().clear();
		for (int i = 0; i < headers.length; i++) {
			String[] arg = headers[i].split("=");
			// The name is matched case-insensitively but without trimming. A pair preceded by a
			// space after ';' is therefore not recognised.
			if (arg[0].equalsIgnoreCase("PHPSESSID"))
				setSession(arg.length > 1 ? arg[1] : "");
			 else if (!arg[0].trim().equalsIgnoreCase("path")) {
			 }
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Creates the Store singleton here, ahead of the components set up below.
		Store.getInstance();
		/**
		 * 百度相关 初始化
		 */
		locationService = new LocationService(getApplicationContext());
		mVibrator = (Vibrator) getApplicationContext().getSystemService(
				Context.VIBRATOR_SERVICE);

		initImageLoader(getApplicationContext());
		
		PortraitUtils.init(this);

		checkDbMgr = new CheckDbManager(this);

		// The same Intent is kept so that onTerminate() can stop the service with it.
		appServer = new Intent(this, MainService.class);
		if (appServer == null) {
			throw new RuntimeException("appServer is empty");
		}
		startService(appServer);

		// Phone number, IMEI and IMSI are stored as base-class arguments before the automatic
		// login runs.
		setArg(ARG_TEL, SystemUtil.getTelNumber(this));
		setArg(ARG_IMEI, SystemUtil.getIMEINumber(this));
		setArg(ARG_IMSI, SystemUtil.getIMSINumber(this));
		UserLogin _ulogin = new UserLogin(this, this);
		_ulogin.autoLogin();

		mMainBroadcast = new MainBroadcast();
		// Both actions are routed to evBroadcastReceive(), which reacts only to the
		// network-related intents.
		mMainBroadcast.registerAction(this, MainBroadcast.NETWORK, this);
		mMainBroadcast.registerAction(this, MainBroadcast.REMIND, this);
	}

	public List<Weight> getWeis() {
		return weis;
	}

	public List<BloodSuger> getSugers() {
		return sugers;
	}

	public void setSugers(List<BloodSuger> sugers) {
		this.sugers = sugers;
	}

	public void setWeis(List<Weight> weis) {
		this.weis = weis;
	}

	public List<Temperature> getTemps() {
		return temps;
	}

	public void setTemps(List<Temperature> temps) {
		this.temps = temps;
	}

	public List<BloodPressure> getPressures() {
		return pressures;
	}

	public void setPressures(List<BloodPressure> pressures) {
		this.pressures = pressures;
	}

	public List<BodyFat> getFats() {
		return fats;
	}

	public void setFats(List<BodyFat> fats) {
		this.fats = fats;
	}

	/**
	 * 获取和设置定位地点信息
	 */
	public String getSiteName() {
		return mSiteName;
	}

	public void setSiteName(String siteName) {
		mSiteName = siteName;
	}

	/**
	 * 分析图获取的数据
	 */
	public List<String> getAdvice() {
		return advice;
	}

	public void setAdvice(List<String> advice) {
		this.advice = advice;
	}

	public List<String> getTrend() {
		return trend;
	}

	public void setTrend(List<String> trend) {
		this.trend = trend;
	}

	public void setTrend(int index, String data) {
		// new String(data) throws NullPointerException for null data, whereas setAdvice(int,
		// String) stores the value as given. Both throw IndexOutOfBoundsException for an index
		// outside the list.
		trend.set(index, new String(data));
	}

	public void setAdvice(int index, String data) {
		advice.set(index, data);
	}

	public static void initImageLoader(Context context) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"Health/ImgPortraitCache");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).memoryCacheExtraOptions(480, 800)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheSize(100)
				.discCache(new UnlimitedDiskCache(cacheDir))
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		if (appServer != null) {
			this.stopService(appServer);
			appServer = null;
		}

		// Logout is requested after the service is stopped. Its result arrives in
		// evUserLogoutState(), which does nothing with it.
		UserLogout ul = new UserLogout(this, this, this);
		ul.requestLogout();
		mMainBroadcast.unregisterAction(this);
	}

	@Override
	public void evUserLoginResult(int state) {

	}

	@Override
	public void evUserLogoutState(boolean successed) {

	}

	@Override
	public void evBroadcastReceive(Context context, Intent data) {
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(data.getAction())
				|| WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(data.getAction())
				|| ConnectivityManager.CONNECTIVITY_ACTION.equals(data.getAction())) {
			// Wi-Fi state, network state and connectivity changes all recompute the status kept in
			// the base class. MainService skips polling while that status is -1.
			setNetWorkStatus(SystemUtil.getNetConnect(this));
		}
	}

	public int getTypeIndex(String typeName) {
		// Unknown names return -1, and a null name throws NullPointerException. For example,
		// "BloodGlucose" returns 3 and "BMI" returns 6.
		int type = -1;
		if (typeName.equals("BMI")) {
			type = 6;
		} else if (typeName.equals("BloodPressure")) {
			type = 2;
		} else if (typeName.equals("Temperature")) {
			type = 4;
		} else if (typeName.equals("FatRate")) {
			type = 5;
		} else if (typeName.equals("BloodGlucose")) {
			type = 3;
		} else if (typeName.equals("Weight")) {
			type = 1;
		} else if (typeName.equals("HeartRate")) {
			type = 7;
		} else if (typeName.equals("WaterRate")) {
			type = 8;
		} else if (typeName.equals("MuscleWeight")) {
			type = 9;
		} else if (typeName.equals("VisceralFatLevel")) {
			type = 10;
		}
		return type;
	}
}
