// Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the map controller of a MapView.
// There is no renderer: it records what is put on the map (type, traffic layer, status, overlays)
// so a screen or a test can read it back. Each marker gets a plain clickable view in
// the MapView (content description = its title) that passes a tap to the marker click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mTrafficEnabled;
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mMapStatus = update.applyTo(mMapStatus);
        }
    }


    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        if (overlay instanceof Marker) {
            mMapView.addMarkerView((Marker) overlay);
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (mOverlays.remove(overlay) && overlay instanceof Marker) {
            mMapView.removeMarkerView((Marker) overlay);
        }
        overlay.mMap = null;
    }

    /** What was added and not removed, in order (a stand-in reader; the map draws none of it). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(mOverlays));
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(mOverlays)) {
            removeOverlay(overlay);
        }
    }





    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    boolean clickMarker(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }
}
