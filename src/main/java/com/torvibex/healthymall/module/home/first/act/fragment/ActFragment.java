/*
 * Shows a paged list of activities fetched as JSON and lets the user open one in
 * ActNewDetailsActivity. initTitle reads the "id" and "past" arguments, initView turns them and
 * the selected city into the base API_URL, and initEvent starts the first request through
 * initData, which builds the adapter over mDataEntity. Pull-down refresh reloads page 0 into that
 * same list, while pull-up loading appends the next page until page reaches the page count of the
 * latest response, then shows the footer. mDataEntity, mAdapter and mActListBean are shared by the
 * initial load, refresh and load-more requests, and page is shared by refresh and load-more.
 */
package com.torvibex.healthymall.module.home.first.act.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.torvibex.healthymall.module.home.first.act.adapter.ActListAdapter;
import com.torvibex.healthymall.module.home.first.act.bean.ActListBean;
import com.torvibex.healthymall.module.home.first.activity.ActNewDetailsActivity;
import com.torvibex.healthymall.module.home.first.helper.ListViewServiceDecoration;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * 描述：活动列表
 */

public class ActFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These four views are assigned by ActFragment_ViewBinding from the layout ids given here and
     * set to null again on unbind.
     */
    @BindView(R.id.act_fragment_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.act_fragment_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.act_fragment_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.act_topBtn)
    Button mTopBtn;

    private MyApplication appCtx;
    /**
     * Selected city taken from MyApplication, sent as the ads query parameter of the
     * current-activity URL.
     */
    private String ads;
    /**
     * The "id" argument, sent as cid; neither it nor ads is part of the past-activity URL.
     */
    private String id;
    private Bundle mBundle;
    /**
     * Base URL that already ends in a query string, so the paging parameters are appended with
     * "&".
     */
    private String API_URL;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ActListAdapter mAdapter;
    /**
     * List shared with mAdapter: refresh clears and refills it and load-more appends to it, so the
     * adapter only needs notifyDataSetChanged.
     */
    private List<ActListBean.DataEntity> mDataEntity;
    /**
     * Zero-based index of the last page requested; load-more raises it before its request and
     * lowers it again when that request fails.
     */
    private int page = 0;
    /**
     * Footer inflated in initRefresh, added to the adapter in initData, and shown once no pages
     * remain.
     */
    private View footer;
    /**
     * Most recent parsed response from any of the three requests; its page count decides when
     * load-more stops.
     */
    private ActListBean mActListBean;
    /**
     * Taken from the "past" argument; selects the expired-activity URL in initView.
     */
    private boolean isPast;

    @Override
    public int setLayout() {
        return R.layout.fragment_act;
    }

    @Override
    public void initTitle() {
        // The arguments must contain "id" and "past" before this runs, because initView builds
        // API_URL from them.
        mBundle = getArguments();
        id = mBundle.getString("id");
        isPast = mBundle.getBoolean("past");
    }

    @Override
    public void initView(View view) {
        appCtx = MyApplication.getContext();
        ads = appCtx.getSelectCity();
        if (isPast){
            API_URL = "http://mall-api.example/mobile/activity?a=expireactivitylist";
        }else {
            API_URL = "http://mall-api.example/mobile/activity?a=activitylist&cid=" + id + "&ads=" + ads;
        }
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        // Registers this fragment so pull-down and pull-up gestures reach the two BGARefreshLayout
        // callbacks below.
        mRefreshLayout.setDelegate(this);
        // The second argument enables the load-more view of this refresh holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        //设置刷新的视图
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListViewServiceDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        //设置已经全部加载完成的布局
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        // 初始为隐藏
        footer.setVisibility(View.GONE);
        // The footer is inflated without attaching it because LRecyclerViewAdapter adds it in
        // initData; here only its inner layout gets the page background color.
        LinearLayout foodLL = (LinearLayout) footer.findViewById(R.id.main_food);
        foodLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
    }

    @Override
    public void initEvent() {
        // Starts the first load before the listeners are wired; initData needs the API_URL built
        // in initView.
        initData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Defaults to 0, and with that value any nonzero dy counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Positive dy means the list moved toward later items, so the back-to-top
                    // button appears; scrolling back toward the start hides it.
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
            public void onClick(View v) {
                // Jumps without animation to the first item and hides the button until the next
                // downward scroll.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });
        // A retry tap on the status view reruns initData, which starts again from page 0.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        // Always requests page 0, as API_URL + "&page_size=10&page=0", and tags the request with
        // this fragment so OkGo can cancel it by that tag.
        OkGo.get(API_URL
                + "&page_size=10" + "&page=" + 0)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body or a parse exception shows the error view and onError
                        // shows the no-network view; both offer retry.
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("活动列表body：" + body);
                                mActListBean = JSON.parseObject(body, ActListBean.class);
                                // Status "0" is treated as success; any other status shows the
                                // empty view, as does a missing or empty data list.
                                if (StringUtils.equals(mActListBean.getStatus(), "0")) {
                                    mDataEntity = mActListBean.getData();
                                    if (mDataEntity != null && !mDataEntity.isEmpty()) {
                                        mMultipleStatusView.showContent();
                                        // A new ActListAdapter and LRecyclerViewAdapter wrap
                                        // mDataEntity itself, which refresh and load-more later
                                        // change in place.
                                        mAdapter = new ActListAdapter(mContext, mDataEntity);
                                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                        // The footer is added hidden;
                                        // onBGARefreshLayoutBeginLoadingMore makes it visible
                                        // after the last page.
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                        footer.setVisibility(View.GONE);
                                        // Turns off LRecyclerView's own pull refresh so pull
                                        // gestures are left to mRefreshLayout.
                                        mRecyclerView.setPullRefreshEnabled(false);
                                        mAdapter.setOnItemClickLitener(new ActListAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String id) {
                                                // Builds a fresh Bundle carrying the tapped item's
                                                // id for ActNewDetailsActivity, replacing the field
                                                // that held the fragment arguments.
                                                mBundle = new Bundle();
                                                mBundle.putString("id", id);
                                                ActivityUtils.startActivity(mContext, ActNewDetailsActivity.class, mBundle);
                                            }
                                        });
                                    } else {
                                        mMultipleStatusView.showEmpty();
                                    }

                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:活动列表");
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure, not only a lost connection, shows the no-network
                        // view.
                        mMultipleStatusView.showNoNetwork();
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // Offline, the refresh indicator is closed at once and no request is sent.
        if (NetworkUtils.isConnected()) {
            // Refresh always asks for page 0 again.
            OkGo.get(API_URL
                    + "&page_size=10" + "&page=" + 0)//
                    .tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新活动列表body ：" + body);
                                    mActListBean = JSON.parseObject(body, ActListBean.class);
                                    if (StringUtils.equals(mActListBean.getStatus(), "0")) {
                                        List<ActListBean.DataEntity> mData = mActListBean.getData();
                                        // The indicator is closed as soon as a status "0" reply is
                                        // parsed, and each other path below closes it too, so the
                                        // spinner does not stay open.
                                        mRefreshLayout.endRefreshing();
                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // Resetting page and hiding the footer lets load-more
                                            // start again from page 1 after a refresh that
                                            // followed the last page.
                                            page = 0;//回到第一页
                                            footer.setVisibility(View.GONE);
                                            // Clears and refills the list the adapter already
                                            // holds instead of creating a new adapter.
                                            mDataEntity.clear();
                                            mDataEntity.addAll(mData);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endRefreshing();
                                        }
                                    } else {
                                        mRefreshLayout.endRefreshing();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:");
                                    mRefreshLayout.endRefreshing();
                                }
                            } else {
                                mRefreshLayout.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mRefreshLayout.endRefreshing();
                        }
                    });
        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells BGARefreshLayout whether a load is under way; true keeps its
        // loading view until endLoadingMore is called.
        if (NetworkUtils.isConnected()) {
            // page is raised before the bound check and before the request; httpRefreshData lowers
            // it again if the request fails.
            page++;
            // Stops once page reaches the page count of the last parsed response: with a page
            // count of 3, pages 0, 1 and 2 load, and the next pull gives page 3, which shows the
            // footer and returns false.
            if (page >= mActListBean.getPage_count()) {
                // 已经全部加载完,显示已经全部加载完成的界面
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            }
            httpRefreshData(page);
            return true;
        } else {
            // Offline, page is left unchanged and the handler waits 3000 ms before showing the
            // network error and closing the loading view.
            MyApplication.getHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(R.string.http_error);
                            // 加载完毕后在UI线程结束加载更多
                            mRefreshLayout.endLoadingMore();
                        }
                    }, 3000);
            // Returns true so the loading view stays until the delayed runnable ends it.
            return true;
        }
    }

    /**
     * 加載更多
     *
     * @param page
     */
    private void httpRefreshData(int page) {
        // Fetches the given page and appends its items to mDataEntity.
        if (NetworkUtils.isConnected()) {
            OkGo.get(API_URL
                    + "&page_size=10" + "&page=" + page)//
                    .tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多列表body ：" + body);
                                    mActListBean = JSON.parseObject(body, ActListBean.class);
                                    if (StringUtils.equals(mActListBean.getStatus(), "0")) {
                                        List<ActListBean.DataEntity> mData = mActListBean.getData();
                                        // The loading view is closed on every path below.
                                        mRefreshLayout.endLoadingMore();
                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // New rows go after the existing ones, for example
                                            // page 1's ten items after page 0's ten.
                                            mDataEntity.addAll(mData);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    } else {
                                        // On a status other than "0", a parse exception, an empty
                                        // body or an error, page is lowered so the next pull asks
                                        // for the same page: a failure on page 2 returns page to
                                        // 1, and the retry requests page 2 again.
                                        // ActFragment.this.page is needed because the parameter
                                        // page hides the field.
                                        ActFragment.this.page--;
                                        mRefreshLayout.endLoadingMore();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:");
                                    ActFragment.this.page--;
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                ActFragment.this.page--;
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ActFragment.this.page--;
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // Offline, page is rolled back and the loading view closed without a request;
            // this.page names the field, not the parameter.
            this.page--;
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Kept in a field so the same listener object is registered with the status view in initEvent.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };

}
