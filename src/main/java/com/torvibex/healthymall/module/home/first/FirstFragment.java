/*
 * Builds the home screen as one multi-type list fed by four separate requests: categories,
 * featured goods, recommended services and nearby community goods. All four write into the single
 * FirstDataBean that the adapter reads, then ask the adapter to redraw. The screen also asks for
 * fine location permission, and once a place is found it stores the coordinates on the application
 * object and refetches the community section for that spot. Load-more on the refresh layout
 * appends further community pages, with `page` holding the last page asked for. Taps on the grid,
 * tiles and title bar open other screens, passing ids and names in a Bundle. An RxBus subscription
 * sets the location title and is released in onDestroyView.
 */
package com.torvibex.healthymall.module.home.first;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.baidu.location.Poi;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BasePadFragment;
import com.torvibex.healthymall.helper.BaiduLocation;
import com.torvibex.healthymall.helper.Events;
import com.torvibex.healthymall.helper.RxBus;
import com.torvibex.healthymall.helper.TransformUtils;
import com.torvibex.healthymall.module.home.first.act.ActHomeActivity;
import com.torvibex.healthymall.module.home.first.activity.FirstGoodListActivity;
import com.torvibex.healthymall.module.home.first.activity.LimitActivity;
import com.torvibex.healthymall.module.home.first.activity.SearchServiceActivity;
import com.torvibex.healthymall.module.home.first.activity.ServiceLevelActivity;
import com.torvibex.healthymall.module.home.first.activity.ToDayWebActivity;
import com.torvibex.healthymall.module.home.first.adapter.MultiTypesFirstAdapter;
import com.torvibex.healthymall.module.home.first.bean.FirstDataBean;
import com.torvibex.healthymall.module.home.first.bean.FirstMoreBean;
import com.torvibex.healthymall.module.home.first.bean.HomeGoodBean;
import com.torvibex.healthymall.module.home.first.bean.ServiceClassBean;
import com.torvibex.healthymall.module.home.first.bean.ServiceCommendBean;
import com.torvibex.healthymall.module.home.first.buy.BuyListActivity;
import com.torvibex.healthymall.module.home.first.citylists.CityPacksActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityDetailsActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityNewActivity;
import com.torvibex.healthymall.module.home.first.group.GroupBookingActivity;
import com.torvibex.healthymall.module.home.first.newservice.ServiceNewDetailsActivity;
import com.torvibex.healthymall.module.home.first.play.PlayShopActivity;
import com.torvibex.healthymall.module.home.first.shop.AroundShopActivity;
import com.torvibex.healthymall.module.home.first.view.ShareDialog;
import com.torvibex.healthymall.module.home.shop.helper.DataEngine;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implementing the refresh layout delegate lets pull-down and load-more gestures on mRefreshLayout
 * call back into onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore.
 */
public class FirstFragment extends BasePadFragment
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.title_fiset_tLocation)
    TextView mTitleLocation;
    @BindView(R.id.title_ibtn_share)
    ImageButton mIBtnShare;
    @BindView(R.id.first_multipleStatusView)
    MultipleStatusView mMultipleStatusViewfirst;
    @BindView(R.id.first_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.title_fiset_Search)
    TextView mTitleSearch;
    @BindView(R.id.first_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.fiest_shop_butten)
    Button fiest_shop_butten;
    /**
     * Preferences handle taken from MyApplication in initView and read only by the share button;
     * until initView runs it is null, and the share tap then does nothing.
     */
    private SPUtils mSPUtils;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds the most recently parsed community response, whether it came from the first page, a
     * location refetch or a load-more page; its page count is what load-more compares `page`
     * against, and while it is null load-more ends at once.
     */
    private ServiceCommendBean mServiceCommendBean;
    /**
     * Section lists are replaced by each response's own list, so these fields point at whatever
     * the last successful response returned; they start as empty lists so the adapter never sees
     * null before the network answers.
     */
    private List<ServiceClassBean.DataEntity> mFirstClassData;
    /**
     * Indexed directly by the onToDayItemNClick handlers, so the positions the adapter reports
     * must fall inside this list as it stands at tap time.
     */
    private List<HomeGoodBean.DataEntity> mFirstGoodData;
    private List<FirstMoreBean.DataEntity> mFirstMoreData;
    private List<ServiceCommendBean.DataEntity> mFirstCommendData;
    /**
     * The one model shared with mMultiAdapter: each response swaps one section through a setter
     * and then calls SetNotifyDataChanged, so the adapter always draws from this object rather
     * than from its own copy.
     */
    private FirstDataBean mFirstDataBean;
    private MultiTypesFirstAdapter mMultiAdapter;
    /**
     * Wraps the multi-type adapter so a header (the advert view) and a footer can sit around its
     * rows without the inner adapter knowing about them.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Inflated hidden in initRefresh and attached in initView only if initRefresh already created
     * it; it is shown once load-more passes the last page and hidden again when a location refetch
     * restarts paging.
     */
    private View footer;
    /**
     * Kept so onDestroyView can end the RxBus subscription made in initEvent.
     */
    private Subscription mRxSubscription;

    /**
     * Retry reissues all four section requests; only httpFirstClass drives the status view, so it
     * alone switches the screen back to loading and then to content or an error state.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //点击重试的逻辑
            httpFirstClass();//首页分类
            httpFirstGood();//精品推荐
            httpFirstMore();//推荐服务
            httpFirstCommend();//社区
        }
    };
    /**
     * Request code given to AndPermission and matched in both permissionListener callbacks.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 101;
    /**
     * Passed to the settings dialog; when the settings screen returns, onActivityResult sees this
     * code and tries to locate again.
     */
    private static final int REQUEST_CODE_SETTING = 301;
    /**
     * Receives the outcome of permissionRequest; both callbacks switch on the request code, so
     * results for other codes are ignored except for the settings dialog check.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_LOCATION: {
                    // Location work starts only after the permission is granted, since
                    // openBaiduLocation needs fine location access.
                    openBaiduLocation();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_LOCATION: {
                    ToastUtils.showShort("您已拒绝授权此权限");
                    break;
                }
            }
            // 如果权限被永久拒绝，则弹出去设置页的对话框
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                // Having the fragment own the dialog sends the settings result to this fragment's
                // onActivityResult under REQUEST_CODE_SETTING.
                AndPermission.defaultSettingDialog(FirstFragment.this, REQUEST_CODE_SETTING).show();
            }
        }
    };
    /**
     * Called when the permission was refused before: the dialog's OK button resumes the pending
     * request and Cancel ends it, so exactly one of the two rationale calls runs per dialog.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // 在回调中允许继续请求权限：rationale.resume()。
            AlertDialog.newBuilder(getActivity())
                    .setTitle(R.string.prompt_title)
                    .setMessage(R.string.prompt_msg)
                    .setPositiveButton(R.string.prompt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume(); // 继续申请权限
                        }
                    })
                    .setNegativeButton(R.string.prompt_cancle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel(); // 终止申请权限
                        }
                    })
                    .show();
        }
    };

    /**
     * Creates the fragment with no arguments; all state is built in initView and initEvent.
     */
    public static FirstFragment newInstance() {
        FirstFragment fragment = new FirstFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_first;
    }

    @Override
    public void initTitle() {
        // Hands the bound toolbar to the base class setup.
        initToolBar(mToolbar);
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        footer.setVisibility(View.GONE);
    }

    /**
     * Index of the last community page asked for. The first page is 0, fetched by
     * httpFirstCommend; load-more adds one before each request and failures take it back.
     */
    private int page = 0;
    /**
     * Accumulates community items across pages. This same list instance is handed to
     * mFirstDataBean, so clearing or appending here changes what the adapter shows once it is
     * notified.
     */
    private List<ServiceCommendBean.DataEntity> mDataEntity = new ArrayList<>();
    private MyApplication appCtx;
    /**
     * Coordinates as strings for the community URLs; they keep "0" until the application object
     * holds both a longitude and a latitude.
     */
    private String lng="0";
    private String lat="0";

    /**
     * Lists are created and set on mFirstDataBean before the adapter is built, so the adapter
     * starts from four empty sections and later responses only swap them.
     */
    @Override
    public void initView(View view) {
        mSPUtils = MyApplication.getSP();
        appCtx = MyApplication.getContext();
        //设置recyclerview的layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        mFirstDataBean = new FirstDataBean();
        mFirstClassData = new ArrayList<>();
        mFirstGoodData = new ArrayList<>();
        mFirstMoreData = new ArrayList<>();
        mFirstCommendData = new ArrayList<>();
        mFirstDataBean.setClassData(mFirstClassData);
        mFirstDataBean.setGoodData(mFirstGoodData);
        mFirstDataBean.setMoreData(mFirstMoreData);
        mFirstDataBean.setCommendData(mFirstCommendData);
        mMultiAdapter = new MultiTypesFirstAdapter(mContext, mFirstDataBean);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMultiAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The advert header is added before the footer so it sits above every section row, at
        // adapter position 0.
        mLRecyclerViewAdapter.addHeaderView(DataEngine.getFirstHeaderView(mContext, "http://api.mall-service.example/mobile/advertisement?a=advlist&cid=1"));
        // The list's own paging and pull refresh are off; paging goes through mRefreshLayout and
        // its delegate methods instead.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        if (footer != null) {
            mLRecyclerViewAdapter.addFooterView(footer);
        }

        mMultiAdapter.setOnItemClickLitener(new MultiTypesFirstAdapter.OnItemClickLitener() {

            @Override
            public void onGridItemClick(int position, String sid, String sname) {
                LogUtils.logGGQ("position:" + position);
                switch (position) {
                    case 0:
                        mBundle = new Bundle();
                        mBundle.putString("id", sid);
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, ActHomeActivity.class, mBundle);
                        break;
                    case 1://限时
                        mBundle = new Bundle();
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, LimitActivity.class, mBundle);
                        break;
                    case 2://拼团
                        mBundle = new Bundle();
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, GroupBookingActivity.class, mBundle);
                        break;
                    case 3://社区
                        mBundle = new Bundle();
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, CommunityNewActivity.class, mBundle);
                        break;
                    case 4://服务分类
                        mBundle = new Bundle();
                        mBundle.putString("id", sid);
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, ServiceLevelActivity.class, mBundle);
                        break;
                    case 5://附近场所
                        mBundle = new Bundle();
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, AroundShopActivity.class, mBundle);
                        break;
                    case 6://陪玩
                        mBundle = new Bundle();
                        mBundle.putString("name", sname);
                        ActivityUtils.startActivity(mContext, PlayShopActivity.class, mBundle);
                        break;
                    case 7:
                        ActivityUtils.startActivity(mContext, BuyListActivity.class);
                        break;
                }
            }

            @Override
            public void onListItemClick(String goodsId) {
                // A community row passes only its goods id to the details screen.
                mBundle = new Bundle();
                mBundle.putString("id", goodsId);
                ActivityUtils.startActivity(mContext, CommunityDetailsActivity.class, mBundle);
            }

            @Override
            public void onToDayItem1Click(int position) {
                // Type "0" opens the goods list with name, id and type, type "1" opens a web page
                // with name and url, and any other type, including null, opens nothing.
                String type = mFirstGoodData.get(position).getType();
                if (StringUtils.equals(type, "0")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("id", mFirstGoodData.get(position).getId());
                    mBundle.putString("type", mFirstGoodData.get(position).getType());
                    ActivityUtils.startActivity(mContext, FirstGoodListActivity.class, mBundle);
                } else if (StringUtils.equals(type, "1")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("url", mFirstGoodData.get(position).getUrl());
                    ActivityUtils.startActivity(mContext, ToDayWebActivity.class, mBundle);
                }
            }

            @Override
            public void onToDayItem2Click(int position) {
                // Same routing by type as the first tile, applied to the entry at this position.
                String type = mFirstGoodData.get(position).getType();
                if (StringUtils.equals(type, "0")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("id", mFirstGoodData.get(position).getId());
                    mBundle.putString("type", mFirstGoodData.get(position).getType());
                    ActivityUtils.startActivity(mContext, FirstGoodListActivity.class, mBundle);
                } else if (StringUtils.equals(type, "1")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("url", mFirstGoodData.get(position).getUrl());
                    ActivityUtils.startActivity(mContext, ToDayWebActivity.class, mBundle);
                }
            }

            @Override
            public void onToDayItem3Click(int position) {
                // Same routing by type as the first tile, applied to the entry at this position.
                String type = mFirstGoodData.get(position).getType();
                if (StringUtils.equals(type, "0")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("id", mFirstGoodData.get(position).getId());
                    mBundle.putString("type", mFirstGoodData.get(position).getType());
                    ActivityUtils.startActivity(mContext, FirstGoodListActivity.class, mBundle);
                } else if (StringUtils.equals(type, "1")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("url", mFirstGoodData.get(position).getUrl());
                    ActivityUtils.startActivity(mContext, ToDayWebActivity.class, mBundle);
                }
            }

            @Override
            public void onToDayItem4Click(int position) {
                // Same routing by type as the first tile, applied to the entry at this position.
                String type = mFirstGoodData.get(position).getType();
                if (StringUtils.equals(type, "0")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("id", mFirstGoodData.get(position).getId());
                    mBundle.putString("type", mFirstGoodData.get(position).getType());
                    ActivityUtils.startActivity(mContext, FirstGoodListActivity.class, mBundle);
                } else if (StringUtils.equals(type, "1")) {
                    mBundle = new Bundle();
                    mBundle.putString("name", mFirstGoodData.get(position).getName());
                    mBundle.putString("url", mFirstGoodData.get(position).getUrl());
                    ActivityUtils.startActivity(mContext, ToDayWebActivity.class, mBundle);
                }
            }

            @Override
            public void onMoreTextClick() {
                // The "more" link always opens the service level screen with this fixed id and
                // name, regardless of what the section holds.
                mBundle = new Bundle();
                mBundle.putString("id", "31");
                mBundle.putString("name", "居家服务");
                ActivityUtils.startActivity(mContext, ServiceLevelActivity.class, mBundle);

            }

            @Override
            public void onMoreItemClick(String id) {
                // A recommended service row opens its details screen by id alone.
                mBundle = new Bundle();
                mBundle.putString("id", id);
                ActivityUtils.startActivity(mContext, ServiceNewDetailsActivity.class, mBundle);
            }
        });

    }

    @Override
    public void onResume() {
        // The page start here and the page end in onPause use the same page name, so the
        // statistics service can pair them into one visit.
        super.onResume();
        // 确保在页面的 onResume 方法中调用如下代码.
        StatService.onPageStart(mContext, "FirstFragment");
        LogUtils.logGGQ("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // 确保在页面的 onPause 方法中调用如下代码.
        StatService.onPageEnd(mContext, "FirstFragment");
        LogUtils.logGGQ("onPause");
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the base class tears the view down stops later bus events from
        // calling setText on a destroyed title view.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void initEvent() {
        mTitleLocation.setText("正在定位");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stays 0 unless setScrollThreshold is called, so any nonzero vertical movement counts
            // as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example dy = 12 (content moving up as the finger scrolls down) shows the
                // back-to-top button, and dy = -5 hides it again.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        fiest_shop_butten.setVisibility(View.VISIBLE);
                    } else {
                        fiest_shop_butten.setVisibility(View.GONE);
                    }
                }
                // RecyclerView calls onScrolled with both deltas zero after a layout pass changes
                // the visible range, so this refreshes the adapter without any real scroll.
                if (dx == 0 && dy == 0) {
                    mMultiAdapter.SetNotifyDataChanged();
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each time scrolling comes to rest the adapter is told to redraw.
                    mMultiAdapter.SetNotifyDataChanged();
                }
            }

        });
        fiest_shop_butten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the advert header, so this returns to the very top of the list and
                // then hides the button.
                mRecyclerView.scrollToPosition(0);
                fiest_shop_butten.setVisibility(View.GONE);
            }
        });
        //设置重试的点击事件
        mMultipleStatusViewfirst.setOnRetryClickListener(onRetryClickListener);
        //百度定位
        permissionRequest();//申请权限定位
        //首页分类
        httpFirstClass();
        //精品推荐
        httpFirstGood();
        //推荐服务
        httpFirstMore();
        //社区
        httpFirstCommend();
        // Only Events with code 4 change the title; their content is cast to String, so an event
        // with that code must carry a String, and an empty string leaves the current title in
        // place.
        mRxSubscription = RxBus.getInstance().toObserverable().compose(TransformUtils.defaultSchedulers()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof Events) {
                    if (((Events) o).code == 4) {
                        String location = (String) ((Events) o).content;
                        if (!StringUtils.isEmpty(location)) {
                            mTitleLocation.setText(location);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fine location is the only permission asked for; the outcome arrives in permissionListener
     * under REQUEST_CODE_PERMISSION_LOCATION.
     */
    private void permissionRequest() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(rationaleListener)
                .start();
    }

    /**
     * 首页分类
     */
    private void httpFirstClass() {
        mMultipleStatusViewfirst.showLoading();
        OkGo.<String>get("http://api.mall-service.example/mobile/serviceClass?a=class&is_index=1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                LogUtils.logGGQ("首页分类:" + body);
                                ServiceClassBean mServiceClassBean = JSON.parseObject(body, ServiceClassBean.class);
                                String status = mServiceClassBean.getStatus();
                                // A status of "0" is treated as success by every handler in this
                                // class; the content view is shown before the list itself is
                                // checked.
                                if (StringUtils.equals("0", status)) {
                                    mMultipleStatusViewfirst.showContent();
                                    mFirstClassData = mServiceClassBean.getData();
                                    if (mFirstClassData != null && !StringUtils.isEmpty(mFirstClassData.toString())) {
                                        mFirstDataBean.setClassData(mFirstClassData);
                                        mMultiAdapter.SetNotifyDataChanged();
                                    } else {
                                        mMultipleStatusViewfirst.showError();
                                    }
                                } else {
                                    mMultipleStatusViewfirst.showError();
                                }
                            } else {
                                // An empty body shows the empty state, a parse exception shows the
                                // error state, and a transport failure in onError shows the
                                // no-network state.
                                mMultipleStatusViewfirst.showEmpty();
                            }
                        } catch (Exception e) {
                            mMultipleStatusViewfirst.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusViewfirst.showNoNetwork();
                    }
                });
    }

    /**
     * 精品推荐
     */
    private void httpFirstGood() {
        // Featured goods failures are only logged, so the section keeps whatever list it held
        // before.
        OkGo.<String>get("http://www.mall-portal.example/mobile/mall?a=homelist")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("精品推荐body ：" + body);
                                HomeGoodBean mHomeGoodBean = JSON.parseObject(body, HomeGoodBean.class);
                                if (StringUtils.equals(mHomeGoodBean.getStatus(), "0")) {
                                    mFirstGoodData = mHomeGoodBean.getData();
                                    if (mFirstGoodData != null && !StringUtils.isEmpty(mFirstGoodData.toString())) {
                                        mFirstDataBean.setGoodData(mFirstGoodData);
                                        mMultiAdapter.SetNotifyDataChanged();
                                    }
                                } else {
                                    LogUtils.logGGQ("data error");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:精品推荐");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("onError:精品推荐");
                    }
                });
    }

    /**
     * 推荐服务
     */
    private void httpFirstMore() {
        // Asks for the first page of five recommended services; every failure path only logs,
        // leaving the section unchanged.
        OkGo.<String>get("http://api.mall-service.example/mobile/goods?a=service&is_commend=1&page_size=5&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("首页推荐服务:" + body);
                                FirstMoreBean mFirstMoreBean = JSON.parseObject(body, FirstMoreBean.class);
                                if (StringUtils.equals(mFirstMoreBean.getStatus(), "0")) {
                                    mFirstMoreData = mFirstMoreBean.getData();
                                    if (mFirstMoreData != null && !StringUtils.isEmpty(mFirstMoreData.toString())) {
                                        mFirstDataBean.setMoreData(mFirstMoreData);
                                        mMultiAdapter.SetNotifyDataChanged();
                                    } else {
                                        LogUtils.logGGQ("httpFirstMore");
                                    }
                                } else {
                                    LogUtils.logGGQ("httpFirstMore");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:httpFirstMore");
                            }
                        } else {
                            LogUtils.logGGQ("httpFirstMore");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 社区推荐
     */
    private void httpFirstCommend() {
        if (appCtx.getLongitude() != null && appCtx.getLatitude() != null) {
            lng = "" + appCtx.getLongitude();
            lat = "" + appCtx.getLatitude();
        }
        LogUtils.logGGQ("社区url:http://api.mall-service.example/mobile/goods?a=goods&is_commend=1&app_lng=" + lng + "&app_lat=" + lat + "&sort=1&page_size=10&page=0");
        OkGo.<String>get("http://api.mall-service.example/mobile/goods?a=goods&is_commend=1&app_lng=" + lng + "&app_lat=" + lat + "&sort=1&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("首页社区推荐:" + body);
                            try {
                                // Stored in the field so load-more can read its page count.
                                mServiceCommendBean = JSON.parseObject(body, ServiceCommendBean.class);
                                String status = mServiceCommendBean.getStatus();
                                if (StringUtils.equals("0", status)) {
                                    List<ServiceCommendBean.DataEntity> mComDataEntity = mServiceCommendBean.getData();
                                    if (mComDataEntity != null && !StringUtils.isEmpty(mComDataEntity.toString())) {
                                        // Clearing and refilling in place keeps mDataEntity the
                                        // same list instance that mFirstDataBean already holds.
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mComDataEntity);
                                        mFirstDataBean.setCommendData(mDataEntity);
                                        mMultiAdapter.SetNotifyDataChanged();
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure and an empty body both show the data error
                                // toast; a failed request shows the network error toast in
                                // onError.
                                ToastUtils.showShort(R.string.http_data_error);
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
     * The location title opens city selection, the search title opens service search, and the
     * share button opens either the share dialog or the login screen.
     */
    @OnClick({R.id.title_fiset_tLocation, R.id.title_fiset_Search, R.id.title_ibtn_share,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_fiset_tLocation://城市选择
                Intent intent = new Intent();
                intent.setClass(mContext, CityPacksActivity.class);
                startActivity(intent);
                break;
            case R.id.title_fiset_Search://搜索服务
                ActivityUtils.startActivity(mContext, SearchServiceActivity.class);
                break;
            case R.id.title_ibtn_share://分享
                if (mSPUtils != null) {
                    // A stored user JSON string counts as being logged in; its mobile number is
                    // parsed out and handed to the share dialog, while an empty value sends the
                    // tap to the login screen.
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (!StringUtils.isEmpty(user)) {
                        User.DataEntity userEntity = JSON.parseObject(user, User.DataEntity.class);
                        String mobile = userEntity.getMobile();
                        ShareDialog dialog = new ShareDialog(mContext, mobile);
                        dialog.show();
                    } else {
                        ActivityUtils.startActivity(mContext, LoginActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        MyApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.endRefreshing();
            }
        }, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            if (mServiceCommendBean == null) {
                mRefreshLayout.endLoadingMore();
                return false;
            }
            page++;
            if (page >= mServiceCommendBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(page);
                return true;
            }
        } else {
            // While offline it still returns true so the loading view appears, then after 2000 ms
            // shows the network toast and ends loading.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 2000);
            return true;
        }
    }

    /**
     * 加载更多
     *
     * @param mPage 要加载的页码
     */
    private void httpRefreshData(int mPage) {
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多 服务推荐 mPage:" + mPage);
            OkGo.<String>get("http://api.mall-service.example/mobile/goods?a=goods&is_commend=1&sort=1&app_lng=" + lng + "&app_lat=" + lat + "&page_size=10&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String body = response.body();
                                if (!StringUtils.isEmpty(body)) {
                                    LogUtils.logGGQ("加载更多 服务推荐 body：" + body);
                                    mServiceCommendBean = JSON.parseObject(body, ServiceCommendBean.class);
                                    if (StringUtils.equals(mServiceCommendBean.getStatus(), "0")) {
                                        List<ServiceCommendBean.DataEntity> mRefDataEntity = mServiceCommendBean.getData();
                                        // Loading ends on any success status, even when the page
                                        // brings no rows.
                                        mRefreshLayout.endLoadingMore();
                                        if (mRefDataEntity != null && !StringUtils.isEmpty(mRefDataEntity.toString())) {
                                            // New rows are appended to the same list the bean
                                            // holds, and the setter is called again with that same
                                            // instance before the redraw.
                                            mDataEntity.addAll(mRefDataEntity);
                                            mFirstDataBean.setCommendData(mDataEntity);
                                            mMultiAdapter.SetNotifyDataChanged();
                                        }
                                    } else {
                                        if (page == mPage) page--;
                                        mRefreshLayout.endLoadingMore();
                                    }
                                } else {
                                    if (page == mPage) page--;
                                    mRefreshLayout.endLoadingMore();
                                }
                            } catch (Exception e) {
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
            // Offline at this point, the increment made by the caller is undone directly, since no
            // request was sent.
            page--;
            mRefreshLayout.endLoadingMore();
        }
    }

    // 更多返回
    private final int RESULT_MORE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logGGQ("requestCode::" + requestCode);
        switch (requestCode) {
            case RESULT_MORE:
                LogUtils.logGGQ("更多");
                break;
            case REQUEST_CODE_SETTING:
                openBaiduLocation();
                break;
        }
    }

    /**
     * Shared by the click handlers, each of which builds a fresh Bundle before starting its
     * screen, so no extras carry over between taps.
     */
    private Bundle mBundle;

    /**
     * 百度定位
     */
    private void openBaiduLocation() {
        BaiduLocation.getLocation(mContext);
        BaiduLocation.setMyLocationListener(new BaiduLocation.MyLocationListener() {
            @Override
            public void myLocatin(double longitude, double latitude, String province, String city, String district, final String street, List<Poi> poiList) {
                if (poiList != null && poiList.size() >= 1) {
                    String name = poiList.get(0).getName();
                    final String mLocation;
                    if (!StringUtils.isEmpty(name)) {
                        mLocation = name;
                        // After a 2000 ms delay the place name, street, latitude, longitude and
                        // selected city are written to the application object first, so
                        // httpFirstRefCommend reads the new coordinates when it builds its URL.
                        MyApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.getContext().setLocation(mLocation);
                                MyApplication.getContext().setAddress(street);
                                MyApplication.getContext().setLatitude(latitude);
                                MyApplication.getContext().setLongitude(longitude);
                                LogUtils.logGGQ("发送位置 fragment：" + mLocation);
                                MyApplication.getContext().setSelectCity(mLocation);
                                mTitleLocation.setText(mLocation);
                                httpFirstRefCommend();
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    /**
     * 定位后刷新社区推荐
     */
    private void httpFirstRefCommend() {
        if (appCtx.getLongitude() != null && appCtx.getLatitude() != null) {
            lng = "" + appCtx.getLongitude();
            lat = "" + appCtx.getLatitude();
        }
        LogUtils.logGGQ("社区url:http://api.mall-service.example/mobile/goods?a=goods&is_commend=1&app_lng=" + lng + "&app_lat=" + lat + "&sort=1&page_size=10&page=0");
        OkGo.<String>get("http://api.mall-service.example/mobile/goods?a=goods&is_commend=1&app_lng=" + lng + "&app_lat=" + lat + "&sort=1&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("定位获取首页社区推荐:" + body);
                            try {
                                mServiceCommendBean = JSON.parseObject(body, ServiceCommendBean.class);
                                String status = mServiceCommendBean.getStatus();
                                if (StringUtils.equals("0", status)) {
                                    List<ServiceCommendBean.DataEntity> mRefDataEntity = mServiceCommendBean.getData();
                                    if (mRefDataEntity != null && !StringUtils.isEmpty(mRefDataEntity.toString())) {
                                        // Resetting here keeps load-more counting from this fresh
                                        // first page, against the page count of the response just
                                        // stored.
                                        page = 0;
                                        footer.setVisibility(View.GONE);
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mRefDataEntity);
                                        mFirstDataBean.setCommendData(mDataEntity);
                                        mMultiAdapter.SetNotifyDataChanged();
                                    }
                                }
                            } catch (Exception e) {
                                // Only a parse failure shows a toast here; an empty body and a
                                // failed request leave the section as it was without any message.
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        }
                    }
                });
    }

}
