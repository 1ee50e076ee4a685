/*
 * Shows a paged list of stores near the device's longitude and latitude, with a sort menu and a
 * store-class filter that share one popup window. initEvent starts two GET requests: one fills the
 * class grid for the popup, and the other loads page 0 of stores and builds the adapter over
 * mDataEntity. Sort, class, pull-to-refresh and load-more requests rebuild the query from sortId,
 * classId and the current location, then clear or append to that same list and notify the adapter.
 * Sort and class changes fall back to the first load when no adapter exists yet. The page counter
 * and the last parsed response together decide when load-more stops and the bottom footer appears.
 */
package com.torvibex.healthymall.module.home.first.shop;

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
import android.view.WindowManager;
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
import com.torvibex.healthymall.module.home.first.shop.adapter.AroundShopAdapter;
import com.torvibex.healthymall.module.home.first.shop.adapter.SortAdapter;
import com.torvibex.healthymall.module.home.first.shop.adapter.StoreTypeAdapter;
import com.torvibex.healthymall.module.home.first.shop.bean.AroundStoreBean;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;
import com.torvibex.healthymall.module.home.first.shop.bean.StoreClassBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 周边商家
 */
public class AroundShopActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Switches the screen between the loading, content, empty and error views. The first load,
     * sort and class requests each end by choosing one of them. Refresh and load-more stop the BGA
     * indicators instead, and refresh shows the empty view only when the new list is empty.
     */
    @BindView(R.id.aas_multipleStatusView)
    MultipleStatusView mMultipleStatusView;  //全局布局
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.title_tvr)
    TextView mTitleTvr;
    //下拉刷新
    @BindView(R.id.aas_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    //商家列表
    @BindView(R.id.aas_recyclerView)
    LRecyclerView mRecyclerView;
    //向下滑动时显示的回到顶部按钮
    @BindView(R.id.aas_btn_top)
    Button mTopBtn;

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;      //左上角返回按钮TextView
    @BindView(R.id.aas_text_sort)
    TextView mTextSort;   //最上部排序TextView
    @BindView(R.id.aas_text_type)
    TextView mTextType;    //最上部分类TextView

    /**
     * A new wrapper is created on each successful first load and the footer is attached to it, so
     * a retried first load gets a fresh wrapper with the footer added again.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Vertical layout for the sort menu. The popup's RecyclerView swaps between this and
     * layoutManagerType depending on which header text was tapped.
     */
    private LinearLayoutManager layoutManagerSore;
    /**
     * Four-column grid for the class menu. It is used both when the class list arrives and when
     * the class header is tapped.
     */
    private GridLayoutManager layoutManagerType;

    private AroundShopAdapter mAdapter;

    private Bundle mBundle;
    private MyApplication appCtx; // 应用程序全局类
    /**
     * Rebuilt from the application's current longitude and latitude before every list request, so
     * each request uses the location held at that moment.
     */
    private String API_URL;
    
    /**
     * The one list the adapter displays. initData hands it to AroundShopAdapter; sort, class and
     * refresh clear and refill it, and load-more appends to it. Each of them then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<AroundStoreBean.DataEntity> mDataEntity;
    /**
     * Holds the last parsed list response from any request. Load-more reads its page count, so the
     * stop point follows whichever request answered last.
     */
    private AroundStoreBean mAroundStoreBean;

    /**
     * One popup is reused for both menus; its RecyclerView gets a different layout manager and
     * adapter before each show.
     */
    private PopupWindow mPopupMenu;    //弹出菜单
    private RecyclerView popuRecycleView;  //弹出菜单recyclerview

    /**
     * Bottom line view added as a list footer. It stays hidden until load-more finds no further
     * page.
     */
    private View footer;     //到底底线

    private SortAdapter sortAdapter;  //排序适配器
    /**
     * The two fixed sort choices, whose ids are sent as the sort query parameter.
     */
    private List<SortBean> sortList;
    /**
     * Stays null until the class request succeeds with status "0". Until then the class header
     * opens the popup with no adapter, so the grid shows no rows.
     */
    private StoreTypeAdapter typeAdapter;   //分类适配器

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    @BindDrawable(R.drawable.icon_sort_down)
    Drawable mIconDown;

    @BindDrawable(R.drawable.icon_sort_top)
    Drawable mIconTop;

    /**
     * Index of the last page requested, counted from 0. Every reload of page 0 sets it back to 0,
     * so the next load-more continues from page 1.
     */
    private int page = 0;
    /**
     * Class filter sent as the class parameter. An empty value leaves the parameter out, and the
     * added all-classes entry, whose id is empty, sets it back to empty.
     */
    private String classId = "";
    /**
     * Starts at "0", so the first load uses the first sort choice. It is kept across retries,
     * refreshes and pages until another sort is chosen.
     */
    private String sortId = "0";





    @Override
    public int setLayout() {
        return R.layout.activity_around_shop;
    }

    /**
     * Reads the title from the name extra of the starting intent and keeps those extras in
     * mBundle, which the map button may later reuse.
     */
    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvr.setText("地图");

        mBundle = getIntent().getExtras();
        String name = mBundle.getString("name");
        mTitleTvc.setText(name);
    }

    /**
     * Prepares the views that do not depend on network data: the BGA refresh header, the vertical
     * list layout, the footer view and the popup. The footer is inflated against the content view
     * with attachToRoot false, so its layout params come from that parent without adding it there;
     * initData attaches it to the list later.
     */
    @Override
    public void initView() {
        appCtx = MyApplication.getContext();

        mRefreshLayout.setDelegate(this);
        // The true argument enables the BGA load-more view that onBGARefreshLayoutBeginLoadingMore
        // drives.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

        //到底底线
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food,
                (ViewGroup) this.findViewById(android.R.id.content), false);
        LinearLayout footerLL = (LinearLayout) footer.findViewById(R.id.main_food);

        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));

        //自定义弹出菜单
        initPopMenu();
    }



    /**
     * Starts the class and store requests, then wires the back-to-top button and the retry action.
     * Both requests are asynchronous, so either may answer first.
     */
    @Override
    public void initEvent() {
        initType();
        initData();

        //为RecyclerView添加 OnScrollListener
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Minimum absolute dy that changes the button. As an int field it starts at 0, so any
            // nonzero scroll counts.
            int mScrollThreshold;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down by 12 pixels gives dy = 12 and shows the button;
                // scrolling up gives a negative dy and hides it; a dy of 0 changes nothing.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    if (dy > 0) {
                        mTopBtn.setVisibility(View.VISIBLE);     //向下滑动dy为正值
                    } else {
                        mTopBtn.setVisibility(View.GONE);     //向上滑动，隐藏向上箭头
                    }
                }
            }
            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });

        mTopBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps to the first row and hides the button directly rather than waiting for a
                // scroll event.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });

        //重新加载
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }






    //自定义弹出菜单
    private void initPopMenu(){
        // Builds the shared popup and the sort menu. The popup fills the screen, and giving it a
        // background along with outside-touchable and focusable lets outside touches and the back
        // key close it. The class grid's layout manager is made here, but its adapter only comes
        // from initType.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_service,null);
        popuRecycleView = ((RecyclerView)popView.findViewById(R.id.popwin_recycleView));

        mPopupMenu = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mPopupMenu.setOutsideTouchable(true);
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
        mPopupMenu.setFocusable(true);
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);

        //当popwindow处于关的状态时的监听
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every way the popup closes, outside touches included, returns the sort header's
            // arrow to the down icon.
            @Override
            public void onDismiss() {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to the icon's own minimum size.
                mIconDown.setBounds(0,0,mIconDown.getMinimumWidth(),mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null,null,mIconDown,null);
            }
        });

        // Tapping the popwin_ll view closes the menu and resets the arrow, the same as the dismiss
        // listener.
        popView.findViewById(R.id.popwin_ll).setOnClickListener(new View.OnClickListener() {
         @Override
            public void onClick(View view) {
             mPopupMenu.dismiss();

             mIconDown.setBounds(0,0,mIconDown.getMinimumWidth(),mIconDown.getMinimumHeight());
             mTextSort.setCompoundDrawables(null,null,mIconDown,null);
           }
        });



        // 综合排序适配器
        sortList = new ArrayList<>();
        // Ids "0" and "1" become the sort query value, and "0" matches the initial sortId.
        SortBean mSortBean0 = new SortBean("0","距离由近及远");
        SortBean mSortBean1 = new SortBean("1","距离由远及近");
        sortList.add(mSortBean0);
        sortList.add(mSortBean1);

        layoutManagerSore = new LinearLayoutManager(this);
        layoutManagerSore.setOrientation(LinearLayoutManager.VERTICAL);
        popuRecycleView.setHasFixedSize(true);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());

        sortAdapter = new SortAdapter(this,sortList);
        sortAdapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                mTextSort.setText(name);
                mPopupMenu.dismiss();

                mIconDown.setBounds(0,0,mIconDown.getMinimumWidth(),mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null,null,mIconDown,null);
                // The arrow is reset here as well as in the dismiss listener. Both set the same
                // icon, so their order does not matter.
                httpSetSort(name,id);

            }
        });

        //设置分类适配器  typeAdapter 在initType初始化

        layoutManagerType = new GridLayoutManager(this, 4);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());


    }

    //周边商家分类列表
    private void initType(){
        // Fetches the store classes and builds the grid adapter when the status is "0". An extra
        // entry with an empty id and the all-classes name is appended last, so choosing it clears
        // classId. An empty body, another status or a parse error builds nothing and leaves
        // typeAdapter as it was.
        String StoreTypeUrl = "http://shop-api.example/mobile/store?a=storeclass";  //周边商家分类列表
        OkGo.<String>get(StoreTypeUrl)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                               LogUtils.logGGQ("周边分类body ："+ body);
                                StoreClassBean mStoreClassBean = JSON.parseObject(body,StoreClassBean.class);
                               if (StringUtils.equals(mStoreClassBean.getStatus(),"0")){
                                    List<StoreClassBean.DataEntity> typeDataEntity = mStoreClassBean.getData();
                                   // A non-null list always has a non-blank toString (at least
                                   // "[]"), so this passes for any non-null list, an empty one
                                   // included. The grid then holds only the all-classes entry.
                                   if (typeDataEntity != null && !StringUtils.isEmpty(typeDataEntity.toString())) {

                                       //增加一个全部
                                       StoreClassBean.DataEntity mAllClass = new StoreClassBean.DataEntity();
                                       mAllClass.setId("");
                                       mAllClass.setName("全部");
                                       typeDataEntity.add(mAllClass);

                                       typeAdapter = new StoreTypeAdapter(AroundShopActivity.this,typeDataEntity);
                                       typeAdapter.setOnItemClickLitener(new StoreTypeAdapter.OnItemClickLitener() {
                                           @Override
                                           public void onItemClick(String name, String id) {
                                               // Closes the menu and then reloads with the chosen
                                               // class. This handler does not change the class
                                               // header text.
                                               mPopupMenu.dismiss();
                                               httpSetType(name,id);

                                           }
                                       });

                                       // Setting the grid here also switches the popup's list to
                                       // the class menu, even if the sort menu is open when the
                                       // response arrives.
                                       popuRecycleView.setLayoutManager(layoutManagerType);
                                       popuRecycleView.setAdapter(typeAdapter);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                            }
                        }
                    }
                });
    }




    // 默认 综合排序
    private void initData(){
        //设置加载中
        mMultipleStatusView.showLoading();

        // 当前坐标的周边商家列表API
        API_URL = "http://shop-api.example/mobile/store?a=aroundstore&lng=" + appCtx.getLongitude()
                + "&lat=" + appCtx.getLatitude();
        // The first load always asks for page 0 with 10 rows and the current sort. A retry also
        // keeps the class chosen since.
        OkGo.<String>get(API_URL+(StringUtils.isEmpty(classId)?"":"&class="+classId)+"&sort="+sortId+"&page_size=10&page="+0)
                .tag(this)
                .execute(new StringCallback() {
                    // First load of page 0 for the current sortId and classId. On status "0" with
                    // a non-null list it creates the adapter over mDataEntity, a new wrapper and
                    // the hidden footer, which the later sort, class, refresh and load-more
                    // requests reuse. Any other status shows the empty view; an empty body, a
                    // parse error or a network error shows the error view.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边列表body ："+ body);
                                mAroundStoreBean = JSON.parseObject(body,AroundStoreBean.class);
                                if (StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                    mDataEntity = mAroundStoreBean.getData();

                                    // As in initType, the toString test passes for any non-null
                                    // list. An empty page therefore still gets an adapter and then
                                    // shows the empty view below, and later requests can fill that
                                    // adapter.
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        //显示有数据
                                        mMultipleStatusView.showContent();
                                        // Reset so the next load-more asks for page 1.
                                        page = 0;

                                        mAdapter = new AroundShopAdapter(AroundShopActivity.this,mDataEntity);
                                        mAdapter.setOnItemClickLitener(new AroundShopAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String name, String id) {
                                                // A new Bundle replaces mBundle here. After a store
                                                // is tapped, the map button adds its data to this
                                                // bundle instead of the starting extras.
                                                mBundle = new Bundle();
                                                mBundle.putString("id",id);
                                                mBundle.putString("name",name);
                                                ActivityUtils.startActivity(AroundShopActivity.this,AroundStoreDetailsActivity.class,mBundle);

                                            }
                                        });
                                        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

                                        // The footer is added hidden; load-more shows it once page
                                        // reaches the page count.
                                        mLRecyclerViewAdapter.addFooterView(footer);
                                        footer.setVisibility(View.GONE);
                                        // LRecyclerView's own pull refresh is switched off, and
                                        // pulling is handled by the surrounding BGARefreshLayout.
                                        mRecyclerView.setPullRefreshEnabled(false);
                                        if (mDataEntity.isEmpty()) {
                                            mMultipleStatusView.showEmpty();
                                        }



                                   } else {
                                        //显示为空
                                        mMultipleStatusView.showEmpty();
                                    }
                                }else{
                                    //显示为空
                                    mMultipleStatusView.showEmpty();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }

                        }else{
                            //显示加载错误
                            mMultipleStatusView.showError();
                        }

                    }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //显示加载错误
                mMultipleStatusView.showError();
            }
        });
    }




    //设置综合排序，输入参数为按钮的名称和ID
    private void httpSetSort(String name,String id){
       //设置加载中
        mMultipleStatusView.showLoading();

        // The new sort id is stored first, so this request and any later refresh, page or retry
        // all use it.
        LogUtils.logGGQ("综合排序name："+name);
        sortId = id;
        // With no list built yet (the first load failed), the first load runs with the new sort.
        if (mAdapter == null) {
            initData();
            return;
        }

        // 当前坐标的周边商家列表API
        API_URL = "http://shop-api.example/mobile/store?a=aroundstore&lng=" + appCtx.getLongitude()
                + "&lat=" + appCtx.getLatitude();

        String mClass = "";
        if (!StringUtils.isEmpty(classId)){
            mClass = "&class="+classId;

        }

        // Asks for page 0 with the current class filter. A non-empty result refills mDataEntity in
        // place, resets page and hides the footer. An empty list or another status shows the empty
        // view, and an empty body, a parse error or a network error shows the error view.
        OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page="+0)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边列表body ："+ body);
                                mAroundStoreBean = JSON.parseObject(body,AroundStoreBean.class);
                                if (StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                    List<AroundStoreBean.DataEntity> mData = mAroundStoreBean.getData();

                                    // Unlike initData, an empty list counts as no data here and
                                    // shows the empty view.
                                    if (mData != null && !mData.isEmpty()) {
                                        //显示有数据
                                        mMultipleStatusView.showContent();

                                        page = 0;
                                        footer.setVisibility(View.GONE);
                                        // Clearing and refilling the same list object keeps the
                                        // adapter's reference valid, so notifyDataSetChanged is
                                        // enough to redraw.
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mData);
                                        mAdapter.notifyDataSetChanged();

                                    } else {
                                        //显示为空
                                        mMultipleStatusView.showEmpty();
                                    }
                                }else{
                                    //显示为空
                                    mMultipleStatusView.showEmpty();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }

                        }else{
                            //显示加载错误
                            mMultipleStatusView.showError();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //显示加载错误
                        mMultipleStatusView.showError();
                    }
                });
    }





    //设置分类，输入参数为按钮的名称和ID
    private void httpSetType(String name,String id){
        //设置加载中
        mMultipleStatusView.showLoading();

        // Works like httpSetSort but changes classId, and it builds the class part of the query
        // from the id itself. The all-classes entry's empty id drops the class parameter.
        LogUtils.logGGQ("分类name："+name);
        classId = id;
        // If no adapter exists yet, the first load runs instead and picks up the new classId.
        if (mAdapter == null) {
            initData();
            return;
        }

        String mClass = "";
        if(StringUtils.isEmpty(id)){
            mClass = "";

        } else{
            mClass = "&class="+id;
        }

        // 当前坐标的周边商家列表API
        API_URL = "http://shop-api.example/mobile/store?a=aroundstore&lng=" + appCtx.getLongitude()
                + "&lat=" + appCtx.getLatitude();
        // Example: an id of "7" and a sortId of "1" give the location URL followed by
        // &class=7&sort=1&page_size=10&page=0. With an empty id the class part is left out.
        OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page="+0)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边列表body ："+ body);
                                mAroundStoreBean = JSON.parseObject(body,AroundStoreBean.class);

                                if (StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                    List<AroundStoreBean.DataEntity> mData = mAroundStoreBean.getData();


                                    if (mData != null && !mData.isEmpty()) {
                                        //显示有数据
                                        mMultipleStatusView.showContent();

                                        // Changing the filter restarts paging at page 0 and hides
                                        // the end footer.
                                        page = 0;
                                        footer.setVisibility(View.GONE);
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mData);
                                        mAdapter.notifyDataSetChanged();

                                    } else {
                                        //显示为空
                                        mMultipleStatusView.showEmpty();
                                    }
                                }else{
                                    //显示为空
                                    mMultipleStatusView.showEmpty();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                mMultipleStatusView.showError();
                            }

                        }else{
                            //显示加载错误
                            mMultipleStatusView.showError();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        //显示加载错误
                        mMultipleStatusView.showError();
                    }
                });
    }


    /**
     * Handles the two header menus and two title views. Each menu case points the shared
     * RecyclerView at its own layout manager and adapter, then shows the popup 2 pixels below the
     * tapped text.
     */
    @OnClick({R.id.title_tvl_l, R.id.title_tvl_y, R.id.aas_text_sort, R.id.aas_text_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aas_text_sort:
                popuRecycleView.setLayoutManager(layoutManagerSore);
                popuRecycleView.setAdapter(sortAdapter);

                //设置Drawable边框
                mIconTop.setBounds(0,0,mIconTop.getMinimumWidth(),mIconTop.getMinimumHeight());
                // The up arrow marks the open sort menu, and every close path puts the down arrow
                // back.
                mTextSort.setCompoundDrawables(null,null,mIconTop,null);
                //排序箭头向上，在排序按钮下方弹出菜单
                mPopupMenu.showAsDropDown(mTextSort,0, 2);

                break;
            case R.id.aas_text_type:
                popuRecycleView.setLayoutManager(layoutManagerType);
                popuRecycleView.setAdapter(typeAdapter);

                mPopupMenu.showAsDropDown(mTextType,0, 2);

                break;
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.title_tvl_y:

                // The map opens only when the list has rows. The list is passed under "data"
                // through a cast to Serializable, which holds only if the list's runtime class
                // implements it.
                if (mDataEntity != null && !mDataEntity.isEmpty()) {
                    // mBundle is either the starting extras or, after a store was tapped, that
                    // store's detail bundle; the data entry is added to whichever one it holds.
                    mBundle.putSerializable("data", (Serializable) mDataEntity);  //Serializable传递
                    ActivityUtils.startActivity(this, ShopsMapActivity.class,mBundle);
                }

                break;
            default:
                break;
        }
    }








    /**
     * Pull-to-refresh reloads page 0 with the current sort and class and refills mDataEntity in
     * place. Every branch ends the refresh indicator: offline, another status, an empty body, a
     * parse error and a network error alike. On success only the list, page and footer change,
     * plus the empty view when the new list is empty.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()){
            String mClass = "";
            if (!StringUtils.isEmpty(classId)){
                mClass = "&class="+classId;

            }

            // 当前坐标的周边商家列表API
            API_URL = "http://shop-api.example/mobile/store?a=aroundstore&lng=" + appCtx.getLongitude()
                    + "&lat=" + appCtx.getLatitude();
            OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page="+0)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新列表body ："+ body);
                                    mAroundStoreBean = JSON.parseObject(body,AroundStoreBean.class);
                                    if (StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                        List<AroundStoreBean.DataEntity> mData = mAroundStoreBean.getData();
                                        // The indicator stops as soon as the status is good,
                                        // before the list is touched.
                                        mRefreshLayout.endRefreshing();

                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            page = 0;
                                            footer.setVisibility(View.GONE);
                                            mDataEntity.clear();
                                            mDataEntity.addAll(mData);
                                            mAdapter.notifyDataSetChanged();
                                            if (mDataEntity.isEmpty()) {
                                                mMultipleStatusView.showEmpty();
                                            }

                                        }else{
                                            mRefreshLayout.endRefreshing();
                                        }
                                    }else{
                                        mRefreshLayout.endRefreshing();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                    mRefreshLayout.endRefreshing();
                                }

                            }else{
                                mRefreshLayout.endRefreshing();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mRefreshLayout.endRefreshing();
                        }
                    });
        }else{
            mRefreshLayout.endRefreshing();
        }

    }

    /**
     * Returning true tells BGARefreshLayout that loading more has begun and will be ended through
     * endLoadingMore; returning false means nothing is loading. When offline, a toast appears
     * after 3000 ms and the indicator stops only then, so the loading view shows until that
     * moment.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()){
                // A failed page is stepped back by httpRefreshData, so the next load-more asks
                // for it again.
                page++;
                // Example: with a page count of 3 after page 0, the first two load-mores request
                // pages 1 and 2. The third makes page 3, which is not below 3, so loading stops,
                // the footer shows and false is returned.
                if (page >= mAroundStoreBean.getPage_count()){
                    mRefreshLayout.endLoadingMore();
                    footer.setVisibility(View.VISIBLE);
                }else{
                    httpRefreshData(page);
                    return true;
                }
        }else{
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            },3000);
            return true;
        }

        return false;
    }



    //网络请求数据
    private void httpRefreshData(int mPage){
        // Requests one page with the current filters and appends its rows to mDataEntity. On a
        // failure it steps page back by one, but only while page still equals mPage. If a refresh
        // or filter change reset page to 0 while this request was pending, the stale failure
        // leaves the new count alone. Example: page 2 fails, page goes back to 1, and the next
        // load-more asks for page 2 again.
        if (NetworkUtils.isConnected()){
            LogUtils.logGGQ("加载更多："+mPage);

            String mClass = "";
            if (!StringUtils.isEmpty(classId)){
                mClass = "&class="+classId;

            }

            // 当前坐标的周边商家列表API
            API_URL = "http://shop-api.example/mobile/store?a=aroundstore&lng=" + appCtx.getLongitude()
                    + "&lat=" + appCtx.getLatitude();
            OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page="+mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多列表body ："+ body);
                                    mAroundStoreBean = JSON.parseObject(body,AroundStoreBean.class);
                                    if (StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                        List<AroundStoreBean.DataEntity> mData = mAroundStoreBean.getData();
                                        // The indicator stops before the rows are appended; a null
                                        // list only ends it again.
                                        mRefreshLayout.endLoadingMore();

                                        if (mData != null && !StringUtils.isEmpty(mData.toString())) {
                                            // Appends after the existing rows: 10 rows plus a page
                                            // of 10 gives 20, and positions 0 to 9 are unchanged.
                                            mDataEntity.addAll(mAroundStoreBean.getData());
                                            mAdapter.notifyDataSetChanged();

                                        }else{
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    }else{
                                        // Another status counts as a failed page and is stepped
                                        // back like a network error.
                                        if (page == mPage) page--;
                                        mRefreshLayout.endLoadingMore();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                    if (page == mPage) page--;
                                    mRefreshLayout.endLoadingMore();
                                }

                            }else{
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
        }else{
            ToastUtils.showShort(R.string.http_error);
            // When offline, the step back is unconditional, because no request is pending.
            page = mPage - 1;
            mRefreshLayout.endLoadingMore();
        }
    }





    //重新加载点击事件
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        // Reruns both startup requests. classId and sortId keep their current values, so the
        // retried list uses the chosen filter and sort, and page returns to 0 only if the retried
        // load succeeds.
        @Override
        public void onClick(View v) {
            initType();
            initData();


        }
    };
}
