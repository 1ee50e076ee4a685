/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more, and lets the user
 * delete, cancel, confirm receipt of or pay for an order. loadOrders(0) runs from initEvent,
 * onResume and the retry button, and each time builds a new adapter around page 0. Pull-to-refresh
 * goes through xiaIntent, which refills the existing list in place, while load-more advances pager
 * and appends the next page through loadMoreOrders. These paths share pager, indentBean, dataBean
 * and allIndentAdapter. A response counts as successful only when its status is "0", and
 * MultipleStatusView switches between loading, content, empty, error and no-network states.
 */
package com.torvibex.healthymall.module.home.mine.fragment;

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
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentMyActivity;
import com.torvibex.healthymall.module.home.mine.adapter.AllIndentGroupAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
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
 * 所有订单
 */

public class AllIndentFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * Zero-based index of the last page requested. Load-more raises it before fetching, and every
     * failed load-more lowers it again so the same page is requested on the next attempt.
     */
    private int pager = 0;
    /**
     * Rows shown by the adapter. The list is replaced on each loadOrders success, extended by
     * loadMoreOrders, and cleared and refilled by xiaIntent.
     */
    private List<IndentBean.DataBean> dataBean;
    private AllIndentGroupAdapter allIndentAdapter;
    private View footer;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Holds the most recently parsed response from any of the three list requests. Load-more reads
     * page_count from it and does nothing while it is still null.
     */
    private IndentBean indentBean;
    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    @BindView(R.id.allindent_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;
    @BindView(R.id.allindent_listview_bgar)
            BGARefreshLayout allindentListviewBgar;//刷新控制器

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        //设置刷新
        allindentListviewBgar.setDelegate(this);
        // 设置刷新时的头部，尾部的样式
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Inflated but not attached here. loadOrders adds it as the list footer and keeps it
        // hidden until load-more reaches the last page, so it must exist before the first load
        // succeeds.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        // 刷新属性
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_allindent;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The loading state stays up until the first response from loadOrders switches it to
        // content, empty, error or no network.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void initEvent() {
        // The first page is requested before the scroll and retry listeners are attached. Its
        // callback runs later, on response.
        loadOrders(0);
        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int mScrollThreshold;
            boolean isSignificantDelta = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll counts only when its vertical delta exceeds mScrollThreshold. Scrolling
                // down (dy > 0) shows the back-to-top button and scrolling up hides it, while a
                // smaller delta leaves the button as it is.
                isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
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
                // Jumps straight to the first row without animating, then hides the button until
                // the next downward scroll.
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });


        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }

    //重新加载点击事件
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Retry repeats the full first-page load, which rebuilds the adapter and footer rather
            // than appending to the current list.
            loadOrders(0);
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //重新刷新
        xiaIntent();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载跟多
        if (indentBean == null) {
            // Returning false tells BGARefreshLayout that no load-more is in progress. Before any
            // page has loaded, there is no page count to compare against.
            return false;
        }
        // For example, with page_count 3 and pages 0 to 2 loaded, pager becomes 3 here, so the
        // footer is shown and no request is made. pager is not lowered on this path, so later
        // attempts also stop here.
        pager++;
        if (pager >= indentBean.getPage_count()) {//没有更多数据了
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            loadMoreOrders(pager);
            // Returning true keeps the load-more indicator running; loadMoreOrders ends it on
            // every outcome.
            return true;
        }

    }

    /**
     * 获取所有订单列表
     *
     * @param page
     */
    private void loadOrders(final int page) {
        // The page number is appended to the query string as given. The tag lets requests be
        // matched to this fragment later.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&page=" + page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("我的订单:" + body);
                        if (!StringUtils.isEmpty(body)) {
                            // A parse replaces indentBean even when the status is not "0", so
                            // later page-count checks read this response.
                            indentBean = JSON.parseObject(body, IndentBean.class);
                            if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                // A new adapter wraps the freshly parsed data on every call.
                                // Listeners and the footer are attached to the new instances, and
                                // the previous adapter is dropped.
                                allIndentAdapter = new AllIndentGroupAdapter(dataBean, mContext);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                // The footer stays hidden until load-more finds no further pages.
                                footer.setVisibility(View.GONE);

                                //禁用下拉刷新功能
                                allindentListview.setPullRefreshEnabled(false);

                                allIndentAdapter.setOnItemClickListener(new AllIndentGroupAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        //点击删除订单并刷新
                                        deleteIntent(dataBean.get(position).getOrder_id() + "", position);

                                    }

                                    @Override
                                    public void onQuItemClick(int position) {
                                        //点击取消订单并刷新
                                        quxiaoIntent(dataBean.get(position).getOrder_id() + "", "1", position);
                                    }

                                    @Override
                                    public void onShouItemClick(int position) {
                                        //点击收货订单并刷新
                                        shouIntent(dataBean.get(position).getOrder_id() + "", "1");
                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                        //点击支付订单
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("order_id", dataBean.get(position).getOrder_id() + "");
                                        mBundle.putString("order_sn", dataBean.get(position).getOrder_sn());
                                        mBundle.putString("total_fee", dataBean.get(position).getOrder_amount());
                                        // The cashier screen receives the order id, serial number,
                                        // amount and a type code of 3.
                                        mBundle.putInt("type", 3);
                                        ActivityUtils.startActivity(mContext, CashierActivity.class, mBundle);
                                    }
                                });
                            } else {
                                // A parsed response whose status is not "0" shows the empty view,
                                // while an empty body shows the error view.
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
                        // On a network failure the no-network view offers retry through
                        // onRetryClickListener.
                        fragmentMultiplestatusview.showNoNetwork();
                    }
                });
    }

    /**
     * 获取所有订单列表更多数据
     *
     * @param mPage
     */
    private void loadMoreOrders(int mPage) {
        // Connectivity is checked before sending. When offline, the load-more is undone right away
        // without making a request.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    // The spinner is stopped before the rows are appended, and the
                                    // page is only added when a first page has already built
                                    // dataBean.
                                    allindentListviewBgar.endLoadingMore();

                                    if (dataBean != null) {
                                        // The new page's rows are appended after the existing
                                        // ones, so page order depends on requests finishing in
                                        // order.
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A status other than "0" undoes the page increment so the
                                    // same page is asked for again next time.
                                    pager--;
                                    allindentListviewBgar.endLoadingMore();
                                }
                            } else {
                                pager--;
                                allindentListviewBgar.endLoadingMore();

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            pager--;
                            // Every failure path ends loading-more, otherwise BGARefreshLayout
                            // would stay in its loading state.
                            allindentListviewBgar.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            pager--;
            allindentListviewBgar.endLoadingMore();
            // Unlike the other failure paths, going offline also swaps the whole list for the
            // no-network view.
            fragmentMultiplestatusview.showNoNetwork();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新订单
        pager = 0;
        // Resetting pager together with reloading page 0 keeps the page counter matched to the
        // rebuilt list, for example after coming back from the cashier screen.
        loadOrders(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment also finishes its host activity.
        getActivity().finish();
    }


    /**
     * 刷新网络加载
     */
    public void xiaIntent() {
        // pager is reset before the request, so a later load-more continues from page 1 whether or
        // not this refresh succeeds.
        pager = 0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&page=" + pager)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    // The refresh indicator is ended on every path, including
                                    // network errors, so the pull gesture is released.
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showContent();

                                    if (dataBean != null) {
                                        // When a list already exists it is emptied and refilled in
                                        // place, which keeps the current adapter and footer.
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    } else {
                                        // If the first page never loaded, the page-0 request is
                                        // repeated through loadOrders so the adapter gets built.
                                        loadOrders(0);
                                    }
                                } else {
                                    allindentListviewBgar.endRefreshing();
                                    // The view choice is the reverse of loadOrders: here a bad
                                    // status shows the error view and an empty body shows the
                                    // empty view.
                                    fragmentMultiplestatusview.showError();
                                }
                            } else {
                                allindentListviewBgar.endRefreshing();
                                fragmentMultiplestatusview.showEmpty();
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
            fragmentMultiplestatusview.showNoNetwork();

        }

    }

    /**
     * 删除订单
     */

    private void deleteIntent(String orderId, final int position) {


        // The body is a JSON object with one field, for example {"order_id":"12"} for order 12.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://www.mall.example/mobile/mall?a=delorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                // Only after the server reports status "0" is the row removed
                                // locally; position is the index captured at click time in
                                // dataBean.
                                dataBean.remove(position);
                                allIndentAdapter.notifyDataSetChanged();
                            } else {
                                UIUtils.dismissCompressDialog();
                                // A parsed response with another status gets the same data-error
                                // toast as an empty body.
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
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

    /**
     * 取消订单
     */
    private void quxiaoIntent(String id, String expice, final int position) {

        // Sends order_id plus the expire value, for example {"order_id":"12","expire":"1"}.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("expire", expice);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://www.mall.example/mobile/mall?a=changeorderstate")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                // After a successful cancel the list is refetched from page 0
                                // rather than edited locally, because the order's state has
                                // changed on the server.
                                xiaIntent();
                            } else {
                                UIUtils.dismissCompressDialog();
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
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

    /**
     * 收货订单
     */


    private void shouIntent(String id, String confirm) {

        // Sends order_id plus the confirm flag, for example {"order_id":"12","confirm":"1"}.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("confirm", confirm);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://www.mall.example/mobile/mall?a=confirmorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                // The cast requires this fragment to be hosted by
                                // IndentMyActivity; any other host would throw ClassCastException
                                // here.
                                IndentMyActivity activity = (IndentMyActivity) getActivity();
                                activity.setCurrentItem();
                            } else {
                                UIUtils.dismissCompressDialog();
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        // On a network error, the only sign to the user is the toast; the list is
                        // left unchanged.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

}
