/*
 * Drives the mall home screen: on creation it inflates the layout, attaches a left sliding menu,
 * wires click handlers and fills the menu's account area from the "admin" preference. A Volley
 * POST fetches the advert list, fastjson turns it into PicturePath objects, and vphandler then
 * builds the ViewPager pages and the dot indicator from them. While the activity is started, a
 * single-thread scheduler posts to handler every three seconds to advance the pager. The location
 * service supplies latitude, longitude and a place name, which the nearby-service buttons pass on
 * as extras. onStop tears down both the timer and the location updates, so onStart rebuilds them
 * on every start.
 */
package com.torvibex.healthymall.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.adapter.ViewPagerAdapter;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.PicturePath;
import com.torvibex.healthymall.entity.PreferencesUtils;
import com.torvibex.healthymall.entity.ResultCode;
import com.torvibex.healthymall.entity.ResultLoginInfo;
import com.torvibex.healthymall.main.baidu.LocationService;
import com.torvibex.healthymall.main.health.UserLoginHealth;
import com.torvibex.healthymall.slidingmenu.SlidingMenu;
import com.torvibex.healthymall.util.Content;
import com.torvibex.healthymall.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.rallalor.ext.main.MainApplication;
import com.selvavia.healthcaremo.HomeActivity;
import com.selvavia.healthcaremo.ShareActivity;
import com.selvavia.healthcaremo.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 电商商城主页
 *
 */
public class MallMainActivity extends Base_Activity implements View.OnClickListener,
        UserLoginHealth.EventUserLoginHealth {

    /**
     * Set to this in initViews and used only as the adapter's context in showViewPager.
     */
    private Context context;

    /**
     * Null until the advert request succeeds; showViewPager, initIndicator and the auto-advance
     * handler all size themselves from it, and r checks it before posting.
     */
    private List<PicturePath> picturePaths; //图片地址
    private ViewPagerAdapter viewPagerAdapter;  // viewpager适配器
    private ScheduledExecutorService scheduledExecutorService; //定时连接对象
    private ViewPager main_vp;

    /**
     * Latitude and longitude as decimal strings, written by the location listener; they stay null
     * until the first fix, and onClick sends whatever they hold at click time under "wd" and "jd".
     */
    private String x, y;
    private TextView main_x_y;
    //百度定位
    private LocationService locationService;

    private ImageButton lt_ibtn_l, lt_ibtn_r;

    private SlidingMenu slidingMenu;

    private TextView sm_login, sm_name, sm_balance, sm_integral, sm_exit;
    private RoundImageView sm_head_img;

    /**
     * Shared by onPageSelected for user swipes and by handler for auto-advance; starts at 0.
     */
    private int adv_pos; //广告滑动到的位置通知 viewpager

    /**
     * One dot per picture, the same length as picturePaths once showViewPager has run; null before
     * that.
     */
    private ImageView[] indicator_imgs; // viewpager 圆点指示器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mall);
        initViews();
        initEvents();
        // showLogin must come after initViews because it reads sm_login, sm_exit and the other
        // menu views that initViews looks up; called earlier it would dereference null fields.
        showLogin();
    }

    /**
     * 显示登陆信息
     */
    public void showLogin() {
        // Hides the logged-in block and both the login and exit entries first, so each call starts
        // from a blank state and only the branch below decides what shows.
        findViewById(R.id.sm_login_linear).setVisibility(View.GONE);
        sm_login.setVisibility(View.GONE);
        sm_exit.setVisibility(View.GONE);
        String admin = PreferencesUtils.getString(this, "admin", "");
        // An empty "admin" preference means nobody is logged in; sm_exit writes "" here, so
        // logging out lands in the else branch.
        if (!admin.equals("")) {
            findViewById(R.id.sm_login_linear).setVisibility(View.VISIBLE);
            sm_exit.setVisibility(View.VISIBLE);
            // The stored value is the login result as JSON; fastjson maps it back to
            // ResultLoginInfo to fill the name, points and balance.
            ResultLoginInfo rli = JSON.parseObject(admin,
                    ResultLoginInfo.class);
            sm_name.setText(rli.getNickname());
            sm_integral.setText(rli.getIntegral());
            sm_balance.setText(rli.getBalance());
            if (rli.getAvatar() != null) {
                // Shows the launcher icon while loading and on failure, caches in memory and on
                // disk, and decodes as RGB_565, which uses two bytes per pixel instead of four.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.ic_launcher)
                        .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                        .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

                ImageAware image = new ImageViewAware(sm_head_img, false);
                ImageLoader.getInstance().displayImage(rli.getAvatar(), image,
                        options);
            }
        } else {
            sm_login.setVisibility(View.VISIBLE);
            // With no login the avatar falls back to the round placeholder drawable.
            sm_head_img.setBackgroundResource(R.drawable.roundimageview);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The login screen started from sm_login: the menu refreshes only when it returns RESULT_OK.
            case Content.REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK)
                    showLogin();
                break;
        }
    }

    /**
     * volley 网络访问请求
     */
    private void getPicturePath() {
        // Both callbacks dismiss this dialog, so any finished request, whether it succeeds or
        // fails, closes it.
        showLoadingDialog("数据加载中,请稍后...");
        // A new queue is created on each call and stopped in whichever callback fires, so it lives
        // only for this one request.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest fastJson = new JsonObjectRequest(Request.Method.POST,
                "http://mall.example/mobile/?act=adv3&op=adv_list", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Volley delivers these callbacks on the main thread.
                String result = response.toString();
                dismissLoadingDialog();
                requestQueue.stop();
                if (result != null) {
                    ResultCode resultCode = JSON.parseObject(result,
                            ResultCode.class);
                    // Only code 200 counts as success; the datas field is itself parsed again as a
                    // JSON array of PicturePath.
                    if (resultCode.getCode() == 200) {
                        picturePaths = JSON.parseArray(
                                resultCode.getDatas(),
                                PicturePath.class);
                        if (picturePaths != null) {
                            // Building the pager goes through vphandler as message 0 rather than
                            // being called directly.
                            vphandler.sendEmptyMessage(0);
                        }
                    } else
                        showToast("数据获取失败");
                } else
                    showToast("数据获取失败");

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadingDialog();
                requestQueue.stop();
                showToast("数据获取失败：" + error.toString());
            }
        });
        requestQueue.add(fastJson);
    }

    @Override
    protected void initViews() {
        context = this;
        // slidingMenuShow runs first so the menu layout is attached before the lookups below.
        slidingMenuShow();

        lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
        lt_ibtn_l.setBackgroundResource(R.drawable.slidingmenu);
        lt_ibtn_r = (ImageButton) findViewById(R.id.lt_ibtn_r);
        lt_ibtn_r.setBackgroundResource(R.drawable.main_share);
        main_vp = (ViewPager) findViewById(R.id.main_vp);
        sm_login = (TextView) findViewById(R.id.sm_login);
        sm_head_img = (RoundImageView) findViewById(R.id.sm_head_img);
        sm_name = (TextView) findViewById(R.id.sm_name);
        sm_balance = (TextView) findViewById(R.id.sm_balance);
        sm_integral = (TextView) findViewById(R.id.sm_integral);
        sm_exit = (TextView) findViewById(R.id.sm_exit);
        // main_health clicks call requestLogin on this object; the activity implements
        // UserLoginHealth.EventUserLoginHealth, and evUserLoginHealthResult below handles the code
        // it reports.
        mUserLogin = new UserLoginHealth(this, this);

        // The request is asynchronous, so the pager is only built later, when the response
        // arrives.
        getPicturePath();
        main_x_y = (TextView) findViewById(R.id.main_x_y);
    }

    /**
     * 显示指示器,viewPager
     */
    public void showViewPager() {
        // Creates one empty, center-cropped ImageView per advert; the adapter receives both these
        // views and the paths.
        List<ImageView> list = new ArrayList<ImageView>();

        for (int i = 0; i < picturePaths.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            list.add(iv);
        }
        // The array is sized here and filled by initIndicator, which therefore has to run after
        // this line.
        indicator_imgs = new ImageView[picturePaths.size()];
        viewPagerAdapter = new ViewPagerAdapter(context, list, picturePaths);
        main_vp.setAdapter(viewPagerAdapter);
        main_vp.setOnPageChangeListener(new MyListener());
        initIndicator();
    }

    @Override
    protected void initEvents() {
        // Every listed view is routed to the single onClick switch below and told apart by its id.
        lt_ibtn_l.setOnClickListener(this);
        lt_ibtn_r.setOnClickListener(this);
        findViewById(R.id.main_myorder).setOnClickListener(this);
        findViewById(R.id.main_attention).setOnClickListener(this);
        findViewById(R.id.main_shop).setOnClickListener(this);
        findViewById(R.id.main_query).setOnClickListener(this);
        findViewById(R.id.main_call).setOnClickListener(this);
        findViewById(R.id.main_drugstore).setOnClickListener(this);
        findViewById(R.id.main_hospital).setOnClickListener(this);
        findViewById(R.id.main_service).setOnClickListener(this);
        findViewById(R.id.main_community).setOnClickListener(this);
        findViewById(R.id.main_health).setOnClickListener(this);
        findViewById(R.id.main_sunas).setOnClickListener(this);

        sm_login.setOnClickListener(this);
        sm_exit.setOnClickListener(this);
        main_x_y.setOnClickListener(this);
    }

    /*
     * 监听viewpager页面切换，更新圆点指示器
     */
    private class MyListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Recording the page keeps auto-advance in step with manual swipes.
            adv_pos = pos;
            // Every dot is reset to dot_focused and then only the selected one gets dot_normal,
            // the same marking initIndicator gives page 0.
            for (int i = 0; i < indicator_imgs.length; i++) {
                indicator_imgs[i].setBackgroundResource(R.drawable.dot_focused);
            }
            indicator_imgs[pos].setBackgroundResource(R.drawable.dot_normal);
        }

    }

    /**
     * Runs on the executor thread, so it only requests an advance and leaves the index and
     * ViewPager change to the main-thread handler.
     */
    Runnable r = new Runnable() {
        public void run() {
            // 图片数据未加载完成时跳过本次轮播
            if (picturePaths == null || picturePaths.isEmpty()) {
                return;
            }
            // handler does not look at what; any message makes it advance one page.
            handler.sendEmptyMessage(0);
        }
    };

    // Viewpager 滑动处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This handler is created on the main thread during construction, so the page change
            // happens on the UI thread even though the request comes from the timer thread.
            // Advances to the next page and wraps to the first, e.g. with 4 pictures position 3
            // becomes (3 + 1) % 4 = 0. Because onPageSelected also writes adv_pos, auto-play
            // continues from whatever page the user swiped to.
            adv_pos = (adv_pos + 1) % picturePaths.size();
            main_vp.setCurrentItem(adv_pos);
        }
    };

    /**
     * viewPage 数据加载成功后处理事务
     */
    private Handler vphandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is acted on; any other message is dropped.
            switch (msg.what) {
                case 0:
                    showViewPager();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each case opens another screen. The nearby-service cases copy the current coordinates
        // and place text, so before a location fix x and y are null and the place is whatever
        // main_x_y currently shows.
        switch (v.getId()) {
            case R.id.lt_ibtn_l:
                slidingMenu.toggle(true);
                break;
            case R.id.lt_ibtn_r:
                startActivity(ShareActivity.class);
                break;
            case R.id.main_call:
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            case R.id.main_myorder:
                Bundle bundle = new Bundle();
                bundle.putString("title", "我的订单");
                bundle.putString("url", "http://mall.example/wap/tmpl/member/order_list.html");
                startActivity(MyWebviewActivity.class, bundle);
                break;
            case R.id.main_attention:
                startActivity(AttentionActivity.class);
                break;
            case R.id.main_shop:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "健康商城");
                bundle1.putString("url", "http://mall.example/wap/");
                startActivity(MyWebviewActivity.class, bundle1);
                break;
            case R.id.main_community:
                Bundle bundle2 = new Bundle();
                bundle2.putString("wd", x);
                bundle2.putString("jd", y);
                bundle2.putString("location", main_x_y.getText().toString());
                startActivity(CommunityActivity.class, bundle2);
                break;
            case R.id.main_sunas:
                Bundle bundle5 = new Bundle();
                bundle5.putString("title", "阳光社区");
                bundle5.putString("url", "http://mall.example/mobile/control/station.php");
                startActivity(MyWebviewActivity.class, bundle5);
                break;
            case R.id.main_service:
                Bundle bundle3 = new Bundle();
                bundle3.putString("wd", x);
                bundle3.putString("jd", y);
                bundle3.putString("location", main_x_y.getText().toString());
                startActivity(ServiceActivity.class, bundle3);
                break;
            case R.id.main_query:
                Bundle bundle4 = new Bundle();
                bundle4.putString("wd", x);
                bundle4.putString("jd", y);
                bundle4.putString("location", main_x_y.getText().toString());
                startActivity(CommonQueryActivity.class, bundle4);
                break;
            case R.id.main_drugstore:
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", "药店");
                // The drugstore and hospital cases share MedicineListActivity and differ only in
                // their title and type extras.
                bundle6.putString("type", "3");
                bundle6.putString("wd", x);
                bundle6.putString("jd", y);
                bundle6.putString("location", main_x_y.getText().toString());
                startActivity(MedicineListActivity.class, bundle6);
                break;
            case R.id.main_hospital:
                Bundle bundle7 = new Bundle();
                bundle7.putString("title", "医院");
                bundle7.putString("type", "4");
                bundle7.putString("wd", x);
                bundle7.putString("jd", y);
                bundle7.putString("location", main_x_y.getText().toString());
                startActivity(MedicineListActivity.class, bundle7);
                break;
            case R.id.main_health:
                mUserLogin.requestLogin("", "");
                break;
            case R.id.sm_login:
                // Started for a result so that onActivityResult can refresh the menu once login
                // succeeds.
                startActivityForResult(new Intent(MallMainActivity.this, UserLoginActivity.class), Content.REQUEST_LOGIN);
                break;
            case R.id.sm_exit:
                // Logout clears the stored login, cookie and header to empty strings, and
                // showLogin then switches the menu back to the login entry.
                PreferencesUtils.putString(this, "admin", "");
                PreferencesUtils.putString(this, "cookie", "");
                PreferencesUtils.putString(this, "header", "");
                showLogin();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new scheduler is made on every start because onStop shuts the previous one down, and a
        // shut-down executor accepts no new tasks.
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        // The first tick comes after 3 seconds and then every 3 seconds; r skips ticks until the
        // pictures have loaded.
        scheduledExecutorService.scheduleAtFixedRate(r, 3, 3,
                TimeUnit.SECONDS);

        // The shared location service lives in the application object; registering the listener
        // here is paired with unregistering it in onStop.
        locationService = ((MainApplication) getApplication()).locationService;
        // 获取locationservice实例
        locationService.registerListener(mListener);
        // 注册监听
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService
                    .getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shutdown stops future ticks, but a message already posted to handler may still be
        // delivered.
        scheduledExecutorService.shutdown();
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    /**
     * *****************************************************
     * 百度定位
     * **************************************************
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes reported as server errors are dropped entirely, so x, y and the label keep
            // their last values.
            if (null != location
                    && location.getLocType() != BDLocation.TypeServerError) {
                x = location.getLatitude() + "";
                y = location.getLongitude() + "";
                if (location.getPoiList() != null
                        && !location.getPoiList().isEmpty()) {
                    // Only the first POI's name is shown.
                    Poi poi = location.getPoiList().get(0);
                    main_x_y.setText(poi.getName());
                } else {
                    main_x_y.setText("获取地址失败");
                }
                // Network and criteria failures overwrite any place name set above with the
                // failure text, while x and y still take the reported coordinates.
                if (location.getLocType() == BDLocation.TypeServerError) {
                    main_x_y.setText("获取地址失败");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    main_x_y.setText("获取地址失败");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    main_x_y.setText("获取地址失败");
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware menu key also opens or closes the menu; the event still goes on to
            // super, so default handling is not suppressed.
            case KeyEvent.KEYCODE_MENU:
                slidingMenu.toggle(true);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //侧滑设置函数
    public void slidingMenuShow() {
        // With SLIDING_CONTENT the menu slides only the content area; the width left showing when
        // it opens comes from a dimension resource.
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // 设置菜单偏移量
        slidingMenu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
        // 设置触摸屏幕的模式
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // 把滑动菜单附加到当前Activity
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.slidingmenu);
    }

    /**
     * Adds to main_vp_linear one 10x10 pixel dot per picture, with 7 pixel side and 10 pixel top
     * and bottom margins; the first dot starts as dot_normal to mark page 0. Each call appends, so
     * the container gets new dots every time showViewPager runs.
     */
    private void initIndicator() {
        View v = findViewById(R.id.main_vp_linear);
        for (int i = 0; i < picturePaths.size(); i++) {
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
            params_linear.setMargins(7, 10, 7, 10);
            imgView.setLayoutParams(params_linear);
            indicator_imgs[i] = imgView;
            if (i == 0) {
                indicator_imgs[i].setBackgroundResource(R.drawable.dot_normal);
            } else {
                indicator_imgs[i].setBackgroundResource(R.drawable.dot_focused);
            }
            ((ViewGroup) v).addView(indicator_imgs[i]);
        }
    }

    /**
     * Created in initViews and null until then.
     */
    private UserLoginHealth mUserLogin = null;


    @Override
    public void evUserLoginHealthResult(int code) {
        // Only code 0 opens HomeActivity; any other code does nothing here.
        if (code == 0) {
            startActivity(HomeActivity.class);
        }
    }
}
