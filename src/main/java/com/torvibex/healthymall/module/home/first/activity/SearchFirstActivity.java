/*
 * Runs a product search screen. The query passed in the 'name' extra is placed in the SearchView
 * and searched at once, and each later non-empty edit sends a fresh request for matching goods.
 * mSearchSeq is bumped by every request and by clearing the query. Each response compares it with
 * the value it captured, so only the newest request may update the status view or list. A
 * successful response replaces the adapter; item taps open goods details, and cart taps either
 * open login or post an add-to-cart request.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.adapter.SearchShopAdapter;
import com.torvibex.healthymall.module.home.shop.bean.Goods;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述：搜索 商品
 */

public class SearchFirstActivity extends BaseActivity {

    @BindView(R.id.title_search_shop_cancle)
    TextView mTextCancle;
    @BindView(R.id.title_search_shop)
    SearchView mSearchView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_first_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.search_first_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_first_btn_top)
    Button mBtnTop;

    @BindDrawable(R.drawable.icon_new_search_close)
    Drawable searchClose;
    @BindDrawable(R.drawable.icon_search)
    Drawable searchView;

    private String name;
    private Bundle mBundle;
    private SearchShopAdapter mAdapter;
    /**
     * The same list the current adapter holds; clearing it and notifying empties the visible list
     * without creating a new adapter.
     */
    private List<Goods.DataEntity> mDataEntity;
    private SPUtils mSPUtils;
    /**
     * Incremented per request and whenever the query is cleared; a response whose captured value
     * differs is stale and ignored.
     */
    private int mSearchSeq;

    @Override
    public int setLayout() {
        return R.layout.activity_search_first;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        mBundle = getIntent().getExtras();
        // Requires extras with a 'name' string; it serves as the initial query and as the page
        // name for statistics.
        name = mBundle.getString("name");
        //初始化recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());//默认动画
        mRecyclerView.setLayoutManager(layoutManager);

        // Replaces the close icon by looking up SearchView's internal close button id from the
        // support library.
        ImageView closeViewIcon = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        closeViewIcon.setImageDrawable(searchClose);
        mSearchView.setIconifiedByDefault(true);//是否以缩小形式智能显示在SearchView中，默认为true
        mSearchView.setFocusable(true);//是否可以获取焦点
        // setIconified(false) expands the view immediately despite the iconified default above, so
        // the field is open on entry.
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();//请求焦点
        mSearchView.setQueryHint("请输入搜索内容");//没有查询字符串时显示的提示文本
        if (mSearchView != null) {
            SearchView.SearchAutoComplete mSearchAutoComplete = (SearchView.SearchAutoComplete)mSearchView
                    .findViewById(R.id.search_src_text);
        }
    }

    @Override
    public void initEvent() {
        // The listener is attached only after setQuery, so setting the initial text fires no
        // callback; the first load comes from the explicit httpData call.
        mSearchView.setQuery(name, true);
        httpData(name);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; searching is
                // driven by text changes instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every non-empty edit starts a new request, and only the response to the latest
                // one replaces the adapter.
                if (!TextUtils.isEmpty(newText)) {
                    LogUtils.logGGQ("111:"+newText);
                    httpData(newText);
                }else {
                    LogUtils.logGGQ("取消:");
                    // Clearing the text bumps the counter, so an in-flight response for the
                    // previous text is discarded and cannot refill the list.
                    mSearchSeq++;
                    mMultipleStatusView.showContent();
                    if (mAdapter != null && mDataEntity != null){
                        mDataEntity.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        //滑动越过一定的边界，是否显示TopBtn
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With mScrollThreshold at its default 0, any nonzero vertical move counts.
                // Scrolling down (dy > 0) shows the button, scrolling up hides it, and dy of 0
                // leaves it unchanged.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        mBtnTop.setVisibility(View.VISIBLE);
                    } else {
                        mBtnTop.setVisibility(View.GONE);
                    }
                }
            }
            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list is refreshed once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        //回到顶部，监听
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation, then hides the button until the next
                // downward scroll.
                mRecyclerView.scrollToPosition(0);
                mBtnTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Start and end are reported with the same name, so the statistics service can pair them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Baidu统计
        StatService.onPageStart(SearchFirstActivity.this, name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Baidu统计
        StatService.onPageEnd(SearchFirstActivity.this, name);
    }

    /**
     * 获取网络数据 方法
     *
     * @param newText
     */
    private void httpData(String newText) {
        // Example: a request captures seq 3. If the user types again, the new request sets the
        // counter to 4, so when reply 3 arrives its check fails and it is dropped.
        final int seq = ++mSearchSeq;
        mMultipleStatusView.showLoading();
        // Uri.encode percent-encodes the text, so spaces or '&' in a query cannot break the
        // parameter list.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=goodslist&name=" + Uri.encode(newText))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (seq != mSearchSeq) {
                            return;
                        }
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            // Content is shown as soon as a body arrives, before the status is
                            // checked; a non-zero status then switches to the empty view.
                            mMultipleStatusView.showContent();
                            Goods mGoods = JSON.parseObject(body, Goods.class);
                            if (StringUtils.equals(mGoods.getStatus(), "0")) {
                                mDataEntity = mGoods.getData();
                                // A new adapter is built for each response. mDataEntity is
                                // assigned first, so the click handlers, which read that field,
                                // index the list this adapter shows.
                                mAdapter = new SearchShopAdapter(SearchFirstActivity.this, mDataEntity);
                                mAdapter.setOnItemClickLitener(new SearchShopAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        Bundle mBundle = new Bundle();
                                        int goodsId = mDataEntity.get(position).getId();
                                        mBundle.putString("goods_id", "" + goodsId);
                                        ActivityUtils.startActivity(SearchFirstActivity.this,
                                                GoodsDetailsActivity.class, mBundle);
                                    }
                                    @Override
                                    public void onItemCartClick(View view, int position) {
                                        //添加到购物车
                                        if (mSPUtils != null){
                                            // A stored user string marks a logged-in session;
                                            // without it the tap opens login instead of adding to
                                            // the cart.
                                            String user = mSPUtils.getString("com.torvibex.healthymall.user");
                                            if (StringUtils.isEmpty(user)) {
                                                ActivityUtils.startActivity(SearchFirstActivity.this , LoginActivity.class);
                                            } else {
                                                addCart(mDataEntity.get(position).getId());
                                            }
                                        }
                                    }
                                });
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            // An empty body shows the error view here, unlike the empty view used
                            // for a rejected status.
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Stale failures are ignored too, so an old timeout cannot cover newer
                        // results.
                        if (seq != mSearchSeq) {
                            return;
                        }
                        mMultipleStatusView.showNoNetwork();
                    }
                });

    }

    /**
     * 购物车 加入购物车
     *
     * @param id
     */
    private void addCart(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", "" + id);
        // The id is sent as a string inside a JSON body, e.g. id 42 becomes {"gid":"42"}.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=addcart")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("加入购物车" + body.toString());
                        if (!StringUtils.isEmpty(body)) {
                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                            // Only status "0" counts as success; otherwise the server's error text
                            // is toasted if present.
                            if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                ToastUtils.showShort("加入购物车成功!");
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
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * The cancel text closes the whole screen rather than just clearing the query.
     */
    @OnClick(R.id.title_search_shop_cancle)
    public void onClick() {
        finish();
    }

}
