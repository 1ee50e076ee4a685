/*
 * Lets the user pick a category in two steps and hands the choice back to the screen that started
 * this one. initData fetches the category list once and shows it; tapping a top-level entry sends
 * its name and sub-entries to BuyTypeItemActivity for a result. When that screen returns
 * RESULT_OK, its id and name are copied into a new result and this screen finishes, so the pick
 * passes back through both screens to the caller.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.helper.CustomDecoration;
import com.torvibex.healthymall.module.home.first.buy.adapter.BuyTypeAdapter;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyTypeBean;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 分类Activity
 */
public class BuyTypeActivity extends BaseActivity {
    /**
     * Request code for BuyTypeItemActivity; onActivityResult acts only on results that carry this
     * code.
     */
    private final int REQUEST_TYPE_CODE = 9; //返回分类
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.buyType_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.buy_type_recyclerView)
    RecyclerView mRecyclerView;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    private BuyTypeAdapter mAdapter;

    private Bundle mBundle;

    @Override
    public int setLayout() {
        return R.layout.activity_buy_type;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("全部分类");
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Vertical list with a custom drawable divider between rows.
        mRecyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_custom, 0, false));
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initEvent() {
        initData();
    }

    private void initData() {
        mMultipleStatusView.showLoading();
        // Unlike the buy list, this request sends no address or paging, so the whole category tree
        // arrives in one response.
        OkGo.<String>get("http://shop.example/mobile/business?a=businessclass").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    try {
                        LogUtils.logGGQ("分类列表body ：" + body);
                        BuyTypeBean mBuyTypeBean = JSON.parseObject(body, BuyTypeBean.class);
                        if (StringUtils.equals(mBuyTypeBean.getStatus(), "0")) {
                            List<BuyTypeBean.DataEntity> data = mBuyTypeBean.getData();
                            // Content is shown only when the data list is not null or empty. Otherwise the
                            // empty view is shown, the same as for a non-zero status.
                            if (data != null && !data.isEmpty()) {
                                mMultipleStatusView.showContent();
                                mAdapter = new BuyTypeAdapter(BuyTypeActivity.this, data);
                                mRecyclerView.setAdapter(mAdapter);

                                mAdapter.setOnItemClickLitener(new BuyTypeAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(String name, List<BuyTypeBean.DataEntity.DatEntity> dat) {
                                        mBundle = new Bundle();
                                        // The sub-list travels as a Serializable extra; the cast
                                        // holds at runtime only when the list's class is
                                        // serializable, as ArrayList is.
                                        mBundle.putSerializable("type", (Serializable) dat);
                                        mBundle.putString("name", name);
                                        Intent intent = new Intent(BuyTypeActivity.this, BuyTypeItemActivity.class);
                                        intent.putExtras(mBundle);
                                        // Started for a result so the chosen sub-category comes
                                        // back through onActivityResult.
                                        startActivityForResult(intent, REQUEST_TYPE_CODE);
                                    }
                                });
                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logGGQ("Exception: 分类列表");
                        // A parse failure shows the error view here, while a blank body or a bad
                        // status shows the empty view and a network failure shows the no-network
                        // view.
                        mMultipleStatusView.showError();
                    }
                } else {
                    mMultipleStatusView.showEmpty();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mMultipleStatusView.showNoNetwork();
            }
        });

    }

    @OnClick(R.id.title_tvl_l)
    public void onClick() {
        // The left title button only closes this screen, with no result set.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logGGQ("requestCode:" + requestCode);
        LogUtils.logGGQ("resultCode:" + resultCode);

        // A cancelled pick leaves this list open for another choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TYPE_CODE://返回分类信息
                    // data carries the id and name that BuyTypeItemActivity set on its result.
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    // The BuyActivity component only labels the result intent; setResult hands it
                    // to the caller, and nothing is launched from here.
                    Intent intent = new Intent(this, BuyActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    setResult(RESULT_OK, intent);
                    // Finishing here closes the category list as well, so one pick closes both
                    // screens.
                    finish();
                    break;
            }
        }
    }

}
