/*
 * Shows a three-column grid of community service categories requested for the device's longitude
 * and latitude, with an advertisement header, pull-down refresh and a back-to-top button.
 * initTitle reads the screen title from the intent extras and caches the application object;
 * initData and the refresh handler both read the location from that object. initData drives
 * MultipleStatusView through its loading, content, empty, error and no-network states, and on
 * success builds the adapter chain. Refresh repeats the same query and refills mDataEntity in
 * place. Tapping an item opens CommunityTypeActivity with that item's id and name.
 */
package com.torvibex.healthymall.module.home.first.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.torvibex.healthymall.module.home.first.community.adapter.CommunityNewAdapter;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityOneClassBean;
import com.torvibex.healthymall.module.home.shop.helper.DataEngine;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommunityNewActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
  @BindView(R.id.comyNew_multipleStatusView)
  MultipleStatusView mMultipleStatusView;
  @BindView(R.id.title_tvl)
  TextView mTitleTvl;
  @BindView(R.id.title_tvc)
  TextView mTitleTvc;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.comyNew_recyclerView)
  LRecyclerView mRecyclerView;
  @BindView(R.id.comyNew_bGARefreshLayout)
  BGARefreshLayout mRefreshLayout;
  @BindView(R.id.comyNew_butten)
  Button mTopBtn;
  @BindDrawable(R.drawable.icon_new_black)
  Drawable titleLeft;

  /**
   * Stays null until the first successful load, and is rebuilt on every later successful load or
   * retry.
   */
  private CommunityNewAdapter mAdapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter;

  private Bundle mBundle;
  private MyApplication appCtx;

  /**
   * Shared between initData, which assigns it, and the refresh handler, which refills it in place.
   */
  private List<CommunityOneClassBean.DataEntity> mDataEntity;

  @Override
  public int setLayout() {
    return R.layout.activity_community_new;
  }

  @Override
  public void initTitle() {
    initToolBar(mToolbar);
    mTitleTvl.setBackground(titleLeft);
    // The caller must start this screen with extras that hold a "name" entry, which becomes the
    // centered title.
    mBundle = getIntent().getExtras();
    String name = mBundle.getString("name");
    mTitleTvc.setText(name);

    // Both request builders read longitude and latitude from appCtx, so it must be set before
    // initData or a refresh runs.
    appCtx = MyApplication.getContext();
  }

  @Override
  public void initView() {
    //BGARefreshLayout初始设置
    mRefreshLayout.setDelegate(this);
    //正常模式刷新控件的实现类
    BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
    // Pull-down refresh is handled by this outer BGARefreshLayout, which calls back into
    // onBGARefreshLayoutBeginRefreshing.
    mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    //初始化recyclerView
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public void initEvent() {
    // The first load starts before the scroll, top-button and retry listeners are attached.
    initData();

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Starts at 0, and only setScrollThreshold changes it. So dy 12 shows the button, dy -3
      // hides it, and dy 0 leaves it as it is.
      int mScrollThreshold;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
        if (isSignificantDelta) {
          // A positive dy means the list moved toward later items, which is when the jump-to-top
          // button is offered.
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
      public void onClick(View view) {
        mRecyclerView.scrollToPosition(0);
        // The button is hidden directly because the scroll listener hides it only on a negative
        // dy, and this jump is not a drag upward.
        mTopBtn.setVisibility(View.GONE);
      }
    });
    mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
  }

  /**
   * A retry repeats the whole initial load, including the loading state and the rebuild of the
   * adapter and header.
   */
  private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      initData();
    }
  };

  private void initData() {
    mMultipleStatusView.showLoading();
    LogUtils.logGGQ("URL:http://api.community.example/mobile/serviceClass?a=oneclass&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude());
    // tag(this) marks the request with this activity so that OkGo can cancel it by that tag.
    OkGo.<String>get("http://api.community.example/mobile/serviceClass?a=oneclass&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude()).tag(this).execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          String body = response.body();
          if (!StringUtils.isEmpty(body)) {
            LogUtils.logGGQ("社区便利列表body ："+body);
            // A body that fails to parse throws, and the catch block shows the error view.
            CommunityOneClassBean mCommunityOneClassBean = JSON.parseObject(body,
                CommunityOneClassBean.class);
            // Only status "0" counts as success. Any other status shows the error view, and an
            // empty body shows the empty view.
            if (StringUtils.equals(mCommunityOneClassBean.getStatus(), "0")) {
              mDataEntity = mCommunityOneClassBean.getData();
              // A null or empty list shows the error view instead of an empty content view.
              if (mDataEntity == null || mDataEntity.isEmpty()) {
                mMultipleStatusView.showError();
              } else {
                mMultipleStatusView.showContent();
                mAdapter = new CommunityNewAdapter(CommunityNewActivity.this, mDataEntity);
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                // The list adapter is wrapped in LRecyclerViewAdapter, which lets a header view
                // sit above the grid items.
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);

                mLRecyclerViewAdapter.addHeaderView(DataEngine.getFirstHeaderView(CommunityNewActivity.this,
                    "http://api.community.example/mobile/advertisement?a=advlist&cid=3"));
                // LRecyclerView's own pull refresh and load-more are turned off because the outer
                // BGARefreshLayout handles refreshing.
                mRecyclerView.setLoadMoreEnabled(false);
                mRecyclerView.setPullRefreshEnabled(false);
                mAdapter.setOnItemClickLitener(new CommunityNewAdapter.OnItemClickLitener() {
                  @Override
                  public void onItemClick(String id, String name) {
                    // This reuses the mBundle field, which from here on holds the extras for the
                    // next screen instead of this screen's intent extras.
                    mBundle = new Bundle();
                    mBundle.putString("id", id);
                    mBundle.putString("name", name);
                    ActivityUtils.startActivity(CommunityNewActivity.this,
                        CommunityTypeActivity.class, mBundle);
                  }
                });
              }
            } else {
              mMultipleStatusView.showError();
            }
          } else {
            mMultipleStatusView.showEmpty();
          }
        } catch (Exception e) {
          LogUtils.logGGQ("Exception:社区便利列表body");
          mMultipleStatusView.showError();
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        // A failed request, as opposed to a bad reply, shows the no-network view, which offers
        // retry through onRetryClickListener.
        mMultipleStatusView.showNoNetwork();
      }
    });
  }

  @OnClick(R.id.title_tvl_l)
  public void onClick() {
    finish();
  }

  /**
   * 刷新列表数据
   */
  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    // Without a connection, no request is made. A toast is shown and the refresh indicator is
    // stopped at once.
    if (NetworkUtils.isConnected()) {
      OkGo.<String>get("http://api.community.example/mobile/serviceClass?a=oneclass&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude()).tag(this).execute(new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
          try {
            String body = response.body();
            if (!StringUtils.isEmpty(body)) {
              CommunityOneClassBean mCommunityOneClassBean = JSON.parseObject(body,
                  CommunityOneClassBean.class);
              if (StringUtils.equals(mCommunityOneClassBean.getStatus(), "0")) {
                List<CommunityOneClassBean.DataEntity> mRefDataEntity = mCommunityOneClassBean.getData();
                // Only a null list ends refreshing without touching the data. An empty list prints
                // as "[]", so it reaches the else branch and clears the shown list.
                if (mRefDataEntity == null || StringUtils.isEmpty(mRefDataEntity.toString())) {
                  mRefreshLayout.endRefreshing();
                } else {
                  // Every branch, including errors and exceptions, ends refreshing, so the
                  // indicator never stays spinning.
                  mRefreshLayout.endRefreshing();
                  // If the first load never succeeded, mDataEntity and mAdapter are still null, so
                  // the refreshed data is dropped and the status view keeps its state.
                  if (mDataEntity != null) {
                    // The list is refilled in place, keeping the same list object, and then
                    // mAdapter is notified.
                    mDataEntity.clear();
                    mDataEntity.addAll(mRefDataEntity);
                    mAdapter.notifyDataSetChanged();
                  }
                }
              } else {
                mRefreshLayout.endRefreshing();
              }
            } else {
              mRefreshLayout.endRefreshing();
            }
          } catch (Exception e) {
            mRefreshLayout.endRefreshing();
            LogUtils.logGGQ("Exception:刷新社区便利列表body");
          }
        }

        @Override
        public void onError(Response<String> response) {
          super.onError(response);
          mRefreshLayout.endRefreshing();
        }
      });
    } else {
      ToastUtils.showShort(R.string.http_error);
      mRefreshLayout.endRefreshing();
    }
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    // Load-more is never offered. No request starts, and false is returned.
    return false;
  }
}
