/*
 * Shows a list of stores as markers on a Baidu map and reports taps back as list positions. The
 * constructor hooks up the marker click handler once. locate clears the map, adds one marker per
 * store in list order, and stores each marker's index in its extra bundle. It then centres the map
 * on the first store. The click handler reads that index back, so positions stay valid only while
 * the caller keeps the list in the same order.
 */
package com.torvibex.healthymall.helper;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.shop.bean.AroundStoreBean;

import java.util.List;

/**
 * 在地图上为每个场所放一个标记，地图移到第一个场所；点标记时回报它在列表中的位置。
 */
public class LocationMultiUtils {

    private BaiduMap mBaiduMap;
    private OnMarkClickLitener mOnMarkClickLitener;

    public interface OnMarkClickLitener {
        void onItemClick(int pos);
    }

    public void setOnItemClickLitener(OnMarkClickLitener onMarkClickLitener) {
        this.mOnMarkClickLitener = onMarkClickLitener;
    }

    public LocationMultiUtils(Context context, MapView mapView) {
        mBaiduMap = mapView.getMap();
        // The handler reads the listener field when a tap happens, so setOnItemClickLitener may be
        // called before or after construction.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without an extra bundle, such as ones added by other code, are ignored.
                if (mOnMarkClickLitener != null && marker.getExtraInfo() != null) {
                    mOnMarkClickLitener.onItemClick(marker.getExtraInfo().getInt("pos"));
                }
                // Returning true marks every marker tap as handled.
                return true;
            }
        });
    }

    public void locate(List<AroundStoreBean.DataEntity> stores) {
        // clear removes every overlay on the map, including ones not added by this class.
        mBaiduMap.clear();
        for (int i = 0; i < stores.size(); i++) {
            AroundStoreBean.DataEntity store = stores.get(i);
            // LatLng takes latitude first. Each string value goes through parse, so a bad value
            // does not abort the loop.
            LatLng point = new LatLng(parse(store.getLatitude()), parse(store.getLongitude()));
            Bundle extra = new Bundle();
            // Example: the third store in the list gets pos 2, and tapping its marker calls
            // onItemClick(2).
            extra.putInt("pos", i);
            mBaiduMap.addOverlay(new MarkerOptions().position(point).title(store.getStore_name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_firstmore_marker)).extraInfo(extra));
            // Only the first store moves the map, so an empty list leaves the map where it was,
            // with no markers.
            if (i == 0) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            }
        }
    }

    /**
     * Both a malformed number and null throw a RuntimeException from parseDouble, and either way
     * the result is 0.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
