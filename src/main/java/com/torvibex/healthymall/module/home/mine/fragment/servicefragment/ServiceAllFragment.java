/*
 * Shows a paged list of the user's service orders and lets the user cancel, confirm, delete or pay
 * for each one. initView reads the stored user from shared preferences, then loadServiceOrders
 * fetches page 0 and builds the adapter, the footer and the item click handlers. shangHttp
 * refetches page 0 on pull-to-refresh, retry, resume and after a cancel or confirm, refilling the
 * existing list or calling loadServiceOrders when no list exists yet. Loading more advances the
 * shared page counter and appends rows, rolling the counter back when a request fails. The fields
 * dataBeen, serverAdapter and serverBean hold the current rows, their adapter and the latest
 * parsed response.
 */
package com.torvibex.healthymall.module.home.mine.fragment.servicefragment;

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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.first.community.ComyCashierActivity;
import com.torvibex.healthymall.module.home.mine.adapter.AllServerAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.ServerBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.login.bean.User;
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
 * Acts as its own BGARefreshLayout delegate, so pull-down and load-more gestures arrive in
 * onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore below.
 */
public class ServiceAllFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.service_recycleview)
    LRecyclerView serviceRecycleview;
    @BindView(R.id.service_fragmentbgar)
    BGARefreshLayout serviceFragmentbgar;
    @BindView(R.id.fragment_serviceall)
    MultipleStatusView fragmentServiceall;
    /**
     * Rows currently shown; null until loadServiceOrders gets a status "0" response, and shangHttp
     * and loadMoreServiceOrders use that null to tell whether the adapter has been built yet.
     */
    private List<ServerBean.DataBean> dataBeen;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SPUtils mSPUtils;
    private User.DataEntity userData;
    /**
     * Latest parsed list response from any of the three list requests; its page count decides when
     * load-more stops, and while it is null load-more is refused.
     */
    private ServerBean serverBean;
    private AllServerAdapter serverAdapter;
    /**
     * Footer row inflated in initRefresh, attached to the list in loadServiceOrders and kept
     * hidden until load-more runs past the last page.
     */
    private View footer;
    private int pagercount;
    /**
     * Scroll-to-top button, shown or hidden by the scroll listener set up in initEvent.
     */
    @BindView(R.id.service_listview_butten)
    Button service_listview_butten;

    @Override
    public int setLayout() {
        return R.layout.fragment_serviceall;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        // The stored user JSON supplies the uid that every list request puts into its query
        // string.
        mSPUtils = MyApplication.getSP();
        String value = mSPUtils.getString("com.torvibex.healthymall.user");
        userData = JSON.parseObject(value, User.DataEntity.class);
        // The loading view stays up until the first list response switches it to content, empty,
        // error or no-network.
        fragmentServiceall.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serviceRecycleview.setLayoutManager(layoutManager);
        serviceRecycleview.setHasFixedSize(true);
        serviceRecycleview.setItemAnimator(new DefaultItemAnimator());
        // Fetches page 0 and builds the adapter; the list has no adapter until this request
        // succeeds.
        loadServiceOrders();
    }

    @Override
    public void initEvent() {
        serviceRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mScrollThreshold starts at 0, so any nonzero vertical movement counts: dy of 5
                // shows the button, dy of -5 hides it, and dy of 0 leaves it as it is.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        //向下滚动
                        service_listview_butten.setVisibility(View.VISIBLE);
                    } else {
                        //向上滚动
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
                // Jumps straight to the first row and hides the button at once instead of waiting
                // for the next scroll event.
                serviceRecycleview.scrollToPosition(0);
                service_listview_butten.setVisibility(View.GONE);
            }
        });
        // Retry from the error or no-network view goes through the same page-0 refresh as
        // pull-down.
        fragmentServiceall.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup rootView) {
        super.initRefresh(inflater, rootView);
        // The refresh layout needs its delegate and header holder set before gestures can trigger
        // refreshing or loading more.
        serviceFragmentbgar.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Inflated with attachToRoot false so it can be handed to the list adapter later as a
        // footer.
        footer = inflater.inflate(R.layout.layout_main_food, rootView, false);
        serviceFragmentbgar.setRefreshViewHolder(refreshViewHolder);
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Retry reloads from page 0.
            shangHttp();
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        shangHttp();
    }

    /**
     * Reloads page 0 and replaces the shown rows, ending the pull-down animation on every outcome
     * so the header never stays stuck.
     */
    public void shangHttp() {
        // Resets paging so the next load-more asks for page 1 again.
        page = 0;
        if(NetworkUtils.isConnected()) {
            String url = "http://orders.example/mobile/order?a=list&uid=" + userData.getUid() + "&page=" + page + "&page_size=10";
            OkGo.<String>get(url)                       // 请求方式和请求url
                    .tag(this)                               // 请求的 tag, 主要用于取消对应的请求
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                LogUtils.logGGQ("服务订单：body" + body);
                                serverBean = JSON.parseObject(body, ServerBean.class);
                                if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                    serviceFragmentbgar.endRefreshing();
                                    fragmentServiceall.showContent();
                                    // Refills the existing list in place and notifies the adapter,
                                    // so the adapter, footer and click handlers built by
                                    // loadServiceOrders stay in use.
                                    if (dataBeen != null) {
                                        dataBeen.clear();
                                        dataBeen.addAll(serverBean.getData());
                                        serverAdapter.notifyDataSetChanged();
                                    } else {
                                        // No list exists yet, so the full first load builds the
                                        // adapter from scratch.
                                        loadServiceOrders();
                                    }
                                } else {
                                    // A status other than "0" is treated as no orders and shows
                                    // the empty view.
                                    serviceFragmentbgar.endRefreshing();
                                    fragmentServiceall.showEmpty();
                                }
                            } else {
                                serviceFragmentbgar.endRefreshing();
                                // An empty body shows the error view rather than the empty one.
                                fragmentServiceall.showError();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            serviceFragmentbgar.endRefreshing();
                            // Offline and request failure end the same way: a toast, the header
                            // closed and the no-network view with its retry button.
                            fragmentServiceall.showNoNetwork();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            serviceFragmentbgar.endRefreshing();
            fragmentServiceall.showNoNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 0 each time the fragment resumes, so the list reflects changes made on
        // other screens such as the cashier.
        shangHttp();
    }

    /**
     * Index of the last page loaded; shangHttp resets it to 0, load-more increments it, and failed
     * load-more callbacks roll it back.
     */
    int page = 0;


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a response there is no page count to compare against, so loading more is
        // refused.
        if (serverBean == null) {
            return false;
        }
        // The counter is advanced before the check, so with a page count of 3, pages 1 and 2 are
        // requested and the third attempt gives page 3, which is not below 3 and stops.
        page++;
        if (page >= serverBean.getPage_count()) {
            serviceFragmentbgar.endLoadingMore();
            // Reaching the end shows the footer row and returns false so the layout shows no
            // load-more spinner.
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            loadMoreServiceOrders(page);
            // Returning true keeps the load-more state active until a callback in
            // loadMoreServiceOrders calls endLoadingMore.
            return true;
        }
    }

    /**
     * Builds the list for page 0: parses the response, creates the adapter and its wrapper, adds
     * the hidden footer and wires the per-row actions.
     */
    public void loadServiceOrders() {
        // Always asks for page 0 and does not touch the page counter.
        String url = "http://orders.example/mobile/order?a=list&uid=" + userData.getUid() + "&page=" + 0 + "&page_size=10";
        OkGo.<String>get(url)                       // 请求方式和请求url
                .tag(this)                               // 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("sssss" + body);
                        if (!StringUtils.isEmpty(body)) {
                            // Content is shown before the status check; a status other than "0"
                            // then replaces it with the empty view.
                            fragmentServiceall.showContent();
                            serverBean = JSON.parseObject(body, ServerBean.class);
                            pagercount = serverBean.getPage_count();
                            if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                // dataBeen now refers to the response's row list, and shangHttp
                                // and loadMoreServiceOrders later mutate this same list.
                                dataBeen = serverBean.getData();
                                serverAdapter = new AllServerAdapter(dataBeen, mContext);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(serverAdapter);
                                serviceRecycleview.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                // The footer is added once here and stays hidden until load-more
                                // finds no pages left.
                                footer.setVisibility(View.GONE);
                                serverAdapter.setOnItemClickListener(new AllServerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onQuItemClick(int position) {
                                        // Positions come from the adapter and index into dataBeen,
                                        // which holds the rows the adapter was built with.
                                        String order_id = dataBeen.get(position).getOrder_id();
                                        quxiaoDing(order_id, position);
                                    }

                                    @Override
                                    public void onRenItemClick(int position) {
                                        String order_id = dataBeen.get(position).getOrder_id();
                                        querenDing(order_id, position);
                                    }

                                    @Override
                                    public void onPayItemClick(int position) {
                                        // Order type "0" opens ComyCashierActivity with type 7 and
                                        // the order amount; any other type opens CashierActivity
                                        // with type 4, the order id and the goods price as the
                                        // total fee.
                                        if (dataBeen.get(position).getOrder_type().equals("0")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", 7);
                                            bundle.putString("pay_sn", dataBeen.get(position).getPay_sn());
                                            bundle.putString("total_fee", dataBeen.get(position).getOrder_amount());
                                            ActivityUtils.startActivity(mContext, ComyCashierActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("order_id", dataBeen.get(position).getOrder_id());
                                            bundle.putString("pay_sn", dataBeen.get(position).getPay_sn());
                                            bundle.putString("total_fee", dataBeen.get(position).getGoods_price());
                                            bundle.putInt("type", 4);
                                            ActivityUtils.startActivity(mContext, CashierActivity.class, bundle);
                                        }
                                    }

                                    @Override
                                    public void onShouItemClick(int position) {

                                    }

                                    @Override
                                    public void onDeletItemClick(int position) {
                                        shanchuDing(dataBeen.get(position).getOrder_id(),position);
                                    }
                                });
                                // Turns off the list's own pull-to-refresh, leaving pull-down to
                                // the BGARefreshLayout delegate.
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
                        fragmentServiceall.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Fetches page mPage and appends its rows; on any failure it steps page back so the next
     * load-more asks for the same page again.
     */
    private void loadMoreServiceOrders(int mPage) {
        if(NetworkUtils.isConnected()) {
            String url = "http://orders.example/mobile/order?a=list&uid=" + userData.getUid() + "&page=" + mPage + "&page_size=10";
            OkGo.<String>get(url)                       // 请求方式和请求url
                    .tag(this)                               // 请求的 tag, 主要用于取消对应的请求
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                // Replacing serverBean means the next load-more check uses the
                                // page count from this newest response.
                                serverBean = JSON.parseObject(body, ServerBean.class);
                                if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                    serviceFragmentbgar.endLoadingMore();
                                    if (dataBeen != null) {
                                        // Appends to the shown list; if no list exists yet the
                                        // rows are dropped and only the spinner is ended.
                                        dataBeen.addAll(serverBean.getData());
                                        serverAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Rolls back only if page still equals the requested page; if
                                    // a refresh has reset page to 0 meanwhile, that value is kept.
                                    if (page == mPage) page--;
                                    serviceFragmentbgar.endLoadingMore();
                                    if (dataBeen == null || dataBeen.isEmpty()) {
                                        // The empty view is shown only when nothing is on screen,
                                        // so a failed later page leaves earlier rows visible.
                                        fragmentServiceall.showEmpty();
                                    }
                                }
                            } else {
                                if (page == mPage) page--;
                                serviceFragmentbgar.endLoadingMore();
                                if (dataBeen == null) {
                                    fragmentServiceall.showError();
                                }
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            if (page == mPage) page--;
                            serviceFragmentbgar.endLoadingMore();
                            if (dataBeen == null) {
                                fragmentServiceall.showNoNetwork();
                            }
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // No request was sent, so nothing could have changed page and the increment is undone
            // without the check.
            page--;
            serviceFragmentbgar.endLoadingMore();
            if (dataBeen == null) {
                fragmentServiceall.showNoNetwork();
            }
        }
    }

    /**
     * Deletes one order on the server and, on status "0", removes its row at position from the
     * local list without refetching.
     */
    public void shanchuDing(String id,int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://orders.example/mobile/order?a=del")// 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean alreadyBean = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(alreadyBean.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                // Removing by position relies on position still matching dataBeen
                                // when the response arrives.
                                dataBeen.remove(position);
                                serverAdapter.notifyDataSetChanged();
                            } else {
                                UIUtils.dismissCompressDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                    }
                });
    }

        /**
         * Cancels one order on the server and, on status "0", reloads page 0 through shangHttp;
         * the progress dialog is dismissed on every outcome.
         */
        public void quxiaoDing(String id,int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://orders.example/mobile/order?a=cancel")// 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean alreadyBean = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(alreadyBean.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                // Reloads the list so the cancelled order shows its new state.
                                shangHttp();
                            } else {
                                UIUtils.dismissCompressDialog();
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                    }
                });
    }

    /**
     * Marks one order complete on the server and, on status "0", reloads page 0 through shangHttp;
     * the progress dialog is dismissed on every outcome.
     */
    public void querenDing(String id,int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://orders.example/mobile/order?a=complete")// 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean alreadyBean = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(alreadyBean.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                shangHttp();
                            } else {
                                UIUtils.dismissCompressDialog();
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        UIUtils.dismissCompressDialog();
                    }
                });
    }
}
