/*
 * Shows a tabbed timed-sale screen. The title comes from the 'name' extra, then a request fetches
 * the list of sale dates. Each returned entry becomes one LimitFragment page plus one custom tab
 * showing its date and a status label. Loading, empty, content and no-network states all go
 * through mMultipleStatusView, whose retry button reruns the same request. initViewPage fills the
 * date, label and fragment lists in one loop, so getTabView can index all three by the same
 * position.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.bean.LimitDateBean;
import com.torvibex.healthymall.module.home.first.fragment.LimitFragment;
import com.torvibex.healthymall.module.home.first.helper.LimitPageAdapter;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.ListUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：限时抢购
 */

public class LimitActivity extends BaseActivity {

    /**
     * Set by LimitActivity_ViewBinding and cleared again by its unbind.
     */
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.limit_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.limit_tab)
    TabLayout mTabLayout;
    @BindView(R.id.limit_viewPager)
    ViewPager mViewPager;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    /**
     * Rebuilt from scratch on each successful load; the three lists stay index-aligned, with one
     * entry per date.
     */
    private List<Fragment> fragmentList;
    private LimitFragment mFragment;
    /**
     * Holds the intent extras in initTitle, then is reused for each page's arguments in
     * initViewPage, so after a load it no longer refers to the extras.
     */
    private Bundle mBundle;
    private List<String> tabDates;//TabLayout 日期集合
    private List<String> tabTexts;//TabLayout 限时抢购状态集合

    @Override
    public int setLayout() {
        return R.layout.activity_limit;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);//左侧 箭头设置
        mBundle = getIntent().getExtras();
        // Requires the launching intent to carry extras with a 'name' string, which becomes the
        // centred title.
        String name = mBundle.getString("name");
        mTitleTvc.setText(name);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        // Starts the first load; retry is wired to the same method, so a failed load can be
        // repeated from the status view.
        initData();
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    private void initData() {
        mMultipleStatusView.showLoading();
       // tag(this) groups the request under this activity, so OkGo can cancel it by that tag.
       OkGo.<String>get("http://www.mall.example/mobile/mall?a=limitgoodsdate")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)){
                            LogUtils.logGGQ("特惠日期 body："+body);
                            LimitDateBean mLimitDateBean = JSON.parseObject(body,LimitDateBean.class);
                            // Status "0" means success; any other status falls through to the
                            // empty view.
                            if (StringUtils.equals(mLimitDateBean.getStatus(), "0")){
                                List<LimitDateBean.DataEntity> mDataEntity = mLimitDateBean.getData();
                                // A null or empty data list shows the empty view; otherwise the pager is
                                // built from the entries.
                                if (mDataEntity == null || mDataEntity.isEmpty()){
                                    mMultipleStatusView.showEmpty();
                                }else {
                                    mMultipleStatusView.showContent();
                                    initViewPage(mDataEntity);
                                }
                            }else {
                                String error = mLimitDateBean.getError();
                                if (!StringUtils.isEmpty(error)){
                                }
                                mMultipleStatusView.showEmpty();
                            }
                        }else {
                            // An empty body is treated like missing data and shows the empty view
                            // rather than an error.
                            mMultipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any transport or HTTP failure shows the no-network view, whose retry
                        // reloads.
                        mMultipleStatusView.showNoNetwork();
                    }
                });
    }

    private void initViewPage(List<LimitDateBean.DataEntity> mDataEntity) {
        fragmentList = new ArrayList<>();
        tabDates = new ArrayList<>();
        tabTexts = new ArrayList<>();
        // Example: two entries with limit_status "1" and "0" give tab texts 抢购中 and 即将开始. Any
        // status other than "1", including null, yields the second label.
        for (int i = 0; i < mDataEntity.size(); i++) {
            tabDates.add(mDataEntity.get(i).getDate());
            if (StringUtils.equals(mDataEntity.get(i).getLimit_status(), "1")){
                tabTexts.add("抢购中");
            }else {
                tabTexts.add("即将开始");
            }
            mFragment = new LimitFragment();
            mBundle = new Bundle();
            // Each page gets its entry's type, and its ctime under the key "address".
            mBundle.putString("type",mDataEntity.get(i).getType());
            mBundle.putString("address",mDataEntity.get(i).getCtime());
            mFragment.setArguments(mBundle);
            fragmentList.add(mFragment);
        }

        // Custom tab views are set after setupWithViewPager, because that call recreates the tabs
        // from the adapter.
        LimitPageAdapter mPageAdapter = new LimitPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //关键代码，自定义Tab布局
        for (int i = 0; i < fragmentList.size(); i++) {
            View view = getTabView(i);
            if (view != null) {
                mTabLayout.getTabAt(i).setCustomView(view);
            }
        }
        //默认选中第一个
        int mCurrentItem = 0;
        mViewPager.setCurrentItem(mCurrentItem);
    }


    /**
     * 加载自定义Tab布局
     */
    public View getTabView(int position) {
        View view = null;
        // When the activity is finishing, inflation is skipped and null is returned, leaving that
        // tab with its default view.
        if (this != null && !this.isFinishing()) {
            if (!ListUtils.isEmpty(tabDates) && !ListUtils.isEmpty(tabTexts)){
                // Inflated without a parent, so the layout's root params only apply once the tab
                // attaches the view.
                view = LayoutInflater.from(this).inflate(R.layout.tab_view_limit, null);
                TextView tab_date = (TextView) view.findViewById(R.id.tab_limit_date);
                TextView tab_text = (TextView) view.findViewById(R.id.tab_limit_text);
                tab_date.setText(tabDates.get(position));
                tab_text.setText(tabTexts.get(position));
            }
        }
        return view;
    }

    /**
     * A field-initialised listener, so the same instance serves every retry.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };

    /**
     * Bound to the back area by the generated binding's debounced listener.
     */
    @OnClick(R.id.title_tvl_l)
    public void onClickBack() {
        finish();
    }
}
