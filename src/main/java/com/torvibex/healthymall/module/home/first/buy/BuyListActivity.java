/*
 * Shows a paged list of buy-and-sell entries fetched over HTTP for the user's stored address, ten
 * rows per page, and drives the loading, content, empty and no-network states through a
 * MultipleStatusView. initEvent calls initData, which loads page 0 and, on success, builds the
 * adapter around mDataEntity. Pull-down refresh and load-more then go through the BGARefreshLayout
 * delegate callbacks, which edit that same list and the shared page counter. Load-more compares
 * page with page_count from the latest response held in mBuyListBean, and a failed page request
 * steps page back. Tapping a row opens a detail screen with the row's id; the title buttons close
 * the screen or open BuyActivity.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.torvibex.healthymall.module.home.first.buy.adapter.BuyListAdapter;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyListBean;
import com.torvibex.healthymall.module.home.first.helper.ListViewServiceDecoration;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyDetailsActivity;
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
 * 第一页-->买卖西首页
 */
public class BuyListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvr)
    TextView mTitleTvr;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.buyList_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.buyList_lRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.buyList_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.buyList_btn_top)
    Button mTopBtn;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindDrawable(R.drawable.detail_fenlei)
    Drawable titleRight;

    /**
     * Built anew on each successful initData; the refresh and load-more paths need it to exist
     * before they run.
     */
    private BuyListAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Footer row that is shown only once load-more finds no further page; refresh hides it again.
     */
    private View footer;
    /**
     * Rows shown by the adapter; refresh and load-more edit this list in place and never replace
     * it.
     */
    private List<BuyListBean.DataEntity> mDataEntity;
    /**
     * Last parsed response from any of the three requests; load-more reads page_count from it.
     */
    private BuyListBean mBuyListBean;
    private MyApplication appCtx;

    private String API_URL;
    private Bundle mBundle;
    /**
     * Zero-based index of the last page requested; load-more increments it before fetching, and
     * refresh resets it to 0.
     */
    private int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_buy_list;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvr.setBackground(titleRight);
        mTitleTvc.setText("买东卖西");
    }

    @Override
    public void initView() {
        // Source of the address that every request puts into its URL.
        appCtx = MyApplication.getContext();
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, so onBGARefreshLayoutBeginLoadingMore
        // is called when the list is pulled up at its end.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        //设置刷新样式
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListViewServiceDecoration());
        mRecyclerView.setLayoutManager(layoutManager);

        // The content frame is passed only so the inflater can resolve layout params; with
        // attachToRoot false, the footer stays detached until addFooterView.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food,
                (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT), false);
        LinearLayout footerLL = (LinearLayout) footer.findViewById(R.id.main_food);
        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
    }

    @Override
    public void initEvent() {
        initData();

        //滑动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Left at its default of 0, so any nonzero dy counts: scrolling down shows the top
            // button and scrolling up hides it.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        mTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        mTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        //返回头部
        mTopBtn.setOnClickListener((View v) -> {
            // Jumps to the first row without animation and hides the button until the next
            // downward scroll.
            mRecyclerView.scrollToPosition(0);
            mTopBtn.setVisibility(View.GONE);
        });
        //重新加载的点击事件
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    private void initData() {
        mMultipleStatusView.showLoading();
        // The address is read again on each request, so a changed address takes effect on the next
        // load; page_size 10 and page 0 are appended below.
        API_URL = "http://shop.example/mobile/business?a=businesslist&ads=" + appCtx.getAddress();
        OkGo.<String>get(API_URL + "&page_size=10&page=" + 0).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("买东卖西列表body ：" + body);
                        mBuyListBean = JSON.parseObject(body, BuyListBean.class);
                        if (StringUtils.equals(mBuyListBean.getStatus(), "0")) {
                            mDataEntity = mBuyListBean.getData();
                            // Null or empty data shows the empty view, as do a non-zero status, a
                            // blank body and any parse failure; only a network error shows the
                            // no-network view.
                            if (mDataEntity != null && !mDataEntity.isEmpty()) {
                                mMultipleStatusView.showContent();
                                // A new adapter wraps mDataEntity on every success, so a retry
                                // replaces the previous adapter together with its footer wiring.
                                mAdapter = new BuyListAdapter(BuyListActivity.this, mDataEntity);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                //添加尾部View
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);

                                // LRecyclerView's own pull-to-refresh is turned off so that pulls
                                // go to the outer BGARefreshLayout.
                                mRecyclerView.setPullRefreshEnabled(false);
                                mAdapter.setOnItemClickLitener(new BuyListAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(String id) {
                                        // The detail screen receives the tapped row's id under the
                                        // key "id".
                                        mBundle = new Bundle();
                                        mBundle.putString("id", id);
                                        ActivityUtils.startActivity(BuyListActivity.this, MyBuyDetailsActivity.class, mBundle);
                                    }
                                });
                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception:买东卖西列表");
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    mMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mMultipleStatusView.showNoNetwork();
            }
        });
    }

    @OnClick({R.id.title_tvl_l, R.id.title_tvl_y})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.title_tvl_y:
                ActivityUtils.startActivity(this, BuyActivity.class);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the spinner closes at once, with no request and no message.
        if (NetworkUtils.isConnected()) {
            API_URL = "http://shop.example/mobile/business?a=businesslist&ads=" + appCtx.getAddress();
            OkGo.<String>get(API_URL + "&page_size=10&page=" + 0).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新买东卖西列表body ：" + body);
                                    mBuyListBean = JSON.parseObject(body, BuyListBean.class);
                                    String mStatus = mBuyListBean.getStatus();
                                    if (StringUtils.equals(mStatus, "0")) {
                                        List<BuyListBean.DataEntity> data = mBuyListBean.getData();
                                        mRefreshLayout.endRefreshing();
                                        // For the usual list types an empty list prints as "[]",
                                        // so a non-null empty list also replaces the rows.
                                        if (data != null && !StringUtils.isEmpty(data.toString())) {
                                            // Back to the first page: the footer is hidden and the
                                            // rows are replaced by the fresh page 0.
                                            page = 0;
                                            footer.setVisibility(View.GONE);
                                            mDataEntity.clear();
                                            mDataEntity.addAll(data);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endRefreshing();
                                        }
                                    } else if (StringUtils.equals(mStatus, "1006")) {
                                        // Status 1006 clears all rows and resets page, which
                                        // leaves an empty list on screen.
                                        page = 0;
                                        mDataEntity.clear();
                                        mAdapter.notifyDataSetChanged();
                                        mRefreshLayout.endRefreshing();
                                    } else {
                                        // Any other status keeps the current rows and only stops
                                        // the spinner.
                                        mRefreshLayout.endRefreshing();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:");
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
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true only when endLoadingMore will be called later, by the request callbacks or
        // by the delayed toast; false tells the layout that nothing more is loading.
        boolean isLoadingMore = false;
        if (NetworkUtils.isConnected()) {
            // With page_count "3" and page 0, the first load-more makes page 1 and fetches it, the
            // next makes page 2, and the third reaches 3, so the footer appears and no request is
            // sent. page stays past the end, so each later attempt also ends here.
            page++;
            if (page >= Integer.parseInt(mBuyListBean.getPage_count())) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
            } else {
                httpRefreshData(page);
                isLoadingMore = true;
            }
        } else {
            // Offline, page is left as it is, and the spinner stays for 3000 ms before the toast
            // and endLoadingMore.
            MyApplication.getHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(R.string.http_error);
                            mRefreshLayout.endLoadingMore();
                        }
                    }, 3000);
            isLoadingMore = true;
        }
        return isLoadingMore;
    }

    /**
     * Fetches page mPage and appends its rows; on any failure it steps page back so the next
     * load-more asks for the same page again.
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多：" + mPage);
            API_URL = "http://shop.example/mobile/business?a=businesslist&ads=" + appCtx.getAddress();
            OkGo.<String>get(API_URL + "&page_size=10&page=" + mPage).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多列表body ：" + body);
                                    mBuyListBean = JSON.parseObject(body, BuyListBean.class);
                                    if (StringUtils.equals(mBuyListBean.getStatus(), "0")) {
                                        List<BuyListBean.DataEntity> data = mBuyListBean.getData();
                                        mRefreshLayout.endLoadingMore();
                                        if (data != null && !StringUtils.isEmpty(data.toString())) {
                                            // New rows go after the existing ones. The caller has
                                            // already advanced page, and it is stepped back
                                            // when this request fails.
                                            mDataEntity.addAll(data);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    } else {
                                        // Rolled back only if page still equals mPage, so that a
                                        // refresh in the meantime, which set page to 0, is not
                                        // undone. For example, page 2 is requested, a refresh sets
                                        // page to 0, and the failure then leaves page at 0 instead
                                        // of making it -1.
                                        if (page == mPage) page--;
                                        mRefreshLayout.endLoadingMore();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:");
                                    if (page == mPage) page--;
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                if (page == mPage) page--;
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (page == mPage) page--;
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // Set directly from mPage, which undoes the caller's increment.
            page = mPage - 1;
            mRefreshLayout.endLoadingMore();
        }

    }

    //重新加载点击事件
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

}
