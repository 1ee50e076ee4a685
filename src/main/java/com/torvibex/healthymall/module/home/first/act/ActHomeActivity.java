/*
 * Shows activity listings grouped into tabs that are fetched from the server, with one ActFragment
 * page per tab and a pop-up grid for jumping to any tab. initTitle takes the screen title from the
 * "name" extra, and initView builds the pop-up once. initEvent starts the tab request, and its
 * success path builds both the pages and the pop-up adapter from the same list of tab entries.
 * That list is shared state: its checked flags mark the current tab, and both swiping the pager
 * and tapping a pop-up cell reset them so that exactly one entry is checked. A status view shows
 * the loading, empty, error and no-network states, and its retry button repeats the request.
 */
package com.torvibex.healthymall.module.home.first.act;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.act.adapter.ActMarkAdapter;
import com.torvibex.healthymall.module.home.first.act.bean.ActTabBean;
import com.torvibex.healthymall.module.home.first.act.fragment.ActFragment;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;
import com.torvibex.healthymall.utils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ActHomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.acthome_tab_ll)
    LinearLayout mTabLL;
    @BindView(R.id.acthome_mark)
    ImageButton mIbtMark;
    @BindView(R.id.acthone_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.acthome_tab)
    TabLayout mTabLayout;
    @BindView(R.id.acthome_viewPager)
    ViewPager mViewPager;


    /**
     * Holds the launching intent's extras until the tab pages are built. After that it is reused
     * for each fragment's arguments.
     */
    private Bundle mBundle;
    private ActFragment mFragment;
    private PagerAdapter mPagerAdapter;

    private List<Fragment> fragmentList;
    private List<String> tabTexts;


    //tab菜单弹窗
    private PopupWindow mPopupMenu;
    private RecyclerView popuRecycleView;
    /**
     * Four-column grid for the pop-up. It is created in initPopMenu but is only attached to the
     * RecyclerView once the tab data arrives.
     */
    private GridLayoutManager layoutManagerType;

    private ActMarkAdapter mActMarkAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_act_home;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        // The activity must be started with extras. getExtras returns null when there are none,
        // and the next line would then throw.
        mBundle = getIntent().getExtras();
        String name = mBundle.getString("name");
        mTitleTvc.setText(name);


    }

    @Override
    public void initView() {
        initPopMenu();
    }

    /**
     * 菜单
     */
    private void initPopMenu() {

        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popu_act, null);
        popuRecycleView = (RecyclerView) popView.findViewById(R.id.acthome_recycleView);

        // The pop-up fills the screen. Its acthome_ll area, wired below, closes it when tapped.
        mPopupMenu = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体外部可点击
        mPopupMenu.setOutsideTouchable(true);
        // A background drawable is set because older platform versions only dismiss a PopupWindow
        // on outside touches when it has one.
        mPopupMenu.setBackgroundDrawable(new BitmapDrawable());
        mPopupMenu.setFocusable(true);
        mPopupMenu.setAnimationStyle(R.style.popwin_anim_style);
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popView.findViewById(R.id.acthome_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupMenu.dismiss();
            }
        });

        //布局管理器
        layoutManagerType = new GridLayoutManager(this, 4);
        popuRecycleView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void initEvent() {
        initTabData();
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * 获取Tab数据
     */
    private void initTabData() {
        //加载中
        mMultipleStatusView.showLoading();
        // An empty body, a status other than "0", or null data shows the empty state. A parse
        // exception shows the error state. A network or HTTP failure reaches onError and shows the
        // no-network state. Only a valid list builds the pages.
        OkGo.<String>get("http://mall.example/mobile/activity?a=activityclass")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("活动Tab body ：" + body);
                                ActTabBean mActTabBean = JSON.parseObject(body, ActTabBean.class);
                                if (StringUtils.equals(mActTabBean.getStatus(), "0")) {
                                    final List<ActTabBean.DataEntity> mDataEntity = mActTabBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {

                                        //添加往期回顾tab
                                        ActTabBean.DataEntity mPastDataEntity = new ActTabBean.DataEntity();
                                        // The extra past-review tab has an empty id and reaches
                                        // its fragment through the "past" argument. Because it is
                                        // appended last, it is always the final tab, and it
                                        // ensures the list is non-empty when initViewPage reads
                                        // entry 0.
                                        mPastDataEntity.setId("");
                                        mPastDataEntity.setName("往期回顾");
                                        mPastDataEntity.setIcon("");
                                        mPastDataEntity.setPast(true);
                                        mDataEntity.add(mPastDataEntity);

                                        mMultipleStatusView.showContent();

                                        initViewPage(mDataEntity);
                                    } else {
                                        mMultipleStatusView.showEmpty();
                                    }
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mMultipleStatusView.showError();
                            }
                        } else {
                            mMultipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("onError:活动Tab body");
                        //noNetwork
                        mMultipleStatusView.showNoNetwork();
                    }
                });

    }

    private void initViewPage(final List<ActTabBean.DataEntity> mDataEntity) {

        // Builds one fragment and one tab label per entry, in list order, so pager position i, tab
        // i, pop-up cell i and entry i all refer to the same tab. For example, three server tabs
        // plus the past tab give four pages, and the last page carries id "" and past true.
        fragmentList = new ArrayList<>();
        tabTexts = new ArrayList<>();

        for (int i = 0; i < mDataEntity.size(); i++) {
            mFragment = new ActFragment();
            mBundle = new Bundle();
            mBundle.putString("id", mDataEntity.get(i).getId());
            mBundle.putBoolean("past", mDataEntity.get(i).isPast());
            mFragment.setArguments(mBundle);
            fragmentList.add(mFragment);

            tabTexts.add(mDataEntity.get(i).getName());
        }
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList, tabTexts);
        mViewPager.setAdapter(mPagerAdapter);
        //绑定
        mTabLayout.setupWithViewPager(mViewPager);

        // The first page is the one shown once the adapter is set, so entry 0 starts out checked
        // to match it.
        mDataEntity.get(0).setChecked(true);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page clears every flag and checks only that position. It then
                // refreshes the pop-up so its highlight follows the pager.
                for (int i = 0; i < mDataEntity.size(); i++) {
                    mDataEntity.get(i).setChecked(false);
                }
                mDataEntity.get(position).setChecked(true);

                mActMarkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mActMarkAdapter = new ActMarkAdapter(this, mDataEntity);
        mActMarkAdapter.setOnItemClickLitener(new ActMarkAdapter.
                OnItemClickLitener() {
            @Override
            public void onItemClick(int pos) {
                // A pop-up tap closes the menu, moves the checked flag to the tapped entry and
                // switches the pager. For pos 2, entries 0, 1 and 3 become unchecked, entry 2 is
                // checked and page 2 is shown.
                mPopupMenu.dismiss();
                for (int i = 0; i < mDataEntity.size(); i++) {
                    mDataEntity.get(i).setChecked(false);
                }
                mDataEntity.get(pos).setChecked(true);
                mViewPager.setCurrentItem(pos);
                mActMarkAdapter.notifyDataSetChanged();

            }
        });

        // The layout manager is attached here, together with the adapter, because the adapter only
        // exists after the tabs have loaded.
        popuRecycleView.setLayoutManager(layoutManagerType);
        // 设置adapter
        popuRecycleView.setAdapter(mActMarkAdapter);

    }

    @OnClick({R.id.title_tvl_l, R.id.acthome_mark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.acthome_mark:
                // Opens the tab grid anchored directly below the tab row, with no offset.
                mPopupMenu.showAsDropDown(mTabLL, 0, 0);
                break;
        }
    }

    /**
     * 错误点击监听器，重新加载
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry repeats the whole tab request, which shows the loading state again before the
            // new result arrives.
            initTabData();
        }
    };

}
