/*
 * Builds header views for shop, store and service-level screens, most of them wrapping a BGABanner
 * image carousel. Each banner builder inflates a layout, sets an adapter that treats each string
 * model as an image URL for ImageLoader, and sets a click delegate that does nothing. The shop and
 * first headers return the view at once and fill the banner later from an asynchronous GET, whose
 * JSON is parsed into ShopBannerBean; only status "0" fills the banner, and HTTP errors show a
 * toast. The store header shows one given image with autoplay off, and the service-level header is
 * a bare inflated layout.
 */
package com.torvibex.healthymall.module.home.shop.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.shop.bean.ShopBannerBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 加载首页及轮播图数据
 */

public class DataEngine {

    /**
     * 首页HeaderView界面
     *
     * @param context 用于加载布局和标记请求
     * @param url     轮播图数据接口地址
     */
    public static View getCustomHeaderView(final Context context, String url) {
        // Inflated with a null root, so no parent supplies layout params; the caller attaches the
        // returned view where it needs it.
        final View headerView = View.inflate(context, R.layout.view_shop_header, null);

        final BGABanner banner = (BGABanner) headerView.findViewById(R.id.shop_banner);

        // Each banner page's model is an image URL string, and ImageLoader loads it into that
        // page's ImageView using the item view's own context.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView imageView, String model, int position) {
            }
        });

        // The request is tagged with the context, so OkGo can cancel it by that tag. Its callback
        // runs after this method has already returned headerView, which is why banner is final and
        // captured by the callback.
        OkGo.<String>get(url).tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    ShopBannerBean mShopBannerBean = JSON.parseObject(body, ShopBannerBean.class);
                    // The status is compared as the string "0"; any other status leaves the banner
                    // without new data and shows nothing to the user.
                    if (StringUtils.equals(mShopBannerBean.getStatus(), "0")) {

                        List<ShopBannerBean.DataEntity> mDataEntity = mShopBannerBean.getData();

                        List<String> urls = new ArrayList<>();
                        List<String> tips = new ArrayList<>();

                        LogUtils.logGGQ("商城首页轮播图：" + mShopBannerBean.toString());


                        // Builds parallel lists with one image URL and one empty tip per entry, so
                        // three entries give three URLs and three "" captions, and no text shows
                        // on the pages.
                        for (int i = 0; i < mDataEntity.size(); i++) {
                            urls.add(mDataEntity.get(i).getImg());
                            tips.add("");
                        }

                        // Both lists grow together, so this only checks that the data list had
                        // entries; with zero entries setData is skipped.
                        if (urls.size() > 0 && tips.size() > 0) {
                            banner.setData(R.layout.view_image, urls, tips);
                        }

                    }

                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request shows the short HTTP error toast and leaves the banner
                // untouched.
                ToastUtils.showShort(R.string.http_error);
            }


        });

        return headerView;
    }

    /**
     * 店铺HeaderView界面，只显示一张图片且不自动轮播
     *
     * @param context 用于加载布局
     * @param url     图片地址
     */
    public static View getStoreHeaderView(final Context context, String url) {
        final View headerView = View.inflate(context, R.layout.view_store_header, null);

        final BGABanner banner = (BGABanner) headerView.findViewById(R.id.store_banner);

        // Autoplay is turned off because the banner only ever gets a single page.
        banner.setAutoPlayAble(false);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView imageView, String model, int position) {
            }
        });

        // Sets the data right away with no network call: a one-element URL list and a matching
        // one-element empty caption list.
        banner.setData(R.layout.view_image, Arrays.asList(url), Arrays.asList(""));

        return headerView;
    }

    /**
     * 首页HeaderView界面，轮播图显示标题
     *
     * @param context 用于加载布局和标记请求
     * @param url     轮播图数据接口地址
     */
    public static View getFirstHeaderView(final Context context, String url) {
        final View headerView = View.inflate(context, R.layout.view_first_header, null);

        final BGABanner banner = (BGABanner) headerView.findViewById(R.id.first_banner);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView imageView, String model, int position) {
            }
        });

        OkGo.<String>get(url).tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {

                    ShopBannerBean mShopBannerBean = JSON.parseObject(body, ShopBannerBean.class);
                    if (StringUtils.equals(mShopBannerBean.getStatus(), "0")) {

                        List<ShopBannerBean.DataEntity> mDataEntity = mShopBannerBean.getData();

                        List<String> urls = new ArrayList<>();
                        List<String> tips = new ArrayList<>();

                        LogUtils.logGGQ("商城首页轮播图：" + mShopBannerBean.toString());


                        for (int i = 0; i < mDataEntity.size(); i++) {
                            urls.add(mDataEntity.get(i).getImg());
                            // Unlike the shop header, each page's tip is the entry's title, so
                            // this banner shows captions.
                            tips.add(mDataEntity.get(i).getTitle());
                        }

                        if (urls.size() > 0 && tips.size() > 0) {
                            banner.setData(R.layout.view_image, urls, tips);
                        }

                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
            }


        });

        return headerView;
    }


    /**
     * 服务中心等级Header
     */
    public static View getServiceLevelHeaderView(final Context context) {
        // The context is used only to inflate the layout; no data is bound to the view.
        final View headerView = View.inflate(context, R.layout.view_service_level_head, null);

        return headerView;
    }


}
