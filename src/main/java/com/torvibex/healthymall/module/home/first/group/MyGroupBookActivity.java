/*
 * Shows one group-buy order fetched by its order id and lets the user act on it through a single
 * button. initView reads the order id from the launching intent's extras and calls intHttpGorup.
 * The detail response fills dataBean and uData, draws the goods, prices and missing-member text,
 * sets the button state, and builds the member grid in gridview. A click on the action button then
 * branches on dataBean: it either opens MineGroupShopActivity or calls jianPinTuan. jianPinTuan
 * posts the order to a settlement endpoint, packs the reply into a one-item cart and opens
 * GroupOrderExActivity, so both the click handler and jianPinTuan rely on the detail request
 * having succeeded first.
 */
package com.torvibex.healthymall.module.home.first.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.group.adapter.MyGroupBookAdapter;
import com.torvibex.healthymall.module.home.first.group.bean.GroupJianBean;
import com.torvibex.healthymall.module.home.first.group.bean.MyGroupDetailBean;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;
import com.torvibex.healthymall.module.login.LoginActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyGroupBookActivity extends BaseActivity {

    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mygroupbook_recycle)
    LRecyclerView mygroupbook_recycle;
    @BindView(R.id.mygroupbook_multipleStatusView)
    MultipleStatusView mygroupbookMultipleStatusView;
    @BindView(R.id.mygroupbook_toolbar)
    Toolbar mygroupbookToolbar;
    @BindView(R.id.mygroupbook_image)
    ImageView mygroupbookImage;
    @BindView(R.id.mygroupbook_shopname)
    TextView mygroupbookShopname;
    @BindView(R.id.mygroupbook_price1)
    TextView mygroupbookPrice1;
    @BindView(R.id.mygroupbook_price2)
    TextView mygroupbookPrice2;
    @BindView(R.id.mygroupbook_shopjie)
    TextView mygroupbookShopjie;
    @BindView(R.id.mygroupbook_rule)
    RelativeLayout mygroupbookRule;
    @BindView(R.id.mygroupbook_can)
    Button mygroupbookCan;
    @BindView(R.id.mygroupbook_ti)
    Button mygroupbookTi;
    @BindView(R.id.mygroupbook_yao)
    Button mygroupbookYao;
    @BindView(R.id.mygroupbook_pepor)
    Button mygroupbookPepor;
    @BindView(R.id.mygroupbook_yijian)
    Button mygroupbook_yijian;
    /**
     * Holds the launch extras at first, and jianPinTuan replaces it with the bundle it passes to
     * GroupOrderExActivity.
     */
    private Bundle mBundle;
    private String orderId;
    /**
     * Parsed detail reply; dataBean and uData are taken from it and stay null until a reply with
     * status "0" arrives.
     */
    private MyGroupDetailBean groupBookBean;
    private List<MyGroupDetailBean.DataBean.UDatasBean> uData;
    private MyGroupBookAdapter myGroupBookAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private MyGroupDetailBean.DataBean dataBean;
    private String image;
    private String price;
    private int num;
    private String name;
    /**
     * Parsed settlement reply; dataJia and mDdat come from it, and only their first entries are
     * ever read.
     */
    private GroupJianBean groupJianBean;
    /**
     * Price of the first settlement item, forwarded as total_fee.
     */
    private String groupprice;
    private List<GroupJianBean.DataBean> dataJia;
    private List<GroupJianBean.DataBean.DatBean> mDdat;
    /**
     * Preference store that jianPinTuan reads for the stored user; when it is null, a successful
     * settlement reply leads to no screen change.
     */
    private SPUtils mSPUtils;

    @Override
    public int setLayout() {
        return R.layout.activity_mygroupbook;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("邻帮拼团");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        // The loading state stays until the detail callback switches to content, empty, error or
        // no-network.
        mygroupbookMultipleStatusView.showLoading();
        mBundle = getIntent().getExtras();
        // The launching intent must carry extras containing "order_id", because getExtras()
        // returns null when there are none.
        orderId = mBundle.getString("order_id");
        intHttpGorup();
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * All six bound views are routed here, but only the action button has a case, so the others
     * fall to default and do nothing. Its behaviour follows is_spell_group: "2" opens
     * MineGroupShopActivity and any other value starts jianPinTuan. The value "1" does not arrive
     * here because the detail callback disables the button in that case.
     */
    @OnClick({R.id.mygroupbook_rule, R.id.mygroupbook_can, R.id.mygroupbook_ti, R.id.mygroupbook_yao, R.id.mygroupbook_pepor, R.id.mygroupbook_yijian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mygroupbook_yijian:
                if (dataBean.getIs_spell_group().equals("2")) {
                    ActivityUtils.startActivity(this, MineGroupShopActivity.class);
                } else {
                    jianPinTuan();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the member grid from uData, giving one column per member for one to four members and
     * five columns for any other size, including an empty list. For example, seven members get
     * five columns and wrap onto two rows. Nothing is built while uData is null. Pull-refresh and
     * load-more are switched off, so the grid shows only this one list.
     */
    private void gridview() {
        if (uData != null) {
            if (uData.size() == 1) {
                GridLayoutManager mgr = new GridLayoutManager(this, 1);
                mygroupbook_recycle.setLayoutManager(mgr);
            } else if (uData.size() == 2) {
                GridLayoutManager mgr = new GridLayoutManager(this, 2);
                mygroupbook_recycle.setLayoutManager(mgr);
            } else if (uData.size() == 3) {
                GridLayoutManager mgr = new GridLayoutManager(this, 3);
                mygroupbook_recycle.setLayoutManager(mgr);
            } else if (uData.size() == 4) {
                GridLayoutManager mgr = new GridLayoutManager(this, 4);
                mygroupbook_recycle.setLayoutManager(mgr);
            } else {
                GridLayoutManager mgr = new GridLayoutManager(this, 5);
                mygroupbook_recycle.setLayoutManager(mgr);
            }
            mygroupbook_recycle.setHasFixedSize(true);
            mygroupbook_recycle.setItemAnimator(new DefaultItemAnimator());

            myGroupBookAdapter = new MyGroupBookAdapter(this, uData);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(myGroupBookAdapter);
            mygroupbook_recycle.setAdapter(mLRecyclerViewAdapter);

            mygroupbook_recycle.setPullRefreshEnabled(false);
            mygroupbook_recycle.setLoadMoreEnabled(false);
        }


    }

    /**
     * Fetches the group detail with a GET that appends orderId to the query string. A non-empty
     * body with status "0" fills the screen, any other status shows the empty view, an empty body
     * shows the error view, and a transport failure shows the no-network view plus a toast. The
     * request is tagged with the activity so it can be cancelled by tag.
     */
    public void intHttpGorup() {
        LogUtils.logGGQ("id" + orderId);
        OkGo.<String>get("http://mall.example/mobile/mall?a=fightgroupdetail&order_id=" + orderId).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("booo" + body);
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("bodyGroup" + body);
                            groupBookBean = JSON.parseObject(body, MyGroupDetailBean.class);
                            if (StringUtils.equals(groupBookBean.getStatus(), "0")) {
                                mygroupbookMultipleStatusView.showContent();
                                dataBean = groupBookBean.getData();
                                // Kept in a field because gridview, called at the end of this
                                // branch, reads it.
                                uData = dataBean.getU_datas();

                                mygroupbookShopname.setText(dataBean.getGoods_name());
                                mygroupbookPrice2.setText(UIUtils.getString(R.string.mprice) + dataBean.getMarket_price());
                                // OR-ing in the strike-through flag keeps the paint's existing
                                // flags while drawing the market price crossed out.
                                mygroupbookPrice2.getPaint().setFlags(mygroupbookPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                ImageLoader.getInstance().displayImage(MyGroupBookActivity.this, image, mygroupbookImage);
                                SpannableString spannableString = new SpannableString(UIUtils.getString(R.string.mprice) + dataBean.getGoods_price());
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
                                // Enlarges the price text by 1.3 from index 1 up to three
                                // characters before the end, which leaves the first character and
                                // the last three at normal size. For a 7-character text the span
                                // covers indices 1 to 3. Math.max keeps the end no lower than the
                                // start when the text is shorter than four characters.
                                spannableString.setSpan(sizeSpan, 1, Math.max(1, spannableString.length() - 3), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mygroupbookPrice1.setText(spannableString);


                                ImageLoader.getInstance().displayImage(MyGroupBookActivity.this, dataBean.getGoods_image(), mygroupbookImage);
                                SpannableString spanna = new SpannableString("还差" + dataBean.getCount() + "人成团");
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.main_orange));
                                // The prefix is two characters and the suffix three, so the span
                                // from 2 to length-3 colours exactly the count. For a count of 3
                                // the text has 6 characters and indices 2 to 2 are coloured, which
                                // is the "3".
                                spanna.setSpan(colorSpan, 2, spanna.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mygroupbookShopjie.setText(spanna);

                                // "1" disables the button outright, while "2" relabels it to match
                                // the click branch that opens MineGroupShopActivity. Any other
                                // value leaves the label from the layout.
                                if (dataBean.getIs_spell_group().equals("1")) {
                                    mygroupbook_yijian.setEnabled(false);
                                } else if (dataBean.getIs_spell_group().equals("2")) {
                                    mygroupbook_yijian.setText("确认支付");
                                }
                                // Runs last in this branch, after uData has been assigned.
                                gridview();

                            } else {
                                mygroupbookMultipleStatusView.showEmpty();
                            }
                        } else {
                            mygroupbookMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mygroupbookMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Requires dataBean from a successful detail load. Sends goods_ids, is_fight, fg_id and
     * order_id as a JSON body, using "" + to turn the values into strings.
     */
    public void jianPinTuan() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_ids", dataBean.getGoods_id());
        params.put("is_fight", "" + dataBean.getIs_fight());
        params.put("fg_id", "" + dataBean.getFg_id());
        params.put("order_id", "" + dataBean.getOrder_id());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://mall.example/mobile/mall?a=addsettlement").tag(this)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                LogUtils.logGGQ("yijian===：" + body);
                if (!StringUtils.isEmpty(body)) {
                    // Only status "0" proceeds, and any other status ends with no message. An
                    // empty body shows the data-error toast instead.
                    groupJianBean = JSON.parseObject(body, GroupJianBean.class);
                    if (StringUtils.equals(groupJianBean.getStatus(), "0")) {
                        dataJia = groupJianBean.getData();
                        // Only the first data entry and its first item are used, and get(0) throws
                        // IndexOutOfBoundsException if either list is empty.
                        mDdat = dataJia.get(0).getDat();

                        if (mSPUtils != null) {
                            String user = mSPUtils.getString("com.torvibex.healthymall.user");
                            // With no stored user string, LoginActivity opens instead of checkout,
                            // and nothing resumes afterwards, so the user has to tap the button
                            // again.
                            if (StringUtils.isEmpty(user)) {
                                ActivityUtils.startActivity(MyGroupBookActivity.this, LoginActivity.class);
                            } else {

                                ArrayList<ShopOrderBean> orderList = new ArrayList<>();
                                ShopOrderBean mOrder = new ShopOrderBean();
                                mOrder.setGid(mDdat.get(0).getId());
                                mOrder.setCnt("1");
                                mOrder.setSid("");
                                orderList.add(mOrder);

                                // Builds a cart in the ShopCartExBean shape: one store entry with
                                // the first data entry's sid, holding one goods entry with count
                                // "1", and both entries marked selected.
                                List<ShopCartExBean.DataEntity> mStoreList;
                                mStoreList = new ArrayList<>();
                                List<ShopCartExBean.DataEntity.DatEntity> datList = new ArrayList<>();
                                ShopCartExBean.DataEntity mstore = new ShopCartExBean.DataEntity();
                                mstore.setIs_select("");
                                mstore.setSid(dataJia.get(0).getSid());
                                mstore.setSname(mDdat.get(0).getName());
                                mstore.setSt_pics(mDdat.get(0).getPrice());
                                mstore.setStoreSelect(true);

                                groupprice = mDdat.get(0).getPrice();
                                ShopCartExBean.DataEntity.DatEntity dat = new ShopCartExBean.DataEntity.DatEntity();
                                dat.setCnt("1");
                                dat.setIs_select("");
                                dat.setAttach("");
                                dat.setFlag("");
                                dat.setGid(mDdat.get(0).getId());
                                dat.setGimg(mDdat.get(0).getImage());
                                dat.setGoodsSelect(true);
                                dat.setTime("");
                                dat.setGname(mDdat.get(0).getName());
                                dat.setGprc(mDdat.get(0).getPrice());
                                dat.setStorage("");
                                datList.add(dat);
                                mstore.setDat(datList);
                                mStoreList.add(mstore);

                                // Replaces the launch extras. goods_id and total_fee come from the
                                // first settlement item, while fg_id, is_fight and order_id come
                                // from the top level of the settlement reply rather than from
                                // dataBean.
                                mBundle = new Bundle();
                                mBundle.putSerializable("goods", (Serializable) mStoreList);
                                mBundle.putString("goods_id", ""+mDdat.get(0).getId());
                                mBundle.putString("total_fee", groupprice);
                                mBundle.putString("fg_id", "" + groupJianBean.getFg_id());
                                mBundle.putString("is_fight", groupJianBean.getIs_fight());
                                mBundle.putString("order_id", groupJianBean.getOrder_id());
                                ActivityUtils.startActivity(MyGroupBookActivity.this, GroupOrderExActivity.class, mBundle);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            // A transport failure only shows a toast and changes no state, so the button can be
            // tapped again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }
}
