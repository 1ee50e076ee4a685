/*
 * Shows a paged list of orders fetched from the mall's orderslist endpoint with type=1 and
 * order_state=2. A status view covers loading, empty, error and offline states, and the screen
 * adds pull-to-refresh, load-more and a back-to-top button. Each onResume resets the page counter
 * and calls initGrouplist, which parses the JSON into indentBean, builds a new adapter over
 * dataBean and attaches the hidden footer. BGARefreshLayout callbacks then drive xiaGroupList,
 * which refills the rows from page 0, and initSJiaGroupList, which appends the page held in pager.
 * All three requests share indentBean, dataBean, pager and footer, and footer must already be
 * inflated by initRefresh when a response arrives.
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
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class NoPinMineGroupFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    @BindView(R.id.allgroup_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allgroup_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    @BindView(R.id.allgroup_listview_butten)
    Button allindent_listview_butten;
    private AllIndentAdapter allIndentAdapter;
    /**
     * Rows behind the adapter; set by initGrouplist, then cleared or extended by refresh and
     * load-more, and null until the first successful load.
     */
    private List<IndentBean.DataBean> dataBean;
    /**
     * Zero-based index of the last page requested; reset to 0 on resume and refresh, raised by
     * load-more and lowered again when that page fails.
     */
    int pager = 0;
    /**
     * Most recently parsed response, whatever its status; load-more reads its page count, so it
     * stays null until a first non-empty body arrives.
     */
    private IndentBean indentBean;
    /**
     * Footer shown once the last page is reached; inflated in initRefresh and added to each new
     * wrapper adapter in initGrouplist.
     */
    private View footer;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @Override
    public int setLayout() {
        return R.layout.fragment_allminegroup;
    }

    @Override
    public void initTitle() {

    }

    /**
     * The status view stays on loading until the first response switches it to content, empty,
     * error or no-network.
     */
    @Override
    public void initView(View view) {
        //   设置状态，
        fragmentMultiplestatusview.showLoading();
        //设置listview样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        //保持固定的大小
        allindentListview.setHasFixedSize(true);
        //使用默认动画
        allindentListview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        // This fragment receives the refresh and load-more callbacks defined below.
        allindentListviewBgar.setDelegate(this);
        // The true argument turns on the load-more view of the refresh layout.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        //设置没有或者没有数据的时候提示的情况
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initEvent() {
        //滑动监听

        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, and at that value any non-zero vertical movement passes the check
            // below.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Positive dy means the user is scrolling toward later rows, which reveals the
                    // back-to-top button; scrolling back up hides it, and dy of 0 changes nothing.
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
        //置顶事件
        allindent_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row without animating, then hides the button until
                // the next downward scroll.
                allindentListview.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });
        //设置失败和没网络和没数据的事件
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次显示都加载一次
        pager = 0;
        initGrouplist(0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新列表
        xiaGroupList();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a parsed response there is no page count to compare against, so load-more is
        // refused.
        if (indentBean == null) {
            return false;
        }
        boolean b = false;

        // Example with page_count 3 after a resume: two calls raise pager to 1 and 2 and fetch
        // those pages; the third raises it to 3, which is not below 3, so loading ends and the
        // footer appears.
        pager++;
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
        } else {
            //请求数据
            initSJiaGroupList(pager);
            b = true;
        }

        // True keeps the layout in its loading-more state until the request callback calls
        // endLoadingMore; false tells it nothing is loading.
        return b;

    }

    private void initGrouplist(int mPager) {
        // The page number is appended to the query; both callers pass 0.
        GetRequest request = OkGo.get("https://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPager + "&order_state=2");
        // Tagging with this fragment gives OkGo a key to cancel its requests by tag.
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("我的订单:" + body);
                // An empty body counts as an error, not an empty list; only a status of "0" counts
                // as success.
                if (!StringUtils.isEmpty(body)) {
                    indentBean = JSON.parseObject(body, IndentBean.class);
                    if (StringUtils.equals(indentBean.getStatus(), "0")) {
                        //数据不为空运行适配器
                        fragmentMultiplestatusview.showContent();
                        //显示数据
                        dataBean = indentBean.getData();
                        // A fresh adapter and LRecyclerViewAdapter wrapper are made on every
                        // successful load, replacing earlier ones, and dataBean becomes the list
                        // the other loaders edit.
                        allIndentAdapter = new AllIndentAdapter(dataBean, mContext);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                        allindentListview.setAdapter(mLRecyclerViewAdapter);
                        //添加footer并隐藏
                        mLRecyclerViewAdapter.addFooterView(footer);
                        footer.setVisibility(View.GONE);
                        allIndentAdapter.setOnItemClickListener(new AllIndentAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }

                            @Override
                            public void onShouItemClick(int position) {

                            }

                            @Override
                            public void onQuItemClick(int position) {

                            }

                            @Override
                            public void onPayItemClick(int position) {

                            }
                        });
                        // Turns off LRecyclerView's own pull-to-refresh, leaving pull gestures to
                        // the BGARefreshLayout.
                        allindentListview.setPullRefreshEnabled(false);

                    } else {
                        //状态不对，展示为空页面
                        fragmentMultiplestatusview.showEmpty();
                    }
                } else {
                    fragmentMultiplestatusview.showError();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request switches the screen to the no-network page and a short toast.
                ToastUtils.showShort(R.string.http_error);
                //出现错误，展示的是没有网络页面
                fragmentMultiplestatusview.showNoNetwork();
            }
        });


    }



    /**
     * 下拉列表
     */
    public void xiaGroupList() {
        // Resetting paging here makes the next load-more ask for page 1.
        pager = 0;
        // Checked before sending, so an offline refresh ends at once without a request.
        if (NetworkUtils.isConnected()) {
            GetRequest request = OkGo.get("https://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + pager + "&order_state=2");
            request.tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        indentBean = JSON.parseObject(body, IndentBean.class);
                        if (StringUtils.equals(indentBean.getStatus(), "0")) {
                            // endRefreshing is called on every branch so the refresh spinner never
                            // stays running.
                            allindentListviewBgar.endRefreshing();
                            //拿到数据后刷新数据
                            fragmentMultiplestatusview.showContent();
                            footer.setVisibility(View.GONE);
                            // Rows are only refilled when initGrouplist has already created the
                            // list; otherwise only the status view changes.
                            if (dataBean != null) {
                                // Replaces all rows with page 0 before asking the adapter to
                                // redraw.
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
                public void onError(Response<String> response) {
                    // Unlike the initial load, a failed refresh keeps the current status view and
                    // rows.
                    super.onError(response);
                    ToastUtils.showShort(R.string.http_error);
                    allindentListviewBgar.endRefreshing();
                }
            });

        } else {
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endRefreshing();
            //没有网络，展示的是没有网络页面
            fragmentMultiplestatusview.showNoNetwork();

        }
    }

    /**
     * 上拉列表
     *
     * @param mPage
     */
    private void initSJiaGroupList(int mPage) {
        if (NetworkUtils.isConnected()) {
            GetRequest request = OkGo.get("https://www.mall.example/mobile/mall?a=orderslist&type=1&page=" + mPage + "&order_state=2");
            request.tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        indentBean = JSON.parseObject(body, IndentBean.class);
                        if (StringUtils.equals(indentBean.getStatus(), "0")) {
                            allindentListviewBgar.endLoadingMore();
                            //数据不为空运行适配器
                            if (dataBean != null) {
                                // Appends the new page after the rows already shown.
                                dataBean.addAll(indentBean.getData());
                                allIndentAdapter.notifyDataSetChanged();
                            }


                        } else {

                            // Each failure path undoes the increment made by
                            // onBGARefreshLayoutBeginLoadingMore, so the next attempt asks for the
                            // same page; a failed page 2 sets pager back to 1, and the next
                            // load-more raises it to 2 again.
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
            // Offline load-more also switches to the no-network page, hiding the rows already
            // loaded.
            pager--;
            allindentListviewBgar.endLoadingMore();
            //没有网络，展示的是没有网络页面
            fragmentMultiplestatusview.showNoNetwork();

        }
    }

    /**
     * 失败后的点击事件
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        // Retrying from the empty, error or no-network page rebuilds the list from page 0 through
        // the same path that onResume uses.
        @Override
        public void onClick(View v) {
            //重新请求数据，
            initGrouplist(0);
        }
    };

}
