/*
 * Shows a convenience-services menu with nine category buttons and two auto-scrolling image
 * carousels. Each button opens CommonListActivity with a title, a numeric type code and the wd, jd
 * and location extras this screen received. initViews starts two Volley POST requests; when a
 * picture list arrives, its callback posts message 10 or 11 to the handler, which builds that
 * carousel and its indicator dots on the main thread. While the activity is started, two scheduled
 * executors post messages 0 and 1 every three seconds, and the handler advances each carousel.
 * adv_pos_o and adv_pos_t hold each carousel's current page and are shared by the page listeners
 * and the handler.
 */
package com.torvibex.healthymall.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.adapter.ViewPagerAdapter;
import com.torvibex.healthymall.base.Base_Activity;
import com.torvibex.healthymall.entity.PicturePath;
import com.torvibex.healthymall.entity.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ServiceActivity extends Base_Activity implements View.OnClickListener {
	private Context context;
	private TextView lt_tv;
	private ImageButton lt_ibtn_l;
	private ViewPagerAdapter viewPagerAdapterO;
	private ViewPagerAdapter viewPagerAdapterT;
	private ViewPager ams_vp_o;
	private ViewPager ams_vp_t;
	private List<PicturePath> picturePathO;
	private List<PicturePath> picturePathT;
	/**
	 * Indicator dots, one per picture, filled when the matching carousel is built.
	 */
	private ImageView indicator_imgsO[];
	private ImageView indicator_imgsT[];
	/**
	 * Current page of each carousel; swipes and timer ticks both update it.
	 */
	private int adv_pos_o;
	private int adv_pos_t;
	private Bundle bundle;
	/**
	 * x and y hold the "wd" and "jd" extras unchanged and are forwarded by startA.
	 */
	private String x;
	private String y;
	private String location;
	private RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_service);
		initViews();
		initEvents();
	}

	@Override
	public void onClick(View v) {
		// Each click starts from a fresh bundle, so extras from one button never leak into the
		// next.
		bundle = new Bundle();
		switch (v.getId()) {
		case R.id.ams_kuaidi:
			bundle.putString("title", "快递");
			// Type codes run from "5" to "13", one per button, and are sent as strings.
			bundle.putString("type", "5");
			startA(bundle);
			break;
		case R.id.ams_waimai:
			bundle.putString("title", "美食");
			bundle.putString("type", "6");
			startA(bundle);
			break;
		case R.id.ams_chalou:
			bundle.putString("title", "茶楼");
			bundle.putString("type", "7");
			startA(bundle);
			break;
		case R.id.ams_weixiu:
			bundle.putString("title", "维修");
			bundle.putString("type", "8");
			startA(bundle);
			break;
		case R.id.ams_banjia:
			bundle.putString("title", "搬家");
			bundle.putString("type", "9");
			startA(bundle);
			break;
		case R.id.ams_kafei:
			bundle.putString("title", "咖啡");
			bundle.putString("type", "10");
			startA(bundle);
			break;
		case R.id.ams_yuesao:
			bundle.putString("title", "月嫂");
			bundle.putString("type", "11");
			startA(bundle);
			break;
		case R.id.ams_jiazheng:
			bundle.putString("title", "家政");
			bundle.putString("type", "12");
			startA(bundle);
			break;
		case R.id.ams_zhiyuanzhe:
			bundle.putString("title", "志愿者");
			bundle.putString("type", "13");
			startA(bundle);
			break;
		case R.id.lt_ibtn_l:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// New executors are created on every start because onStop shuts them down and a shut-down
		// executor accepts no new tasks. The first tick comes three seconds after start, then one
		// every three seconds.
		scheduledExecutorServiceO = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorServiceO.scheduleAtFixedRate(autoScrollO, 3, 3, TimeUnit.SECONDS);
		scheduledExecutorServiceT = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorServiceT.scheduleAtFixedRate(autoScrollT, 3, 3, TimeUnit.SECONDS);
	}

	/**
	 * Adds the location extras to the caller's bundle, so every category list gets the same
	 * position data.
	 */
	public void startA(Bundle bundle) {
		bundle.putString("wd", x);
		bundle.putString("jd", y);
		bundle.putString("location", location);
		startActivity(CommonListActivity.class, bundle);
	}

	@Override
	protected void initEvents() {
		lt_ibtn_l.setOnClickListener(this);
		findViewById(R.id.ams_kuaidi).setOnClickListener(this);
		findViewById(R.id.ams_waimai).setOnClickListener(this);
		findViewById(R.id.ams_chalou).setOnClickListener(this);
		findViewById(R.id.ams_weixiu).setOnClickListener(this);
		findViewById(R.id.ams_banjia).setOnClickListener(this);
		findViewById(R.id.ams_kafei).setOnClickListener(this);
		findViewById(R.id.ams_yuesao).setOnClickListener(this);
		findViewById(R.id.ams_jiazheng).setOnClickListener(this);
		findViewById(R.id.ams_zhiyuanzhe).setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		context = this;
		// Assumes the intent carries extras; wd, jd and location may be absent, in which case null
		// is forwarded.
		bundle = this.getIntent().getExtras();
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText("便民服务");
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);
		ams_vp_o = (ViewPager) findViewById(R.id.ams_vp_o);
		ams_vp_t = (ViewPager) findViewById(R.id.ams_vp_t);
		// 获取两组轮播图片
		getPicturePathO();
		// Both requests run at once; each shows the loading dialog and each response or error
		// dismisses it.
		getPicturePathT();
	}

	private void getPicturePathT() {
		showLoadingDialog("数据加载中,请稍后...");
		// The queue is created on first use and shared by both requests.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this);
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				"http://api.example/mobile/?act=adv3&op=adv_list_two", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						String jsonO = json.toString();
						dismissLoadingDialog();
						if (jsonO != null) {
							ResultCode resultCode = JSON.parseObject(jsonO, ResultCode.class);
							// Only code 200 is accepted; the datas string is then parsed as a JSON
							// array of PicturePath. The carousel is built through message 11
							// rather than right here.
							if (resultCode.getCode() == 200) {
								picturePathT = JSON.parseArray(resultCode.getDatas(), PicturePath.class);
								if (picturePathT != null) {
									handler.sendEmptyMessage(11);
								}
							} else {
								showToast("数据获取失败");
							}
						} else {
							showToast("数据获取失败");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or parse failures end here; the toast includes the Volley error
						// text.
						dismissLoadingDialog();
						showToast("数据获取失败：" + error.toString());
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * Same flow as getPicturePathT for the first carousel, reporting success with message 10.
	 */
	private void getPicturePathO() {
		showLoadingDialog("数据加载中,请稍后...");
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this);
		}
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				"http://api.example/mobile/?act=adv3&op=adv_list_one", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						String jsonO = json.toString();
						dismissLoadingDialog();
						if (jsonO != null) {
							ResultCode resultCode = JSON.parseObject(jsonO, ResultCode.class);
							if (resultCode.getCode() == 200) {
								picturePathO = JSON.parseArray(resultCode.getDatas(), PicturePath.class);
								if (picturePathO != null) {
									handler.sendEmptyMessage(10);
								}
							} else {
								showToast("数据获取失败");
							}
						} else {
							showToast("数据获取失败");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissLoadingDialog();
						showToast("数据获取失败：" + error.toString());
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	public void showViewPagerT() {
		List<ImageView> views = new ArrayList<ImageView>();
		// One center-cropped ImageView per picture; the adapter receives the views together with
		// the matching paths.
		for (int i = 0; i < picturePathT.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views.add(iv);
		}
		// The dot array is sized before initIndicatorT fills it, and its length must match the
		// page count, because onPageSelected indexes it by page position.
		indicator_imgsT = new ImageView[picturePathT.size()];
		viewPagerAdapterT = new ViewPagerAdapter(context, views, picturePathT);
		ams_vp_t.setAdapter(viewPagerAdapterT);
		ams_vp_t.setOnPageChangeListener(new MyListenerT());
		initIndicatorT();
	}

	/**
	 * Builds the first carousel in the same way as showViewPagerT.
	 */
	public void showViewPagerO() {
		List<ImageView> views = new ArrayList<ImageView>();
		for (int i = 0; i < picturePathO.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views.add(iv);
		}
		indicator_imgsO = new ImageView[picturePathO.size()];
		viewPagerAdapterO = new ViewPagerAdapter(context, views, picturePathO);
		ams_vp_o.setAdapter(viewPagerAdapterO);
		ams_vp_o.setOnPageChangeListener(new MyListenerO());
		initIndicatorO();
	}

	private void initIndicatorO() {
		View indicatorLayout = findViewById(R.id.ams_vp_linear_o);
		for (int i = 0; i < picturePathO.size(); i++) {
			ImageView imgView = new ImageView(this);
			LinearLayout.LayoutParams params_linear;
			// Each dot is 10 by 10 pixels, with 7 pixels of margin to the sides and 10 above and
			// below.
			params_linear = new LinearLayout.LayoutParams(10, 10);
			params_linear.setMargins(7, 10, 7, 10);
			imgView.setLayoutParams(params_linear);
			indicator_imgsO[i] = imgView;
			// dot_normal marks the current page and dot_focused marks the others, the same scheme
			// onPageSelected uses; page 0 is current when the carousel is first shown.
			if (i == 0) {
				indicator_imgsO[i].setBackgroundResource(R.drawable.dot_normal);
			} else {
				indicator_imgsO[i].setBackgroundResource(R.drawable.dot_focused);
			}
			((ViewGroup) indicatorLayout).addView(indicator_imgsO[i]);
		}
	}

	/**
	 * Same dot building as initIndicatorO, for the second carousel's layout.
	 */
	private void initIndicatorT() {
		View indicatorLayout = findViewById(R.id.ams_vp_linear_t);
		for (int i = 0; i < picturePathT.size(); i++) {
			ImageView imgView = new ImageView(this);
			LinearLayout.LayoutParams params_linear;
			params_linear = new LinearLayout.LayoutParams(10, 10);
			params_linear.setMargins(7, 10, 7, 10);
			imgView.setLayoutParams(params_linear);
			indicator_imgsT[i] = imgView;
			if (i == 0) {
				indicator_imgsT[i].setBackgroundResource(R.drawable.dot_normal);
			} else {
				indicator_imgsT[i].setBackgroundResource(R.drawable.dot_focused);
			}
			((ViewGroup) indicatorLayout).addView(indicator_imgsT[i]);
		}
	}

	private class MyListenerO implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Storing the selected page lets the next timer tick continue from a page the user
			// swiped to.
			adv_pos_o = position;
			// All dots are reset first, and then only the selected page's dot is marked.
			for (int i = 0; i < indicator_imgsO.length; i++) {
				indicator_imgsO[i].setBackgroundResource(R.drawable.dot_focused);
			}
			indicator_imgsO[position].setBackgroundResource(R.drawable.dot_normal);
		}
	}

	private class MyListenerT implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Same bookkeeping as MyListenerO, for the second carousel.
			adv_pos_t = position;
			for (int i = 0; i < indicator_imgsT.length; i++) {
				indicator_imgsT[i].setBackgroundResource(R.drawable.dot_focused);
			}
			indicator_imgsT[position].setBackgroundResource(R.drawable.dot_normal);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// shutdown stops future ticks while the activity is not visible; onStart will create new
		// executors.
		scheduledExecutorServiceO.shutdown();
		scheduledExecutorServiceT.shutdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue ends request processing once the screen is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
	}

	private ScheduledExecutorService scheduledExecutorServiceO;
	/**
	 * Runs on the executor's thread, so it never touches views itself; it only posts message 0 to
	 * the handler.
	 */
	Runnable autoScrollO = new Runnable() {
		@Override
		public void run() {
			// 图片尚未加载时跳过，避免异常终止定时任务
			if (picturePathO == null || picturePathO.isEmpty()) {
				return;
			}
			handler.sendEmptyMessage(0);
		}
	};
	private ScheduledExecutorService scheduledExecutorServiceT;
	/**
	 * Timer task for the second carousel; posts message 1 once its pictures are loaded.
	 */
	Runnable autoScrollT = new Runnable() {
		@Override
		public void run() {
			// 图片尚未加载时跳过，避免异常终止定时任务
			if (picturePathT == null || picturePathT.isEmpty()) {
				return;
			}
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Created while the activity is constructed, so it handles messages on the main thread, where
	 * the views can be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The index wraps with modulo; with 3 pictures and position 2, (2 + 1) % 3 gives
				// 0, back to the first page.
				adv_pos_o = (adv_pos_o + 1) % picturePathO.size();
				ams_vp_o.setCurrentItem(adv_pos_o);
				break;
			case 1:
				adv_pos_t = (adv_pos_t + 1) % picturePathT.size();
				ams_vp_t.setCurrentItem(adv_pos_t);
				break;
			case 10:
				showViewPagerO();
				break;
			case 11:
				showViewPagerT();
				break;
			default:
				break;
			}
		}
	};
}
