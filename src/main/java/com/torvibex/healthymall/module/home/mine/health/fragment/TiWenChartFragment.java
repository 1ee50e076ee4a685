/*
 * Shows a line chart of temperature readings and an advice text for one user. On each resume it
 * takes a phone number either from a stored value or from the stored user JSON, depending on the
 * stored "myuser" flag, and requests the health summary. When that returns status "0" with
 * temperature data, it sets the ids, configures the chart and requests the temperature curve. The
 * curve response, from cache or network, is parsed into mHealthChart; setData turns it into chart
 * entries, and the x-axis formatter reads it later for date labels.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.CommonUtil;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthChart;
import com.torvibex.healthymall.module.home.mine.health.healthBean.ResultCommon;
import com.torvibex.healthymall.module.login.bean.User;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class TiWenChartFragment extends BaseFragment {

    /**
     * Both views are assigned by the generated TiWenChartFragment_ViewBinding, so they are null
     * before binding and after unbind.
     */
    @BindView(R.id.id_fg_weight_linechart)
    LineChart idFgWeightLinechart;
    @BindView(R.id.tv_fg_weight_advice)
    TextView tvFgWeightAdvice;

    /**
     * Set from the fragment arguments on resume, then replaced by the ids from the summary
     * response before the curve request.
     */
    private String data_id = "";
    private String user_id = "";
    private HealthChart mHealthChart;
    private SPUtils mSPUtils;
    private boolean isMyUser;
    private HealthAllBean.DataBean.TemperatureBean temperatureBean;

    @Override
    public int setLayout() {
        return R.layout.fragment_xuetang_chart;
    }

    @Override
    public void initTitle() {


    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        // Both branches load only when arguments are present; they differ only in where the phone
        // number comes from.
        if (!isMyUser){
            Bundle bundle = getArguments();
            if (bundle!=null){
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String phone = mSPUtils.getString("fragmentphone");
                loadHealthData(phone);
            }

        }else {

            Bundle bundle = getArguments();
            if (bundle!=null){
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                User.DataEntity userData =
                        JSON.parseObject(user, User.DataEntity.class);
                String phone = userData.getMobile();
                loadHealthData(phone);
            }
        }
    }

    private void  loadHealthData(String phone){
        // Tagged with this fragment so OkGo requests can be cancelled by that tag; a failure only
        // shows a short toast.
        OkGo.<String>get("http://health.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile="+phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s1 = response.body();
                        if (!StringUtils.isEmpty(s1)){
                            HealthAllBean healthAllBean = JSON.parseObject(s1,HealthAllBean.class);
                            HealthAllBean.DataBean data = healthAllBean.getData();
                            String status = healthAllBean.getStatus();
                            // The chart is touched only when status is "0" and temperature data
                            // exists; otherwise nothing on screen changes.
                            if (StringUtils.equals(status,"0") && data != null && data.getTemperature() != null){

                                temperatureBean = data.getTemperature();
                                data_id = temperatureBean.getId()+"";
                                user_id = temperatureBean.getUser_id()+"";
                                // initChart runs before getChartData starts, so axes and legend
                                // are configured before setData fills data.
                                initChart();
                                getChartData(user_id);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
    private void getChartData(String id) {
        String url = "http://health.example/mobile/health?" + "a=healthcurve&item_type=5" + "&user_id=" + id;
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        getChartDataSuccess(s);
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        String s = response.body();
                        getChartDataSuccess(s);
                        super.onCacheSuccess(response);
                    }
                });
    }

    private void getChartDataSuccess(String s) {
        // Uses the health package's StringUtils, not the utilcode one imported above.
        if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(s)) {
            ResultCommon rCommon = null;
            try {
                // The body is parsed twice: first as ResultCommon to check status and data, then,
                // only if those pass, as HealthChart for the chart. A parse failure leaves rCommon
                // null, and the body is ignored.
                rCommon = JSON.parseObject(s, ResultCommon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rCommon != null) {
                String status = rCommon.getStatus();
                if (status.equals("0") && !com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(rCommon.getData())) {
                    try {
                        mHealthChart = JSON.parseObject(s, HealthChart.class);
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    private void setData() {
        try {
            // An exception while setting the advice text is caught and logged, and the entries are
            // still built.
            tvFgWeightAdvice.setText(mHealthChart.getData().getAdvice_value() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Each record's index is its x value. An empty temperature becomes 0, and text that won't
        // parse as a float is skipped, leaving a gap: ["36.5", "", "abc"] gives only (0, 36.5) and
        // (1, 0).
        for (int i = 0; i < mHealthChart.getData().getHealth().size(); i++) {

            try {
                if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(mHealthChart.getData().getHealth().get(i).getTemperature())) {
                    float val = 0;
                    yVals1.add(new Entry(i, val));
                } else {
                    float val = Float.parseFloat(mHealthChart.getData().getHealth().get(i).getTemperature());
                    yVals1.add(new Entry(i, val));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // One x label per record, so the label count equals the record count even when some
        // entries were skipped.
        idFgWeightLinechart.getXAxis().setLabelCount(mHealthChart.getData().getHealth().size());
        // When the chart already has data, the first data set is reused, its values are replaced
        // and the chart is refreshed, so repeated loads don't stack data sets.
        if (idFgWeightLinechart.getData() != null &&
                idFgWeightLinechart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) idFgWeightLinechart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            idFgWeightLinechart.getData().notifyDataChanged();
            idFgWeightLinechart.notifyDataSetChanged();
            idFgWeightLinechart.invalidate();
        } else {
            // First load builds the styled data set and installs the x-axis formatter once.
            LineDataSet set1;
            set1 = new LineDataSet(yVals1, "体温");

            set1.setColor(CommonUtil.getColor(R.color.main_green));
            set1.setCircleColor(CommonUtil.getColor(R.color.icon_gray));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setFormLineWidth(10f);
            set1.setDrawValues(true);


            set1.setFillColor(Color.GREEN);
            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);

            idFgWeightLinechart.setData(data);

            // Maps an x value to the date of the record at that index; 2.0, for example, gives
            // record 2's date, and an index out of range gives an empty label.
            IAxisValueFormatter mIA = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String data = "";
                    try {
                        data = mHealthChart.getData().getHealth().get((int) value).getDate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return data;
                }
            };
            idFgWeightLinechart.getXAxis().setValueFormatter(mIA);
        }
    }

    private void initChart() {
        idFgWeightLinechart.setNoDataText("暂无数据");

        idFgWeightLinechart.setDrawGridBackground(false);

        // no description text
        idFgWeightLinechart.getDescription().setEnabled(false);

        // enable touch gestures
        idFgWeightLinechart.setTouchEnabled(true);
        // enable scaling and dragging
        idFgWeightLinechart.setDragEnabled(true);
        idFgWeightLinechart.setScaleEnabled(true);
        idFgWeightLinechart.setScaleXEnabled(true);
        idFgWeightLinechart.setScaleYEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        idFgWeightLinechart.setPinchZoom(true);

        XAxis xAxis = idFgWeightLinechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8f);
        // On the first load mHealthChart is still null here because the curve request starts after
        // this, so the count starts at 0 until setData sets it; on later resumes the previous
        // chart's record count is used.
        xAxis.setLabelCount(mHealthChart == null ? 0 : mHealthChart.getData().getHealth().size());
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = idFgWeightLinechart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        idFgWeightLinechart.getAxisRight().setEnabled(false);

        // Limits zoom to twice the default scale on each axis.
        idFgWeightLinechart.getViewPortHandler().setMaximumScaleY(2f);
        idFgWeightLinechart.getViewPortHandler().setMaximumScaleX(2f);
        idFgWeightLinechart.setExtraOffsets(10f, 1f, 20f, 10f);

        // draw points over time
        idFgWeightLinechart.animateX(1500);

        Legend l = idFgWeightLinechart.getLegend();

        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setXEntrySpace(100f);
        l.setTextSize(12);
    }

}
