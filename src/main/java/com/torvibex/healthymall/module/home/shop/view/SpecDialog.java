/*
 * Shows a full-width bottom dialog where a shopper picks a product's specification values, and
 * keeps its price, image, type label and stock in step with the server. The dialog is built with a
 * goods id, preselected spec ids, a price and an image, and shows the price and image first.
 * initEvent then posts the goods id and spec ids as JSON and fills the list from the response.
 * Each time a spec value is tapped, the checked value ids are collected and httpSpecData posts
 * them again. Each response replaces the shared list data, stock value and adapter, and the first
 * response's click listener is attached to every later adapter.
 */
package com.torvibex.healthymall.module.home.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.shop.adapter.GoodsSpecAdapter;
import com.torvibex.healthymall.module.home.shop.bean.GoodsSpecBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Window layout is set in the constructor, view binding and the first request happen in onCreate,
 * and later requests come from adapter clicks.
 */
public class SpecDialog extends Dialog {

    @BindView(R.id.spec_text_price)
    TextView mTextPrice;
    @BindView(R.id.spec_text_type)
    TextView mTextType;
    @BindView(R.id.spec_text_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.spec_image_goods)
    ImageView mImageGoods;
    @BindView(R.id.spec_fl)
    FrameLayout mSpecFl;
    /**
     * Kept to build the layout manager and every adapter instance.
     */
    private Context mContext;
    private GoodsSpecAdapter mAdapter;
    private String mGoodsId;
    /**
     * Spec ids for the first request only; later requests pass their own ids.
     */
    private String mSpecIds;
    private String mPrice;
    private String mImage;

    /**
     * price and image are shown until a response replaces them; image may be empty, in which case
     * no image is loaded at first.
     */
    public SpecDialog(Context context, String goodsId, String specIds, String price, String image) {
        super(context, R.style.SpecDialogStyle);
        this.mContext = context;
        this.mGoodsId = goodsId;
        this.mSpecIds = specIds;
        this.mPrice = price;
        this.mImage = image;
        // Created here because the item-click listener clears and refills it on every value tap.
        mSpecIdsList = new ArrayList<>();

        // getWindow is usable straight after the super constructor, so bottom gravity, the
        // animation and the width are fixed before the dialog is ever shown.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//显示在底部
        window.setWindowAnimations(R.style.dialogAnim);//动画
        window.getDecorView().setPadding(0, 0, 0, 0);//取消padding
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽满屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高自适应
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, or the bound views would not exist
        // yet.
        setContentView(R.layout.layout_dialog_spec);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    private void initView() {
        // The price text is the mprice string resource followed by the raw price value; a response
        // with selection info overwrites it the same way.
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
        if (!StringUtils.isEmpty(mImage)) {
            ImageLoader.getInstance().displaySpecImage(MyApplication.getContext(), mImage, mImageGoods);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list's size is treated as not depending on its adapter's contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Stays null until a response carries sel_spec_value_info, and keeps its previous value when a
     * later response lacks it; each new adapter receives it.
     */
    private String goodsStorage;//库存
    /**
     * Replaced by each successful response; the click listener reads whichever list is current
     * when a value is tapped.
     */
    private List<GoodsSpecBean.DataEntity.SpecValueInfoEntity> mDatalist;

    private List<String> mSpecIdsList;

    /**
     * Created in the first response and reattached to each adapter built by httpSpecData, so the
     * tap behaviour stays the same after reloads.
     */
    private GoodsSpecAdapter.OnItemClickLitener mItemClickLitener;

    /**
     * The first spec request uses the ids given to the constructor; the dialog's list stays empty
     * until this response arrives.
     */
    private void initEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", mGoodsId);
        params.put("spec_ids", mSpecIds);
        JSONObject jsonObject = new JSONObject(params);

        // Tagged with this dialog so OkGo can find the request by tag.
        PostRequest<String> request = OkGo.<String>post("http://www.shop.example/mobile/goodsSpec?a=goods")
                .tag(this)
                .upJson(jsonObject);
        // Only onSuccess is overridden, so a failed request leaves the constructor's price and
        // image in place with no list.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty body changes nothing on screen.
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("商品规格body ：" + body);
                        GoodsSpecBean mGoodsSpecBean = JSON.parseObject(body, GoodsSpecBean.class);
                        // Only a status of "0" fills the views; any other status is just logged.
                        if (StringUtils.equals(mGoodsSpecBean.getStatus(), "0")) {
                            GoodsSpecBean.DataEntity mDataEntity = mGoodsSpecBean.getData();
                            // A null data object, or one whose toString is empty, stops processing
                            // before any view changes.
                            if (mDataEntity == null || StringUtils.isEmpty(mDataEntity.toString())) {
                                LogUtils.logGGQ("data error");
                                return;
                            }
                            mDatalist = mDataEntity.getSpec_value_info();
                            String valueName = mDataEntity.getSel_spec_value_names();//分类名称
                            if (valueName != null) {
                                mTextType.setText(valueName);
                            }

                            GoodsSpecBean.DataEntity.SelSpecValueInfoEntity valueInfo = mDataEntity.getSel_spec_value_info();
                            // Without selection info, the price, image and stock keep their
                            // earlier values, but the list is still rebuilt below.
                            if (valueInfo != null && !StringUtils.isEmpty(valueInfo.toString())) {
                                String price = valueInfo.getGoods_price();//价格
                                mTextPrice.setText(UIUtils.getString(R.string.mprice) + price);

                                String image = valueInfo.getGoods_image();//图片
                                if (!StringUtils.isEmpty(image)) {
                                    ImageLoader.getInstance().displaySpecImage(MyApplication.getContext(), image, mImageGoods);
                                }
                                goodsStorage = valueInfo.getGoods_storage();//库存
                            }

                            // A fresh adapter is built for every response rather than updating the
                            // old one, so the list always reflects the latest data and stock.
                            mAdapter = new GoodsSpecAdapter(mContext, mDatalist, goodsStorage);
                            mRecyclerView.setAdapter(mAdapter);

                            mAdapter.setOnItemClickLitener(mItemClickLitener = new GoodsSpecAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(String value) {

                                }

                                @Override
                                public void onItemValueClick(String value) {
                                    // Rebuilt from scratch on each tap. For example, if the colour
                                    // group has red checked and the size group has M checked, the
                                    // list becomes [red's id, M's id], in group order.
                                    mSpecIdsList.clear();
                                    for (int i = 0; i < mDatalist.size(); i++) {
                                        List<GoodsSpecBean.DataEntity.SpecValueInfoEntity.SpecValueEntity> valueEntity = mDatalist.get(i).getSpec_value();
                                        for (int j = 0; j < valueEntity.size(); j++) {
                                            if (valueEntity.get(j).isChecked()) {
                                                mSpecIdsList.add(valueEntity.get(j).getSp_value_id());
                                            }
                                        }
                                    }
                                    // MyUtils.listTo3 turns the collected ids into the single
                                    // string sent as spec_ids. This local value is used only for
                                    // the request; the mSpecIds field is not changed.
                                    String mSpecIds = MyUtils.listTo3(mSpecIdsList);
                                    httpSpecData(mSpecIds);
                                }

                                @Override
                                public void onItemRedClick(String value) {
                                    // Quantity taps only show a toast with the value and send no
                                    // request.
                                    ToastUtils.showShort("数量 Red:" + value);
                                }

                                @Override
                                public void onItemAddClick(String value) {
                                    ToastUtils.showShort("数量 Add:" + value);
                                }
                            });
                        } else {
                            LogUtils.logGGQ("data error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception:商品规格");
                    }
                }
            }
        });

    }

    /**
     * Repeats the first request's handling for a new set of spec ids, but reuses the stored
     * listener instead of creating one. It is only called from that listener, so mItemClickLitener
     * is already set.
     */
    private void httpSpecData(String speIds) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", mGoodsId);
        params.put("spec_ids", speIds);

        JSONObject jsonObject = new JSONObject(params);
        PostRequest<String> request = OkGo.<String>post("http://www.shop.example/mobile/goodsSpec?a=goods")
                .tag(this)
                .upJson(jsonObject);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("点击商品规格body ：" + body);
                        GoodsSpecBean mGoodsSpecBean = JSON.parseObject(body, GoodsSpecBean.class);
                        if (StringUtils.equals(mGoodsSpecBean.getStatus(), "0")) {
                            GoodsSpecBean.DataEntity mDataEntity = mGoodsSpecBean.getData();
                            if (mDataEntity == null || StringUtils.isEmpty(mDataEntity.toString())) {
                                LogUtils.logGGQ("data error");
                                return;
                            }
                            // The listener's next tap reads this new list, so the checked states
                            // come from the latest response.
                            mDatalist = mDataEntity.getSpec_value_info();
                            String valueName = mDataEntity.getSel_spec_value_names();//分类名称
                            if (valueName != null) {
                                mTextType.setText(valueName);
                            }

                            GoodsSpecBean.DataEntity.SelSpecValueInfoEntity valueInfo = mDataEntity.getSel_spec_value_info();
                            if (valueInfo != null && !StringUtils.isEmpty(valueInfo.toString())) {
                                String price = valueInfo.getGoods_price();//价格
                                mTextPrice.setText(UIUtils.getString(R.string.mprice) + price);

                                String image = valueInfo.getGoods_image();//图片
                                if (!StringUtils.isEmpty(image)) {
                                    ImageLoader.getInstance().displaySpecImage(MyApplication.getContext(), image, mImageGoods);
                                }
                                goodsStorage = valueInfo.getGoods_storage();//库存
                            }

                            mAdapter = new GoodsSpecAdapter(mContext, mDatalist, goodsStorage);
                            mRecyclerView.setAdapter(mAdapter);
                            // Without this, the rebuilt list would ignore value taps after the
                            // first reload.
                            mAdapter.setOnItemClickLitener(mItemClickLitener);
                        } else {
                            LogUtils.logGGQ("data error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception:点击商品规格");
                    }
                }
            }
        });

    }

}
