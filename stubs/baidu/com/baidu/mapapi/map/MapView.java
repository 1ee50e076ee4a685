// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the map view. It draws no map; it
// holds the BaiduMap that records what is put on it, a logo slot, zoom controls that show or hide,
// and one plain clickable view per marker. onDestroy clears the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Map<Marker, View> mMarkerViews = new HashMap<>();
    private ZoomControls mZoomControls;
    private boolean mShowScaleControl = true;
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView logo = new ImageView(context);
        logo.setContentDescription("map logo");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mZoomControls = new ZoomControls(context);
        addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.END));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        mShowScaleControl = show;
    }

    void addMarkerView(final Marker marker) {
        View v = new View(getContext());
        v.setContentDescription(marker.getTitle());
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMap.clickMarker(marker);
            }
        });
        mMarkerViews.put(marker, v);
        addView(v, new LayoutParams(1, 1));
    }

    void removeMarkerView(Marker marker) {
        View v = mMarkerViews.remove(marker);
        if (v != null) {
            removeView(v);
        }
    }

    /** Nothing is rendered, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mDestroyed = true;
        mMap.clear();
    }
}
