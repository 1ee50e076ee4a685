/*
 * Shows the user's points log as a paged list with a header that carries the points total.
 * initTitle starts loadPointsLog, which fetches page 0, builds the adapter, wraps it with a header
 * and a hidden footer, then calls jifen to fill the header total from a separate request keyed by
 * the stored user's mobile. Pull-to-refresh on the BGARefreshLayout fetches page 0 again and
 * refills the same list. Load-more advances pager and appends pages until pager reaches the last
 * response's page_count, then shows the footer. A button appears while scrolling down and jumps
 * the list back to the top.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.adapter.IntegerlAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.JiFenBean;
import com.torvibex.healthymall.module.home.mine.cityBean.JiFenNumber;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.BarTextColorUtil;
import com.torvibex.healthymall.utils.LogUtils;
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
 * 我的积分
 */

public class IntegralActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.integral_listview_butten)
    Button integral_listview_butten;
    @BindView(R.id.mine_integral_recycle)
    LRecyclerView mineIntegralRecycle;
    @BindView(R.id.mine_integral_bgar)
    BGARefreshLayout mineIntegralBgar;
    @BindView(R.id.mine_integral_multiple)
    MultipleStatusView mineIntegralMultiple;
    /**
     * Entries shown in the list; null until the first page loads, then the same list passed to the
     * adapter's constructor, cleared and refilled on refresh and appended to on load-more.
     */
    private List<JiFenBean.DataBean> dataBean;
    private IntegerlAdapter integerlAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private TextView integral_headl_number;
    /**
     * Most recently parsed page response; its page_count bounds load-more, and it stays null until
     * a page response arrives.
     */
    private JiFenBean jiFenBean;
    /**
     * Added only after the first page loads and kept hidden until the last page is reached; while
     * null, load-more is declined.
     */
    private View footer;
    /**
     * Index of the last page requested: load-more raises it before the request and every failure
     * path lowers it again, so the same page is asked for next time.
     */
    int pager = 0;
    private int pagercount;

    @Override
    public int setLayout() {
        return R.layout.activity_integral;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("我的积分");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The first page is requested as soon as the title is set up; refresh falls back to this
        // call if it never succeeded.
        loadPointsLog();
        BarTextColorUtil.getInstance().setStatusBarColor(this, Color.parseColor("#1b8ed8"));

    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mineIntegralRecycle.setLayoutManager(layoutManager);
        mineIntegralBgar.setDelegate(this);
        // The true argument turns on the layout's load-more footer, which is what makes
        // onBGARefreshLayoutBeginLoadingMore get called.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mineIntegralBgar.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntegralActivity.this.finish();
            }
        });

        mineIntegralRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Left at its default of 0, so any non-zero vertical movement counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Positive dy means the finger moved the content up (scrolling down the list):
                    // dy = 12 shows the button, dy = -5 hides it.
                    if (dy > 0) {
                        integral_listview_butten.setVisibility(View.VISIBLE);
                    } else {
                        integral_listview_butten.setVisibility(View.GONE);
                    }
                }

            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        integral_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineIntegralRecycle.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always restarts at page 0, so the next load-more asks for page 1 again.
        pager = 0;


        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://mall.example/mobile/mall?a=userpoinslog&page=" + pager)
                    .tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        jiFenBean = JSON.parseObject(body, JiFenBean.class);

                        // A status of "0" is treated as success here and in the other requests.
                        if (StringUtils.equals(jiFenBean.getStatus(), "0")) {
                            mineIntegralBgar.endRefreshing();
                            // If the first load already built the adapter, the list is refilled in
                            // place and the adapter notified; otherwise the full initial load
                            // runs, which also builds the header and footer.
                            if (dataBean != null) {
                                dataBean.clear();
                                dataBean.addAll(jiFenBean.getData());
                                integerlAdapter.notifyDataSetChanged();
                            } else {
                                loadPointsLog();
                            }

                        } else {
                            // Every path ends refreshing, so the pull-down indicator never stays
                            // stuck.
                            mineIntegralBgar.endRefreshing();
                            ToastUtils.showShort("失败");
                        }
                    } else {
                        mineIntegralBgar.endRefreshing();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(R.string.http_error);
                    mineIntegralBgar.endRefreshing();
                }
            });
        } else {
            ToastUtils.showShort(R.string.http_error);
            mineIntegralBgar.endRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Without a first page there is no page count or footer, so returning false tells the
        // layout no load is under way.
        if (jiFenBean == null || footer == null) {
            mineIntegralBgar.endLoadingMore();
            return false;
        }
        pager++;
        // With page_count 3: pager 0 becomes 1 and loads page 1, then 2 loads page 2, then 3 meets
        // the bound, stops and shows the footer.
        if (pager >= jiFenBean.getPage_count()) {
            mineIntegralBgar.endLoadingMore();

            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            LogUtils.logGGQ("jiFenBean.getPage_count()" + jiFenBean.getPage_count());
            LogUtils.logGGQ("pager" + pager);
            loadMorePointsLog(pager);
            // Returning true keeps the load-more indicator up until the request's callback calls
            // endLoadingMore.
            return true;
        }
    }

    /**
     * 接口
     */
    private void loadPointsLog() {

        // The initial load always asks for page 0, independent of pager.
        OkGo.<String>get("http://mall.example/mobile/mall?a=userpoinslog&page=0")
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    jiFenBean = JSON.parseObject(body, JiFenBean.class);
                    // The page count is stored before the status check, so it is taken even from a
                    // failed response.
                    pagercount = jiFenBean.getPage_count();
                    if (StringUtils.equals(jiFenBean.getStatus(), "0")) {
                        mineIntegralMultiple.showContent();
                        dataBean = jiFenBean.getData();

                        // 参数直接是item对象的集合，integerlAdapter是继承自RecyclerView.Adapter
                        integerlAdapter = new IntegerlAdapter(IntegralActivity.this, dataBean);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(integerlAdapter);
                        mineIntegralRecycle.setAdapter(mLRecyclerViewAdapter);
                        // Inflating against the content root without attaching gives the header
                        // proper layout params while the adapter decides where it goes.
                        View header = LayoutInflater.from(IntegralActivity.this).inflate(R.layout.integral_header, (ViewGroup) findViewById(android.R.id.content), false);
                        integral_headl_number = (TextView) header.findViewById(R.id.integral_headl_number);
                        mLRecyclerViewAdapter.addHeaderView(header);
                        footer = LayoutInflater.from(IntegralActivity.this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
                        mLRecyclerViewAdapter.addFooterView(footer);
                        // Hidden at first; load-more makes it visible only once the last page is
                        // passed.
                        footer.setVisibility(View.GONE);
                        //禁用LRecyclerView自带的下拉刷新
                        mineIntegralRecycle.setPullRefreshEnabled(false);
                        // Must run after the header is inflated, since its callback writes into
                        // integral_headl_number.
                        jifen();
                    } else {
                        // A non-success status shows the empty state instead of the list.
                        mineIntegralMultiple.showEmpty();
                    }
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mineIntegralMultiple.showError();
                ToastUtils.showShort(R.string.http_error);

            }
        });


    }

    /**
     * Fetches page mPage and appends it; on a bad status, empty body, network error or no
     * connection it lowers pager again, so a failed page 2 leaves pager at 1 and the next attempt
     * asks for page 2 once more.
     */
    private void loadMorePointsLog(int mPage) {

        if (NetworkUtils.isConnected()) {


            OkGo.<String>get("http://mall.example/mobile/mall?a=userpoinslog&page=" + mPage)
                    .tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        jiFenBean = JSON.parseObject(body, JiFenBean.class);
                        pagercount = jiFenBean.getPage_count();
                        if (StringUtils.equals(jiFenBean.getStatus(), "0")) {
                            mineIntegralBgar.endLoadingMore();
                            // Entries are appended only when the initial list exists; otherwise
                            // the page is parsed but not shown.
                            if (dataBean != null) {
                                dataBean.addAll(jiFenBean.getData());
                                LogUtils.logGGQ("dataBean" + dataBean.toString());
                                integerlAdapter.notifyDataSetChanged();
                            }
                        } else {
                            pager--;
                            mineIntegralBgar.endLoadingMore();
                        }
                    } else {
                        pager--;
                        mineIntegralBgar.endLoadingMore();
                    }


                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    pager--;
                    ToastUtils.showShort(R.string.http_error);
                    mineIntegralBgar.endLoadingMore();


                }
            });
        } else {
            pager--;
            ToastUtils.showShort(R.string.http_error);
            mineIntegralBgar.endLoadingMore();
        }
    }

    /**
     * 积分
     */
    public void jifen() {

        // Reads the stored user JSON from shared preferences and sends only its mobile number, as
        // a JSON body, to the points-total endpoint.
        String user1 = MyApplication.getSP().getString("com.torvibex.healthymall.user");
        User.DataEntity userData = JSON.parseObject(user1, User.DataEntity.class);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", userData.getMobile());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://mall.example/mobile/mall?a=userpoins")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            // This local shadows the jiFenBean field, so the page response used
                            // for paging is left untouched.
                            JiFenNumber jiFenBean = JSON.parseObject(body, JiFenNumber.class);

                            if (StringUtils.equals(jiFenBean.getStatus(), "0")) {
                                JiFenNumber.DataBean dataBean = jiFenBean.getData();
                                integral_headl_number.setText(dataBean.getIntegral() + "");
                            }

                        } else {
                            // An empty body shows a data-error toast, unlike a failed request,
                            // which shows the network-error toast.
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
