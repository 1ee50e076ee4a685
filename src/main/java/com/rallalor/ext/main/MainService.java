/*
 * Background service that polls a notification endpoint and reports results and network changes to
 * a bound listener. onCreate() builds the request URI and restores the last notification time from
 * JSONCache. MessageManager then calls notifyMessage(), which starts a request and forwards any
 * network-status change through mHandler, but only once a listener is set through SMsgBinder.
 * setDataSource() runs the GET on a worker thread guarded by _lock. onServiceAnalyze() handles a
 * changed response and releases the lock.
 */
package com.rallalor.ext.main;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.rallalor.ext.data.DataTables;
import com.rallalor.ui.NotificationPlus;
import com.rallalor.util.ConnectHTTP;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONCache;
import com.rallalor.util.MessageManager;
import com.rallalor.util.UriAnalyser;

import java.util.HashMap;
import java.util.Map;

public class MainService extends Service implements
		MessageManager.EventMessageManager {

	public final String TAG = MainService.class.getSimpleName();
	/**
	 * 000 is an octal literal equal to 0. It is sent as the id of network-state messages.
	 */
	public static final int NETWORK_STATE = 000;
	private MessageManager mMessageManager = null;
	private NotificationPlus mNotificationHelper = null;
	private EventMainService mEventMainService = null;
	private UriAnalyser mUriAnalyser = null;
	private Map<String,Object> mapData = new HashMap<String,Object>();
	private JSONCache mJSONCache = null;

	public interface EventMainService {
		void evServiceNotification(NotificationPlus notification, Map<String,Object>data);

		void evServiceMassage(int id, int arg);

	}

	private final int ID_UPDATE_GLOBAL = 40;
	/**
	 * Timeout, in milliseconds, passed to each request.
	 */
	private int NOTIFICATION_DATA_TIMEOUT = 1000*5;//5 seconds

	@Override
	public IBinder onBind(Intent intent) {
		return new SMsgBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		mNotificationHelper = new NotificationPlus(this);
		mMessageManager = new MessageManager(this);
		mUriAnalyser = new UriAnalyser(String.format("http://www.notify-service.example/mobile/notification?p=%s&t=cmedical", getPackageName()));

		mNotificationHelper.create();
		// Registers event id 40 with MessageManager; its callbacks arrive in notifyMessage().
		mMessageManager.addEvent(ID_UPDATE_GLOBAL);
		
		mJSONCache = JSONCache.getInstance(this);
		// Restores the last cached time, defaulting to "0", so requests carry it after a restart.
		mUriAnalyser.setArg("time=", mJSONCache.getCache("notification_time","0"));
	}

	public void startForeground(int icon, int tit, int contentText,
			Class<?> class1) {
		mNotificationHelper.startForeground(icon, getString(tit),
				getString(contentText), class1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mMessageManager.dispatchDestroy();
		mNotificationHelper.destroy();
		mNotificationHelper.clear();
		this.stopSelf();
		// Persists the last response and its time so that the next onCreate() and comparison start
		// from them.
		mJSONCache.saveCache("notification");
		mJSONCache.saveCache("notification_time");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		mMessageManager.dispatchResume();
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	public class SMsgBinder extends Binder {
		public MainService getService() {
			return MainService.this;
		}

		public void setServiceListener(EventMainService event) {
			mEventMainService = event;
		}
	}

	
	/**
	 * Set before a request thread starts and cleared when the request fails or its result is
	 * analysed, so a new poll is skipped while one is pending. It is volatile because the worker
	 * thread clears it.
	 */
	private volatile boolean _lock = false; //当前是否有工作

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			// Runs on the thread that created the service. Messages are posted only from
			// notifyMessage(), after the listener is checked for null.
			mEventMainService.evServiceMassage(NETWORK_STATE,msg.what);
		}
	};

	

	public void  setDataSource(final String uri,final String json,final Map<String, String> header) {
		// Skipped while a poll is pending or while the application's network status is -1.
		if (!_lock
				&& ((MainApplication) getApplicationContext())
				.getNetWorkStatus() != -1) {
			_lock = true;
			new Thread(new Runnable() {
				@Override
				public void run() 
				{
				  	ConnectHTTP ph = new ConnectHTTP();
				  	 String[] data = ph.methodJSONData(
							0,uri,
							json,
							header,
							NOTIFICATION_DATA_TIMEOUT,
							"GET"
							, null);
					// On failure the lock is released here; on success, onServiceAnalyze()
					// releases it.
					if (ConnectHTTP.check(data)) {
						onServiceAnalyze(data[0],mapData);
					} else {
						_lock = false;
					}
			   	}
			}).start();
		}
	}
	
	private void onServiceAnalyze(String result, Map<String, Object> data)
	{
		String json = result;
		// A null body falls back to the cached response.
		if(result==null)
			json = mJSONCache.getCache("notification");
		// Only responses that differ from the cached one are parsed, cached and dispatched.
		if(!mJSONCache.equals("notification", json)) {
			Map map = JSONAnalyser.parse(
					DataTables.INotification.getIndexColumns(), json);
			mJSONCache.putCache("notification", json);
			
			if (map.get("time") != null) {
				// The parsed time is cast to Long and becomes the time argument of the next
				// request URI.
				String nTime= String.valueOf((Long)map.get("time"));
				mUriAnalyser.setArg("time=", nTime);
				mJSONCache.putCache("notification_time",nTime);
			}
			
			// An empty parse result still updates the cache but notifies no one.
			if (!map.isEmpty()) {
				mEventMainService.evServiceNotification(mNotificationHelper, map);
			}
		}
		_lock = false;
	}

	private int lStatus = -1;

	@Override
	public boolean notifyMessage(int key) {
		Log.d(TAG, "NOTIFICATION" + key);
		if (mEventMainService != null) {
			setDataSource(
					mUriAnalyser.build(),
					null,
					((MainApplication) getApplicationContext()).getHeader());
			// lStatus starts at -1, and a message is posted only when the status differs from the
			// last one sent. Each change is therefore reported once.
			if (lStatus != ((MainApplication) getApplicationContext())
					.getNetWorkStatus()) {
				lStatus = ((MainApplication) getApplicationContext())
						.getNetWorkStatus();
				mHandler.sendEmptyMessage(lStatus);
			}
		}
		return false;
	}
}
