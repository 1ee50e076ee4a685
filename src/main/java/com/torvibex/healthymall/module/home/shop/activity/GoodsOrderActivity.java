/*
 * Shows the order confirmation screen for the goods passed in as a ShopPayBean, fetches the
 * default delivery address, then submits the order and hands off to the cashier. initView starts
 * the address request, and only a non-empty reply runs setShopView, which fills the list, computes
 * the total and builds orderList. The user can replace the address by picking one in
 * ShopAddressActivity, which onActivityResult reads back. httpPlay posts orderList, mTotal and
 * mRAddressEntity as JSON. If the reply carries a payment number, it opens CashierActivity and
 * closes this screen.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Intent;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ShopAddressActivity;
import com.torvibex.healthymall.module.home.shop.adapter.GoodsOrderAdapter;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrder;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopAddressBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopPayBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvl)
    TextView mTitlel;
    @BindView(R.id.title_tvc)
    TextView mTitlec;
    @BindView(R.id.goods_order_text_name)
    TextView mTextName;
    @BindView(R.id.goods_order_text_tel)
    TextView mTextTel;
    @BindView(R.id.goods_order_text_this)
    TextView mTextThis;
    @BindView(R.id.goods_order_text_address)
    TextView mTextAddress;
    @BindView(R.id.goods_order_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.goods_order_text_total)
    TextView mTextTotal;
    @BindView(R.id.goods_order_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    /**
     * Serves as the request code for the address picker and also as the result code expected back;
     * onActivityResult requires both to equal 2.
     */
    private static final int REQUESTCODE=2;
    private GoodsOrderAdapter mAdapter;
    private List<MyGoodsBean> goodsBeanList;
    private ShopPayBean mShopPayBean;
    /**
     * setShopView fills this with one gid/cnt entry per cart item; while it is null or empty,
     * httpPlay sends nothing.
     */
    private List<ShopOrderBean> orderList;
    private ShopOrderBean mOrder;
    /**
     * total is the running sum of price times count. mTotal is that sum after the rounding step in
     * setShopView, and it is the value shown, posted as total_fee and passed to the cashier.
     */
    private Double total,mTotal;
    /**
     * The delivery address sent with the order; it stays null until the default address loads with
     * status 0 or the user picks one.
     */
    private GoodsOrder.RAddressEntity mRAddressEntity;
    /**
     * The pattern has no minimum integer digits and at most two decimals; it is used only for the
     * rounding step in setShopView.
     */
    DecimalFormat df = new DecimalFormat(".##");
    @Override
    public int setLayout() {
        return R.layout.activity_goods_order;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitlel.setBackground(titleLeft);
        mTitlec.setText("提交订单");
    }

    @Override
    public void initView() {
        initData();
    }

    private void initData() {
        // The loading state stays until the callback switches to content, empty or error.
        mMultipleStatusView.showLoading();
        // The launching intent must carry this extra, because setShopView reads the goods from it.
        mShopPayBean = (ShopPayBean) getIntent().getSerializableExtra("shoppaybean");
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=addressdefinfo")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                            mMultipleStatusView.showContent();
                            // The goods list and total are built for any non-empty reply before
                            // its status is checked, so an order can be placed even when no
                            // default address came back.
                            setShopView();
                            ShopAddressBean mShopAddressBean= JSON.parseObject(body,ShopAddressBean.class);
                            // Status "0" means success; any other status only shows the server's
                            // error text, if there is any, and leaves the address fields blank.
                            if(StringUtils.equals(mShopAddressBean.getStatus(),"0")){
                                ShopAddressBean.DataEntity mDataEntity= mShopAddressBean.getData();
                                if(mDataEntity!=null&&!StringUtils.equals("",mDataEntity.toString())){//数据完整才去展示，不然当作没数据处理
                                    mTextName.setText(mDataEntity.getRname());
                                    // Province, city and county are joined with no separator,
                                    // followed by a space string resource and then the street
                                    // address.
                                    mTextAddress.setText(mDataEntity.getRprovince()+mDataEntity.getRcity()+
                                            mDataEntity.getRcounty()+ UIUtils.getString(R.string.space)+mDataEntity.getRaddress());
                                    mTextTel.setText(mDataEntity.getRtel());
                                    // The same fields are copied into mRAddressEntity so the
                                    // submitted order carries the address that is displayed.
                                    mRAddressEntity=new GoodsOrder.RAddressEntity();
                                    mRAddressEntity.setRname(mDataEntity.getRname());
                                    mRAddressEntity.setRtel(mDataEntity.getRtel());
                                    mRAddressEntity.setRprovince(mDataEntity.getRprovince());
                                    mRAddressEntity.setRcity(mDataEntity.getRcity());
                                    mRAddressEntity.setRcounty(mDataEntity.getRcounty());
                                    mRAddressEntity.setRaddress(mDataEntity.getRaddress());
                                }
                            }else {
                                String error=mShopAddressBean.getError();
                                if(!StringUtils.isEmpty(error)){
                                    ToastUtils.showShort(error);
                                }
                            }
                        }else {
                            // An empty body leaves the goods list unbuilt and orderList null, so
                            // the pay button does nothing.
                            mMultipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows the error state and, as with an empty body,
                        // leaves orderList null.
                        mMultipleStatusView.showError();
                    }
                });
    }
    /**
     * Sets up a vertical list of the goods, then walks them once to sum price times count and
     * build the order lines.
     */
    private void setShopView() {
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets this same list, so the displayed rows and the order lines come from one
        // source.
        goodsBeanList=mShopPayBean.getGoodsBeans();
        mAdapter=new GoodsOrderAdapter(this,goodsBeanList);
        mRecyclerView.setAdapter(mAdapter);
        total=0d;mTotal=0d;
        orderList=new ArrayList<>();
        for(int i=0;i<goodsBeanList.size();i++){
            // Price and count arrive as strings; a value that does not parse throws
            // NumberFormatException and stops the loop.
            total += Double.parseDouble(goodsBeanList.get(i).getGprc())*Integer.parseInt(goodsBeanList.get(i).getCnt());
            // Rounding example: a running total of 3.3333333 becomes 3333.3333, formats as
            // "3333.33" and parses back to 3.33333, while 12.5 gives "12500" and back 12.5. The
            // step repeats for every item, and only the value after the last item is kept.
            mTotal=total*1000;
            String mPrice=df.format(mTotal);
            mTotal=Double.parseDouble(mPrice)/1000;
            mOrder=new ShopOrderBean();
            mOrder.setGid(goodsBeanList.get(i).getGid()+"");
            mOrder.setCnt(goodsBeanList.get(i).getCnt()+"");
            orderList.add(mOrder);
        }
        LogUtils.logGGQ("实付款："+mTotal);
        mTextTotal.setText("实付款:"+UIUtils.getString(R.string.mprice)+mTotal);
    }

    @Override
    public void initEvent() {

    }


    /**
     * One handler serves the back arrow, the address row and the pay button, told apart by view
     * id.
     */
    @OnClick({R.id.title_tvl_l,R.id.goods_order_address_ll,R.id.goods_order_text_pay})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_tvl_l:
                // The back arrow opens the cart screen without finishing this activity.
                ActivityUtils.startActivity(this,ShopCartActivity.class);
                break;
            case R.id.goods_order_address_ll:
                Intent intent=new Intent(this,ShopAddressActivity.class);
                // The picker's answer comes back through onActivityResult under REQUESTCODE.
                startActivityForResult(intent,REQUESTCODE);
                break;
            case R.id.goods_order_text_pay:
                httpPlay();
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logGGQ("requestCode:"+requestCode);
        LogUtils.logGGQ("resultCode:"+resultCode);
        // Any other request or result code, such as a cancel, leaves the current address
        // unchanged.
        if(requestCode==REQUESTCODE&&resultCode==REQUESTCODE){
            // ShopAddressActivity hands the chosen address back through preferences
            SPUtils sp = MyApplication.getSP();
            String name=sp.getString("goodname");
            String address=sp.getString("goodaddress");
            String tel=sp.getString("goodphone");
            // Name, address and phone must all be present; province, city and county are read
            // without a check and joined straight onto the street address with no separator.
            if(name!=null&&address!=null&&tel!=null){
                mTextName.setText(name);
                mTextAddress.setText(sp.getString("goodprovice")+sp.getString("goodscity")+sp.getString("goodscount")+address);
                mTextTel.setText(tel);
                mRAddressEntity=new GoodsOrder.RAddressEntity();
                mRAddressEntity.setRname(name);
                mRAddressEntity.setRtel(tel);
                mRAddressEntity.setRprovince(sp.getString("goodprovice"));
                mRAddressEntity.setRcity(sp.getString("goodscity"));
                mRAddressEntity.setRcounty(sp.getString("goodscount"));
                mRAddressEntity.setRaddress(address);
            }
        }
    }
    /**
     * Submits the order; it does nothing until setShopView has filled orderList.
     */
    private void httpPlay() {
        if(orderList!=null&&orderList.size()>0){
            GoodsOrder mGoodsOrder=new GoodsOrder();
            mGoodsOrder.setGoods(orderList);
            // The total is sent as the string form of mTotal, for example "12.5".
            mGoodsOrder.setTotal_fee(mTotal+"");
            mGoodsOrder.setPayment_type("online");
            mGoodsOrder.setR_address(mRAddressEntity);
            // Gson leaves null fields out by default, so a null mRAddressEntity produces JSON with
            // no r_address entry.
            String params=new Gson().toJson(mGoodsOrder);
            OkGo.<String>post("http://www.mall.example/mobile/mall?a=addorder")
                    .tag(this)
                    .upJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            LogUtils.logGGQ("提交订单body::"+body);
                            if(!StringUtils.isEmpty(body)){
                                GoodsOrderBean mGoodsOrderBean=JSON.parseObject(body,GoodsOrderBean.class);
                                if(StringUtils.equals(mGoodsOrderBean.getStatus(),"0")){
                                    String pay_sn=mGoodsOrderBean.getData().getPay_sn();
                                    String order_id=mGoodsOrderBean.getData().getOrder_id();
                                    // The cashier opens only when the server returned a payment
                                    // number; a status 0 reply without one leaves the user here
                                    // with no message.
                                    if(!StringUtils.isEmpty(pay_sn)){
                                        Bundle mBundle=new Bundle();
                                        mBundle.putString("order_id",order_id);
                                        mBundle.putString("pay_sn",pay_sn);
                                        // total_fee is the same mTotal that was posted, so the
                                        // cashier receives the amount the server was sent.
                                        mBundle.putString("total_fee",""+String.valueOf(mTotal));
                                        ActivityUtils.startActivity(GoodsOrderActivity.this,
                                                CashierActivity.class,mBundle);
                                        // Finishing removes this screen from the back stack, so
                                        // going back from the cashier does not return to this
                                        // order form.
                                        finish();
                                    }
                                }else {
                                    String error=mGoodsOrderBean.getError();
                                    if(!StringUtils.isEmpty(error)){
                                        ToastUtils.showShort(error);
                                    }
                                }
                            }else {
                                // An empty reply shows a generic data error; a failed request
                                // shows a network error below.
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                        }
                    });
        }
    }
}
