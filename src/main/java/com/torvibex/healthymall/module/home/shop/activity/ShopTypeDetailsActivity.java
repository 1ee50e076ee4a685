/*
 * Shows the goods of one category, taken from the "id" intent extra, as a paged list with
 * pull-down refresh, pull-up loading, a back-to-top button and a status view for loading, empty,
 * error and offline states. initView reads the extras and sets up the refresh layout and list.
 * initEvent fires the first page-0 request, whose success builds the adapter and its footer.
 * Pull-down reloads page 0 into that same list. Pull-up advances the page counter and appends the
 * next page until the server's page count is reached, and then the footer is shown. These calls
 * share mDataEntity (the shown rows), mGoods (the latest parsed response) and page. A login check
 * on the stored user string guards the spec dialog and the cart.
 */
package com.torvibex.healthymall.module.home.shop.activity;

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
import android.widget.ImageView;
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
import com.torvibex.healthymall.module.home.shop.adapter.ShopTypeDetailsAdapter;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.home.shop.view.OnSpecCallBackListener;
import com.torvibex.healthymall.module.home.shop.view.ShopSpecDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The refresh layout calls back the two delegate methods below for pull-down and pull-up.
 */
public class ShopTypeDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;//头部

    /**
     * Its background is set to titleLeft in initTitle.
     */
    @BindView(R.id.title_std_tvl)
    TextView mTitleL;
    @BindView(R.id.title_std_search)
    TextView mTitleSearch;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;//左按钮

    @BindView(R.id.title_std_text_cart)
    ImageView mTextCart;

    @BindView(R.id.shop_type_details_multipleStatusView)
    MultipleStatusView mMultipleStatusView;//状态管理View
    @BindView(R.id.shop_type_details_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;//下拉刷新
    @BindView(R.id.shop_type_details_recyclerView)
    LRecyclerView mRecyclerView;//RecyclerView
    /**
     * Shown when the list moves down by more than the scroll threshold, and hidden when it moves
     * back up or when tapped.
     */
    @BindView(R.id.shop_type_details_topBtn)
    Button mTopBtn;//置顶按钮

    /**
     * Wraps mAdapter so a footer can be added. httpData creates a new one on each successful load.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;//适配器转换
    /**
     * Inflated once in initView and added to the wrapper on each successful load. It stays hidden
     * until loading more passes the last page.
     */
    private View footer;//footer

    private ShopTypeDetailsAdapter mAdapter;//RecycleView适配器
    /**
     * Rows given to mAdapter. Refresh and load-more change this list in place and then call
     * notifyDataSetChanged, so they only work after httpData has set it.
     */
    private List<Goods.DataEntity> mDataEntity;//对象数据数组
    /**
     * Last parsed response from any of the list requests. Load-more reads its page count, so that
     * count comes from whichever request finished last.
     */
    private Goods mGoods;//对象Bean

    private Bundle mBundle;//Bundle
    private SPUtils mSPUtils;//数据

    /**
     * Category id, sent as the cid parameter of every list request.
     */
    private String id;
    /**
     * Index of the last page asked for, where 0 is the first page. Load-more adds one before it
     * asks, and a failed load-more takes one back off.
     */
    private int page = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_type_details;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);//头部

        mTitleL.setBackground(titleLeft);
    }


    @Override
    public void initView() {
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");
        mSPUtils = MyApplication.getSP();

        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more view, so that pulling up reaches
        // onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);//线性排列


        // The content view is passed only so the layout params can be resolved; with attachToRoot
        // false the footer is not added there. It joins the list through addFooterView in
        // httpData.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
    }

    @Override
    public void initEvent() {
        httpData();//请求数据

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at 0, so any nonzero vertical delta counts as significant.
            private int mScrollThreshold;//用于记录需要滑动的距离

            //滑动中的回调
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With a threshold of 0, dy = 12 (list moving down) shows the button, dy = -5
                // hides it, and dy = 0 leaves it as it is.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        mTopBtn.setVisibility(View.VISIBLE);
                    } else {
                        mTopBtn.setVisibility(View.GONE);
                    }
                }

            }

            //用于自定义设置需要滑动的距离
            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });

        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden here because the scroll listener only hides it when it sees
                // an upward delta larger than the threshold.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });


        // Retry on the error or no-network view runs the full first load again.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }


    /**
     * 请求数据
     */
    private void httpData() {
        //开始刷新请求
        mMultipleStatusView.showLoading();

        //获取数据
        String urlAPI = "http://www.mall.example/mobile/mall?a=goodslist&page=0&cid=" + id;
        // The first load always asks for page 0. A status of "0" in the response means success.
        OkGo.<String>get(urlAPI)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String data = response.body();
                        LogUtils.logGGQ("分类详情："+data);
                        if (!StringUtils.isEmpty(data)) {
                            // When parsing succeeds but the status is not "0", the empty view is
                            // shown and no toast appears.
                            mGoods = JSON.parseObject(data,Goods.class);
                            if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                mDataEntity = mGoods.getData();
                                // A new adapter and wrapper are built on every success, so a retry
                                // replaces the whole list rather than appending to it.
                                mAdapter = new ShopTypeDetailsAdapter(ShopTypeDetailsActivity.this,mDataEntity);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);//创建RecycleView


                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                // Pull-down is handled by the BGARefreshLayout around the list, so
                                // the list's own pull-to-refresh is switched off.
                                mRecyclerView.setPullRefreshEnabled(false);//禁用下拉刷新
                                mLRecyclerViewAdapter.addFooterView(footer);
                                // The footer is added but hidden; loading more makes it visible
                                // once page reaches the page count.
                                footer.setVisibility(View.GONE);

                                //item点击事件
                                mAdapter.setOnItemClickLitener(new ShopTypeDetailsAdapter.OnItemClickLitener() {
                                    /**
                                     item点击事件
                                     */
                                    @Override
                                    public void onItemLLClick(View view, int position) {
                                        // This replaces the field that held the intent extras with
                                        // a fresh bundle for the details screen. The id is sent as
                                        // a string, for example 57 becomes "57", with goods_type
                                        // 0.
                                        mBundle = new Bundle();
                                        int goodsId = mDataEntity.get(position).getId();
                                        mBundle.putString("goods_id", "" + goodsId);
                                        mBundle.putInt("goods_type", 0);
                                        ActivityUtils.startActivity(ShopTypeDetailsActivity.this, GoodsDetailsActivity.class, mBundle);
                                    }

                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // An empty stored user string means nobody is logged in,
                                        // so the login screen opens instead of the dialog.
                                        String userInfo = MyApplication.getSP().getString("com.torvibex.healthymall.user");
                                        if (StringUtils.isEmpty(userInfo)) {
                                            ActivityUtils.startActivity(ShopTypeDetailsActivity.this, LoginActivity.class);
                                        } else {
                                            showSpecDialog("" + mDataEntity.get(position).getId(), "", mDataEntity.get(position).getPrice(), mDataEntity.get(position).getImage());
                                        }
                                    }
                                });
                                //item事件end
                            } else {
                                mMultipleStatusView.showEmpty();//空数据
                            }
                        } else {
                            // An empty body gives the error view. A failed request (onError) gives
                            // the no-network view instead.
                            mMultipleStatusView.showError();//数据解析错误
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showNoNetwork();//网络错误
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * 显示商品规格选择框
     */
    private void showSpecDialog(String id, String specIds, String price, String image) {
        // mSPUtils is set in initView. If it is null, nothing happens at all, not even the login
        // redirect.
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(ShopTypeDetailsActivity.this, LoginActivity.class);
            } else {
                ShopSpecDialog mShopSpecDialog = new ShopSpecDialog(this, 0, "1", id, specIds, price, image);
                // Only the cart callback does anything: it toasts success whatever type value it
                // gets. The pay callback is empty.
                mShopSpecDialog.setOnSpecCallBackListener(new OnSpecCallBackListener() {
                    @Override
                    public void onCallPay(String gid, String specIds, String specNamse, String num, String price, List<String> specIdList) {

                    }

                    @Override
                    public void onFlashCartNum(int type) {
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
     * 错误、无网络状态回调
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //开始刷新请求
            httpData();
        }
    };

    /*---------------------逻辑处理---------------------*/
    /**
     * 加入购物车
     *
     * @param goodsId 商品id
     */
    private void AddCart(int goodsId) {
        // The goods id is sent as a string in a JSON body, for example goodsId 12 becomes
        // {"gid":"12"}.
        Map<String, String> params = new HashMap<>();
        params.put("gid", "" + goodsId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=addcart")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String data = response.body();
                        LogUtils.logGGQ("加入购物车" + data.toString());
                        if (!StringUtils.isEmpty(data)) {
                            CommonBean mCommonBean = JSON.parseObject(data, CommonBean.class);
                            // Status "0" means the item was added. For any other status, the
                            // server's error text is toasted only if it is non-empty.
                            if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                ToastUtils.showShort("加入购物车成功！");
                            } else {
                                String error = mCommonBean.getError();
                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort("" + error);
                                }
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }



    /*---------------------双向刷新---------------------*/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        //向下刷新
        if (NetworkUtils.isConnected()) {
            // A refresh always goes back to page 0. Every path below calls endRefreshing, so the
            // header never stays spinning.
            String urlAPI = "http://www.mall.example/mobile/mall?a=goodslist&page=0&cid=" + id;
            OkGo.<String>get(urlAPI)
                    .tag(ShopTypeDetailsActivity.this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String data = response.body();
                            if (!StringUtils.isEmpty(data)) {
                                mGoods = JSON.parseObject(data, Goods.class);
                                if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                    mRefreshLayout.endRefreshing();//刷新完成
                                    // If the first load never succeeded, there is no list or
                                    // adapter yet, so the refresh only stops the spinner.
                                    if (mDataEntity!= null) {
                                        // page is reset so the next load-more asks for page 1
                                        // again.
                                        page = 0;//page标志 清零
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mGoods.getData());//刷新数据（添加数据）
                                        mAdapter.notifyDataSetChanged();//刷新RecyclerView数据
                                        footer.setVisibility(View.GONE);
                                    }
                                } else {
                                    String error = mGoods.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                    mRefreshLayout.endRefreshing();
                                }
                            }else {
                                mRefreshLayout.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            mRefreshLayout.endRefreshing();
                        }
                    });
        } else {
            // When there is no network, no request is made and the header is closed at once.
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        //上拉加载更多
        if (NetworkUtils.isConnected()) {
            //已到总页数则结束加载并显示footer
            page++;
            // Example with a page count of 3: pulls move page to 1 and then 2, and both are
            // fetched; the next pull makes page 3, which is >= 3, so the footer shows and false is
            // returned. page is not taken back here.
            if (page >= mGoods.getPage_count()) {
                mRefreshLayout.endLoadingMore();//上拉加载完毕
                footer.setVisibility(View.VISIBLE);//设置Footer可见
                return false;
            } else {
                httpRefreshData(page);
            }
        } else {
            // When there is no network, page has not been advanced, because the increment sits
            // only in the connected branch. Loading ends after a 3000 ms delay on the application
            // handler.
            MyApplication.getHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(R.string.http_error);
                            mRefreshLayout.endLoadingMore();
                        }
                    }, 3000);//延时3000毫秒
        }
        // Returning true tells the layout that loading is under way; httpRefreshData or the
        // delayed task later calls endLoadingMore.
        return true;
    }

    /**
     * 刷新加载更多
     *
     * @param mPage 加载的页数
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            // mPage is the page number put into the request, and it equals page at the time of the
            // call.
            String urlAPI = "http://www.mall.example/mobile/mall?a=goodslist&page="+mPage+"&cid=" + id;
            OkGo.<String>get(urlAPI)
                    .tag(ShopTypeDetailsActivity.this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String data = response.body();
                            if (!StringUtils.isEmpty(data)) {
                                mGoods = JSON.parseObject(data, Goods.class);
                                if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                    mRefreshLayout.endLoadingMore();//上拉加载完毕
                                    if(mDataEntity!=null) {
                                        // Appends the next page to the same list. A failed or
                                        // empty response steps page back.
                                        mDataEntity.addAll(mGoods.getData());//添加更多数据
                                        mAdapter.notifyDataSetChanged();//刷新数据
                                    }
                                } else {
                                    String error = mGoods.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                    // The counter is stepped back only if no later request has
                                    // moved it meanwhile. For example, if page 2 fails while page
                                    // is still 2, page goes back to 1, so the next pull asks for
                                    // page 2 again.
                                    if (page == mPage) page--;
                                    mRefreshLayout.endLoadingMore();
                                }
                            }else {
                                if (page == mPage) page--;
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            if (page == mPage) page--;
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // When there is no network, this undoes the increment the caller made just before.
            page--;
            mRefreshLayout.endLoadingMore();
        }
    }


    /*---------------------事件点击---------------------*/
    @OnClick({R.id.title_tvl_l, R.id.title_std_search, R.id.title_std_text_cart})
    public void onClick(View view) {
        // title_tvl_l is bound only through @OnClick and closes the screen. The cart icon goes
        // through the same login check as the spec dialog.
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.title_std_search:
                ActivityUtils.startActivity(ShopTypeDetailsActivity.this, SearchShopActivity.class);
                break;
            case R.id.title_std_text_cart:
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(ShopTypeDetailsActivity.this, LoginActivity.class);
                    } else {
                        ActivityUtils.startActivity(ShopTypeDetailsActivity.this, ShopCartExActivity.class);
                    }
                }
                break;
        }
    }
}
