/*
 * Shows a paged list of orders fetched from the mall endpoint with order_state=4. It adds
 * pull-down refresh, a load-more step, a back-to-top button and per-item delete. Three GET methods
 * share the fields indentBean, dataBean and pager. initGrouplist loads page 0 and rebuilds the
 * adapter, xiaGroupList reloads page 0 into the existing list, and initSJiaGroupList appends a
 * further page. Refresh and load-more only change what is shown after initGrouplist has succeeded
 * once, because they edit the dataBean and allIndentAdapter it creates. initRefresh must run
 * before any response arrives, since the success paths of the first two methods touch footer.
 */
package com.torvibex.healthymall.module.home.mine.group.fragment;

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
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own BGARefreshLayout delegate, so the layout's pull-down and load-more gestures
 * arrive at the two onBGARefreshLayout methods below.
 */
public class NoAppraiseMineGroupFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These four fields are filled by NoAppraiseMineGroupFragment_ViewBinding from the view ids
     * named here, and set back to null by its unbind.
     */
    @BindView(R.id.allgroup_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allgroup_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    @BindView(R.id.allgroup_listview_butten)
    Button allindent_listview_butten;

    /**
     * Last parsed response from whichever list request finished most recently; load-more reads its
     * page_count.
     */
    private IndentBean indentBean;
    /**
     * Row list created by the first successful initGrouplist; refresh and load-more edit it in
     * place, and delete removes rows from it by adapter position.
     */
    private List<IndentBean.DataBean> dataBean;
    private AllIndentAdapter allIndentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Footer row inflated in initRefresh and attached in initGrouplist. It is hidden on each
     * page-0 load and shown once load-more reaches the last page.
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

        // The loading state stays until the first response switches it to content, empty, error or
        // no-network.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Index of the last page requested. Both page-0 loads reset it to 0, load-more advances it,
     * and a failed load-more steps it back.
     */
    int pager = 0;

    @Override
    protected void initRefresh(LayoutInflater inflater,ViewGroup container) {
        super.initRefresh(inflater,container);

        allindentListviewBgar.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        /*底部加载*/
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        //设置下拉刷新
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    public void initEvent() {
        // Shows the back-to-top button while the list scrolls down (dy > 0) and hides it while it
        // scrolls up.
        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0 and only setScrollThreshold changes it, so with the default any nonzero
            // dy passes the check; a dy of 0 leaves the button as it is.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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

        // Jumps straight to the first row and hides the button again.
        allindent_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);

    }

    /**
     * Reloads page 0, rebuilding the adapter, when the status view's retry is tapped.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initGrouplist(0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0 into a new adapter, so rows appended by earlier load-more
        // calls are dropped.
        initGrouplist(0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaGroupList();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a parsed response there is no page_count to compare against, so load-more is
        // refused.
        if (indentBean == null) {
            return false;
        }
        // Advanced before the check. With page_count 3, pages 1 and 2 are fetched and the call
        // that raises pager to 3 stops. page_count comes from whichever response last set
        // indentBean.
        pager++;
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            // At the last page the footer is shown and false tells the layout no load is underway.
            footer.setVisibility(View.VISIBLE);

            return false;
        } else {
            initSJiaGroupList(pager);
            return true;
        }
    }

    private void initGrouplist(int mPager) {
        // Records the requested page before sending, so later load-more calls count on from it.
        pager = mPager;

        // Same query as the refresh and load-more methods; only the page number differs.
        GetRequest<String> stringGetRequest = OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPager + "&order_state=4");
        stringGetRequest.tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            // Replaces indentBean, and with it the page_count that load-more
                            // compares against.
                            indentBean = JSON.parseObject(body, IndentBean.class);
                            // A status of "0" is the only reply treated as data; any other status
                            // shows the empty view.
                            if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                // Each success builds a new adapter and item listener around the
                                // new data list.
                                allIndentAdapter = new AllIndentAdapter(dataBean, mContext);
                                allIndentAdapter.setOnItemClickListener(new AllIndentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Only the item click has a handler, and it deletes the
                                        // order at that position; onPayItemClick, onQuItemClick
                                        // and onShouItemClick do nothing here.
                                        deleteIntent("" + dataBean.get(position).getOrder_id(), position);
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
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);

                                // The footer is added to each new wrapper adapter but starts
                                // hidden until the last page is reached.
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // Turns off LRecyclerView's own pull-to-refresh, so only the
                                // BGARefreshLayout gesture refreshes.
                                allindentListview.setPullRefreshEnabled(false);
                            } else {
                                fragmentMultiplestatusview.showEmpty();

                            }
                        } else {
                            // An empty body is shown as the error view, unlike a non-"0" status,
                            // which shows the empty view.
                            fragmentMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        // Any OkGo error, not only a lost connection, ends on the no-network view.
                        fragmentMultiplestatusview.showNoNetwork();
                    }
                });
    }

    /**
     * 下拉刷新
     */
    public void xiaGroupList() {
        // Reset before the request, even if it then fails. Example: after pages 1 and 2 are loaded
        // pager is 2; a refresh sets it to 0, so the next load-more fetches page 1.
        pager = 0;
        // When offline, no request is sent: the header stops at once and the no-network view is
        // shown.
        if (NetworkUtils.isConnected()) {
            GetRequest<String> stringGetRequest = OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + pager + "&order_state=4");
            stringGetRequest.tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {

                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    // endRefreshing is called on every outcome below, so the
                                    // pull-down header is always released.
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showContent();
                                    footer.setVisibility(View.GONE);
                                    // Before the first initGrouplist success dataBean is null, so
                                    // the refreshed page is parsed but not shown.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        // Clearing and refilling the same list drops any appended
                                        // pages; the adapter is then told to redraw every row.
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
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            // On error the current view stays as it is, unlike initGrouplist,
                            // which switches to no-network.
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
     * 上拉加载
     */

    private void initSJiaGroupList(int mPage) {
        // The caller has already raised pager to mPage, and every failure path below lowers it
        // again, so the next load-more asks for the same page. Example: pager goes from 1 to 2,
        // page 2 fails, pager returns to 1, and the next gesture requests page 2 again.
        if (NetworkUtils.isConnected()) {
            GetRequest<String> stringGetRequest = OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPage + "&order_state=4");
            stringGetRequest.tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {

                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    allindentListviewBgar.endLoadingMore();
                                    if (dataBean != null) {
                                        // Appends the new page after the rows already shown.
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }


                                } else {
                                    // Here a non-"0" status counts as a failed load rather than an
                                    // empty list.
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
                            allindentListviewBgar.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            pager--;
            allindentListviewBgar.endLoadingMore();
            // Offline also switches the whole fragment to the no-network view, hiding rows already
            // loaded.
            fragmentMultiplestatusview.showNoNetwork();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, page 0 is reloaded, as onResume also
        // does.
        if (this.getUserVisibleHint()) {
            initGrouplist(0);
        }
    }

    /**
     * position is fixed at click time; the row at that index is removed only after a reply whose
     * status is "0".
     */
    private void deleteIntent(String id, final int position) {
        Map<String, String> params = new HashMap<>();
        // Sent as a JSON body holding order_id, not as form fields.
        params.put("order_id", id);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=delorder")
                .tag(this)
                .upJson(new JSONObject(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed on both success and error.
                        UIUtils.dismissCompressDialog();
                        String body = response.body();
                        // A reply with any other status leaves the list unchanged and shows no
                        // message.
                        if (!StringUtils.isEmpty(body) && StringUtils.equals(JSON.parseObject(body, UserBean.class).getStatus(), "0")) {
                            dataBean.remove(position);
                            allIndentAdapter.notifyDataSetChanged();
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
