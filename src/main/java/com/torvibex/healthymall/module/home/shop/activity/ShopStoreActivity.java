/*
 * Shows one store's goods in a two-column grid, with the store's name, logo, banner and follow
 * state in the toolbar. initEvent copies store_id from the launch extras, then httpStoreData
 * requests page 0. Its success handler creates the adapter over mDataEntity, and later
 * pull-refresh and load-more responses clear or append into that same list. mGoods is replaced by
 * every non-empty goods-list response; it supplies page_count for paging and the shop uid for
 * unfollowing. Item taps open either a spec dialog (logged-in users only) or the goods detail
 * screen, and the follow icon chooses between follow and unfollow from isFollowed.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.adapter.ShopStoreAdapter;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.home.shop.view.OnSpecCallBackListener;
import com.torvibex.healthymall.module.home.shop.view.ShopSpecDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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
 * 类描述：店铺详情
 */
public class ShopStoreActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.title_tvl)
    TextView mTitlel;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvc)
    TextView mTitlec;
    /**
     * Follow icon: its image switches between the followed and not-followed drawables to mirror
     * isFollowed, and clicks on it go to followStore or unfollowStore.
     */
    @BindView(R.id.title_text_shop_guan)
    ImageView title_text_shop_guan;
    @BindView(R.id.title_text_shop_name)
    TextView title_text_shop_name;

    @BindView(R.id.shop_store_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.shop_store_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.shop_store_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.shop_store_topBtn)
    Button mTopBtn;

    /**
     * Inflated in initView, but added to the list only after the first successful load, because
     * the wrapping adapter does not exist before then. It stays hidden until load-more runs past
     * the last page.
     */
    private View footer;

    /**
     * Zero-based index of the last goods page requested. Load-more increments it before
     * requesting, a failed request for that same page steps it back, and pull-refresh resets it to
     * 0.
     */
    private int page = 0;
    /**
     * Set from is_fav on the first load ("0" means not followed), then changed only after a follow
     * or unfollow request reports status "0". The icon click uses it to choose the opposite
     * request.
     */
    private boolean isFollowed = false;

    private SPUtils mSPUtils;
    /**
     * First holds the launch extras, then is replaced with a fresh bundle on each goods tap.
     * initData has already copied store_id and st_pics out of it by then.
     */
    private Bundle mBundle;
    private String store_id;
    /**
     * Read from the extras. The logo shown in the header comes from the response's own st_pics.
     */
    private String st_pics;
    private Goods mGoods;
    /**
     * List from the first successful load, handed to the adapter. Refresh and load-more change
     * this list in place and call notifyDataSetChanged instead of building a new adapter, so it
     * stays null until a load succeeds.
     */
    private List<Goods.DataEntity> mDataEntity;

    @BindView(R.id.title_text_shop_store_cart)
    TextView textCart;

    @BindView(R.id.shop_toolbar)
    Toolbar mToolbar;
    /**
     * Created only in the first-load success handler. Code that calls notifyDataSetChanged on it
     * is guarded by mDataEntity != null, which becomes non-null in that same handler.
     */
    private ShopStoreAdapter mAdapter;
    /**
     * Wraps mAdapter so that the footer view can be attached below the goods grid.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.title_rciv_shop_logo)
    RoundCornerImageView mTitle_rciv_shop_logo;
    @BindView(R.id.title_shop_store_ll)
    LinearLayout mTitleShopStorell;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_store;
    }

    /**
     * Applies the shared toolbar setup, then gives the left title view its back-arrow drawable,
     * which ButterKnife has already bound to titleLeft.
     */
    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitlel.setBackground(titleLeft);
    }

    /**
     * Shows the loading state until the first response swaps it for content, empty, error or
     * no-network. Registering this activity as the BGARefreshLayout delegate routes
     * pull-to-refresh and load-more to the two onBGARefreshLayout methods. The true argument to
     * BGANormalRefreshViewHolder turns on its load-more view.
     */
    @Override
    public void initView() {
        mMultipleStatusView.showLoading();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Passes the content view only so the layout parameters resolve. attachToRoot is false, so
        // the footer is not added to the screen here.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
    }

    /**
     * Requires launch extras: without them getExtras returns null and the getString calls throw.
     * store_id goes verbatim into every goods-list request and into both follow requests.
     */
    public void initData() {
        mSPUtils = MyApplication.getSP();
        mBundle = getIntent().getExtras();
        store_id = mBundle.getString("store_id");
        st_pics = mBundle.getString("st_pics");
        mTitlec.setText("店铺");
    }

    @Override
    public void initEvent() {
        // Must run before httpStoreData, because the request URL is built from store_id.
        initData();
        httpStoreData();
        // Shows the back-to-top button while the user scrolls toward later items (dy > 0) and
        // hides it on upward scrolls. mScrollThreshold starts at 0, so any nonzero dy counts: dy =
        // 12 shows the button, dy = -5 hides it, and dy = 0 leaves it as it is.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        // Jumps straight to the first item without animating, and hides the button because the
        // list is back at the top.
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });
        // Retry on the error or no-network view repeats the whole initial load, which also
        // rebuilds the adapter.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
        title_text_shop_guan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFollowed)
                    followStore();
                else
                    unfollowStore();
            }
        });
    }

    /**
     * Initial load of page 0. With a non-empty body whose status is "0", it fills the header and
     * builds the list. Any other status shows the empty view plus the server's error text, an
     * empty body shows the error view, and a transport failure shows the no-network view. Each
     * success rebuilds the adapter, so a retry replaces the previous one.
     */
    private void httpStoreData() {
        OkGo.<String>get("http://www.mall-api.example/mobile/mall?a=goodslist&page=0&sid=" + store_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("店铺：" + body);
                        if (!StringUtils.isEmpty(body)) {
                            // The whole response is kept in mGoods, because load-more later reads
                            // page_count from it and unfollowStore reads the shop uid from it.
                            mGoods = JSON.parseObject(body, Goods.class);
                            if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity = mGoods.getData();
                                title_text_shop_name.setText(mGoods.getStore_name());
                                // An is_fav of "0" means the store is not followed, and any other
                                // value counts as followed. The icon and isFollowed are set
                                // together so that the next click sends the right request.
                                if (mGoods.getIs_fav().equals("0")) {
                                    title_text_shop_guan.setImageResource(R.drawable.shop_wei_guan);
                                    isFollowed = false;
                                } else {
                                    title_text_shop_guan.setImageResource(R.drawable.shop_yi_guan);
                                    isFollowed = true;

                                }
                                // The store header is revealed only once real data has arrived.
                                mTitleShopStorell.setVisibility(View.VISIBLE);
                                String url = mGoods.getSt_pics();
                                if (!StringUtils.isEmpty(url)) {
                                    ImageLoader.getInstance().displayImage(MyApplication.getContext(), url, mTitle_rciv_shop_logo);
                                }
                                String st_image = mGoods.getSt_image();
                                if (!StringUtils.isEmpty(st_image)) {
                                    // Glide decodes the banner as a Bitmap into a SimpleTarget so
                                    // it can be wrapped in a Drawable and set as the toolbar
                                    // background, rather than shown in an ImageView.
                                    Glide.with(ShopStoreActivity.this)
                                            .load(st_image)
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    Drawable drawable = new BitmapDrawable(resource);
                                                    //setBackground(Drawable)只能在api>=16的设备上运行
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        mToolbar.setBackground(drawable);
                                                    }
                                                }
                                            });
                                }
                                mAdapter = new ShopStoreAdapter(ShopStoreActivity.this, mDataEntity);
                                // onItemClick handles the add-to-cart tap, and onItemLLClick
                                // handles a tap on the item body. The position indexes mDataEntity
                                // directly.
                                mAdapter.setOnItemClickLitener(new ShopStoreAdapter.OnItemClickLitener() {

                                    @Override
                                    public void onItemClick(View view, int position) {
                                        LogUtils.logGGQ("点击了：" + mDataEntity.get(position).getName());
                                        final String user = MyApplication.getSP().getString("com.torvibex.healthymall.user");
                                        if (StringUtils.isEmpty(user)) {
                                            //如果User为空，说明没有登录
                                            ActivityUtils.startActivity(ShopStoreActivity.this, LoginActivity.class);
                                        } else {
                                            // The numeric goods id becomes a string by
                                            // concatenation, for example 42 becomes "42". specIds
                                            // is passed as an empty string.
                                            showSpecDialog(mDataEntity.get(position).getId() + "", "",
                                                    mDataEntity.get(position).getPrice(), mDataEntity.get(position).getImage());
                                        }
                                    }

                                    @Override
                                    public void onItemLLClick(View view, int position) {
                                        // A fresh bundle carries only goods_id and goods_type 0 to
                                        // the detail screen.
                                        mBundle = new Bundle();
                                        int goodsId = mDataEntity.get(position).getId();
                                        mBundle.putString("goods_id", goodsId + "");
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(ShopStoreActivity.this, GoodsDetailsActivity.class, mBundle);
                                    }
                                });
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                // The list's own load-more and pull-refresh are turned off so that
                                // the outer BGARefreshLayout alone drives both through the
                                // delegate methods.
                                mRecyclerView.setLoadMoreEnabled(false);
                                mRecyclerView.setPullRefreshEnabled(false);
                                // The footer is added hidden. onBGARefreshLayoutBeginLoadingMore
                                // shows it once the page count is exhausted.
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                            } else {
                                mMultipleStatusView.showEmpty();
                                String error = mGoods.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                            }
                        } else {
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

    /**
     * Posts the goods id as a JSON object with a string value: id 42 becomes {"gid":"42"}. Only a
     * toast reports the result, and no cart count or list state changes.
     */
    private void AddCart(int id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("gid", id + "");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall-api.example/mobile/mall?a=addcart")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("加入购物车" + body.toString());
                        if (!StringUtils.isEmpty(body)) {
                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                            if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                ToastUtils.showShort("加入购物车成功!");
                            } else {
                                String error = mCommonBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error + "");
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


    /**
     * Pull-to-refresh reloads page 0 and replaces the list contents in place, resetting page.
     * Every branch ends the refresh so the spinner never stays open. If the first load never
     * succeeded, mDataEntity is null, so only mGoods is updated and the grid is left alone.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall-api.example/mobile/mall?a=goodslist&page=0&sid=" + store_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                mGoods = JSON.parseObject(body, Goods.class);
                                if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                    mRefreshLayout.endRefreshing();
                                    // Resetting page here lets load-more restart from page 1 after
                                    // a refresh, even if several pages had been appended before.
                                    if (mDataEntity != null) {
                                        page = 0;
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mGoods.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    String error = mGoods.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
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
     * Returning true tells BGARefreshLayout a load is in progress and endLoadingMore will come
     * later; false ends it now. With page_count 3: page 0 becomes 1, which is below 3, so page 1
     * is requested and the method returns true. Page 2 becomes 3, which is not below 3, so loading
     * ends, the footer appears and it returns false.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isHasNext = false;
        if (NetworkUtils.isConnected()) {
            page++;
            // Needs mGoods from an earlier response, so load-more relies on at least one
            // goods-list call having returned a non-empty body.
            if (page >= mGoods.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
            } else {
                isHasNext = true;
                httpRefreshData(page);
            }
        } else {
            // When offline, page is not advanced. The toast and endLoadingMore are delayed 3000
            // ms, and true is returned so the layout keeps its loading view until then.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
            isHasNext = true;
        }
        return isHasNext;
    }

    /**
     * Appends page mPage to the list. On any failure, page is stepped back only if it still equals
     * mPage, so a request that already moved page forward is not undone. Example: page 1 is
     * advanced to 2, the request fails, page returns to 1, and the next load-more asks for page 2
     * again.
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://www.mall-api.example/mobile/mall?a=goodslist&page=" + mPage + "&sid=" + store_id)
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
                                        // Appends rather than replaces, so the grid keeps the
                                        // earlier pages. The response's page_count also replaces
                                        // the one load-more compares against.
                                        mDataEntity.addAll(mGoods.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    String error = mGoods.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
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
            // This branch runs right after the increment in onBGARefreshLayoutBeginLoadingMore, so
            // stepping back without the mPage check restores the previous value.
            page--;
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * ButterKnife routes the back and cart views here. The cart opens only for a stored user. If
     * mSPUtils is still null because initData has not run, a cart tap does nothing.
     */
    @OnClick({R.id.title_tvl_l, R.id.title_text_shop_store_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回键
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.title_text_shop_store_cart:
                if (mSPUtils != null) {
                    final String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        //如果User为空，说明没有登录
                        ActivityUtils.startActivity(this, LoginActivity.class);
                    } else {
                        ActivityUtils.startActivity(this, ShopCartExActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Kept as a single final instance so that every retry on the status view repeats the same
     * initial load.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            httpStoreData();
        }
    };

    /**
     * Shows a blocking dialog, then posts {"id": store_id, "type": "store"}. Every outcome
     * dismisses the dialog, but isFollowed and the icon change only when the parsed status is "0".
     * The body is parsed as User only to read its status and error fields.
     */
    public void followStore() {
        UIUtils.showCompressDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", store_id);
        params.put("type", "store");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall-api.example/mobile/mall?a=addfavorites")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("关注：" + body);
                        if (!StringUtils.isEmpty(body)) {
                            User mUser = JSON.parseObject(body, User.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                isFollowed = true;
                                title_text_shop_guan.setImageResource(R.drawable.shop_yi_guan);
                            } else {
                                UIUtils.dismissCompressDialog();
                                String error = mUser.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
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

    /**
     * Same flow as followStore, but the body carries the store id and the shop uid taken from
     * mGoods. It therefore needs a goods-list response to have been parsed first, and it clears
     * isFollowed only on status "0".
     */
    public void unfollowStore() {
        UIUtils.showCompressDialog(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", store_id);
        params.put("uid", mGoods.getShop_uid());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall-api.example/mobile/mall?a=delmyfavorites")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("取消关注：" + body);
                        if (!StringUtils.isEmpty(body)) {
                            User mUser = JSON.parseObject(body, User.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                isFollowed = false;
                                title_text_shop_guan.setImageResource(R.drawable.shop_wei_guan);
                            } else {
                                UIUtils.dismissCompressDialog();
                                String error = mUser.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }
                            }
                        } else {
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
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

    /**
     * Checks the stored user again, because this can be reached from more than one place. If
     * mSPUtils is null nothing opens, and a user that is not logged in is sent to the login screen
     * instead of the dialog.
     */
    private void showSpecDialog(String id, String specIds, String price, String image) {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                //如果User为空，说明没有登录
                ActivityUtils.startActivity(ShopStoreActivity.this, LoginActivity.class);
            } else {
                // 创建对话框
                ShopSpecDialog mShopSpecDialog = new ShopSpecDialog(this, 0, "1", id, specIds,
                        price, image);
                // Only the cart-count callback gives feedback here, as a success toast. onCallPay
                // leaves the screen unchanged.
                mShopSpecDialog.setOnSpecCallBackListener(new OnSpecCallBackListener() {
                    @Override
                    public void onCallPay(String gid, String specIds, String specNamse, String num,
                                          String price, List<String> specIdList) {

                    }

                    @Override
                    public void onFlashCartNum(int type) {
                        ToastUtils.showShort("加入购物车成功！");
                    }
                });
                // Touching outside the dialog dismisses it. setType is called before show so the
                // dialog is configured before it appears.
                mShopSpecDialog.setCanceledOnTouchOutside(true);
                mShopSpecDialog.setType(1);
                mShopSpecDialog.show();
            }
        }
    }
}
