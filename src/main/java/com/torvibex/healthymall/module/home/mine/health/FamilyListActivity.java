/*
 * Shows a paged list of family members loaded from a remote relation-list endpoint, with pull-down
 * refresh and pull-up load-more driven by the BGA refresh layout. onResume resets pager and calls
 * familyHttp, which parses the JSON, builds a new adapter over the returned list and switches the
 * status view. Refresh and load-more then change that same list in place and notify the adapter.
 * So they depend on a successful full load having created dataBeen and familyAdapter. The fields
 * pager, dataBeen, familyAdapter and familyMembersList are shared by all request callbacks, which
 * run on the UI thread as the OkGo callbacks here touch views directly.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.health.adapter.FamilyAdapter;
import com.torvibex.healthymall.module.home.mine.health.healthBean.FamilyMembersList;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Implements the refresh delegate so the layout calls onBGARefreshLayoutBeginRefreshing on
 * pull-down and onBGARefreshLayoutBeginLoadingMore on pull-up.
 */
public class FamilyListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.family_multiplestatusview)
    MultipleStatusView familyMultiplestatusview;
    @BindView(R.id.allindent_listview)
    LRecyclerView allindentListview;
    @BindView(R.id.allindent_listview_bgar)
    BGARefreshLayout allindentListviewBgar;
    private FamilyAdapter familyAdapter;
    /**
     * List handed to FamilyAdapter by familyHttp; refresh clears and refills it and load-more
     * appends to it, each followed by notifyDataSetChanged. Null until a full load succeeds.
     */
    private List<FamilyMembersList.DataBean> dataBeen;
    private String pagercount;
    /**
     * Most recently parsed response from any of the three requests. Load-more reads its page_count
     * to decide whether another page exists; null means nothing has been parsed yet.
     */
    private FamilyMembersList familyMembersList;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_family;
    }

    @Override
    public void initTitle() {

        // Title bar: centre caption, back icon on the left and an enlarged "+" on the right that
        // opens the add screen.
        titleTvc.setText("亲情关爱");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        titleTvr.setText("+");
        titleTvr.setTextSize(30);
    }

    @Override
    public void initView() {

        //普通布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allindentListview.setLayoutManager(layoutManager);
        // Item changes do not alter the RecyclerView's own size, so it can skip re-measuring
        // itself when the data changes.
        allindentListview.setHasFixedSize(true);
        allindentListview.setItemAnimator(new DefaultItemAnimator());
        // 设置下拉刷新上拉加载更多的代理   进行下拉刷新上拉加载的
        allindentListviewBgar.setDelegate(this);
        //设置加载的样式
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        allindentListviewBgar.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    public void initEvent() {

        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleTvr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is passed back; the list is refreshed by onResume when this screen
                // returns to the front.
                ActivityUtils.startActivity(FamilyListActivity.this, FamilyAddActivity.class);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on first show and on every return, including from FamilyAddActivity, so the
        // list reloads from page 0.
        pager = 0;
        familyHttp();
    }




    /**
     * Full load of the page in pager, normally 0. An empty body shows the error view. Status "0"
     * shows content and replaces the list and adapter. Any other status shows the empty view. Each
     * success builds a fresh adapter, so pages appended earlier are dropped.
     */
    private void familyHttp() {

        // The request is tagged with the activity so OkGo can cancel it by that tag.
        OkGo.<String>get("https://api.shop.example/mobile/user?a=relationlist&token=YOUR_TOKEN_A&page=" + pager + "&page_size=20")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("data" + body);

                        if (!StringUtils.isEmpty(body)) {

                            familyMembersList = JSON.parseObject(body, FamilyMembersList.class);
                            pagercount = familyMembersList.getPage_count();

                            // StringUtils.equals returns false for a null status, so a response
                            // without status falls to the empty view.
                            if (StringUtils.equals(familyMembersList.getStatus(), "0")) {

                                familyMultiplestatusview.showContent();
                                dataBeen = familyMembersList.getData();

                                //添加适配器
                                familyAdapter = new FamilyAdapter(dataBeen, FamilyListActivity.this);
                                // LRecyclerView takes its own wrapper adapter around the real one.
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(familyAdapter);
                                allindentListview.setAdapter(mLRecyclerViewAdapter);

                                //设置条目的点击事件
                                familyAdapter.setOnItemClickListener(new FamilyAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        Intent intent = new Intent(FamilyListActivity.this,HealthActivity.class);
                                        // Reads the uid from dataBeen at the clicked position when
                                        // the click happens, so rows appended later by load-more
                                        // are covered too.
                                        intent.putExtra("healthID",dataBeen.get(position).getUid());
                                        startActivity(intent);

                                    }
                                });

                            } else {
                                familyMultiplestatusview.showEmpty();

                            }

                        } else {

                            familyMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // Network failure shows the error view and also a toast.
                        familyMultiplestatusview.showError();
                        ToastUtils.showShort(R.string.http_error);

                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        pager = 0;
        OkGo.<String>get("https://api.shop.example/mobile/user?a=relationlist&token=YOUR_TOKEN_B&page=" + pager + "&page_size=20")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        if (!StringUtils.isEmpty(body)) {
                            familyMembersList = JSON.parseObject(body, FamilyMembersList.class);
                            pagercount = familyMembersList.getPage_count();

                            if (StringUtils.equals(familyMembersList.getStatus(), "0")) {
                                allindentListviewBgar.endRefreshing();

                                // The same list is cleared and refilled in place, so the existing
                                // adapter and click listener keep working after
                                // notifyDataSetChanged. With no list yet (the first load failed),
                                // the full load builds it.
                                if (dataBeen != null) {
                                    dataBeen.clear();
                                    dataBeen.addAll(familyMembersList.getData());
                                    familyAdapter.notifyDataSetChanged();
                                } else {
                                    familyHttp();
                                }

                            } else {
                                allindentListviewBgar.endRefreshing();
                            }
                        } else {
                            allindentListviewBgar.endRefreshing();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        allindentListviewBgar.endRefreshing();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

    }

    /**
     * Zero-based page last requested. onResume and pull-down reset it to 0, load-more advances it,
     * and a failed or over-range step moves it back.
     */
    int pager=0;
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning false tells the layout not to enter the loading-more state, so no footer
        // spinner is left running.
        if (familyMembersList == null) {
            allindentListviewBgar.endLoadingMore();
            return false;
        }
        // Pages are zero-based. With page_count "3", pages 0 to 2 load and the step to 3 stops.
        // Each later attempt steps pager back and returns false.
        pager++;
        // page_count is parsed as an integer on each attempt; a null or non-numeric value makes
        // parseInt throw NumberFormatException.
        if (pager >= Integer.parseInt(familyMembersList.getPage_count())) {
            pager--;
            allindentListviewBgar.endLoadingMore();
            ToastUtils.showShort("没有更多数据了");
            return false;
        } else {

            // Returning true keeps the footer in its loading state until initJiaFamily calls
            // endLoadingMore.
            initJiaFamily(pager);
            return true;
        }
    }


    /**
     * Appends one page to dataBeen. The parameter shadows the pager field, so the error handler
     * must qualify the field to change it.
     */
    private void initJiaFamily(int pager) {

        OkGo.<String>get("https://api.shop.example/mobile/user?a=relationlist&token=YOUR_TOKEN_B&page=" + pager + "&page_size=20")
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        if (!StringUtils.isEmpty(body)) {
                            familyMembersList = JSON.parseObject(body, FamilyMembersList.class);
                            pagercount = familyMembersList.getPage_count();

                            if (StringUtils.equals(familyMembersList.getStatus(), "0")) {
                                allindentListviewBgar.endLoadingMore();

                                if (dataBeen != null) {
                                    // Without a list from a full load there is no adapter to
                                    // append to, so the page is parsed but not shown.
                                    dataBeen.addAll(familyMembersList.getData());
                                    familyAdapter.notifyDataSetChanged();
                                }

                            } else {
                               allindentListviewBgar.endLoadingMore();

                            }
                        } else {
                           allindentListviewBgar.endLoadingMore();

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment from load-more so the next pull-up asks for the
                        // same page again.
                        FamilyListActivity.this.pager--;
                        allindentListviewBgar.endLoadingMore();
                        ToastUtils.showShort(R.string.http_error);
                    }

                });


    }


}
