/*
 * Displays one community goods item and lets the user open the cart, add the item to the cart or
 * buy it now. initView takes the goods id from the arguments, and initEvent starts initData, which
 * fetches the item detail over HTTP and switches the status view between loading, content, empty
 * and error. On success, setDataView fills the views and records the price, shop name and store id
 * that the later click handlers read. The cart, add-to-cart and buy actions each first check a
 * stored user string and open the login screen when it is empty.
 */
package com.torvibex.healthymall.module.home.first.community.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.community.CommunityActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityOrderActivity;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityGoodsBean;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyToastUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.preview.ImagePreviewActivity;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 社区便利二级页面fragment
 */
public class CommunityGoodsFragment extends BaseFragment {

    @BindView(R.id.comygoods_bGABanner)
    BGABanner mBGABanner;
    @BindView(R.id.comygoods_text_name)
    TextView mTextName;
    @BindView(R.id.comygoods_text_freight)
    TextView mTextFreight;
    @BindView(R.id.comygoods_text_num)
    TextView mTextNum;
    @BindView(R.id.comygoods_text_price)
    TextView mTextPrice;
    @BindView(R.id.comygoods_image_shop)
    ImageView mImageShop;
    @BindView(R.id.comygoods_text_shopName)
    TextView mTextShopName;
    @BindView(R.id.comygoods_text_store)
    TextView mTextStore;
    @BindView(R.id.fragment_comygoods_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    /**
     * urls and tips are rebuilt from imageList on each setDataView call; tips holds one empty
     * caption per image so both lists passed to the banner have the same size.
     */
    private List<String> imageList, urls, tips;
    private SPUtils mSPUtils;
    /**
     * Holds the fragment arguments until submitOrder replaces it with the order bundle; id has
     * already been copied out by then, so the replacement does not change it.
     */
    private Bundle mBundle;
    private String id;
    /**
     * Empty until a detail load succeeds; a buy tap before that passes an empty price to the order
     * screen.
     */
    private String price = "";
    private ArrayList<ImageInfo> mBImageInfoList;
    private ImageInfo mBImageInfo;
    /**
     * Set by setDataView and read by the enter-store listener at click time, so the values from
     * the latest load are the ones used.
     */
    private String shopName = "";
    private String storeId = "";

    @Override
    public int setLayout() {
        return R.layout.fragment_community_goods;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // Used only for the logged-in check in the click handlers; while it is null, those
        // handlers do nothing.
        mSPUtils = MyApplication.getSP();
        mBundle = getArguments();
        id = mBundle.getString("id");
    }

    /**
     * 加载商品详情数据
     */
    private void initData() {
        // Each call, including one from the retry listener, puts the status view back into loading
        // before the request goes out.
        mMultipleStatusView.showLoading();

        LogUtils.logGGQ("社区便利详情URL:" + "http://mall.example/mobile/goods" + "?a=info&id=" + id);
        // The id is appended as a query value, e.g. id 42 requests .../mobile/goods?a=info&id=42;
        // the request is tagged with this fragment so OkGo can cancel it by tag.
        OkGo.<String>get("http://mall.example/mobile/goods" + "?a=info&id=" + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body counts as an error, not as an empty result.
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利详情body ：" + body);
                                // Any parse or view failure inside this block, including one
                                // thrown from setDataView, lands in the catch below and shows the
                                // error state.
                                CommunityGoodsBean mCommunityGoodsBean = JSON.parseObject(body, CommunityGoodsBean.class);
                                // Status "0" means success; any other status shows the empty state
                                // rather than the error state.
                                if (StringUtils.equals(mCommunityGoodsBean.getStatus(), "0")) {
                                    CommunityGoodsBean.DataEntity mDataEntity = mCommunityGoodsBean.getData();
                                    // Content is shown only when data is present and its string
                                    // form is non-empty; otherwise the empty state is shown.
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        mMultipleStatusView.showContent();
                                        //设置内容显示
                                        setDataView(mDataEntity);
                                    } else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + this.getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }

                        } else {
                            //异常显示
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures show the error state, from which the retry
                        // listener reruns initData.
                        mMultipleStatusView.showError();
                    }
                });
    }

    /**
     * Fills the detail views from one data entity and saves price, shopName and storeId into
     * fields for the buy and enter-store handlers.
     */
    private void setDataView(CommunityGoodsBean.DataEntity mDataEntity) {
        //商品名称
        mTextName.setText(mDataEntity.getGoods_name());
        //商品月销量
        String num = mDataEntity.getGoods_salenum();
        // A missing sales count is shown as zero, e.g. an empty count with unit 件 gives 月销量0件,
        // while count 12 gives 月销量12件.
        if (StringUtils.isEmpty(num)) {
            mTextNum.setText("月销量" + "0" + mDataEntity.getGoods_unit());
        } else {
            mTextNum.setText("月销量" + num + mDataEntity.getGoods_unit());
        }
        //商品价格
        price = mDataEntity.getGoods_price();
        // The price text is the mprice string resource followed by the raw price value.
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + price);
        //店铺名称
        shopName = mDataEntity.getSeller_name();
        storeId = mDataEntity.getStore_id();
        mTextShopName.setText(shopName);
        String seller_pic = mDataEntity.getSeller_pic();
        if (!StringUtils.isEmpty(seller_pic)) {
            ImageLoader.getInstance().displayImage(MyApplication.getContext(), seller_pic, mImageShop);
        }
        //商品邮费
        String goods_fees_desc = mDataEntity.getGoods_fees_desc();
        // An empty fee description is shown as 自提; otherwise the description is shown after the
        // price prefix.
        if (StringUtils.isEmpty(goods_fees_desc)) {
            mTextFreight.setText("自提");
        } else {
            mTextFreight.setText(UIUtils.getString(R.string.mprice) + goods_fees_desc);
        }
        //进入店铺
        mTextStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store screen with the shop name and store id under the keys name and
                // store_id.
                Bundle mBundle = new Bundle();
                mBundle.putString("name", shopName);
                mBundle.putString("store_id", storeId);
                ActivityUtils.startActivity(mContext, CommunityActivity.class, mBundle);
            }
        });
        //设置控件
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);
            }
        });
        //每次先清空一次
        urls = new ArrayList<>();
        tips = new ArrayList<>();
        //获取商品图片集合
        imageList = mDataEntity.getGoods_image();
        // With a null or empty image list, neither banner data nor the click delegate is set, so
        // whatever an earlier load set stays in place.
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {
                urls.add(imageList.get(i));
                tips.add("");
            }
            if (urls.size() > 0 && tips.size() > 0) {
                //设置轮播图片和文字
                mBGABanner.setData(R.layout.view_image, urls, tips);
            }
            // Each preview entry uses the same URL for both the thumbnail and the full image.
            mBImageInfoList = new ArrayList<>();
            //设置图片放大数据
            for (int i = 0; i < imageList.size(); i++) {
                mBImageInfo = new ImageInfo();
                mBImageInfo.setThumbnailUrl(imageList.get(i));
                mBImageInfo.setBigImageUrl(imageList.get(i));
                mBImageInfoList.add(mBImageInfo);
            }
            if (mBImageInfoList.size() > 0) {
                // A tap opens the preview with the full list and the tapped index, e.g. the third
                // image sends CURRENT_ITEM 2; the cast below requires mContext to be an Activity,
                // and overridePendingTransition(0, 0) turns off the transition animation.
                mBGABanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO", mBImageInfoList);
                        bundle.putInt("CURRENT_ITEM", position);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                    }
                });
            }
        }
    }

    @Override
    public void initEvent() {
        // The first load starts here, and the retry listener registered next reruns the same load
        // from the status view.
        initData();
        //设置重试点击
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    @OnClick({R.id.comygoods_text_shopping, R.id.comygoods_text_addShopCart, R.id.comygoods_text_pay})
    public void onClick(View view) {
        // All three bound buttons share this handler, which dispatches on the clicked view id.
        switch (view.getId()) {
            case R.id.comygoods_text_shopping://购物车
                // The cart screen opens only for a logged-in user, judged by a non-empty stored
                // user string; without one, the login screen opens instead.
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    } else {
                        ActivityUtils.startActivity(mContext, ShopCartExActivity.class);
                    }
                }
                break;
            case R.id.comygoods_text_addShopCart://加入购物车
                addCart();
                break;
            case R.id.comygoods_text_pay://立即购买
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(mContext, LoginActivity.class);
            } else {
                // A fresh bundle carries type 1, the goods id and the price from the last
                // successful load to the order screen.
                mBundle = new Bundle();
                mBundle.putInt("type", 1);
                mBundle.putString("id", id);
                mBundle.putString("price", price);
                ActivityUtils.startActivity(mContext, CommunityOrderActivity.class, mBundle);
            }
        }
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(mContext, LoginActivity.class);
            } else {
                // The request body is a JSON object holding only the goods id, e.g. id 42 gives
                // {"gid":"42"}; no quantity is sent.
                Map<String, String> params = new HashMap<>();
                params.put("gid", id);
                JSONObject jsonObject = new JSONObject(params);
                OkGo.<String>post("http://mall.example/mobile/cart" + "?a=addcart")
                        .tag(this)
                        .upJson(jsonObject)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                if (!StringUtils.isEmpty(body)) {
                                    try {
                                        LogUtils.logGGQ("加入购物车body ：" + body);
                                        CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                        // Status "0" confirms the add; otherwise the server's
                                        // error text is toasted, and nothing is shown when that
                                        // text is empty.
                                        if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                            MyToastUtils.showSingleToast("加入购物车成功!");
                                        } else {
                                            String error = mCommonBean.getError();
                                            if (!StringUtils.isEmpty(error)) {
                                                MyToastUtils.showSingleToast(error);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtils.logGGQ("Exception:" + this.getClass().getSimpleName());
                                        // A body that fails to parse gets the same generic message
                                        // as an empty body.
                                        MyToastUtils.showSingleToast("数据异常,请稍后再试!");
                                    }
                                } else {
                                    //异常提示
                                    MyToastUtils.showSingleToast("数据异常,请稍后再试!");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // Network or HTTP failures get a server-error toast, and the user
                                // stays on the page.
                                MyToastUtils.showSingleToast("服务器异常,请稍后再试!");
                            }
                        });
            }
        }
    }
}
