package com.torvibex.healthymall.main.baidu;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务: one LocationClient for the whole app (made by MainApplication); screens register
 * their listener, choose an option and start it.
 */
public class LocationService {
	private final LocationClient client;
	private final Object lock = new Object();

	public LocationService(Context context) {
		client = new LocationClient(context);
		client.setLocOption(getDefaultLocationClientOption());
	}

	public boolean registerListener(BDLocationListener listener) {
		if (listener == null)
			return false;
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null)
			client.unRegisterLocationListener(listener);
	}

	/** Takes effect at the next start(); a running client is stopped first. */
	public boolean setLocationOption(LocationClientOption option) {
		if (option == null)
			return false;
		synchronized (lock) {
			if (client.isStarted())
				client.stop();
			client.setLocOption(option);
		}
		return true;
	}

	/** One fix, GPS or network, with the address and the places around it. */
	public LocationClientOption getDefaultLocationClientOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setIsNeedLocationPoiList(true);
		return option;
	}

	/** A network fix every 3 seconds, with the address and the places around it. */
	public LocationClientOption getOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setScanSpan(3000);
		option.setIsNeedAddress(true);
		option.setIsNeedLocationPoiList(true);
		return option;
	}

	public void start() {
		synchronized (lock) {
			if (!client.isStarted())
				client.start();
		}
	}

	public void stop() {
		synchronized (lock) {
			if (client.isStarted())
				client.stop();
		}
	}
}
