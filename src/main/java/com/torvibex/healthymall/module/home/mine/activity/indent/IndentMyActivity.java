/*
 * Shows the user's mall orders on four tabbed pages, each backed by its own fragment. initView
 * builds NewsAdapter over the fragments and titles, links the TabLayout to the ViewPager and picks
 * the starting page from the "id" extra. onStart posts setIndicator so that the tab views exist
 * before their layout params are changed. Both the title arrow and the back key close the screen
 * with no prompt.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.fragment.AllIndentFragment;
import com.torvibex.healthymall.module.home.mine.fragment.NoAppraiseFragment;
import com.torvibex.healthymall.module.home.mine.fragment.NoCommodityFragment;
import com.torvibex.healthymall.module.home.mine.fragment.NoPaymentFragmnet;
import com.torvibex.healthymall.utils.UIUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class IndentMyActivity extends BaseActivity {


    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indent_tablayout)
    TabLayout indentTablayout;
    @BindView(R.id.indent_viewpager)
    ViewPager indentViewpager;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;

    private AllIndentFragment allIndentFragment;
    private NoAppraiseFragment noAppraiseFragment;
    private NoCommodityFragment noCommodityFragment;
    private NoPaymentFragmnet noPaymentFragmnet;
    List<Fragment> list_fragment;
    List<String> list_title;
    private String chuan;
    FragmentPagerAdapter adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_indentmy;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("商城订单");
        titleTvc.setTextColor(Color.BLACK);
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting delays the call until the TabLayout's queued work, such as creating its tab
        // views, has run. Both margins come from R.dimen.base3dp, and setIndicator treats them as
        // dip counts.
        indentTablayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(indentTablayout, UIUtils.getDimens(R.dimen.base3dp), UIUtils.getDimens(R.dimen.base3dp));
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // An absent extra gives 0. Only 3 opens the fourth page; any other value opens the first.
        int id = intent.getIntExtra("id", 0);
        if (id == 3) {
            indentViewpager.setCurrentItem(3);
        }
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter's page
        // titles, so the text shown comes from list_title.
        indentTablayout.addTab(indentTablayout.newTab().setText("全部"), true);
        indentTablayout.addTab(indentTablayout.newTab().setText("待支付"), false);
        indentTablayout.addTab(indentTablayout.newTab().setText("待收货"), false);
        indentTablayout.addTab(indentTablayout.newTab().setText("待评价"), false);

        allIndentFragment = new AllIndentFragment();
        noAppraiseFragment = new NoAppraiseFragment();
        noCommodityFragment = new NoCommodityFragment();
        noPaymentFragmnet = new NoPaymentFragmnet();
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("待支付");
        list_title.add("待收货");
        list_title.add("待评价");
        list_fragment = new ArrayList<>();
        // Must stay in the same order as list_title, since page i uses fragment i and title i.
        // Example: index 1 pairs NoPaymentFragmnet with the second title.
        list_fragment.add(allIndentFragment);
        list_fragment.add(noPaymentFragmnet);
        list_fragment.add(noCommodityFragment);
        list_fragment.add(noAppraiseFragment);
        adapter = new NewsAdapter(getSupportFragmentManager(), list_fragment, list_title);
        indentViewpager.setAdapter(adapter);
        indentTablayout.setupWithViewPager(indentViewpager);

        // Runs after the adapter is set, so page 3 exists when it is selected.
        indentViewpager.setCurrentItem(id == 3 ? 3 : 0);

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

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Jumps to the fourth page, index 3; the null check covers calls made after the view fields
     * have been cleared.
     */
    public void setCurrentItem() {
        if (indentViewpager != null) {
            indentViewpager.setCurrentItem(3);
        }
    }

    /**
     * getCount uses the title list size, so both lists must be the same length. getPageTitle wraps
     * the index; for example, 5 with 4 titles gives title 1.
     */
    public class NewsAdapter extends FragmentPagerAdapter {

        private List<Fragment> list_fragment;
        private List<String> list_Title;

        public NewsAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
            super(fm);

            this.list_fragment = list_fragment;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {

            return list_fragment.get(position);
        }

        @Override
        public int getCount() {

            return list_Title.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return list_Title.get(position % list_Title.size());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键直接关闭页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * tablayout 横线
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics and then truncates. Example: 3
        // dip at density 1.5 gives 4.5, stored as 4 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
