/*
 * Shows one activity's details: it reads an id from the launch extras, requests the activity data
 * as JSON with OkGo and fills the header views, the price, the sign-up button state and the banner
 * image, then loads a detail page into the WebView. A two-tab TabLayout and the custom scroll view
 * stay in step with each other: picking a tab scrolls the page, and reaching the top or bottom
 * selects the matching tab. The title and banner from the response feed the share dialog. The
 * enrollment counts from the response gate the sign-up dialog, and both share and sign-up send
 * users with no stored login to LoginActivity first.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torvibex.healthymall.module.home.first.bean.ActDetailsBean;
import com.torvibex.healthymall.module.home.first.view.ActDialog;
import com.torvibex.healthymall.module.home.first.view.ActShareDialog;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.torvibex.healthymall.widget.MyScrellView;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ActNewDetailsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.act_textTitlel)
    TextView mTextTitlel;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindView(R.id.act_tab)
    TabLayout mTabLayout;
    @BindView(R.id.act_new_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.act_new_rsv)
    MyScrellView mRsv;
    @BindView(R.id.act_new_addressll)
    LinearLayout mAddressll;
    @BindView(R.id.act_new_image)
    ImageView mImage;
    @BindView(R.id.act_new_text_title)
    TextView mTextTitle;
    @BindView(R.id.act_new_text_address)
    TextView mTextAddress;
    @BindView(R.id.act_new_text_time)
    TextView mTextTime;
    @BindView(R.id.act_new_text_num)
    TextView mTextNum;
    @BindView(R.id.act_new_text_price)
    TextView mTextPrice;
    @BindView(R.id.act_new_webView)
    WebView mWebView;
    @BindView(R.id.act_new_btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.act_new_topll)
    LinearLayout mTopLL;


    /**
     * Tab labels in tab order: index 0 scrolls to the top of the page and index 1 scrolls to the
     * detail section.
     */
    private List<String> titleList;

    private Bundle mBundle;

    private String id;
    private String title = "";//title 分享使用
    private String img = "";//图片  分享使用

    /**
     * Shared-preferences store; share and sign-up read the logged-in user key from it.
     */
    private SPUtils mSPUtils;
    /**
     * Signed-up and maximum counts as strings from the last successful response; they stay null
     * until then, so sign-up clicks do nothing before data arrives.
     */
    private String enrollment;
    private String enrollment_max;

    /**
     * Main-thread handler; scroll requests are posted through it so they run after the current
     * layout pass.
     */
    private Handler handler = new Handler();


    @Override
    public int setLayout() {
        return R.layout.activity_act_new_details;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTextTitlel.setBackground(titleLeft);

        // The extras must carry "id", because initData puts it into the request URL and the detail
        // page URL, and the dialogs receive it too.
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");
    }

    @Override
    public void initView() {

        mSPUtils = MyApplication.getSP();

        //网页中相关属性设置
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The WebView sits inside the scroll view, so on every touch it asks its parents not to
        // intercept the gesture. Returning false still lets the WebView handle the event itself.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebView webView = (WebView) v;
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //网页属性设置结束

        titleList = new ArrayList<>();
        titleList.add("活动");
        titleList.add("详情");
        mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(1)));

        // Only a change of selection scrolls. Reselecting the current tab reaches the empty
        // onTabReselected, so when the scroll listener selects a tab that is already selected, no
        // extra scroll is triggered.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                scrollToPosition(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * 跳转到顶部和详情
     */
    private void scrollToPosition(final int position) {
        // Position 0 scrolls to y=0. Any other position scrolls to the bottom of the top section.
        if (position == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mRsv.smoothScrollTo(0, 0);
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reading the height inside the posted runnable gives the laid-out height. For
                    // example, if mTopLL is 600px tall, the view scrolls to y=600, where the
                    // detail section starts.
                    int offset = mTopLL.getHeight();
                    mRsv.smoothScrollTo(0, offset);
                }
            });
        }
    }


    @Override
    public void initEvent() {

        initData();

        // The scroll view reports when it reaches an edge, and the matching tab is selected. That
        // fires onTabSelected and smooth-scrolls to that tab's position.
        mRsv.setScrollListener(new MyScrellView.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {

            }

            @Override
            public void onScrollToBottom() {
                mTabLayout.getTabAt(1).select();
            }

            @Override
            public void onScrollToTop() {
                mTabLayout.getTabAt(0).select();
            }

            @Override
            public void notBottom() {

            }
        });
    }

    private void initData() {
        // Loading stays visible until a response arrives. Status "0" shows content, any other
        // status shows empty, and a network error shows no-network. An empty body shows the
        // empty view.
        mMultipleStatusView.showLoading();

        String url = "http://shop.example/mobile/activity?a=activitybase&id=" + id;

        // Tagging the request with this activity lets OkGo find or cancel it by that tag.
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("活动body ：" + body);

                            // The body is parsed directly into ActDetailsBean. The status field
                            // then chooses between filling the page and showing the empty view.
                            final ActDetailsBean mActDetailsBean = JSON.parseObject(body, ActDetailsBean.class);

                            String status = mActDetailsBean.getStatus();
                            if (StringUtils.equals(status, "0")) {
                                //正常操作

                                mMultipleStatusView.showContent();

                                final ActDetailsBean.DataEntity mDataEntity = mActDetailsBean.getData();
                                // With a missing data object the status view still shows content,
                                // but the fields keep their layout defaults.
                                if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {

                                    title = mDataEntity.getTitle();
                                    mTextTitle.setText(title);

                                    mTextAddress.setText(mDataEntity.getAddress());

                                    String start_date = mDataEntity.getStart_date();
                                    String end_date = mDataEntity.getEnd_date();
                                    // Start and end dates are joined with tabs around the
                                    // separator, giving for example "start\t至\tend".
                                    mTextTime.setText(start_date + "\t至\t" + end_date);

                                    enrollment = mDataEntity.getEnrollment();
                                    enrollment_max = mDataEntity.getEnrollment_max();

                                    // Builds the count line from the current count, the sprit
                                    // string resource and the maximum. For example, counts 12 and
                                    // 50 give the signed-up text with 12, then the separator, then
                                    // the limit text with 50.
                                    mTextNum.setText("已报名" + enrollment + "人" + UIUtils.getString(R.string.sprit) + "限" + enrollment_max + "人报名");

                                    String mCharge_type = mDataEntity.getCharge_type();

                                    // A charge type of "0" shows the free label. Any other value
                                    // is shown exactly as the server sent it.
                                    if (StringUtils.equals("0", mCharge_type)) {

                                        mTextPrice.setText("免费");
                                    } else {

                                        mTextPrice.setText(mCharge_type);
                                    }

                                    String activity_expire = mDataEntity.getActivity_expire();
                                    // activity_expire "0" enables sign-up unless activity_end is
                                    // "1", in which case the button is disabled with the deadline
                                    // text. Any other activity_expire value disables the button
                                    // but keeps the sign-up text.
                                    if (StringUtils.equals("0", activity_expire)) {
                                        //0为未结束

                                        mBtnSubmit.setEnabled(true);
                                        mBtnSubmit.setText("我要报名");

                                        //该字段值为1时，表示一小时内的活动，但活动没有结束，但是报名已经截止了。
                                        String activity_end = mDataEntity.getActivity_end();
                                        if (StringUtils.equals("1", activity_end)) {


                                            mBtnSubmit.setEnabled(false);
                                            mBtnSubmit.setText("活动前一小时报名截止");
                                        }
                                    } else {
                                        //1活动已经结束

                                        mBtnSubmit.setEnabled(false);
                                        mBtnSubmit.setText("我要报名");
                                    }

                                    // The banner URL is kept in img for sharing. When it is empty,
                                    // no image is loaded and the share action does nothing.
                                    img = mDataEntity.getBanner();
                                    if (!StringUtils.isEmpty(img)) {

                                        ImageLoader.getInstance().displayImage(MyApplication.getContext(), img, mImage);
                                    }

                                    String srcs = "http://shop.example/activity/activity/activityDetail?id=" + id;
                                    mWebView.loadUrl(srcs);

                                    // The click listener is attached only after data arrives and
                                    // captures this response's entity. It replaces mBundle with
                                    // the address and coordinates for the map screen.
                                    mAddressll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mBundle = new Bundle();
                                            mBundle.putString("address", mDataEntity.getAddress());
                                            mBundle.putString("longitude", mDataEntity.getLongitude());
                                            mBundle.putString("latitude", mDataEntity.getLatitude());
                                            mBundle.putString("title", "活动地址");
                                            ActivityUtils.startActivity(ActNewDetailsActivity.this, ActBaiduMapActivity.class, mBundle);
                                        }
                                    });
                                }
                            } else {
                                // Server errors show the error text in a toast when there is one,
                                // and the empty view in every case.
                                String error = mActDetailsBean.getError();

                                if (!StringUtils.isEmpty(error)) {
                                    ToastUtils.showShort(error);
                                }

                                //状态码非0以外
                                mMultipleStatusView.showEmpty();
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


    /**
     * Handles back, share and sign-up. Share and sign-up both treat an empty stored user value as
     * not logged in and open LoginActivity instead.
     */
    @OnClick({R.id.act_titlell, R.id.act_image_share, R.id.act_new_btnSubmit})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.act_titlell://返回

                finish();
                break;
            case R.id.act_image_share://分享

                if (mSPUtils != null) {
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(this, LoginActivity.class);
                        return;
                    }

                    // Sharing needs a banner image. Without one the click does nothing, even for a
                    // logged-in user.
                    if (!StringUtils.isEmpty(img)) {
                        ActShareDialog dialog = new ActShareDialog(this, id, img, "免费活动", title);
                        dialog.show();
                    }
                }


                break;
            case R.id.act_new_btnSubmit://我要报名
                // Both counts must parse as decimal integers. Sign-up is allowed only while the
                // current count is below the maximum: for example, 49 against 50 proceeds, but 50
                // against 50 shows the full toast.
                if (!StringUtils.isEmpty(enrollment) && !StringUtils.isEmpty(enrollment_max)) {
                    if (Integer.parseInt(enrollment) < Integer.parseInt(enrollment_max)) {

                        if (mSPUtils != null) {
                            String user = mSPUtils.getString("com.torvibex.healthymall.user");
                            if (StringUtils.isEmpty(user)) {
                                ActivityUtils.startActivity(this, LoginActivity.class);
                                return;
                            }

                            showMyDialog();
                        }
                    } else {
                        ToastUtils.showShort("报名人数已满！");
                    }
                }


                break;
        }
    }

    private void showMyDialog() {
        // The dialog is opened only when an id was read from the extras.
        if (!StringUtils.isEmpty(id)) {
            ActDialog dialog = new ActDialog(ActNewDetailsActivity.this, id);
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Posted to the TabLayout so the tab views exist before their layout is changed. Because
        // this runs on every onStart, the margins are applied again each time the screen returns.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //　TabLayout  宽度
                setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    /**
     * Narrows the tab indicator by reflection. It reads TabLayout's private mTabStrip field, and
     * if that field is absent it returns without changing anything.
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
        // Dips are converted with the system display metrics: 10dp at a density of 3.0 becomes
        // 30px for each side margin.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets width 0 with weight 1, so all tabs share the strip equally. The side
            // margins then shrink each tab, and with it the indicator drawn under it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
