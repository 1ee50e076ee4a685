/*
 * Shows a list of sub-types handed in through the launching intent and returns the one the user
 * taps to the caller as an activity result. initTitle reads the "name" and "type" extras into the
 * toolbar title and mDatList. initView configures a vertical RecyclerView. initEvent then either
 * binds mDatList through BuyTypeItemAdapter or shows the empty state. A tap puts the item's id and
 * name into a RESULT_OK intent and finishes the screen.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.app.Activity;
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

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.helper.CustomDecoration;
import com.torvibex.healthymall.module.home.first.buy.adapter.BuyTypeItemAdapter;
import com.torvibex.healthymall.module.home.first.buy.bean.BuyTypeBean;
import com.classic.common.MultipleStatusView;

import java.util.List;

public class BuyTypeItemActivity extends BaseActivity {

    @BindView(R.id.buyTypeItem_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.buy_typeItem_recyclerView)
    RecyclerView mRecyclerView;

    private Bundle mBundle;
    /**
     * Filled only in initTitle and read in initEvent, so initTitle has to run before initEvent;
     * otherwise the empty view is shown.
     */
    private List<BuyTypeBean.DataEntity.DatEntity> mDatList;
    private BuyTypeItemAdapter mAdapter;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public int setLayout() {
        return R.layout.activity_buy_type_item;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);

        // Expects a "type" extra holding a serializable list of DatEntity; the cast below assumes
        // that element type without checking it.
        mBundle = getIntent().getExtras();
        String name = mBundle.getString("name");
        mDatList = (List<BuyTypeBean.DataEntity.DatEntity>) mBundle.getSerializable("type");

        mTitleTvc.setText(name);
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        //增加动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_custom, 0, false));
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initEvent() {
        // The list is already in memory, so within this same call the loading state is replaced by
        // content, or by the empty view when the list is null or has no items.
        mMultipleStatusView.showLoading();
        if (mDatList != null && !mDatList.isEmpty()) {
            mMultipleStatusView.showContent();

            mAdapter = new BuyTypeItemAdapter(this, mDatList);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickLitener(new BuyTypeItemAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String name, String id) {
                    Intent i = new Intent(BuyTypeItemActivity.this, BuyTypeActivity.class);
                    i.putExtra("id", id);
                    i.putExtra("name", name);
                    // The caller receives the id and name extras in its result; finishing right
                    // after delivers it.
                    BuyTypeItemActivity.this.setResult(Activity.RESULT_OK, i);
                    finish();
                }
            });

        } else {
            mMultipleStatusView.showEmpty();
        }
    }

    /**
     * Leaving through the title's left view sets no result, so the caller gets the default
     * RESULT_CANCELED.
     */
    @OnClick(R.id.title_tvl)
    public void onClick() {
        finish();
    }
}
