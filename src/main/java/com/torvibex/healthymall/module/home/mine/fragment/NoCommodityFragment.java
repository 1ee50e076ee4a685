/*
 * Shows one category of the user's orders as a paged list fetched from the mall's order-list
 * endpoint, with pull-to-refresh and load-more handled through the BGA refresh layout. loadOrders
 * fetches page 0 and builds a new adapter, list wrapper and footer around the returned data.
 * Refresh and onResume also fetch page 0, but once an adapter exists they clear and refill the
 * shared dataBean list in place. loadMoreOrders appends later pages to that same list. The pager
 * field records the last page requested and is stepped back whenever a load-more fails, while
 * indentBean always holds the latest parsed response and supplies the page count. Tapping an
 * item's confirm action posts a confirmation for that order and then calls setCurrentItem on the
 * host IndentMyActivity.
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
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentMyActivity;
import com.torvibex.healthymall.module.home.mine.adapter.AllIndentGroupAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.IndentBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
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
 * Registers itself as the refresh layout's delegate in initRefresh, so pull-down gestures reach
 * onBGARefreshLayoutBeginRefreshing and bottom-reached events reach
 * onBGARefreshLayoutBeginLoadingMore.
 */
public class NoCommodityFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    /**
     * Back-to-top button: the scroll listener shows it while the list moves down and hides it
     * while the list moves up, and tapping it returns the list to position 0.
     */
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;
    @BindView(R.id.allindent_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allindent_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    private AllIndentGroupAdapter allIndentAdapter;
    /**
     * Latest parsed response from whichever request finished last. It stays null until the first
     * successful parse, and load-more declines to run while it is null because it has no page
     * count to compare against.
     */
    private IndentBean indentBean;
    /**
     * Zero-based page of the last request. It is reset to 0 by refresh, resume and visibility,
     * raised by one for each load-more, and lowered by one again when that load-more fails, so the
     * next attempt asks for the same page.
     */
    private int pager = 0; // 页数
    /**
     * The adapter was built around this exact list object, so refresh and load-more change it in
     * place and then notify the adapter. Only loadOrders replaces it, and it builds a new adapter
     * at the same time.
     */
    private List<IndentBean.DataBean> dataBean;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Inflated in initRefresh and attached as the wrapper adapter's footer in loadOrders. It stays
     * GONE until load-more finds no pages left.
     */
    private View footer;// 脚布局


    @Override
    public int setLayout() {
        return R.layout.fragment_allindent;
    }

    @Override
    public void initTitle() {
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View view) {
        // The loading state remains until a loadOrders callback switches the status view to
        // content, empty, error or no-network.
        fragmentMultiplestatusview.showLoading();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);
        //设置item动画
        allindentListview.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        // Initial fetch of page 0. Until it succeeds there is no adapter, so refresh falls back to
        // calling loadOrders and onResume does nothing.
        loadOrders(pager);


        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Never assigned in this class, so it stays 0.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the threshold at 0, any nonzero dy counts as significant. For example, dy =
                // 12 shows the button and dy = -3 hides it, while dy = 0 leaves it unchanged.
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
            public void onClick(View v) {
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });

        // The status view's retry action refetches page 0 through loadOrders.
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 初始化刷新
     */
    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        allindentListviewBgar.setDelegate(this);
        // The second argument enables load-more on the refresh layout; without it,
        // onBGARefreshLayoutBeginLoadingMore would never be called.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Inflated against the container but not attached (false), so loadOrders can later add it
        // to the list as a footer view.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * 刷新后数据
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // A refresh always restarts paging, so the load-more that follows asks for page 1.
        pager = 0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://mall.example/mobile/mall?a=orderslist&order_state=3&page=" + pager).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        indentBean = JSON.parseObject(body, IndentBean.class);
                        if (StringUtils.equals(indentBean.getStatus(), "0")) {
                            fragmentMultiplestatusview.showContent();
                            allindentListviewBgar.endRefreshing();
                            // A non-null dataBean means loadOrders has already built the adapter,
                            // so the list is refilled in place. Otherwise loadOrders runs to build
                            // it, which fetches page 0 a second time.
                            if (dataBean != null) {
                                dataBean.clear();
                                dataBean.addAll(indentBean.getData());
                                allIndentAdapter.notifyDataSetChanged();
                            } else {
                                loadOrders(pager);
                            }

                        } else {
                            allindentListviewBgar.endRefreshing();
                            ToastUtils.showShort("失败");
                        }

                    } else {
                        allindentListviewBgar.endRefreshing();
                    }

                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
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

    /**
     * 加载更多数据
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        boolean isLoadMore;
        // Returning false tells the refresh layout that no load-more is in progress.
        if (indentBean == null) {
            return false;
        }
        pager = pager + 1;
        // Example with page_count 3: load-more raises pager to 1 and then 2 and fetches each page.
        // The next call raises it to 3, and 3 >= 3 shows the footer and returns false.
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            isLoadMore = false;// 调用这个方法，表示本次的数据加载完成了，所有数据加载完了，不要再加载了。
        } else {
            // Returning true leaves the layout in its loading-more state until the callbacks of
            // loadMoreOrders call endLoadingMore.
            isLoadMore = true;
            loadMoreOrders(pager);
        }

        return isLoadMore;
    }

    /**
     * 进入界面请求 网络请求
     */
    private void loadOrders(int page) {
        OkGo.<String>get("http://mall.example/mobile/mall?a=orderslist&order_state=3&page=" + page).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("ssss" + body);
                if (!StringUtils.isEmpty(body)) {
                    indentBean = JSON.parseObject(body, IndentBean.class);
                    if (StringUtils.equals(indentBean.getStatus(), "0")) {
                        fragmentMultiplestatusview.showContent();
                        dataBean = indentBean.getData();
                        // A new adapter is built on every successful call, so the list wrapper and
                        // its footer are rebuilt too. Scroll position and the earlier adapter are
                        // replaced.
                        allIndentAdapter = new AllIndentGroupAdapter(dataBean, getActivity());
                        allindentListviewBgar.endLoadingMore();
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                        allindentListview.setAdapter(mLRecyclerViewAdapter);
                        // The footer is attached to each new wrapper and hidden at once. It
                        // reappears only when load-more reaches the last page.
                        mLRecyclerViewAdapter.addFooterView(footer);
                        footer.setVisibility(View.GONE);
                        allIndentAdapter.setOnItemClickListener(new AllIndentGroupAdapter.OnItemClickListener() {

                            @Override
                            public void onPayItemClick(int position) {
                            }

                            @Override
                            public void onItemClick(int position) {

                            }

                            @Override
                            public void onShouItemClick(int position) {
                                // The order id is converted to a String, and "1" is sent as the
                                // confirm value.
                                shouIntent(dataBean.get(position).getOrder_id() + "", "1");
                            }

                            @Override
                            public void onQuItemClick(int position) {

                            }
                        });
                        // Pull-to-refresh on the LRecyclerView itself is turned off, so pull
                        // gestures are handled only by the BGA layout around it.
                        allindentListview.setPullRefreshEnabled(false);
                    } else {
                        allindentListviewBgar.endLoadingMore();
                        fragmentMultiplestatusview.showEmpty();
                    }


                } else {
                    fragmentMultiplestatusview.showError();
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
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
     * additem
     *
     * @param mPage
     */
    private void loadMoreOrders(int mPage) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://mall.example/mobile/mall?a=orderslist&order_state=3&page=" + mPage).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        indentBean = JSON.parseObject(body, IndentBean.class);
                        if (StringUtils.equals(indentBean.getStatus(), "0")) {
                            allindentListviewBgar.endLoadingMore();
                            // If loadOrders has not yet succeeded, this page is still stored in
                            // indentBean but nothing is appended or shown.
                            if (dataBean != null) {
                                dataBean.addAll(indentBean.getData());
                                allIndentAdapter.notifyDataSetChanged();
                            }


                        } else {
                            // A non-"0" status undoes the increment made in
                            // onBGARefreshLayoutBeginLoadingMore. Every other failure path below
                            // does the same.
                            pager = pager - 1;
                            allindentListviewBgar.endLoadingMore();
                            fragmentMultiplestatusview.showEmpty();
                        }


                    } else {
                        pager = pager - 1;
                        allindentListviewBgar.endLoadingMore();
                        fragmentMultiplestatusview.showError();
                    }

                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    super.onError(response);
                    pager = pager - 1;
                    ToastUtils.showShort(R.string.http_error);
                    allindentListviewBgar.endLoadingMore();
                    fragmentMultiplestatusview.showNoNetwork();
                }
            });
        } else {
            pager = pager - 1;
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endLoadingMore();
            fragmentMultiplestatusview.showNoNetwork();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, paging restarts and page 0 is refetched, which
        // also rebuilds the adapter.
        if (getUserVisibleHint()) {
            pager = 0;
            loadOrders(0);
        }
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadOrders(0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a successful loadOrders has created the adapter. Before that, the
        // initial load is still pending and would be duplicated.
        if (allIndentAdapter != null) {
            if (allindentListviewBgar != null) {
                pager = 0;
                if (NetworkUtils.isConnected()) {
                    OkGo.<String>get("http://mall.example/mobile/mall?a=orderslist&order_state=3&page=" + pager).tag(this).execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body, IndentBean.class);
                                if (StringUtils.equals(indentBean.getStatus(), "0")) {
                                    fragmentMultiplestatusview.showContent();
                                    allindentListviewBgar.endRefreshing();
                                    // The list is refilled in place, unlike loadOrders, which
                                    // would rebuild the adapter and footer.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    allindentListviewBgar.endRefreshing();
                                    ToastUtils.showShort("失败");
                                    fragmentMultiplestatusview.showEmpty();
                                }


                            } else {
                                allindentListviewBgar.endRefreshing();
                                fragmentMultiplestatusview.showError();
                            }

                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            allindentListviewBgar.endRefreshing();
                            fragmentMultiplestatusview.showNoNetwork();
                        }
                    });
                } else {
                    ToastUtils.showShort(R.string.http_error);
                    allindentListviewBgar.endRefreshing();
                    fragmentMultiplestatusview.showNoNetwork();
                }
            }
        }

    }

    /**
     * Sends a confirmation request for one order. On success it tells the host activity to change
     * its current page. Every outcome dismisses the compress dialog shown by UIUtils.
     */
    private void shouIntent(String id, String conform) {
        // 创建一个 Map 参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", id);
        params.put("confirm", conform);
        // 直接以 json 形式入参
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://mall.example/mobile/mall?a=confirmorder").tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    UserBean mUser = JSON.parseObject(body, UserBean.class);
                    if (StringUtils.equals(mUser.getStatus(), "0")) {
                        UIUtils.dismissCompressDialog();
                        // The cast requires the host activity to be an IndentMyActivity. Under any
                        // other host it throws ClassCastException.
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
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

}
