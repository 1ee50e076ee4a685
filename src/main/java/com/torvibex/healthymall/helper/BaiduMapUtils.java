/*
 * Hides the Baidu logo on a map view by hiding every ImageView child of the map.
 */
package com.torvibex.healthymall.helper;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.MapView;

/**
 * 百度地图视图的小工具。
 */
public class BaiduMapUtils {

    /**
     * 隐藏地图上的百度标志（地图视图里的图片子视图）。
     */
    public static void removeBaiduMapIcon(MapView mapView) {
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            // Only direct children are checked. INVISIBLE keeps each hidden view's space in the
            // layout.
            if (child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }
}
