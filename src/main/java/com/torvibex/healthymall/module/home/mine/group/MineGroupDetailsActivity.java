/*
 * Shows the details of one group-buy order. The order id arrives as an intent extra, and a single
 * GET request fetches that order. Its success callback fills the receiver, price, order-number,
 * payment and store views, the goods list, the "members still needed" line and the member grid.
 * The multiple-status view starts in loading and ends in content, empty, error or no-network,
 * depending on the response. The parsed order is kept in a field, and the click handler reads it
 * to open the store page or show the group dialog.
 */
package com.torvibex.healthymall.module.home.mine.group;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.group.adapter.MyGroupDetailsAdapter;
import com.torvibex.healthymall.module.home.mine.adapter.AdapterTwoInter;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.group.dialog.GroupDialog;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MineGroupDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toob1)
    Toolbar toob1;
    @BindView(R.id.apptoobar)
    RelativeLayout apptoobar;
    @BindView(R.id.noappraise_multiplestatusview)
    MultipleStatusView noappraiseMultiplestatusview;
    @BindView(R.id.mine_groupdetail_name)
    TextView mineGroupdetailName;
    @BindView(R.id.mine_groupdetail_phone)
    TextView mineGroupdetailPhone;
    @BindView(R.id.mine_groupdetail_address)
    TextView mineGroupdetailAddress;
    @BindView(R.id.mine_groupdetail_image)
    ImageView noaccmplishShopImage;
    @BindView(R.id.mine_groupdetail_dian)
    TextView mineGroupdetailDian;
    @BindView(R.id.listitem_shop)
    RelativeLayout listitemShop;
    @BindView(R.id.noaccopmity_liset)
    MyListView noaccopmityLiset;
    @BindView(R.id.mine_groupdetail_number)
    TextView mineGroupdetailNumber;
    @BindView(R.id.noaccmplish_shop_money)
    TextView noaccmplishShopMoney;
    @BindView(R.id.mine_groupdetail_dian_yun)
    TextView mineGroupdetailDianYun;
    @BindView(R.id.mine_groupdetail_people)
    TextView mineGroupdetailPeople;
    @BindView(R.id.mine_groupdetail_peopleRecycle)
    LRecyclerView mineGroupdetailPeopleRecycle;
    @BindView(R.id.mine_groupdetail_intentnumber)
    TextView mineGroupdetailIntentnumber;
    @BindView(R.id.mine_groupdetail_payment)
    TextView mineGroupdetailPayment;
    @BindView(R.id.mine_groupdetail_xiatime)
    TextView mineGroupdetailXiatime;
    @BindView(R.id.mine_groupdetail_paymenttime)
    TextView mineGroupdetailPaymenttime;
    @BindView(R.id.mine_groupdetail_delete)
    Button mineGroupdetailDelete;
    @BindView(R.id.mine_groupdetail_zhuang)
    TextView mine_groupdetail_zhuang;
    @BindView(R.id.mine_groupdetail_msg_line)
    View mMsgLine;
    @BindView(R.id.mine_groupdetail_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.mine_groupdetail_text_msg)
    TextView mTextMsg;
    /**
     * Parsed order from the last successful response; stays null until the status "0" branch
     * assigns it, and the shop and dialog clicks read from it.
     */
    private LogisticsBean.DataBean dataBean;
    /**
     * Member list of the group, assigned just before initMemberGrid runs, which reads it to size
     * and fill the grid.
     */
    private List<LogisticsBean.DataBean.UDatasBean> uData;
    /**
     * Order id taken from the intent; sent as the order_id request parameter.
     */
    private String id;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_groupdetail;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The whole page stays in the loading state until the request callback switches it to
        // content, empty, error or no-network.
        noappraiseMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        // Null when the extra "pindanzhong" is absent; that null is then passed on as the order_id
        // parameter.
        id = getIntent().getStringExtra("pindanzhong");

    }

    @Override
    public void initEvent() {
        // Uses the id read in initView, so this must run after initView has set it.
        gethttpIntent(id);
    }

    @OnClick({R.id.listitem_shop, R.id.title_tvl_l, R.id.mine_groupdetail_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.listitem_shop://店铺
                //进入店铺页
                //店铺id
                Bundle mBundle = new Bundle();
                // The store page receives id, name and picture as string extras, so the store id
                // is turned into a String here.
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(MineGroupDetailsActivity.this, ShopStoreActivity.class, mBundle);
                break;
            case R.id.title_tvl_l:
                //返回
                finish();
                break;
            case R.id.mine_groupdetail_delete:
                // The dialog gets the order id plus the image and name of the first goods entry in
                // the order; the remaining constructor argument is a fixed Chinese title string.
                GroupDialog dialog = new GroupDialog(MineGroupDetailsActivity.this, dataBean.getOrder_id(), dataBean.getDat().get(0).getGimg(), "邻帮拼团", dataBean.getDat().get(0).getGname());
                dialog.show();
                break;
        }
    }

    //http请求
    public void gethttpIntent(String id) {
        // Tagged with this activity so OkGo can find or cancel the request by that tag; the result
        // arrives in one of the two callbacks below.
        OkGo.<String>get("http://www.api.example/mobile/mall?a=ordersinfo")
                .tag(this)
                .params("order_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("pindan " + body);
                        // Empty body leads to the error state, a non-"0" status to the empty
                        // state, and only status "0" fills the page.
                        if (!StringUtils.isEmpty(body)) {
                            LogisticsBean logisticsBean = JSON.parseObject(body, LogisticsBean.class);
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                                dataBean = logisticsBean.getData();
                                mineGroupdetailName.setText(dataBean.getRname());
                                mineGroupdetailPhone.setText(dataBean.getRtel());
                                // Province, city, county and street address are joined with no
                                // separators between them.
                                mineGroupdetailAddress.setText(dataBean.getRprovince() + dataBean.getRcity() + dataBean.getRcounty() + dataBean.getRaddress());
                                mineGroupdetailNumber.setText("共" + dataBean.getGoods_total() + "件商品");
                                noaccmplishShopMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount());
                                mineGroupdetailDianYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")");
                                mineGroupdetailIntentnumber.setText(dataBean.getOrder_sn());
                                mineGroupdetailPayment.setText(dataBean.getPayment_code());
                                mineGroupdetailXiatime.setText(dataBean.getAdd_time());
                                mineGroupdetailPaymenttime.setText(dataBean.getPayment_time());
                                ImageLoader.getInstance().displayImage(MineGroupDetailsActivity.this, dataBean.getSt_pics(), noaccmplishShopImage);
                                mineGroupdetailDian.setText(dataBean.getStore_name());
                                //判断是否拼团中
                                if (dataBean.getOrder_state().equals("2") && dataBean.getFg_state().equals("0")) {
                                    mine_groupdetail_zhuang.setText("拼单中");
                                }
                                List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                                AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean, MineGroupDetailsActivity.this);
                                noaccopmityLiset.setAdapter(adapterTwoInter);
                                uData = dataBean.getU_datas();
                                // Builds the "still N people short" line; the prefix is two
                                // characters and the suffix three.
                                SpannableString spanna = new SpannableString("还差" + dataBean.getFightcount() + "人成团");
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));//文字颜色
                                // Colours only the count: for a fight count of 3 the text has
                                // length 6, so the span runs from 2 to 3 and covers just "3".
                                spanna.setSpan(colorSpan, 2, spanna.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mineGroupdetailPeople.setText(spanna);
                                //recycle
                                initMemberGrid();
                                noappraiseMultiplestatusview.showContent();
                                // 留言
                                String msg = dataBean.getOrder_message();
                                // With no order message, both the divider line and the message row
                                // are hidden; otherwise both are shown and the text is set.
                                if (StringUtils.isEmpty(msg)) {
                                    mMsgLine.setVisibility(View.GONE);
                                    mMsgLL.setVisibility(View.GONE);
                                } else {
                                    mMsgLine.setVisibility(View.VISIBLE);
                                    mMsgLL.setVisibility(View.VISIBLE);
                                    mTextMsg.setText(msg);
                                }
                            } else {
                                noappraiseMultiplestatusview.showEmpty();
                            }
                        } else {
                            noappraiseMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or parse failure shows a short error toast and switches the
                        // page to the no-network state.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        noappraiseMultiplestatusview.showNoNetwork();
                    }
                });
    }

    //适配器
    public void initMemberGrid() {
        // With a null member list the recycler is left untouched.
        if (uData != null) {
            // Column count equals the member count for 1 to 4 members; 0 or 5 and more members
            // fall to the last branch and get 5 columns, so 7 members fill one row of 5 and a
            // second row of 2.
            if (uData.size() == 1) {
                GridLayoutManager mgr = new GridLayoutManager(this, 1);
                mineGroupdetailPeopleRecycle.setLayoutManager(mgr);
            } else if (uData.size() == 2) {
                GridLayoutManager mgr = new GridLayoutManager(this, 2);
                mineGroupdetailPeopleRecycle.setLayoutManager(mgr);
            } else if (uData.size() == 3) {
                GridLayoutManager mgr = new GridLayoutManager(this, 3);
                mineGroupdetailPeopleRecycle.setLayoutManager(mgr);
            } else if (uData.size() == 4) {
                GridLayoutManager mgr = new GridLayoutManager(this, 4);
                mineGroupdetailPeopleRecycle.setLayoutManager(mgr);
            } else {
                GridLayoutManager mgr = new GridLayoutManager(this, 5);
                mineGroupdetailPeopleRecycle.setLayoutManager(mgr);
            }
            mineGroupdetailPeopleRecycle.setHasFixedSize(true);
            mineGroupdetailPeopleRecycle.setItemAnimator(new DefaultItemAnimator());
            MyGroupDetailsAdapter memberAdapter = new MyGroupDetailsAdapter(this, uData);
            LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(memberAdapter);
            // The member adapter is wrapped in LRecyclerViewAdapter, which the LRecyclerView takes
            // as its adapter.
            mineGroupdetailPeopleRecycle.setAdapter(mLRecyclerViewAdapter);
            // Refresh and load-more are switched off, so the grid shows only the members from this
            // one response.
            mineGroupdetailPeopleRecycle.setPullRefreshEnabled(false);//设置刷新
            mineGroupdetailPeopleRecycle.setLoadMoreEnabled(false);//设置加载
        }
    }
}
