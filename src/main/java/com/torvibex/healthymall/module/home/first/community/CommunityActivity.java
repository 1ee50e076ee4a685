/*
 * Shows one store's community goods as a paged list, with a popup menu that picks a category
 * filter or a sort order. The list, category and sort data come from HTTP GET requests whose URLs
 * are rebuilt each time from the device location, storeId, classId and sortId. The first page sets
 * up the adapter. Sort, category and pull-to-refresh replace the contents of that same list, and
 * load-more appends to it. The page counter, the last parsed CommunityBean and the shared
 * mDataEntity list tie these callbacks together. Items can open a details screen or be added to
 * the cart, which needs a stored user.
 */
package com.torvibex.healthymall.module.home.first.community;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.module.home.first.community.adapter.CommunityAdapter;
import com.torvibex.healthymall.module.home.first.community.adapter.ComySortAdapter;
import com.torvibex.healthymall.module.home.first.community.adapter.ComyTypeAdapter;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityBean;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityType;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own BGARefreshLayout delegate, so the refresh layout calls back into this class for
 * pull-down refresh and for load-more.
 */
public class CommunityActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.comy_text_type)
    TextView mTextType;
    @BindView(R.id.comy_text_sort)
    TextView mTextSort;
    @BindView(R.id.comy_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.comy_recyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.comy_btn_top)
    Button mTopBtn;
    @BindView(R.id.comy_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    @BindDrawable(R.drawable.icon_sort_top)
    Drawable mIconTop;
    @BindDrawable(R.drawable.icon_sort_down)
    Drawable mIconDown;
    /**
     * Holds the goods URL prefix without the class, sort and page parameters. Each request method
     * rebuilds it just before use, so the current longitude and latitude are read again each time.
     */
    private String API_URL;

    /**
     * One popup is used for both the sort menu and the category menu. onClick swaps the adapter
     * and layout manager of popuRecycleView before showing it.
     */
    private PopupWindow mPopupMenu;
    private ComyTypeAdapter typeAdapter;
    private ComySortAdapter sortAdapter;
    private LinearLayoutManager layoutManagerSore;
    private GridLayoutManager layoutManagerType;
    private CommunityAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Index of the last page requested for load-more. It starts at 0 because the first page is
     * fetched as page=0. Load-more raises it before each request and lowers it again on failure.
     * Refresh, sort and category reset it to 0 once their request succeeds.
     */
    private int page = 0;
    /**
     * Last parsed goods response. Every goods request overwrites it, including load-more, and
     * onBGARefreshLayoutBeginLoadingMore reads its page_count to decide whether another page
     * exists.
     */
    private CommunityBean mCommunityBean;
    private List<SortBean> sortList;
    /**
     * The list handed to CommunityAdapter in initData. Later requests clear or extend this same
     * object and then notify the adapter, rather than building a new one.
     */
    private List<CommunityBean.DataEntity> mDataEntity;

    private Bundle mBundle;// 数据
    private RecyclerView popuRecycleView;
    private View footer;
    /**
     * An empty classId means no category filter, and the class_2 parameter is then left out of the
     * URL.
     */
    private String classId = "";
    /**
     * Comes from the launching intent's store_id extra. It defaults to "" when that extra is
     * absent.
     */
    private String storeId;
    /**
     * Sort id sent as the sort parameter. It starts as "1", the first of the three options built
     * in initPopMenu.
     */
    private String sortId = "1";

    /**
     * The retry button on the status view repeats both startup requests, so a failed category load
     * is tried again along with the list.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initType();
            initData();
        }
    };
    private MyApplication appCtx;
    private SPUtils mSPUtils;

    @Override
    public int setLayout() {
        return R.layout.activity_community_shop;
    }

    @Override
    public void initTitle() {
        // The launching intent must carry extras. getExtras() is used without a null check, and
        // name and store_id are read from the result.
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mBundle = getIntent().getExtras();
        String name = mBundle.getString("name");
        storeId = mBundle.getString("store_id", "");
        mTitleTvc.setText(name);
    }

    @Override
    public void initView() {
        // appCtx supplies the longitude and latitude used in every goods URL. mSPUtils is read in
        // addCart to find the logged-in user.
        appCtx = MyApplication.getContext();
        mSPUtils = MyApplication.getSP();
        // 为BGARefreshLayout设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        // BGANormalRefreshViewHolder is created with load-more enabled (second argument true), so
        // onBGARefreshLayoutBeginLoadingMore can be called.
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        // This footer marks the end of the list. initData attaches it hidden, load-more shows it
        // once the last page is reached, and refresh hides it again.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
        LinearLayout footerLL = (LinearLayout) footer.findViewById(R.id.main_food);
        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));

        initPopMenu();
    }

    /**
     * Builds the shared popup and the sort adapter. The category adapter is built later in
     * initType, because its entries come from the server.
     */
    private void initPopMenu() {
        // 用于PopupWindow的View
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_service, null);
        popuRecycleView = (RecyclerView) popView.findViewById(R.id.popwin_recycleView);
        // 创建PopupWindow对象
        mPopupMenu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 需要设置一下此参数，点击外边可消失
        mPopupMenu.setOutsideTouchable(true);
        // 设置背景
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击menu以外其他地方以及返回键退出
        mPopupMenu.setFocusable(true);
        // 设置弹出和关闭动画
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);
        // 当PopupWindow消失时，恢复排序旁三角形
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // setCompoundDrawables draws only within bounds already set, so the bounds are set
                // from the drawable's minimum size first. This puts the down arrow back beside the
                // sort label whenever the popup closes.
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });
        // A click on the popwin_ll layout closes the popup and also restores the down arrow.
        popView.findViewById(R.id.popwin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });
        // The sort options are fixed on the client as ids "1", "2" and "3". The chosen id is sent
        // unchanged as the sort parameter.
        sortList = new ArrayList<>();
        SortBean mSortBean1 = new SortBean("1", "综合排序");
        SortBean mSortBean2 = new SortBean("2", "价格由高到低");
        SortBean mSortBean3 = new SortBean("3", "价格由低到高");
        sortList.add(mSortBean1);
        sortList.add(mSortBean2);
        sortList.add(mSortBean3);
        layoutManagerSore = new LinearLayoutManager(this);
        layoutManagerSore.setOrientation(LinearLayoutManager.VERTICAL);
        popuRecycleView.setHasFixedSize(true);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
        sortAdapter = new ComySortAdapter(this, sortList);
        // Choosing a sort option shows its name on the sort label, closes the popup, restores the
        // arrow and reloads the list from page 0 with the new sortId.
        sortAdapter.setOnItemClickLitener(new ComySortAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                mTextSort.setText(name);
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
                httpSetSort(name, id);
            }
        });

        // A four-column grid for the category menu. It is kept in a field so initType and onClick
        // can reinstall it after the sort menu has replaced it.
        layoutManagerType = new GridLayoutManager(this, 4);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initEvent() {
        initType();
        initData();
        // The back-to-top button follows the scroll direction. mScrollThreshold stays 0 unless
        // setScrollThreshold is called, so any vertical movement counts. Scrolling down (dy > 0)
        // shows the button, and scrolling up hides it.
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
        // Jumps straight to the first item, without an animated scroll, and hides the button until
        // the next downward scroll.
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Loads the categories for the popup's category menu. The adapter is installed only when the
     * body parses and its status is "0". On any other outcome the category menu has no adapter of
     * its own, and failures are only logged.
     */
    private void initType() {
        OkGo.<String>get("http://mall.example/mobile/serviceClass?a=goods")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利分类body ：" + body);
                                CommunityType mCommunityType = JSON.parseObject(body, CommunityType.class);
                                if (StringUtils.equals(mCommunityType.getStatus(), "0")) {
                                    List<CommunityType.DataEntity> typeDataEntity = mCommunityType.getData();
                                    // The toString check passes for any non-null list, so an empty
                                    // server list still gets the extra entry added below.
                                    if (typeDataEntity != null && !StringUtils.isEmpty(typeDataEntity.toString())) {
                                        // Adds one more category at the end with an empty p_id.
                                        // Picking it sets classId to "" in httpSetType, which
                                        // drops the class_2 filter.
                                        CommunityType.DataEntity mAllClass = new CommunityType.DataEntity();
                                        mAllClass.setP_id("");
                                        mAllClass.setP_name("全部");
                                        typeDataEntity.add(mAllClass);
                                        typeAdapter = new ComyTypeAdapter(CommunityActivity.this, typeDataEntity);
                                        typeAdapter.setOnItemClickLitener(new ComyTypeAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String name, String id) {
                                                // The popup is closed before the request starts, so
                                                // the loading view on the list is visible.
                                                mPopupMenu.dismiss();
                                                httpSetType(name, id);
                                            }
                                        });
                                        // Installs the grid and adapter right away, so the menu is
                                        // ready even before the category button has been pressed.
                                        popuRecycleView.setLayoutManager(layoutManagerType);
                                        popuRecycleView.setAdapter(typeAdapter);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the first page and builds the list adapter. For example, with classId "12" and sortId
     * "2" the URL ends in "&store_id=<storeId>&class_2=12&sort=2&page_size=10&page=0". With
     * classId "" the class_2 part is left out.
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        API_URL = "http://mall.example/mobile/goods?a=goods&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude() + "&store_id=" + storeId;
        // Requests are tagged with this activity, so OkGo can cancel them by that tag.
        OkGo.<String>get(API_URL + (StringUtils.isEmpty(classId) ? "" : "&class_2=" + classId) + "&sort=" + sortId + "&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利列表body ：" + body);
                                mCommunityBean = JSON.parseObject(body, CommunityBean.class);
                                // A status of "0" means success in these responses. Any other
                                // status shows the empty view instead of an error.
                                if (StringUtils.equals(mCommunityBean.getStatus(), "0")) {
                                    mDataEntity = mCommunityBean.getData();
                                    // As in initType, the toString test passes for any non-null
                                    // list. An empty list is handled by the isEmpty check further
                                    // down, which switches to the empty view after the adapter is
                                    // set.
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        mMultipleStatusView.showContent();
                                        // A new adapter is built on each call, retries included.
                                        // The later request methods depend on mAdapter and
                                        // mDataEntity being set here before they run.
                                        mAdapter = new CommunityAdapter(CommunityActivity.this, mDataEntity);
                                        mAdapter.setOnItemClickLitener(new CommunityAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String id) {
                                                // A fresh Bundle replaces mBundle so the details
                                                // screen gets only the tapped item's id, not the
                                                // extras this screen was started with.
                                                mBundle = new Bundle();
                                                mBundle.putString("id", id);
                                                ActivityUtils.startActivity(CommunityActivity.this, CommunityDetailsActivity.class, mBundle);
                                            }

                                            @Override
                                            public void onItemAddCartClick(String id) {
                                                addCart(id);
                                            }
                                        });
                                        // LRecyclerViewAdapter wraps CommunityAdapter so a footer
                                        // view can be added. Pull-to-refresh inside LRecyclerView
                                        // is turned off because BGARefreshLayout handles refresh
                                        // and load-more.
                                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                        footer.setVisibility(View.GONE);
                                        mRecyclerView.setPullRefreshEnabled(false);
                                        if (mDataEntity.isEmpty()) {
                                            mMultipleStatusView.showEmpty();
                                        }
                                    } else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });
    }

    //    加入购物车
    private void addCart(String id) {
        // Adding to the cart needs a non-empty user string under the com.torvibex.healthymall.user
        // key. Without one the login screen opens and no request is sent. If mSPUtils is null,
        // nothing happens at all.
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(CommunityActivity.this, LoginActivity.class);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("gid", id);
                // The body is the JSON object {"gid": id}, posted with upJson.
                JSONObject jsonObject = new JSONObject(params);
                OkGo.<String>post("http://mall.example/mobile/cart?a=addcart")
                        .tag(this)
                        .upJson(jsonObject)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                if (!StringUtils.isEmpty(body)) {
                                    try {
                                        LogUtils.logGGQ("加入购物车body ：" + body);
                                        CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                        // On success a fixed toast is shown. On a non-zero status
                                        // the server's error text is shown, or nothing if that
                                        // text is empty.
                                        if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                            MyToastUtils.showSingleToast("加入购物车成功!");
                                        } else {
                                            String error = mCommonBean.getError();
                                            if(!StringUtils.isEmpty(error)){
                                                MyToastUtils.showSingleToast(error);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                                        MyToastUtils.showSingleToast("数据异常,请稍后再试!");
                                    }
                                } else {
                                    MyToastUtils.showSingleToast("数据异常,请稍后再试!");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                MyToastUtils.showSingleToast("服务器异常,请稍后再试!");
                            }
                        });
            }
        }
    }

    //选择排序
    private void httpSetSort(String name, String id) {
        // Stores the new sortId before building the URL, so later refresh and load-more requests
        // keep the chosen order. The current classId filter is kept as well.
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("综合排序name：" + name);
        sortId = id;
        API_URL = "http://mall.example/mobile/goods?a=goods&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude() + "&store_id=" + storeId;
        String mClass = "";
        if (!StringUtils.isEmpty(classId)) {
            mClass = "&class_2=" + classId;
        }
        OkGo.<String>get(API_URL + mClass + "&sort=" + sortId + "&page_size=10&page=0").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("综合排序body ：" + body);
                                mCommunityBean = JSON.parseObject(body, CommunityBean.class);
                                if (StringUtils.equals(mCommunityBean.getStatus(), "0")) {
                                    List<CommunityBean.DataEntity> mData = mCommunityBean.getData();
                                    // An empty result shows the empty view but leaves mDataEntity
                                    // as it was, hidden behind that view.
                                    if (mData != null && !mData.isEmpty()) {
                                        mMultipleStatusView.showContent();
                                        // page goes back to 0 because the list now holds only the
                                        // new first page. Load-more will then ask for page 1 next.
                                        page = 0;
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
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });
    }

    //    分类
    private void httpSetType(String name, String id) {
        // Sets classId before the request, so later sort, refresh and load-more calls keep this
        // category. An empty id from the extra category entry removes the filter.
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("分类name：" + name);
        classId = id;
        String mClass = "";
        if (!StringUtils.isEmpty(id)) {
            mClass = "&class_2=" + id;
        }
        API_URL = "http://mall.example/mobile/goods?a=goods&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude() + "&store_id=" + storeId;
        // Keeps the current sortId. Category and sort therefore combine, and each change reloads
        // from page 0.
        OkGo.<String>get(API_URL + mClass + "&sort=" + sortId + "&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("分类列表body ：" + body);
                                mCommunityBean = JSON.parseObject(body, CommunityBean.class);
                                if (StringUtils.equals(mCommunityBean.getStatus(), "0")) {
                                    List<CommunityBean.DataEntity> mData = mCommunityBean.getData();
                                    if (mData != null && !mData.isEmpty()) {
                                        mMultipleStatusView.showContent();
                                        page = 0;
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
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });
    }

    /**
     * Pull-down refresh reloads page 0 with the current class and sort. The refresh indicator is
     * ended on every path, including when offline, so it never stays spinning.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            String mClass = "";
            if (!StringUtils.isEmpty(classId)) {
                mClass = "&class_2=" + classId;
            }
            API_URL = "http://mall.example/mobile/goods?a=goods&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude() + "&store_id=" + storeId;
            OkGo.<String>get(API_URL + mClass + "&sort=" + sortId + "&page_size=10&page=0")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新社区列表body ：" + body);
                                    mCommunityBean = JSON.parseObject(body, CommunityBean.class);
                                    if (StringUtils.equals(mCommunityBean.getStatus(), "0")) {
                                        List<CommunityBean.DataEntity> mData = mCommunityBean.getData();
                                        // The indicator is stopped as soon as a status-"0"
                                        // response arrives, before the list is updated.
                                        mRefreshLayout.endRefreshing();
                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // On success the page counter and the end-of-list
                                            // footer are reset, and the list contents are replaced
                                            // in place.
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
                                    LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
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
     * Returns whether a load is in progress. For example, with page_count 3, successive calls move
     * page from 0 to 1 and 2 and request those pages. The next call moves it to 3, which is at
     * least 3, so it shows the footer and returns false, because there is no further page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isConnected;
        if (NetworkUtils.isConnected()) {
            page++;
            // page_count comes from the most recent goods response, which may be the previous
            // load-more page.
            if (page >= mCommunityBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                isConnected = false;
            } else {
                httpRefreshData(page);
                isConnected = true;
            }
        } else {
            // When offline, the toast and endLoadingMore wait 3000 ms, and true is returned, so
            // the loading footer is visible until then. page is not changed here.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
            isConnected = true;
        }
        return isConnected;
    }

    /**
     * Fetches one more page and appends it to mDataEntity. mPage is the value page had when the
     * request started.
     */
    private void httpRefreshData(final int mPage) {
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多：" + mPage);
            String mClass = "";
            if (!StringUtils.isEmpty(classId)) {
                mClass = "&class_2=" + classId;
            }
            API_URL = "http://mall.example/mobile/goods?a=goods&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude() + "&store_id=" + storeId;
            OkGo.<String>get(API_URL + mClass + "&sort=" + sortId + "&page_size=10&page=" + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多社区列表body ：" + body);
                                    mCommunityBean = JSON.parseObject(body, CommunityBean.class);
                                    if (StringUtils.equals(mCommunityBean.getStatus(), "0")) {
                                        List<CommunityBean.DataEntity> mData = mCommunityBean.getData();
                                        mRefreshLayout.endLoadingMore();
                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // New items are added to the end of the current list,
                                            // so pages arrive in the order they were requested.
                                            mDataEntity.addAll(mCommunityBean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            // The page counter is rolled back only if it still
                                            // equals mPage. If a refresh, sort or category change
                                            // reset page meanwhile, for example to 0 while page 2
                                            // was loading, that newer value is kept.
                                            if (page == mPage) page--;
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    } else {
                                        if (page == mPage) page--;
                                        mRefreshLayout.endLoadingMore();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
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
            // Offline, page is set directly to one less than the requested page, so the next
            // load-more asks for the same page again.
            page = mPage - 1;
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Handles the back button in the title bar and the two menu buttons. Both menus open the same
     * popup 2 px below their label.
     */
    @OnClick({R.id.title_tvl_l, R.id.comy_text_sort, R.id.comy_text_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.comy_text_sort://排序
                // The sort menu needs its linear layout manager and adapter put back, because the
                // category menu may have replaced them last.
                popuRecycleView.setLayoutManager(layoutManagerSore);
                popuRecycleView.setAdapter(sortAdapter);
                // The up arrow is shown while the popup is open. The popup's dismiss listener
                // switches it back to the down arrow.
                mIconTop.setBounds(0, 0, mIconTop.getMinimumWidth(), mIconTop.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconTop, null);
                mPopupMenu.showAsDropDown(mTextSort, 0, 2);
                break;
            case R.id.comy_text_type://分类
                // typeAdapter is set only after initType has succeeded. Until then this installs
                // whatever typeAdapter currently holds.
                popuRecycleView.setLayoutManager(layoutManagerType);
                popuRecycleView.setAdapter(typeAdapter);
                mPopupMenu.showAsDropDown(mTextType, 0, 2);
                break;
        }
    }
}
