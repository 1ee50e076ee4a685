/*
 * Shows a paged list of limited-time goods for the ctime and type passed in the arguments, with
 * pull-to-refresh and load-more driven by mRefreshLayout through the BGARefreshLayoutDelegate
 * callbacks. initTitle reads the arguments, and initRefresh sets up the refresh layout, the list
 * manager and a hidden footer. initEvent then runs initData for page 0 and wires the back-to-top
 * button and retry. initData builds the adapter around mDataEntity, and refresh and load-more
 * later change that same list in place and notify the adapter. page tracks the last page loaded,
 * and mLimitListBean holds the last parsed response, whose page_count limits load-more.
 */
package com.torvibex.healthymall.module.home.first.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.first.adapter.LimitAdapter;
import com.torvibex.healthymall.module.home.first.bean.LimitListBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 功能：限时特惠
 */
public class LimitFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * Index of the last page appended; page 0 is the first request, so after pages 0 and 1 have
     * loaded this holds 1.
     */
    private int page = 0;
    @BindView(R.id.limit_fragment_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.limit_fragment_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.limit_fragment_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.limit_topBtn)
    Button mTopBtn;

    private LimitAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Bundle mBundle;
    /**
     * Holds the "address" argument, which is sent to the server as the ctime query parameter.
     */
    private String mCtime;
    /**
     * Overwritten by every successful parse in initData, refresh and load-more, and load-more
     * reads page_count from whichever response came last.
     */
    private LimitListBean mLimitListBean;
    /**
     * The list handed to the adapter. It stays null until initData gets a non-null data list, and
     * refresh and load-more only update it when it is non-null.
     */
    private List<LimitListBean.DataEntity> mDataEntity;
    private String mType;
    /**
     * End-of-list footer: inflated hidden, attached under the list in initData, and shown once
     * load-more runs past page_count.
     */
    private View footer;

    @Override
    public int setLayout() {
        return R.layout.fragment_limit;
    }

    @Override
    public void initTitle() {
        // getArguments() returns null when none were set, so the fragment must be created with a
        // Bundle holding "address" and "type".
        mBundle = getArguments();
        mCtime = mBundle.getString("address");
        mType = mBundle.getString("type");
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        // Registering this fragment as the delegate is what routes pull-down and pull-up gestures
        // to the two callbacks below.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        // Inflated with attachToRoot false so it is not added to container; it joins the list only
        // through addFooterView.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        footer.setVisibility(View.GONE);

    }

    @Override
    public void initEvent() {
        initData();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0 and nothing in this listener changes it, so any scroll with a non-zero
            // dy toggles the button.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means the content moved toward later items, so the button
                    // appears; scrolling back toward the top hides it.
                    if (dy > 0) {
                        mTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        mTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });

        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first item without a smooth-scroll animation.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });

        // Tapping retry in the status view reruns initData, which requests page 0 again.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Always requests page 0 and rebuilds the adapter, but it does not reset page; only a refresh
     * does that.
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("日期：" + mCtime);
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=goodslist&is_limit=1&ctime=" + mCtime + "&type=" + mType + "&page=" + 0)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("特惠商品列表body：" + body);
                            mLimitListBean = JSON.parseObject(body, LimitListBean.class);
                            if (StringUtils.equals(mLimitListBean.getStatus(), "0")) {
                                mDataEntity = mLimitListBean.getData();
                                if (mDataEntity != null && !mDataEntity.isEmpty()) {
                                    mMultipleStatusView.showContent();
                                    // LimitAdapter is wrapped in LRecyclerViewAdapter because the
                                    // footer is added through that wrapper.
                                    mAdapter = new LimitAdapter(mContext, mDataEntity);
                                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    // LRecyclerView's own pull-to-refresh is turned off, and
                                    // pulling down is handled by mRefreshLayout's delegate
                                    // instead.
                                    mRecyclerView.setPullRefreshEnabled(false);
                                    // footer is null only if initRefresh has not run, and in that
                                    // case the list is shown without it.
                                    if (footer != null) {
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                    }
                                    mAdapter.setOnItemClickLitener(new LimitAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(String id) {
                                            mBundle = new Bundle();
                                            // The details screen receives the tapped goods id and
                                            // a goods_type of 1.
                                            mBundle.putString("goods_id", id);
                                            mBundle.putInt("goods_type", 1);
                                            ActivityUtils.startActivity(mContext, GoodsDetailsActivity.class, mBundle);
                                        }
                                    });
                                } else if (mDataEntity == null) {
                                    // Null data shows the error view, while an empty list or a
                                    // non-"0" status shows the empty view.
                                    mMultipleStatusView.showError();
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } else {
                                String error = mLimitListBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            // Unlike the detail fragment, an empty body here shows the error view,
                            // not the empty one.
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });


    }


    /**
     * 下拉刷新
     */

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // Refresh checks connectivity first. When offline it only shows the error toast and stops
        // the refresh animation, leaving the list unchanged.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=goodslist&is_limit=1&ctime=" + mCtime + "&type=" + mType + "&page=" + 0)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                mLimitListBean = JSON.parseObject(body, LimitListBean.class);
                                if (StringUtils.equals(mLimitListBean.getStatus(), "0")) {
                                    mRefreshLayout.endRefreshing();
                                    // If initData never produced a list, mDataEntity is null, so
                                    // the refreshed response is parsed but not shown; the refresh
                                    // indicator still stops.
                                    if (mDataEntity != null) {
                                        // Refreshing restarts paging: page goes back to 0 and the
                                        // footer is hidden, since more pages may follow again.
                                        page = 0;
                                        footer.setVisibility(View.GONE);
                                        // The same list object is cleared and refilled, so a null
                                        // data list on refresh leaves it empty.
                                        mDataEntity.clear();
                                        if (mLimitListBean.getData() != null) {
                                            mDataEntity.addAll(mLimitListBean.getData());
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    String error = mLimitListBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                    // Every path ends the refresh animation, whether the status is
                                    // not "0", the body is empty or the request fails.
                                    mRefreshLayout.endRefreshing();
                                }
                            } else {
                                mRefreshLayout.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a failed refresh the list keeps its old items, and only a toast
                            // is shown.
                            ToastUtils.showShort(R.string.http_error);
                            mRefreshLayout.endRefreshing();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endRefreshing();
        }
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };


    /**
     * 上拉加载更多
     */

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is advanced before the check. With page_count 3 and page 0 loaded, the first two
        // pulls request pages 1 and 2. The third pull sets page to 3, which is not below 3, so it
        // stops, shows the footer and returns false.
        if (NetworkUtils.isConnected()) {
            page = page + 1;
            if (page >= mLimitListBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                // false is returned here after endLoadingMore has already run; the other paths
                // return true while a request or the delayed toast is pending.
                return false;
            } else {
                httpRefreshData(page);
            }
            return true;
        } else {
            // Offline, page is not advanced, and the loading indicator stays for 3000 ms before
            // the toast shows and loading ends.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
            return true;
        }

    }

    /**
     * 请求指定页数据
     */
    private void httpRefreshData(final int mPage) {
        // Connectivity is checked again on top of the caller's check, and being offline here
        // undoes the caller's increment.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=goodslist&is_limit=1&ctime=" + mCtime + "&type=" + mType + "&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                mLimitListBean = JSON.parseObject(body, LimitListBean.class);
                                if (StringUtils.equals(mLimitListBean.getStatus(), "0")) {
                                    // Load-more is ended before the list is updated, and every
                                    // failure path ends it as well.
                                    mRefreshLayout.endLoadingMore();
                                    if (mDataEntity != null) {
                                        // New items are appended. After a failed page request,
                                        // page is moved back, so the next load-more asks for the
                                        // same page again.
                                        mDataEntity.addAll(mLimitListBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    String error = mLimitListBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                    page = mPage - 1;
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                // An empty body counts as a failure and also undoes the page
                                // increment.
                                page = mPage - 1;
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            page = mPage - 1;
                            ToastUtils.showShort(R.string.http_error);
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            page = mPage - 1;
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endLoadingMore();
        }
    }
}
