/*
 * Shows a group-buy product's detail page. On creation it reads the product id from the fragment
 * arguments and fetches the detail JSON. It fills in the name, the prices, the counts, an image
 * banner and a list of open groups, then fetches extra participant data. Every later step reads
 * the detail result held in dataBean: the second request, the banner preview, list item clicks and
 * the buy buttons. So they only work after detailHttp has succeeded. The buttons open the store,
 * start a one-item order at the regular price, or start a group order at the group price, and send
 * the user to login first when no user is stored.
 */
package com.torvibex.healthymall.module.home.first.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torvibex.healthymall.module.home.first.group.GroupOrderExActivity;
import com.torvibex.healthymall.module.home.first.group.MyGroupBookActivity;
import com.torvibex.healthymall.module.home.first.group.adapter.GroupDetailDialog;
import com.torvibex.healthymall.module.home.first.group.adapter.GroupDetailPeopleAdapter;
import com.torvibex.healthymall.module.home.first.group.bean.GroupDetailBean;
import com.torvibex.healthymall.module.home.first.group.bean.PeopleBean;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderExActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.preview.ImagePreviewActivity;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose views are bound by ButterKnife from fragment_groupbook_shop; the fields below are
 * filled by the two network callbacks and read by the click handlers.
 */
public class GroupDetailShopFragment extends BaseFragment {

    @BindView(R.id.fragment_groupbook_multipleStatusView)
    MultipleStatusView fragmentGroupbookMultipleStatusView;
    @BindView(R.id.fragment_groupbook_recucleview)
    LRecyclerView fragmentGroupbookRecucleview;
    @BindView(R.id.fragment_groupbook_bGABanner)
    BGABanner fragmentGroupbookBGABanner;
    @BindView(R.id.fragment_groupbook_name)
    TextView fragmentGroupbookName;
    @BindView(R.id.fragment_groupbook_price1)
    TextView fragmentGroupbookPrice1;
    @BindView(R.id.fragment_groupbook_price2)
    TextView fragmentGroupbookPrice2;
    @BindView(R.id.fragment_groupbook_pepro)
    TextView fragmentGroupbookPepro;
    @BindView(R.id.fragment_groupbook_peprotwo)
    TextView fragmentGroupbookPeprotwo;
    @BindView(R.id.fragment_groupbook_common)
    TextView fragmentGroupbookCommon;
    @BindView(R.id.fragment_groupbook_maiprice)
    TextView fragmentGroupbookMaiprice;
    @BindView(R.id.fragment_groupbook_pinprice)
    TextView fragmentGroupbookPinprice;
    @BindView(R.id.fragment_groupbook_commRelat)
    RelativeLayout fragmentGroupbookCommRelat;
    @BindView(R.id.fragment_groupbook_rule)
    RelativeLayout fragmentGroupbookRule;
    @BindView(R.id.fragment_groupbook_shop)
    Button fragmentGroupbookShop;
    @BindView(R.id.fragment_groupbook_pepor)
    Button fragmentGroupbookPepor;
    @BindView(R.id.fragment_groupbook_addShopCart)
    LinearLayout fragmentGroupbookAddShopCart;
    @BindView(R.id.fragment_groupbook_pay)
    LinearLayout fragmentGroupbookPay;
    @BindView(R.id.fragment_groupbook_can)
    Button fragmentGroupbookCan;
    @BindView(R.id.fragment_groupbook_ti)
    Button fragmentGroupbookTi;
    @BindView(R.id.fragment_groupbook_yao)
    Button fragmentGroupbookYao;

    /**
     * Holds the fragment arguments at first, then is replaced with a fresh Bundle by each click
     * handler that launches another screen, so the original arguments are not kept after a click.
     */
    private Bundle mBundle;
    private SPUtils mSPUtils;
    /**
     * Parsed response of the detail request; only its data part is used after parsing.
     */
    private GroupDetailBean groupDetailBean;
    private GroupDetailPeopleAdapter groupDetailPeopleAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Open groups taken from the detail response; the list adapter renders it and item clicks
     * index into it by position.
     */
    private List<GroupDetailBean.DataBean.GroupDataBean> groupList;
    /**
     * Detail payload shared by the banner, the list, the second request and every click handler;
     * it stays null until a detail response with status "0" arrives.
     */
    private GroupDetailBean.DataBean dataBean;
    /**
     * Product id read from the arguments under the key "id" and appended to the detail request.
     */
    private String goodsId;
    private ImageInfo mBImageInfo;
    /**
     * Preview list built from the same image URLs as the banner, passed whole to the preview
     * screen on a banner click.
     */
    private ArrayList<ImageInfo> mBImageInfoList;
    /**
     * Set only when the participant request returns status "0"; while null, tapping the
     * participant row shows a toast instead of the dialog.
     */
    private PeopleBean.DataBean peopleData;

    @Override
    public int setLayout() {
        return R.layout.fragment_groupbook_shop;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The loading state stays visible until detailHttp switches it to content, empty, error or
        // no-network.
        fragmentGroupbookMultipleStatusView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 布局显示方式
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragmentGroupbookRecucleview.setLayoutManager(layoutManager);
        // The list is configured here, but its adapter is only attached in adater() after the
        // detail response arrives.
        fragmentGroupbookRecucleview.setHasFixedSize(true);
        fragmentGroupbookRecucleview.setItemAnimator(new DefaultItemAnimator());
        mSPUtils = MyApplication.getSP();
        // The fragment expects its arguments to carry the product id under "id".
        mBundle = getArguments();
        goodsId = mBundle.getString("id");
        // Starts the request chain: the detail request, on success, triggers httpDialog.
        detailHttp(goodsId);

    }

    @Override
    public void initEvent() {

    }

    /**
     * Nine ids are bound, but the switch below has cases for only four of them; taps on the rest
     * reach no case and do nothing here.
     */
    @OnClick({R.id.fragment_groupbook_commRelat, R.id.fragment_groupbook_rule, R.id.fragment_groupbook_shop,
            R.id.fragment_groupbook_pepor, R.id.fragment_groupbook_addShopCart
            , R.id.fragment_groupbook_pay, R.id.fragment_groupbook_can,
            R.id.fragment_groupbook_ti, R.id.fragment_groupbook_yao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_groupbook_commRelat:
                // A null peopleData means the participant request has not succeeded yet; a zero
                // fightgroup_count means there is nothing to list. Either way a toast replaces the
                // dialog.
                if (peopleData == null || peopleData.getFightgroup_count() == 0) {
                    ToastUtils.showShort("暂无更多数据");
                } else {
                    GroupDetailDialog dialog = new GroupDetailDialog(mContext, peopleData, dataBean);
                    dialog.show();
                }
                break;
            case R.id.fragment_groupbook_shop:
                // Store screen receives the store id as a string plus its name and picture, all
                // taken from the loaded detail.
                mBundle = new Bundle();
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(mContext, ShopStoreActivity.class, mBundle);
                break;
            case R.id.fragment_groupbook_addShopCart:
                // A non-empty user string stored under this key counts as signed in; otherwise the
                // login screen opens. If mSPUtils is null, the tap does nothing.
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (!StringUtils.isEmpty(user)) {
                        ArrayList<ShopOrderBean> orderList = new ArrayList<>();
                        ShopOrderBean mOrder = new ShopOrderBean();
                        mOrder.setGid(dataBean.getGid());
                        mOrder.setCnt(1 + "");
                        mOrder.setSid(dataBean.getStore_id());
                        orderList.add(mOrder);
                        // Builds a one-store, one-item cart in the same shape as ShopCartExBean
                        // data, so the order screen can treat it like a cart selection. The
                        // quantity is fixed at 1 and both store and item are marked selected.
                        List<ShopCartExBean.DataEntity> mStoreList = new ArrayList<>();
                        List<ShopCartExBean.DataEntity.DatEntity> datList = new ArrayList<>();
                        ShopCartExBean.DataEntity goodsData = new ShopCartExBean.DataEntity();
                        goodsData.setIs_select("");
                        goodsData.setSid(dataBean.getStore_id());
                        goodsData.setSname(dataBean.getStore_name());
                        goodsData.setSt_pics(dataBean.getSt_pics());
                        goodsData.setStoreSelect(true);
                        ShopCartExBean.DataEntity.DatEntity dat = new ShopCartExBean.DataEntity.DatEntity();
                        dat.setCnt("1");
                        dat.setIs_select("");
                        dat.setAttach("");
                        dat.setFlag("");
                        dat.setGid(dataBean.getGid());
                        dat.setGimg(firstImage());
                        dat.setGoodsSelect(true);
                        dat.setTime("");
                        dat.setGname(dataBean.getName());
                        // The plain-purchase path prices the item at the regular price, and
                        // total_fee below is that same price because the quantity is 1.
                        dat.setGprc(dataBean.getPrice());
                        dat.setStorage(dataBean.getStorage());
                        datList.add(dat);
                        goodsData.setDat(datList);
                        mStoreList.add(goodsData);
                        String mPrice = dataBean.getPrice();
                        mBundle = new Bundle();
                        mBundle.putSerializable("goods", (Serializable) mStoreList);
                        mBundle.putString("total_fee", mPrice);
                        // Unlike the group path, only the goods list and total are sent, and
                        // SubmitOrderExActivity handles it as an ordinary order.
                        ActivityUtils.startActivity(mContext, SubmitOrderExActivity.class, mBundle);

                    } else {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    }


                }
                break;
            // Same cart construction as the add-to-cart case, but the item and total use the group
            // price and the target is the group order screen.
            case R.id.fragment_groupbook_pay:
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (!StringUtils.isEmpty(user)) {
                        ArrayList<ShopOrderBean> orderList = new ArrayList<>();
                        ShopOrderBean mOrder = new ShopOrderBean();
                        mOrder.setGid(dataBean.getGid());
                        mOrder.setCnt(1 + "");
                        mOrder.setSid(dataBean.getStore_id());
                        orderList.add(mOrder);
                        List<ShopCartExBean.DataEntity> mStoreList = new ArrayList<>();
                        List<ShopCartExBean.DataEntity.DatEntity> datList = new ArrayList<>();
                        ShopCartExBean.DataEntity goodsData = new ShopCartExBean.DataEntity();
                        goodsData.setIs_select("");
                        goodsData.setSid(dataBean.getStore_id());
                        goodsData.setSname(dataBean.getStore_name());
                        goodsData.setSt_pics(dataBean.getSt_pics());
                        goodsData.setStoreSelect(true);
                        ShopCartExBean.DataEntity.DatEntity dat = new ShopCartExBean.DataEntity.DatEntity();
                        dat.setCnt("1");
                        dat.setIs_select("");
                        dat.setAttach("");
                        dat.setFlag("");
                        dat.setGid(dataBean.getGid());
                        dat.setGimg(firstImage());
                        dat.setGoodsSelect(true);
                        dat.setTime("");
                        dat.setGname(dataBean.getName());
                        dat.setGprc(dataBean.getGroup_price());
                        dat.setStorage(dataBean.getStorage());
                        datList.add(dat);
                        goodsData.setDat(datList);
                        mStoreList.add(goodsData);
                        String mPrice = dataBean.getGroup_price();
                        mBundle = new Bundle();
                        mBundle.putSerializable("goods", (Serializable) mStoreList);
                        // The extra keys mark this as a group order: fg_id is the group-buy id
                        // from the detail, is_fight is "1", and an empty order_id starts a new
                        // group rather than joining an existing one.
                        mBundle.putString("goods_id", dataBean.getGid());
                        mBundle.putString("total_fee", mPrice);
                        mBundle.putString("fg_id", dataBean.getId() + "");
                        mBundle.putString("is_fight", "1");
                        mBundle.putString("order_id", "");
                        ActivityUtils.startActivity(mContext, GroupOrderExActivity.class, mBundle);

                    } else {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    }
                }
                break;

        }
    }

    /**
     * Returns the first product image URL, or an empty string when the image list is null or
     * empty, so callers always get a non-null value.
     */
    private String firstImage() {
        List<String> images = dataBean.getImage();
        return images != null && !images.isEmpty() ? images.get(0) : "";
    }

    /**
     * Wraps the open-group adapter in LRecyclerViewAdapter and turns off pull-to-refresh and
     * load-more, because the list is filled once from the detail response. Each call builds new
     * adapters over the current groupList.
     */
    private void adater() {
        groupDetailPeopleAdapter = new GroupDetailPeopleAdapter(mContext, groupList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(groupDetailPeopleAdapter);
        fragmentGroupbookRecucleview.setAdapter(mLRecyclerViewAdapter);
        fragmentGroupbookRecucleview.setPullRefreshEnabled(false);
        fragmentGroupbookRecucleview.setLoadMoreEnabled(false);
        groupDetailPeopleAdapter.setOnItemClickLitener(new GroupDetailPeopleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    // When signed in, opens the clicked group's page. The order_id comes from the
                    // tapped entry in groupList, while the name, image, prices and goods id come
                    // from the shared detail.
                    if (!StringUtils.isEmpty(user)) {
                        mBundle = new Bundle();
                        LogUtils.logGGQ("哦的idorder" + firstImage());
                        LogUtils.logGGQ("哦的idordername" + dataBean.getName());
                        mBundle.putString("order_id", groupList.get(position).getOrder_id() + "");
                        mBundle.putString("name", dataBean.getName());
                        mBundle.putString("group_image", firstImage());
                        mBundle.putString("price", dataBean.getMarket_price());
                        mBundle.putString("group_price", dataBean.getGroup_price());
                        mBundle.putString("goods_id", dataBean.getGid() + "");
                        ActivityUtils.startActivity(mContext, MyGroupBookActivity.class, mBundle);
                    } else {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    }
                }
            }
        });
    }

    public void detailHttp(String id) {
        // GET request tagged with this fragment, so OkGo can match it by tag. Its callback runs
        // the whole page fill on success.
        OkGo.<String>get("http://mall.example/mobile/mall?a=fightgroupbase&id=" + id)
                .tag(GroupDetailShopFragment.this)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.logGGQ("bbbbbbbbb" + body);

                        // Empty body shows the error state; a parsed response whose status is not
                        // "0" shows the empty state; only status "0" fills the page.
                        if (!StringUtils.isEmpty(body)) {
                            groupDetailBean = JSON.parseObject(body, GroupDetailBean.class);
                            if (StringUtils.equals(groupDetailBean.getStatus(), "0")) {
                                fragmentGroupbookMultipleStatusView.showContent();

                                dataBean = groupDetailBean.getData();
                                fragmentGroupbookName.setText(dataBean.getName());
                                fragmentGroupbookPrice2.setText(UIUtils.getString(R.string.mprice) + dataBean.getMarket_price());
                                fragmentGroupbookMaiprice.setText(UIUtils.getString(R.string.mprice) + dataBean.getPrice());
                                fragmentGroupbookPinprice.setText(UIUtils.getString(R.string.mprice) + dataBean.getGroup_price());
                                fragmentGroupbookPepro.setText(dataBean.getGroup_size());
                                //拼件
                                if (!dataBean.getSpellgroup_count().equals("0")) {
                                    // The count sits between a two-character prefix and a
                                    // four-character suffix, so the span from 2 to length-4 colors
                                    // only the count. For example, with count "12" the text has
                                    // length 8 and indices 2–3 are colored. When the count is "0"
                                    // this text is left unset.
                                    SpannableString spannab = new SpannableString("已拼" + dataBean.getSpellgroup_count() + "件 · ");
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));
                                    spannab.setSpan(colorSpan, 2, spannab.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    fragmentGroupbookPeprotwo.setText(spannab);
                                }
                                // Enlarges the whole-number part of the group price. The span
                                // starts at index 1, skipping the first character of the price
                                // prefix, and ends at the first dot found from index 1, or at the
                                // end when there is none. For a one-character prefix followed by
                                // 39.90, the dot is at index 3, so indices 1–2 grow by 1.3x.
                                SpannableString spannableString = new SpannableString(UIUtils.getString(R.string.mprice) + dataBean.getGroup_price());
                                RelativeSizeSpan sizeSpan_two = new RelativeSizeSpan(1.3f);
                                int dot = spannableString.toString().indexOf('.', 1);
                                int spanEnd = dot >= 0 ? dot : spannableString.length();
                                spannableString.setSpan(sizeSpan_two, 1, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                fragmentGroupbookPrice1.setText(spannableString);
                                // Strikes through the market price by OR-ing the flag into the
                                // existing paint flags, so other flags are kept.
                                fragmentGroupbookPrice2.setPaintFlags(fragmentGroupbookPrice2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                fragmentGroupbookCommon.setText(dataBean.getFightgroup_count() + "人在拼团");
                                groupList = dataBean.getGroup_data();
                                // The list adapter needs groupList, so it is built only after the
                                // detail arrives.
                                adater();

                                fragmentGroupbookBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                    @Override
                                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                        ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);

                                    }
                                });
                                // Tips mirror the URLs one-for-one with empty strings, so every
                                // banner page has a matching tip entry. With no images, the banner
                                // gets no data and no click delegate.
                                List<String> urls = new ArrayList<>();
                                List<String> tips = new ArrayList<>();
                                List<String> imageList = dataBean.getImage();
                                if (imageList != null && imageList.size() > 0) {
                                    for (int i = 0; i < imageList.size(); i++) {
                                        urls.add(imageList.get(i));
                                        tips.add("");
                                    }
                                    if (urls.size() > 0 && tips.size() > 0) {
                                        fragmentGroupbookBGABanner.setData(R.layout.view_image, urls, tips);
                                    }
                                    //轮播
                                    mBImageInfoList = new ArrayList<>();
                                    for (int i = 0; i < imageList.size(); i++) {
                                        // Each preview entry uses the same URL for thumbnail and
                                        // full image.
                                        mBImageInfo = new ImageInfo();
                                        mBImageInfo.setThumbnailUrl(imageList.get(i));
                                        mBImageInfo.setBigImageUrl(imageList.get(i));

                                        mBImageInfoList.add(mBImageInfo);
                                    }
                                    if (mBImageInfoList.size() > 0) {
                                        fragmentGroupbookBGABanner.setDelegate(new BGABanner.Delegate() {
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
                                // Called only after dataBean is set, because the second request is
                                // keyed by the detail's id, not by goodsId.
                                httpDialog();
                            } else {
                                fragmentGroupbookMultipleStatusView.showEmpty();
                            }

                        } else {
                            fragmentGroupbookMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows the no-network state and a toast, unlike an empty
                        // body, which shows the generic error state.
                        fragmentGroupbookMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }


    public void httpDialog() {
        // Fetches participant data keyed by the group-buy id from the detail, and stores it for
        // the participant dialog.
        OkGo.<String>get("http://mall.example/mobile/mall?a=fightgroupmore&id=" + dataBean.getId())
                .tag(GroupDetailShopFragment.this)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.logGGQ("booo" + body);
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("bodyGroup" + body);
                            PeopleBean peopleBean = JSON.parseObject(body, PeopleBean.class);
                            // A status other than "0", or an empty body, leaves peopleData
                            // unchanged, so the participant row keeps showing its toast.
                            if (StringUtils.equals(peopleBean.getStatus(), "0")) {
                                peopleData = peopleBean.getData();


                            }

                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failure here only toasts and leaves the page content visible, since
                        // the detail is already shown.
                        super.onError(response);

                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }


}
