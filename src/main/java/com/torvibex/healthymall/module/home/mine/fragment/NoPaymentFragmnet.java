/*
 * Shows a paged list of orders fetched with order_state=1, and lets the user cancel an order or
 * open the cashier to pay for it. loadOrders fetches page 0 and builds the adapters and the
 * footer. Pull-to-refresh (xiaHttpIntent) and onResume reload page 0 into the same dataBean list,
 * and load-more (loadMoreOrders) appends the next page. All of these paths share the pager field:
 * refresh and resume reset it to 0, and load-more increments it before requesting and decrements
 * it when a request fails. Every request treats status "0" as success and switches the
 * MultipleStatusView between its content, empty, error and no-network states.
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
import com.torvibex.healthymall.module.home.mine.adapter.AllIndentGroupAdapter;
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

public class NoPaymentFragmnet extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.fragment_multiplestatusview)
    MultipleStatusView fragmentMultiplestatusview;
    @BindView(R.id.allindent_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allindent_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;
    /**
     * Most recently parsed list response. It stays null until the first non-empty reply, and until
     * then load-more is refused; its page count is what stops load-more.
     */
    private IndentBean indentBean;
    /**
     * Every successful loadOrders call recreates both adapters, while the refresh, resume and
     * load-more paths only notify allIndentAdapter.
     */
    private AllIndentGroupAdapter allIndentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Inflated in initRefresh and attached to the list as a footer in loadOrders; it becomes
     * visible only once load-more runs past the last page.
     */
    private View footer;
    /**
     * Rows shown by the adapter, and the click callbacks look them up by position. It is null
     * until loadOrders succeeds; after that, refresh, resume and load-more change this same list
     * in place instead of replacing it.
     */
    private List<IndentBean.DataBean> dataBean;
    /**
     * Zero-based index of the page last requested.
     */
    private int pager = 0;
    @Override
    public int setLayout() {
        return R.layout.fragment_allindent;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The loading view stays up until a request resolves to content, empty, error or
        // no-network.
        fragmentMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initEvent() {
        // First fetch of the list; on a fresh instance pager is still 0 here.
        loadOrders(pager);
        allindentListview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Starts at 0, so unless setScrollThreshold raises it, any non-zero vertical scroll
            // passes the check below.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                // Scrolling down (dy > 0) shows the back-to-top button and scrolling up hides it;
                // a delta within the threshold leaves visibility unchanged.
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
               // Jumps straight to the first row without animation, then hides the button because
               // the list is back at the top.
               allindentListview.scrollToPosition(0);
               allindent_listview_butten.setVisibility(View.GONE);
           }
       });

        // onRetryClickListener is a field initializer, so it is already assigned when this runs
        // even though it is declared further down.
        fragmentMultiplestatusview.setOnRetryClickListener(onRetryClickListener);

    }
    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater,container);

        // The fragment itself receives both the refresh and the load-more callbacks from this
        // layout.
        allindentListviewBgar.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Inflated with attachToRoot false because the view is later added as an
        // LRecyclerViewAdapter footer, not to the container.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);
    }


    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A retry reloads page 0 through loadOrders, which builds fresh adapters.
            loadOrders(0);
        }
    };
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // xiaHttpIntent resets pager itself before requesting page 0.
        xiaHttpIntent();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No page count is known before the first response, so load-more is refused.
        if (indentBean == null) {
            return false;
        }
        // pager is advanced before the check. With page_count 3, pages 1 and 2 load through this
        // path; the next attempt gives pager 3, which ends loading and shows the footer. The
        // method returns true only when a request for the next page was sent.
        pager++;
        if (pager >= indentBean.getPage_count()) {
            allindentListviewBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            loadMoreOrders(pager);
            return true;
        }
    }

    private void loadOrders(int page){
        // The page number is appended to the query string, and a non-empty body is parsed into
        // IndentBean with fastjson.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&order_state=1&page=" + page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            indentBean = JSON.parseObject(body,IndentBean.class);
                            // "0" is the only status treated as success; any other status shows
                            // the empty view.
                            if(StringUtils.equals(indentBean.getStatus(),"0")){
                                fragmentMultiplestatusview.showContent();
                                dataBean = indentBean.getData();
                                allIndentAdapter = new AllIndentGroupAdapter(dataBean,getActivity());
                                allindentListviewBgar.endLoadingMore();
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(allIndentAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);
                                // The footer is added hidden, and only load-more reveals it once
                                // the last page is passed.
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // 点击
                                allIndentAdapter.setOnItemClickListener(new AllIndentGroupAdapter.OnItemClickListener()  {
                                    @Override
                                    public void onItemClick(int position) {

                                    }

                                    @Override
                                    public void onQuItemClick(int position) {
                                        // Cancel sends this row's order id with expire "1", and
                                        // the list reloads after the server replies.
                                        quxiaoIntent(""+dataBean.get(position).getOrder_id(),"1",position);
                                    }

                                    @Override
                                    public void onShouItemClick(int position) {

                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                        // The bundle keys and the type value 3 are what
                                        // CashierActivity receives for this order.
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("order_id", ""+dataBean.get(position).getOrder_id());
                                        mBundle.putString("order_sn", dataBean.get(position).getOrder_sn());
                                        mBundle.putString("total_fee", dataBean.get(position).getOrder_amount());
                                        mBundle.putInt("type",3);
                                        ActivityUtils.startActivity(mContext, CashierActivity.class,mBundle);
                                    }
                                });

                                // Turns off the list's own pull-to-refresh, so refreshes come only
                                // from the surrounding BGARefreshLayout.
                                allindentListview.setPullRefreshEnabled(false);
                            }else {
                                allindentListviewBgar.endLoadingMore();
                                fragmentMultiplestatusview.showEmpty();
                            }
                        } else {
                            // An empty body shows the error view, which is distinct from a
                            // non-zero status (empty view) and a request failure (no-network
                            // view).
                            fragmentMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        allindentListviewBgar.endLoadingMore();
                        fragmentMultiplestatusview.showNoNetwork();
                    }
                });
    }

    public void xiaHttpIntent(){
        // Resetting pager here means the next load-more asks for page 1 again.
        pager = 0;
        // Offline is detected up front, so the refresh spinner stops without a request being sent.
        if (NetworkUtils.isConnected()){
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&order_state=1&page=" + pager)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();

                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body,IndentBean.class);
                                if(StringUtils.equals(indentBean.getStatus(),"0")){
                                    fragmentMultiplestatusview.showContent();
                                    allindentListviewBgar.endRefreshing();

                                    // If loadOrders has not succeeded yet, there is neither a list
                                    // nor an adapter, so loadOrders(0) makes a second request that
                                    // builds them. Otherwise the list contents are replaced in
                                    // place and the adapter is notified.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    } else {
                                        loadOrders(0);
                                    }
                                }else {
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
                            allindentListviewBgar.endRefreshing();
                            fragmentMultiplestatusview.showNoNetwork();
                        }
                    });
        }else{
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endRefreshing();
            fragmentMultiplestatusview.showNoNetwork();
        }

    }



    /**
     * Appends page mPage to dataBean. Every failure branch decrements pager so that the same page
     * is requested next time. For example, pager goes from 1 to 2, the request fails and pager
     * falls back to 1, so the next load-more asks for page 2 again.
     */
    private void loadMoreOrders(int mPage) {
        if (NetworkUtils.isConnected()){
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&order_state=1&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body,IndentBean.class);
                                if(StringUtils.equals(indentBean.getStatus(),"0")){

                                    allindentListviewBgar.endLoadingMore();
                                    // The page is appended only when the initial list exists;
                                    // otherwise it is parsed into indentBean but not shown.
                                    if (dataBean != null) {

                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    pager--;
                                    allindentListviewBgar.endLoadingMore();
                                    // A failed page also switches the whole fragment to the empty,
                                    // error or no-network view.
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
                            ToastUtils.showShort(R.string.http_error);
                            pager--;
                            allindentListviewBgar.endLoadingMore();
                            fragmentMultiplestatusview.showNoNetwork();
                        }
                    });
        }else{
            ToastUtils.showShort(R.string.http_error);
            pager--;
            allindentListviewBgar.endLoadingMore();
            fragmentMultiplestatusview.showNoNetwork();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 0, so the list matches the server again when the fragment
        // returns to the foreground.
        pager = 0;
        if (NetworkUtils.isConnected()){
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderslist&order_state=1&page=" + pager)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();

                            if (!StringUtils.isEmpty(body)) {
                                indentBean = JSON.parseObject(body,IndentBean.class);
                                if(StringUtils.equals(indentBean.getStatus(),"0")){
                                    fragmentMultiplestatusview.showContent();
                                    allindentListviewBgar.endRefreshing();

                                    // Unlike xiaHttpIntent, this path does nothing when dataBean
                                    // is missing and leaves building the list to loadOrders.
                                    if (dataBean != null) {
                                        dataBean.clear();
                                        dataBean.addAll(indentBean.getData());
                                        allIndentAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    allindentListviewBgar.endRefreshing();
                                    fragmentMultiplestatusview.showEmpty();
                                }
                            } else {
                                // An empty body or a failed request here only stops the refresh
                                // spinner and leaves the status view unchanged.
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

        }else{
            ToastUtils.showShort(R.string.http_error);
            allindentListviewBgar.endRefreshing();
            fragmentMultiplestatusview.showNoNetwork();
        }

    }



    private void quxiaoIntent(String id,String expice,int po){
        Map<String, String> params = new HashMap<>();
        params.put("order_id",id);
        params.put("expire",expice);
        // Wrapping the map in an org.json JSONObject lets upJson post it as a JSON body,
        // {order_id, expire}.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=changeorderstate")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body,UserBean.class);
                            // Any non-empty reply dismisses the dialog and refreshes page 0
                            // through xiaHttpIntent; a non-"0" status also shows a data-error
                            // toast.
                            if(StringUtils.equals(mUser.getStatus(),"0")){

                                UIUtils.dismissCompressDialog();
                                xiaHttpIntent();
                            } else {
                                ToastUtils.showShort(R.string.http_data_error);
                                UIUtils.dismissCompressDialog();
                                xiaHttpIntent();
                            }
                        } else {
                            // An empty reply or a failed request only shows a toast, and the list
                            // is not refreshed.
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
}
