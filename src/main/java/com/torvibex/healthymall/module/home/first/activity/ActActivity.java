/*
 * Shows a paged list of activities for the city saved in the application, fetched over HTTP and
 * parsed from JSON into ActClassBean. initData loads page 0, wraps an ActAdapter in an
 * LRecyclerViewAdapter, and switches the MultipleStatusView between loading, content, empty and
 * error. Refresh and load-more come from BGARefreshLayout callbacks. Refresh fetches page 0 again
 * and replaces the contents of mDataEntity. Load-more advances the shared page counter, appends
 * the next page, and rolls the counter back if that request fails. mActClassBean is overwritten by
 * every parsed response, so the page count it holds is the one from the latest reply.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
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

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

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
import com.torvibex.healthymall.module.home.first.adapter.ActAdapter;
import com.torvibex.healthymall.module.home.first.bean.ActClassBean;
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
 * @Class name: ActActivity
 * @Description: 活动列表界面
 */
public class ActActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.act_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.act_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.act_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.act_btn_top)
    Button mTopBtn;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    /**
     * Holds the launch extras at first. When an item is opened it is replaced with a new bundle
     * that carries only the clicked id.
     */
    private Bundle mBundle;
    private ActAdapter mAdapter;

    private ActClassBean mActClassBean;

    /**
     * The list handed to ActAdapter on the first successful load. Refresh and load-more change its
     * contents in place instead of replacing it, and both skip their list update while it is still
     * null.
     */
    private List<ActClassBean.DataEntity> mDataEntity;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private View footer;
    /**
     * Zero-based index of the last page requested. Load-more raises it before sending a request,
     * and rollBackPage lowers it again when that request fails.
     */
    private int page = 0;

    /**
     * Read once in initView and sent as the ads query parameter on every request, so refresh and
     * paging always use the same city.
     */
    private String ads;//当前位置

    @Override
    public int setLayout() {
        return R.layout.activity_act;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        // The launching intent must carry extras, and its name entry becomes the centered title.
        mBundle = getIntent().getExtras();
        mBundle.getString("id");
        String name = mBundle.getString("name");
        mTitleTvc.setText(name);
    }

    @Override
    public void initView() {
        ads = MyApplication.getContext().getSelectCity();
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        //无更多数据footer
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
        LinearLayout foodLL = (LinearLayout) footer.findViewById(R.id.main_food);
        foodLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
    }

    @Override
    public void initEvent() {
        // initData sends ads in its query, and initView is where ads is set.
        initData();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // mScrollThreshold keeps its default of 0, so any non-zero dy counts: dy = 5 shows
                // the button and dy = -5 hides it.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means the list moved further down its content, so the
                    // back-to-top button appears, and scrolling back up hides it.
                    if (dy > 0) {
                        mTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        mTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            int mScrollThreshold;

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

        });

        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first item without animating, then hides the button
                // because the list is already at the top.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });

        // Retry runs the whole first-page load again, including the loading view.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 根据当前地址获取活动列表第一页
     * ads：当前地址
     * page:当前第几页
     */
    private void initData() {
        // The loading view stays up until the request's outcome replaces it with content, error or
        // empty.
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("当前位置：" + ads);
        // Tagged with the activity so OkGo can cancel these requests as a group by that tag. This
        // first load always asks for page 0 of the current city.
        OkGo.<String>get("http://mall-api.example/mobile/activity?a=activitylist&ads=" + ads + "&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("活动列表body ：" + body);
                            try {
                                // A parse failure, or any exception in the branch below, falls
                                // through to the catch and ends in the error view.
                                mActClassBean = JSON.parseObject(body, ActClassBean.class);
                                // Status "0" means success. Any other status shows the server's
                                // error text when there is one and then the empty view.
                                if (StringUtils.equals(mActClassBean.getStatus(), "0")) {//成功
                                    mMultipleStatusView.showContent();
                                    mDataEntity = mActClassBean.getData();
                                    // Null data shows the error view even though the status was
                                    // success.
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        // A new adapter and wrapper are built on each successful
                                        // first load, so a retry after an error replaces the ones
                                        // built before.
                                        mAdapter = new ActAdapter(ActActivity.this, mDataEntity);
                                        mAdapter.setOnItemClickLitener(new ActAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String id) {
                                                mBundle = new Bundle();
                                                mBundle.putString("id", id);
                                                // Tapping an item opens ActNewDetailsActivity with
                                                // only the clicked id.
                                                ActivityUtils.startActivity(ActActivity.this, ActNewDetailsActivity.class, mBundle);
                                            }
                                        });

                                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                        // The footer is added to each new wrapper and stays hidden
                                        // until load-more finds no further page.
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                        footer.setVisibility(View.GONE);
                                        // The list's own pull-to-refresh is turned off because the
                                        // surrounding BGARefreshLayout handles refreshing.
                                        mRecyclerView.setPullRefreshEnabled(false);
                                    } else {
                                        mMultipleStatusView.showError();
                                    }
                                } else {//错误
                                    String error = mActClassBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure shows the error view, and retry then calls
                        // initData again.
                        mMultipleStatusView.showError();
                    }
                });
    }

    /**
     * 请求失败点击重试
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    @OnClick(R.id.title_tvl_l)
    public void onClickBack() {
        finish();
    }

    /**
     * 执行刷新回调
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        // Without a connection no request is sent: a toast is shown and the refresh ends at once.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://mall-api.example/mobile/activity?a=activitylist&ads=" + ads + "&page=0")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新活动列表body ：" + body);
                                    mActClassBean = JSON.parseObject(body, ActClassBean.class);
                                    if (StringUtils.equals(mActClassBean.getStatus(), "0")) {//成功
                                        // endRefreshing is called on every path, including
                                        // failures and exceptions, so the refresh header always
                                        // closes.
                                        mRefreshLayout.endRefreshing();
                                        // If the first load never succeeded, mDataEntity is null
                                        // and a successful refresh only ends the spinner, leaving
                                        // the screen as it was.
                                        if (mDataEntity != null) {
                                            // Resetting to 0 makes the next load-more ask for page
                                            // 1 again and hides the no-more footer. For example,
                                            // after pages 0 to 2 have loaded, a refresh sets page
                                            // to 0 and the next pull requests page 1.
                                            page = 0;
                                            footer.setVisibility(View.GONE);
                                            mDataEntity.clear();
                                            if (mActClassBean.getData() != null) {
                                                mDataEntity.addAll(mActClassBean.getData());
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {//错误
                                        String error = mActClassBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            ToastUtils.showShort(error);
                                        }
                                        mRefreshLayout.endRefreshing();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mRefreshLayout.endRefreshing();
                                }
                            } else {
                                mRefreshLayout.endRefreshing();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mRefreshLayout.endRefreshing();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endRefreshing();
        }
    }

    /**
     * 执行加载更多的回调。如果加载更多事件处理完了，需要调用 endLoadingMore
     *
     * @param refreshLayout
     * @return 返回 true 表示可以进行加载更多。比如没有网络就不执行加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            page++;
            // Uses page_count from the latest parsed response. For example, with page_count 3,
            // pages 0, 1 and 2 load; the next pull raises page to 3, and since 3 >= 3 the footer
            // is shown and false is returned without a request.
            if (page >= mActClassBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(page);
                return true;
            }
        } else {
            // With no connection the method returns true so the load-more state is shown. After
            // 3000 ms a toast appears and endLoadingMore closes that state.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
            return true;
        }
    }

    /**
     * Requests one page and appends it to the list. Every failure path ends load-more and calls
     * rollBackPage, so the same page is requested on the next pull.
     */
    private void httpRefreshData(int mPage) {
        // Checked again here because the connection can change between the load-more callback and
        // this call.
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多：" + mPage + "");
            OkGo.<String>get("http://mall-api.example/mobile/activity?a=activitylist&ads=" + ads + "&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多活动列表body ：" + body);
                                    mActClassBean = JSON.parseObject(body, ActClassBean.class);
                                    if (StringUtils.equals(mActClassBean.getStatus(), "0")) {//成功
                                        mRefreshLayout.endLoadingMore();
                                        if (mDataEntity != null) {
                                            if (mActClassBean.getData() != null) {
                                                // New items go after the existing ones, so pages
                                                // appear in the order their responses arrive.
                                                mDataEntity.addAll(mActClassBean.getData());
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else {//错误
                                        String error = mActClassBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            ToastUtils.showShort(error);
                                        }
                                        // Rolling back on a server error means the next pull asks
                                        // for this same page again.
                                        rollBackPage(mPage);
                                        mRefreshLayout.endLoadingMore();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    rollBackPage(mPage);
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                rollBackPage(mPage);
                                mRefreshLayout.endLoadingMore();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            rollBackPage(mPage);
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            rollBackPage(mPage);
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Undoes the increment for mPage only if page still equals it, so a refresh that reset page in
     * the meantime is left alone. For example, if a request for page 2 fails while page is 2, page
     * becomes 1 and the next pull asks for page 2 again. If a refresh had already set page to 0,
     * nothing changes.
     */
    private void rollBackPage(int mPage) {
        if (page == mPage) {
            page--;
        }
    }

}
