/*
 * Shows the user's followed stores as a paged list, fetched ten at a time from the favourites
 * endpoint, and lets the user select stores and unfollow them in one request. addHttpComm builds
 * the list and its adapter on first show, on retry and each time the fragment becomes visible.
 * Pull-to-refresh (xiaHttpcomm) reloads page 0 into the same list, and load-more (shangHttpComm)
 * appends the page held in pager. shopGuanBean holds the most recently parsed response, so its
 * page count decides when load-more stops. openAni and closeAni switch the adapter between normal
 * and selection modes, and the cancel button posts the selected fids to commQuxiao, which reloads
 * the list on success.
 */
package com.torvibex.healthymall.module.home.mine.attention.fragment;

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
import com.torvibex.healthymall.module.home.mine.attention.MyAttentionActivity;
import com.torvibex.healthymall.module.home.mine.attention.adapter.ShopGuanAdapter;
import com.torvibex.healthymall.module.home.mine.attention.bean.ShopGuanBean;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the BGARefreshLayout delegate so the refresh layout calls back here for
 * pull-to-refresh and load-more.
 */
public class ShopAttentionFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.fragment_shop_mulview)
    MultipleStatusView fragmentShopMulview;
    @BindView(R.id.attention_commodity_recycle)
    LRecyclerView attentionCommodityRecycle;
    @BindView(R.id.attention_shop_fragmentbgar)
    BGARefreshLayout attentionShopFragmentbgar;//刷新控件
    @BindView(R.id.attention_shop_button)
    Button attentionShopButton;//取消按钮
    @BindView(R.id.allindent_listview_butten)
    Button allindent_listview_butten;

    private ShopGuanBean shopGuanBean;//请求数据的Bean
    private ShopGuanAdapter shopGuanAdapter;
    /**
     * The same list object ShopGuanAdapter is built on; refresh and load-more change it in place
     * and then notify the adapter. It stays null until the first successful load.
     */
    private List<ShopGuanBean.DataBean> dataBean;//关注的店铺的list
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Rebuilt from scratch on every cancel tap from the items whose isboolean flag is set.
     */
    private List<String> fidList = new ArrayList<>();//所选的id集合
    /**
     * Inflated in initRefresh; the first successful load adds it as a list footer, and it is shown
     * only once load-more passes the last page.
     */
    private View footer;
    private int pagercount;

    @Override
    public int setLayout() {
        return R.layout.fragment_attention_shop;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {
        //初始化加载
        fragmentShopMulview.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attentionCommodityRecycle.setLayoutManager(layoutManager);
        attentionCommodityRecycle.setHasFixedSize(true);
        attentionCommodityRecycle.setItemAnimator(new DefaultItemAnimator());
        addHttpComm();
    }

    @Override
    public void initEvent() {
        //取消按钮
        attentionShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so ids from an earlier tap don't carry over into this request.
                fidList.clear();
                //集合
                for (int i = 0; i < dataBean.size(); i++) {
                    LogUtils.logGGQ("集合" + dataBean.get(i).isboolean());
                }
                // Each item's isboolean flag marks it as selected; the fids of those items are
                // turned into strings and collected.
                for (int i = 0; i < dataBean.size(); i++) {
                    if (dataBean.get(i).isboolean()) {//是否被选择
                        String fid = "" + dataBean.get(i).getFid();
                        fidList.add(fid);
                    }
                }
                if (fidList.size() == 0) {
                    ToastUtils.showShort("请先选择");
                } else {
                    // All selected fids go out in one request, joined into a single string by
                    // MyUtils.listToString.
                    String fid = MyUtils.listToString(fidList);
                    commQuxiao(fid);
                }
            }
        });
        attentionCommodityRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the field's default of 0, any nonzero vertical movement passes this check.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {//向下滚动(显示置顶按钮)
                        allindent_listview_butten.setVisibility(View.VISIBLE);
                    } else {//向上滚动(隐藏置顶按钮)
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
                // Jumps to the top without animation and hides the button until the next downward
                // scroll.
                attentionCommodityRecycle.scrollToPosition(0);
                allindent_listview_butten.setVisibility(View.GONE);
            }
        });
        fragmentShopMulview.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        attentionShopFragmentbgar.setDelegate(this);
        // The true flag turns on the refresh layout's load-more footer, which is what drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        attentionShopFragmentbgar.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Index of the last page requested. Refresh resets it to 0, load-more advances it, and failed
     * loads step it back.
     */
    private int pager = 0;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        xiaHttpcomm();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Before any successful load there is no page count, so load-more ends at once and reports
        // that nothing is loading.
        if (shopGuanBean == null) {
            attentionShopFragmentbgar.endLoadingMore();
            return false;
        }
        // Example: with page_count 3, successive load-mores request pages 1 and 2; the next one
        // moves pager to 3, which is not below 3, so loading stops and the end-of-list footer
        // appears. Returning true tells the layout a load is running until endLoadingMore is
        // called.
        pager++;
        if (pager >= shopGuanBean.getPage_count()) {
            attentionShopFragmentbgar.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            return false;
        }
        shangHttpComm(pager);
        return true;
    }

    /**
     * 网络请求
     */
    public void addHttpComm() {
        // Always asks for page 0 with ten items.
        OkGo.<String>get("https://www.mall.example/mobile/mall?a=myfavoriteslist&type=store&page=0&page_size=10").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("sssss" + body);
                if (!StringUtils.isEmpty(body)) {
                    // The content view is shown as soon as a body arrives, before the status check
                    // may replace it with the empty view.
                    fragmentShopMulview.showContent();
                    shopGuanBean = JSON.parseObject(body, ShopGuanBean.class);
                    pagercount = shopGuanBean.getPage_count();
                    if (StringUtils.equals(shopGuanBean.getStatus(), "0")) {
                        dataBean = shopGuanBean.getData();
                        // A new adapter and wrapper are built on each successful call, so dataBean
                        // is rebound to the new page and the previous list is replaced.
                        shopGuanAdapter = new ShopGuanAdapter(mContext, dataBean);
                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shopGuanAdapter);
                        attentionCommodityRecycle.setAdapter(mLRecyclerViewAdapter);
                        mLRecyclerViewAdapter.addFooterView(footer);
                        // The footer stays hidden until load-more reaches the last page.
                        footer.setVisibility(View.GONE);
                        // Pull gestures are handled by the surrounding BGARefreshLayout, so
                        // LRecyclerView's own pull-refresh is turned off.
                        attentionCommodityRecycle.setPullRefreshEnabled(false);
                        shopGuanAdapter.setOnItemClickListener(new ShopGuanAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Bundle mBundle = new Bundle();
                                // The store id is passed as a string; the store screen receives
                                // id, name and picture under these keys.
                                mBundle.putString("store_id",""+dataBean.get(position).getStore_id());
                                mBundle.putString("store_name",dataBean.get(position).getStore_name());
                                mBundle.putString("st_pics",dataBean.get(position).getSt_pics());
                                ActivityUtils.startActivity(mContext, ShopStoreActivity.class,mBundle);
                            }
                        });
                    } else {
                        fragmentShopMulview.showEmpty();
                    }
                } else {
                    fragmentShopMulview.showError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any request failure shows the no-network state, whose retry button runs
                // onRetryClickListener.
                fragmentShopMulview.showNoNetwork();
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void xiaHttpcomm() {
        // Reset before the request so the next load-more starts again from page 1.
        pager = 0;
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("https://www.mall.example/mobile/mall?a=myfavoriteslist&type=store&page=" + pager + "&page_size=10").tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        shopGuanBean = JSON.parseObject(body, ShopGuanBean.class);
                        if (StringUtils.equals(shopGuanBean.getStatus(), "0")) {
                            attentionShopFragmentbgar.endRefreshing();
                            fragmentShopMulview.showContent();
                            // The list is refilled in place only when it already exists; if the
                            // first load never succeeded, a refresh only updates the status views.
                            if (dataBean != null) {
                                dataBean.clear();
                                dataBean.addAll(shopGuanBean.getData());
                                shopGuanAdapter.notifyDataSetChanged();
                                footer.setVisibility(View.GONE);
                            }
                        } else {
                            attentionShopFragmentbgar.endRefreshing();
                            fragmentShopMulview.showEmpty();
                        }
                    } else {
                        attentionShopFragmentbgar.endRefreshing();
                        fragmentShopMulview.showEmpty();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort(R.string.http_error);
                    attentionShopFragmentbgar.endRefreshing();
                }
            });
        } else {
            ToastUtils.showShort(R.string.http_error);
            attentionShopFragmentbgar.endRefreshing();
            fragmentShopMulview.showNoNetwork();
        }
    }

    /**
     * Loads page mPage and appends its items. Every path ends the load-more state, and every
     * failure path calls rollBackPager so the same page is asked for again next time.
     */
    private void shangHttpComm(int mPage) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("https://www.mall.example/mobile/mall?a=myfavoriteslist&type=store&page=" + mPage + "&page_size=10").tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        shopGuanBean = JSON.parseObject(body, ShopGuanBean.class);
                        if (StringUtils.equals(shopGuanBean.getStatus(), "0")) {
                            attentionShopFragmentbgar.endLoadingMore();
                            if (dataBean != null) {
                                dataBean.addAll(shopGuanBean.getData());
                                shopGuanAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rollBackPager(mPage);
                            attentionShopFragmentbgar.endLoadingMore();
                        }
                    } else {
                        rollBackPager(mPage);
                        attentionShopFragmentbgar.endLoadingMore();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    rollBackPager(mPage);
                    ToastUtils.showShort(R.string.http_error);
                    attentionShopFragmentbgar.endLoadingMore();
                }
            });
        } else {
            rollBackPager(mPage);
            ToastUtils.showShort(R.string.http_error);
            attentionShopFragmentbgar.endLoadingMore();
            fragmentShopMulview.showNoNetwork();
        }
    }

    /**
     * Steps pager back only if nothing has moved it since mPage was requested. Example: page 2
     * fails while pager is still 2, so pager becomes 1 and the next load-more asks for page 2
     * again; if a pull refresh had reset pager to 0 in the meantime, it stays 0.
     */
    private void rollBackPager(int mPage) {
        if (pager == mPage) {
            pager--;
        }
    }

    /**
     * 开启动画
     */
    public void openAni() {
        // Does nothing until the first load has created the adapter. The cancel button is shown
        // together with setNormalMode(false), and closeAni pairs setNormalMode(true) with hiding it.
        if (shopGuanAdapter != null) {
            // The whole list is redrawn so every row switches to selection mode.
            shopGuanAdapter.setNormalMode(false);
            shopGuanAdapter.notifyDataSetChanged();
            attentionShopButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭动画
     */
    public void closeAni() {
        if (shopGuanAdapter != null) {
            // Clears the adapter's selection before returning to normal mode, then redraws every
            // row.
            shopGuanAdapter.clearSelection();
            shopGuanAdapter.setNormalMode(true);
            shopGuanAdapter.notifyDataSetChanged();
            attentionShopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the cancel button; the adapter's mode and selection stay as they are.
     */
    public void closeAniGon() {
        if (shopGuanAdapter != null) {
            attentionShopButton.setVisibility(View.GONE);
        }
    }

    /**
     * 点击取消
     */
    private void commQuxiao(String fid) {
        //请求网络
        UIUtils.showCompressDialog(mContext);
        // The request body is a JSON object with one fid key that holds the joined ids.
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://www.mall.example/mobile/mall?a=delallmyfavorites")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("取消关注：" + body);
                        if (!StringUtils.isEmpty(body)) {
                            User mUser = JSON.parseObject(body, User.class);
                            // Status "0" means success: the list reloads from page 0 and the host
                            // activity updates its text. The cast holds only while the fragment
                            // sits in a MyAttentionActivity.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                shopGuanAdapter.clearSelection();
                                attentionShopButton.setVisibility(View.GONE);
                                xiaHttpcomm();
                                MyAttentionActivity myAttentionActivity = (MyAttentionActivity) getActivity();
                                myAttentionActivity.updateText();
                            } else {
                                // On any other status the server's error text is shown, but only
                                // if it is present.
                                UIUtils.dismissCompressDialog();
                                String error = mUser.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                            }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status view is null until the views are bound, so hints that arrive earlier are
        // skipped. After that, the list reloads each time the fragment becomes visible.
        if (getUserVisibleHint() && fragmentShopMulview != null) {
            addHttpComm();
        }
    }

    /**
     * Retrying from the error or no-network view repeats the first load.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addHttpComm();
        }
    };
}
