/*
 * Shows one service's details. initEvent reads the service id from the "id" argument and requests
 * the details over HTTP, while the MultipleStatusView switches between the loading, content,
 * empty, error and no-network states. A response with status "0" is stored in mDataEntity and
 * copied into the banner, text and store views by setData. The retry button repeats the same
 * request. The submit click reads the saved user from shared preferences and opens either the
 * login screen or the order screen carrying mDataEntity.
 */
package com.torvibex.healthymall.module.home.first.newservice.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.first.activity.ServiceOrderActivity;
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

import java.util.Arrays;

/**
 * 一级服务
 */

public class NewServiceFragment extends BaseFragment {

    // 商品图
    @BindView(R.id.lcsd_bGABanner)
    BGABanner mBGABanner;
    // 名称
    @BindView(R.id.lcsd_text_name)
    TextView mTextName;
    // 特色
    @BindView(R.id.lcsd_text_tip)
    TextView mTextTip;
    // 描述
    @BindView(R.id.lcsd_text_content)
    TextView mTextContent;
    // 价格
    @BindView(R.id.lcsd_text_price)
    TextView mTextPrice;
    // 服务门店图
    @BindView(R.id.lcsd_store_image)
    ImageView mStoreImage;
    // 服务门店名
    @BindView(R.id.lcsd_store_text_name)
    TextView mStoreTextName;
    // 服务门店地址
    @BindView(R.id.lcsd_store_text_address)
    TextView mStoreTextAddress;
    // 加载View
    @BindView(R.id.asd_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    // 服务ID
    private String goodsId;

    // Bundle数据
    private Bundle mBundle;

    // 服务详实体类
    private ServiceDetailsBean.DataEntity mDataEntity;

    /**
     * Taken from MyApplication.getSP() in initEvent. onClick does nothing while it is still null.
     */
    private SPUtils mSPUtils;


    @Override
    public int setLayout() {
        return R.layout.activity_service_details;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initEvent() {
        mSPUtils = MyApplication.getSP();
        mBundle = getArguments();
        // Throws NullPointerException when the fragment has no arguments.
        goodsId = mBundle.getString("id");
        initService(goodsId);
        // The retry listener reuses goodsId from the arguments, so every retry asks for the same
        // service.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);

    }

    /**
     * 点击重新请求
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initService(goodsId);
        }
    };

    /**
     * 获取服务信息
     *
     * @param id 服务ID
     */
    private void initService(String id) {
        mMultipleStatusView.showLoading();
        // The tag ties the request to this fragment instance, so it can be cancelled by that tag.
        // The id is appended as is, and a null id becomes the text null.
        OkGo.<String>get("http://mall.example/mobile/goods?a=info&id=" + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty or null body counts as a data error. A non-empty body is
                        // parsed, and only status "0" counts as success. Any other status,
                        // including a missing one, shows the empty view and leaves mDataEntity
                        // unchanged.
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("一级服务：" + body);
                            ServiceDetailsBean mBean = JSON.parseObject(body, ServiceDetailsBean.class);
                            if (StringUtils.equals(mBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity = mBean.getData();
                                //填充数据
                                setData();

                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure shows the no-network view and the generic HTTP error
                        // toast, whatever the cause.
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);

                    }

                });
    }

    /**
     * 填充到UI中
     */
    private void setData() {
        // Each banner item loads its model string into the item's ImageView through the shared
        // ImageLoader.
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);
            }
        });
        // 设置数据
        mBGABanner.setData(Arrays.asList(mDataEntity.getGoods_image()), Arrays.asList(""));
        // 服务名
        mTextName.setText(mDataEntity.getGoods_name());
        // 服务特色
        mTextTip.setVisibility(View.GONE);
        // The tip view is always hidden; the goods tips text goes into the content view instead.
        mTextContent.setText(mDataEntity.getGoods_tips());
        // Price text is the mprice string, then the price, then the sprit string, then the unit,
        // with nothing between them. For example, price "99" and unit "session" give the mprice
        // text, "99", the sprit text and "session" run together.
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mDataEntity.getGoods_price() + UIUtils.getString(R.string.sprit) + mDataEntity.getGoods_unit());

        // 门店名称
        mStoreTextName.setText(mDataEntity.getSeller_name());
        mStoreTextAddress.setText(mDataEntity.getSeller_address());
        // The store image is loaded with the fragment's mContext rather than a view's context.
        ImageLoader.getInstance().displayImage(mContext, mDataEntity.getSeller_pic(), mStoreImage);
    }

    @OnClick(R.id.lcsd_text_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lcsd_text_submit:
                // 立即购买
                if (mSPUtils != null) {
                    // An empty or missing user string means no login and opens the login screen.
                    // Otherwise the order screen receives mDataEntity under "service_detail" as it
                    // stands at click time, which is null before any successful load.
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        // 跳转登录页
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("service_detail", mDataEntity);
                        ActivityUtils.startActivity(mContext, ServiceOrderActivity.class, mBundle);
                    }
                }
                break;
        }
    }
}
