/*
 * Marks a single place on a Baidu map and centres the map on it. Each call replaces the previous
 * marker.
 */
package com.torvibex.healthymall.helper;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvibex.healthymall.R;

/**
 * 在地图上标出一个地点并把地图移到那里。
 */
public class LocationUtils {

    private final BaiduMap mBaiduMap;

    public LocationUtils(Context context, MapView mapView) {
        mBaiduMap = mapView.getMap();
    }

    public void locate(LatLng latLng) {
        // Clearing first leaves exactly one marker, but it also removes any other overlays already
        // on this map.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_first_marker)));
        // The map moves without changing its zoom level.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }
}
