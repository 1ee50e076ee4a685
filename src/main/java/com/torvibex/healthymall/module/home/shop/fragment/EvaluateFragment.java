/*
 * Lists reviews for one goods item inside a refresh layout, fetched page by page with OkGo and
 * parsed by fastjson into GoodsDetaEvaBean. initEvent reads the goods id and calls initData, which
 * loads page 0, builds the adapters and switches the status view between loading, content, empty,
 * error and no-network. Pull-down refresh reloads page 0 into the same list, while load-more bumps
 * page and hands it to httpRefreshData, which appends the next page or steps page back on failure.
 * mDataEntity is the list all three paths fill, and page_count from the latest response decides
 * when the bottom footer appears.
 */
package com.torvibex.healthymall.module.home.shop.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.shop.adapter.GoodsDetailsEvaluateAdapter;
import com.torvibex.healthymall.module.home.shop.bean.GoodsDetaEvaBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.widget.ListViewDecoration;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 评价
 */
public class EvaluateFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.goods_fe_recyclerView)LRecyclerView mRecyclerView;
    @BindView(R.id.goods_fe_bGARefreshLayout)BGARefreshLayout mRefreshLayout;
    @BindView(R.id.goods_fe_multipleStatusView)MultipleStatusView mMultipleStatusView;

    private GoodsDetailsEvaluateAdapter mAdapter;
    /**
     * Latest parsed response; load-more reads page_count from it, so an earlier successful fetch
     * must have set it.
     */
    private GoodsDetaEvaBean mGoodsDetaEvaBean;
    /**
     * The list handed to the adapter; refresh and load-more change its contents in place, and they
     * skip updating it while it is still null before initData succeeds.
     */
    private List<GoodsDetaEvaBean.DataEntity> mDataEntity;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Bottom row, inflated hidden in initRefresh, attached by initData and made visible once
     * load-more passes the last page.
     */
    private View footer;
    private Bundle mBundle;
    private String goodsId;
    /**
     * Zero-based index of the last page requested; initData and refresh both fetch page 0.
     */
    private int page = 0;


    @Override
    public int setLayout() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initTitle() {
    }

    /**
     * Registers this fragment as the delegate for pull-down and load-more events, and inflates the
     * footer against the container without attaching it, so initData can add it to the list
     * adapter later.
     */
    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        mRefreshLayout.setDelegate(this);
        //设置下拉刷新
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        footer.setVisibility(View.GONE);
    }

    @Override
    public void initView(View view) {
        // The status view stays in loading until initData's callback picks a state.
        mMultipleStatusView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ListViewDecoration());
    }

    @Override
    public void initEvent() {
        // Expects the arguments to carry the goods id under "goods_id"; every request below
        // appends it to its query.
        mBundle = getArguments();
        goodsId = mBundle.getString("goods_id");
        LogUtils.logGGQ("我的ID1112222" + goodsId);
        initData();
        // The retry button on the status view reruns initData, which starts again from loading.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);

    }

    /**
     * Fetches page 0 and builds the list from scratch: a non-empty body with status "0" shows
     * content with new adapters, another status shows the empty state with a no-reviews message,
     * an empty body shows the error state, and a failed request shows no-network. Each success
     * creates fresh adapters, so a retry replaces the old ones.
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        // The request is tagged with this fragment so OkGo can cancel it by that tag.
        OkGo.<String >get("http://www.mall.example/mobile/mall?a=commentlist&id=" + goodsId + "&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("评价列表："+ body);
                            mGoodsDetaEvaBean = JSON.parseObject(body, GoodsDetaEvaBean.class);
                            if (StringUtils.equals(mGoodsDetaEvaBean.getStatus(),"0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity = mGoodsDetaEvaBean.getData();
                                mAdapter = new GoodsDetailsEvaluateAdapter(mContext,mDataEntity);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                // Pull-down is handled by the BGARefreshLayout delegate instead,
                                // so the list's own pull-to-refresh is switched off.
                                mRecyclerView.setPullRefreshEnabled(false); //如果设置了该属性下拉刷新将不可用
                                //添加到列表的尾部(显示已到底部)
                                 if (footer != null) {
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                 }
                            }else {
                                mMultipleStatusView.showEmpty();
                                ((TextView) mMultipleStatusView.findViewById(R.id.empty_view_tv)).setText("亲~暂无评价喔！");
                            }
                        }else {
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };


    /**
     * Refetches page 0 and, on status "0", resets page and replaces the contents of mDataEntity
     * before notifying the adapter. The spinner is ended on every path, including bad status,
     * empty body, request error and no connection, so the layout never stays in refreshing.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=commentlist&id=" + goodsId + "&page=0")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                // Assigned before the status check, so even a non-zero status
                                // response becomes the bean that load-more reads page_count from.
                                mGoodsDetaEvaBean = JSON.parseObject(body, GoodsDetaEvaBean.class);
                                if (StringUtils.equals(mGoodsDetaEvaBean.getStatus(), "0")) {
                                    mRefreshLayout.endRefreshing();
                                    if (mDataEntity != null) {
                                        LogUtils.logGGQ("下拉刷新："+mGoodsDetaEvaBean.getData().toString());
                                        // Back to page 0 so the next load-more asks for page 1
                                        // again.
                                        page = 0;
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mGoodsDetaEvaBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    mRefreshLayout.endRefreshing();
                                }
                            } else {
                                mRefreshLayout.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            mRefreshLayout.endRefreshing();

                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endRefreshing();
        }
    }

    /**
     * Bumps page first, then compares it with page_count of the latest response: with page_count
     * 3, successive calls fetch pages 1 and 2, then page 3 reaches the count, so loading ends, the
     * footer appears and false tells the layout nothing more is coming. Each later call bumps page
     * again and still lands past the count.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (NetworkUtils.isConnected()) {
            page++;
            if (page >= mGoodsDetaEvaBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                //已到最后一页
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(page);
            }
        } else {
            // Offline, page is left unchanged and the loading indicator stays up for three seconds
            // before the toast and endLoadingMore.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
        }
        // True keeps the layout in its loading-more state until a callback calls endLoadingMore.
        return true;
    }
    /**
     * Appends one more page to mDataEntity and refreshes the adapter. page was already bumped; a
     * failure steps it back, so the next load-more asks for the same page again.
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            // mPage is passed in rather than read from page, so the callback can tell whether page
            // moved on while the request was in flight.
            OkGo.<String>get("http://www.mall.example/mobile/mall?a=commentlist&id=" + goodsId + "&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                // Replaces mGoodsDetaEvaBean on success, so the next page_count
                                // check uses this response.
                                GoodsDetaEvaBean bean = JSON.parseObject(body, GoodsDetaEvaBean.class);
                                if (StringUtils.equals(bean.getStatus(), "0")) {
                                    mGoodsDetaEvaBean = bean;
                                    mRefreshLayout.endLoadingMore();
                                    if (mDataEntity != null) {
                                        // Appends rather than replaces, keeping earlier pages
                                        // above the new one.
                                        mDataEntity.addAll(mGoodsDetaEvaBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Steps back only if page still equals the requested page: if
                                    // page was 2 and this request for 2 fails, page returns to 1
                                    // and the next load-more asks for 2 again; if another call
                                    // already moved page on, it is left alone.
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
                            ToastUtils.showShort(R.string.http_error);
                            if (page == mPage) page--;
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // No request went out here, so page is stepped back without the equality check.
            page--;
            mRefreshLayout.endLoadingMore();
        }
    }

}
