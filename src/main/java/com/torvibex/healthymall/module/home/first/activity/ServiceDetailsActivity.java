/*
 * Shows the details of one service item fetched by id, and lets a logged-in user go on to order
 * it. initView reads the id from the launching intent and calls initData. initData shows a loading
 * state, requests the item over HTTP and, when the status is "0", stores the returned entity and
 * calls setData to fill the banner, text fields and seller block. The status view switches between
 * loading, content, empty, error and no-network states, and its retry button reruns the same
 * request with the stored id. The submit button checks the stored user and either opens login or
 * passes the loaded entity to the order screen.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.bean.ServiceDetailsBean;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 服务详情
 */

public class ServiceDetailsActivity extends BaseActivity {

    /**
     * Drawable bound from resources and set as the background of the left title text in initTitle.
     */
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    @Override
    public int setLayout() {
        return R.layout.activity_service_details;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("服务详情");
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;

    @BindView(R.id.title_tvc)
    TextView mTitleTvc;

    @BindView(R.id.title_tvr)
    TextView titleTvr;

    @BindView(R.id.asd_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.lcsd_bGABanner)
    BGABanner mBGABanner;

    @BindView(R.id.lcsd_text_name)
    TextView mTextName;

    @BindView(R.id.lcsd_text_tip)
    TextView mTextTip;

    @BindView(R.id.lcsd_text_content)
    TextView mTextContent;

    @BindView(R.id.lcsd_text_price)
    TextView mTextPrice;

    @BindView(R.id.lcsd_store_image)
    ImageView mStoreImage;

    @BindView(R.id.lcsd_store_text_name)
    TextView mStoreTextName;

    @BindView(R.id.lcsd_store_text_address)
    TextView mStoreTextAddress;

    /**
     * Item id from the intent extras, kept so the retry listener can repeat the same request.
     */
    private String mId;

    private Bundle mBundle;

    private SPUtils mSPUtils;

    /**
     * Entity from the most recent response with status "0". setData reads it and the submit click
     * passes it on, so it stays null until such a response arrives.
     */
    private ServiceDetailsBean.DataEntity mDataEntity;

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        mBundle = getIntent().getExtras();
        // The launching intent must carry extras holding an "id" string, because getExtras is
        // dereferenced directly.
        mId     = mBundle.getString("id");
        initData(mId);
    }

    @Override
    public void initEvent() {
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);

    }

    private void initData(String id) {
        mMultipleStatusView.showLoading();
        // The id is appended to the query as it is, with no encoding.
        String url="http://shop.example/mobile/goods?a=info&id="+id;
        // Tagging the request with this activity lets OkGo find it later by that tag.
        OkGo.<String>get(url) .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body= response.body();
                        // An empty body is treated as a data error, not as an empty result.
                        if (!StringUtils.isEmpty(body)){
                            LogUtils.logGGQ("一级服务："+body);
                            ServiceDetailsBean mBean= JSON.parseObject(body,ServiceDetailsBean.class);
                            // Only status "0" counts as success. Any other status, including a
                            // missing one, shows the empty view rather than the error view.
                            if (StringUtils.equals(mBean.getStatus(),"0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity=mBean.getData();
                                setData();
                            }else {
                                mMultipleStatusView.showEmpty();
                            }
                        }else {
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the base callback's error handling first, then shows the no-network
                        // state for any request failure.
                        super.onError(response);
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    private void setData() {
        // The adapter loads each banner item's URL string into its ImageView.
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayImage(itemView.getContext(),model,itemView);
            }
        });
        //轮播图
        List<String> mList=new ArrayList<>();
        mList.add(mDataEntity.getGoods_image());
        // The banner gets a single image, so the tips list holds one empty entry to match it in
        // size.
        mBGABanner.setData(mList, Arrays.asList(""));
       //属性
       mTextName.setText(mDataEntity.getGoods_name());
       // The tip line is hidden, and the goods tips text goes into the content view instead.
       mTextTip.setVisibility(View.GONE);
       mTextContent.setText(mDataEntity.getGoods_tips());
       // The price line joins the price-prefix resource, the price, the separator resource and the
       // unit. For a price of 99 and unit "次" it reads prefix + "99" + separator + "次".
       mTextPrice.setText(UIUtils.getString(R.string.mprice)
               + mDataEntity.getGoods_price() + UIUtils.getString(R.string.sprit)
               + mDataEntity.getGoods_unit());
       //商家
        mStoreTextName.setText(mDataEntity.getSeller_name());
        mStoreTextAddress.setText(mDataEntity.getSeller_address());
        ImageLoader.getInstance().displayImage(this, mDataEntity.getSeller_pic(), mStoreImage);
    }

    @OnClick({R.id.title_tvl_l, R.id.lcsd_text_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.lcsd_text_submit:
                // When the preferences object is null, the submit click does nothing.
                if (mSPUtils != null) {
                    // An empty or absent user string under this key means no one is logged in, so
                    // login opens instead of the order screen.
                    String user=mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)){
                        ActivityUtils.startActivity(this, LoginActivity.class);
                    }else {
                        // This local bundle shadows the field and carries only the entity, under
                        // the "service_detail" key.
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("service_detail", mDataEntity);
                        ActivityUtils.startActivity(this, ServiceOrderActivity.class, mBundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Retry reuses mId, so it sends the same request as the first load and goes through the same
     * state handling.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData(mId);
        }
    };

}
