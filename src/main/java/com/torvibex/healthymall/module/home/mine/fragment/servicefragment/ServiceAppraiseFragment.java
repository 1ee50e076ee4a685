/*
 * Shows the current user's orders with order_state 4 as a list loaded ten at a time, and uses
 * fragmentServiceall to switch between loading, content, empty, error and no-network views.
 * loadServiceOrders reads the stored user into userData and builds the adapter from page 0.
 * xiaHttp, which runs on pull-down, onResume and retry, reloads page 0 into the same list.
 * loadMoreServiceOrders appends later pages when BGARefreshLayout asks for more. Every response
 * overwrites serverBean, and its page count together with the shared page counter decides when
 * paging stops; xiaHttp and loadMoreServiceOrders read userData, so loadServiceOrders must run
 * first.
 */
package com.torvibex.healthymall.module.home.mine.fragment.servicefragment;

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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.adapter.AllServerAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.ServerBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 订单列表（order_state=4）
 */
public class ServiceAppraiseFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.fragment_serviceall)
    MultipleStatusView fragmentServiceall;
    @BindView(R.id.service_recycleview)
    LRecyclerView serviceRecycleview;
    @BindView(R.id.service_fragmentbgar)
    BGARefreshLayout serviceFragmentbgar;
    @BindView(R.id.service_listview_butten)
    Button service_listview_butten;
    private SPUtils mSPUtils;
    private User.DataEntity userData;
    /**
     * Latest parsed response from any of the three requests; onBGARefreshLayoutBeginLoadingMore
     * compares page with its page count.
     */
    private ServerBean serverBean;
    /**
     * Backing list handed to AllServerAdapter: a refresh clears and refills it in place, and
     * load-more appends to it; while it is null, a refresh builds the adapter and load-more shows
     * nothing.
     */
    private List<ServerBean.DataBean> dataBeen;
    private AllServerAdapter serverAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int pagercount;
    /**
     * Zero-based index of the last page requested: reset to 0 by both full reloads, raised before
     * each load-more request and lowered again when that request fails.
     */
    int page = 0;
    /**
     * End-of-list footer, attached hidden to each new LRecyclerViewAdapter and made visible once
     * page reaches the page count.
     */
    private View footer;


    @Override
    public int setLayout() {
        return R.layout.fragment_serviceall;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The loading view stays up until the first response picks content, empty, error or
        // no-network.
        fragmentServiceall.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serviceRecycleview.setLayoutManager(layoutManager);
        serviceRecycleview.setHasFixedSize(true);
        serviceRecycleview.setItemAnimator(new DefaultItemAnimator());//设置item动画
        loadServiceOrders();
    }

    @Override
    public void initEvent() {
        serviceRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves whose size exceeds mScrollThreshold toggle the back-to-top button;
                // positive dy means the list moved toward later items.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        // 向下滚动
                        service_listview_butten.setVisibility(View.VISIBLE);
                    } else {
                        // 向上滚动
                        service_listview_butten.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });

        service_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scrollToPosition jumps without animation; the button stays hidden until the next
                // downward move.
                serviceRecycleview.scrollToPosition(0);
                service_listview_butten.setVisibility(View.GONE);
            }
        });
        fragmentServiceall.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        // With this fragment as delegate, pull-down runs xiaHttp and pull-up runs
        // onBGARefreshLayoutBeginLoadingMore.
        serviceFragmentbgar.setDelegate(this);
        // The true argument turns on pull-up load-more in the refresh view holder.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // The container is passed only for layout params; the footer is attached later through the
        // adapter.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        serviceFragmentbgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        xiaHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // No response yet means no page count, so load-more is refused.
        if (serverBean == null) {
            return false;
        }
        // With a page count of 3, pages 0, 1 and 2 load; the next call makes page 3, 3 >= 3, so
        // the footer appears and false ends loading. Page is not lowered here, so later calls keep
        // failing this test.
        page++;
        if (page >= serverBean.getPage_count()) {
            serviceFragmentbgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            // 加载更多订单数据
            loadMoreServiceOrders(page);
        }
        // True keeps the layout in its loading-more state until a callback calls endLoadingMore.
        return true;
    }

    public void loadServiceOrders() {
        page = 0;
        mSPUtils = MyApplication.getSP();
        // The stored user JSON gives the uid that goes into every request URL of this fragment.
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        userData = JSON.parseObject(user, User.DataEntity.class);
        String allserverurl = "http://shop-api.example/mobile/order?a=list&uid=" +
                userData.getUid() + "&page=0&order_state=" + 4 + "&page_size=10";
        OkGo.<String>get(allserverurl)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body shows the error view; only a non-empty body is parsed.
                        if (!StringUtils.isEmpty(body)) {
                            fragmentServiceall.showContent();
                            serverBean = JSON.parseObject(body, ServerBean.class);
                            pagercount = serverBean.getPage_count();
                            // Only status "0" fills the list; any other status shows the empty
                            // view.
                            if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                dataBeen = serverBean.getData();
                                // Each successful full load replaces the adapter and list, and the
                                // footer starts hidden.
                                serverAdapter = new AllServerAdapter(dataBeen, mContext);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(serverAdapter);
                                serviceRecycleview.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // The list's own pull-to-refresh is switched off; refreshing goes
                                // through serviceFragmentbgar.
                                serviceRecycleview.setPullRefreshEnabled(false);
                            } else {
                                fragmentServiceall.showEmpty();
                            }
                        } else {
                            fragmentServiceall.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure shows the no-network view, whatever its cause.
                        fragmentServiceall.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, in addition to the load started in initView.
        xiaHttp();
    }

    // 下拉刷新
    private void xiaHttp() {
        page = 0;
        // When offline, no request is sent; the toast and no-network view appear at once.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://shop-api.example/mobile/order?a=list&uid=" + userData.getUid() + "&order_state=" + 4 + "&page=" + page + "&page_size=10")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                serverBean = JSON.parseObject(body, ServerBean.class);
                                if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                    // Each outcome calls endRefreshing, so the header never stays
                                    // in its refreshing state.
                                    serviceFragmentbgar.endRefreshing();
                                    fragmentServiceall.showContent();
                                    // Swapping contents in place and notifying keeps the existing
                                    // adapter, footer and scroll setup.
                                    if (dataBeen != null) {
                                        dataBeen.clear();
                                        dataBeen.addAll(serverBean.getData());
                                        serverAdapter.notifyDataSetChanged();
                                    } else {
                                        dataBeen = serverBean.getData();
                                        serverAdapter = new AllServerAdapter(dataBeen, mContext);
                                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(serverAdapter);
                                        serviceRecycleview.setAdapter(mLRecyclerViewAdapter);
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                        footer.setVisibility(View.GONE);
                                        serviceRecycleview.setPullRefreshEnabled(false);
                                    }
                                } else {
                                    serviceFragmentbgar.endRefreshing();
                                    fragmentServiceall.showEmpty();
                                }

                            } else {
                                serviceFragmentbgar.endRefreshing();
                                fragmentServiceall.showError();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            serviceFragmentbgar.endRefreshing();
                            fragmentServiceall.showNoNetwork();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            serviceFragmentbgar.endRefreshing();
            fragmentServiceall.showNoNetwork();
        }
    }

    // 订单列表的分页加载
    private void loadMoreServiceOrders(final int mPage) {
        if (NetworkUtils.isConnected()) {
            // mPage is captured so each callback can check whether page has moved on since this
            // request started.
            OkGo.<String>get("http://shop-api.example/mobile/order?a=list&uid=" + userData.getUid() + "&order_state=" + 4 + "&page=" + mPage + "&page_size=10")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                serverBean = JSON.parseObject(body, ServerBean.class);
                                if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                    serviceFragmentbgar.endLoadingMore();
                                    // When dataBeen is null, the parsed page is dropped.
                                    if (dataBeen != null) {
                                        dataBeen.addAll(serverBean.getData());
                                        serverAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Rolls back only if no other request has changed page: page 2
                                    // failing while page is still 2 makes it 1, so the next
                                    // pull-up asks for page 2 again, but after a refresh has reset
                                    // page to 0 it is left alone.
                                    if (page == mPage) page--;
                                    serviceFragmentbgar.endLoadingMore();
                                }

                            } else {
                                if (page == mPage) page--;
                                serviceFragmentbgar.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            if (page == mPage) page--;
                            serviceFragmentbgar.endLoadingMore();
                            // The no-network view appears only when nothing has loaded yet;
                            // otherwise the existing list stays on screen.
                            if (dataBeen == null) {
                                fragmentServiceall.showNoNetwork();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // This branch runs straight after page++ with no request sent, so page still equals
            // mPage and is lowered without a check.
            page--;
            serviceFragmentbgar.endLoadingMore();
            if (dataBeen == null) {
                fragmentServiceall.showNoNetwork();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it does a full reload that rebuilds the adapter.
        if (getUserVisibleHint()) {
            // 执行数据获取
            loadServiceOrders();
        }
    }

    /**
     * The status view's retry button runs the same page-0 reload as pull-down.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            xiaHttp();
        }
    };

}
