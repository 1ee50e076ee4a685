/*
 * Shows a paged list of goods from the mall's homegoodslist query for the category id and type
 * passed in the launching Intent, with a sort picker, pull-to-refresh, load-more and a back-to-top
 * button. initTitle reads the extras, initView sets up the refresh layout, list and sort popup,
 * and initEvent issues the first request through initData, which builds the adapter around the
 * list it receives. Later sort, refresh and load-more requests reuse that list, clearing or
 * appending to it. They all share the page counter, sort_type and the last parsed response.
 * Tapping add-to-cart opens a spec dialog when a stored user is found, otherwise the login screen.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.BitmapDrawable;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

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
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.adapter.FirstGoodListAdapter;
import com.torvibex.healthymall.module.home.first.bean.FirstGoodListBean;
import com.torvibex.healthymall.module.home.first.shop.adapter.SortAdapter;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.view.OnSpecCallBackListener;
import com.torvibex.healthymall.module.home.shop.view.ShopSpecDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the BGARefreshLayout delegate so pull-down refresh and load-more gestures call back
 * into this activity.
 */
public class FirstGoodListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.fgl_lRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.fgl_btn_top)
    Button mTopBtn;
    @BindView(R.id.fgl_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.firstgoodlist_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.firstgoodlist_text_sort)
    TextView mTextSort;
    @BindDrawable(R.drawable.icon_sort_down)
    Drawable mIconDown;
    @BindDrawable(R.drawable.icon_sort_top)
    Drawable mIconTop;
    private FirstGoodListAdapter mAdapter;
    //选择排序PopupWindow
    private PopupWindow mPopupMenu;
    private LinearLayoutManager layoutManagerSore;
    private RecyclerView popuRecycleView;
    private List<SortBean> sortList;
    private SortAdapter sortAdapter;
    /**
     * Zero-based index of the last page requested; sort and refresh reset it to 0, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 0;
    private Bundle mBundle;
    /**
     * Holds the last parsed response of any request; load-more reads its page count to decide
     * whether another page exists.
     */
    private FirstGoodListBean mFirstGoodListBean;
    /**
     * Backing list of mAdapter, assigned in initData from the response; sort and refresh clear and
     * refill this same instance, and load-more appends to it, so the adapter sees the changes.
     */
    private List<FirstGoodListBean.DataEntity> mDataEntity;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * End-of-list footer, attached to the list in initData and made visible only when load-more
     * finds no further page.
     */
    private View footer;
    private String API_URL;
    private String type;
    private String id;
    private SPUtils mSPUtils;
    /**
     * Sort id sent as sort_type on every request; it starts as "0" and is replaced by the id of
     * the sort option picked.
     */
    private String sort_type;

    @Override
    public int setLayout() {
        return R.layout.activity_first_good_list;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        // The name extra becomes the title, while id and type are stored because every request URL
        // is built from them.
        mBundle = getIntent().getExtras();
        String name = mBundle.getString("name");
        id = mBundle.getString("id");
        type = mBundle.getString("type");
        mTitleTvc.setText(name);
        mSPUtils = MyApplication.getSP();
        //默认排序
        sort_type = "0";
    }

    @Override
    public void initView() {
        mRefreshLayout.setDelegate(this);
        // The true argument enables loading more, which is what makes the layout call
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        // The content view is passed only so the footer's layout params resolve; attachToRoot is
        // false, so nothing is added here and initData attaches the footer to the list.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
        LinearLayout footerLL = footer.findViewById(R.id.main_food);
        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
        //排序 PopupWindow
        initPopMenu();
    }

    @Override
    public void initEvent() {
        // Starts the first page load; the scroll and retry listeners below are attached while it
        // is in flight.
        initData();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll counts only when the absolute dy exceeds mScrollThreshold, which stays
                // at its default 0 here, so any movement counts: scrolling down (dy > 0) shows the
                // top button and scrolling up hides it.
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
                // Jumps straight to the first item and hides the button; the next downward scroll
                // shows it again.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });
        // Retry reruns initData, which rebuilds the adapter from a fresh page 0 response.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Called from the status view's retry action after an empty, error or no-network
            // state.
            initData();
        }
    };

    /**
     * Builds the sort popup once; it is full-screen, and tapping its dimmed area (popwin_ll)
     * closes it.
     */
    private void initPopMenu() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_sort, null);
        popuRecycleView = popView.findViewById(R.id.popwin_recycleView);
        mPopupMenu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupMenu.setOutsideTouchable(true);
        // Setting a background drawable is what lets the outside-touch and focus settings dismiss
        // the popup on older platform versions.
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
        mPopupMenu.setFocusable(true);
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On any dismiss the arrow goes back to the down icon; setBounds is needed because
                // setCompoundDrawables draws with the drawable's current bounds, not its intrinsic
                // size.
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });
        //点黑色处消失
        popView.findViewById(R.id.popwin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });
        // Four fixed options with ids "0" to "3"; the id is sent as sort_type and the label is
        // copied into mTextSort when picked.
        sortList = new ArrayList<>();
        SortBean mSortBean0 = new SortBean("0", "默认排序");
        SortBean mSortBean1 = new SortBean("1", "销量降序");
        SortBean mSortBean2 = new SortBean("2", "价格由高到低");
        SortBean mSortBean3 = new SortBean("3", "价格由低到高");
        sortList.add(mSortBean0);
        sortList.add(mSortBean1);
        sortList.add(mSortBean2);
        sortList.add(mSortBean3);
        // This layout manager and the adapter are attached to popuRecycleView only when the sort
        // text is tapped, in onClick.
        layoutManagerSore = new LinearLayoutManager(this);
        layoutManagerSore.setOrientation(LinearLayoutManager.VERTICAL);

        popuRecycleView.setHasFixedSize(true);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
        sortAdapter = new SortAdapter(this, sortList);
        sortAdapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                mTextSort.setText(name);
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
                // Reloads from page 0 using the picked option's id.
                httpSetSort(name, id);
            }
        });
    }

    /**
     * Stores the chosen id in sort_type so later refresh and load-more requests keep the same
     * order, then fetches page 0 and replaces the list contents in place. It relies on mAdapter
     * and mDataEntity having been set by initData. The name is only logged.
     */
    private void httpSetSort(String name, String sId) {
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("排序name：" + name);
        API_URL = "http://mall.example/mobile/mall?a=homegoodslist&id=" + id + "&type=" + type;
        sort_type = sId;
        OkGo.<String>get(API_URL + "&sort_type=" + sort_type + "&page_size=10&page=" + 0).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("排序列表body ：" + body);
                        mFirstGoodListBean = JSON.parseObject(body, FirstGoodListBean.class);
                        // Status "0" means success; any other status or an empty body shows the
                        // empty view, a parse exception shows the error view, and a failed request
                        // shows the no-network view.
                        if (StringUtils.equals(mFirstGoodListBean.getStatus(), "0")) {
                            List<FirstGoodListBean.DataEntity> mData = mFirstGoodListBean.getData();
                            if ((mData != null) && (!StringUtils.isEmpty(mData.toString()))) {
                                mMultipleStatusView.showContent();
                                // Resetting page and hiding the footer lets load-more start again
                                // from page 1 under the new order.
                                page = 0;
                                footer.setVisibility(View.GONE);
                                // Clearing and refilling the same list, rather than reassigning
                                // it, keeps the adapter's list reference valid.
                                mDataEntity.clear();
                                mDataEntity.addAll(mData);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception:排序列表");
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
     * Used for the first load and for retry. On success it creates a new adapter over the response
     * list and wraps it in an LRecyclerViewAdapter so a footer can be added. Each call replaces
     * the previous adapter.
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        API_URL = "http://mall.example/mobile/mall?a=homegoodslist&id=" + id + "&type=" + type;
        OkGo.<String>get(API_URL + "&sort_type=" + sort_type + "&page_size=10&page=" + 0).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("精品列表body ：" + body);
                        mFirstGoodListBean = JSON.parseObject(body, FirstGoodListBean.class);
                        if (StringUtils.equals(mFirstGoodListBean.getStatus(), "0")) {
                            // mDataEntity becomes the response's own list, which the new adapter
                            // then holds and later requests modify.
                            mDataEntity = mFirstGoodListBean.getData();
                            if ((mDataEntity != null) && (!StringUtils.isEmpty(mDataEntity.toString()))) {
                                mMultipleStatusView.showContent();
                                mAdapter = new FirstGoodListAdapter(FirstGoodListActivity.this, mDataEntity);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // LRecyclerView's own pull refresh is turned off because the
                                // surrounding BGARefreshLayout handles refresh.
                                mRecyclerView.setPullRefreshEnabled(false);
                                mAdapter.setOnItemClickLitener(new FirstGoodListAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(String id) {
                                        // A new Bundle replaces mBundle, which by now only serves
                                        // as scratch space for this navigation; goods_type 0 goes
                                        // to the details screen with the item's id.
                                        mBundle = new Bundle();
                                        mBundle.putString("goods_id", id);
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(FirstGoodListActivity.this, GoodsDetailsActivity.class, mBundle);
                                    }

                                    @Override
                                    public void onItemAddCartClick(int pos) {
                                        // pos indexes mDataEntity, so it must match the adapter's
                                        // position in that list; specIds is passed empty.
                                        showSpecDialog("" + mDataEntity.get(pos).getId(), "", mDataEntity.get(pos).getPrice(), mDataEntity.get(pos).getImage());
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
     * 开启规格选择弹窗
     */
    private void showSpecDialog(String id, String specIds, String price, String image) {
        // Nothing happens when mSPUtils is null; an empty stored user string sends the user to
        // login instead of the dialog.
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(FirstGoodListActivity.this, LoginActivity.class);
            } else {
                // Passes the item's id, specIds, price and image through to the spec dialog.
                ShopSpecDialog mShopSpecDialog = new ShopSpecDialog(FirstGoodListActivity.this, 0, "1", id, specIds, price, image);
                mShopSpecDialog.setOnSpecCallBackListener(new OnSpecCallBackListener() {
                    @Override
                    public void onCallPay(String gid, String specIds, String specNamse, String num, String price, List<String> specIdList) {
                    }

                    @Override
                    public void onFlashCartNum(int type) {
                        // Only toasts success; the type argument is not used.
                        ToastUtils.showShort("加入购物车成功！");
                    }
                });
                mShopSpecDialog.setCanceledOnTouchOutside(true);
                mShopSpecDialog.setType(1);
                mShopSpecDialog.show();
            }
        }
    }

    /**
     * Refreshes page 0 with the current sort_type and refills the list in place. Offline, it ends
     * refreshing at once; online, every success, empty, bad-status, exception and error path calls
     * endRefreshing, so the indicator does not stay spinning.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            API_URL = "http://mall.example/mobile/mall?a=homegoodslist&id=" + id + "&type=" + type;
            OkGo.<String>get(API_URL + "&sort_type=" + sort_type + "&page_size=10&page=" + 0).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        try {
                            LogUtils.logGGQ("刷新精品列表body ：" + body);
                            mFirstGoodListBean = JSON.parseObject(body, FirstGoodListBean.class);
                            if (StringUtils.equals(mFirstGoodListBean.getStatus(), "0")) {
                                List<FirstGoodListBean.DataEntity> mData = mFirstGoodListBean.getData();
                                // The indicator is stopped before the list is updated; an empty
                                // page leaves the old items shown.
                                mRefreshLayout.endRefreshing();
                                if ((mData != null) && (!StringUtils.isEmpty(mData.toString()))) {
                                    page = 0;
                                    footer.setVisibility(View.GONE);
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
                    mRefreshLayout.endRefreshing();
                }
            });
        } else {
            mRefreshLayout.endRefreshing();
        }
    }

    /**
     * Returns false when no further page exists, which tells the layout there is nothing more to
     * load, and true when a request starts or the offline toast is pending. Example: with
     * page_count 3 after page 0, two calls request pages 1 and 2; the third makes page 3, which is
     * not below 3, so the footer shows and false is returned.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            page++;
            if (page >= mFirstGoodListBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(page);
                return true;
            }
        } else {
            // Offline, the toast and the end of loading are posted to the app handler 3000 ms
            // later instead of running at once.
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
     * Appends page mPage to the list. On a bad status, empty body, exception or error it lowers
     * page only while page still equals mPage, so a refresh or sort that reset page meanwhile is
     * not undone. Example: page 2 fails, page drops to 1, and the next load-more asks for page 2
     * again.
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多：" + mPage);
            API_URL = "http://mall.example/mobile/mall?a=homegoodslist&id=" + id + "&type=" + type;
            OkGo.<String>get(API_URL + "&sort_type=" + sort_type + "&page_size=10&page=" + mPage).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        try {
                            LogUtils.logGGQ("更多列表body ：" + body);
                            mFirstGoodListBean = JSON.parseObject(body, FirstGoodListBean.class);
                            if (StringUtils.equals(mFirstGoodListBean.getStatus(), "0")) {
                                List<FirstGoodListBean.DataEntity> mData = mFirstGoodListBean.getData();
                                // Loading is ended before the items are appended; an empty page
                                // keeps the counter advanced.
                                mRefreshLayout.endLoadingMore();
                                if ((mData != null) && (!StringUtils.isEmpty(mData.toString()))) {
                                    mDataEntity.addAll(mData);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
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
            page--;
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * The back view finishes the activity. The sort text attaches the popup's layout manager and
     * adapter, switches the arrow to the up icon and shows the popup 2 px below the sort text;
     * dismissing it restores the down icon.
     */
    @OnClick({R.id.title_tvl_l, R.id.firstgoodlist_text_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.firstgoodlist_text_sort:
                popuRecycleView.setLayoutManager(layoutManagerSore);
                popuRecycleView.setAdapter(sortAdapter);
                mIconTop.setBounds(0, 0, mIconTop.getMinimumWidth(), mIconTop.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconTop, null);
                mPopupMenu.showAsDropDown(mTextSort, 0, 2);
                break;
        }
    }
}
