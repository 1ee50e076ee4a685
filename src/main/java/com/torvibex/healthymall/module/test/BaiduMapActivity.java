/*
 * Shows one marker on a Baidu map at a position passed in the launching intent, with the title
 * "活动位置" and a back control in the toolbar. initView reads the address, longitude and latitude
 * strings from the intent extras, and initEvent, which uses them, must run after it. The map view
 * is driven from the activity's resume, pause and destroy callbacks.
 */
package com.torvibex.healthymall.module.test;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.utils.LogUtils;

public class BaiduMapActivity extends BaseActivity {

	private BaiduMap mBaiduMap;
	@BindView(R.id.title_tvl)
	TextView mTextTitlel;
	@BindView(R.id.title_tvc)
	TextView mTitleTvc;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.act_mapView)
	MapView mMapView;
	private Bundle mBundle;
	private String address;
	private String longitude;
	private String latitude;
	@BindDrawable(R.drawable.icon_new_black)
	Drawable titleLeft;

	@Override
	public int setLayout() {
		return R.layout.activity_baidu_map;
	}

	@Override
	public void initTitle() {
		initToolBar(mToolbar);
		mTextTitlel.setBackground(titleLeft);
		mTitleTvc.setText("活动位置");
	}

	@Override
	public void initView() {
		// The intent must carry extras, and both coordinate strings must be present.
		mBundle = getIntent().getExtras();
		address = mBundle.getString("address");
		longitude = mBundle.getString("longitude");
		latitude = mBundle.getString("latitude");

		LogUtils.logGGQ("address:"+address);
		LogUtils.logGGQ("longitude:"+longitude);
		LogUtils.logGGQ("latitude:"+latitude);
	}

	@Override
	public void initEvent() {
		mBaiduMap = mMapView.getMap();
		// 设置显示为普通图
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启交通图
		mBaiduMap.setTrafficEnabled(true);
		// LatLng takes latitude first: latitude "31.23" and longitude "121.47" become
		// LatLng(31.23, 121.47). A null or non-numeric string makes parseDouble throw.
		LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_dibiao);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions()
				.position(point)
				.icon(bitmap);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);
	}
	/**
	 * Tapping the left title view closes the page.
	 */
	@OnClick(R.id.title_tvl)
	public void onClick() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map view is paused and destroyed before the activity, and resumed after it.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
}
