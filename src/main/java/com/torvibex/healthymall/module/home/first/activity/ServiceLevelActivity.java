/*
 * Shows a paged list of services for the first-level category whose id and title arrive in the
 * intent, with one popup that filters that list by sort order or by second-level category.
 * initData builds the adapter around the first list it receives; later sort, category and refresh
 * requests clear and refill that same list, and load-more appends to it. Sort, category, refresh
 * and load-more requests rebuild the goods URL from id plus the optional class_2 (classId), sort
 * (sortId) and page values kept in fields, so a chosen filter carries into later refresh and
 * load-more calls. List responses overwrite mBean, whose page count decides when load-more stops,
 * while initType separately loads the categories shown in the popup.
 */
package com.torvibex.healthymall.module.home.first.activity;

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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.adapter.PopSortAdapter;
import com.torvibex.healthymall.module.home.first.adapter.PopTypeAdapter;
import com.torvibex.healthymall.module.home.first.adapter.ServiceLevelAdapter;
import com.torvibex.healthymall.module.home.first.bean.ServiceLevelBean;
import com.torvibex.healthymall.module.home.first.bean.SortTypeBean;
import com.torvibex.healthymall.module.home.first.newservice.ServiceNewDetailsActivity;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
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
 * Acts as the delegate of the BGARefreshLayout, so pull-down refresh and pull-up load-more arrive
 * through the two onBGARefreshLayout callbacks below.
 */
public class ServiceLevelActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * First-level category id read from the intent in initTitle; it is the class_1 value of every
     * list URL and the id posted when loading the second-level categories.
     */
    private String id;//一级分类id
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.lcsl_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;//刷新控件
    /**
     * 网络请求路径
     */
    private String API_URL;
    @BindView(R.id.lcsl_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lcsl_btn_top)
    Button mTopBtn;
    @BindView(R.id.lcsl_text_sort)
    TextView mTextSort;//排序
    @BindView(R.id.lcsl_text_type)
    TextView mTextType;//分类
    /**
     * Arrow icons at the right of the sort label: the top icon is shown while the sort menu is
     * open, and the down icon after the popup closes.
     */
    @BindDrawable(R.drawable.icon_sort_down)
    Drawable mIconDown;
    @BindDrawable(R.drawable.icon_sort_top)
    Drawable mIconTop;
    /**
     * A single popup, built in initPopMenu, serves both the sort menu and the category menu;
     * onClick swaps its list's layout manager and adapter before showing it.
     */
    private PopupWindow mPopupMenu;//弹出菜单
    private RecyclerView popuRecycleView;//弹出菜单列表
    private PopSortAdapter sortAdapter;
    private PopTypeAdapter typeAdapter;
    /**
     * A vertical list for the three sort options and a four-column grid for the categories, both
     * applied to popuRecycleView depending on which label was tapped.
     */
    private LinearLayoutManager layoutManagerSore;//综合排序布局
    private GridLayoutManager layoutManagerType;//分类布局
    private List<SortBean> sortList;//综合排序集合
    /**
     * Second-level category id; empty means no class_2 parameter is sent. Set by httpSetType and
     * read by every later sort, refresh and load-more request.
     */
    private String classId = "";//分类id
    /**
     * The list handed to ServiceLevelAdapter in initData; later requests clear or extend this same
     * object and notify the adapter, so replacing it without building a new adapter would leave
     * the screen showing stale items.
     */
    private List<ServiceLevelBean.DataEntity> mDataEntity;//初始化加载的内容
    private ServiceLevelAdapter mAdapter;//recycleView适配器
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Last parsed list response; onBGARefreshLayoutBeginLoadingMore reads its page count, so it
     * has to be set before load-more runs.
     */
    private ServiceLevelBean mBean;//接收类
    /**
     * Sent as the sort parameter; the default "1" matches the first entry of the sort menu built
     * in initPopMenu.
     */
    private String sortId = "1";//排序id
    @BindView(R.id.asl_multipleStatusView)
    MultipleStatusView mMultipleStatusView;//布局状态切换
    /**
     * Wired to the status view's retry button: reloads the categories and restarts the list from
     * page 0 through initData, which builds a new adapter.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initType();
            initData();
        }
    };
    private View footer;//加载更多完成显示视图
    /**
     * Zero-based index of the last page requested; reset to 0 by each full reload and stepped
     * forward by load-more.
     */
    private int page = 0;//网络请求页数
    /**
     * Extras for the detail screen, rebuilt on each item click.
     */
    private Bundle mBundle;//传值

    @Override
    public int setLayout() {
        return R.layout.activity_service_level;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);//设置标题
        mTitleTvl.setBackground(titleLeft);
        //点击进入该页面传值
        Bundle mBundle = getIntent().getExtras();
        // The launching screen is expected to supply "id" (the first-level category) and "name"
        // (shown as the title) in its extras.
        id = mBundle.getString("id");//id
        String name = mBundle.getString("name");//标题
        mTitleTvc.setText(name);
    }

    @Override
    public void initView() {
        API_URL = "http://shop.example/mobile/goods?a=service&class_1=" + id + "&page=" + page;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRefreshLayout.setDelegate(this);//刷新控件监听
        //刷新样式
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);//参数2：是否开启加载更多功能
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        //加载更多完成的内容
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
        // The footer is inflated against the content view only for its layout params (attach is
        // false); it is attached to the list in initData and stays hidden until the last page is
        // reached.
        LinearLayout footerLL = (LinearLayout) footer.findViewById(R.id.main_food);
        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));
        //设置弹出pop内容
        initPopMenu();
    }

    /**
     * 设置弹出pop内容
     */
    private void initPopMenu() {
        // Builds the shared popup and the sort menu once; the category adapter is created later in
        // initType when its data arrives.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_service, null);//初始化视图
        popuRecycleView = (RecyclerView) popView.findViewById(R.id.popwin_recycleView);//列表
        mPopupMenu = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupMenu.setOutsideTouchable(true);//点击空白区域消失
        // Together with outside-touchable and focusable, the background lets a tap outside the
        // popup or the back key close it.
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());//设置背景位图
        mPopupMenu.setFocusable(true);//获取焦点
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);//设置动画
        //设置消失监听
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // setCompoundDrawables draws the drawable within its own bounds, so they are set
                // to its minimum size first; without bounds the icon would draw with no size.
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });
        //点击空白区域消失
        popView.findViewById(R.id.popwin_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same arrow reset as the dismiss listener, which dismiss() also triggers, so the
                // reset runs twice on this tap.
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);

            }
        });
        //综合排序
        sortList = new ArrayList<>();
        // The first SortBean value is the id sent as sort=, the second is the label shown; ids "1"
        // to "3" are default order, price high to low and price low to high.
        SortBean mSortBean0 = new SortBean("1", "综合排序");
        SortBean mSortBean1 = new SortBean("2", "价格由高到低");
        SortBean mSortBean2 = new SortBean("3", "价格由低到高");
        sortList.add(mSortBean0);
        sortList.add(mSortBean1);
        sortList.add(mSortBean2);
        //排序
        layoutManagerSore = new LinearLayoutManager(this);
        layoutManagerSore.setOrientation(LinearLayoutManager.VERTICAL);
        popuRecycleView.setHasFixedSize(true);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Choosing a sort shows its label on the sort text, closes the popup and reloads page 0
        // with that sort and the current category.
        sortAdapter = new PopSortAdapter(this, sortList);
        sortAdapter.setOnItemClickLitener(new PopSortAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                mTextSort.setText(name);
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
                //网络请求列表数据
                httpSetSort(name, id);
            }
        });
        //分类
        layoutManagerType = new GridLayoutManager(this,4);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 排序网络请求
     * @param s_name 排序名称
     * @param s_id 排序id
     */
    private void httpSetSort(String s_name, String s_id) {
        // Switches to the loading view, stores the new sort id so refresh and load-more keep it,
        // and requests page 0 with the current category filter.
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("排序name" + s_name);
        sortId = s_id;
        String mClass = "";
        // Example: classId "12" gives "&class_2=12"; an empty classId leaves the parameter out,
        // listing the whole first-level category.
        if (!StringUtils.isEmpty(classId)) {
            mClass = "&class_2=" + classId;
        }
        // The URL ends in "&page=" so callers append the page number; 0 is appended here because a
        // new sort restarts from the first page.
        API_URL = "http://shop.example/mobile/goods?a=service&class_1=" + id + mClass + "&sort=" + sortId + "&page=";
        LogUtils.logGGQ("综合排序URL：" + API_URL + page);
        OkGo.<String>get(API_URL + 0)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("综合排序：" + body);
                            ServiceLevelBean mSortBean = JSON.parseObject(body, ServiceLevelBean.class);
                            // Only a status of "0" counts as success; any other status, like an
                            // empty body, shows the empty view.
                            if (StringUtils.equals(mSortBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                // page goes back to 0 and mBean is replaced, so load-more
                                // continues from this result's page count.
                                page = 0;
                                mBean = mSortBean;
                                List<ServiceLevelBean.DataEntity> mSortDataEntity = mSortBean.getData();
                                // mDataEntity is null until initData has succeeded; in that case
                                // only page and mBean change and no list is shown.
                                if (mDataEntity != null) {
                                    mDataEntity.clear();
                                    mDataEntity.addAll(mSortDataEntity);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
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
     * Starts both network loads and wires the back-to-top button; initType and initData run
     * independently, so the category menu may arrive before or after the list.
     */
    @Override
    public void initEvent() {
        //一级服务分类
        initType();
        //初始化网络请求
        initData();
        //置顶
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Left at its default of 0 unless setScrollThreshold is called, so any vertical
            // movement counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy moves the content toward later items, which reveals the back-to-top
                // button; moving back toward the top hides it.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {// 向下滚动
                        mTopBtn.setVisibility(View.VISIBLE);

                    } else {// 向上滚动
                        mTopBtn.setVisibility(View.GONE);

                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

        });
        // Jumps to the first item without animation and hides the button until the next forward
        // scroll.
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });
        //设置错误重新加载监听
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 加载一级服务分类
     */
    private void initType() {
        // Posts the first-level id as the JSON body {"id": id} and, on status "0", builds the
        // adapter for the category popup; until that happens typeAdapter stays null.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://shop.example/mobile/serviceProject?a=classtwo")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("分类：" + body);
                            SortTypeBean mSortTypeBean = JSON.parseObject(body, SortTypeBean.class);
                            if (StringUtils.equals(mSortTypeBean.getStatus(), "0")) {
                                final List<SortTypeBean.DataEntity> mTypeData = mSortTypeBean.getData();
                                // The toString check only rejects a list whose string form is
                                // empty; an empty list still gets the clear entry below.
                                if (mTypeData != null && !StringUtils.isEmpty(mTypeData.toString())) {
                                    //清空数据按钮
                                    SortTypeBean.DataEntity clearAll = new SortTypeBean.DataEntity();
                                    clearAll.setP_id("");
                                    clearAll.setP_img("");
                                    clearAll.setP_name("清空数据");
                                    mTypeData.add(clearAll);
                                    typeAdapter = new PopTypeAdapter(ServiceLevelActivity.this, mTypeData);
                                    typeAdapter.setOnItemClickLitener(new PopTypeAdapter.OnItemClickLitener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Closes the popup and reloads with the tapped
                                            // category's id; position indexes mTypeData, which
                                            // includes the appended clear entry.
                                            mPopupMenu.dismiss();
                                            LogUtils.logGGQ("分类：" + mTypeData.get(position).getP_name());
                                            //网络请求分类数据
                                            httpSetType(mTypeData.get(position).getP_id());//分类id
                                        }
                                    });
                                }
                            }
                        } else {
                            //数据错误
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 网络请求分类数据
     *
     * @param p_id 分类id
     */
    private void httpSetType(String p_id) {
        // Counterpart of httpSetSort for the category filter: stores classId so later requests
        // keep it, reuses the current sortId and replaces the list with page 0.
        mMultipleStatusView.showLoading();
        classId = p_id;
        String mClass = "";
        if (!StringUtils.isEmpty(classId)) {
            mClass = "&class_2=" + classId;
        }
        API_URL = "http://shop.example/mobile/goods?a=service&class_1=" + id + mClass + "&sort=" + sortId + "&page=";
        OkGo.<String>get(API_URL + 0)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("分类排序：" + body);
                            ServiceLevelBean mSortBean = JSON.parseObject(body, ServiceLevelBean.class);
                            if (StringUtils.equals(mSortBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                // Restarts paging from this result, as in httpSetSort.
                                page = 0;
                                mBean = mSortBean;
                                List<ServiceLevelBean.DataEntity> mSortDataEntity = mSortBean.getData();
                                if (mDataEntity != null) {
                                    mDataEntity.clear();
                                    mDataEntity.addAll(mSortDataEntity);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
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
     * 初始化网络请求
     */
    private void initData() {
        // Loads page 0 without sort or class_2 and, on status "0", builds the list adapter around
        // the returned list; the list updates in other requests depend on mDataEntity and mAdapter
        // set here.
        mMultipleStatusView.showLoading();
        // The first load sends neither class_2 nor sort and starts at page 0.
        page = 0;
        API_URL = "http://shop.example/mobile/goods?a=service&class_1=" + id + "&page=";
        OkGo.<String>get(API_URL + page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("一级服务：" + body);
                            mBean = JSON.parseObject(body, ServiceLevelBean.class);
                            if (StringUtils.equals(mBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                // This list object is now shared with the adapter; later calls
                                // change it in place.
                                mDataEntity = mBean.getData();
                                mAdapter = new ServiceLevelAdapter(ServiceLevelActivity.this, mDataEntity);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                // 添加底部加载视图
                                mLRecyclerViewAdapter.addFooterView(footer);
                                // The footer marks the end of the list and stays hidden until
                                // load-more finds no further page.
                                footer.setVisibility(View.GONE);
                                //设置条目点击事件
                                mAdapter.setOnItemClickLitener(new ServiceLevelAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        mBundle = new Bundle();
                                        // position indexes mDataEntity directly, the same list the
                                        // adapter displays; the goods id is passed to the detail
                                        // screen as a string under "id".
                                        int goodsId = mDataEntity.get(position).getGoods_id();
                                        mBundle.putString("id", goodsId + "");//项目id
                                        ActivityUtils.startActivity(ServiceLevelActivity.this, ServiceNewDetailsActivity.class, mBundle);

                                    }
                                });
                            }else {
                                mMultipleStatusView.showEmpty();
                            }
                        }else {
                            mMultipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Unlike the sort and category loads, which show the error view, a failure
                        // here shows the no-network view.
                        mMultipleStatusView.showNoNetwork();
                    }
                });
    }

    /**
     * Butter Knife routes the back, sort and category taps here.
     */
    @OnClick({R.id.title_tvl_l, R.id.lcsl_text_sort, R.id.lcsl_text_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l://返回
                finish();
                break;
            case R.id.lcsl_text_sort://排序
                // The shared popup list is switched to the sort layout and adapter, and the arrow
                // turns up while the menu is open.
                popuRecycleView.setLayoutManager(layoutManagerSore);
                popuRecycleView.setAdapter(sortAdapter);
                mIconTop.setBounds(0, 0, mIconTop.getMinimumWidth(), mIconTop.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconTop, null);
                // Shown below the anchor label, offset 2 pixels downward.
                mPopupMenu.showAsDropDown(mTextSort, 0, 2);
                break;
            case R.id.lcsl_text_type://分类
                // Category menu; typeAdapter is whatever initType has built so far, and the sort
                // arrow is left unchanged.
                popuRecycleView.setLayoutManager(layoutManagerType);
                popuRecycleView.setAdapter(typeAdapter);
                mPopupMenu.showAsDropDown(mTextType, 0, 2);
                break;
        }
    }

    /**
     * Pull-down refresh: reloads page 0 with the current category and sort and replaces the list
     * in place; once a request is sent, every response path ends the refresh animation.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, no request is sent.
        if (NetworkUtils.isConnected()) {
            String mClass = "";
            if (!StringUtils.isEmpty(classId)) {
                mClass = "&class_2=" + classId;
            }
            // page is reset before the request so the next load-more asks for page 1.
            page = 0;
            API_URL = "http://shop.example/mobile/goods?a=service&class_1=" + id + mClass + "&sort=" + sortId + "&page=";
            OkGo.<String>get(API_URL + page)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                LogUtils.logGGQ("一级服务：" + body);
                                mBean = JSON.parseObject(body, ServiceLevelBean.class);
                                if (StringUtils.equals(mBean.getStatus(), "0")) {
                                    mRefreshLayout.endRefreshing();
                                    // As in httpSetSort, the list is only updated once initData
                                    // has created it.
                                    if (mDataEntity != null) {
                                        page = 0;
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    mRefreshLayout.endRefreshing();
                                }
                            }else {
                                mRefreshLayout.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            //停止刷新
                            mRefreshLayout.endRefreshing();
                            ToastUtils.showShort(R.string.http_error);
                        }
                    });
        }
    }

    /**
     * Pull-up load-more: advances page and fetches it unless the last response's page count says
     * there is no such page.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            page++;
            // Example: with a page count of 3, pages 0, 1 and 2 exist; after page 2 the increment
            // gives 3, and 3 >= 3 ends loading and shows the footer.
            if (page >= mBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
            } else {
                httpRefreshData(page);
                // Returning true marks loading as under way; httpRefreshData's callbacks end it
                // with endLoadingMore.
                return true;
            }
        } else {
            // Offline: after 3 seconds a toast is shown and loading ends; page was not advanced,
            // so the same page is asked for next time.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    // 结束加载更多
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
            return true;
        }
        // Reached only at the last page, after endLoadingMore has already been called.
        return false;
    }

    /**
     * 加载更多
     *
     * @param mPage 页面
     */
    private void httpRefreshData(int mPage) {
        // Appends page mPage to the list; a failed, empty or non-"0" response steps page back so
        // the same page is requested again, and mBean is replaced even by a non-"0" response.
        if (NetworkUtils.isConnected()) {
            String mClass = "";
            if (!StringUtils.isEmpty(classId)) {
                mClass = "&class_2=" + classId;
            }
            API_URL = "http://shop.example/mobile/goods?a=service&class_1=" + id + mClass + "&sort=" + sortId + "&page=";
            OkGo.<String>get(API_URL + mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            LogUtils.logGGQ("加载更多:" + body);
                            if (!StringUtils.isEmpty(body)) {
                                mBean = JSON.parseObject(body, ServiceLevelBean.class);
                                if (StringUtils.equals(mBean.getStatus(), "0")) {
                                    mRefreshLayout.endLoadingMore();
                                    if (mDataEntity != null) {
                                        // Append, not replace: the new page's items go after those
                                        // already shown.
                                        mDataEntity.addAll(mBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    // page is only stepped back if no other request changed it
                                    // meanwhile. Example: load-more asked for page 2, then a
                                    // refresh reset page to 0; when page 2 fails, page is 0, not
                                    // 2, so it stays 0.
                                    if (page == mPage) page--;
                                    mRefreshLayout.endLoadingMore();
                                }
                            }else {
                                if (page == mPage) page--;
                                mRefreshLayout.endLoadingMore();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                            // Same guard as above, for a network error.
                            if (page == mPage) page--;
                            // 结束加载更多
                            mRefreshLayout.endLoadingMore();
                        }
                    });

        } else {
            // Offline here, page is stepped back at once because nothing was requested.
            page--;
            ToastUtils.showShort(R.string.http_error);
            // 结束加载更多
            mRefreshLayout.endLoadingMore();
        }
    }

}
