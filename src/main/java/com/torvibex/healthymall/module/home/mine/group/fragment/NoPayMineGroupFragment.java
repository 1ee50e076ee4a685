/*
 * Shows a paged list of orders fetched from the mall server's order-list endpoint (type=1,
 * order_state=1). The list sits in a pull-to-refresh layout, and a status view covers the loading,
 * empty, error and no-network states. initGrouplist builds a new adapter from page 0; it runs on
 * resume, when the fragment becomes visible, and on retry. xiaGroupList refills the existing list
 * on pull-down, and initSJiaGroupList appends later pages on load-more. All of these share
 * indentBean, dataBean, allIndentAdapter and pager. The refresh and load-more callbacks skip the
 * list update until initGrouplist has created dataBean. Row buttons either post an order-state
 * change and then refresh, or open CashierActivity with the order's details.
 */
package com.torvibex.healthymall.module.home.mine.group.fragment;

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
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.adapter.AllIndentAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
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

public class NoPayMineGroupFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.allgroup_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allgroup_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    @BindView(R.id.allgroup_listview_butten)
    Button allindent_listview_butten;
    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;

    /**
     * Holds the most recently parsed response from any of the three list requests; load-more reads
     * its page count.
     */
    private IndentBean indentBean;
    private View footer;
    /**
     * The same list instance the adapter displays, so the refresh and append paths change it in
     * place instead of replacing it.
     */
    private List<IndentBean.DataBean> dataBean;
    private AllIndentAdapter allIndentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Zero-based index of the last requested page. Load-more raises it before requesting, and a
     * failed append rolls it back.
     */
    int pager = 0;

    @Override
    public int setLayout() {
        return R.layout.fragment_allminegroup;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The loading view stays up until the first list response switches the status view to
        // content, empty or error.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        //设置Item增加、移除动画
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        allindentListviewBgar.setDelegate(this);
        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉加载更多的Headerview
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        // The second argument to BGANormalRefreshViewHolder enables pull-up load-more. The footer
        // is inflated once and attached in initGrouplist each time a new adapter is built.
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initEvent() {

        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Starts at 0, so any nonzero vertical movement counts as significant unless
            // setScrollThreshold raises it.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means the list moved toward later rows, so the back-to-top
                    // button appears; moving back toward the top hides it.
                    if (dy > 0) {
                        //向下滚动
                        allindent_listview_butten.setVisibility(View.VISIBLE);
                    } else {
                        //向上滚动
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
            public void onClick(View v) {
                // Jumps straight to the first row without animation, then hides the button, since
                // the list is now at the top.
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });

        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);

    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry goes through the full initial load, so the adapter is rebuilt from page 0.
            initGrouplist(0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 each time the fragment resumes, so the list is current after returning
        // from CashierActivity.
        initGrouplist(0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaGroupList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No response has arrived yet, so there is no page count; returning false starts no load.
        if (indentBean == null) {
            return false;
        }
        boolean ret = true;
        // Example: with page_count 3, successive calls request page 1, then page 2. The third call
        // makes pager 3, which stops loading and shows the footer. Further calls keep pager at or
        // above the count and also stop.
        pager++;
        // Reads the IndentBean from the latest response.
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            ret = false;
        } else {
            initSJiaGroupList(pager);
            ret = true;
        }
        return ret;
    }

    private void initGrouplist(final int mPager) {
        // The request is tagged with the fragment so OkGo can cancel it by tag.
        OkGo.<String>get("https://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPager + "&order_state=1")//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            // Only status "0" is shown as a list; any other status shows the empty
                            // view, and an empty body shows the error view.
                            indentBean = JSON.parseObject(body, IndentBean.class);
                            if (StringUtils.equals(indentBean.getStatus(), "0")) {

                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                // The loaded page becomes the base for the next load-more.
                                pager = mPager;
                                // A new adapter and wrapper are created on every successful
                                // initial load. Pages appended earlier are therefore dropped, and
                                // the list restarts from this response's data.
                                allIndentAdapter = new AllIndentAdapter(dataBean, mContext);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);
                                // The footer is attached to the new wrapper but stays hidden until
                                // load-more reaches the last page.
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                allIndentAdapter.setOnItemClickListener(new AllIndentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {

                                    }

                                    @Override
                                    public void onQuItemClick(int position) {
                                        // position indexes dataBean directly. The order id is sent
                                        // with expire "1", and the list refreshes only if the
                                        // server answers status "0".
                                        quxiaoIntent("" + dataBean.get(position).getOrder_id(), "1", position);
                                    }

                                    @Override
                                    public void onShouItemClick(int position) {

                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                        Bundle mBundle = new Bundle();
                                        // The int order id is turned into a string by
                                        // concatenation. CashierActivity receives the order
                                        // number, the amount and type 6.
                                        mBundle.putString("order_id", "" + dataBean.get(position).getOrder_id());
                                        mBundle.putString("order_sn", dataBean.get(position).getOrder_sn());
                                        mBundle.putString("total_fee", dataBean.get(position).getOrder_amount());
                                        mBundle.putInt("type", 6);
                                        ActivityUtils.startActivity(mContext, CashierActivity.class, mBundle);
                                    }
                                });
                                // Turns off LRecyclerView's own pull refresh so pull-down is
                                // handled only by the surrounding BGARefreshLayout.
                                allindentListview.setPullRefreshEnabled(false);
                            } else {
                                fragmentMultiplestatusview.showEmpty();
                            }

                        } else {
                            fragmentMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        // Any request failure shows the no-network view, whatever the cause.
                        fragmentMultiplestatusview.showNoNetwork();
                    }
                });
    }


    public void xiaGroupList() {

        // Resetting pager before the request means the next load-more asks for page 1.
        pager = 0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("https://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + pager + "&order_state=1")//
                    .tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    // endRefreshing is called on every branch, so the pull-down
                                    // spinner always stops.
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showContent();
                                    // Clearing and refilling in place keeps the adapter bound to
                                    // the same list. Before the first initGrouplist success,
                                    // dataBean is null and the refresh only updates the views.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                        footer.setVisibility(View.GONE);
                                    }
                                } else {
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showEmpty();
                                }

                            } else {
                                allindentListviewBgar.endRefreshing();
                                fragmentMultiplestatusview.showError();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            // Unlike the initial load, a failed refresh keeps the current status
                            // view and list.
                            allindentListviewBgar.endRefreshing();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endRefreshing();
            fragmentMultiplestatusview.showNoNetwork();
        }
    }

    /**
     * Appends page mPage to the shared list. Every failing branch sets pager back to mPage - 1, so
     * the next load-more retries the same page. For example, if page 2 fails, pager becomes 1 and
     * the next pull-up requests 2 again.
     */
    private void initSJiaGroupList(final int mPage) {
        if (NetworkUtils.isConnected()) {

            OkGo.<String>get("https://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPage + "&order_state=1")//
                    .tag(this)//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    allindentListviewBgar.endLoadingMore();
                                    if (dataBean != null) {
                                        // The new page is appended to the list the adapter already
                                        // shows; notifyDataSetChanged redraws all rows.
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    pager = mPage - 1;
                                    allindentListviewBgar.endLoadingMore();
                                }

                            } else {
                                pager = mPage - 1;
                                allindentListviewBgar.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            pager = mPage - 1;
                            allindentListviewBgar.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            pager = mPage - 1;
            allindentListviewBgar.endLoadingMore();
            // With no network, the status view also switches to no-network, covering the list.
            fragmentMultiplestatusview.showNoNetwork();
        }

    }

    /**
     * Sends order_id and expire as a JSON body built from the map through org.json, then refreshes
     * the list on success.
     */
    private void quxiaoIntent(String id, String expice, int po) {
        // 上传Json集合

        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("expire", expice);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("https://www.mall.example/mobile/mall?a=changeorderstate")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            // Only status "0" closes the UIUtils dialog and reloads page 0 through
                            // xiaGroupList; any other status leaves the list unchanged.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                xiaGroupList();

                            }
                        } else {
                            // An empty body shows a data-error toast rather than the network-error
                            // one used on failure.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the hosting pager marks this page visible. Together with onResume, page 0
        // can be requested on both events.
        if (getUserVisibleHint()) {
            initGrouplist(0);
        }
    }
}
