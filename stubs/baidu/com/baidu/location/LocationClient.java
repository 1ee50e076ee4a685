/*
 * Asks for updates from the GPS provider when openGps is set and from the network provider,
 * skipping disabled ones, then at once reports the newest last-known fix among them. Each fix
 * stops the updates when scanSpan is under 1000. A fix is geocoded on a fresh thread only when
 * address or POI data is wanted. Latitude and longitude are passed on as the platform reports
 * them, with no conversion to the coordinate systems the Baidu SDK returns.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served): locates through Android's own
 * LocationManager (GPS and/or network provider) and names the place with android.location.Geocoder,
 * then hands a BDLocation to every registered listener on the main thread. Without an enabled
 * provider (or without the permission) the listeners get TypeCriteriaException.
 */
public class LocationClient {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app);
    }

    /** A listener registered twice is called once. */
    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started)
            return;
        started = true;
        List<String> providers = new ArrayList<String>();
        if (option.openGps)
            providers.add(LocationManager.GPS_PROVIDER);
        providers.add(LocationManager.NETWORK_PROVIDER);
        Location last = null;
        boolean requested = false;
        for (String provider : providers) {
            try {
                if (manager == null || !manager.isProviderEnabled(provider))
                    continue;
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0,
                        providerListener, Looper.getMainLooper());
                requested = true;
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime()))
                    last = l;
            } catch (SecurityException e) {
                // no location permission: this provider cannot be used
            }
        }
        if (!requested) {
            started = false;
            BDLocation failed = new BDLocation();
            failed.locType = BDLocation.TypeCriteriaException;
            deliver(failed);
        } else if (last != null) {
            onFix(last);
        }
    }

    public void stop() {
        started = false;
        if (manager != null)
            manager.removeUpdates(providerListener);
    }

    private void onFix(final Location location) {
        if (!started)
            return;
        if (option.scanSpan < 1000)
            stop();
        final BDLocation bd = new BDLocation();
        bd.latitude = location.getLatitude();
        bd.longitude = location.getLongitude();
        bd.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (!option.needAddress && !option.needPoiList) {
            deliver(bd);
            return;
        }
        // the Geocoder may go to the network, so it runs off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                describe(bd);
                deliver(bd);
            }
        }).start();
    }

    private void describe(BDLocation bd) {
        try {
            if (!Geocoder.isPresent())
                return;
            List<Address> found = geocoder.getFromLocation(bd.latitude, bd.longitude, 5);
            if (found == null || found.isEmpty())
                return;
            Address a = found.get(0);
            bd.province = a.getAdminArea();
            bd.city = a.getLocality();
            bd.district = a.getSubLocality();
            bd.street = a.getThoroughfare();
            bd.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            if (option.needPoiList) {
                bd.poiList = new ArrayList<Poi>();
                for (Address each : found) {
                    String name = each.getFeatureName() != null ? each.getFeatureName()
                            : each.getMaxAddressLineIndex() >= 0 ? each.getAddressLine(0) : null;
                    if (name != null)
                        bd.poiList.add(new Poi(name));
                }
            }
        } catch (Exception e) {
            // no place names: the fix is delivered without them
        }
    }

    private void deliver(final BDLocation bd) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
                    l.onReceiveLocation(bd);
            }
        });
    }
}
