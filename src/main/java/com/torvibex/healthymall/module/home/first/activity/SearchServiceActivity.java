/*
 * Service search screen. Each non-empty change to the search text sends a GET for matching
 * services. MultipleStatusView shows the loading, content, empty, error or no-network state, and
 * results fill a RecyclerView. Tapping a result opens ServiceNewDetailsActivity with that item's
 * goods id. mAdapter and mDataEntity are replaced by each accepted response and are read by the
 * item click and the clear-on-empty path. The title's cancel text closes the screen, and a
 * back-to-top button appears while the user scrolls down.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.annotation.SuppressLint;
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
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.adapter.SearchServiceAdapter;
import com.torvibex.healthymall.module.home.first.bean.ServiceCommendBean;
import com.torvibex.healthymall.module.home.first.newservice.ServiceNewDetailsActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 服务搜索
 */
public class SearchServiceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
      @BindView(R.id.title_search_shop)
    SearchView mSearchView;
    @BindView(R.id.title_search_shop_cancle)
    TextView mTextCancle;
    @BindDrawable(R.drawable.icon_search)
    Drawable searchView;
    @BindDrawable(R.drawable.icon_new_search_close)
    Drawable searchClose;
    @BindView(R.id.search_service_btn_top)
    Button mBtnTop;
    @BindView(R.id.search_service_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.search_service_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both stay null until the first response with status "0", which is why the empty-text branch
     * checks both.
     */
    private SearchServiceAdapter mAdapter;
    private List<ServiceCommendBean.DataEntity> mDataEntity;

    @Override
    public int setLayout() {
        return R.layout.activity_search_service;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        //设置Item默认动画，加也行，不加也行
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //必须设置，否则无数据显示
        mRecyclerView.setLayoutManager(layoutManager);

        // Swaps the SearchView's own close icon for searchClose. The cast relies on that internal
        // id being an ImageView.
        ImageView closeViewIcon = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        closeViewIcon.setImageDrawable(searchClose);
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setFocusable(true);
        // Expanding the field and taking focus at once lets the user type without first tapping
        // the search icon.
        mSearchView.setIconified(false);
        mSearchView.requestFocusFromTouch();
        mSearchView.setQueryHint("请输入搜索内容");
        if (mSearchView != null) {
            @SuppressLint("RestrictedApi")
            SearchView.SearchAutoComplete object = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        }
    }

    @Override
    public void initEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stays 0 unless setScrollThreshold is called, so any vertical move of 1 pixel or more
            // counts.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // For example, dy = 12 shows the button, dy = -3 hides it, and dy = 0 leaves
                    // it unchanged.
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
        });
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays visible after the jump until a later upward scroll hides it.
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false keeps the SearchView's default submit handling. The search
                // itself is driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every non-empty change sends a new request, so typing "abc" sends three. Only
                // the response for the current text replaces the adapter.
                if (!TextUtils.isEmpty(newText)) {
                    LogUtils.logGGQ("111:" + newText);
                    httpData(newText);
                } else {
                    // Clearing the text shows the content view and empties the current list in
                    // place, then notifies the adapter so the results disappear.
                    LogUtils.logGGQ("取消:");
                    mMultipleStatusView.showContent();
                    if (mAdapter != null && mDataEntity != null) {
                        mDataEntity.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // false lets the SearchView carry on with its default handling of the text change.
                return false;
            }
        });
    }

    private void httpData(final String newText) {
        // Each request shows the loading view first. If its response is later dropped as stale,
        // the view stays loading until the current text's own response arrives.
        mMultipleStatusView.showLoading();
        // Uri.encode percent-escapes the query, so "a b" is sent as "a%20b". tag(this) labels the
        // request with this activity so it can be cancelled by tag.
        OkGo.<String>get("http://mall.example/mobile/goods?a=service&name="
                + Uri.encode(newText)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Drops stale responses. If the user types "ab" then "abc", the reply for "ab"
                // arriving afterwards is ignored because the query is now "abc".
                if (!newText.equals(mSearchView.getQuery().toString())) {
                    return;
                }
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    LogUtils.logGGQ("服务索索：body" + body);
                    mMultipleStatusView.showContent();
                    ServiceCommendBean mServiceCommendBean = JSON.parseObject(body, ServiceCommendBean.class);
                    // Only status "0" is treated as results; any other status shows the empty
                    // view.
                    if (StringUtils.equals(mServiceCommendBean.getStatus(), "0")) {
                        mDataEntity = mServiceCommendBean.getData();
                        // A fresh adapter is built for each accepted response, and mDataEntity is
                        // replaced with it. The item click and the clear branch therefore always
                        // act on the newest list.
                        mAdapter = new SearchServiceAdapter(SearchServiceActivity.this, mDataEntity);
                        mAdapter.setOnItemClickLitener(new SearchServiceAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Bundle mBundle = new Bundle();
                                // position indexes mDataEntity as it is at click time, which is
                                // the list this adapter was built with.
                                mBundle.putString("id",mDataEntity.get(position).getGoods_id());
                                ActivityUtils.startActivity(SearchServiceActivity.this,ServiceNewDetailsActivity.class,mBundle);
                            }
                        });
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    // An empty body is shown as an error rather than as no results.
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Uses the same staleness check, so a failed request for old text does not replace
                // the current state.
                if (!newText.equals(mSearchView.getQuery().toString())) {
                    return;
                }
                mMultipleStatusView.showNoNetwork();
            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.title_search_shop_cancle)
    public void onClick() {
        finish();
    }
}
