/*
 * Shows logistics tracking for one order. initTitle reads the order id from the "logits" extra and
 * shows the loading state. initView gives the RecyclerView a linear layout manager and then calls
 * ligistHttp, which needs the orderId that initTitle already set. A reply with status "0" fills
 * the order number, tracking number and courier name, and passes the trace entries to a new
 * TraceListAdapter. Any other status shows the empty state, an empty body shows the error state,
 * and a failed request shows a toast and the no-network state.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.adapter.TraceListAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.LogistBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 物流跟踪
 */

public class LogisticsActivity extends BaseActivity {
    /**
     * Switched from loading to content, empty, error or no-network by the logistics request
     * callback.
     */
    @BindView(R.id.logists_wuliu_multiplestatusview)
    MultipleStatusView logistsWuliuMultiplestatusview;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.rvTrace)
    RecyclerView rvTrace;
    @BindView(R.id.logisti_dingnumbre)
    TextView logistiDingnumbre;
    @BindView(R.id.logisti_kuainumbre)
    TextView logistiKuainumbre;
    @BindView(R.id.logisti_yunnumbre)
    TextView logistiYunnumbre;
    /**
     * 获取从上个页面传过来的订单号码
     **/
    private String orderId;
    /**
     * Replaced with a new adapter on each successful load.
     */
    private TraceListAdapter adapter;

    /**
     * 布局
     */
    @Override
    public int setLayout() {
        return R.layout.activity_logistic;
    }

    /**
     * 头部标题
     */
    @Override
    public void initTitle() {
        titleTvc.setText("订单跟踪");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The order id is read here rather than in initView, so it is already set when initView
        // starts the request.
        orderId = getIntent().getStringExtra("logits");
        logistsWuliuMultiplestatusview.showLoading();
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // The layout manager is set before the request goes out. The callback attaches the adapter
        // later, and a RecyclerView lays out nothing without a layout manager.
        rvTrace.setLayoutManager(new LinearLayoutManager(this));
        // 获取物流跟踪数据
        ligistHttp(orderId);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Tapping the title bar's left area closes the screen.
     */
    @OnClick(R.id.title_tvl_l)
    public void onClick() {
        finish();
    }

    /**
     * 获取物流数据
     */
    public void ligistHttp(String id) {
        // Logs the orderId field. When called from initView this is the same value as the id
        // parameter.
        LogUtils.logGGQ("ID" + orderId);
        // The id is appended to the query as given. The request is tagged with this activity.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=orderlogistics&order_id=" + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();//获取到的数据
                LogUtils.logGGQ("ID" + body.toString());
                if (!StringUtils.isEmpty(body)) {
                    LogistBean logistBean = JSON.parseObject(body, LogistBean.class);
                    String status = logistBean.getStatus();
                    // Only status "0" fills the screen. Any other value shows the empty state.
                    if (StringUtils.equals(status, "0")) {
                        logistsWuliuMultiplestatusview.showContent();
                        LogistBean.DataBean dataBean = logistBean.getData();
                        // 获取订单编号
                        logistiDingnumbre.setText(dataBean.getOrder_sn());
                        // 获取快递单号
                        logistiKuainumbre.setText(dataBean.getShipping_code());
                        // Shows the courier's name from express_name.
                        logistiYunnumbre.setText(dataBean.getExpress_name());

                        List<LogistBean.DataBean.DatBean> logData = dataBean.getDat();

                        // Every successful reply creates a fresh adapter over that reply's trace
                        // list.
                        adapter = new TraceListAdapter(LogisticsActivity.this, logData);
                        rvTrace.setAdapter(adapter);
                    } else {
                        logistsWuliuMultiplestatusview.showEmpty();
                    }
                } else {
                    // A null or empty body shows the error state.
                    logistsWuliuMultiplestatusview.showError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
                // A failed request shows a toast and the no-network state.
                logistsWuliuMultiplestatusview.showNoNetwork();
            }
        });
    }
}
