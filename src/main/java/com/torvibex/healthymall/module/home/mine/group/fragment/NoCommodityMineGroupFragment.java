/*
 * Shows the user's orders in a list with pull-to-refresh, loaded page by page from the mall's
 * order-list endpoint with type 1 and order_state 3, and lets a row confirm receipt. initGrouplist
 * fetches page 0 and builds a fresh adapter over its data list; it runs on resume, when the
 * fragment becomes visible and on retry. xiaGroupList refills that same list on pull-down, and
 * initSJiaGroupList appends later pages on load-more. The shared pager field holds the last page
 * requested, and indentBean holds the latest response, whose page count ends paging. Confirming
 * receipt posts the order id and then calls setCurrentItem on the hosting activity.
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
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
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
 * Acts as the BGARefreshLayout delegate, so pull-down and load-more gestures call the two
 * onBGARefreshLayout methods below.
 */
public class NoCommodityMineGroupFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * The four view fields are set by NoCommodityMineGroupFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    @BindView(R.id.allgroup_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allgroup_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    /**
     * Back-to-top button: it is shown while scrolling down the list and hidden while scrolling up
     * or after it is tapped.
     */
    @BindView(R.id.allgroup_listview_butten)
    Button allindent_listview_butten;

    /**
     * A new adapter is created on each successful initGrouplist; refresh and load-more only notify
     * the current one.
     */
    private AllIndentAdapter allIndentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @Override
    public int setLayout() {
        return R.layout.fragment_allminegroup;
    }

    @Override
    public void initTitle() {

    }

    /**
     * Latest parsed response from any of the three list requests; load-more reads its page count
     * and treats null as nothing loaded yet.
     */
    private IndentBean indentBean;
    /**
     * The list the adapter was built on; refresh and load-more change it in place, so it must stay
     * the same list object.
     */
    private List<IndentBean.DataBean> dataBean;
    @Override
    public void initView(View view) {
        // The status view stays in the loading state until the first response switches it.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        // Without this delegate, pull-down and load-more gestures would not reach this fragment.
        allindentListviewBgar.setDelegate(NoCommodityMineGroupFragment.this);
        // The true argument turns on loading more in the refresh layout, which is what lets
        // onBGARefreshLayoutBeginLoadingMore run.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // The footer is inflated once here and added to each new wrapping adapter, so initRefresh
        // must run before any list request succeeds.
        footer = inflater.inflate(R.layout.layout_main_food,container,false);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initEvent() {
        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollThreshold starts at 0 and is not set anywhere in this code, so any
                // nonzero vertical movement counts as significant.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means the user is scrolling toward later rows, so the
                    // back-to-top button appears; scrolling back up hides it.
                    if (dy > 0) {
                        allindent_listview_butten.setVisibility(View.VISIBLE);
                    }else {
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
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });

        // Retry from the error or no-network view reloads from page 0.
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initGrouplist(0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0 and rebuilds the adapter, so any pages loaded earlier are
        // dropped.
        initGrouplist(0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // xiaGroupList ends the refresh animation in every branch, so the pull-down state always
        // clears.
        xiaGroupList();
    }

    /**
     * Zero-based index of the last page requested.
     */
    int pager = 0;
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (indentBean == null) {
            return false;
        }
        // Example with page_count 3: successive load-mores request pages 1 and 2; on the third,
        // pager becomes 3, loading ends and the footer shows. A request is started only in the
        // else branch, and only that branch returns true.
        pager = pager + 1;
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
        }else {
            // The callback of this request ends the loading state and rolls pager back if the
            // request fails.
            initSJiaGroupList(pager);
            return true;
        }

        return false;
    }

    /**
     * 请求数据
     */
    private void initGrouplist(int mPager) {
        // Callers always pass 0, so a later load-more continues from page 1.
        pager = mPager;
        OkGo.<String>get("https://www.shop.example/mobile/mall?a=orderslist&type=1&page=" + mPager + "&order_state=3")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body shows the error view, and a status other than "0" shows
                        // the empty view.
                        if (!StringUtils.isEmpty(body)) {
                            indentBean = JSON.parseObject(body, IndentBean.class);
                            if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                // The adapter works on dataBean itself, so the in-place changes
                                // made by refresh and load-more show up after
                                // notifyDataSetChanged.
                                allIndentAdapter = new AllIndentAdapter(dataBean, mContext);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);
                                // The footer is added to every new wrapper and hidden again until
                                // paging passes the last page.
                                mLRecyclerViewAdapter.addFooterView(footer);

                                footer.setVisibility(View.GONE);
                                allIndentAdapter.setOnItemClickListener(new AllIndentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onQuItemClick(int position) {

                                    }

                                    @Override
                                    public void onShouItemClick(int position) {
                                        // Confirms receipt of the tapped order, passing its id as
                                        // a string and "1" as the confirm value.
                                        shouIntent(dataBean.get(position).getOrder_id()+"","1");
                                    }

                                    @Override
                                    public void onItemClick(int position) {

                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                    }
                                });
                                // Pull-down on the list itself is turned off; refreshing comes
                                // from the surrounding BGARefreshLayout instead.
                                allindentListview.setPullRefreshEnabled(false);
                            } else {
                                fragmentMultiplestatusview.showEmpty();
                            }
                        }else {
                            fragmentMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        // Any request failure is shown as the no-network view, whatever its cause.
                        fragmentMultiplestatusview.showNoNetwork();
                    }

                });
    }

    /**
     * 刷新数据
     */
    public void xiaGroupList(){
        // Resetting pager here makes the next load-more request page 1 again.
        pager = 0;
        // When offline, no request is sent; the refresh animation is ended and the no-network view
        // is shown.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("https://www.shop.example/mobile/mall?a=orderslist&type=1&page=" + pager + "&order_state=3")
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
                                    // dataBean is null until initGrouplist has succeeded; in that
                                    // case a refresh changes only the status view. Clearing and
                                    // refilling keeps the list object the adapter holds.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showEmpty();
                                }
                            }else {
                                allindentListviewBgar.endRefreshing();
                                fragmentMultiplestatusview.showError();
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            // On failure only the refresh animation ends; the rows and the status
                            // view stay as they were.
                            allindentListviewBgar.endRefreshing();
                        }

                    });
        }else {
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endRefreshing();
            fragmentMultiplestatusview.showNoNetwork();
        }
    }

    /**
     * Loads page mPage and appends its rows after those already shown.
     */
    private void initSJiaGroupList(int mPage){
        if (NetworkUtils.isConnected()){
            OkGo.<String>get("https://www.shop.example/mobile/mall?a=orderslist&type=1&page=" + mPage + "&order_state=3")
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
                                        // Rows are appended in the order the pages arrive.
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Each failing branch decrements pager, so the next load-more
                                    // requests the same page again. Example: the request for page
                                    // 2 fails, pager drops to 1, and the next load-more asks for
                                    // page 2.
                                    pager--;
                                    allindentListviewBgar.endLoadingMore();
                                }
                            }else {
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
        }else {
            ToastUtils.showShort(R.string.http_error);
            pager--;
            allindentListviewBgar.endLoadingMore();
            // When offline, the whole status view also switches to no-network, besides rolling the
            // page back.
            fragmentMultiplestatusview.showNoNetwork();
        }
    }
    private View footer;

    /**
     * 收货
     */
    private void shouIntent(String order_id,String confirm){
        // The two values are sent as a JSON body built from this map.
        Map<String,String> map = new HashMap<>();
        map.put("order_id",order_id);
        map.put("confirm",confirm);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://www.shop.example/mobile/mall?a=confirmorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)){
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(),"0")){
                                UIUtils.dismissCompressDialog();
                                // The host activity must be a MineGroupShopActivity; any other
                                // host makes this cast throw.
                                MineGroupShopActivity activity = (MineGroupShopActivity) getActivity();
                                activity.setCurrentItem();
                            }else {
                                // A non-"0" status shows a failure toast, and an empty body shows
                                // the data-error toast.
                                ToastUtils.showShort("收货失败");
                            }
                        }else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                })
        ;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Page 0 loads each time the fragment becomes visible, in addition to the load on resume.
        if (getUserVisibleHint()){
            initGrouplist(0);
        }
    }
}
