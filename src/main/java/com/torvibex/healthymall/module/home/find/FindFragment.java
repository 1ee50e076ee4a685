/*
 * Shows a paged list of articles for the selected category. It lets the user switch category from
 * a drop-down grid and supports pull-to-refresh, load-more and a back-to-top button. initEvent
 * starts two requests: one fills the category grid in the popup, the other builds the list adapter
 * around the parsed article list. Later category switches, refreshes and load-more calls change
 * that same list in place and then notify the adapter. The fields cid, page and faxianBean carry
 * state between requests: which category to fetch, which page to ask for, and the page count from
 * the newest response.
 */
package com.torvibex.healthymall.module.home.find;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BasePadFragment;
import com.torvibex.healthymall.module.home.find.activity.FindXxiActivity;
import com.torvibex.healthymall.module.home.find.adapter.FindTypeAdapter;
import com.torvibex.healthymall.module.home.find.bean.ArticleClassBean;
import com.torvibex.healthymall.module.home.mine.adapter.FaXianAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.FaxianBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @fun 发现页面
 */
public class FindFragment extends BasePadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Every request builder sets this to the article-list URL for the current cid, ending in
     * "page=". Each request then adds the page number to the end.
     */
    private String API_URL;
    //当前页
    private int page = 0;
    @BindView(R.id.title_find_tvc)
    TextView titleTvc;
    @BindView(R.id.title_find_imager)
    ImageView titleImr;
    @BindView(R.id.multipleStatusView_faxian)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.faxian_recycle)
    LRecyclerView mRecyclerView;
    @BindView(R.id.faxian_listview_bgar)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.act_btn_top)
    Button mTopBtn;

    /**
     * Is null until the first list request succeeds. After that it is the same list object the
     * adapter displays, so refresh, category switch and load-more change it in place instead of
     * replacing it.
     */
    private List<FaxianBean.DataBean> mDataEntity;
    /**
     * Each list response overwrites this. So load-more checks the page count reported by the
     * latest response, whichever request produced it.
     */
    private FaxianBean faxianBean;
    /**
     * Footer row added to the list wrapper in initData. It stays hidden until load-more finds no
     * further pages.
     */
    private View footer;
    private FaXianAdapter mAdapter;
    private PopupWindow mPopupMenu;
    private Animation rotate;
    private GridLayoutManager layoutManagerType;
    private RecyclerView popuRecycleView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FindTypeAdapter typeAdapter;
    private String cid = "1";//默认全部

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_find;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("发现");
    }

    @Override
    public void initView(View view) {
        // A vertical linear layout for the article list; fixed size tells the RecyclerView that
        // adapter changes do not resize the view itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initRefresh(LayoutInflater inflater, ViewGroup container) {
        super.initRefresh(inflater, container);
        mRefreshLayout.setDelegate(this);
        // The true argument lets the normal refresh holder show a load-more view, which
        // onBGARefreshLayoutBeginLoadingMore relies on.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Inflated against the container only for its layout params (attach is false); it is
        // attached later through addFooterView.
        footer = inflater.inflate(R.layout.layout_main_food, container, false);
        footer.setVisibility(View.GONE);
    }

    /**
     * The rotation must be loaded before initPopMenu because the popup's dismiss listener plays
     * it. The popup must exist before initType's response arrives, because that callback fills
     * popuRecycleView with layoutManagerType.
     */
    @Override
    public void initEvent() {
        rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_type);
        rotate.setInterpolator(new LinearInterpolator());
        initPopMenu();
        initType();
        initData();

        // Shows the back-to-top button while scrolling down and hides it on any upward scroll
        // larger than the threshold.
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

        // Jumps straight to the first row without animating, and hides the button until the next
        // downward scroll.
        mTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                mTopBtn.setVisibility(View.GONE);
            }
        });

        // On retry, both the category grid and the article list are requested again.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 分类列表
     */
    private void initType() {
        String API = "http://mall-api.example/mobile/article?a=articleclass";
        // Tagged with this fragment, like every request here, so OkGo can group the requests by
        // this tag.
        OkGo.<String>get(API).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (StringUtils.isEmpty(body)) {
                    ToastUtils.showShort(R.string.http_data_error);
                } else {
                    LogUtils.logGGQ("发现分类body ：" + body);
                    ArticleClassBean mArticleClassBean;
                    try {
                        mArticleClassBean = JSON.parseObject(body, ArticleClassBean.class);
                    } catch (Exception e) {
                        ToastUtils.showShort(R.string.http_data_error);
                        return;
                    }
                    // A status of "0" means success. Any other status, or a parse failure, leaves
                    // the popup grid empty.
                    if (mArticleClassBean != null && StringUtils.equals(mArticleClassBean.getStatus(), "0")) {
                        List<ArticleClassBean.DataEntity> typeDataEntity = mArticleClassBean.getData();
                        if (typeDataEntity != null && !StringUtils.isEmpty(typeDataEntity.toString())) {
                            // Adds an "All" entry at the end of the server categories, using id
                            // "1", the same default value cid starts with.
                            ArticleClassBean.DataEntity myDataEntity = new ArticleClassBean.DataEntity();
                            myDataEntity.setId("1");
                            myDataEntity.setName("全部");
                            typeDataEntity.add(myDataEntity);

                            typeAdapter = new FindTypeAdapter(mContext, typeDataEntity);
                            typeAdapter.setOnItemClickLitener(new FindTypeAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(String type_name, String type_id) {
                                    // Dismissing first plays the arrow rotation back through the
                                    // dismiss listener, then the list reloads for the chosen
                                    // category.
                                    mPopupMenu.dismiss();
                                    httpSetType(type_name, type_id);
                                }
                            });
                            popuRecycleView.setLayoutManager(layoutManagerType);
                            popuRecycleView.setAdapter(typeAdapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 选择类型设置值
     */
    private void httpSetType(String t_name, String t_id) {
        // Switches the list to category t_id and restarts at page 0. If no list has loaded yet
        // (mDataEntity null), it goes through initData instead, because there is no adapter to
        // update.
        mMultipleStatusView.showLoading();
        cid = t_id;
        if (mDataEntity == null) {
            page = 0;
            initData();
            return;
        }
        API_URL = "http://mall-api.example/mobile/article?a=articlelist&cid=" + cid + "&page_size=10&page=";
        page = 0;
        // Requests page 0 of the new category. On success the existing list's contents are
        // replaced rather than a new adapter being built.
        OkGo.<String>get(API_URL + page).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (!StringUtils.isEmpty(body)) {
                        LogUtils.logGGQ("分类发现列表body：" + body);
                        faxianBean = JSON.parseObject(body, FaxianBean.class);
                        if (StringUtils.equals(faxianBean.getStatus(), "0")) {
                            mMultipleStatusView.showContent();
                            page = 0;
                            List<FaxianBean.DataBean> mData = faxianBean.getData();
                            // Clears the list in place so the adapter keeps the same list
                            // reference, then adds the new page and hides the no-more footer.
                            mDataEntity.clear();
                            mDataEntity.addAll(mData);
                            mAdapter.notifyDataSetChanged();
                            footer.setVisibility(View.GONE);
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logGGQ("Exception");
                    mMultipleStatusView.showError();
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
     * 发现列表
     */
    private void initData() {
        // Loads the current page of the current cid and builds a new adapter chain each time:
        // FaXianAdapter wrapped in LRecyclerViewAdapter, with the footer added. It runs at start,
        // on retry, and for the first category switch if no list has loaded yet.
        mMultipleStatusView.showLoading();
        API_URL = "http://mall-api.example/mobile/article?a=articlelist&cid=" + cid + "&page_size=10&page=";
        OkGo.<String>get(API_URL + page).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    if (StringUtils.isEmpty(body)) {
                        mMultipleStatusView.showError();
                    } else {
                        LogUtils.logGGQ("发现列表body：" + body);
                        faxianBean = JSON.parseObject(body, FaxianBean.class);
                        if (StringUtils.equals(faxianBean.getStatus(), "0")) {
                            mMultipleStatusView.showContent();
                            // The adapter keeps this list, so later changes to mDataEntity reach
                            // the screen after a notify call.
                            mDataEntity = faxianBean.getData();
                            mAdapter = new FaXianAdapter(mContext, mDataEntity);
                            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            // The footer is added after setAdapter on the new wrapper, so it goes
                            // onto the wrapper just created.
                            mLRecyclerViewAdapter.addFooterView(footer);
                            footer.setVisibility(View.GONE);
                            mAdapter.setOnItemClickLitener(new FaXianAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(String id, String title) {
                                    // Opens the article detail screen and passes the clicked
                                    // item's id and title as extras.
                                    Intent intent = new Intent(mContext, FindXxiActivity.class);
                                    intent.putExtra("faxianid", id);
                                    intent.putExtra("title", title);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logGGQ("Exception");
                    mMultipleStatusView.showError();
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
     * Builds the full-screen category popup once and keeps it for reuse. It must run before
     * initType, whose callback gives popuRecycleView its grid layout and adapter.
     */
    private void initPopMenu() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popu_find_type, null);
        popuRecycleView = (RecyclerView) popView.findViewById(R.id.find_type_recycleView);
        mPopupMenu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupMenu.setOutsideTouchable(true);
        // Together with outside-touchable and focusable, a non-null background lets the popup
        // close on an outside touch or the back key.
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
        mPopupMenu.setFocusable(true);
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);//动画设置
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Flips fillAfter before each run, so the arrow is left rotated after opening and
                // returns after closing. onClick flips it the same way.
                rotate.setFillAfter(!rotate.getFillAfter());
                titleImr.startAnimation(rotate);
            }
        });

        //点击关闭
        popView.findViewById(R.id.find_type_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupMenu.dismiss();
            }
        });

        // The category grid has 4 columns; it is attached to popuRecycleView only once the
        // categories arrive.
        layoutManagerType = new GridLayoutManager(mContext, 4);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Pull-to-refresh always asks for page "0" of the current cid. On success it swaps the list
     * contents and resets page. Each branch ends the refreshing state, or the header would keep
     * spinning.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            API_URL = "http://mall-api.example/mobile/article?a=articlelist&cid=" + cid + "&page_size=10&page=";
            OkGo.<String>get(API_URL + "0").tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String body = response.body();
                        if (StringUtils.isEmpty(body)) {
                            mRefreshLayout.endRefreshing();
                        } else {
                            LogUtils.logGGQ("刷新body：" + body);
                            faxianBean = JSON.parseObject(body, FaxianBean.class);
                            if (StringUtils.equals(faxianBean.getStatus(), "0")) {
                                mRefreshLayout.endRefreshing();
                                // If the first load never succeeded there is no adapter to update,
                                // so the fetched data is dropped and only the spinner stops.
                                if (mDataEntity != null) {
                                    page = 0;
                                    mDataEntity.clear();
                                    mDataEntity.addAll(faxianBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                    footer.setVisibility(View.GONE);
                                }
                            } else {
                                mRefreshLayout.endRefreshing();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception");
                        mRefreshLayout.endRefreshing();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    mRefreshLayout.endRefreshing();
                    ToastUtils.showShort(R.string.http_error);
                }
            });
        } else {
            mRefreshLayout.endRefreshing();
            ToastUtils.showShort(R.string.http_error);
        }
    }


    /**
     * Advances page before checking the page count. With page_count 3, after pages 0, 1 and 2 the
     * increment gives 3 >= 3, so loading stops and the footer shows. Returning false tells the
     * layout that no load is in progress. This needs faxianBean to be set by an earlier successful
     * list response.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            page++;
            if (page >= faxianBean.getPage_count()) {
                mRefreshLayout.endLoadingMore();
                footer.setVisibility(View.VISIBLE);
                return false;
            } else {
                httpRefreshData(page);
                return true;
            }
        } else {
            // When offline, returns true so the load indicator stays visible. It is closed after a
            // 3000 ms delay along with the error toast, and page is not advanced.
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
     * 加载更多
     */
    private void httpRefreshData(int mPage) {
        // Appends page mPage to the shared list. Any failure undoes the page++ from
        // onBGARefreshLayoutBeginLoadingMore so the same page is asked for next time.
        if (NetworkUtils.isConnected()) {
            API_URL = "http://mall-api.example/mobile/article?a=articlelist&cid=" + cid + "&page_size=10&page=";
            OkGo.<String>get(API_URL + mPage).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String body = response.body();
                        LogUtils.logGGQ("加载更多:" + body);
                        if (StringUtils.isEmpty(body)) {
                            // Rolls back only if page still equals mPage. If a refresh or category
                            // switch has reset page to 0 in the meantime, that reset is kept.
                            if (page == mPage) page--;
                            mRefreshLayout.endLoadingMore();
                        } else {
                            faxianBean = JSON.parseObject(body, FaxianBean.class);
                            if (StringUtils.equals(faxianBean.getStatus(), "0")) {
                                mRefreshLayout.endLoadingMore();
                                if (mDataEntity != null) {
                                    mDataEntity.addAll(faxianBean.getData());
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (page == mPage) page--;
                                mRefreshLayout.endLoadingMore();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception");
                        if (page == mPage) page--;
                        mRefreshLayout.endLoadingMore();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (page == mPage) page--;
                    ToastUtils.showShort(R.string.http_error);
                    mRefreshLayout.endLoadingMore();
                }
            });
        } else {
            // No response is pending here, so the increment made by the caller is always undone.
            page--;
            ToastUtils.showShort(R.string.http_error);
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Title arrow click: toggles the arrow's rotated end state and opens the category popup just
     * below the arrow, 2 pixels lower.
     */
    @OnClick(R.id.title_find_imager)
    public void onClick() {
        rotate.setFillAfter(!rotate.getFillAfter());
        titleImr.startAnimation(rotate);
        mPopupMenu.showAsDropDown(titleImr, 0, 2);
    }

    /**
     * Attached to the status view in initEvent and fires from its error and no-network states.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initType();
            initData();
        }
    };


    /**
     * Marks the start of a page visit in the stats service. onPause ends it with the same page
     * name, so the two must stay matched.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(mContext, "FindFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "FindFragment");
    }
}
