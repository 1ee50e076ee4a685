/*
 * Shows the mall's goods list in a fragment with pull-to-refresh and paged load-more, and keeps a
 * cart badge in the toolbar. initGoodslist fetches the first page and builds the adapter, header
 * and footer. Pull-down refresh replaces that same list in place, and load-more appends further
 * pages. The shared page counter and the page count of the latest parsed Goods decide when loading
 * stops. The badge total is the sum of two server counts fetched one after the other on each
 * resume, and adding to cart raises it locally. Cart actions first read the stored user from
 * shared preferences, and with none they open the login screen instead.
 */
package com.torvibex.healthymall.module.home.shop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BasePadFragment;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityCartNumBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.SearchShopActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopTypeActivity;
import com.torvibex.healthymall.module.home.shop.adapter.ShopAdapter;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.module.home.shop.bean.ShopCartNumBean;
import com.torvibex.healthymall.module.home.shop.helper.DataEngine;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.home.shop.view.OnSpecCallBackListener;
import com.torvibex.healthymall.module.home.shop.view.ShopSpecDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyToastUtils;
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
 * Acts as the BGARefreshLayout delegate, so pull-down and load-more gestures call back into this
 * fragment.
 */
public class ShopFragment extends BasePadFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private SPUtils mSPUtils;
    private Bundle mBundle;
    /**
     * List handed to ShopAdapter. Refresh and load-more change this same instance, so
     * notifyDataSetChanged shows the change. Null until the first list request succeeds.
     */
    private List<Goods.DataEntity> mDataEntity;
    /**
     * Most recently parsed response, whether from the first load, a refresh or a load-more page.
     * Load-more reads its page count to decide when to stop.
     */
    private Goods mGoods;
    private ShopAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.shop_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.shop_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.shop_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.title_text_num)
    TextView mShopCartNum;
    @BindView(R.id.title_shop_cart_fl)
    FrameLayout mShopCartfl;
    @BindView(R.id.title_shop_cart_ll)
    LinearLayout mShopCartll;
    @BindView(R.id.title_shop_type_ll)
    LinearLayout mShopTypell;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.shop_fragment_butten)
    Button shop_fragment_butten;

    /**
     * Inflated in initRefresh and kept hidden. It is attached under the list on the first load and
     * shown only once load-more runs past the last page.
     */
    private View footer;
    /**
     * Retry on the status view reruns the whole first-page load, which rebuilds the adapter.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initGoodslist();
        }
    };
    /**
     * Last badge total shown. It is set from the two server counts and raised by one in addCart.
     * It is also passed on as the fallback when the mall count request yields nothing usable.
     */
    private int mCartNum = 0;
    /**
     * Index of the last page requested by load-more. Page 0 is the one fetched by the first load
     * and by refresh.
     */
    private int page = 0;
    /**
     * Query suffix carrying coordinates, appended to the community cart count request.
     */
    private String lnglat;
    private MyApplication appCtx;

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCtx = MyApplication.getContext();
        // Location is read once here, so later changes to the application's coordinates do not
        // reach this fragment's requests.
        lnglat = "&app_lng="
                + appCtx.getLongitude() + "&app_lat="
                + appCtx.getLatitude();
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        // The base call runs first. The footer is inflated here against the given container so
        // initGoodslist can attach it later.
        super.initRefresh(inflater, container);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder
                (mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        // Stays hidden until onBGARefreshLayoutBeginLoadingMore finds no pages left.
        footer.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        // mSPUtils is set here. The login checks in setCartNum, addCart, onClick and
        // showSpecDialog each do nothing while it is still null.
        mSPUtils = MyApplication.getSP();
        initGoodslist();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, and with that value any nonzero vertical delta counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Scrolling toward later items (dy > 0) shows the back-to-top button, and
                    // scrolling back hides it. A dy of 0 changes nothing.
                    if (dy > 0) {
                        //向上滑动
                        shop_fragment_butten.setVisibility(View.VISIBLE);
                    } else {
                        //向下滑动
                        shop_fragment_butten.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        shop_fragment_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation, then hides the button until the next forward
                // scroll shows it again.
                mRecyclerView.scrollToPosition(0);
                shop_fragment_butten.setVisibility(View.GONE);
            }
        });

        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // match start and end.
        StatService.onPageStart(mContext, "ShopFragment");
        // Recomputing the badge on every resume picks up cart changes made while the fragment was
        // not visible.
        setCartNum();
    }

    /**
     * A non-empty stored user starts the two-step server count. With no user, the badge is cleared
     * and hidden. Nothing happens while mSPUtils is null.
     */
    private void setCartNum() {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (!StringUtils.isEmpty(user)) {
                initCartNum();
            } else {
                mShopCartNum.setText("");
                mShopCartNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * First of two chained requests: reads the mall cart count and hands it to initComCartNum,
     * which adds the community count. An empty body, a status other than "0" or missing data
     * passes the current mCartNum instead. A parse failure is caught and logged, and the second
     * request is then not made. A network error here leaves the badge as it was.
     */
    private void initCartNum() {
        String url = "http://www.mall-server.example/mobile/mall?a=cartnum";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            LogUtils.logGGQ("购物车数量：" + body);
                            if (!StringUtils.isEmpty(body)) {
                                ShopCartNumBean mShopCartNumBean = JSON.parseObject(body, ShopCartNumBean.class);
                                if (StringUtils.equals(mShopCartNumBean.getStatus(), "0")) {
                                    ShopCartNumBean.DataEntity mNumData = mShopCartNumBean.getData();
                                    if (mNumData != null && !StringUtils.isEmpty(mNumData.toString())) {
                                        // Integer.parseInt throws on a non-numeric count. That
                                        // lands in the catch below and leaves the badge unchanged.
                                        int mShopCartNum = Integer.parseInt(mNumData.getCartnum());
                                        initComCartNum(mShopCartNum);
                                    } else {
                                        initComCartNum(mCartNum);
                                    }
                                } else {
                                    initComCartNum(mCartNum);
                                }
                            } else {
                                initComCartNum(mCartNum);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Second request of the chain: adds the community count to mShopNum. For example, 3 from the
     * mall and 2 here gives a badge of 5. When the community answer is unusable, the badge shows
     * mShopNum alone. An empty body or a network error shows a toast and keeps the old badge.
     */
    private void initComCartNum(int mShopNum) {
        String url = "http://community.mall-server.example/mobile/cart?a=cartnum" + lnglat;
        OkGo.<String>post(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区购物车数量body ：" + body);
                                CommunityCartNumBean mCommunityCartNumBean = JSON.parseObject(body, CommunityCartNumBean.class);
                                if (StringUtils.equals(mCommunityCartNumBean.getStatus(), "0")) {
                                    CommunityCartNumBean.DataEntity mNumData = mCommunityCartNumBean.getData();
                                    if (mNumData != null && !StringUtils.isEmpty(mNumData.toString())) {
                                        int mComyCartNum = Integer.parseInt(mNumData.getCartnum());
                                        mCartNum = mShopNum + mComyCartNum;
                                        setCartNum(mCartNum);
                                    } else {
                                        mCartNum = mShopNum;
                                        setCartNum(mCartNum);
                                    }
                                } else {
                                    mCartNum = mShopNum;
                                    setCartNum(mCartNum);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                            }
                        } else {
                            ToastUtils.showShort(UIUtils.getString(R.string.http_data_error));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "ShopFragment");
    }


    /**
     * Public trigger for the pull-down gesture, which leads to onBGARefreshLayoutBeginRefreshing.
     */
    public void beginRefreshing() {
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Public trigger for load-more, which leads to onBGARefreshLayoutBeginLoadingMore.
     */
    public void beginLoadingMore() {
        mRefreshLayout.beginLoadingMore();
    }

    /**
     * Loads page 0 and builds the whole list from it: a new adapter over the response list, the
     * wrapping LRecyclerViewAdapter, an advert header and the end-of-list footer. The status view
     * first shows loading. It then shows content, an error with the server's error text, empty, or
     * no network, depending on the outcome. It runs at setup and on retry, and each call replaces
     * the adapter.
     */
    private void initGoodslist() {
        mMultipleStatusView.showLoading();
        String url = "http://www.mall-server.example/mobile/mall?a=goodslist&page=0";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("商城列表body：" + body);
                            mGoods = JSON.parseObject(body, Goods.class);
                            if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity = mGoods.getData();
                                mAdapter = new ShopAdapter(mContext,
                                        mDataEntity);
                                mAdapter.setOnItemClickLitener(new ShopAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The detail screen receives goods_id as a string and
                                        // goods_type 0 as an int.
                                        mBundle = new Bundle();
                                        int goodsId = mDataEntity.get(position).getId();
                                        mBundle.putString("goods_id", goodsId + "");
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(mContext,
                                                GoodsDetailsActivity.class, mBundle);
                                    }

                                    @Override
                                    public void onItemClickCart(View view, int position) {
                                        LogUtils.logGGQ("商城：position" + position);
                                        LogUtils.logGGQ("商城：mDataEntity" + mDataEntity.size());
                                        // Opens the spec dialog for the tapped item with no
                                        // preselected specs. The position indexes the same list
                                        // the adapter shows.
                                        showSpecDialog(mDataEntity.get(position).getId() + "", "",
                                                mDataEntity.get(position).getPrice(), mDataEntity.get(position).getImage());
                                    }
                                });
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                // The header view is built by DataEngine from an advert list
                                // request.
                                mLRecyclerViewAdapter.addHeaderView(DataEngine.getCustomHeaderView(mContext,
                                        "http://www.mall-server.example/mobile/mall?a=advlist&cid=9"));

                                // The list's own refresh and load-more are turned off because
                                // BGARefreshLayout drives both gestures through this fragment's
                                // delegate methods.
                                mRecyclerView.setLoadMoreEnabled(false);
                                mRecyclerView.setPullRefreshEnabled(false);
                                // footer is null if initRefresh has not run, and then no footer is
                                // added.
                                if (footer != null) {
                                    mLRecyclerViewAdapter.addFooterView(footer);
                                }
                            } else {
                                mMultipleStatusView.showError();
                                String error = mGoods.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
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

    /**
     * Adds one goods id to the mall cart by sending a JSON body with gid, or opens login when no
     * user is stored. On status "0" it animates the cart icon and raises the badge locally without
     * refetching. Values over 99 display as "99+": 99 becomes 100 and shows "99+", while mCartNum
     * keeps the real count.
     */
    private void addCart(int id) {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(mContext, LoginActivity.class);
            } else {
                String url = "http://www.mall-server.example/mobile/mall?a=addcart";
                Map<String, String> params = new HashMap<>();
                params.put("gid", id + "");
                JSONObject jsonObject = new JSONObject(params);
                OkGo.<String>post(url).tag(this).upJson(jsonObject)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                LogUtils.logGGQ("加入购物车" + body.toString());
                                if (!StringUtils.isEmpty(body)) {
                                    CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                    if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                        mShopCartfl.startAnimation
                                                (AnimationUtils.loadAnimation(mContext,
                                                        R.anim.anim_cart));
                                        mCartNum = mCartNum + 1;
                                        if (mCartNum > 99) {
                                            mShopCartNum.setText("99+");
                                        } else {
                                            mShopCartNum.setText(mCartNum + "");
                                        }
                                        mShopCartNum.setVisibility(View.VISIBLE);
                                        MyToastUtils.showSingleToast("加入购物车成功！");
                                    } else {
                                        String error = mCommonBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            MyToastUtils.showSingleToast(error + "");
                                        }
                                    }
                                } else {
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
    }

    /**
     * Toolbar clicks: search and category open directly. The cart needs a stored user and
     * otherwise opens login, and the cart tap does nothing while mSPUtils is null.
     */
    @OnClick({R.id.title_textShopSearch, R.id.title_shop_cart_ll, R.id.title_shop_type_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_textShopSearch://搜索
                ActivityUtils.startActivity(mContext, SearchShopActivity.class);
                break;
            case R.id.title_shop_cart_ll://购物车
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    } else {
                        ActivityUtils.startActivity(mContext, ShopCartExActivity.class);
                    }
                }
                break;
            case R.id.title_shop_type_ll://分类
                ActivityUtils.startActivity(mContext, ShopTypeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Pull-down refresh fetches page 0 again. Only once the first load has created mDataEntity
     * does it clear and refill that same list and reset page to 0. Every branch, including no
     * network and errors, ends the refreshing state. mGoods is replaced, which updates the page
     * count that load-more compares against.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            String url = "http://www.mall-server.example/mobile/mall?a=goodslist&page=0";
            OkGo.<String>get(url)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                mGoods = JSON.parseObject(body, Goods.class);
                                if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                    mRefreshLayout.endRefreshing();
                                    if (mDataEntity != null) {
                                        LogUtils.logGGQ("下拉刷新：" + mGoods.getData().toString());
                                        page = 0;
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mGoods.getData());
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
     * Fetches page mPage and appends its items to the shared list. On any failure (no network,
     * empty body, non-"0" status, network error), page rolls back to mPage - 1. For example, a
     * failed page 2 sets page to 1, and the next gesture asks for page 2 again. Every path ends
     * the loading-more state.
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            String url = "http://www.mall-server.example/mobile/mall?a=goodslist&page=" + mPage;
            OkGo.<String>get(url)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                mGoods = JSON.parseObject(body, Goods.class);
                                if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                    mRefreshLayout.endLoadingMore();
                                    if (mDataEntity != null) {
                                        // mGoods now holds this page's response, so its page count
                                        // is what the next load-more checks.
                                        mDataEntity.addAll(mGoods.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    page = mPage - 1;
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                page = mPage - 1;
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            page = mPage - 1;
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            page = mPage - 1;
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * With network, page is raised first and compared with the last response's page count. For a
     * count of 3, pages 1 and 2 are fetched, and the attempt that reaches 3 shows the footer and
     * returns false without a request. Returning true keeps the layout loading until
     * httpRefreshData calls endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            page = page + 1;
            // On the end branch, page stays raised, so every later attempt also finds it at or
            // above the count.
            if (page >= mGoods.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(page);
                return true;
            }
        } else {
            // Without network, page is left unchanged. The toast and endLoadingMore run after a
            // 3000 ms delay on the application's handler, so the loading indicator stays up for
            // that time.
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
     * Writes a given total straight to the badge. A value of 0 hides it, and any other value,
     * including negatives or values above 99, shows as plain digits.
     */
    public void setCartNum(int mNum) {
        if (mNum == 0) {
            mShopCartNum.setText("");
            mShopCartNum.setVisibility(View.GONE);
        } else {
            mShopCartNum.setText("" + mNum);
            mShopCartNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens ShopSpecDialog for one item after the same login check as the other cart actions.
     * onCallPay is left empty. onFlashCartNum toasts, animates the cart icon and refetches both
     * server counts through setCartNum() rather than adding locally.
     */
    private void showSpecDialog(String id, String specIds, String price,
                                String image) {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(mContext, LoginActivity.class);
            } else {
                ShopSpecDialog mShopSpecDialog = new ShopSpecDialog(mContext, 0, "1", id, specIds,
                        price, image);
                mShopSpecDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        LogUtils.logGGQ("ShopSpecDialog onDismiss");
                    }
                });
                mShopSpecDialog.setOnSpecCallBackListener(new OnSpecCallBackListener() {
                    @Override
                    public void onCallPay(String gid, String specIds, String specNamse, String num, String price, List<String> specIdList) {
                    }

                    @Override
                    public void onFlashCartNum(int type) {
                        ToastUtils.showShort("加入购物车成功！");
                        mShopCartfl.startAnimation(AnimationUtils.loadAnimation(mContext,
                                R.anim.anim_cart));
                        setCartNum();
                    }
                });
                // A tap outside closes the dialog, and the dismiss listener above only logs.
                mShopSpecDialog.setCanceledOnTouchOutside(true);
                mShopSpecDialog.setType(1);
                mShopSpecDialog.show();
            }
        }
    }
}
