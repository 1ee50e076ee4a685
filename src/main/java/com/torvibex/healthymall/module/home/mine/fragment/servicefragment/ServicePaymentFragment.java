/*
 * Shows one user's orders for a single order state in a paged list with pull-to-refresh, and lets
 * each row start payment or a cancellation. initView reads the stored user, which every request
 * needs for its uid, and calls loadServiceOrders to build the adapter and attach the footer made
 * in initRefresh. Later reloads (resume, pull-down, retry, successful cancel) go through xiaHttp,
 * which resets page to 0 and refills dataBeen in place. If no list exists yet, xiaHttp hands off
 * to loadServiceOrders instead. Load-more advances page against serverBean's page count, appends
 * through loadMoreServiceOrders, and steps page back when that fetch fails.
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
 * Acts as its own BGARefreshLayout delegate, so pull-down and load-more gestures arrive at the two
 * onBGARefreshLayout callbacks below.
 */
public class ServicePaymentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * These four views are assigned by ServicePaymentFragment_ViewBinding and are null again after
     * it unbinds.
     */
    @BindView(R.id.fragment_serviceall)
    MultipleStatusView fragmentServiceall;
    @BindView(R.id.service_recycleview)
    LRecyclerView serviceRecycleview;
    @BindView(R.id.service_fragmentbgar)
    BGARefreshLayout serviceFragmentbgar;
    @BindView(R.id.service_listview_butten)
    Button service_listview_butten;


    /**
     * Created only in loadServiceOrders; xiaHttp and loadMoreServiceOrders notify it after
     * changing dataBeen.
     */
    private AllServerAdapter serverAdapter;
    private SPUtils mSPUtils;
    private User.DataEntity userData;
    /**
     * Last parsed response from any of the three list requests; each success overwrites it, and
     * load-more reads its page count.
     */
    private ServerBean serverBean;
    /**
     * Stays null until loadServiceOrders succeeds; null is how xiaHttp and loadMoreServiceOrders
     * tell that no list has been built yet.
     */
    private List<ServerBean.DataBean> dataBeen;
    private int pagercount;


    @Override
    public int setLayout() {
        return R.layout.fragment_serviceall;
    }

    @Override
    public void initTitle() {


    }

    @Override
    public void initView(View view) {
        mSPUtils = MyApplication.getSP();
        String user = mSPUtils.getString("com.torvibex.healthymall.user");
        // Every request reads userData.getUid(), so this must run before any of them.
        userData = JSON.parseObject(user, User.DataEntity.class);
        // The loading state stays until the first response switches the view to content, empty,
        // error or no-network.
        fragmentServiceall.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        serviceRecycleview.setLayoutManager(layoutManager);
        serviceRecycleview.setHasFixedSize(true);
        serviceRecycleview.setItemAnimator(new DefaultItemAnimator());
        // On the first visit onResume also calls xiaHttp, which finds dataBeen still null and
        // calls loadServiceOrders as well.
        loadServiceOrders(page);

    }

    @Override
    public void initEvent() {
        // Shows the back-to-top button while scrolling down, hides it while scrolling up
        serviceRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Never set, so it stays 0 and any nonzero dy counts: dy = 5 shows the button, dy = -3
            // hides it, dy = 0 leaves it unchanged.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta;
                if (Math.abs(dy) > mScrollThreshold) {
                    isSignificantDelta = true;
                } else {
                    isSignificantDelta = false;
                }
                if (isSignificantDelta) {
                    if (dy > 0) {
                        service_listview_butten.setVisibility(View.VISIBLE);
                    } else {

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
            public void onClick(View v) {
                // The button is hidden right away rather than left to a later scroll event.
                serviceRecycleview.scrollToPosition(0);
                service_listview_butten.setVisibility(View.GONE);
            }
        });
        fragmentServiceall.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 each time the fragment returns to the foreground, including after a
        // cashier screen closes.
        xiaHttp();
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        //服务
        serviceFragmentbgar.setDelegate(this);
        // The second argument turns on the library's load-more footer, which makes
        // onBGARefreshLayoutBeginLoadingMore get called.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Only inflated here; loadServiceOrders attaches it to the list and reveals it once the
        // last page is reached.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        serviceFragmentbgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaHttp();
    }

    /**
     * Zero-based index of the last page asked for; xiaHttp resets it, load-more raises it, and
     * failed load-more calls lower it again.
     */
    int page = 0;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Before any response there is no page count to check against, so load-more is refused.
        if (serverBean == null) {
            return false;
        }
        page = page + 1;
        // Example with page_count 3: pages 0, 1 and 2 load, then page becomes 3, 3 >= 3 stops
        // loading and shows the footer. Returning false tells BGARefreshLayout that no load is
        // running.
        if (page >= serverBean.getPage_count()) {
            serviceFragmentbgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            loadMoreServiceOrders(page);
            return true;
        }

    }

    /**
     * The request asks for page 0 and page size 10, the same first page xiaHttp fetches.
     */
    public void loadServiceOrders(int oage) {
         OkGo.<String>get("http://mall.example/mobile/order?a=list&uid=" + userData.getUid()
                        + "&page=0&order_state=10&page_size=10")
                .tag(this)
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 String body = response.body();
                                 LogUtils.logGGQ("sssss" + body);
                                 // An empty body shows the error view, and a status other than "0"
                                 // shows the empty view.
                                 if (!StringUtils.isEmpty(body)) {
                                     fragmentServiceall.showContent();
                                     serverBean = JSON.parseObject(body, ServerBean.class);//订单列表
                                    pagercount = serverBean.getPage_count();
                                     if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                         dataBeen = serverBean.getData();
                                         // Each success builds a new adapter and wrapper around
                                         // dataBeen, and the footer is added hidden.
                                         serverAdapter = new AllServerAdapter(dataBeen, mContext);
                                         mLRecyclerViewAdapter = new LRecyclerViewAdapter(serverAdapter);
                                         serviceRecycleview.setAdapter(mLRecyclerViewAdapter);
                                         mLRecyclerViewAdapter.addFooterView(footer);
                                         footer.setVisibility(View.GONE);
                                         serverAdapter.setOnItemClickListener(new AllServerAdapter.OnItemClickListener() {
                                             @Override
                                             public void onShouItemClick(int position) {
                                             }

                                             @Override
                                             public void onPayItemClick(int position) {
                                                 //跳转到支付
                                                 if (dataBeen.get(position).getOrder_type().equals("0")) {
                                                     Bundle mBundle = new Bundle();
                                                     mBundle.putInt("type", 7);
                                                     mBundle.putString("pay_sn", dataBeen.get(position).getPay_sn());
                                                     mBundle.putString("total_fee", dataBeen.get(position).getOrder_amount());
                                                     ActivityUtils.startActivity(mContext,
                                                             ComyCashierActivity.class, mBundle);
                                                 } else {
                                                     Bundle mBundle = new Bundle();
                                                     mBundle.putString("order_id", dataBeen.get(position).getOrder_id());
                                                     mBundle.putString("pay_sn", dataBeen.get(position).getPay_sn());
                                                     mBundle.putString("total_fee", dataBeen.get(position).getGoods_price());
                                                     mBundle.putInt("type", 4);
                                                     ActivityUtils.startActivity(mContext, CashierActivity.class, mBundle);
                                                 }
                                             }

                                             @Override
                                             public void onQuItemClick(int position) {
                                                 // Cancels the order at this row; quxiaoDing reloads
                                                 // the list only when the server reports success.
                                                 quxiaoDing(dataBeen.get(position).getOrder_id(),position);
                                             }

                                             @Override
                                             public void onRenItemClick(int position) {
                                             }

                                             @Override
                                             public void onDeletItemClick(int position) {

                                             }
                                         });
                                         // LRecyclerView's own pull-to-refresh is turned off, so
                                         // BGARefreshLayout handles the gesture alone.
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
                         }
                );
    }

    private void xiaHttp() {
        // Resetting first makes the next load-more ask for page 1.
        page = 0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://mall.example/mobile/order?a=list&uid=" + userData.getUid()
                            + "&order_state=10&page=" + page + "&page_size=10")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                serverBean = JSON.parseObject(body, ServerBean.class);
                                if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                    serviceFragmentbgar.endRefreshing();
                                    fragmentServiceall.showContent();
                                    // An existing list is cleared and refilled in place, which
                                    // also drops any pages appended by load-more.
                                    if (dataBeen != null) {
                                        dataBeen.clear();
                                        dataBeen.addAll(serverBean.getData());
                                        serverAdapter.notifyDataSetChanged();
                                        LogUtils.logGGQ("zhifu111" + dataBeen);

                                    } else {
                                        // With no list yet, the first-page fetch runs again
                                        // through loadServiceOrders, which also builds the
                                        // adapter.
                                        loadServiceOrders(page);
                                    }
                                } else {
                                    serviceFragmentbgar.endRefreshing();
                                    fragmentServiceall.showEmpty();
                                }
                            } else {
                                serviceFragmentbgar.endRefreshing();
                                fragmentServiceall.showError();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            serviceFragmentbgar.endRefreshing();
                            fragmentServiceall.showNoNetwork();

                        }
                    });
        } else {
            // With no connection no request is sent, so the refresh spinner is stopped here.
            ToastUtils.showShort(R.string.http_error);
            serviceFragmentbgar.endRefreshing();
            fragmentServiceall.showNoNetwork();
        }
    }

    /**
     * mPage is captured so each callback can tell whether page still refers to this request.
     */
    private void loadMoreServiceOrders(final int mPage) {
        if (NetworkUtils.isConnected()) {
          OkGo.<String>get("http://mall.example/mobile/order?a=list&uid=" + userData.getUid()
                          + "&order_state=10&page=" + mPage + "&page_size=10")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                serverBean = JSON.parseObject(body, ServerBean.class);
                                if (StringUtils.equals(serverBean.getStatus(), "0")) {
                                    // Rows are appended only when a list exists; otherwise the
                                    // page is dropped but page stays advanced.
                                    serviceFragmentbgar.endLoadingMore();
                                    if (dataBeen != null) {
                                        dataBeen.addAll(serverBean.getData());
                                        serverAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtils.showShort("失败：");
                                    // Rolls back only if no refresh has reset page meanwhile.
                                    // Example: mPage 2 with page 2 becomes 1, so the next
                                    // load-more asks for page 2 again. If xiaHttp set page to 0,
                                    // it stays 0.
                                    if (page == mPage) page--;
                                    serviceFragmentbgar.endLoadingMore();
                                    // The empty view replaces the list only when nothing is
                                    // loaded, so a failed extra page keeps the rows already shown.
                                    if (dataBeen == null || dataBeen.isEmpty()) {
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
            // With no request sent, page can be stepped back unconditionally.
            page--;
            serviceFragmentbgar.endLoadingMore();
            if (dataBeen == null) {
                fragmentServiceall.showNoNetwork();
            }
        }
    }

    /**
     * Sends order_id as a JSON body. An empty reply body gives no toast and no reload.
     */
    public void quxiaoDing(String id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        JSONObject jsonObject = new JSONObject(params);

       OkGo.<String>post("http://mall.example/mobile/order?a=cancel").tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                            UserBean userBean = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(userBean.getStatus(), "0")) {
                                // On success the compress dialog is dismissed and the list reloads
                                // from page 0, so the cancelled order's new state is fetched.
                                UIUtils.dismissCompressDialog();
                                xiaHttp();
                            } else {
                               ToastUtils.showShort("失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Wraps serverAdapter so the footer can be added; it is replaced each time loadServiceOrders
     * succeeds.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private View footer;

    /**
     * Used as the status view's retry action; it reloads from page 0 through xiaHttp.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            xiaHttp();

        }
    };

}
