/*
 * Shows a paged list of the user's listed items, with pull-down refresh, load-more and confirmed
 * status changes per item. initData fetches page 0, switches the MultipleStatusView between
 * loading, content, empty, error and no-network states, and on success builds the adapter around
 * mDataEntity and wires the item actions. Pull-down refresh fetches page 0 again and refills
 * mDataEntity, while load-more raises page and httpRefreshData appends the next page, stopping at
 * page_count from the latest response and showing the footer. Confirming an item action posts a
 * new status through changeStates and removes that item from the shared list when the server
 * reports status "0".
 */
package com.torvibex.healthymall.module.home.mine.mybuy;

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
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.helper.ListViewServiceDecoration;
import com.torvibex.healthymall.module.home.mine.mybuy.adapter.MyBuyDownAdapter;
import com.torvibex.healthymall.module.home.mine.mybuy.bean.MyBuyBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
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

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONObject;

/**
 * Registered as the BGARefreshLayout delegate in initView, so pull-down and load-more callbacks
 * arrive in the two onBGARefreshLayout methods below.
 */
public class MyBuyDownActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

  @BindView(R.id.title_tvl)
  TextView mTitleTvl;
  @BindView(R.id.title_tvc)
  TextView mTitleTvc;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  /**
   * Set as the background of the left title view in initTitle.
   */
  @BindDrawable(R.drawable.icon_new_black)
  Drawable titleLeft;
  @BindView(R.id.mybuyDown_multipleStatusView)
  MultipleStatusView mMultipleStatusView;
  @BindView(R.id.mybuyDown_lRecyclerView)
  LRecyclerView mRecyclerView;
  @BindView(R.id.mybuyDown_bGARefreshLayout)
  BGARefreshLayout mRefreshLayout;
  @BindView(R.id.mybuyDown_btn_top)
  Button mTopBtn;

  /**
   * Most recently parsed list response; load-more reads its page_count, so it is set by initData
   * before any paging can run.
   */
  private MyBuyBean mMyBuyBean;
  private MyBuyDownAdapter mAdapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter;
  private Bundle mBundle;
  /**
   * Shared list behind the adapter: refresh clears and refills this same object, load-more appends
   * to it and changeStates removes from it.
   */
  private List<MyBuyBean.DataEntity> mDataEntity;
  /**
   * Added to each new LRecyclerViewAdapter but kept hidden until load-more finds no further page.
   */
  private View footer;
  /**
   * Index of the last page requested; initData and each refresh use page 0, and load-more raises
   * it by one per attempt.
   */
  private int page = 0;

  @Override
  public int setLayout() {
    return R.layout.activity_my_buy_down;
  }

  @Override
  public void initTitle() {
    initToolBar(mToolbar);
    mTitleTvl.setBackground(titleLeft);
    mTitleTvc.setText("下架宝贝");
  }

  @Override
  public void initView() {
    /*刷新控件*/
    mRefreshLayout.setDelegate(this);
    // The true argument turns on load-more in the refresh header, which is what makes the layout
    // call onBGARefreshLayoutBeginLoadingMore.
    BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
    mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    /*循环适配器*/
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Lets the RecyclerView skip remeasuring itself when items change, since its own size does not
    // depend on them.
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    //添加分割线
    mRecyclerView.addItemDecoration(new ListViewServiceDecoration());
    mRecyclerView.setLayoutManager(layoutManager);
    //添加尾部的视图
    footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
    LinearLayout footerLL = (LinearLayout) footer.findViewById(R.id.main_food);
    footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
  }

  @Override
  public void initEvent() {
    // The list request is asynchronous, so the listeners below are in place before its result
    // arrives.
    initData();
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private boolean isSignificantDelta = false;
      private int mScrollThreshold;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A scroll step larger than mScrollThreshold decides visibility: moving down shows the top
        // button, moving up hides it; smaller steps leave it as it is.
        isSignificantDelta = Math.abs(dy) > mScrollThreshold;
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
      public void onClick(View view) {
        // Jumps straight to the first item without animation and hides the button, since the list
        // is now at the top.
        mRecyclerView.scrollToPosition(0);
        mTopBtn.setVisibility(View.GONE);
      }
    });
    //重试
    mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
  }

  private void initData() {
    // Showing loading first also covers retries started from the error or no-network view.
    mMultipleStatusView.showLoading();
    OkGo.<String>get("http://api.example/mobile/business?a=shelfbusinessmy&page_size=10&page=0")
        .tag(this)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
              String body = response.body();
            // An empty body and a non-"0" status both end in the empty view, an exception in the
            // error view, and a failed request in the no-network view.
            if (!StringUtils.isEmpty(body)) {
              try {
                LogUtils.logGGQ("我的买卖列表body ：" + body);
                // A parse failure or null result lands in the catch, which logs it and shows the
                // error view.
                mMyBuyBean = JSON.parseObject(body, MyBuyBean.class);
                if (StringUtils.equals(mMyBuyBean.getStatus(), "0")) {
                  mDataEntity = mMyBuyBean.getData();
                  // An empty list falls through to the empty state.
                  if (mDataEntity != null && !mDataEntity.isEmpty()) {
                    mMultipleStatusView.showContent();
                    /*循环适配器*/
                    mAdapter = new MyBuyDownAdapter(MyBuyDownActivity.this, mDataEntity);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    // The footer is attached here and hidden until load-more reaches the last
                    // page.
                    mLRecyclerViewAdapter.addFooterView(footer);
                    footer.setVisibility(View.GONE);
                    //设置下拉不刷新
                    mRecyclerView.setPullRefreshEnabled(false);
                    //详情
                    mAdapter.setOnItemClickLitener(new MyBuyDownAdapter.OnItemClickLitener() {
                      @Override
                      public void onItemClick(String id) {
                        mBundle = new Bundle();
                        mBundle.putString("id", id);
                        ActivityUtils.startActivity(MyBuyDownActivity.this, MyBuyDetailsActivity.class, mBundle);
                      }

                      @Override
                      public void onItemUpClick(String tip, int pos, String id) {
                        //复现宝贝
                        LemonHelloInfo successinfo = new LemonHelloInfo()
                            .setTitle("提示：")
                            .setContent("您确定要" + tip + "此宝贝吗？")
                            .addAction(new LemonHelloAction("确定", new LemonHelloActionDelegate() {
                              @Override
                              public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                                // Sends status "0"; on success changeStates removes the row from
                                // this list just as it does for the delete action.
                                changeStates(pos, id, "0");
                              }
                            }))
                            .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                              @Override
                              public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                              }
                            }));
                        successinfo.show(MyBuyDownActivity.this);
                      }

                      @Override
                      public void onItemDelClick(String tip, int pos, String id) {
                        //删除
                        LemonHelloInfo successinfo = new LemonHelloInfo()
                            .setTitle("提示：")
                            .setContent("您确定要" + tip + "此宝贝吗？")
                            .addAction(new LemonHelloAction("确定", new LemonHelloActionDelegate() {
                              @Override
                              public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                                // Sends status "-1" for the confirmed delete action; the cancel
                                // action below only closes the dialog.
                                changeStates(pos, id, "-1");
                              }
                            }))
                            .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                              @Override
                              public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                helloView.hide();
                              }
                            }));
                        successinfo.show(MyBuyDownActivity.this);
                      }

                      @Override
                      public void onItemSetClick(String id) {
                        //编辑
                        LogUtils.logGGQ("编辑");
                        mBundle = new Bundle();
                        mBundle.putString("id", id);
                        ActivityUtils.startActivity(MyBuyDownActivity.this, MyBuyEditActivity.class, mBundle);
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
                LogUtils.logGGQ("Exception:我的买卖");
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
   * Sends id and status as a JSON body, e.g. {"id":"12","status":"-1"}. On success the item that
   * was at pos when the request was sent is removed, even if a refresh or load-more shifted it.
   */
  private void changeStates(final int pos, String id, String status) {
    final MyBuyBean.DataEntity entry = pos >= 0 && pos < mDataEntity.size() ? mDataEntity.get(pos) : null;
    Map<String, String> params = new HashMap<>();
    params.put("id", id);
    params.put("status", status);
    JSONObject jsonObject = new JSONObject(params);
    OkGo.<String>post("http://api.example/mobile/business?a=changestatus")
        .tag(this)
        .upJson(jsonObject)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
              String body = response.body();
              CommonBean mCommonBean;
            if (!StringUtils.isEmpty(body)) {
              try {
                LogUtils.logGGQ("我的买卖状态 ：" + body);
                mCommonBean = JSON.parseObject(body, CommonBean.class);
                // On success the captured entry is removed from mDataEntity; when pos was out of
                // range entry is null and the list normally stays as it is.
                if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                  mDataEntity.remove(entry);
                  mAdapter.notifyDataSetChanged();
                } else {
                  // On a non-"0" status the server's error text is shown only when it is present;
                  // the list is left untouched.
                  String error = mCommonBean.getError();
                  if (!StringUtils.isEmpty(error)) {
                    ToastUtils.showShort(error);
                  }
                  LogUtils.logGGQ("我的买卖状态 error ");
                }
              } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logGGQ("Exception:我的买卖状态");
              }
            } else {
              LogUtils.logGGQ("我的买卖状态 error ");
            }
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            LogUtils.logGGQ("我的买卖状态 error ");
          }
        });
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
    // Without a connection the refresh header is closed at once and no request is made.
    if (NetworkUtils.isConnected()) {
      OkGo.<String>get("http://api.example/mobile/business?a=shelfbusinessmy&page_size=10&page=0")
          .tag(this)
          .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
              if (!StringUtils.isEmpty(body)) {
                try {
                  LogUtils.logGGQ("刷新我的买卖列表body ：" + body);
                  mMyBuyBean = JSON.parseObject(body, MyBuyBean.class);
                  if (StringUtils.equals(mMyBuyBean.getStatus(), "0")) {
                    List<MyBuyBean.DataEntity> mData = mMyBuyBean.getData();
                    mRefreshLayout.endRefreshing();
                    if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                      // Resets paging and hides the footer, so the next load-more fetches page 1
                      // again.
                      page = 0;
                      footer.setVisibility(View.GONE);
                      // The list is refilled in place, so the same object that load-more and
                      // changeStates work on now holds page 0.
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

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
    if (NetworkUtils.isConnected()) {
      // page_count comes from the latest list response; a failed load-more keeps the one before.
      // With page_count 3, pages 0, 1 and 2 load.
      // The next attempt makes page 3, which is not below 3, so it stops and shows the footer.
      // page stays at 3 until a refresh resets it.
      page++;
      if (page >= mMyBuyBean.getPage_count()) {
        mRefreshLayout.endLoadingMore();
        footer.setVisibility(View.VISIBLE);
        return false;
      }
      // Fetches the page just reached; httpRefreshData undoes the increment if that fetch fails.
      httpRefreshData(page);
    } else {
      // When offline, the method still returns true so the loading indicator shows for 3000 ms.
      // The toast then appears and loading ends; page is left unchanged.
      MyApplication.getHandler().postDelayed(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showShort(R.string.http_error);
          mRefreshLayout.endLoadingMore();
        }
      }, 3000);
    }
    return true;
  }

  /**
   * Fetches page mPage and appends it to mDataEntity. On a non-"0" status, empty body, exception
   * or request error it lowers page by one, but only while page still equals mPage: if page 2
   * fails, page goes back to 1 and the next load-more asks for 2 again; if a refresh has already
   * reset page to 0, it stays 0.
   */
  private void httpRefreshData(final int mPage) {
    if (NetworkUtils.isConnected()) {
      LogUtils.logGGQ("加载更多：" + mPage);
      OkGo.<String>get("http://api.example/mobile/business?a=shelfbusinessmy&page_size=10&page=" + mPage)
          .tag(this)
          .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
              if (!StringUtils.isEmpty(body)) {
                try {
                  LogUtils.logGGQ("更多列表body ：" + body);
                  MyBuyBean bean = JSON.parseObject(body, MyBuyBean.class);
                  if (StringUtils.equals(bean.getStatus(), "0")) {
                    // The response replaces mMyBuyBean only on status "0", so page_count always
                    // comes from a successful list response.
                    mMyBuyBean = bean;
                    List<MyBuyBean.DataEntity> mData = mMyBuyBean.getData();
                    mRefreshLayout.endLoadingMore();
                    if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                      // New rows go after the existing ones; the adapter is notified so they
                      // appear.
                      mDataEntity.addAll(mData);
                      mAdapter.notifyDataSetChanged();
                    } else {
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
      ToastUtils.showShort(R.string.http_error);
      // No request is in flight on this path, so the increment is undone at once without the page
      // == mPage check.
      page--;
      mRefreshLayout.endLoadingMore();
    }
  }

  /**
   * 重试回调监听
   */
  private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      initData();
    }
  };

  @OnClick(R.id.title_tvl_l)
  public void onClick() {
    finish();
  }
}
