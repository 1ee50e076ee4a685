/*
 * Shows the user's saved addresses in a paged list fetched from the address-list endpoint. Each
 * onResume reloads page 0 and rebuilds the adapter and footer. A pull-down refresh clears and
 * refills the same list in place, and load-more steps the page counter and appends the next page.
 * The three request paths share myAddressBean, dataBean, pager and the adapter, so refresh only
 * changes the list once a full load has created dataBean. A MultipleStatusView switches among
 * loading, content, empty, error and no-network states.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvibex.healthymall.module.home.mine.adapter.MyAddressAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.MyAddressBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Implements the BGARefreshLayout delegate so the refresh layout calls back here for both
 * pull-down refresh and load-more.
 */
public class AddressActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Switched between loading, content, empty, error and no-network by every request callback
     * below.
     */
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.mine_address_recycle)
    LRecyclerView mineAddressRecycle;
    /**
     * Wraps the list; it reports refresh and load-more gestures to this activity once initView
     * sets the delegate.
     */
    @BindView(R.id.mine_address_bgar)
    BGARefreshLayout mineAddressGBA;
    @BindView(R.id.address_add_yes)
    StateButton addressAddYes;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;


    private MyAddressAdapter myAddressAdapter;
    /**
     * The same list object handed to the adapter, so refresh and load-more change it in place and
     * call notifyDataSetChanged instead of building a new adapter.
     */
    private List<MyAddressBean.DataBean> dataBean;
    private int pagercount;//总页数
    /**
     * Zero-based index of the last requested page: reset to 0 by a full load or refresh, raised by
     * load-more, and lowered again when a load-more request fails on the network.
     */
    int pager = 0;//当前页数

    /**
     * Inflated hidden on each full load and made visible only when load-more runs past the last
     * page.
     */
    private View footer;//列表尾
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MyAddressBean myAddressBean;
    /**
     * Handed to every MyAddressAdapter built in initAddresslist.
     */
    private SharedPreferences sp;

    @Override
    public int setLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("我的地址");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Override
    public void initView() {
        // Stays in the loading state until the first response switches it.
        mainMultiplestatusview.showLoading();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mineAddressRecycle.setLayoutManager(mLayoutManager);
        mineAddressRecycle.setHasFixedSize(true);
        mineAddressRecycle.setItemAnimator(new DefaultItemAnimator());
        mineAddressGBA.setDelegate(this);
        // The true argument turns on the load-more footer of the refresh layout, which is what
        // triggers onBGARefreshLayoutBeginLoadingMore.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mineAddressGBA.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void initEvent() {
        // Retry runs the full page-0 load again, which rebuilds the adapter from scratch.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAddresslist();
            }
        });
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressActivity.this.finish();
            }
        });
        addressAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited; the list picks up the new address because onResume reloads
                // it on return.
                ActivityUtils.startActivity(AddressActivity.this, AddressNewActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches the list both on first show and on every return to this screen,
        // for example after adding an address.
        initAddresslist();
    }

    private void initAddresslist() {
        // The full load always asks for page 0.
        String alladdress = "https://shop.example/mobile/mall?a=addresslist&page=0";
        OkGo.<String>get(alladdress)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body shows the error view, status "0" shows the content, and
                        // any other status shows the empty view.
                        if (!StringUtils.isEmpty(body)){
                            myAddressBean = JSON.parseObject(body, MyAddressBean.class);
                            pagercount = myAddressBean.getPage_count();
                            if (StringUtils.equals(myAddressBean.getStatus(),"0")){
                                mainMultiplestatusview.showContent();
                                dataBean = myAddressBean.getData();
                                pager = 0;
                                // A fresh adapter and LRecyclerViewAdapter wrapper are built on
                                // each successful load, wrapping dataBean directly.
                                myAddressAdapter = new MyAddressAdapter(AddressActivity.this, dataBean,sp);
                                mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAddressAdapter);
                                mineAddressRecycle.setAdapter(mLRecyclerViewAdapter);
                                // Inflated against the content root with attachToRoot false so its
                                // layout params resolve without adding it there; the wrapper
                                // adapter adds it as the list footer.
                                footer = LayoutInflater.from(AddressActivity.this).inflate(R.layout.layout_main_food, (ViewGroup) AddressActivity.this.findViewById(android.R.id.content), false);
                                mLRecyclerViewAdapter.addFooterView(footer);
                                footer.setVisibility(View.GONE);
                                // Turns off LRecyclerView's own pull-to-refresh so only the
                                // BGARefreshLayout handles the pull-down gesture.
                                mineAddressRecycle.setPullRefreshEnabled(false);

                            }else {
                                mainMultiplestatusview.showEmpty();
                            }

                        }else {
                            mainMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows the no-network view, whose retry click calls
                        // initAddresslist again.
                        mainMultiplestatusview.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

    }

    private void saveUser(UserBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 0 makes the next load-more ask for page 1.
        pager = 0;
        String alladdress = "https://shop.example/mobile/mall?a=addresslist&page="+pager;
        OkGo.<String>get(alladdress)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)){
                            myAddressBean = JSON.parseObject(body, MyAddressBean.class);
                            pagercount = myAddressBean.getPage_count();
                            if (StringUtils.equals(myAddressBean.getStatus(),"0")){
                                mainMultiplestatusview.showContent();
                                mineAddressGBA.endRefreshing();
                                // dataBean is null until a full load has succeeded; in that case
                                // the response is parsed but the visible list is left as it is.
                                // clear plus addAll keeps the adapter's list reference.
                                if (dataBean != null) {
                                    dataBean.clear();
                                    dataBean.addAll(myAddressBean.getData());
                                    myAddressAdapter.notifyDataSetChanged();
                                }

                            }else {
                                mainMultiplestatusview.showEmpty();
                                mineAddressGBA.endRefreshing();
                            }

                        }else {
                            mainMultiplestatusview.showEmpty();
                            mineAddressGBA.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mainMultiplestatusview.showNoNetwork();
                        // endRefreshing is called on every branch so the refresh header never
                        // stays spinning.
                        mineAddressGBA.endRefreshing();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The counter is raised before the check, so with a page count of 3: pager 0 becomes 1 and
        // page 1 is fetched, while pager 2 becomes 3, and since 3 >= 3 loading stops and the
        // footer appears.
        pager++;
        if (pager >= myAddressBean.getPage_count()) {
            mineAddressGBA.endLoadingMore();
            footer.setVisibility(View.VISIBLE);
            // Returning false tells the refresh layout that no load is running; returning true
            // makes it wait for endLoadingMore in the callback.
            return false;
        } else {
            addHttpAddress(pager);
            return true;
        }
    }

    /**
     * Fetches one page and appends its entries to the shown list; the response also replaces
     * myAddressBean, whose page count the next load-more reads.
     */
    public void addHttpAddress(int oage) {
        String alladdress = "https://shop.example/mobile/mall?a=addresslist&page="+oage;
        OkGo.<String>get(alladdress)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)){
                            myAddressBean = JSON.parseObject(body, MyAddressBean.class);
                            pagercount = myAddressBean.getPage_count();
                            if (StringUtils.equals(myAddressBean.getStatus(),"0")){
                                mainMultiplestatusview.showContent();
                                mineAddressGBA.endLoadingMore();
                                if (dataBean != null) {
                                    dataBean.addAll(myAddressBean.getData());
                                    myAddressAdapter.notifyDataSetChanged();
                                }

                            }else {
                                mainMultiplestatusview.showEmpty();
                                mineAddressGBA.endLoadingMore();
                            }

                        }else {
                            mainMultiplestatusview.showError();
                            mineAddressGBA.endLoadingMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Stepping back means the next load-more asks for the same page again; a
                        // server-side failure does not step back.
                        pager--;
                        mainMultiplestatusview.showNoNetwork();
                        mineAddressGBA.endLoadingMore();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
