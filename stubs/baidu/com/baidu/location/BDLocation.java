package com.baidu.location;

import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served): one location result of a LocationClient,
 * taken from Android's LocationManager, with place names from android.location.Geocoder.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType;
    double latitude, longitude;
    String province, city, district, street, addrStr;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** Places near the fix; null when no address was asked for or the Geocoder found none. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
