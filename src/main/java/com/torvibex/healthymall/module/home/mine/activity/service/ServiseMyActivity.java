/*
 * Shows a four-tab list of service orders. initView builds the tabs, four fragments and a pager
 * adapter over them, then links the TabLayout to the ViewPager so tab taps and swipes stay in
 * step. Titles and fragments sit in two parallel lists whose positions must match. initTitle and
 * initEvent set up the title bar and its back action. onStart, once the tab row is laid out,
 * reaches into the TabLayout through reflection to give each tab equal width with side margins.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.fragment.servicefragment.ServiceAllFragment;
import com.torvibex.healthymall.module.home.mine.fragment.servicefragment.ServiceAppraiseFragment;
import com.torvibex.healthymall.module.home.mine.fragment.servicefragment.ServiceNoFragment;
import com.torvibex.healthymall.module.home.mine.fragment.servicefragment.ServicePaymentFragment;
import com.torvibex.healthymall.utils.UIUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ServiseMyActivity extends BaseActivity {
  /**
   * Tab titles in page order; its size sets the page count in ServiceAdapter.
   */
  List<String> list_title;

  @Override public int setLayout() {
    return R.layout.activity_servicemy;
  }

  @Override public void initTitle() {
    titleTvc.setText("社区购");
    titleTvc.setTextColor(Color.BLACK);
    // titleLeft is filled by the drawable binding, so it is null until that binding has run.
    titleTvl.setBackground(titleLeft);

  }


  @BindView(R.id.title_tvl)
  TextView titleTvl;
  @BindView(R.id.title_tvc)
  TextView titleTvc;
  @BindView(R.id.title_tvr)
  TextView titleTvr;
  @BindView(R.id.title_tvl_l)
  LinearLayout titleTvlL;
  @BindView(R.id.service_tablayout)
  TabLayout serviceTablayout;
  @BindView(R.id.service_viewpager)
  ViewPager serviceViewpager;

  FragmentPagerAdapter adapter;
  List<Fragment> list_fragment;
  @BindDrawable(R.drawable.icon_new_black)
  Drawable titleLeft;


  @Override public void initView() {

    // setupWithViewPager below rebuilds the tab row from the adapter's page titles, so the labels
    // shown come from list_title.
    serviceTablayout.addTab(serviceTablayout.newTab().setText("全部"), true);
    serviceTablayout.addTab(serviceTablayout.newTab().setText("待支付"), false);
    serviceTablayout.addTab(serviceTablayout.newTab().setText("待使用"), false);
    serviceTablayout.addTab(serviceTablayout.newTab().setText("待评价"), false);
    ServiceAllFragment serviceAllFragment = new ServiceAllFragment();
    ServicePaymentFragment servicePaymentFragment = new ServicePaymentFragment();
    ServiceNoFragment serviceNoFragment = new ServiceNoFragment();
    ServiceAppraiseFragment serviceAppraiseFragment = new ServiceAppraiseFragment();
    list_title = new ArrayList<>();
    list_title.add("全部");
    list_title.add("待支付");
    list_title.add("待使用");
    list_title.add("待评价");
    // Order must match list_title: index 0 (全部) is ServiceAllFragment and index 3 (待评价) is
    // ServiceAppraiseFragment.
    list_fragment = new ArrayList<>();
    list_fragment.add(serviceAllFragment);
    list_fragment.add(servicePaymentFragment);
    list_fragment.add(serviceNoFragment);
    list_fragment.add(serviceAppraiseFragment);
    adapter = new ServiceAdapter(getSupportFragmentManager(), list_fragment, list_title);
    serviceViewpager.setAdapter(adapter);
    // Must come after setAdapter, because the tabs are built from the adapter that is set at this
    // point.
    serviceTablayout.setupWithViewPager(serviceViewpager);

  }



  @Override public void initEvent() {
    titleTvlL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Deferred with post so it runs after the pending layout of the tab row, when the strip's
    // children exist.
    serviceTablayout.post(new Runnable() {
      @Override public void run() {
        // setIndicator treats whatever int getDimens returns as dp. For example, 6 on a screen of
        // density 2 becomes 12 px per side.
        setIndicator(serviceTablayout, UIUtils.getDimens(R.dimen.base3dp), UIUtils.getDimens(R.dimen.base3dp));
      }
    });
  }


  /**
   * Jumps to the fourth page (index 3, 待评价). The null check covers calls made before the views are
   * bound.
   */
  public void setSetvicetItem() {
    if (serviceViewpager != null) {
      serviceViewpager.setCurrentItem(3);
    }
  }

  public class ServiceAdapter extends FragmentPagerAdapter {

    private List<Fragment> list_fragment;
    private List<String> list_Title;


    public ServiceAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
      super(fm);
      this.list_fragment = list_fragment;
      this.list_Title = list_Title;
    }

    @Override public Fragment getItem(int position) {
      // Returns the same instance each time. FragmentPagerAdapter only asks for a position when it
      // holds no fragment for it yet.
      return list_fragment.get(position);
    }

    @Override public int getCount() {
      // The count follows the title list, so it must not exceed list_fragment's size, or getItem
      // would index past the end.
      return list_Title.size();
    }


    @Override public CharSequence getPageTitle(int position) {
      // With 4 titles, a position of 5 would map to index 1.
      return list_Title.get(position % list_Title.size());//防止position值超过List<Fragement>大小
    }
  }

  /**
   * leftDip and rightDip are in dp. Each tab child gets zero padding, weight 1 across the strip,
   * and these values as pixel margins.
   */
  public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
    Class<?> tabLayout = tabs.getClass();
    Field tabStrip = null;
    try {
      // Reads the TabLayout's private strip field by name. If no field has that name, the stack
      // trace is printed and no tab is changed.
      tabStrip = tabLayout.getDeclaredField("mTabStrip");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
      return;
    }

    // Needed because the field is private; without it, get throws IllegalAccessException.
    tabStrip.setAccessible(true);
    LinearLayout llTab = null;
    try {
      llTab = (LinearLayout) tabStrip.get(tabs);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Converted with the system display metrics. For example, 3 dp at density 3 gives 9 px, and
    // the cast drops any fraction.
    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

    for (int i = 0; i < llTab.getChildCount(); i++) {
      View child = llTab.getChildAt(i);
      child.setPadding(0, 0, 0, 0);
      // Width 0 with weight 1 splits the strip evenly, so four tabs each get a quarter minus their
      // margins.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
      params.leftMargin = left;
      params.rightMargin = right;
      child.setLayoutParams(params);
      child.invalidate();
    }
  }

}
