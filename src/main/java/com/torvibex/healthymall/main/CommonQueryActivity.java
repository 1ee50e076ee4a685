/*
 * Shows a query screen with two auto-rotating picture carousels and a grid of shortcuts that open
 * either a web page or a list screen. initViews reads the launch extras and starts two Volley
 * POSTs. Each successful response stores its picture list and posts message 10 or 11 to the
 * main-thread handler, which builds that pager, its adapter and its dot row. onStart starts two
 * single-thread schedulers that post messages 0 and 1 every three seconds, and the handler moves
 * each pager on by one page; onStop shuts both schedulers down. Page listeners keep the position
 * fields and the dots in step when the user swipes.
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

/**
 * 常用查询
 */
public class CommonQueryActivity extends Base_Activity implements
		View.OnClickListener {
	// 上部Viewpager
	private ViewPager acq_vp_o;
	// 下部Viewpager
	private ViewPager acq_vp_t;
	private Context context;
	/**
	 * Holds the launch extras after initViews, then is replaced by a fresh Bundle on every click
	 * in onClick.
	 */
	private Bundle bundle;
	private ViewPagerAdapter viewPagerAdapterO;
	private ViewPagerAdapter viewPagerAdapterT;
	// 自动轮询的当前索引
	private int adv_pos_o;
	/**
	 * Index of the lower pager's current page. The handler advances it on the main thread, and
	 * onPageSelected overwrites it after a swipe.
	 */
	private int adv_pos_t;
	// 点指示器
	private ImageView[] indicator_imgsO;
	/**
	 * Both dot arrays stay null until their pager is built; each is sized to its picture count in
	 * showViewPager, and the page listener that reads it is attached in that same step.
	 */
	private ImageView[] indicator_imgsT;

	// 商品图片
	private List<PicturePath> picturePathO;
	/**
	 * Each list stays null until its request returns code 200; the scroll tasks check for null or
	 * empty before posting a message.
	 */
	private List<PicturePath> picturePathT;
	/**
	 * Recreated in every onStart and shut down in onStop, so each period in the foreground gets
	 * its own pair of schedulers.
	 */
	private ScheduledExecutorService scheduledExecutorServiceO;
	private ScheduledExecutorService scheduledExecutorServiceT;

	/*
	 * title
	 */
	private ImageButton lt_ibtn_l;
	private TextView lt_tv;

	/**
	 * Copied from the launch extras under the keys "wd", "jd" and "location", and forwarded
	 * unchanged by startA.
	 */
	private String x;
	private String y;
	private String location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_query);
		initViews();
		initEvents();
	}

	@Override
	public void onClick(View v) {
		// A new Bundle for each click, so extras from an earlier shortcut are never carried into
		// the next activity.
		bundle = new Bundle();
		switch (v.getId()) {
		case R.id.acq_tianqi:
			bundle.putString("title", "天气预报");
			bundle.putString("url", "http://mall.example/mobile/control/wap.php");
			// Web shortcuts pass only a title and url to MyWebviewActivity; the category shortcuts
			// go through startA instead, which adds the location extras.
			startActivity(MyWebviewActivity.class, bundle);
			break;
		case R.id.acq_yinhang:
			bundle.putString("title", "银行");
			// The type string is forwarded as it is; each category button sends a different value.
			bundle.putString("type", "14");
			startA(bundle);

			break;
		case R.id.acq_jiudian:
			bundle.putString("title", "酒店");
			bundle.putString("type", "15");
			startA(bundle);
			break;
		case R.id.acq_xiuche:
			bundle.putString("title", "修车");
			bundle.putString("type", "16");
			startA(bundle);
			break;
		case R.id.acq_jiayou:
			bundle.putString("title", "加油");
			bundle.putString("type", "17");
			startA(bundle);
			break;
		case R.id.acq_jingdian:
			bundle.putString("title", "景点");
			bundle.putString("type", "18");
			startA(bundle);
			break;
		case R.id.acq_bus:
			bundle.putString("title", "公交");
			bundle.putString("url", "http://mall.example/mobile/control/gj.php");
			startActivity(MyWebviewActivity.class, bundle);
			break;
		case R.id.acq_huoche:
			bundle.putString("title", "火车");
			bundle.putString("url", "http://m.lvmama.com/train/query");
			startActivity(MyWebviewActivity.class, bundle);
			break;
		case R.id.acq_feiji:
			bundle.putString("title", "飞机");
			bundle.putString("url", "http://m.elong.com/flight/");
			startActivity(MyWebviewActivity.class, bundle);
			break;
		case R.id.lt_ibtn_l:
			finish();
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The first run is 3 seconds after onStart, then one every 3 seconds; the runnables
		// themselves only post handler messages.
		scheduledExecutorServiceO = Executors.newSingleThreadScheduledExecutor();
		// 每隔3秒执行一个任务
		scheduledExecutorServiceO.scheduleAtFixedRate(autoScrollO, 3, 3,
				TimeUnit.SECONDS);

		scheduledExecutorServiceT = Executors.newSingleThreadScheduledExecutor();
		// 每隔3秒执行一个任务
		scheduledExecutorServiceT.scheduleAtFixedRate(autoScrollT, 3, 3,
				TimeUnit.SECONDS);
	}

	/**
	 * Adds the saved "wd", "jd" and "location" values to the caller's bundle in place, then opens
	 * CommonListActivity with it.
	 */
	public void startA(Bundle bundle2) {
		bundle2.putString("wd", x);
		bundle2.putString("jd", y);
		bundle2.putString("location", location);
		startActivity(CommonListActivity.class, bundle2);
	}

	@Override
	protected void initEvents() {
		// Must run after initViews, because lt_ibtn_l is assigned there; every shortcut shares
		// this activity as its click listener.
		lt_ibtn_l.setOnClickListener(this);
		findViewById(R.id.acq_tianqi).setOnClickListener(this);
		findViewById(R.id.acq_yinhang).setOnClickListener(this);
		findViewById(R.id.acq_jiudian).setOnClickListener(this);
		findViewById(R.id.acq_xiuche).setOnClickListener(this);
		findViewById(R.id.acq_jiayou).setOnClickListener(this);
		findViewById(R.id.acq_jingdian).setOnClickListener(this);
		findViewById(R.id.acq_bus).setOnClickListener(this);
		findViewById(R.id.acq_huoche).setOnClickListener(this);
		findViewById(R.id.acq_feiji).setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		context = this;
		// Requires the activity to be started with extras; getExtras returns null when there are
		// none, and the next line would then throw.
		bundle = getIntent().getExtras();
		x = bundle.getString("wd");
		y = bundle.getString("jd");
		location = bundle.getString("location");

		// title
		lt_ibtn_l = (ImageButton) findViewById(R.id.lt_ibtn_l);
		lt_tv = (TextView) findViewById(R.id.lt_tv);
		lt_tv.setText("常用查询");
		lt_ibtn_l.setBackgroundResource(R.drawable.main_back);

		acq_vp_o = (ViewPager) findViewById(R.id.acq_vp_o);
		acq_vp_t = (ViewPager) findViewById(R.id.acq_vp_t);
		// 获取轮播的两个Vp的图片
		getPicturePathO();
		getPicturePathT();

	}

	private void getPicturePathT() {
		// Each fetch shows the loading dialog, and both its success and error callbacks dismiss
		// it.
		showLoadingDialog("数据加载中,请稍后...");
		// A new queue for each request; it is stopped inside both callbacks once its single
		// request has answered.
		final RequestQueue mQueue = Volley.newRequestQueue(this);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST,
				"http://mall.example/mobile/?act=adv3&op=adv_list_four", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Volley delivers these callbacks on the main thread; the JSON object is
						// turned back into a string so that fastjson can map it onto ResultCode.
						String resultJson = response.toString();
						dismissLoadingDialog();
						mQueue.stop();
						if (resultJson != null) {
							ResultCode parseObject = JSON.parseObject(
									resultJson, ResultCode.class);
							// Only code 200 counts as success; the datas string is itself a JSON
							// array of PicturePath.
							if (parseObject.getCode() == 200) {
								picturePathT = JSON
										.parseArray(parseObject.getDatas(),
												PicturePath.class);
								if (picturePathT != null) {
									// The pager is built through the handler, not here, using
									// message 11 for the lower pager.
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
					public void onErrorResponse(VolleyError arg0) {
						dismissLoadingDialog();
						mQueue.stop();
						showToast("数据获取失败：" + arg0.toString());
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	/**
	 * Same flow as getPicturePathT, but with the upper pager's endpoint and message 10.
	 */
	private void getPicturePathO() {
		showLoadingDialog("数据加载中,请稍后...");
		final RequestQueue mQueue = Volley.newRequestQueue(this);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST,
				"http://mall.example/mobile/?act=adv3&op=adv_list_three", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String resultJson = response.toString();
						dismissLoadingDialog();
						mQueue.stop();
						if (resultJson != null) {
							ResultCode parseObject = JSON.parseObject(
									resultJson, ResultCode.class);
							if (parseObject.getCode() == 200) {
								picturePathO = JSON
										.parseArray(parseObject.getDatas(),
												PicturePath.class);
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
					public void onErrorResponse(VolleyError arg0) {
						dismissLoadingDialog();
						mQueue.stop();
						showToast("数据获取失败：" + arg0.toString());
					}
				});
		mQueue.add(jsonObjectRequest);
	}

	public void showViewPagerT() {
		List<ImageView> viewList = new ArrayList<ImageView>();
		// One empty CENTER_CROP ImageView per picture; ViewPagerAdapter receives the views and the
		// paths together, so both lists have the same length.
		for (int i = 0; i < picturePathT.size(); i++) {
			ImageView imageView = new ImageView(CommonQueryActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewList.add(imageView);
		}
		// Sized here before initIndicatorT fills it; the listener attached below indexes into this
		// array.
		indicator_imgsT = new ImageView[picturePathT.size()];
		viewPagerAdapterT = new ViewPagerAdapter(CommonQueryActivity.this,
				viewList, picturePathT);
		acq_vp_t.setAdapter(viewPagerAdapterT);
		// 给viewpager添加监听器，当处于不同的状态调用
		acq_vp_t.setOnPageChangeListener(new MyListenerT());
		initIndicatorT();
	}

	/**
	 * Builds the upper pager in the same way as showViewPagerT.
	 */
	public void showViewPagerO() {
		List<ImageView> viewList = new ArrayList<ImageView>();
		for (int i = 0; i < picturePathO.size(); i++) {
			ImageView imageView = new ImageView(CommonQueryActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewList.add(imageView);
		}
		indicator_imgsO = new ImageView[picturePathO.size()];
		viewPagerAdapterO = new ViewPagerAdapter(CommonQueryActivity.this,
				viewList, picturePathO);
		acq_vp_o.setAdapter(viewPagerAdapterO);
		// 给viewpager添加监听器，当处于不同的状态调用
		acq_vp_o.setOnPageChangeListener(new MyListenerO());
		initIndicatorO();
	}

	/**
	 * 初始化指示器
	 */
	private void initIndicatorO() {
		// Adds one 10x10 px dot per picture to the layout acq_vp_linear_o, with 7 px side margins
		// and 10 px top and bottom margins.
		View v = findViewById(R.id.acq_vp_linear_o);
		for (int i = 0; i < picturePathO.size(); i++) {
			ImageView img_view = new ImageView(this);
			// 设置图片的参数和间距
			LinearLayout.LayoutParams paracq_linear = new LinearLayout.LayoutParams(
					10, 10);
			paracq_linear.setMargins(7, 10, 7, 10);
			img_view.setLayoutParams(paracq_linear);
			indicator_imgsO[i] = img_view;
			// 第一个点标记为当前页
			if (i == 0) {
				// Index 0 gets dot_normal, which this screen uses to mark the current page; every
				// other dot gets dot_focused, as in onPageSelected.
				indicator_imgsO[i]
						.setBackgroundResource(R.drawable.dot_normal);
			} else {
				indicator_imgsO[i]
						.setBackgroundResource(R.drawable.dot_focused);
			}
			((ViewGroup) v).addView(indicator_imgsO[i]);
		}
	}

	/**
	 * 初始化指示器
	 */
	private void initIndicatorT() {
		// Builds the same dot row as initIndicatorO, in the layout acq_vp_linear_t.
		View v = findViewById(R.id.acq_vp_linear_t);

		for (int i = 0; i < picturePathT.size(); i++) {
			ImageView img_view = new ImageView(this);
			// 设置图片的参数和间距
			LinearLayout.LayoutParams paracq_linear = new LinearLayout.LayoutParams(
					10, 10);
			paracq_linear.setMargins(7, 10, 7, 10);
			img_view.setLayoutParams(paracq_linear);
			indicator_imgsT[i] = img_view;
			// 第一个点标记为当前页
			if (i == 0) {
				indicator_imgsT[i]
						.setBackgroundResource(R.drawable.dot_normal);
			} else {
				indicator_imgsT[i]
						.setBackgroundResource(R.drawable.dot_focused);
			}
			((ViewGroup) v).addView(indicator_imgsT[i]);
		}
	}

	/**
	 * 当activity不在前台时，销毁任务
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// After shutdown, no new timed runs start, so the pagers stop rotating while the screen is
		// hidden; onStart creates new executors when it returns.
		scheduledExecutorServiceO.shutdown();
		scheduledExecutorServiceT.shutdown();
	}

	/**
	 * 定时切换任务
	 */
	Runnable autoScrollO = new Runnable() {
		@Override
		public void run() {
			// 图片尚未加载时跳过本次切换
			if (picturePathO == null || picturePathO.isEmpty()) {
				return;
			}
			// This runs on the executor thread. The index and the page change on the main thread,
			// which is where this handler was created, so both are done through message 0.
			handler.sendEmptyMessage(0);
		}
	};

	/**
	 * 定时切换任务
	 */
	Runnable autoScrollT = new Runnable() {
		@Override
		public void run() {
			// 图片尚未加载时跳过本次切换
			if (picturePathT == null || picturePathT.isEmpty()) {
				return;
			}
			// Message 1 moves the lower pager on by one page, on the main thread.
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * 切换动作
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread: messages 0 and 1 move a pager on by one page, and messages 10
		// and 11 build a pager once its pictures have arrived.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Wraps around to the start. For example, with 4 pictures, position 3 becomes 0.
				// setCurrentItem triggers onPageSelected, which redraws the dots and sets
				// adv_pos_o again.
				adv_pos_o = (adv_pos_o + 1) % picturePathO.size();
				acq_vp_o.setCurrentItem(adv_pos_o);
				break;
			case 1:
				// Same wrap-around for the lower pager: with 3 pictures, position 2 becomes 0.
				adv_pos_t = (adv_pos_t + 1) % picturePathT.size();
				acq_vp_t.setCurrentItem(adv_pos_t);
				break;
			case 10:
				showViewPagerO();
				break;
			case 11:
				showViewPagerT();
				break;
			}
		};
	};

	/**
	 * 添加监听器，当处于不同的状态调用
	 */
	private class MyListenerO implements ViewPager.OnPageChangeListener {
		// 当滑动状态改变时调用
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		// 当前页面被滑动时调用
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 当新的页面被选中时调用
		@Override
		public void onPageSelected(int arg0) {
			// 当前播放的索引
			adv_pos_o = arg0;
			// 改变点标志状态
			for (int i = 0; i < indicator_imgsO.length; i++) {
				// Resets every dot to dot_focused, then marks the selected page with dot_normal;
				// arg0 indexes an array that holds one dot per picture.
				indicator_imgsO[i]
						.setBackgroundResource(R.drawable.dot_focused);
			}
			indicator_imgsO[arg0].setBackgroundResource(R.drawable.dot_normal);
		}
	}

	/**
	 * 添加监听器，当处于不同的状态调用
	 */
	private class MyListenerT implements ViewPager.OnPageChangeListener {
		// 当滑动状态改变时调用
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		// 当前页面被滑动时调用
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 当新的页面被选中时调用
		@Override
		public void onPageSelected(int arg0) {
			// 当前播放的索引
			adv_pos_t = arg0;
			// 改变点标志状态
			for (int i = 0; i < indicator_imgsT.length; i++) {
				// Same dot update for the lower pager; adv_pos_t was set just above, so the next
				// timer tick continues from the page the user swiped to.
				indicator_imgsT[i]
						.setBackgroundResource(R.drawable.dot_focused);
			}
			indicator_imgsT[arg0].setBackgroundResource(R.drawable.dot_normal);
		}
	}
}
