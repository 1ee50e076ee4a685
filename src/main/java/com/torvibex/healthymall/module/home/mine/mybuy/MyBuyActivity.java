/*
 * Lists the user's trade entries with pull-down refresh, paged load more, a back-to-top button and
 * a confirm dialog that changes an entry's status. initData fetches page 0, builds MyBuyAdapter
 * inside an LRecyclerViewAdapter with a hidden footer, and switches MultipleStatusView among
 * loading, content, empty, error and no-network views. mAdapter and mDataEntity are assigned only
 * on that success path; refresh, load more and changeStates then change mDataEntity in place and
 * notify mAdapter. Load more raises page and appends through httpRefreshData until page reaches
 * the page_count held in mMyBuyBean, and refresh resets page to 0.
 */
package com.torvibex.healthymall.module.home.mine.mybuy;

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
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.helper.ListViewServiceDecoration;
import com.torvibex.healthymall.module.home.mine.mybuy.adapter.MyBuyAdapter;
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyBean;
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

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONObject;

public class MyBuyActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.title_tvr)
    TextView mTitleTvr;

    /**
     * Refresh and load more never touch this view, so it reflects only the first load or a retry.
     */
    @BindView(R.id.mybuy_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Drives pull-down refresh and load more through this activity's delegate methods.
     */
    @BindView(R.id.mybuy_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.mybuy_lRecyclerView)
    LRecyclerView mRecyclerView;

    @BindView(R.id.mybuy_btn_top)
    Button mTopBtn;
    /**
     * Footer row shown under the list once load more finds no further page; it is added to the
     * wrapper adapter in initData and hidden again by each refresh.
     */
    private View footer;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    /**
     * Last page index requested by load more, starting at 0 for the first page; failed loads step
     * it back so the next attempt asks for the same page.
     */
    private int page = 0;
    /**
     * Latest parsed list response, whose page_count caps load more; initData and refresh store it
     * before checking status, httpRefreshData only once status is "0".
     */
    private MyBuyBean mMyBuyBean;
    /**
     * Rows behind mAdapter: refresh clears and refills this same list and load more appends to it,
     * each followed by notifyDataSetChanged.
     */
    private List<MyBuyBean.DataEntity> mDataEntity;
    private MyBuyAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Bundle mBundle;

    @Override
    public int setLayout() {
        return R.layout.activity_my_buy;
    }

    @Override
    public void initTitle() {
        // Toolbar setup plus the left icon, center title and right label text.
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("我的买卖");
        mTitleTvr.setText("下架宝贝");
    }

    @Override
    public void initView() {

        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);    //设置为垂直布局，这也是默认的
        mRecyclerView.setHasFixedSize(true);
        //设置增加或删除条目的动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListViewServiceDecoration());
        mRecyclerView.setLayoutManager(layoutManager);

        // Inflated against the content view so its root gets layout params, but left unattached;
        // initData adds it as the wrapper's footer once the first page arrives, so this must have
        // run before that response.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) MyBuyActivity.this.findViewById(android.R.id.content), false);
        LinearLayout footerLL = (LinearLayout) footer.findViewById(R.id.main_food);
        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
    }

    @Override
    public void initEvent() {
        // Starts the asynchronous first-page request; its callbacks arrive later and use views
        // already bound.
        initData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With mScrollThreshold left at its default 0, any nonzero dy counts: scrolling
                // down (dy > 0) shows the top button, scrolling up hides it, and dy 0 leaves it as
                // is.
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
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                // A jump to position 0 reports no upward dy, so the button is hidden here
                // directly.
                mTopBtn.setVisibility(View.GONE);
            }
        });
        // Retry from a status view reruns initData, which shows loading again and, on success,
        // builds a fresh adapter and wrapper.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 重试点击事件
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            initData();
        }
    };

    private void initData() {
        // Outcomes: status "0" with rows shows content; a status other than "0", a null or empty
        // list or an empty body shows the empty view; an exception while parsing or building the
        // list shows the error view; any OkGo error shows the no-network view.
        mMultipleStatusView.showLoading();
        // Always asks for page 0 with 10 entries, independent of the page field.
        OkGo.<String>get("http://shop.example/mobile/business?a=businessmy&page_size=10&page=0").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("我的买卖列表body ：" + body);
                                mMyBuyBean = JSON.parseObject(body, MyBuyBean.class);
                                if (StringUtils.equals(mMyBuyBean.getStatus(), "0")) {
                                    mDataEntity = mMyBuyBean.getData();
                                    if (mDataEntity != null && !mDataEntity.isEmpty()) {

                                        mMultipleStatusView.showContent();
                                        // A new adapter and wrapper are created on each successful
                                        // load, replacing any from an earlier retry.
                                        mAdapter = new MyBuyAdapter(MyBuyActivity.this, mDataEntity);
                                        // 把适配器包装成 mLRecyclerViewAdapter
                                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                        // The footer is added hidden; only load more reaching the
                                        // last page makes it visible.
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                        footer.setVisibility(View.GONE);
                                        //禁用下拉刷新功能
                                        mRecyclerView.setPullRefreshEnabled(false);
                                        mAdapter.setOnItemClickLitener(new MyBuyAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String id) {
                                                // A fresh Bundle carries the tapped entry's id under
                                                // key "id" to MyBuyDetailsActivity.
                                                mBundle = new Bundle();
                                                mBundle.putString("id", id);
                                                ActivityUtils.startActivity(MyBuyActivity.this, MyBuyDetailsActivity.class, mBundle);
                                            }

                                            @Override
                                            public void onItemDownClick(final String tip, final int pos, final String id) {
                                                // The confirmation text embeds tip; confirm hides
                                                // the dialog and sends status "3" for this id and
                                                // pos whatever tip says, and cancel only hides it.
                                                final LemonHelloInfo successinfo = new LemonHelloInfo()
                                                        .setTitle("提示：")
                                                        .setContent("您确定要" + tip + "此宝贝吗？")
                                                        .addAction(new LemonHelloAction("确定", new LemonHelloActionDelegate() {
                                                            @Override
                                                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                                helloView.hide();
                                                                changeStates(pos, id, "3");
                                                            }
                                                        }))
                                                        .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                                                            @Override
                                                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                                helloView.hide();

                                                            }
                                                        }));

                                                successinfo.show(MyBuyActivity.this);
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
                                LogUtils.logGGQ("Exception:我的买卖");
                                mMultipleStatusView.showError();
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


    /**
     * Sends id and status as a JSON body. On success the entry that was at pos when the request
     * was sent is removed locally instead of reloading the list.
     */
    private void changeStates(final int pos, String id, final String status) {
        // A pos outside 0 to size()-1 yields null instead of throwing an index error.
        final MyBuyBean.DataEntity entry = pos >= 0 && pos < mDataEntity.size() ? mDataEntity.get(pos) : null;
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        // Builds a body such as {"id":"12","status":"3"} from the map, posted with upJson.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://shop.example/mobile/business?a=changestatus").tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("我的买卖状态 ：" + body);
                                //解析数据
                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                    // Removal happens only on status "0"; on any other status, an
                                    // empty body, an exception or a network error the list is left
                                    // as it was.
                                    mDataEntity.remove(entry);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    String error = mCommonBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        // The server's error text is shown only when non-empty.
                                        ToastUtils.showShort(error);
                                    }
                                    LogUtils.logGGQ("我的买卖状态 error ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:我的买卖状态");
                            }
                        } else {
                            LogUtils.logGGQ("我的买卖状态 error ");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("我的买卖状态 error ");
                    }
                });
    }

    @OnClick({R.id.title_tvl_l, R.id.title_tvl_y})
    public void onClick(View view) {
        // title_tvl_l closes this screen; title_tvl_y opens MyBuyDownActivity.
        switch (view.getId()) {
            case R.id.title_tvl_l:
                this.finish();
                break;
            case R.id.title_tvl_y:
                ActivityUtils.startActivity(this, MyBuyDownActivity.class);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the spinner ends at once and no request is sent; every response path also calls
        // endRefreshing, so the header never stays open.
        if (NetworkUtils.isConnected()) {
            // Reloads page 0 with 10 entries, the same request as initData, but keeps the existing
            // adapter.
            OkGo.<String>get("http://shop.example/mobile/business?a=businessmy&page_size=10&page=0").tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新我的买卖列表body ：" + body);
                                    // Stored before the status check, so even a non-"0" response
                                    // supplies page_count for later load more.
                                    mMyBuyBean = JSON.parseObject(body, MyBuyBean.class);
                                    if (StringUtils.equals(mMyBuyBean.getStatus(), "0")) {

                                        List<MyBuyBean.DataEntity> mData = mMyBuyBean.getData();

                                        mRefreshLayout.endRefreshing();
                                        // A null data list leaves the current rows and page
                                        // untouched.
                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // Refresh reloads page 0, resets the counter and hides
                                            // the footer, so the next load more asks for page 1.
                                            page = 0;
                                            footer.setVisibility(View.GONE);
                                            // mDataEntity is the list handed to mAdapter in
                                            // initData, so it is refilled in place rather than
                                            // replaced.
                                            mDataEntity.clear();
                                            mDataEntity.addAll(mData);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endRefreshing();
                                        }
                                    } else {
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
                            // A request failure only closes the header; the current rows stay.
                            mRefreshLayout.endRefreshing();
                        }
                    });
        } else {
            mRefreshLayout.endRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            page++;
            // Example with page_count 3: calls raise page to 1 and 2 and fetch those; the third
            // makes page 3, which is >= 3, so the footer shows and false ends loading. page is not
            // stepped back here, so each later call also stops until a refresh sets it to 0.
            if (page >= mMyBuyBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();

                footer.setVisibility(View.VISIBLE);
                // false tells the layout there is nothing more to load.
                return false;
            } else {
                httpRefreshData(page);
                // true keeps load more active until httpRefreshData's callback calls
                // endLoadingMore.
                return true;
            }
        } else {
            // Offline, page is left unchanged and true keeps the loading-more state for 3000 ms,
            // after which a toast appears and loading ends.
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
     * Appends one page to the list. A successful response's page_count becomes the limit for the
     * next load more.
     */
    private void httpRefreshData(final int mPage) {
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多：" + mPage);
            // Requests the given page with 10 entries; mPage is final so the callbacks can compare
            // it with the current page.
            OkGo.<String>get("http://shop.example/mobile/business?a=businessmy&page_size=10&page=" + mPage).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多列表body ：" + body);
                                    MyBuyBean bean = JSON.parseObject(body, MyBuyBean.class);
                                    if (StringUtils.equals(bean.getStatus(), "0")) {
                                        mMyBuyBean = bean;
                                        List<MyBuyBean.DataEntity> mData = mMyBuyBean.getData();
                                        // endLoadingMore runs before the data check, so every
                                        // success path closes the loading state.
                                        mRefreshLayout.endLoadingMore();
                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // Appends rather than replaces, so rows from earlier
                                            // pages stay.
                                            mDataEntity.addAll(mData);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    } else {
                                        // Steps page back only if it still equals mPage; if a
                                        // refresh reset page to 0 while this request ran, page !=
                                        // mPage and decrementing would give -1.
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
            // Here page steps back without the page == mPage check used in the callbacks.
            page--;
            mRefreshLayout.endLoadingMore();
        }

    }
}
