/*
 * Shows a two-pane product category screen, with top-level categories in the left list and, on the
 * right, the sub-categories of whichever one is selected. setLayout, initTitle and initView fill
 * in BaseActivity's hooks, and initView configures both lists and then calls initData. initData
 * fetches the category list over HTTP and moves the status view from loading to content, error,
 * empty or no-network. After a successful load, a tap on the left replaces the right list's
 * contents, and a tap on a right-side item opens the detail screen with that item's id. A retry
 * from the status view runs the same request again.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.shop.adapter.ShopTypeLeftAdapter;
import com.torvibex.healthymall.module.home.shop.adapter.ShopTypeRightAdapter;
import com.torvibex.healthymall.module.home.shop.bean.ShopTypeBean;
import com.torvibex.healthymall.module.home.shop.helper.TypeListViewDecoration;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class ShopTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleL;
    @BindView(R.id.title_tvc)
    TextView mTitleC;
    @BindView(R.id.sta_text_search)
    TextView mTextSearch;

    @BindView(R.id.st_recyclerView_left)
    RecyclerView mRecyclerViewL;
    @BindView(R.id.st_recyclerView_right)
    RecyclerView mRecyclerViewR;
    @BindView(R.id.sta_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Both adapters stay null until the first successful response and are built anew on each later
     * success.
     */
    private ShopTypeLeftAdapter leftAdapter;
    private ShopTypeRightAdapter rightAdapter;

    /**
     * Holds the top-level categories from the last response, and the left list's tap handler
     * indexes into it by position.
     */
    private List<ShopTypeBean.DataEntity> lifttBeanList;
    /**
     * Holds the sub-categories shown on the right; when the selection changes it is cleared and
     * refilled rather than replaced.
     */
    private List<ShopTypeBean.DataEntity.DatEntity> rightBeanList;
    private List<ShopTypeBean.DataEntity.DatEntity.DaEntity> itemBeanList;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    /**
     * Rebuilt on each right-side tap, it carries only the clicked item's id under the key "id".
     */
    private Bundle mBundle;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_type;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        // The left title view shows the icon as its background rather than as text.
        mTitleL.setBackground(this.titleLeft);
        mTitleC.setText("分类");
    }

    @Override
    public void initView() {

        mRecyclerViewL.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewL.setHasFixedSize(true);
        mRecyclerViewL.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewL.addItemDecoration(new TypeListViewDecoration());

        // The right list gets only a layout manager here, and its adapter is attached once data
        // arrives.
        mRecyclerViewR.setLayoutManager(new LinearLayoutManager(this));

        initData();
    }

    private void initData() {
        // Loading is shown before the request, and each branch of the callback replaces it with
        // another state.
        mMultipleStatusView.showLoading();
        // The request is tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=classlist")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // A null or empty body counts as no data rather than a server error, and
                        // it shows the empty state.
                        if (!StringUtils.isEmpty(result)) {
                            LogUtils.logGGQ("商品分类：" + result);
                            ShopTypeBean mShopTypeBean = JSON.parseObject(result, ShopTypeBean.class);
                            // Status "0" means success. Any other status shows the error state and
                            // toasts the server's error text only if that text is non-empty.
                            if (StringUtils.equals(mShopTypeBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();

                                List<ShopTypeBean.DataEntity> mDataEntity = mShopTypeBean.getData();
                                lifttBeanList = mDataEntity;
                                leftAdapter = new ShopTypeLeftAdapter(lifttBeanList);
                                mRecyclerViewL.setAdapter(leftAdapter);

                                rightBeanList = new ArrayList<>();
                                // Flattens each category's sub-categories into one list in
                                // category order; for example, categories with 2 and 3 children
                                // give 5 entries.
                                for (int i = 0; i < mDataEntity.size(); i++) {
                                    for (int j = 0; j < lifttBeanList.get(i).getDat().size(); j++) {
                                        rightBeanList.add(lifttBeanList.get(i).getDat().get(j));
                                    }
                                }

                                itemBeanList = new ArrayList<>();
                                for (int i = 0; i < mDataEntity.size(); i++) {
                                    for (int j = 0; j < lifttBeanList.get(i).getDat().size(); j++) {
                                        itemBeanList = lifttBeanList.get(i).getDat().get(j).getDa();
                                    }
                                }

                                // The right adapter gets the activity as context and the same
                                // rightBeanList instance that the later clear and addAll calls
                                // change.
                                rightAdapter = new ShopTypeRightAdapter(ShopTypeActivity.this, rightBeanList);
                                mRecyclerViewR.setAdapter(rightAdapter);

                                // the right list starts with the first category's entries
                                rightBeanList.clear();
                                // With no categories the right list stays empty and nothing is
                                // preselected.
                                if (!lifttBeanList.isEmpty()) {
                                    rightBeanList.addAll(lifttBeanList.get(0).getDat());
                                }

                                // The right adapter reports a clicked item by its id string, which
                                // is passed to ShopTypeDetailsActivity in a Bundle.
                                rightAdapter.setOnItemChildClickListener(new ShopTypeRightAdapter.OnItemChildClickLitener() {
                                    @Override
                                    public void onItemChildClick(String s) {
                                        LogUtils.logGGQ("item  ID :"+s);
                                        mBundle=new Bundle();
                                        mBundle.putString("id",s);
                                        ActivityUtils.startActivity(ShopTypeActivity.this,ShopTypeDetailsActivity.class,mBundle);
                                    }
                                });

                                // Left-row taps are caught by a touch listener on the RecyclerView
                                // rather than on the adapter, and only single taps do anything.
                                mRecyclerViewL.addOnItemTouchListener(new SimpleClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                        // The position indexes lifttBeanList directly, and the
                                        // left adapter was built from that list. Tapping row 2,
                                        // for example, shows category 2's children and marks row 2
                                        // as selected.
                                        ShopTypeBean.DataEntity mDataEntity = lifttBeanList.get(position);
                                        rightBeanList.clear();
                                        rightBeanList.addAll(mDataEntity.getDat());
                                        leftAdapter.setSelectPos(position);
                                        // Both adapters are refreshed in full: the left one so it
                                        // redraws with the new selected position, and the right
                                        // one to show the new children.
                                        leftAdapter.notifyDataSetChanged();
                                        rightAdapter.notifyDataSetChanged();

                                    }

                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                                    }

                                    @Override
                                    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                                    }

                                    @Override
                                    public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                                    }
                                });

                            } else {
                                mMultipleStatusView.showError();
                                String error = mShopTypeBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure shows the no-network state, unlike the empty and
                        // error states used when a response does arrive.
                        super.onError(response);
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    @Override
    public void initEvent() {
        // A retry reuses initData, so retrying after a success builds new adapters and lists from
        // scratch.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Only the back view and the search box are routed here. Back closes the screen, and search
     * opens SearchShopActivity without extras.
     */
    @OnClick({R.id.title_tvl_l, R.id.sta_text_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.sta_text_search:
                ActivityUtils.startActivity(this, SearchShopActivity.class);
                break;
        }

    }

    /**
     * Declared as a field so that initEvent can register this instance. It calls initData, which
     * shows the loading state again before the new request.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };
}
