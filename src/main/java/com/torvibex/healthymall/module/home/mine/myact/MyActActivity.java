/*
 * Loads the user's activity list with one GET and shows it in a RecyclerView behind a
 * MultipleStatusView, which displays exactly one of loading, error, empty, no-network or content.
 * initView looks up both views, and initEvent attaches the back and retry handlers and then starts
 * the first load. initEvent therefore relies on initView having run first. Each load ends in one
 * state, and only a non-empty success builds a fresh MyActAdapter.
 */
package com.torvibex.healthymall.module.home.mine.myact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.config.API;
import com.torvibex.healthymall.module.home.first.activity.ActNewDetailsActivity;
import com.torvibex.healthymall.module.home.first.bean.ActClassBean;
import com.torvibex.healthymall.module.home.mine.myact.adapter.MyActAdapter;
import com.torvibex.healthymall.utils.ActivityUtils;

/**
 * 我的活动：列出已报名的活动，点一行进入活动详情（Bundle "id"）。
 */
public class MyActActivity extends BaseActivity {

    /**
     * Every state change on this screen goes through this view, and initData is the only code that
     * switches it.
     */
    private MultipleStatusView mMultipleStatusView;
    private RecyclerView mRecyclerView;

    @Override
    public int setLayout() {
        return R.layout.activity_myact;
    }

    @Override
    public void initTitle() {
        ((TextView) findViewById(R.id.title_tvc)).setText("我的活动");
        findViewById(R.id.title_tvl).setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.myact_multipleStatusView);
        mRecyclerView = (RecyclerView) findViewById(R.id.myact_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initEvent() {
        findViewById(R.id.title_tvl_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry reruns the whole load. It shows loading again and replaces the adapter instead of
        // adding to it.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // Started after both listeners are attached, so an immediate failure already has a working
        // retry button.
        initData();
    }

    private void initData() {
        // Loading is shown up front, and each branch of the callback replaces it with a final
        // state.
        mMultipleStatusView.showLoading();
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>get(API.URL_GET_ACTIVITY_MY)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // A null or "" body skips parsing and is treated the same as an
                        // unparseable one.
                        ActClassBean bean = StringUtils.isEmpty(body) ? null : JSON.parseObject(body, ActClassBean.class);
                        // Any status other than "0", for example "1", shows the error view. An
                        // empty body ends here too, because bean is null.
                        if (bean == null || !StringUtils.equals(bean.getStatus(), "0")) {
                            mMultipleStatusView.showError();
                        } else if (bean.getData() == null || bean.getData().isEmpty()) {
                            mMultipleStatusView.showEmpty();
                        } else {
                            // A new adapter is built on each load, so a retry never mixes in rows
                            // from a previous load.
                            MyActAdapter adapter = new MyActAdapter(MyActActivity.this, bean.getData());
                            adapter.setOnItemClickLitener(new MyActAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(String id) {
                                    // The clicked row's id is the only extra the detail screen
                                    // receives.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    ActivityUtils.startActivity(MyActActivity.this, ActNewDetailsActivity.class, bundle);
                                }
                            });
                            mRecyclerView.setAdapter(adapter);
                            mMultipleStatusView.showContent();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any failure OkGo reports here shows the no-network view, whatever its
                        // cause. A response that arrives but is bad goes to the error view above
                        // instead.
                        mMultipleStatusView.showNoNetwork();
                    }
                });
    }
}
