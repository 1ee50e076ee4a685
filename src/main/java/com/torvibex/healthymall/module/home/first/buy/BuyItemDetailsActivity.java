/*
 * Shows one listing from the buy-and-sell section. It reads an item id from the launching intent,
 * fetches the item as JSON and fills the views with seller, price, description, counts and a grid
 * of images. initTitle stores the id that both initData and onFabulous put into their request
 * URLs. initEvent starts the first load and hooks the retry tap to that same load. A
 * MultipleStatusView switches between loading, content, empty, error and no-network states based
 * on each response, and setViewData decides per item whether the like button, the phone text and
 * the image grid react to taps.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.torvibex.healthymall.module.home.first.buy.bean.BuyFabulousBean;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyItemDesBean;
import com.torvibex.healthymall.module.home.mine.mybuy.adapter.MyBuyGridImageAdapter;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.MyGridView;
import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.preview.ImagePreviewActivity;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 买东卖西详情页
 */
public class BuyItemDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Back-arrow drawable that initTitle sets as the left title background; the binding class
     * loads it from resources rather than by a view lookup.
     */
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.buyItemDesc_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private Bundle mBundle;
    /**
     * Item id taken from the intent extras under the key "id"; it is appended to both request URLs
     * as is.
     */
    private String id;
    @BindView(R.id.buyItemDes_text_address)
    TextView mTextAddress;
    @BindView(R.id.buyItemDes_image_avatar)
    ImageView mImageAvatar;
    @BindView(R.id.buyItemDes_text_name)
    TextView mTextName;
    @BindView(R.id.buyItemDes_text_price)
    TextView mTextPrice;

    @BindView(R.id.ItemDes_gridView)
    MyGridView mGridView;
    @BindView(R.id.buy_text_good_num)
    TextView mTextGoodNum;
    @BindView(R.id.buy_text_look_num)
    TextView mTextLookNum;
    @BindView(R.id.buy_text_good)
    TextView mTextGood;
    @BindView(R.id.buy_text_phone)
    TextView mTextPhone;
    @BindView(R.id.buyItemDes_text_des)
    TextView mTextDes;

    /**
     * Seller number saved by setViewData, so the phone click listener reads it only when tapped.
     */
    private String mobile;

    /**
     * Like flag from the server: "0" attaches the like tap, "1" shows the liked icon, and any
     * other value leaves the button as laid out.
     */
    private String is_fabulous;
    private MyBuyGridImageAdapter mImageAdapter;

    /**
     * URLs from the last loaded item; the grid click listener rebuilds the preview list from this
     * field on each tap.
     */
    private List<String> images;
    private ArrayList<ImageInfo> mBImageInfoList;
    private ImageInfo mBImageInfo;

    @Override
    public int setLayout() {
        return R.layout.activity_buy_item_details;
    }

    @Override
    public void initTitle() {

        initToolBar(mToolbar);

        mTitleTvl.setBackground(titleLeft);
        // The id must be set here before initData runs, since both requests build their URLs from
        // it.
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");

        mTitleTvc.setText("宝贝详情");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

        initData();

        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }


    private void initData() {

        mMultipleStatusView.showLoading();
        // Tagging the request with this activity lets OkGo cancel it by tag. The id is
        // concatenated unencoded, so it must already be safe to place in a URL.
        OkGo.<String>get("http://shop.example/mobile/business?a=businessbase&id=" + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("买东卖西详情body ：" + body);

                                BuyItemDesBean mBuyItemDesBean = JSON.parseObject(body, BuyItemDesBean.class);

                                // A status of "0" is the only case treated as success; any other
                                // status, like an empty body, shows the empty view rather than the
                                // error view.
                                if (StringUtils.equals(mBuyItemDesBean.getStatus(), "0")) {
                                    BuyItemDesBean.DataEntity mDataEntity = mBuyItemDesBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        // Content is shown before the fields are filled. An
                                        // exception thrown in setViewData is caught below and
                                        // shows the error view.
                                        mMultipleStatusView.showContent();

                                        setViewData(mDataEntity);

                                    } else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                } else {

                                    mMultipleStatusView.showEmpty();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:买东卖西详情");
                                mMultipleStatusView.showError();
                            }

                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures go to the no-network view, and its retry tap calls
                        // initData again.
                        mMultipleStatusView.showNoNetwork();
                    }
                });


    }

    private void setViewData(BuyItemDesBean.DataEntity mDataEntity) {

        mTextAddress.setText(mDataEntity.getAddress());
        mTextName.setText(mDataEntity.getNickname());
        mTextGoodNum.setText(mDataEntity.getFabulous_count());
        mTextLookNum.setText(mDataEntity.getBrowse_count());

        mTextDes.setText(mDataEntity.getDesc());
        is_fabulous = mDataEntity.getIs_fabulous();
        if (!StringUtils.isEmpty(is_fabulous)) {

            if (StringUtils.equals("0", is_fabulous)) {

                // Tapping sends the like request; this listener is attached only when the server
                // reports the item as not yet liked.
                mTextGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFabulous();
                    }
                });

            } else if (StringUtils.equals("1", is_fabulous)) {

                Drawable drawable_yes = getResources().getDrawable(R.drawable.icon_good_yes);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // minimum width and height before it is placed left of the text.
                drawable_yes.setBounds(0, 0, drawable_yes.getMinimumWidth(), drawable_yes.getMinimumHeight());
                mTextGood.setCompoundDrawables(drawable_yes, null, null, null);

            }

        }

        mobile = mDataEntity.getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            mTextPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // The dialer opens only when a SIM card is ready; otherwise the tap does
                        // nothing. ACTION_DIAL fills in the number without placing the call, and
                        // any exception is ignored.
                        if (PhoneUtils.isSimCardReady()) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                    }
                }
            });

        }


        String price = UIUtils.getString(R.string.mprice) + mDataEntity.getPrice();

        SpannableString spannableString = new SpannableString(price);

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);

        // Only the character at index 0 is drawn at 80% size. With prefix text P and price 25 the
        // text reads P25 and just P is smaller, so the first character of R.string.mprice is the
        // one that shrinks.
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        mTextPrice.setText(spannableString);


        String avatar = mDataEntity.getAvatar();
        if (!StringUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().displayCircleImage(MyApplication.getContext(), avatar, mImageAvatar);
        }

        images = mDataEntity.getImage();
        // For a standard list, toString of an empty list is "[]", which is not empty, so an empty
        // list still gets an adapter, just with no cells.
        if (images != null && !StringUtils.isEmpty(images.toString())) {
            // 设置适配器
            mImageAdapter = new MyBuyGridImageAdapter(this, images);
            mGridView.setAdapter(mImageAdapter);

            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    LogUtils.logGGQ("pos:" + position);

                    // The list is rebuilt from images on every tap, and each entry uses the same
                    // URL for both thumbnail and full image.
                    mBImageInfoList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        mBImageInfo = new ImageInfo();
                        mBImageInfo.setThumbnailUrl(images.get(i));
                        mBImageInfo.setBigImageUrl(images.get(i));
                        mBImageInfoList.add(mBImageInfo);
                    }

                    if (mBImageInfoList.size() > 0) {
                        Intent intent = new Intent(BuyItemDetailsActivity.this, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("IMAGE_INFO", mBImageInfoList);
                        // The tapped position becomes the preview's starting page, so tapping the
                        // third cell of five opens the preview on the third image.
                        bundle.putInt("CURRENT_ITEM", position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Passing 0 for both animations makes the preview appear without a
                        // transition.
                        overridePendingTransition(0, 0);
                    }
                }
            });

        }
    }

    private void onFabulous() {

        // Posts an empty JSON body; the item being liked is identified only by the id in the URL.
        OkGo.<String>post("http://shop.example/mobile/business?a=setfabulouscount&id=" + id)
                .tag(this)
                .upJson("")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("更新赞数body ：" + body);

                                BuyFabulousBean mBuyFabulousBean = JSON.parseObject(body, BuyFabulousBean.class);

                                if (StringUtils.equals(mBuyFabulousBean.getStatus(), "0")) {
                                    BuyFabulousBean.DataEntity mDataEntity = mBuyFabulousBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {

                                        String fabulous_count = mDataEntity.getFabulous_count();
                                        // The server returns the new total, which replaces the
                                        // shown count instead of the count being raised by one
                                        // locally.
                                        mTextGoodNum.setText(fabulous_count);

                                        Drawable drawable_yes = getResources().getDrawable(R.drawable.icon_good_yes);
                                        drawable_yes.setBounds(0, 0, drawable_yes.getMinimumWidth(), drawable_yes.getMinimumHeight());
                                        mTextGood.setCompoundDrawables(drawable_yes, null, null, null);

                                        // Turning off clickability stops the like listener from
                                        // firing again after a successful like.
                                        mTextGood.setClickable(false);
                                    }
                                } else {
                                    LogUtils.logGGQ("Exception:买东卖西详情");

                                    // For a non-zero status, the server's error text is shown as a
                                    // toast when one is given.
                                    String error = mBuyFabulousBean.getError();
                                    if (!StringUtils.isEmpty(error)){
                                        ToastUtils.showShort(error);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:买东卖西详情");
                            }

                        } else {
                            LogUtils.logGGQ("Exception:买东卖西详情");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });

    }

    // 重试点击事件
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Retry repeats the whole load, which shows the loading view again before the new
            // response arrives.
            initData();

        }
    };

    /**
     * The back button in the title bar closes this screen.
     */
    @OnClick(R.id.title_tvl_l)
    public void onClick() {
        finish();
    }
}
