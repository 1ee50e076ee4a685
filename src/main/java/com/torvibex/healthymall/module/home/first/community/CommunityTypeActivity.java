/*
 * Shows a two-level category browser for a community convenience section, with a left list of
 * second-level classes and a right pane holding a row of tags above a paged goods list. Loading
 * runs as a chain: initData fetches the classes for the first-level id taken from the intent.
 * setViewData then selects the first class and calls showRightSort, which fetches its tags, marks
 * one as selected and calls showRightList for goods page 0. The sort buttons, tag clicks,
 * pull-to-refresh and load-more all build the goods query from the shared fields id, class2Id,
 * tagId, sort and mPage, plus the coordinates stored in initView. Adding to the cart and opening
 * the cart both check for a saved user string and open the login screen when it is empty.
 */
package com.torvibex.healthymall.module.home.first.community;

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
import com.torvibex.healthymall.module.home.first.community.adapter.ComTypeLeftAdapter;
import com.torvibex.healthymall.module.home.first.community.adapter.ComTypeRightAdapter;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityListBean;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityTag;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityType;
import com.torvibex.healthymall.module.home.shop.helper.TypeListViewDecoration;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyToastUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 社区便利 分类
 */

public class CommunityTypeActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Left list of second-level classes; its adapter is only created once the class request
     * succeeds, in setViewData.
     */
    @BindView(R.id.comType_leftRecyclerView)
    RecyclerView mRecyclerViewL;
    /**
     * Right list for the tag row and goods; rightAdapter is wrapped in an LRecyclerViewAdapter so
     * the footer view can be attached.
     */
    @BindView(R.id.comType_rightRecyclerView)
    LRecyclerView mRecyclerViewR;
    /**
     * This activity is its delegate, so pulling down and loading more arrive in the two BGA
     * callbacks at the end of the class.
     */
    @BindView(R.id.comType_bGARefreshLayout)
    BGARefreshLayout mRefreshLayout;
    /**
     * Back-to-top button: shown on a downward scroll, and hidden on an upward scroll, on its own
     * click, and whenever the goods list restarts.
     */
    @BindView(R.id.comType_butten)
    Button mTopBtn;
    /**
     * Label for the default sort, coloured orange while the default order is active and grey once
     * price sorting is chosen.
     */
    @BindView(R.id.comType_sortCome)
    TextView mSortCome;
    /**
     * Icon showing the price direction: the default icon after a reset, then the top or bottom
     * icon depending on the toggle.
     */
    @BindView(R.id.comType_sortPrice_icon)
    ImageView mSortPriceIcon;
    @BindView(R.id.comType_sortPrice_text)
    TextView mSortPriceText;
    /**
     * Only the retry listener is wired here; a retry restarts the whole loading chain from
     * initData.
     */
    @BindView(R.id.comyType_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    /**
     * Holds the launch extras read in initTitle, and is later replaced by the extras built for the
     * goods detail screen.
     */
    private Bundle mBundle;
    private SPUtils mSPUtils;
    private MyApplication appCtx;
    /**
     * Latest parsed goods response; load-more reads its page count and returns false while it is
     * still null.
     */
    private CommunityListBean mCommunityListBean;
    /**
     * Goods list from the last page-0 response, handed to rightAdapter; refresh clears and refills
     * this same list and load-more appends to it, each then calling notifyDataSetChanged.
     */
    private List<CommunityListBean.DataEntity> mDataEntity;

    private ComTypeLeftAdapter leftAdapter;
    private ComTypeRightAdapter rightAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * First-level class id from the launch intent; it is sent as class_1 in every class, tag and
     * goods request.
     */
    private String id;
    /**
     * p_id of the selected left class, sent as class_2; it must be set before a tag or goods
     * request is built.
     */
    private String class2Id;
    /**
     * t_id of the selected tag, set from the tag response or from a tag click and sent as tag_id.
     */
    private String tagId;
    /**
     * Zero-based goods page: reset to 0 when the list restarts, incremented before each load-more
     * request, and stepped back when that request fails.
     */
    private int mPage = 0;
    /**
     * Sent as the sort parameter; resetView puts it back to 1, and the price toggle switches
     * between 2 and 3.
     */
    private int sort = 1;//1默认 2价格高低 3价格底高
    /**
     * Price toggle state: true after a tap that chose sort 2, so the next tap chooses 3.
     */
    private boolean isSortPrice;
    /**
     * Footer shown once load-more passes the last page; it is hidden again whenever the list
     * restarts or refreshes.
     */
    private View footer;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_commount_black)
    TextView mTitleTvBlack;
    @BindView(R.id.title_commount_text)
    TextView mTitleText;
    @BindView(R.id.title_commount_icon)
    TextView mTextIcon;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable title_black;
    @BindDrawable(R.drawable.detail_gouwuche)
    Drawable title_cart;

    @BindDrawable(R.drawable.icon_comysort_def)
    Drawable icon_sort_def;
    @BindDrawable(R.drawable.icon_comysort_top)
    Drawable icon_sort_top;
    @BindDrawable(R.drawable.icon_comysort_btm)
    Drawable icon_sort_btm;

    /**
     * Both start as "0" and are replaced in initView; they are sent as app_lng and app_lat in
     * every list request.
     */
    private String lon = "0";
    private String lat = "0";
    /**
     * Index of the selected tag. The default-sort button reloads the tags and reselects this
     * index, and resetView sets it back to 0.
     */
    private int mPos = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_community_type;
    }

    @Override
    public void initTitle() {
        // The id becomes class_1 for every later request, and the name is shown as the title.
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");
        String name = mBundle.getString("name");
        mTitleText.setText(name);
        mTitleTvBlack.setBackground(title_black);
        mTextIcon.setBackground(title_cart);
        initToolBar(mToolbar);
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        appCtx = MyApplication.getContext();
        // Concatenating with "" turns the numeric coordinates into strings; they are read once, so
        // later requests use the location known when the screen opened.
        lon = "" + appCtx.getLongitude();
        lat = "" + appCtx.getLatitude();
        mSortPriceIcon.setImageDrawable(icon_sort_def);
        mSortPriceText.setTextColor(UIUtils.getColor(R.color.text_color_title));
        mSortCome.setTextColor(UIUtils.getColor(R.color.main_orange));
        //左侧
        mRecyclerViewL.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewL.setHasFixedSize(true);
        mRecyclerViewL.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewL.addItemDecoration(new TypeListViewDecoration());
        //刷新和加载更多
        mRefreshLayout.setDelegate(this);
        // The BGA layout draws the pull-down header and handles the gesture; the LRecyclerView's
        // own pull refresh is turned off below so the two do not compete.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
//右侧
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewR.setHasFixedSize(true);
        mRecyclerViewR.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewR.setLayoutManager(layoutManager);
        // Inflated against the content root for its layout parameters but not attached (false),
        // because the wrapper adapter adds it as a footer below.
        footer = LayoutInflater.from(this).inflate(R.layout.layout_main_food, (ViewGroup) findViewById(android.R.id.content), false);
        rightAdapter = new ComTypeRightAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(rightAdapter);
        mRecyclerViewR.setAdapter(mLRecyclerViewAdapter);
        // Right pane callbacks. A tag click stores the tag id and index and reloads page 0,
        // keeping the current sort. An item click opens the detail screen with the goods id, and
        // the cart button adds that goods id to the cart.
        rightAdapter.setOnItemClickLitener(new ComTypeRightAdapter.OnItemClickLitener() {
            @Override
            public void onItemClassClick(int pos, String id) {
                tagId = id;
                mPos = pos;
                showRightList();
            }

            @Override
            public void onItemClick(String id) {
                mBundle = new Bundle();
                mBundle.putString("id", id);
                ActivityUtils.startActivity(CommunityTypeActivity.this, CommunityDetailsActivity.class, mBundle);
            }

            @Override
            public void onItemAddCartClick(String id) {
                addCart(id);
            }
        });
        mLRecyclerViewAdapter.addFooterView(footer);
        footer.setVisibility(View.GONE);
        mRecyclerViewR.setPullRefreshEnabled(false);
    }

    @Override
    public void initEvent() {
        // Starts the loading chain; the left classes, tags and goods each wait for the previous
        // response.
        initData();
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
        //右侧 置顶按钮
        mRecyclerViewR.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // At its initial value 0, any nonzero dy passes the check: for example, dy 5 shows the
            // button and dy -5 hides it.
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
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping straight to position 0 rather than scrolling smoothly; the button is
                // then hidden because the list is at the top.
                mRecyclerViewR.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the second-level classes for class_1 and the coordinates. Status "0" with a data
     * list goes to setViewData; any other status, an empty body or a parse error only writes a log
     * line and leaves the left list unchanged.
     */
    private void initData() {
        OkGo.<String>get("http://mall.example/mobile/serviceProject?a=twoclass" + "&app_lng=" + lon + "&app_lat=" + lat
                + "&class_1=" + id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利左分类body ：" + body);
                                CommunityType mCommunityType = JSON.parseObject(body, CommunityType.class);
                                if (StringUtils.equals(mCommunityType.getStatus(), "0")) {
                                    List<CommunityType.DataEntity> mDataEntity = mCommunityType.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        setViewData(mDataEntity);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:社区便利左分类body");
                            }
                        }
                    }
                });
    }

    /**
     * Builds the left adapter and highlights index 0. It takes class2Id from the first class and
     * loads that class's tags, then listens for clicks that switch to another class.
     */
    private void setViewData(final List<CommunityType.DataEntity> mDataEntity) {
        leftAdapter = new ComTypeLeftAdapter(mDataEntity);
        mRecyclerViewL.setAdapter(leftAdapter);
        leftAdapter.setSelectPos(0);
        leftAdapter.notifyDataSetChanged();
        // Set before showRightSort, because the tag request and the following goods request both
        // read class2Id.
        class2Id = mDataEntity.get(0).getP_id();

        showRightSort(0);
        mRecyclerViewL.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Switching class highlights the tapped row, replaces class2Id and reloads the tags
            // with index 0. Through resetView this also drops any price sort and returns to page
            // 0.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //左侧
                LogUtils.logGGQ("左：" + position);
                leftAdapter.setSelectPos(position);
                leftAdapter.notifyDataSetChanged();
                class2Id = mDataEntity.get(position).getP_id();
                showRightSort(0);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Resets the right pane, then fetches the tags for class_1 and class_2. It passes them to
     * rightAdapter, selects the tag at pos and loads its goods. For example, the default-sort
     * button with mPos 2 refetches the tags and reselects index 2 with sort 1.
     */
    private void showRightSort(final int pos) {
        //右侧分类
        LogUtils.logGGQ("pos ：" + pos);
        // Runs before the request so that sort is back to 1 and mPage is back to 0 when
        // showRightList builds its query; pos was already captured as the argument, so clearing
        // mPos here does not lose it.
        resetView();
        OkGo.<String>get("http://mall.example/mobile/serviceProjectTag?a=tag" + "&app_lng=" + lon + "&app_lat=" + lat
                + "&class_1=" + id + "&class_2=" + class2Id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利右分类body ：" + body);
                                CommunityTag mCommunityTag = JSON.parseObject(body, CommunityTag.class);
                                if (StringUtils.equals(mCommunityTag.getStatus(), "0")) {
                                    List<CommunityTag.DataEntity> mDataEntity = mCommunityTag.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        rightAdapter.setClassData(mDataEntity);
                                        // tagId must be stored before showRightList, because the
                                        // goods query reads it; the flag set below marks the same
                                        // tag as highlighted in the adapter's row.
                                        tagId = mDataEntity.get(pos).getT_id();
                                        mDataEntity.get(pos).setSelect(true);
                                        showRightList();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:社区便利左分类body");
                            }
                        }
                    }
                });
    }

    /**
     * Puts the right pane back to its starting state: top of the list, no footer, page 0, default
     * sort, tag index 0, and default sort colours and icon.
     */
    private void resetView() {
        mRecyclerViewR.scrollToPosition(0);
        mTopBtn.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        mPage = 0;
        sort = 1;
        mPos = 0;
        isSortPrice = false;
        mSortPriceText.setTextColor(UIUtils.getColor(R.color.text_color_title));
        mSortCome.setTextColor(UIUtils.getColor(R.color.main_orange));
        mSortPriceIcon.setImageDrawable(icon_sort_def);
    }

    /**
     * Loads goods page 0 for the current class, tag and sort, and hands the list to rightAdapter.
     * It does not touch sort, so a tag click keeps the chosen price order, while showRightSort
     * resets the sort beforehand.
     */
    private void showRightList() {
        mRecyclerViewR.scrollToPosition(0);
        mTopBtn.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
        mPage = 0;
        // page_size is fixed at 10, and mPage was just set to 0, so this always asks for the first
        // page.
        OkGo.<String>get("http://mall.example/mobile/goods?a=goods" + "&app_lng=" + lon + "&app_lat=" + lat
                + "&class_1=" + id + "&class_2=" + class2Id + "&&tag_id=" + tagId + "&sort=" + sort
                + "&page_size=10&page=" + mPage).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利列表body ：" + body);
                                // Stored in the field so that load-more can compare the next page
                                // index against this response's page count.
                                mCommunityListBean = JSON.parseObject(body, CommunityListBean.class);
                                if (StringUtils.equals(mCommunityListBean.getStatus(), "0")) {
                                    // The field is replaced here so that refresh and load-more
                                    // operate on the list most recently given to the adapter.
                                    mDataEntity = mCommunityListBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        rightAdapter.setListData(mDataEntity);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:社区便利列表body");
                            }
                        }
                    }
                });
    }

    /**
     * Treats a non-empty saved user string as being logged in; an empty one opens the login
     * screen, and a null mSPUtils does nothing. The request posts {"gid": id} as JSON. Status "0"
     * shows a success toast, other statuses show the server's error text if there is any, an empty
     * or unparsable body shows a data toast, and a transport error shows a server toast.
     */
    private void addCart(String id) {
        if (mSPUtils != null) {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            if (StringUtils.isEmpty(user)) {
                ActivityUtils.startActivity(CommunityTypeActivity.this, LoginActivity.class);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("gid", id);
                JSONObject jsonObject = new JSONObject(params);
                OkGo.<String>post("http://mall.example/mobile/cart?a=addcart").tag(this)
                        .upJson(jsonObject)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                if (!StringUtils.isEmpty(body)) {
                                    try {
                                        LogUtils.logGGQ("加入购物车body ：" + body);
                                        CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                        if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                            MyToastUtils.showSingleToast("加入购物车成功!");
                                        } else {
                                            String error = mCommonBean.getError();
                                            if (!StringUtils.isEmpty(error)) {
                                                MyToastUtils.showSingleToast(error);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtils.logGGQ("Exception:加入购物车body");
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

    /**
     * Handles the title bar and sort buttons. The left title closes the screen, and the right
     * title opens the cart, or the login screen when no user is saved. The two sort entries
     * restyle the bar and reload the right pane.
     */
    @OnClick({R.id.title_commount_left, R.id.title_commount_right, R.id.comType_sortCome, R.id.comType_sortPrice_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_commount_left:
                finish();
                break;
            case R.id.title_commount_right:
                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(CommunityTypeActivity.this, LoginActivity.class);
                    } else {
                        ActivityUtils.startActivity(CommunityTypeActivity.this, ShopCartExActivity.class);
                    }
                }
                break;
            case R.id.comType_sortCome:
                // Clearing the flag means the next price tap starts again at sort 2.
                isSortPrice = false;
                mSortPriceText.setTextColor(UIUtils.getColor(R.color.text_color_title));
                mSortCome.setTextColor(UIUtils.getColor(R.color.main_orange));
                mSortPriceIcon.setImageDrawable(icon_sort_def);
                // Goes through showRightSort rather than showRightList, so resetView sets sort
                // back to 1, and the tag list is refetched with the current tag reselected.
                showRightSort(mPos);
                break;
            case R.id.comType_sortPrice_ll:
                // Toggle trace from a reset state: the first tap sees false, so it sets sort 2,
                // the top icon and true; the second tap sets sort 3, the bottom icon and false;
                // the third tap sets sort 2 again.
                if (isSortPrice) {
                    mSortPriceIcon.setImageDrawable(icon_sort_btm);
                    isSortPrice = false;
                    sort = 3;
                } else {
                    mSortPriceIcon.setImageDrawable(icon_sort_top);
                    isSortPrice = true;
                    sort = 2;
                }
                mSortPriceText.setTextColor(UIUtils.getColor(R.color.main_orange));
                mSortCome.setTextColor(UIUtils.getColor(R.color.text_color_title));
                // Only the goods are reloaded, so the tags and the selected tag stay as they are
                // while the sort changes.
                showRightList();
                break;
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the refresh ends at once. Otherwise page 0 is requested with the current
        // filters, and on data the footer is hidden, mPage becomes 0 and the shared goods list is
        // replaced in place. Every path shown, whether success, failure, error or offline, calls
        // endRefreshing so the header closes.
        if (NetworkUtils.isConnected()) {
            OkGo.<String>get("http://mall.example/mobile/goods?a=goods" + "&app_lng=" + lon + "&app_lat=" + lat
                    + "&class_1=" + id + "&class_2=" + class2Id + "&&tag_id=" + tagId + "&sort=" + sort
                    + "&page_size=10&page=0").tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("社区便利列表body ：" + body);
                                    // Overwriting the response also updates the page count that
                                    // load-more checks next.
                                    mCommunityListBean = JSON.parseObject(body, CommunityListBean.class);
                                    if (StringUtils.equals(mCommunityListBean.getStatus(), "0")) {
                                        List<CommunityListBean.DataEntity> mRefDataEntity =
                                                mCommunityListBean.getData();
                                        // Called before the data check, so the header closes even
                                        // when the response carries no list.
                                        mRefreshLayout.endRefreshing();
                                        if (mRefDataEntity != null && !StringUtils.isEmpty(mRefDataEntity.toString())) {
                                            mPage = 0;
                                            footer.setVisibility(View.GONE);
                                            mDataEntity.clear();
                                            mDataEntity.addAll(mRefDataEntity);
                                            rightAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        mRefreshLayout.endRefreshing();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:刷新列表");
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
     * 上拉加载 true可加载 false不可加载
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false when no goods response exists yet or when the incremented page reaches
        // page_count; otherwise it requests that page and returns true. With page_count 3, pulls
        // from mPage 0 load pages 1 and 2, and the third pull makes mPage 3, which shows the
        // footer and stops.
        if (NetworkUtils.isConnected()) {
            if (mCommunityListBean == null) {
                return false;
            }
            mPage++;
            if (mPage >= mCommunityListBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(mPage);
                return true;
            }
        } else {
            // Offline, it returns true so the loading view appears, then after 3000 ms shows the
            // network toast and closes it; mPage is not changed in this branch.
            MyApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            }, 3000);
            return true;
        }
    }

    /**
     * 网络访问获取更多数据
     *
     * @param mPage
     */
    private void httpRefreshData(final int mPage) {
        if (NetworkUtils.isConnected()) {
            LogUtils.logGGQ("加载更多：" + mPage);
            // Same query as showRightList, but with the requested page instead of 0.
            OkGo.<String>get("http://mall.example/mobile/goods?a=goods" + "&app_lng=" + lon + "&app_lat=" + lat
                    + "&class_1=" + id + "&class_2=" + class2Id + "&tag_id=" + tagId + "&sort=" + sort
                    + "&page_size=10&page=" + mPage).tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            if (!StringUtils.isEmpty(body)) {
                                try {
                                    LogUtils.logGGQ("更多社区便利列表body  ：" + body);
                                    mCommunityListBean = JSON.parseObject(body, CommunityListBean.class);
                                    if (StringUtils.equals(mCommunityListBean.getStatus(), "0")) {
                                        List<CommunityListBean.DataEntity> mRefDataEntity =
                                                mCommunityListBean.getData();

                                        // Closes the loading view before the data check, so it
                                        // also ends when the response has no list.
                                        mRefreshLayout.endLoadingMore();
                                        if (mRefDataEntity != null && !StringUtils.isEmpty(mRefDataEntity.toString())) {
                                            // Appends the new page to the shared list, so the
                                            // earlier pages stay on screen.
                                            mDataEntity.addAll(mRefDataEntity);
                                            rightAdapter.notifyDataSetChanged();
                                        } else {
                                            mRefreshLayout.endLoadingMore();
                                        }
                                    } else {
                                        if (CommunityTypeActivity.this.mPage == mPage) {
                                            CommunityTypeActivity.this.mPage--;
                                        }
                                        mRefreshLayout.endLoadingMore();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                                    if (CommunityTypeActivity.this.mPage == mPage) {
                                        CommunityTypeActivity.this.mPage--;
                                    }
                                    mRefreshLayout.endLoadingMore();
                                }
                            } else {
                                if (CommunityTypeActivity.this.mPage == mPage) {
                                    CommunityTypeActivity.this.mPage--;
                                }
                                mRefreshLayout.endLoadingMore();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (CommunityTypeActivity.this.mPage == mPage) {
                                CommunityTypeActivity.this.mPage--;
                            }
                            mRefreshLayout.endLoadingMore();
                        }
                    });
        } else {
            ToastUtils.showShort(R.string.http_error);
            // No request was sent, so the increment made by load-more is undone without the
            // equality check.
            this.mPage--;
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * 重试响应
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };
}
