/*
 * Shows a paged list of the user's group-purchase orders and lets the user delete, cancel, confirm
 * receipt of, or pay for each order. A full load (initGrouplist) fetches page 0, builds a fresh
 * adapter over the returned list and wires the per-row button callbacks. Pull-to-refresh
 * (xiaGroupList) refetches page 0 into that same list, and load-more (initSJiaGroupList) appends
 * later pages. All three loaders share the pager counter and the indentBean and dataBean fields.
 * Every request treats a status of "0" in the JSON body as success, and the loaders switch the
 * MultipleStatusView between loading, content, empty, error and no-network states.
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
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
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
 * The fragment is its own BGARefreshLayout delegate, so the layout's pull-down and load-more
 * gestures arrive in the two onBGARefreshLayout callbacks below.
 */
public class AllMineGroupFragment extends BaseFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    private AllIndentAdapter allIndentAdapter;
    /**
     * Holds the most recently parsed order-list response from any loader. Its page count bounds
     * load-more, and it stays null until the first non-empty response arrives.
     */
    private IndentBean indentBean;
    /**
     * The order list handed to the current adapter. Refresh and load-more change this list in
     * place and then notify the adapter, and the row callbacks index into it by position.
     */
    private List<IndentBean.DataBean> dataBean;
    @BindView(R.id.allgroup_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allgroup_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.allgroup_listview_butten)
    Button allindent_listview_butten;
    /**
     * Footer row, inflated in initRefresh and attached to each new wrapper adapter. It stays
     * hidden until load-more finds no further page.
     */
    private View footer;

    @Override
    public int setLayout() {
        return R.layout.fragment_allminegroup;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The loading state stays until the first request switches the view to content, empty,
        // error or no network.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());
        // Fetches page 0. The same full load runs again in onResume and whenever the fragment
        // becomes visible, so the adapter is rebuilt each time.
        initGrouplist(0);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        allindentListviewBgar.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Inflated with attachToRoot false, so the footer is not placed in the container; it only
        // appears once a wrapper adapter adds it.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initEvent() {
        // Show the back-to-top button while scrolling down, hide it while scrolling up
        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Nothing here assigns it, so it keeps the int default of 0 and any nonzero vertical
            // scroll counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with the threshold at 0: dy = 5 shows the button, dy = -3 hides it, and
                // dy = 0 leaves it unchanged.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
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
                // Jumps straight to the first row, then hides the button, since the list is now at
                // the top.
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down reloads page 0 into the existing list instead of building a new adapter.
        xiaGroupList();
    }

    /**
     * Index of the last page requested. A full load or a refresh resets it to 0. Load-more raises
     * it before each request and lowers it again if that request fails, so the next attempt asks
     * for the same page.
     */
    int pager = 0;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Before any response arrives the page count is unknown, so returning false refuses
        // load-more.
        if (indentBean == null) {
            return false;
        }
        pager++;
        // Pages count from 0. Example with page_count 3: pages 1 and 2 are requested, and the
        // third attempt (pager 3) stops paging and reveals the footer. Later attempts also land
        // here, because pager only grows.
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        }
        // Returning true tells the layout a load is running. initSJiaGroupList calls
        // endLoadingMore on every outcome to finish it.
        initSJiaGroupList(pager);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        initGrouplist(0);
    }

    private void initGrouplist(int mPager) {
        // Resetting pager here makes load-more continue from the page this call loads.
        pager = mPager;
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPager)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("我的订单:6666" + body);
                        if (!StringUtils.isEmpty(body)) {
                            indentBean = JSON.parseObject(body, IndentBean.class);
                            // A status of "0" shows the list. Any other status shows the empty
                            // view, and an empty body shows the error view.
                            if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                // Each full load builds a new adapter and a new wrapper, so the
                                // footer is added to the new wrapper and hidden again.
                                allIndentAdapter = new AllIndentAdapter(dataBean, mContext);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // The LRecyclerView's own pull refresh is turned off; refresh
                                // gestures go through the enclosing BGARefreshLayout and its
                                // delegate instead.
                                allindentListview.setPullRefreshEnabled(false);

                                // Each callback reads the order at the given position in dataBean,
                                // so the positions passed in must match that list's indices.
                                allIndentAdapter.setOnItemClickListener(new AllIndentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position is passed on so that the row can be dropped
                                        // from dataBean once the server confirms the delete.
                                        deleteIntent("" + dataBean.get(position).getOrder_id(), position);
                                    }

                                    @Override
                                    public void onQuItemClick(int position) {
                                        // Cancelling sends expire "1". On success the list is
                                        // reloaded from page 0 rather than edited locally.
                                        quxiaoIntent("" + dataBean.get(position).getOrder_id(), "" + 1, position);
                                    }

                                    @Override
                                    public void onShouItemClick(int position) {
                                        // Confirming receipt sends confirm "1". On success the
                                        // host activity takes over, not this list.
                                        shouIntent("" + dataBean.get(position).getOrder_id(), "" + 1);
                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                        // Opens CashierActivity with order_id, order_sn, and
                                        // total_fee taken from the order amount, plus an int type
                                        // of 6.
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("order_id", dataBean.get(position).getOrder_id() + "");
                                        mBundle.putString("order_sn", dataBean.get(position).getOrder_sn());
                                        mBundle.putString("total_fee", dataBean.get(position).getOrder_amount());
                                        mBundle.putInt("type", 6);
                                        ActivityUtils.startActivity(mContext, CashierActivity.class, mBundle);
                                    }
                                });
                            } else {
                                fragmentMultiplestatusview.showEmpty();
                            }
                        } else {
                            fragmentMultiplestatusview.showError();
                        }


                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        // Any transport failure shows the no-network view, whatever its cause.
                        fragmentMultiplestatusview.showNoNetwork();
                    }
                });
    }

    /**
     * Retrying from the status view does a full reload from page 0.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initGrouplist(0);
        }
    };

    /**
     * Refresh always restarts at page 0. When offline it sends no request: it shows a toast, stops
     * the spinner and shows the no-network view.
     */
    public void xiaGroupList() {
        pager=0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + pager)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showContent();
                                    footer.setVisibility(View.GONE);
                                    // dataBean is null until a full load has succeeded. Until then
                                    // a refresh parses the data but shows nothing new.
                                    if (dataBean != null) {
                                        // Uses clear and addAll on the same list object, so the
                                        // adapter built in initGrouplist keeps working on that
                                        // list.
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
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
                        public void onError(final Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            // A failed refresh only stops the spinner; the status view and the
                            // rows already shown stay as they were.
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
     * Appends page mPage to the list. Each failure path (bad status, empty body, transport error,
     * offline) lowers pager by one, so the next load-more retries that page.
     */
    private void initSJiaGroupList(int mPage) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    allindentListviewBgar.endLoadingMore();
                                    if (dataBean != null) {
                                        // New rows go after the ones already shown; nothing here
                                        // checks for repeated orders.
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Undoes the increment made in
                                    // onBGARefreshLayoutBeginLoadingMore, so the page counter
                                    // matches what is actually shown.
                                    pager--;
                                    allindentListviewBgar.endLoadingMore();
                                }
                            } else {
                                pager--;
                                allindentListviewBgar.endLoadingMore();
                            }


                        }

                        @Override
                        public void onError(final Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            pager--;
                            allindentListviewBgar.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            pager--;
            allindentListviewBgar.endLoadingMore();
            // Offline, the no-network view replaces the list as well as ending the load-more
            // spinner.
            fragmentMultiplestatusview.showNoNetwork();
        }
    }

    /**
     * Posts a JSON body with order_id and confirm to mark the order as received.
     */
    private void shouIntent(String id, String confirm) {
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
                                // Precondition: the host must be a MineGroupShopActivity,
                                // otherwise this cast throws ClassCastException. What happens
                                // after confirmation is left to that activity's setCurrentItem.
                                MineGroupShopActivity activity = (MineGroupShopActivity) getActivity();
                                activity.setCurrentItem();
                            } else {
                                ToastUtils.showShort("收货失败");
                                UIUtils.dismissCompressDialog();
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                            UIUtils.dismissCompressDialog();
                        }
                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Posts a JSON body with order_id to delete the order. On success it removes the row locally
     * instead of reloading.
     */
    private void deleteIntent(String orderId, int position) {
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
                                // Removes the row by the index captured at tap time, not by order
                                // id. If the list changed before the reply arrived, the index
                                // refers to the current contents.
                                dataBean.remove(position);
                                allIndentAdapter.notifyDataSetChanged();
                            } else {
                                UIUtils.dismissCompressDialog();
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Posts a JSON body with order_id and expire to change the order's state. On success it
     * reloads page 0 through xiaGroupList, so the new state comes from the server.
     */
    private void quxiaoIntent(String id, String expice, int po) {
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
                                // The reload also resets pager to 0, so load-more starts over from
                                // the first page.
                                xiaGroupList();
                            } else {
                                UIUtils.dismissCompressDialog();
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(final Response<String> response) {
                        super.onError(response);
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Each time the visibility hint turns true, the list is fully reloaded from page 0, in
     * addition to the reloads from initView and onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            initGrouplist(0);
        }
    }
}
