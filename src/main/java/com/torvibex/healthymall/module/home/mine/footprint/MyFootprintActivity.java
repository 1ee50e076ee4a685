/*
 * Shows the user's browsing history as a paged list, fetched with OkGo and parsed by fastjson into
 * FoodprintBean. The overridden setLayout, initTitle, initView and initEvent build the screen, and
 * initView starts the first fetch, whose success creates the adapter, wrapper, footer and item
 * clicks that later loads reuse. BGARefreshLayout delegate callbacks drive the page-0 reload and
 * paging, and the shared fields pager, dataBean, foodprintBean and footer carry state from one
 * request to the next. Tapping title_tvl_y clears the history on the server and reloads. A button
 * appears while scrolling down and jumps back to the top.
 */
package com.torvibex.healthymall.module.home.mine.footprint;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.footprint.adapter.FoodprintAdapter;
import com.torvibex.healthymall.module.home.mine.footprint.bean.FoodprintBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Browsing-history screen. Page 0 is fetched on start. Pull-down reloads page 0 and replaces the
 * list; pull-up appends the next page until page_count is reached. Every response overwrites
 * foodprintBean, so page_count always comes from the latest reply.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MyFootprintActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tvl)
    TextView titleTvl;

    /**
     * Tapping this closes the screen.
     */
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    /**
     * Tapping this clears the history through clearFootprint.
     */
    @BindView(R.id.title_tvl_y)
    LinearLayout title_tvl_y;

    @BindView(R.id.foodprint_toolbar)
    Toolbar foodprintToolbar;

    @BindView(R.id.foodprint_titlelinear)
    LinearLayout foodprintTitlelinear;
    @BindView(R.id.foodprint_multiplestatusview)
    MultipleStatusView foodprintMultiplestatusview;
    @BindView(R.id.foodprint_recycle)
    LRecyclerView foodprintRecycle;
    @BindView(R.id.foodprint_bgar)
    BGARefreshLayout foodprintBgar;
    /**
     * Back-to-top button, shown on downward scrolls and hidden on upward ones.
     */
    @BindView(R.id.allindent_listview_butten)
    Button allindentListviewButten;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Latest parsed reply from any request, the clear call included; load-more reads page_count
     * from it and treats null as "nothing loaded yet".
     */
    private FoodprintBean foodprintBean;
    /**
     * Passed to the adapter when it is created and stays null until a first load succeeds. A
     * refresh clears and refills this same list and load-more appends to it, each followed by
     * notifyDataSetChanged.
     */
    private List<FoodprintBean.DataBean> dataBean;
    private FoodprintAdapter foodprintAdapter;
    /**
     * End-of-list view added to the wrapping adapter as a footer. It is null until the first
     * successful load, shown once load-more passes the last page, and hidden again by a refresh.
     */
    private View footer;
    private int pagercount;
    /**
     * Index of the last page asked for. A refresh resets it to 0, each pull-up raises it by one,
     * and every failed page load lowers it again.
     */
    private int pager = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_myfoodprint;
    }

    /**
     * Sets the centre and right title texts and the left icon; the click handlers are attached in
     * initEvent.
     */
    @Override
    public void initTitle() {
        titleTvc.setText("足迹");
        titleTvr.setText("清空");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);

    }

    /**
     * Shows the loading state, sets up a vertical list and registers this activity as the refresh
     * delegate, all before the first fetch, so pull gestures reach this class from the start.
     */
    @Override
    public void initView() {
        foodprintMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        foodprintRecycle.setLayoutManager(layoutManager);
        foodprintRecycle.setHasFixedSize(true);
        foodprintRecycle.setItemAnimator(new DefaultItemAnimator());
        foodprintBgar.setDelegate(this);
        // The true argument enables load-more, so pull-up gestures reach
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        foodprintBgar.setRefreshViewHolder(refreshViewHolder);
        initFoodprint();
    }


    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_tvl_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFootprint();
            }
        });


        // A scroll counts only when its delta is above mScrollThreshold, which stays 0. So dy 5
        // shows the button, dy -5 hides it, and dy 0 changes nothing.
        foodprintRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        allindentListviewButten.setVisibility(View.VISIBLE);
                    } else {
                        allindentListviewButten.setVisibility(View.GONE);
                    }
                }

            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        allindentListviewButten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hides the button only on a negative dy, so the jump hides it here
                // directly.
                foodprintRecycle.scrollToPosition(0);
                allindentListviewButten.setVisibility(View.GONE);
            }
        });
        // Retry from the error, empty or no-network view reruns the first load.
        foodprintMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Created as a field initializer when the activity is constructed, so it already exists when
     * initEvent attaches it.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initFoodprint();
        }
    };

    /**
     * Pull-down gesture; reloads page 0 through xiaFoodcomm.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaFoodcomm();
    }

    /**
     * Called on pull-up. pager rises before the check. With page_count 3, pages 1 and 2 are
     * requested; the third pull-up makes pager 3, shows the end footer and returns false, so no
     * load starts. Does nothing until the first load has set foodprintBean and footer.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (foodprintBean == null || footer == null) {
            foodprintBgar.endLoadingMore();
            return false;
        }
        pager++;
        if (pager >= foodprintBean.getPage_count()) {
            foodprintBgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            // Returning true keeps the load-more indicator running until a callback in
            // shangFoodComm calls endLoadingMore.
            shangFoodComm(pager);
            return true;
        }


    }

    /**
     * First-load path, also used by retry and by a refresh that finds no list yet. It does not
     * check connectivity or reset pager. Each successful call builds a new adapter, wrapper and
     * footer and replaces the old ones. A reply with a status other than "0" shows the empty view,
     * and an empty body shows the error view.
     */
    private void initFoodprint() {
        // Always asks for page 0.
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=mybrowselist&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodyGroup = response.body();
                        LogUtils.logGGQ("booo" + bodyGroup);
                        if (!StringUtils.isEmpty(bodyGroup)) {
                            LogUtils.logGGQ("bodyGroup" + bodyGroup);

                            foodprintBean = JSON.parseObject(bodyGroup, FoodprintBean.class);
                            pagercount = foodprintBean.getPage_count();
                            // Only status "0" counts as success; the data list is read only in
                            // this branch.
                            if (StringUtils.equals(foodprintBean.getStatus(), "0")) {
                                foodprintMultiplestatusview.showContent();
                                dataBean = foodprintBean.getData();
                                foodprintAdapter = new FoodprintAdapter(MyFootprintActivity.this, dataBean);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(foodprintAdapter);
                                foodprintRecycle.setAdapter(mLRecyclerViewAdapter);


                                // Inflated with the content view as parent only for layout params
                                // (attach is false), then added as the wrapper's footer and hidden
                                // at once.
                                footer = LayoutInflater.from(MyFootprintActivity.this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
                                mLRecyclerViewAdapter.addFooterView(footer);


                                footer.setVisibility(View.GONE);
                                // The lookup reads dataBean at click time, so a position indexes
                                // the list as it stands after any refresh or append. The id is
                                // sent as the string extra goods_id together with goods_type 0.
                                foodprintAdapter.setOnItemClickListener(new FoodprintAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        Bundle mBundle = new Bundle();
                                        int id = dataBean.get(position).getId();
                                        mBundle.putString("goods_id", id + "");
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(MyFootprintActivity.this, GoodsDetailsActivity.class, mBundle);
                                    }
                                });

                                // Turns off the LRecyclerView's own pull-to-refresh, so pull-down
                                // is handled only by the surrounding BGARefreshLayout.
                                foodprintRecycle.setPullRefreshEnabled(false);

                            } else {
                                foodprintMultiplestatusview.showEmpty();
                            }
                        } else {
                            foodprintMultiplestatusview.showError();
                        }

                    }

                    // HTTP or network failure: shows the no-network view, whose retry button runs
                    // this method again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        foodprintMultiplestatusview.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Pull-down reload, also run after a successful clear. pager goes back to 0 before the
     * request, so the next pull-up asks for page 1. Every path, offline included, ends with
     * endRefreshing, so the header stops spinning whatever the result.
     */
    public void xiaFoodcomm() {
        pager = 0;
        // Connectivity is checked before sending. Offline, the method ends refreshing and shows
        // the no-network view without making a request.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.shop.example/mobile/mall?a=mybrowselist&page=" + pager)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String bodyXia = response.body();
                            if (!StringUtils.isEmpty(bodyXia)) {
                                foodprintBean = JSON.parseObject(bodyXia, FoodprintBean.class);
                                if (StringUtils.equals(foodprintBean.getStatus(), "0")) {
                                    foodprintBgar.endRefreshing();
                                    foodprintMultiplestatusview.showContent();
                                    // footer is null until a first load has succeeded. Hiding it
                                    // here matters because paging starts over from page 0.
                                    if (footer != null) {
                                        footer.setVisibility(View.GONE);
                                    }
                                    // Null when the first load never succeeded; the first load is
                                    // then rerun to build the list.
                                    if (MyFootprintActivity.this.dataBean != null) {
                                        // Clears and refills the same list object that was handed
                                        // to the adapter, then notifies the adapter, rather than
                                        // building a new adapter.
                                        MyFootprintActivity.this.dataBean.clear();
                                        MyFootprintActivity.this.dataBean.addAll(foodprintBean.getData());
                                        foodprintAdapter.notifyDataSetChanged();
                                    } else {
                                        initFoodprint();
                                    }
                                } else {
                                    // Any status other than "0" swaps the list for the empty view.
                                    foodprintBgar.endRefreshing();
                                    foodprintMultiplestatusview.showEmpty();
                                }

                            } else {
                                foodprintBgar.endRefreshing();
                                foodprintMultiplestatusview.showEmpty();

                            }
                        }

                        // Unlike the other failure paths, this keeps the current list and view
                        // state and only stops the header.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            foodprintBgar.endRefreshing();
                        }
                    });
        } else {

            ToastUtils.showShort(R.string.http_error);
            foodprintBgar.endRefreshing();
            foodprintMultiplestatusview.showNoNetwork();
        }

    }

    /**
     * Appends page mPage. Every failure path (a status other than "0", an empty body, an HTTP
     * error, no connection) undoes the pager++ from onBGARefreshLayoutBeginLoadingMore, so the
     * next pull-up asks for the same page again. For example, a failed page 2 drops pager back to
     * 1, and the next pull-up requests page 2 again.
     */
    private void shangFoodComm(int mPage) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.shop.example/mobile/mall?a=mybrowselist&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                foodprintBean = JSON.parseObject(body, FoodprintBean.class);
                                if (StringUtils.equals(foodprintBean.getStatus(), "0")) {
                                    foodprintBgar.endLoadingMore();
                                    // Skips the append when no first load has built the list;
                                    // foodprintBean, and with it page_count, is updated anyway.
                                    if (dataBean != null) {
                                        dataBean.addAll(foodprintBean.getData());
                                        foodprintAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    pager--;
                                    foodprintBgar.endLoadingMore();
                                }

                            } else {
                                pager--;
                                foodprintBgar.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            pager--;
                            ToastUtils.showShort(R.string.http_error);
                            foodprintBgar.endLoadingMore();
                        }
                    });
        } else {
            pager--;
            ToastUtils.showShort(R.string.http_error);
            foodprintBgar.endLoadingMore();
            // Offline, the status view switches to no-network even when items are already on
            // screen.
            foodprintMultiplestatusview.showNoNetwork();
        }

    }

    /**
     * Opens UIUtils's compress dialog and calls the clear endpoint. On status "0" it closes the
     * dialog and reloads page 0 through xiaFoodcomm. Every other outcome closes the dialog and
     * shows the HTTP-error toast. No connectivity check runs before the request.
     */
    private void clearFootprint() {
        UIUtils.showCompressDialog(MyFootprintActivity.this);
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=clearmybrowse")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String bodyGroup = response.body();
                        LogUtils.logGGQ("booo" + bodyGroup);
                        if (!StringUtils.isEmpty(bodyGroup)) {
                            LogUtils.logGGQ("bodyGroup" + bodyGroup);

                            foodprintBean = JSON.parseObject(bodyGroup, FoodprintBean.class);
                            pagercount = foodprintBean.getPage_count();
                            if (StringUtils.equals(foodprintBean.getStatus(), "0")) {
                                // The dialog is closed before the reload starts, and the reload
                                // manages its own states from here.
                                UIUtils.dismissCompressDialog();
                                xiaFoodcomm();
                            } else {
                                UIUtils.dismissCompressDialog();
                                ToastUtils.showShort(R.string.http_error);
                            }

                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_error);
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
