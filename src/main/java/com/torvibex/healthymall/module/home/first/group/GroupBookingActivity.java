/*
 * Shows a paged list of group-buy items fetched over HTTP as JSON and parsed with fastjson into
 * GroupBookBean. The first load (initHttpGroup) creates the adapter, the footer and the item click
 * handler. BGARefreshLayout callbacks drive the rest. Pull-to-refresh resets to page 0 and
 * replaces the list contents. Load-more advances pager and appends the next page until the last
 * parsed page_count is reached. All three requests share pager, groupBookBean and the dataBean
 * list, and switch MultipleStatusView between content, empty (status not "0"), error (empty body)
 * and no-network (request failure).
 */
package com.torvibex.healthymall.module.home.first.group;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.group.adapter.GroupShopAdapter;
import com.torvibex.healthymall.module.home.first.group.bean.GroupBookBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GroupBookingActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.group_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.gropu_book_recycle)
    LRecyclerView mineBookRecycle;
    @BindView(R.id.gropu_book_bgar)
    BGARefreshLayout mineBooksBGA;
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;
    /**
     * Created only after a successful first load; refresh hides it again and reaching the last
     * page shows it.
     */
    private View footer;
    /**
     * Index of the last requested page, starting at 0; load-more raises it before requesting and a
     * failed load-more lowers it again.
     */
    int pager = 0;
    private SPUtils mSPUtils;
    /**
     * Latest parsed response of any request; its page_count decides when load-more stops.
     */
    private GroupBookBean groupBookBean;
    /**
     * Taken from the first response and passed to GroupShopAdapter; later requests change this
     * same list in place instead of replacing it.
     */
    private List<GroupBookBean.DataBean> dataBean;
    private Bundle mBundle;
    private GroupShopAdapter groupShopAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /*标题*/
    private String name;
    private int pagercount;

    @Override
    public int setLayout() {
        return R.layout.activity_group_shop;
    }

    /**
     * The centre title comes from the "name" extra.
     */
    @Override
    public void initTitle() {
        mSPUtils = MyApplication.getSP();
        mBundle = getIntent().getExtras();
        name = mBundle.getString("name");
        titleTvc.setText(name);
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    /**
     * The loading view stays up until the first request answers; that request starts here, once
     * the list and the refresh header are set up.
     */
    @Override
    public void initView() {
        mainMultiplestatusview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mineBookRecycle.setLayoutManager(layoutManager);
        mineBookRecycle.setHasFixedSize(true);
        mineBookRecycle.setItemAnimator(new DefaultItemAnimator());
        //设置delegate 即下拉刷新相关的委托
        mineBooksBGA.setDelegate(this);
        //设置下拉刷新相关的ViewHolder  头部
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mineBooksBGA.setRefreshViewHolder(refreshViewHolder);
        initHttpGroup();
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //滚动监听
        mineBookRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // No code here calls setScrollThreshold, so the threshold stays 0 and any nonzero dy
            // counts; for example dy 12 shows the button, dy -5 hides it and dy 0 changes nothing.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        //显示
                        allindent_listview_butten.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏
                        allindent_listview_butten.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        // Jumps straight to the first row and hides the button until the next downward scroll.
        allindent_listview_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mineBookRecycle.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });
        /*再次请求网络*/
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaHttpGroup();
    }

    /**
     * Returning false tells BGARefreshLayout no load started; returning true means a request is
     * running and its callbacks will call endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pager++;
        // Pages are numbered from 0, so with page_count 3 the pages are 0 to 2; after page 2,
        // pager becomes 3, loading stops and the "no more" footer shows.
        if (pager >= groupBookBean.getPage_count()) {
            mineBooksBGA.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        } else {
            upHttpGroup(pager);
            return true;
        }
    }

    /**
     * Always asks for page 0; tagging with the activity lets OkGo group or cancel these requests
     * by that tag.
     */
    private void initHttpGroup() {
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=fightgrouplist&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("booo" + body);
                        // An empty body shows the error view; a status of "0" is the only case
                        // that fills the list.
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("bodyGroup" + body);
                            groupBookBean = JSON.parseObject(body, GroupBookBean.class);
                            pagercount = groupBookBean.getPage_count();
                            if (StringUtils.equals(groupBookBean.getStatus(), "0")) {
                                mainMultiplestatusview.showContent();
                                dataBean = groupBookBean.getData();
                                groupShopAdapter = new GroupShopAdapter(GroupBookingActivity.this, dataBean);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(groupShopAdapter);
                                //获取自定义布局
                                mineBookRecycle.setAdapter(mLRecyclerViewAdapter);
                                // Inflating against the content view with attachToRoot false gives
                                // the footer proper layout params without adding it there; the
                                // adapter hosts it, hidden until the last page is reached.
                                footer = LayoutInflater.from(GroupBookingActivity.this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                //触发事件点击事件
                                groupShopAdapter.setOnItemClickLitener(new GroupShopAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        mBundle = new Bundle();
                                        // gid becomes "goods_id", which GroupBookDatilActivity
                                        // reads from its extras, and id is sent as "id"; both are
                                        // turned into strings.
                                        int goodsId = dataBean.get(position).getGid();
                                        int mId = dataBean.get(position).getId();
                                        mBundle.putString("goods_id", goodsId + "");
                                        mBundle.putString("id", mId + "");
                                        ActivityUtils.startActivity(GroupBookingActivity.this, GroupBookDatilActivity.class, mBundle);
                                    }


                                });
                                // Turns off LRecyclerView's own pull-refresh so only
                                // BGARefreshLayout handles the gesture.
                                mineBookRecycle.setPullRefreshEnabled(false);

                            } else {
                                mainMultiplestatusview.showEmpty();
                            }
                        } else {
                            mainMultiplestatusview.showError();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mainMultiplestatusview.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    //下拉刷新
    public void xiaHttpGroup() {
        // Refresh starts again from page 0, so later load-more calls count up from there.
        pager = 0;

        OkGo.<String>get("http://www.mall.example/mobile/mall?a=fightgrouplist&page=" + pager)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            groupBookBean = JSON.parseObject(body, GroupBookBean.class);
                            pagercount = groupBookBean.getPage_count();
                            if (StringUtils.equals(groupBookBean.getStatus(), "0")) {
                                mainMultiplestatusview.showContent();
                                mineBooksBGA.endRefreshing();
                                // If the first load never succeeded there is no list or adapter
                                // yet, so the parsed data is not shown.
                                if (dataBean != null) {
                                    footer.setVisibility(View.GONE);
                                    // Clearing and refilling keeps the list object handed to the
                                    // adapter; the footer is hidden because more pages can be
                                    // loaded again.
                                    dataBean.clear();
                                    dataBean.addAll(groupBookBean.getData());
                                    groupShopAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mainMultiplestatusview.showEmpty();
                                mineBooksBGA.endRefreshing();
                            }
                        } else {
                            mainMultiplestatusview.showError();
                            // Every branch ends refreshing so the pull header never stays
                            // spinning.
                            mineBooksBGA.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mainMultiplestatusview.showNoNetwork();
                        mineBooksBGA.endRefreshing();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * mPager is final so the callbacks can compare it with pager after the request returns.
     */
    public void upHttpGroup(final int mPager) {
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=fightgrouplist&page=" + mPager)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            groupBookBean = JSON.parseObject(body, GroupBookBean.class);
                            pagercount = groupBookBean.getPage_count();
                            if (StringUtils.equals(groupBookBean.getStatus(), "0")) {
                                mainMultiplestatusview.showContent();
                                mineBooksBGA.endLoadingMore();
                                if (dataBean != null) {
                                    // New rows are added after the existing ones, so page order
                                    // follows request order.
                                    dataBean.addAll(groupBookBean.getData());
                                    groupShopAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mainMultiplestatusview.showEmpty();
                                mineBooksBGA.endLoadingMore();
                            }
                        } else {
                            mainMultiplestatusview.showError();
                            mineBooksBGA.endLoadingMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mainMultiplestatusview.showNoNetwork();
                        mineBooksBGA.endLoadingMore();
                        // The page number is rolled back only if no other request moved pager
                        // meanwhile; if page 2 fails, pager drops to 1 and the next load-more asks
                        // for page 2 again.
                        if (pager == mPager) {
                            pager--;
                        }
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Retry starts over from page 0 through the first-load path, which builds the adapter and
     * footer anew.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pager = 0;
            initHttpGroup();
        }
    };
}
