/*
 * Shows one destination on a Baidu map. initView reads the title, address and coordinates from the
 * launch extras. initEvent sets up a normal map at zoom 17, hides the zoom buttons and the logo,
 * and passes the destination to LocationUtils. The activity's pause, resume and destroy callbacks
 * are forwarded to the MapView, as the map SDK requires.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.helper.BaiduMapUtils;
import com.torvibex.healthymall.helper.LocationUtils;
import com.torvibex.healthymall.utils.LogUtils;

/**
 * @Class name: ActBaiduMapActivity
 * @Description: 活动百度地图界面
 */
public class ActBaiduMapActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView mTextTitlel;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.act_mapView)
    MapView mMapView;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    private Bundle mBundle;
    private BaiduMap mBaiduMap;

    /**
     * Built in initEvent from the latitude and longitude extras.
     */
    private LatLng desLatLng = null;//目的地经纬度
    private LocationUtils locationAdapter;

    private String title;
    private String address;
    private String latitude;
    private String longitude;

    @Override
    public int setLayout() {
        return R.layout.activity_act_baidu_map;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTextTitlel.setBackground(titleLeft);
    }

    @Override
    public void initView() {
        // The extras must be present and must carry latitude and longitude as decimal strings,
        // because initEvent parses them.
        mBundle = getIntent().getExtras();
        address = mBundle.getString("address");
        longitude = mBundle.getString("longitude");
        latitude = mBundle.getString("latitude");
        title = mBundle.getString("title");
        mTitleTvc.setText(title);

        LogUtils.logGGQ("address:" + address);
        LogUtils.logGGQ("longitude:" + longitude);
        LogUtils.logGGQ("latitude:" + latitude);
    }

    @Override
    public void initEvent() {
        mBaiduMap = mMapView.getMap();
        // 设置百度地图类型  MAP_TYPE_SATELLITE卫星图  MAP_TYPE_NORMAL普通图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 隐藏掉缩放控制按钮
        mMapView.showZoomControls(false);
        // 显示比例尺
        mMapView.showScaleControl(true);

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17.0f));

        //隐藏百度地图logo
        BaiduMapUtils.removeBaiduMapIcon(mMapView);
        // Double.parseDouble throws on a missing or non-numeric value: null gives a
        // NullPointerException and "abc" gives a NumberFormatException. This line depends on
        // initView having stored both strings.
        desLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        locationAdapter = new LocationUtils(this, mMapView);
        locationAdapter.locate(desLatLng);
    }

    @OnClick(R.id.title_tvl_l)
    public void onClick() {
        finish();
    }

    /**
     * activity生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding each lifecycle call to the MapView lets the map pause its rendering along
        // with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is torn down after the activity's own onDestroy has run.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

}
