/*
 * Appointment time picker. It reads goods_id from the intent extras and fetches the available
 * slots. The first five days fill the day and date headers, and every slot goes into a five-column
 * grid ordered slot by slot across the days. Tapping a grid cell through the adapter arms the
 * confirm text. Confirming returns date, start_time, end_time and time_bs with RESULT_OK and
 * closes the screen. The status view's retry repeats the request for the same goods_id, and the
 * back area returns RESULT_OK with no data.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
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
import com.torvibex.healthymall.module.home.first.adapter.SelectDateAdapter;
import com.torvibex.healthymall.module.home.first.bean.DateLotBean;
import com.torvibex.healthymall.module.home.first.bean.SelectTimeBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间
 */
public class SelectDateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout mTitle_tvl_l;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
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
    @BindView(R.id.ast_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.lcst_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.lcst_text_sure)
    TextView mTextSure;

    /**
     * Reads the goods_id field when the retry is clicked, so it reuses the id set in initView. It
     * is registered in initEvent.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData(goods_id);
        }
    };

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    private Bundle mBundle;
    private String goods_id;


    private SelectDateAdapter mAdapter;
    private List<DateLotBean> mDateList;
    /**
     * Formats as month and day, for example the fifth of March becomes "03月05日". It uses the
     * device's default time zone.
     */
    private DateFormat df = new SimpleDateFormat("MM月dd日");
    private DateLotBean mDateBean;

    @Override
    public int setLayout() {
        return R.layout.activity_select_date;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("选择预约时间");
    }

    @Override
    public void initView() {
        mMultipleStatusView.showLoading();
        mBundle = getIntent().getExtras();
        // Requires the starting intent to carry extras with a "goods_id" string.
        goods_id = mBundle.getString("goods_id");
        initData(goods_id);
    }

    private void initData(final String goods_id) {
        // goods_id is appended to the URL as given, without encoding.
        OkGo.<String>get("http://mall.example/mobile/goods?a=times&goods_id="
                + goods_id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("服务时间2：" + body);
                if (!StringUtils.isEmpty(body)) {
                    SelectTimeBean mBean = JSON.parseObject(body, SelectTimeBean.class);
                    // Status "0" means slot data is present; any other status shows the empty
                    // view.
                    if (StringUtils.equals(mBean.getStatus(), "0")) {
                        mMultipleStatusView.showContent();
                        List<SelectTimeBean.DataEntity> mDataEntity = mBean.getData();
                        // The headers read indexes 0 to 4, so the data must hold at least five
                        // days or get throws.
                        mTextDay1.setText(mDataEntity.get(0).getWeek());
                        // getDate is a seconds value in a string; multiplying by 1000 gives
                        // milliseconds, for example "120" becomes 120000.
                        mTextDate1.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(0).getDate()) * 1000, df));

                        mTextDay2.setText(mDataEntity.get(1).getWeek());
                        mTextDate2.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(1).getDate()) * 1000, df));

                        mTextDay3.setText(mDataEntity.get(2).getWeek());
                        mTextDate3.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(2).getDate()) * 1000, df));

                        mTextDay4.setText(mDataEntity.get(3).getWeek());
                        mTextDate4.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(3).getDate()) * 1000, df));

                        mTextDay5.setText(mDataEntity.get(4).getWeek());
                        mTextDate5.setText(TimeUtils.millis2String(Long.parseLong(mDataEntity.get(4).getDate()) * 1000, df));

                        // The outer loop is the slot index and the inner loop is the day. With 5
                        // days of 3 slots, the list runs day1 slot1 through day5 slot1, then day1
                        // slot2, and so on, giving 15 cells. The slot count comes from day one,
                        // and every other day must have at least that many slots.
                        mDateList = new ArrayList<>();
                        int lotSize = mDataEntity.get(0).getTime_lot().size();
                        for (int i = 0; i < lotSize; i++) {
                            for (int j = 0; j < mDataEntity.size(); j++) {
                                SelectTimeBean.DataEntity.TimeLotEntity lot = mDataEntity.get(j).getTime_lot().get(i);
                                // A new bean is created on every pass. The mDateBean field only
                                // holds the latest one.
                                mDateBean = new DateLotBean();
                                mDateBean.start_time = lot.getStart_time();
                                mDateBean.end_time = lot.getEnd_time();
                                mDateBean.service_num = lot.getService_num();
                                mDateBean.time_bs = lot.getTime_bs();
                                // Each cell keeps its own day's date, so a selection carries the
                                // date of its column.
                                mDateBean.date = mDataEntity.get(j).getDate();
                                mDateList.add(mDateBean);
                            }
                        }

                        // 整体控制 分成5份，比例控制
                        mRecyclerView.setLayoutManager(new GridLayoutManager(SelectDateActivity.this, 5));

                        mAdapter = new SelectDateAdapter(SelectDateActivity.this, mDateList);
                        mRecyclerView.setAdapter(mAdapter);
                        // Until an item is clicked, this code sets no listener on the confirm
                        // text. Each item click replaces that listener with one that captures the
                        // latest selection.
                        mAdapter.setOnItemClickLitener(new SelectDateAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(final String data, final String startTime, final String endTime, final String timeBs) {
                                mTextSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The toast appears only when all four values are empty;
                                        // any non-empty value is accepted.
                                        if (StringUtils.isEmpty(data) && StringUtils.isEmpty(startTime) &&
                                                StringUtils.isEmpty(endTime) && StringUtils.isEmpty(timeBs)) {
                                            ToastUtils.showShort("请选择时间");
                                        } else {
                                            LogUtils.logGGQ("选择时间：开始时间：" + startTime);
                                            LogUtils.logGGQ("选择时间：结束时间：" + endTime);
                                            // The intent only carries the result back to the
                                            // caller through setResult; ServiceOrderActivity is
                                            // not started here.
                                            Intent intent = new Intent(SelectDateActivity.this, ServiceOrderActivity.class);
                                            intent.putExtra("date", data);
                                            intent.putExtra("start_time", startTime);
                                            intent.putExtra("end_time", endTime);
                                            intent.putExtra("time_bs", timeBs);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                });
                            }
                        });

                    } else {
                        mMultipleStatusView.showEmpty();
                    }
                } else {
                    // An empty body shows the error view, whose retry repeats the request, along
                    // with a toast.
                    mMultipleStatusView.showError();
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows the error view with its retry control, and a toast.
                super.onError(response);
                mMultipleStatusView.showError();
                ToastUtils.showShort(R.string.http_error);
            }
        });

    }

    @Override
    public void initEvent() {
        // Connects the error view's retry control to a new request for the same goods_id.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.title_tvl_l)
    public void onClick(View view) {
        // Returns RESULT_OK with no data intent, so the caller receives null data on this path,
        // unlike a confirmed selection.
        setResult(RESULT_OK);
        finish();
    }

}
