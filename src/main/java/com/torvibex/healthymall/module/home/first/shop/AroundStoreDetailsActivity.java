/*
 * Shows one nearby store's details, fetched by the store id passed in the launching intent.
 * initTitle reads the id and name from the extras and sets the title. initEvent then starts a GET
 * request whose response moves the MultipleStatusView through loading, error, empty or content. On
 * success the parsed data entity goes to setDataView, which fills the text and image views and
 * installs two listeners: the address row opens the map screen with the store's coordinates, and
 * the phone number opens the dialer. The id must be read before the request is built.
 */
package com.torvibex.healthymall.module.home.first.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.activity.ActBaiduMapActivity;
import com.torvibex.healthymall.module.home.first.shop.bean.AroundStoreDetailsBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class AroundStoreDetailsActivity extends BaseActivity {
    @BindView(R.id.aad_text_title)
    TextView mTextTitle;
    @BindView(R.id.aad_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.aad_image)
    ImageView mImage;
    @BindView(R.id.aad_text_tel)
    TextView mTextTel;
    @BindView(R.id.aad_text_address)
    TextView mTextAddress;
    @BindView(R.id.aad_text_time)
    TextView mTextTime;
    @BindView(R.id.aad_text_des)
    TextView mTextDes;
    @BindView(R.id.aad_addressll)
    LinearLayout mAddressLL;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;

    /*------------其他变量------------*/
    private Bundle mBundle;
    /**
     * Store id taken from the intent extras; it is appended to the request query string unchanged.
     */
    private String id;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;


    @Override
    public int setLayout() {
        return R.layout.activity_aroundstore_details;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        // Extras must be present and carry "id" and "name"; mBundle is later replaced when the
        // address row is tapped, so it does not keep pointing at these extras.
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");
        String name = mBundle.getString("name");
        mTitleTvc.setText(name);
    }

    @Override
    public void initView() {


    }

    @OnClick({R.id.title_tvl_l})
    public void onClickBack() {
        finish();
    }

    @Override
    public void initEvent() {
        initData();
    }

    private void initData() {
        mMultipleStatusView.showLoading();
        // Tagging the request with this activity lets pending calls be cancelled by that tag; the
        // callback updates views directly.
        OkGo.<String>get("http://www.mallhost.example/mobile/store?a=aroundstoreinfo&id=" + id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty or missing body counts as a failure and shows the error view,
                        // not the empty view.
                        if (StringUtils.isEmpty(body)) {
                            mMultipleStatusView.showError();
                        } else {
                            try {
                                LogUtils.logGGQ("周边详情body ：" + body);
                                AroundStoreDetailsBean mAroundStoreDetailsBean = JSON.parseObject(body, AroundStoreDetailsBean.class);
                                // A status of "0" means the server returned data; any other
                                // status, including a null one, shows the empty view rather than
                                // an error.
                                if (StringUtils.equals(mAroundStoreDetailsBean.getStatus(), "0")) {
                                    final AroundStoreDetailsBean.DataEntity mDataEntity = mAroundStoreDetailsBean.getData();
                                    // toString is also checked, so an entity that renders as an
                                    // empty string counts as no data.
                                    if (mDataEntity == null || StringUtils.isEmpty(mDataEntity.toString())) {
                                        mMultipleStatusView.showEmpty();
                                    } else {
                                        mMultipleStatusView.showContent();
                                        setDataView(mDataEntity);
                                    }
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                // Parse and binding errors are logged and show the error view.
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });
    }

    private void setDataView(final AroundStoreDetailsBean.DataEntity mDataEntity) {
        mTextTitle.setText(mDataEntity.getStore_name());
        mTextAddress.setText(mDataEntity.getAddress());
        // Opening hours become one line: for example start 09:00 and end 21:00 give 09:00, a tab,
        // the separator, a tab, then 21:00.
        mTextTime.setText(mDataEntity.getStore_start() + "\t至\t" + mDataEntity.getStore_end());
        mTextTel.setText(mDataEntity.getTel());
        String des = mDataEntity.getSt_jianle();
        if (!StringUtils.isEmpty(des)) {
            // Four leading tabs indent the description; when it is empty the view keeps its layout
            // text.
            mTextDes.setText("\t\t\t\t" + des);
        }
        mAddressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Bundle carries the store name, address, longitude and latitude to the
                // map screen, all passed as the strings received from the server.
                mBundle = new Bundle();
                mBundle.putString("title", mDataEntity.getStore_name());
                mBundle.putString("address", mDataEntity.getAddress());
                mBundle.putString("longitude", mDataEntity.getLongitude());
                mBundle.putString("latitude", mDataEntity.getLatitude());
                ActivityUtils.startActivity(AroundStoreDetailsActivity.this, ActBaiduMapActivity.class, mBundle);
            }
        });
        mTextTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null number is treated like an empty one, and surrounding spaces are trimmed
                // before the check.
                String phoneNumber = mDataEntity.getTel() == null ? "" : mDataEntity.getTel().trim();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else {
                    try {
                        boolean simCardReady = PhoneUtils.isSimCardReady();
                        // Dialing is attempted only when a SIM card is ready; otherwise the tap
                        // does nothing. ACTION_DIAL opens the dialer with the number filled in and
                        // leaves placing the call to the user.
                        if (simCardReady) {
                            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(call);
                        }
                    } catch (Exception e) {

                    }

                }
            }
        });
        String image = mDataEntity.getSt_pics();
        if (!StringUtils.isEmpty(image)) {
            // The image loads with the application context only when a picture path is present;
            // otherwise mImage keeps its default.
            ImageLoader.getInstance().displayImage(MyApplication.getContext(), image, mImage);
        }
    }

}
