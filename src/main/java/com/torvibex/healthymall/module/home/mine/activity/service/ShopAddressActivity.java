/*
 * Lets the user pick a delivery address from a list loaded over HTTP with OkGo and parsed with
 * fastjson into MyAddressBean. The list loads from initTitle and again on every onResume; the
 * later load refills the shared dataBean list in place when it already exists. Tapping a row
 * writes that address's fields to the preferences from MyApplication.getSP, then finishes with
 * result code 2 and an empty intent, so the caller reads the choice from preferences. The add
 * button opens NewShopAddress, and the reload on return shows any new entry.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.adapter.ShopAddressAdapter;
import com.torvibex.healthymall.module.home.mine.cityBean.MyAddressBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopAddressBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ShopAddressActivity extends BaseActivity {

  @Override public int setLayout() {
    return R.layout.activity_shopaddress;
  }

  @BindView(R.id.title_tvl)
  TextView titleTvl;
  @BindView(R.id.title_tvc)
  TextView titleTvc;
  @BindView(R.id.title_tvr)
  TextView titleTvr;
  @BindView(R.id.shopaddress_list)
  ListView shopaddressList;
  @BindView(R.id.shopaddress_add)
  StateButton shopaddressAdd;
  private MyAddressBean myAddressBean;
  private ShopAddressBean.DataEntity mDataEntity;
  private int pagercount;
  @BindView(R.id.shop_address_multiplestatusview)
  MultipleStatusView shopAddressMultiplestatusview;
  /**
   * Assigned in initEvent just before the row listener that uses it is registered.
   */
  private SPUtils mSPUtils;

  @Override public void initTitle() {
    // The request's callback touches bound views, so they must be bound before initTitle runs.
    initAddresslist();
    titleTvc.setText("选择地址");
    titleTvl.setBackgroundResource(R.drawable.icon_new_black);
  }

  @Override public void initView() {

  }

  @Override public void initEvent() {
    mSPUtils = MyApplication.getSP();
    titleTvl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    shopaddressAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // This screen stays open under the new-address screen and reloads in onResume, so the
        // address chosen afterwards still returns to the order screen.
        ActivityUtils.startActivity(ShopAddressActivity.this, NewShopAddress.class);
      }
    });

    shopaddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.logGGQ("sssss" + dataBean.get(position).getRname());
        // The intent carries no extras; the choice travels only through the preference keys below.
        Intent intent = new Intent();
        mSPUtils.put("goodname", dataBean.get(position).getRname());
        mSPUtils.put("goodphone", dataBean.get(position).getRtel());
        mSPUtils.put("goodprovice", dataBean.get(position).getRprovince());
        mSPUtils.put("goodscity", dataBean.get(position).getRcity());
        mSPUtils.put("goodscount", dataBean.get(position).getRcounty());
        mSPUtils.put("goodaddress", dataBean.get(position).getRaddress());
        // Whatever getDef returns is stored in its string form, e.g. 1 becomes "1".
        mSPUtils.put("def", dataBean.get(position).getDef() + "");

        // Result code 2 tells the caller a row was picked; leaving with the back key finishes
        // without it.
        setResult(2, intent);
        finish();
      }
    });
  }

  private void initAddresslist() {
    // One request for page 0 with page size 100, so at most 100 addresses are listed. tag(this)
    // marks the request with this activity, so it can be cancelled by that tag.
    OkGo.<String>get("https://www.mall-api.example/mobile/mall?a=addresslist&page=0&page_size=100").tag(this).execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        String body = response.body();
        // Three outcomes: an empty body shows the error state, status "0" shows the list, and any
        // other status shows the empty state.
        if (!StringUtils.isEmpty(body)) {
          LogUtils.logGGQ("bbbbb"+ body);
          myAddressBean = JSON.parseObject(body, MyAddressBean.class);
          pagercount = myAddressBean.getPage_count();
          if (StringUtils.equals(myAddressBean.getStatus(), "0")) {
            shopAddressMultiplestatusview.showContent();
            // dataBean is the same list object the adapter holds, which is what lets onResume
            // refill it in place.
            dataBean = myAddressBean.getData();
            myAddressAdapter = new ShopAddressAdapter(ShopAddressActivity.this, dataBean);//实例化适配器
            shopaddressList.setAdapter(myAddressAdapter);
          }else {
            shopAddressMultiplestatusview.showEmpty();
          }
        } else {
          shopAddressMultiplestatusview.showError();
        }
      }

      @Override public void onError(Response<String> response) {
        super.onError(response);
        // A failed request shows the no-network state as well as a toast.
        shopAddressMultiplestatusview.showNoNetwork();
        ToastUtils.showShort(R.string.http_error);
      }
    });
  }

  private ShopAddressAdapter myAddressAdapter;
  private List<MyAddressBean.DataBean> dataBean;

  /**
   * Reloads on every resume. When the first load has already set dataBean and the adapter, the
   * list is refilled; otherwise a successful response sets up the list and adapter.
   */
  @Override protected void onResume() {
    super.onResume();
    OkGo.<String>get("https://www.mall-api.example/mobile/mall?a=addresslist&page=0&page_size=100").tag(this).execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        String body = response.body();
        if (!StringUtils.isEmpty(body)) {
          myAddressBean = JSON.parseObject(body, MyAddressBean.class);
          pagercount = myAddressBean.getPage_count();
          // Refill path: clear and addAll change the list the adapter already holds, then
          // notifyDataSetChanged redraws it. An empty body or a status other than "0" leaves the
          // shown list unchanged.
          if (StringUtils.equals(myAddressBean.getStatus(), "0") && dataBean != null) {
            dataBean.clear();
            dataBean.addAll(myAddressBean.getData());
            myAddressAdapter.notifyDataSetChanged();
          } else if (StringUtils.equals(myAddressBean.getStatus(), "0")) {
            shopAddressMultiplestatusview.showContent();
            dataBean = myAddressBean.getData();
            myAddressAdapter = new ShopAddressAdapter(ShopAddressActivity.this, dataBean);
            shopaddressList.setAdapter(myAddressAdapter);
          }
        }
      }

      @Override public void onError(Response<String> response) {
        super.onError(response);
        // Unlike the first load, a failure here only shows a toast and keeps the current state
        // view.
        ToastUtils.showShort(R.string.http_error);
      }
    });
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first press finishes, without setResult. Key repeats (getRepeatCount above 0) go to
    // the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated view fields to this activity once super.onCreate has run.
    ButterKnife.bind(this);
  }
}
