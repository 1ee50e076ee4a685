/*
 * Shows a paged list of orders filtered by a fixed order_state from the mall API, with a
 * back-to-top button, pull-to-refresh, load-more and per-order deletion. loadOrders fetches page 0
 * and rebuilds the adapter around a new list whenever the fragment resumes, becomes visible or the
 * retry view is tapped. Refresh, load-more and delete then change that same list in place. The
 * pager field tracks the last page requested and is checked against the page_count of the latest
 * parsed response. A status view switches between loading, content, empty, error and no-network
 * states as responses arrive.
 */
package com.torvibex.healthymall.module.home.mine.fragment;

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
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.adapter.AllIndentGroupAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 待评价订单
 */
public class NoAppraiseFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;
    @BindView(R.id.allindent_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allindent_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    private AllIndentGroupAdapter allIndentAdapter;
    /**
     * Latest parsed response from any of the three list requests. Load-more reads its page_count,
     * and while it is still null no page has arrived, so load-more is refused.
     */
    private IndentBean indentBean;
    /**
     * Zero-based index of the last page requested. Refresh and full reloads reset it to 0, each
     * load-more raises it first, and a failed load-more lowers it again so the same page is
     * retried.
     */
    private int pager = 0;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Inflated once in initRefresh and added again to each new wrapper adapter. It stays hidden
     * until load-more runs past the last page.
     */
    private View footer;
    /**
     * List that backs the adapter. loadOrders replaces it with the response list, while refresh,
     * load-more and delete change it in place, so the adapter sees their edits without being
     * rebuilt.
     */
    private List<IndentBean.DataBean> dataBean;
    @Override
    public int setLayout() {
        return R.layout.fragment_allindent;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView(View view) {
        // The loading state stays until the first loadOrders response switches it to content,
        // empty, error or no-network.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);//item高度固定，内部不会再去计算item大小。
        //添加动画
        allindentListview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initEvent() {
        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Never assigned in this code, so it stays 0 and any nonzero vertical scroll counts as
            // significant.
            int mScrollThreshold;
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy is a scroll toward later rows, so the back-to-top button
                    // appears while moving down the list and hides on any upward scroll.
                    if (dy > 0) {
                        allindent_listview_butten.setVisibility(View.VISIBLE);
                    } else {
                        allindent_listview_butten.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        allindent_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first row without animation, and the button is hidden here directly
                // rather than left to the scroll listener.
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);

            }
        });
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }

    private final View.OnClickListener onRetryClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry always reloads from page 0 and rebuilds the adapter.
            loadOrders(0);
        }
    };

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        // This fragment receives refresh and load-more callbacks. The footer is inflated
        // unattached so loadOrders can add it to each new adapter wrapper.
        allindentListviewBgar.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        //创建尾布局
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always restarts at page 0 and reuses the existing list and adapter instead of
        // rebuilding them as loadOrders does.
        pager = 0;
        // Without a connection no request is sent, but endRefreshing still runs so the refresh
        // spinner stops.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("https://mall-api.example/mobile/mall?a=orderslist&order_state=4&page="+pager)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                // A status of "0" counts as success. Any other status, or an empty
                                // body, only stops the spinner and leaves the current rows shown.
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    fragmentMultiplestatusview.showContent();
                                    allindentListviewBgar.endRefreshing();
                                    // Rows are replaced only when loadOrders has already built the
                                    // list. Before that, a successful refresh shows the content
                                    // view with no rows.
                                    if (dataBean!=null){
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    allindentListviewBgar.endRefreshing();
                                }
                            } else {
                                allindentListviewBgar.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            allindentListviewBgar.endRefreshing();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No page has been parsed yet, so page_count is unknown and load-more is declined.
        if (indentBean == null) {
            return false;
        }
        // The index is raised before the check. With page_count 3, pager goes from 0 to 1 and then
        // to 2, and both pages load. The next call makes it 3, which equals page_count, so loading
        // stops and the footer shows. That path does not lower pager, so later attempts also land
        // past the end.
        pager++;
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        }
        loadMoreOrders(pager);
        // Returning true keeps the load-more indicator running until loadMoreOrders calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches page 0 again and drops any pages loaded so far.
        loadOrders(0);
    }

    /**
     * Full reload: it parses the response, swaps in the returned list as dataBean, builds a new
     * adapter and wrapper, attaches the hidden footer again and resets pager to 0 whatever mPage
     * was. Unlike refresh and load-more it does not check the network first. A failed request
     * reaches onError and shows the no-network state.
     */
    private void loadOrders(int mPage) {
        OkGo.<String>get("https://mall-api.example/mobile/mall?a=orderslist&order_state=4&page="+ mPage)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            indentBean = JSON.parseObject(body, IndentBean.class);
                            if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                pager = 0;
                                allIndentAdapter= new AllIndentGroupAdapter(dataBean,mContext);
                                // The delete callback reads the order id from dataBean, the same
                                // list the adapter shows, so the position matches the tapped row.
                                // The other three item actions do nothing here.
                                allIndentAdapter.setOnItemClickListener(new AllIndentGroupAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        //点击删除订单并刷新
                                        deleteIntent(dataBean.get(position).getOrder_id(), position);
                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                    }

                                    @Override
                                    public void onQuItemClick(int position) {
                                    }

                                    @Override
                                    public void onShouItemClick(int position) {
                                    }
                                });
                                allindentListviewBgar.endLoadingMore();
                                // A new wrapper is created on every reload, so the footer has to
                                // be added to it each time.
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                //禁用下拉刷新
                                allindentListview.setPullRefreshEnabled(false);
                            } else {
                                // A non-success status shows the empty view even when earlier rows
                                // exist.
                                allindentListviewBgar.endLoadingMore();
                                fragmentMultiplestatusview.showEmpty();
                            }
                        } else {
                            fragmentMultiplestatusview.showError();
                        }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        allindentListviewBgar.endLoadingMore();
                        fragmentMultiplestatusview.showNoNetwork();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also finishes the activity that hosts it.
        getActivity().finish();
    }
    /**
     * Appends page mPage to dataBean in place. Each failure path lowers pager by one so the next
     * load-more asks for the same page again. For example, when page 2 fails pager drops back to
     * 1, and the next call raises it to 2 again.
     */
    private void loadMoreOrders(int mPage) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("https://mall-api.example/mobile/mall?a=orderslist&order_state=4&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    allindentListviewBgar.endLoadingMore();
                                    // Rows are appended only when loadOrders has already created
                                    // the list.
                                    if (dataBean!=null){
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    pager--;
                                    allindentListviewBgar.endLoadingMore();
                                    fragmentMultiplestatusview.showEmpty();
                                }
                            } else {
                                pager--;
                                allindentListviewBgar.endLoadingMore();
                                fragmentMultiplestatusview.showError();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            pager--;
                            ToastUtils.showShort(R.string.http_error);
                            allindentListviewBgar.endLoadingMore();
                            fragmentMultiplestatusview.showNoNetwork();
                        }
                    });
        }else {
            pager--;
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endLoadingMore();
            fragmentMultiplestatusview.showNoNetwork();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers a full reload from page 0, on top of the reload that onResume
        // already does.
        if (getUserVisibleHint()){
            loadOrders(0);
        }
    }

    /**
     * 删除已完成的订单
     */
    private void deleteIntent(String orderId, final int position) {
        // The order id is sent in the JSON request body under the key order_id.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        OkGo.<String>post("https://mall-api.example/mobile/mall?a=delorder")
                .tag(this)
                .upJson(new JSONObject(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed on both the success path and the error path.
                        UIUtils.dismissCompressDialog();
                        String body = response.body();
                        // Only a non-empty body whose status is "0" removes a row. The row removed
                        // is the position captured when the item was tapped.
                        if (!StringUtils.isEmpty(body) && StringUtils.equals(JSON.parseObject(body, UserBean.class).getStatus(), "0")) {
                            dataBean.remove(position);
                            allIndentAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
