/*
 * Lists nearby stores fetched with the app's longitude and latitude. A popup switches between a
 * sort list and a four-column class grid, more rows arrive through load-more paging, and a button
 * jumps back to the top. initView prepares the refresh layout, list, footer and popup, and
 * initEvent then fetches the class list and the first page. Every list request rebuilds its query
 * from the shared fields classId, sortId and page, and its reply lands in mAroundStoreBean and
 * mDataEntity. Sort, class and refresh replies replace the list contents in place, while load-more
 * appends to them.
 */
package com.torvibex.healthymall.module.home.first.play;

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
import com.torvibex.healthymall.module.home.first.shop.AroundStoreDetailsActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-主页面-玩的-地方-商城
 */
public class PlayShopActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.toolbar)             Toolbar             mToolbar;
    @BindView(R.id.title_tvl)           TextView            mTitleTvl;
    @BindView(R.id.title_tvc)           TextView            mTitleTvc;
    /**
     * Sort trigger. Its right-hand drawable is mIconTop while the popup shows the sort list and
     * goes back to mIconDown once the popup is dismissed.
     */
    @BindView(R.id.aas_text_sort)       TextView            mTextSort;
    /**
     * Class trigger. It opens the same popup with the class grid and has no arrow icon.
     */
    @BindView(R.id.aas_text_type)       TextView            mTextType;
    /**
     * Store list. It is wrapped in an LRecyclerViewAdapter so the end-of-list footer can be added.
     */
    @BindView(R.id.aas_recyclerView)    LRecyclerView       mRecyclerView;
    /**
     * Drives pull-down refresh and load-more paging, both delegated to this activity through
     * BGARefreshLayoutDelegate.
     */
    @BindView(R.id.aas_bGARefreshLayout) BGARefreshLayout    mRefreshLayout;
    /**
     * Switches between the loading, content, empty and error states. Its retry button reruns the
     * class request and the first-page request.
     */
    @BindView(R.id.aas_multipleStatusView)     MultipleStatusView        mMultipleStatusView;
    /**
     * Back-to-top button. It is shown on a downward scroll and hidden on an upward scroll or after
     * it is pressed.
     */
    @BindView(R.id.aas_btn_top) Button mTopBtn;

    @BindDrawable(R.drawable.icon_new_black)    Drawable titleLeft;
    /**
     * Arrow shown while the popup is closed. Its bounds are set before each use because
     * setCompoundDrawables draws nothing for a drawable whose bounds are empty.
     */
    @BindDrawable(R.drawable.icon_sort_down)    Drawable mIconDown;
    /**
     * Arrow shown on the sort label while the sort popup is open.
     */
    @BindDrawable(R.drawable.icon_sort_top)     Drawable mIconTop;

    /**
     * Extras from the launching intent. The store click handler later replaces this with a new
     * bundle for the detail screen.
     */
    private Bundle mBundle;
    private MyApplication appCtx;
    private PopupWindow mPopupMenu;
    /**
     * Base query holding the action, type and coordinates. Each request rebuilds it from the
     * current location, then appends the class, sort and paging parameters.
     */
    private String API_URL;
    /**
     * Latest parsed list reply. Load-more reads its page count, so a list reply must have arrived
     * before the user pages.
     */
    private AroundStoreBean mAroundStoreBean;
    /**
     * Vertical manager used when the popup RecyclerView shows the sort options.
     */
    private LinearLayoutManager                         layoutManagerSore;
    /**
     * Four-column grid manager used when the popup RecyclerView shows the store classes.
     */
    private GridLayoutManager                           layoutManagerType;
    private List<SortBean>                              sortList;
    /**
     * List held by mAdapter. Sort, class and refresh replies clear and refill this same object,
     * and load-more appends to it, so the adapter sees every change through notifyDataSetChanged.
     */
    private List<AroundStoreBean.DataEntity>            mDataEntity;
    private AroundShopAdapter mAdapter;
    private SortAdapter sortAdapter;
    private StoreTypeAdapter typeAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The popup's single RecyclerView. onClick installs the sort or class layout manager and
     * adapter on it before each showing.
     */
    private RecyclerView                                popuRecycleView;
    /**
     * Zero-based index of the last page requested. A first-page reload sets it to 0, load-more
     * raises it by one, and a failed load-more request moves it back.
     */
    private int page=0;
    /**列表底部布局*/
    private View footer;
    /**分类*/
    private String classId = "";
    /**排序*/
    private String sortId = "0";

    @Override
    public int setLayout() {
        return R.layout.activity_around_shop;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        // getExtras returns null when the intent carries no extras, so the launching screen must
        // always pass a bundle containing a "name" string.
        mBundle=getIntent().getExtras();
        String name=mBundle.getString("name");
        mTitleTvc.setText(name);
    }

    @Override
    public void initView() {
        /**CTX*/
        appCtx=MyApplication.getContext();

        /**刷新布局*/
        mRefreshLayout.setDelegate(this);
        // The true flag turns on the holder's load-more view, which the paging in
        // onBGARefreshLayoutBeginLoadingMore depends on.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Declares that the list's own size never depends on its contents, which lets the
        // RecyclerView skip relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Inflated against the content root only to get layout params, with attach set to false.
        // bindStoreList adds this view as the footer of each new wrapper adapter.
        footer= LayoutInflater.from(this).inflate(R.layout.layout_main_food,(ViewGroup) findViewById(android.R.id.content),false);
        LinearLayout footerLL= (LinearLayout) footer.findViewById(R.id.main_food);
        // Gives the footer the page background color so it blends in below the last row.
        footerLL.setBackgroundColor(UIUtils.getColor(R.color.main_view_bg));

        /**PopMenu*/
        initPopMenu();
    }

    /**Data*/
    @Override
    public void initEvent() {
        // The class request and the first-page request run side by side, and neither waits for the
        // other. The class grid is wired only when its own reply arrives.
        initType();
        initData();

        //监听显示顶部按钮
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // With its default value of 0, any nonzero vertical scroll passes the check below.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example: dy 12 gives 12 > 0, which shows the button. dy -5 hides it. dy
                // 0, a horizontal-only move, leaves the button unchanged.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // A positive dy means the list moved toward later rows.
                    if (dy > 0) {//向下滚动显示
                        mTopBtn.setVisibility(View.VISIBLE);
                    } else {//向上滚动隐藏
                        mTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
        //回到顶部
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the first row without animation, then hides the button
                // directly.
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });

        //错误页面按钮监听
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /** @PopupMenu = */
    private void initPopMenu() {
        // Inflated with a null parent, so the root layout params in the popup layout are ignored.
        // The window size is set explicitly below instead.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwin_service, null);
        popuRecycleView = (RecyclerView) popView.findViewById(R.id.popwin_recycleView);

        //弹出项布局
        mPopupMenu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Allows touches outside the window to dismiss it. This works together with the background
        // drawable set on the next line.
        mPopupMenu.setOutsideTouchable(true);
        // A non-null background is set so that outside touches and the back key can close the
        // popup on older platform versions.
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
        // Makes the popup focusable so it receives key events, including back.
        mPopupMenu.setFocusable(true);
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);

        //实现对PopupWindow的监听,当PopMenu消失图标重置向下
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by an outside touch, the back key or a selection, puts
                // the down arrow back on the sort label.
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });

        //点击空白处也要隐藏PopWindows
        popView.findViewById(R.id.popwin_ll).setOnClickListener(new View.OnClickListener() {
            // The window fills its parent in both directions, so a tap on the container around the
            // list serves as the tap on blank space that closes it.
            @Override
            public void onClick(View view) {
                mPopupMenu.dismiss();
                // Performs the same icon reset as the dismiss listener above.
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
            }
        });

        /**数据——sort*/
        sortList = new ArrayList<>();
        // Two fixed sort options whose ids are sent as the sort query parameter. Id "0" is also
        // the value sortId starts with before any choice.
        SortBean mSortBean0 = new SortBean("0","距离由近及远");
        SortBean mSortBean1 = new SortBean("1","距离由远及近");

        sortList.add(mSortBean0);
        sortList.add(mSortBean1);

        //排序列表
        layoutManagerSore = new LinearLayoutManager(this);
        layoutManagerSore.setOrientation(LinearLayoutManager.VERTICAL);
        popuRecycleView.setHasFixedSize(true);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Built once here and reinstalled on the popup each time the sort label is tapped.
        sortAdapter = new SortAdapter(this, sortList);
        sortAdapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                // Shows the chosen option on the label, closes the popup and restores the arrow.
                // It then reloads page 0 with the new sort id and the current class.
                mTextSort.setText(name);
                mPopupMenu.dismiss();
                mIconDown.setBounds(0, 0, mIconDown.getMinimumWidth(), mIconDown.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconDown, null);
                httpSetSort(name,id);
            }
        });

        //分类4列
        layoutManagerType = new GridLayoutManager(this, 4);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 加载分类数据
     */
    private void initType() {
        // Fetches the store classes. On a status "0" reply it appends a catch-all entry and wires
        // the class grid. On an empty body, another status or a parse failure, typeAdapter keeps
        // its previous value and the page state does not change.
        OkGo.<String>get("http://www.mall-server.example/mobile/store?a=storeclasspart")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body is ignored without any message.
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边分类body ："+body);
                                StoreClassBean mStoreClassBean=JSON.parseObject(body,StoreClassBean.class);
                                // Status "0" means success. StringUtils.equals also returns false,
                                // without throwing, when the status is null.
                                if(StringUtils.equals(mStoreClassBean.getStatus(),"0")){
                                    List<StoreClassBean.DataEntity> typeDataEntity=mStoreClassBean.getData();
                                    if (typeDataEntity != null && !StringUtils.isEmpty(typeDataEntity.toString())) {
                                        //添加全部分类
                                        StoreClassBean.DataEntity mAllClass= new StoreClassBean.DataEntity();
                                        // The catch-all entry has an empty id. Choosing it leaves
                                        // classId empty, and the list requests then drop the class
                                        // parameter, which removes the class filter.
                                        mAllClass.setId("");
                                        mAllClass.setName("全部");
                                        // Added at the end of the list, so the catch-all entry
                                        // appears in the last grid cell.
                                        typeDataEntity.add(mAllClass);

                                        //设置适配器内容
                                        typeAdapter = new StoreTypeAdapter(PlayShopActivity.this, typeDataEntity);
                                        typeAdapter.setOnItemClickLitener(new StoreTypeAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onItemClick(String name, String id) {
                                                // Closes the popup, then reloads page 0 filtered by
                                                // this class. The sort label's arrow is not touched
                                                // because this is the class popup.
                                                mPopupMenu.dismiss();
                                                httpSetType(name,id);
                                            }
                                        });
                                        // Installed as soon as it is ready, so the popup list
                                        // shows the class grid until the sort label swaps it out.
                                        popuRecycleView.setLayoutManager(layoutManagerType);
                                        popuRecycleView.setAdapter(typeAdapter);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged here, and no error state is shown
                                // for this request.
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                            }
                        }
                    }
                });
    }

    /**
     * 加载网络数据
     */
    private void initData() {
        // Shows the loading state, then asks for page 0 with page_size 10, using the current class
        // and sort. For example, classId "" and sortId "0" add only sort=0 after the coordinates,
        // while classId "3" also adds &class=3.
        mMultipleStatusView.showLoading();
        API_URL="http://www.mall-server.example/mobile/store?a=aroundstore&type=1&lng="+appCtx.getLongitude()+"&lat="+appCtx.getLatitude();
        OkGo.<String>get(API_URL+(StringUtils.isEmpty(classId)?"":"&class="+classId)+"&sort="+sortId+"&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边列表body ："+body);
                                mAroundStoreBean=JSON.parseObject(body,AroundStoreBean.class);
                                if(StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                    mDataEntity=mAroundStoreBean.getData();
                                    if (mDataEntity!=null&& !StringUtils.isEmpty(mDataEntity.toString()) ) {
                                        mMultipleStatusView.showContent();
                                        // A fresh first page restarts paging at index 0.
                                        page=0;
                                        //设置适配器内容
                                        bindStoreList(mDataEntity);
                                        if (mDataEntity.isEmpty()) {
                                            mMultipleStatusView.showEmpty();
                                        }
                                    }else {
                                        // A missing list gives the empty state, not the error
                                        // state.
                                        mMultipleStatusView.showEmpty();
                                    }
                                }else {
                                    // Any status other than "0" is also shown as empty.
                                    mMultipleStatusView.showEmpty();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                // A parse failure shows the error state, whose retry button runs
                                // initType and initData again.
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows the error state with the same retry option.
                        mMultipleStatusView.showError();
                    }
                });
    }

    /**绑定列表数据*/
    private void bindStoreList(List<AroundStoreBean.DataEntity> data) {
        // Takes the given list as mDataEntity and builds a new adapter and wrapper around it.
        // Later updates change this same object, which is why the callers use clear and addAll
        // instead of assigning a new list.
        mDataEntity = data;
        mAdapter = new AroundShopAdapter(PlayShopActivity.this, mDataEntity);
        mAdapter.setOnItemClickLitener(new AroundShopAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name,String id) {
                // Each click makes a new bundle carrying the store's id and name and stores it in
                // mBundle before starting the detail screen.
                mBundle=new Bundle();
                mBundle.putString("id",id);
                mBundle.putString("name",name);
                ActivityUtils.startActivity(PlayShopActivity.this, AroundStoreDetailsActivity.class,mBundle);
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        /** LRecyclerView*/
        mLRecyclerViewAdapter.addFooterView(footer);
        footer.setVisibility(View.GONE);
        // Turns off LRecyclerView's own pull-down refresh, because refresh comes from the
        // BGARefreshLayout around it.
        mRecyclerView.setPullRefreshEnabled(false); //禁用下拉刷新功能
    }

    /**设置排序数据*/
    private void httpSetSort(String name,String id){
        // Stores the chosen sort id first so that later refresh and load-more requests keep it. It
        // then requests page 0 with the current class.
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("综合排序name："+name);
        sortId=id;
        API_URL="http://www.mall-server.example/mobile/store?a=aroundstore&type=1&lng="+appCtx.getLongitude()+"&lat="+appCtx.getLatitude();
        String mClass="";
        if(!StringUtils.isEmpty(classId)){
            mClass= "&class="+classId;
        }

        OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边列表body ："+body);
                                mAroundStoreBean=JSON.parseObject(body,AroundStoreBean.class);
                                if(StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                    List<AroundStoreBean.DataEntity> mData=mAroundStoreBean.getData();
                                    // Unlike initData, an empty or missing list shows the empty
                                    // state and leaves the previous rows in the adapter.
                                    if (mData!=null&& !mData.isEmpty()) {
                                        mMultipleStatusView.showContent();
                                        page=0;
                                        // The footer is hidden because paging starts again at page
                                        // 0.
                                        footer.setVisibility(View.GONE);
                                        // If no earlier reply has built the adapter, for example
                                        // after initData failed, this reply builds it. The return
                                        // then skips the in-place update.
                                        if (mAdapter == null) {
                                            bindStoreList(mData);
                                            return;
                                        }
                                        // The list is cleared and refilled instead of replaced,
                                        // because mAdapter holds this list object.
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mData);
                                        mAdapter.notifyDataSetChanged();
                                    }else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                }else {
                                    mMultipleStatusView.showEmpty();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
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

    /**设置分类数据*/
    private void httpSetType(String name,String id){
        // Works like httpSetSort but stores the class id. An empty id, from the catch-all entry,
        // leaves out the class parameter.
        mMultipleStatusView.showLoading();
        LogUtils.logGGQ("分类name："+name);
        classId=id;
        String mClass="";
        if(!StringUtils.isEmpty(id)){
            mClass= "&class="+id;
        }

        API_URL="http://www.mall-server.example/mobile/store?a=aroundstore&type=1&lng="+appCtx.getLongitude()+"&lat="+appCtx.getLatitude();
        OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("周边列表body ："+body);
                                mAroundStoreBean=JSON.parseObject(body,AroundStoreBean.class);
                                if(StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                    List<AroundStoreBean.DataEntity> mData=mAroundStoreBean.getData();
                                    if (mData!=null&& !mData.isEmpty()) {
                                        mMultipleStatusView.showContent();
                                        page=0;
                                        footer.setVisibility(View.GONE);
                                        if (mAdapter == null) {
                                            bindStoreList(mData);
                                            return;
                                        }
                                        mDataEntity.clear();
                                        mDataEntity.addAll(mData);
                                        mAdapter.notifyDataSetChanged();
                                    }else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                }else {
                                    mMultipleStatusView.showEmpty();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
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

    @OnClick({R.id.aas_text_sort,R.id.aas_text_type,R.id.title_tvl_l})
    public void onClick(View view) {
        // Both labels share one popup. Each click installs its own layout manager and adapter,
        // then shows the popup 2 pixels below its label.
        switch (view.getId()) {
            case R.id.aas_text_sort: // 排序
                popuRecycleView.setLayoutManager(layoutManagerSore);
                popuRecycleView.setAdapter(sortAdapter);
                // Only the sort label gets the up arrow, and the dismiss listener turns it back to
                // the down arrow.
                mIconTop.setBounds(0, 0, mIconTop.getMinimumWidth(), mIconTop.getMinimumHeight());
                mTextSort.setCompoundDrawables(null, null, mIconTop, null);
                mPopupMenu.showAsDropDown(mTextSort, 0, 2);
                break;
            case R.id.aas_text_type: // 分类
                popuRecycleView.setLayoutManager(layoutManagerType);
                // Uses whatever adapter initType last set for the class grid.
                popuRecycleView.setAdapter(typeAdapter);
                mPopupMenu.showAsDropDown(mTextType, 0, 2);
                break;
            case R.id.title_tvl_l:
                // The back control in the title bar closes this screen.
                finish();
                break;
        }
    }

    /** 重载-刷新--start ==*/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh reloads page 0 with the current class and sort. Without a connection
        // it ends the refresh at once, so the header does not keep spinning.
        if (NetworkUtils.isConnected()) {
            String mClass="";
            if(!StringUtils.isEmpty(classId)){
                mClass= "&class="+classId;
            }
            API_URL="http://www.mall-server.example/mobile/store?a=aroundstore&type=1&lng="+appCtx.getLongitude()+"&lat="+appCtx.getLatitude();
            OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page=0")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("刷新列表body ："+body);
                                    mAroundStoreBean=JSON.parseObject(body,AroundStoreBean.class);
                                    if(StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                        List<AroundStoreBean.DataEntity> mData=mAroundStoreBean.getData();
                                        // The header is closed before the list is updated. The
                                        // else branches close it on every other path as well.
                                        mRefreshLayout.endRefreshing();
                                        if (mData!=null&& !StringUtils.isEmpty(mData.toString()) ) {
                                            page=0;
                                            footer.setVisibility(View.GONE);
                                            // The list is refilled in place and paging is reset.
                                            // This path uses mAdapter directly, so an earlier
                                            // reply must already have built it.
                                            mDataEntity.clear();
                                            mDataEntity.addAll(mData);
                                            mAdapter.notifyDataSetChanged();
                                            if (mDataEntity.isEmpty()) {
                                                mMultipleStatusView.showEmpty();
                                            }
                                        }else {
                                            mRefreshLayout.endRefreshing();
                                        }
                                    }else {
                                        mRefreshLayout.endRefreshing();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                    mRefreshLayout.endRefreshing();
                                }
                            }else {
                                mRefreshLayout.endRefreshing();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mRefreshLayout.endRefreshing();
                        }
                    });
        }else {
            mRefreshLayout.endRefreshing();
        }
    }

    /** 重载-加载更多*/
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            // Worked example: with page_count 3 and page 2, page becomes 3. Since 3 >= 3, loading
            // ends and the footer appears. page stays at 3, so every later attempt also stops here
            // until a first-page reload sets it back to 0.
            page += 1;
            if(page>=mAroundStoreBean.getPage_count()){
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                // Returning false tells the layout that no more rows are coming. Returning true
                // keeps its loading view visible until endLoadingMore is called.
                return false;
            }
            httpRefreshData(page);
        }else {
            // When offline, the toast and the end of loading are delayed by 3000 ms, and page
            // keeps its current value.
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
     * 加载更多数据
     * @param mPage
     */
    private void httpRefreshData(int mPage) {
        // Requests the given page and appends its rows to the list. On an empty body, a network
        // error or no connection, it sets page back to mPage - 1 so the same page is asked for
        // next time. For example, a failed mPage 2 leaves page at 1.
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多："+mPage);

            String mClass="";
            if(!StringUtils.isEmpty(classId)){
                mClass= "&class="+classId;
            }
            API_URL="http://www.mall-server.example/mobile/store?a=aroundstore&type=1&lng="+appCtx.getLongitude()+"&lat="+appCtx.getLatitude();
            OkGo.<String>get(API_URL+mClass+"&sort="+sortId+"&page_size=10&page="+mPage)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多列表body ："+body);
                                    // The reply replaces mAroundStoreBean, so the next load-more
                                    // compares against this reply's page_count.
                                    mAroundStoreBean=JSON.parseObject(body,AroundStoreBean.class);
                                    if(StringUtils.equals(mAroundStoreBean.getStatus(),"0")){
                                        List<AroundStoreBean.DataEntity> mData=mAroundStoreBean.getData();
                                        mRefreshLayout.endLoadingMore();
                                        if (mData!=null&& !StringUtils.isEmpty(mData.toString()) ) {
                                            // The new rows are added after the existing ones in
                                            // the same list the adapter displays.
                                            mDataEntity.addAll(mAroundStoreBean.getData());
                                            mAdapter.notifyDataSetChanged();
                                        }else {
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    }else {
                                        mRefreshLayout.endLoadingMore();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:"+getClass().getSimpleName());
                                    // A parse failure ends loading but leaves page advanced, so
                                    // the next load-more moves past this page.
                                    mRefreshLayout.endLoadingMore();
                                }
                            }else {
                                page = mPage - 1;
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            page = mPage - 1;
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        }else {
            page = mPage - 1;
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endLoadingMore();
        }
    }
    /** 重载-加载更多 --end == */


    /**错误监听--start*/
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        // Retry runs both startup requests again: the class list, and page 0 with the current
        // class and sort, which are kept as they were.
        @Override
        public void onClick(View view) {
            initType();
            initData();
        }
    };
    /**错误监听--end*/

}
