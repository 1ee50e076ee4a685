/*
 * Shows the bookable time slots for one service across five days. initView reads goods_id from the
 * launching Intent's extras, sets up five vertical lists and calls initData, which sends a GET
 * request through OkGo. When the response status is "0", the first five entries fill five day/date
 * label pairs and five lists, each with its own SelectTimeAdapter. Other statuses show the empty
 * view, and an empty body or a network failure shows the error view with a toast. The status
 * view's retry action repeats the same request, and tapping the title's left area closes the
 * screen.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.adapter.SelectTimeAdapter;
import com.torvibex.healthymall.module.home.first.bean.SelectTimeBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.widget.ListViewDecoration;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/*
 该接口用于获取服务具体可以在哪天哪个时间段预约.goods_id为服务ID

 返回值：status :0为获取数据成功
 week：这天是星期几
 date：日期时间戳（秒）
 time_lot：可预约的时间段
 */
public class SelectTimeActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    /**
     * Loaded when binding, not looked up as a view; initTitle uses it as the background of the
     * left title view.
     */
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ast_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.lcst_text_day1)
    TextView mTextDay1;
    @BindView(R.id.lcst_text_date1)
    TextView mTextDate1;
    @BindView(R.id.lcst_text_day2)
    TextView mTextDay2;
    @BindView(R.id.lcst_text_date2)
    TextView mTextDate2;
    @BindView(R.id.lcst_text_day3)
    TextView mTextDay3;
    @BindView(R.id.lcst_text_date3)
    TextView mTextDate3;
    @BindView(R.id.lcst_text_day4)
    TextView mTextDay4;
    @BindView(R.id.lcst_text_date4)
    TextView mTextDate4;
    @BindView(R.id.lcst_text_day5)
    TextView mTextDay5;
    @BindView(R.id.lcst_text_date5)
    TextView mTextDate5;
    /**
     * There are five lists, one per day column. List N shows the time slots of the N-th entry in
     * the response.
     */
    @BindView(R.id.lcst_recyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.lcst_recyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.lcst_recyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.lcst_recyclerView4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.lcst_recyclerView5)
    RecyclerView mRecyclerView5;

    /**
     * Reassigned once for each of the five days in onSuccess, so afterwards it refers only to the
     * fifth day's adapter; each list keeps its own adapter.
     */
    private SelectTimeAdapter mAdapter;


    private Bundle mBundle;
    /**
     * The service id from the launching Intent. initView reads it, and the retry listener reuses
     * it so that a retry asks for the same service.
     */
    private String goods_id;

    /**
     * Formats a date as two-digit month and day, with the pattern's literal characters printed as
     * written. For example, the fifth of March becomes "03月05日". It uses the default locale and
     * time zone.
     */
    private DateFormat df = new SimpleDateFormat("MM月dd日");


    @Override
    public int setLayout() {
        return R.layout.activity_select_time;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("选择预约时间");
    }

    @Override
    public void initView() {
        // The loading view stays up until the response callback switches it to content, empty or
        // error.
        mMultipleStatusView.showLoading();

        // Requires the launching Intent to carry extras with a "goods_id" string, because
        // getExtras returns null when the Intent has none.
        mBundle = getIntent().getExtras();
        goods_id = mBundle.getString("goods_id");

        // Each list gets its own LinearLayoutManager because a RecyclerView does not accept a
        // layout manager that is already attached to another list. setHasFixedSize tells the list
        // that its own size does not change when the adapter's contents change.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView1.setHasFixedSize(true);
        mRecyclerView1.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView1.addItemDecoration(new ListViewDecoration());
        mRecyclerView1.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView2.setHasFixedSize(true);
        mRecyclerView2.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView2.addItemDecoration(new ListViewDecoration());
        mRecyclerView2.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView3.setHasFixedSize(true);
        mRecyclerView3.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView3.addItemDecoration(new ListViewDecoration());
        mRecyclerView3.setLayoutManager(linearLayoutManager3);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView4.setHasFixedSize(true);
        mRecyclerView4.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView4.addItemDecoration(new ListViewDecoration());
        mRecyclerView4.setLayoutManager(linearLayoutManager4);

        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView5.setHasFixedSize(true);
        mRecyclerView5.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView5.addItemDecoration(new ListViewDecoration());
        mRecyclerView5.setLayoutManager(linearLayoutManager5);

        // The request is sent only after all five lists have layout managers, so the adapters set
        // in the callback can lay out immediately.
        initData(goods_id);


    }

    private void initData(String goods_id) {
        // tag(this) marks the request with this activity so OkGo can cancel it by that tag. OkGo
        // delivers these callbacks on the main thread, which lets them update views directly.
        OkGo.<String>get("http://api.example/mobile/goods?a=times&goods_id=" + goods_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        LogUtils.logGGQ("服务时间：" + s);
                        // StringUtils.isEmpty is true for null as well as for a zero-length
                        // string, so both a missing body and a blank body take the error branch.
                        if (!StringUtils.isEmpty(s)) {
                            SelectTimeBean mBean = JSON.parseObject(s, SelectTimeBean.class);

                            // StringUtils.equals compares without failing on null, so a missing
                            // status is handled like any other non-"0" status and leads to the
                            // empty view.
                            if (StringUtils.equals(mBean.getStatus(), "0")) {
                                mMultipleStatusView.showContent();
                                // The code reads get(0) through get(4), so the data list must hold
                                // at least five entries; any entries after the fifth are not
                                // shown.
                                List<SelectTimeBean.DataEntity> mDataEntity = mBean.getData();


                                // Entries map to the day columns by position: index 0 fills day 1,
                                // index 1 fills day 2, and so on up to day 5.
                                mTextDay1.setText(mDataEntity.get(0).getWeek());
                                // The date arrives as a string of seconds. Long.parseLong converts
                                // it, and multiplying by 1000 gives milliseconds for
                                // millis2String. For example, "86400" becomes 86400000 ms, which
                                // is one day after the epoch, formatted with df. A non-numeric
                                // string makes parseLong throw NumberFormatException.
                                mTextDate1.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(0).getDate()) * 1000, df));
                                // The day's time_lot list becomes a new adapter attached only to
                                // the first list; the next four blocks repeat this pattern for
                                // lists two to five.
                                mAdapter = new SelectTimeAdapter(SelectTimeActivity.this, mDataEntity.get(0).getTime_lot());
                                mRecyclerView1.setAdapter(mAdapter);
                                mAdapter.setOnItemClickLitener(new SelectTimeAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });

                                mTextDay2.setText(mDataEntity.get(1).getWeek());
                                mTextDate2.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(1).getDate()) * 1000, df));
                                mAdapter = new SelectTimeAdapter(SelectTimeActivity.this, mDataEntity.get(1).getTime_lot());
                                mRecyclerView2.setAdapter(mAdapter);
                                mAdapter.setOnItemClickLitener(new SelectTimeAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });

                                mTextDay3.setText(mDataEntity.get(2).getWeek());
                                mTextDate3.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(2).getDate()) * 1000, df));
                                mAdapter = new SelectTimeAdapter(SelectTimeActivity.this, mDataEntity.get(2).getTime_lot());
                                mRecyclerView3.setAdapter(mAdapter);
                                mAdapter.setOnItemClickLitener(new SelectTimeAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });

                                mTextDay4.setText(mDataEntity.get(3).getWeek());
                                mTextDate4.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(3).getDate()) * 1000, df));
                                mAdapter = new SelectTimeAdapter(SelectTimeActivity.this, mDataEntity.get(3).getTime_lot());
                                mRecyclerView4.setAdapter(mAdapter);
                                mAdapter.setOnItemClickLitener(new SelectTimeAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });

                                mTextDay5.setText(mDataEntity.get(4).getWeek());
                                mTextDate5.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(4).getDate()) * 1000, df));
                                mAdapter = new SelectTimeAdapter(SelectTimeActivity.this, mDataEntity.get(4).getTime_lot());
                                mRecyclerView5.setAdapter(mAdapter);
                                mAdapter.setOnItemClickLitener(new SelectTimeAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                    }
                                });

                            } else {
                                // Any status other than "0" is treated as having no bookable times
                                // and shows the empty view, without a toast.
                                mMultipleStatusView.showEmpty();
                            }

                        } else {
                            // An empty body is reported as a data error with a toast, unlike a
                            // non-"0" status.
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The parent callback's handling runs first; then the error view and toast
                        // replace the loading state.
                        super.onError(response);
                        mMultipleStatusView.showError();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    @Override
    public void initEvent() {
        // The retry listener is a field initialized when the activity is constructed, so it is
        // already non-null when registered here.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Repeats the request with the goods_id stored by initView. It does not call showLoading, so
     * the current status view stays until the new response changes it.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData(goods_id);
        }
    };

    /**
     * Bound to the title's left area through the binding's debounced listener, so a quick double
     * tap calls finish only once.
     */
    @OnClick(R.id.title_tvl_l)
    public void onClick() {
        finish();
    }
}
