/*
 * Shows a list of stores on a Baidu map and opens a detail dialog when a store marker is tapped.
 * initTitle reads the store list from the intent extras under "data". initEvent configures the
 * map, hands the list to LocationMultiUtils to place markers, and maps a tapped marker's position
 * back into that same list. The MapView is paused, resumed and destroyed along with the activity.
 */
package com.torvibex.healthymall.module.home.first.shop;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.helper.BaiduMapUtils;
import com.torvibex.healthymall.helper.LocationMultiUtils;
import com.torvibex.healthymall.module.home.first.shop.bean.AroundStoreBean;
import com.torvibex.healthymall.module.home.first.view.AroundMapDialog;

import java.util.List;

public class ShopsMapActivity extends BaseActivity {
    @BindView(R.id.shopsmap_mapView)
    MapView mMapView;

    //变量
    private Bundle mBundle;
    private BaiduMap mBaiduMap;
    private LocationMultiUtils locationAdapter;
    private List<AroundStoreBean.DataEntity> mDataEntity;

    @Override
    public int setLayout() {
        return R.layout.activity_shops_map;
    }

    @Override
    public void initTitle() {
        mBundle = getIntent().getExtras();
        // The extra must be a serializable List of AroundStoreBean.DataEntity, and it must be read
        // here before initEvent passes it to the map helper.
        mDataEntity = (List<AroundStoreBean.DataEntity>) mBundle.getSerializable("data");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        //比例尺
        mMapView.showScaleControl(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        BaiduMapUtils.removeBaiduMapIcon(mMapView);
        locationAdapter = new LocationMultiUtils(this, mMapView);
        locationAdapter.locate(mDataEntity);
        locationAdapter.setOnItemClickLitener(new LocationMultiUtils.OnMarkClickLitener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes mDataEntity directly, so markers must be created in the list's order
                // for the dialog to show the tapped store.
                showMapDialog(mDataEntity.get(pos));
            }
        });
    }

    /**
     * 弹出Dialog
     */
    private void showMapDialog(AroundStoreBean.DataEntity bean) {
        // 初始化Dialog
        AroundMapDialog mDialog = new AroundMapDialog(ShopsMapActivity.this, bean);
        // Touching outside the dialog dismisses it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }


    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause, resume and destroy keeps the MapView's rendering in step with the
        // activity's lifecycle.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
