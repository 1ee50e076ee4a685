/*
 * Shows one product's detail page. On setup it reads the goods id and type from the fragment
 * arguments and loads the details with a GET request. The parsed response fills the banner, price,
 * freight, limit, store and review views, and also builds the spec dialog. The buttons open other
 * screens, or, once a user string is found in preferences, open the spec dialog, toggle the
 * favorite state or open the cart. The favorite toggle changes the icon and isLove at once, and
 * its request callbacks put them back through restoreLove on failure. Choosing a spec to buy leads
 * to passPayValues, which packs the single product into the cart bean shape and starts the order
 * screen, with mDataEntity from the last successful load as the shared data.
 */
package com.torvibex.healthymall.module.home.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.home.shop.bean.GoodsDetailsBean;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.MyStoreBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderExActivity;
import com.torvibex.healthymall.module.home.shop.view.OnSpecCallBackListener;
import com.torvibex.healthymall.module.home.shop.view.ShopSpecDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.preview.ImagePreviewActivity;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品
 */
public class GoodsFragment extends BaseFragment {

    /**
     * Carousel of the goods images. Each successful load in initData sets its adapter, its data
     * and its click delegate again.
     */
    @BindView(R.id.lfgc_bGABanner)
    BGABanner mBGABanner;

    @BindView(R.id.lfgc_text_name)
    TextView mTextName;
    @BindView(R.id.lfgc_text_freight)
    TextView mTextFreight;
    @BindView(R.id.lfgc_text_price)
    TextView mTextPrice;

    @BindView(R.id.lfgc_text_mark_price)
    TextView mTextMarkPrice;
    @BindView(R.id.lfgc_text_num)
    TextView mTextNum;
    @BindView(R.id.lfgc_text_limit)
    TextView mTextLimit;

    @BindView(R.id.lfgc_text_evaluate)
    TextView mTextEvaluate;
    @BindView(R.id.lfgc_evaluate_ll)
    LinearLayout mEvaluateLL;
    @BindView(R.id.lfgc_text_see)
    TextView mTextSee;
    //shop
    @BindView(R.id.lfgc_image_shop)
    ImageView mImageShop;
    @BindView(R.id.lfgc_text_shopName)
    TextView mTextShopName;
    //common
    @BindView(R.id.lfgc_image_userHead)
    ImageView mImageUserHead;
    @BindView(R.id.lfgc_text_usernName)
    TextView mTextUsernName;

    @BindView(R.id.lfgc_text_userContent)
    TextView mTextUserContent;
    @BindView(R.id.lfgc_text_addShopCart)
    TextView mTextAddShopCart;
    @BindView(R.id.lfgc_text_pay)
    TextView mTextPay;

    @BindView(R.id.fragment_goods_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.lfgc_text_shop)
    Button lfgc_text_shop;//店铺
    @BindView(R.id.lfgc_text_love)
    Button lfgc_text_love;//我的关注
    @BindView(R.id.lfgc_text_shopping)
    Button lfgc_text_shopping;//购物车
    /**
     * mBImageInfoList is rebuilt on each load and passed whole to the preview screen when a banner
     * item is tapped; mBImageInfo only holds the item built last.
     */
    private ImageInfo mBImageInfo;
    private ArrayList<ImageInfo> mBImageInfoList;
    /**
     * Goods id from the arguments; the retry listener reloads the page with this same id.
     */
    private String goodsId;
    /**
     * Holds the fragment arguments at first, then is replaced by the bundle built for the store
     * screen on a store tap.
     */
    private Bundle mBundle;
    /**
     * Data of the last response whose status was "0". The click handlers, both favorite requests
     * and passPayValues read the goods and store fields from it.
     */
    private GoodsDetailsBean.DataEntity mDataEntity;
    private SPUtils mSPUtils;
    /**
     * First image URL of the last load that had images, handed to the spec dialog as its picture;
     * a load with no images leaves the earlier value in place.
     */
    private String specImage;
    private ImageInfo mImageInfo;
    private ArrayList<ImageInfo> mImageInfoList;
    private MyGoodsBean mGoodsBean;
    private List<MyGoodsBean> mGoodsBeanList;
    private List<MyStoreBean> mStoreBeanList;
    private ShopOrderBean mOrder;
    /**
     * Built again on each successful load; showSpecDialog opens nothing while it is still null.
     */
    private ShopSpecDialog mShopSpecDialog;
    private ArrayList<ShopOrderBean> orderList;

    private boolean isLove = false;//当前是否关注
    /**
     * Goods type from the arguments. It is passed to the spec dialog, and when it is 1 a positive
     * per-user limit replaces the stock count given to that dialog.
     */
    private int specType = 0;

    @Override
    public int setLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {

    }

    /**
     * Runs once at setup. getArguments must return a bundle, since a null bundle throws on the
     * next lines, and a missing goods_type reads as 0. The retry listener is set after the first
     * load starts, so the error and empty views can reload the page.
     */
    @Override
    public void initEvent() {
        mSPUtils = MyApplication.getSP();
        mBundle = getArguments();
        goodsId = mBundle.getString("goods_id");
        specType = mBundle.getInt("goods_type");
        initData(goodsId);
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Retry from the status view repeats the same request with the stored goods id.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData(goodsId);
        }
    };

    /**
     * Loads the goods details and shows them. The status view moves from loading to content on any
     * successful HTTP response, then to error if the status is not "0" or anything throws while
     * parsing or filling views. An empty body moves it to empty, and a failed request moves it to
     * no-network. The request is tagged with this fragment so it can be cancelled by that tag.
     */
    private void initData(String goodsId) {
        mMultipleStatusView.showLoading();
        OkGo.<String>get("https://www.mall.example/mobile/mall?a=goodsbase&id=" + goodsId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mMultipleStatusView.showContent();
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("商品详情：" + body);
                            try {
                                GoodsDetailsBean mGoodsDetailsBean = JSON.parseObject(body, GoodsDetailsBean.class);
                                String status = mGoodsDetailsBean.getStatus();
                                // Status "0" is success; only then is mDataEntity replaced and the
                                // views filled.
                                if (StringUtils.equals(status, "0")) {
                                    mDataEntity = mGoodsDetailsBean.getData();
                                    // Each banner item loads its URL string into the item's
                                    // ImageView through the shared image loader.
                                    mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                        @Override
                                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                            ImageLoader.getInstance().displayImage(itemView.getContext(), model, itemView);
                                        }
                                    });

                                    // urls and tips get one entry per image, and each tip is an
                                    // empty string so the two lists passed to setData keep the
                                    // same size.
                                    List<String> urls = new ArrayList<>();
                                    List<String> tips = new ArrayList<>();
                                    List<String> imageList = mDataEntity.getImage();
                                    if (imageList != null && imageList.size() > 0) {
                                        for (int i = 0; i < imageList.size(); i++) {
                                            urls.add(imageList.get(i));
                                            tips.add("");
                                        }
                                        if (urls.size() > 0 && tips.size() > 0) {
                                            mBGABanner.setData(R.layout.view_image, urls, tips);
                                            // The first image becomes the picture of the spec
                                            // dialog built further down.
                                            specImage = urls.get(0);
                                        }

                                        //预览图片
                                        mBImageInfoList = new ArrayList<>();
                                        // Each image URL serves as both the thumbnail and the
                                        // full-size URL of its preview entry.
                                        for (int i = 0; i < imageList.size(); i++) {
                                            mBImageInfo = new ImageInfo();
                                            mBImageInfo.setThumbnailUrl(imageList.get(i));
                                            mBImageInfo.setBigImageUrl(imageList.get(i));
                                            mBImageInfoList.add(mBImageInfo);
                                        }
                                        if (mBImageInfoList.size() > 0) {
                                            // A tap opens the preview screen with the whole list
                                            // and the tapped position, so the preview starts on
                                            // the same image; overridePendingTransition(0, 0)
                                            // turns off the open animation.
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

                                    //data
                                    LogUtils.logGGQ("商品轮播图：" + mDataEntity.getImage());
                                    mTextName.setText(mDataEntity.getName());
                                    // parseDouble throws on a null or non-numeric freight. The
                                    // catch below then ends the update and shows the error view,
                                    // so the half-filled fields are not shown.
                                    Double mFreight = Double.parseDouble(mDataEntity.getFreight());
                                    // A positive freight is shown with the currency text, and
                                    // Double prints it with a decimal, so "8" shows as 8.0 after
                                    // the label. Zero or a negative value shows the free-shipping
                                    // text.
                                    if (mFreight > 0d) {
                                        mTextFreight.setText("含运费：" + UIUtils.getString(R.string.mprice) + mFreight);
                                    } else {
                                        mTextFreight.setText("免运费");
                                    }

                                    mTextPrice.setText(UIUtils.getString(R.string.mprice) + mDataEntity.getPrice());
                                    String markPrice = mDataEntity.getMarket_price();
                                    // The market price is only set and struck through when it is
                                    // non-empty; otherwise the view keeps whatever the layout gave
                                    // it.
                                    if (!StringUtils.isEmpty(markPrice)) {
                                        mTextMarkPrice.setText(UIUtils.getString(R.string.mprice) + markPrice);
                                        // Strike-through is added to the paint's existing flags.
                                        mTextMarkPrice.setPaintFlags(mTextMarkPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    mTextShopName.setText(mDataEntity.getStore_name());//店铺名称
                                    // A limit of 0 means no per-user limit: the monthly sales line
                                    // is shown and the limit line is hidden.
                                    int mLimit = mDataEntity.getPer_limit_amount();
                                    if (mLimit == 0) {
                                        mTextLimit.setVisibility(View.GONE);
                                        mTextNum.setVisibility(View.VISIBLE);
                                        mTextNum.setText("月销量" + mDataEntity.getSalenum() + "笔");
                                    } else {
                                        mTextLimit.setVisibility(View.VISIBLE);
                                        // INVISIBLE rather than GONE keeps the sales view's space,
                                        // so the layout does not shift when the limit line is
                                        // shown.
                                        mTextNum.setVisibility(View.INVISIBLE);//占位
                                        SpannableString spannableString = new SpannableString("限购" + mLimit + "件");
                                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));
                                        // The span covers only the number between the
                                        // two-character prefix and the last character. For a limit
                                        // of 5 the text "限购5件" has length 4, so the span is [2, 3)
                                        // over "5"; for 12, length 5 gives [2, 4) over "12".
                                        spannableString.setSpan(colorSpan, 2, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        mTextLimit.setText(spannableString);
                                    }

                                    //shop
                                    ImageLoader.getInstance().displayImage(MyApplication.getContext(), mDataEntity.getSt_pics(), mImageShop);
                                    //common
                                    GoodsDetailsBean.DataEntity.DatasEntity mDatas = mDataEntity.getDatas();
                                    // The review block is shown only when datas is non-null and
                                    // its toString is non-empty. Otherwise the see-more view is
                                    // disabled with a no-reviews text and the count reads 0.
                                    if (mDatas != null && !StringUtils.isEmpty(mDatas.toString())) {
                                        mEvaluateLL.setVisibility(View.VISIBLE);//显示评价
                                        mTextSee.setEnabled(true);
                                        mTextEvaluate.setText("用户评价(" + mDataEntity.getComment_num() + ")");
                                        String name = MyUtils.HintText(mDatas.getNickname());
                                        mTextUsernName.setText(name);//名称
                                        mTextUserContent.setText(mDatas.getCom_content());//评论
                                        ImageLoader.getInstance().displayCircleImage(mContext, mDatas.getAvatar(), mImageUserHead);//头像
                                    } else {
                                        mTextSee.setText("暂无评价");
                                        mTextSee.setEnabled(false);
                                        mTextEvaluate.setText("用户评价（0）");
                                    }

                                    String goodsId = mDataEntity.getId();
                                    String price = mDataEntity.getPrice();
                                    String storage = mDataEntity.getStorage();//商品数量
                                    // Example: with stock "100", a per-user limit of 3 and
                                    // specType 1, the dialog is given "3" as its stock. Any other
                                    // type, or a limit of 0, keeps the real stock.
                                    if (specType == 1) {
                                        if (mDataEntity.getPer_limit_amount() > 0) {
                                            storage = "" + mDataEntity.getPer_limit_amount();
                                        }
                                    }
                                    //规格
                                    mShopSpecDialog = new ShopSpecDialog(mContext, specType, storage, goodsId, "", price, specImage);
                                    // The dialog gets the goods id, price, stock and first image,
                                    // with an empty string as its fifth argument. A touch outside
                                    // it closes it.
                                    mShopSpecDialog.setCanceledOnTouchOutside(true);
                                } else {
                                    // A non-"0" status shows the error view, plus the server's
                                    // message as a toast when one is given.
                                    mMultipleStatusView.showError();
                                    String error = mGoodsDetailsBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);//显示服务器提示语句
                                    }
                                }
                                //收藏/取消收藏
                                if (mDataEntity.getIs_fav().equals("0")) {
                                    // is_fav "0" means not favorited: the detail_hei icon with
                                    // isLove false; any other value gets detail_hong with isLove
                                    // true. setBounds is needed because setCompoundDrawables draws
                                    // a drawable at the bounds it already has.
                                    Drawable dr = getResources().getDrawable(R.drawable.detail_hei);
                                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                    lfgc_text_love.setCompoundDrawables(null, dr, null, null);
                                    isLove = false;
                                } else {
                                    Drawable dr = getResources().getDrawable(R.drawable.detail_hong);
                                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                                    lfgc_text_love.setCompoundDrawables(null, dr, null, null);
                                    isLove = true;
                                }
                            } catch (Exception e) {
                                // Any exception while parsing or filling the views lands here and
                                // switches the page to the error view.
                                e.printStackTrace();
                                mMultipleStatusView.showError();
                                LogUtils.logGGQ("Exception:商品详情");
                            }
                        } else {
                            // An empty body counts as no data, so the empty view and a data-error
                            // toast are shown.
                            mMultipleStatusView.showEmpty();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure shows the no-network view; the retry listener
                        // can then reload.
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * One handler for all seven buttons, which picks the action by view id.
     */
    @OnClick({R.id.lfgc_text_see, R.id.lfgc_text_store, R.id.lfgc_text_addShopCart, R.id.lfgc_text_pay, R.id.lfgc_text_shop, R.id.lfgc_text_love, R.id.lfgc_text_shopping})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lfgc_text_see:
                //在Fragment中获取它所在的Activity
                GoodsDetailsActivity parentActivity = (GoodsDetailsActivity) getActivity();
                // The host must be a GoodsDetailsActivity, or the cast throws; the review link
                // only asks that activity to change its current item.
                parentActivity.setCurrentItem();
                break;
            // Opens the store page with its id, name and picture from the last loaded data,
            // without the login check that the lfgc_text_shop button makes.
            case R.id.lfgc_text_store://商品店铺--首页
                mBundle = new Bundle();
                mBundle.putString("store_id", mDataEntity.getStore_id());
                mBundle.putString("store_name", mDataEntity.getStore_name());
                mBundle.putString("st_pics", mDataEntity.getSt_pics());

                ActivityUtils.startActivity(mContext, ShopStoreActivity.class, mBundle);
                break;
            // Type 1 opens the spec dialog to add to the cart, and type 2 opens it to buy now.
            case R.id.lfgc_text_addShopCart:
                //加入购物车弹框
                showSpecDialog(1);
                break;
            case R.id.lfgc_text_pay://立即购买
                showSpecDialog(2);
                break;
            case R.id.lfgc_text_shop:
                //店铺页面
                if (mSPUtils != null) {
                    // A non-empty user string saved under this key counts as logged in; when it is
                    // empty the login screen opens instead. With no SPUtils nothing happens at
                    // all.
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    } else {
                        mBundle = new Bundle();
                        mBundle.putString("store_id", mDataEntity.getStore_id());
                        mBundle.putString("store_name", mDataEntity.getStore_name());
                        mBundle.putString("st_pics", mDataEntity.getSt_pics());

                        ActivityUtils.startActivity(mContext, ShopStoreActivity.class, mBundle);
                    }
                }
                break;
            // Toggles the favorite state, behind the same login check as the other buttons.
            case R.id.lfgc_text_love:
                //添加/取消收藏
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    } else {
                        // The icon and isLove flip before the request answers. The callbacks of
                        // addFavorite and removeFavorite change them back when the server does not
                        // record the change.
                        if (!isLove) {//当前未关注
                            addFavorite();
                            Drawable dr = getResources().getDrawable(R.drawable.detail_hong);
                            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                            lfgc_text_love.setCompoundDrawables(null, dr, null, null);
                            isLove = true;
                        } else {
                            //取消
                            removeFavorite();
                            Drawable dr = getResources().getDrawable(R.drawable.detail_hei);
                            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                            lfgc_text_love.setCompoundDrawables(null, dr, null, null);
                            isLove = false;
                        }
                    }
                }
                break;
            // Opens the cart only for a logged-in user, otherwise the login screen.
            case R.id.lfgc_text_shopping:
                //跳转到购物车页面
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    } else {
                        ActivityUtils.startActivity(mContext, ShopCartExActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * 添加购物车
     */

    private void addCart(String id) {
        // Posts the goods id as JSON to add it to the cart, behind the same login check. Both
        // success and failure only show a toast and change no state here.
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(mContext, LoginActivity.class);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("gid", id);//商品id
                JSONObject jsonObject = new JSONObject(params);
                OkGo.<String>post("https://www.mall.example/mobile/mall?a=addcart").tag(this).upJson(jsonObject).execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("加入购物车" + body.toString());
                        if (!StringUtils.isEmpty(body)) {
                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                            if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                ToastUtils.showShort("加入购物车成功！");
                            } else {
                                String error = mCommonBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort("" + error);//显示服务器提示语句
                                }
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
            }
        }
    }

    /**
     * 收藏商品
     */
    public void addFavorite() {
        // The loading dialog is closed when the request answers.
        UIUtils.showCompressDialog(mContext);//显示加载框
        // The loading dialog is shown before the request, and the request sends the goods id with
        // type "goods" as a JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("id", mDataEntity.getId());//商品id
        params.put("type", "goods");//收藏商品

        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.mall.example/mobile/mall?a=addfavorites").tag(this).upJson(jsonObject).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("关注：" + body);
                if (!StringUtils.isEmpty(body)) {
                    User mUser = JSON.parseObject(body, User.class);
                    // On success the icon has already been switched by the click handler, so only
                    // the loading dialog is closed.
                    if (StringUtils.equals(mUser.getStatus(), "0")) {//关注成功
                        UIUtils.dismissCompressDialog();//关闭加载框
                    } else {
                        // A failure status, an empty body or a request error all put the icon back
                        // to not-favorited through restoreLove, which also closes the dialog.
                        restoreLove(false);
                        String error = mUser.getError();
                        if (!StringUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);//显示服务器提示语句
                        }
                    }
                } else {
                    restoreLove(false);
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                restoreLove(false);
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

    /**
     * 取消收藏商品
     */
    public void removeFavorite() {
        // Mirrors addFavorite: the loading dialog opens first and every failure path calls
        // restoreLove(true).
        UIUtils.showCompressDialog(mContext);//显示加载框
        Map<String, String> params = new HashMap<>();
        params.put("id", mDataEntity.getId());//商品id
        // The removal sends the goods id together with the shop_uid field of the loaded data.
        params.put("uid", mDataEntity.getShop_uid());

        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.mall.example/mobile/mall?a=delmyfavorites").tag(this).upJson(jsonObject).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("取消关注：" + body);
                if (!StringUtils.isEmpty(body)) {
                    User mUser = JSON.parseObject(body, User.class);
                    if (StringUtils.equals(mUser.getStatus(), "0")) {//取消成功
                        UIUtils.dismissCompressDialog();//关闭加载框
                    } else {
                        // A failure status puts back the favorited icon and isLove true, and shows
                        // the server's message when one is given.
                        restoreLove(true);
                        String error = mUser.getError();
                        if (!StringUtils.isEmpty(error)) {
                            ToastUtils.showShort(error);//显示服务器提示语句
                        }
                    }
                } else {
                    restoreLove(true);
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                restoreLove(true);
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

    /**
     * 收藏/取消收藏未成功：关闭加载框，图标和 isLove 恢复为 love
     */
    private void restoreLove(boolean love) {
        UIUtils.dismissCompressDialog();//关闭加载框
        // true picks detail_hong and false picks detail_hei, the same icons that initData and the
        // click handler use for each state.
        Drawable dr = getResources().getDrawable(love ? R.drawable.detail_hong : R.drawable.detail_hei);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        lfgc_text_love.setCompoundDrawables(null, dr, null, null);
        isLove = love;
    }

    /**
     * Opens the spec dialog for adding to the cart (1) or buying (2), behind the login check.
     */
    private void showSpecDialog(int type) {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(mContext, LoginActivity.class);
            } else {
                // Nothing opens until a load has built the dialog, and a second tap while it is
                // showing is ignored.
                if (mShopSpecDialog != null && !mShopSpecDialog.isShowing()) {
                    mShopSpecDialog.setType(type);
                    // The listener is set again on each open. A buy choice goes to passPayValues,
                    // and a cart add only shows a toast, with its type argument ignored.
                    mShopSpecDialog.setOnSpecCallBackListener(new OnSpecCallBackListener() {
                        @Override
                        public void onCallPay(String gid, String specIds, String specNamse, String num, String price, List<String> specIdList) {
                            LogUtils.logGGQ("onCallBack:" + specIds + "数量：-" + num + "--j价格：" + price);
                            passPayValues(gid, specIds, specNamse, num, price, specIdList);
                        }

                        @Override
                        public void onFlashCartNum(int type) {
                            ToastUtils.showShort("加入购物车成功！");
                        }
                    });
                    mShopSpecDialog.show();
                }
            }
        }
    }


    /**
     * 商品详情——数据——立即支付
     */
    private void passPayValues(String gid, String ids, String specNamse, String num, String price, List<String> specIdList) {
        // Builds the order data for buying this one product and starts the order screen. It needs
        // a loaded mDataEntity with a non-empty toString; otherwise it only logs.
        if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
            // orderList holds a single ShopOrderBean with the chosen goods id, count and store id.
            orderList = new ArrayList<>();
            ShopOrderBean mOrder = new ShopOrderBean();
            mOrder.setGid(gid);
            mOrder.setCnt(num);
            mOrder.setSid(mDataEntity.getStore_id());//shop_id
            orderList.add(mOrder);
            // The order screen takes cart-shaped data: one store entry holding one goods entry,
            // both marked selected, with the empty strings filling the cart-only fields.
            final List<ShopCartExBean.DataEntity> mStoreList = new ArrayList<>();
            final List<ShopCartExBean.DataEntity.DatEntity> datList = new ArrayList<>();//商品存储
            ShopCartExBean.DataEntity goodsData = new ShopCartExBean.DataEntity();
            goodsData.setIs_select("");
            goodsData.setSid(mDataEntity.getStore_id());
            goodsData.setSname(mDataEntity.getStore_name());
            goodsData.setSt_pics(mDataEntity.getSt_pics());
            goodsData.setStoreSelect(true);
            //d_list
            ShopCartExBean.DataEntity.DatEntity dat = new ShopCartExBean.DataEntity.DatEntity();
            dat.setCnt(num);
            dat.setIs_select("");
            dat.setAttach("");
            dat.setFlag("");
            dat.setGid(mDataEntity.getId());
            // The first image, or "" when the goods have none.
            List<String> images = mDataEntity.getImage();
            dat.setGimg(images != null && !images.isEmpty() ? images.get(0) : "");
            dat.setGoodsSelect(true);
            dat.setTime("");
            dat.setGname(mDataEntity.getName());
            // The unit price is the dialog's total divided by the count; for price "59.8" and num
            // "2" it is 29.9. Non-numeric values throw here, and since the division is in double,
            // a count of 0 gives Infinity or NaN, not an exception.
            dat.setGprc(String.valueOf(Double.parseDouble(price) / Integer.parseInt(num)));
            dat.setStorage(mDataEntity.getStorage());
            dat.setGspes(specIdList);
            dat.setGspes_name(specNamse);
            datList.add(dat);

            goodsData.setDat(datList);
            mStoreList.add(goodsData);


            Bundle mBundle = new Bundle();
            // The ArrayList itself is Serializable, so the cast lets the list go into the bundle
            // as one value.
            mBundle.putSerializable("goods", (Serializable) mStoreList);
            // total_fee is the price reported by the dialog, already unit price times num.
            mBundle.putString("total_fee", price);//单独商品价格
            ActivityUtils.startActivity(mContext, SubmitOrderExActivity.class, mBundle);
        } else {
            LogUtils.logGGQ("商品详情数据异常！！！");
        }
    }
}
