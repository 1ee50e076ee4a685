/*
 * Runs a screen for one kind of health reading at a time, chosen by a type code: 1 to 3 for blood
 * pressure, 4 for temperature, 5 for weight, 6 for blood sugar and 7 for body fat. A broadcast
 * receiver takes device readings into the cur* objects and posts them to mHandler. The handler
 * grades each reading through checkDbMgr, shows and speaks the result on the current-test
 * fragment, adds or replaces the day's point on the history chart, stores the list back on the
 * application, and uploads it with UploadTask. SetCheckPageState builds the history chart from the
 * application's lists, padded to minDays entries. On first window focus it runs once, then
 * mFreshHandler fills the current-test page.
 */
package com.selvavia.healthcaremo;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.rallalor.ext.data.CommonDefine;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.ui.DetailDlg;
import com.rallalor.ext.util.TimeUtil;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.selvavia.adapter.MyFragmentPageAadpter;
import com.selvavia.fragment.FgCurTest;
import com.selvavia.fragment.FgHisRecord;
import com.selvavia.speech.SpeechGen;
import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BloodSuger;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.Temperature;
import com.fendarex.healthcare.bean.User;
import com.fendarex.healthcare.bean.Weight;
import com.fendarex.healthcare.utility.CheckDbManager;
import com.fendarex.healthcare.utility.DeviceMsgCallback;
import com.fendarex.healthcare.utility.ServletApi;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthTestActivity extends BaseActivity implements OnClickListener{
	/**
	 * Active measurement type code (1–7), read from the launching intent's "data" extra and
	 * switched by MsgReceiver when a reading of another kind arrives.
	 */
	private int ntype = 0;
	/**
	 * True until the first onWindowFocusChanged call, which builds the pages and then clears it,
	 * so later focus changes do not rebuild them.
	 */
	private boolean bInit = true;
	
	private TextView weixin_txt, tongxunlu_txt;

	private RelativeLayout weixin_layout, tongxunlu_layout;
	/**
	 * ARGB colours for the two header tabs: White marks the selected tab's text, Green the
	 * unselected text set by clearChioce.
	 */
	private int White = 0xffffffff;
	private int Green = 0xff18c2ed;
	/**
	 * Receives device readings as messages whose what is the type code; it is set up in onCreate
	 * and set to null in onDestroy.
	 */
	private Handler mHandler = null;
	/**
	 * Receives messages whose what is a type code and whose obj is a Boolean passed to SetCurInfo
	 * as bempty.
	 */
	private Handler mFreshHandler = null;
	
	private MyFragmentPageAadpter mAdapter;
	/**
	 * Fragment相关
	 * 定义一个ViewPager对象
	 */
	private ViewPager mPager;

	/**
	 * 用于存储多个Fragment对象到一个ArrayList中
	 */
	private ArrayList<Fragment> fragmentsList;

	/**
	 * Index 0 of the ViewPager; the measurement handlers, SetCurInfo and UploadTask write grades
	 * and advice text into it.
	 */
	private FgCurTest fg1;

	/**
	 * Index 1 of the ViewPager; SetCheckPageState writes trend and advice into it and puts the
	 * history chart in its curve container.
	 */
	private FgHisRecord fg2;

	/**
	 * 声明FragmentManager对象管理器
	 */
	public FragmentManager fManager;
	public MyOnClick myclick;
	public MyPageChangeListener myPageChange;
	
	// 体检项最少显示天数
	private final int  minDays = 7;
	
	// 各浮标的偏移
	private int[] sectTempretureOffset = new int[]{304, 604, 667, 730, 794, 900};
	/**
	 * Offset tables passed to calcArrowOffset together with a grade. The temperature, weight and
	 * pressure tables have six entries; the fat and sugar tables have four.
	 */
	private int[] sectWeightOffset 		= new int[]{304, 604, 667, 730, 794, 900};
	private int[] sectPressureOffset 	= new int[]{215, 603, 668, 730, 793, 902};
	private int[] sectFatOffset			= new int[]{254, 554, 729, 902};
	private int[] sectSuggerOffset		= new int[]{254, 554, 729, 902};

	// 每天记录
    private Weight[] weis;
    /**
     * Display arrays that getXxxRecord fills from the application lists. Each has at least minDays
     * entries, and their lengths give the x position for points appended later.
     */
    private BloodPressure[] pressures;
    private Temperature[] temps;
    private BloodSuger[] sugers;
	private BodyFat[] fats;
	/**
	 * Shared holders for the latest reading of each kind. MsgReceiver writes them, mHandler reads
	 * them, and SetCheckPageState resets their main value to zero.
	 */
	private Weight curWeight 		= new Weight(); 
	private Temperature curDegree 	= new Temperature();
	private BloodPressure curPressure = new BloodPressure();
	private BloodSuger curSuger		= new BloodSuger();
	private BodyFat curBodyFat		= new BodyFat();

	
	// 动态显示
	XYMultipleSeriesRenderer mRenderer = null;
	// 显示视图
	GraphicalView mChartView;
	// 显示表格容器
	TableLayout infoTable;
	// 按钮容器
	TableLayout regTable;
	// 注册按钮
	ImageButton registBtn;
	// 记录当前选中的子项
	private int cldView = 0;
	// 体脂记录
	XYSeries seriesFat;
	XYSeries seriesWater;
	XYSeries seriesMuscle;
	XYSeries seriesFatDegree;
	// 体重记录
	XYSeries weightSeries;
	// 血压记录
	XYSeries lowSeries;
	XYSeries highSeries;
	XYSeries beatSeries;
	// 体温、血糖记录
	XYSeries degreeSeries;
	private Typeface titleFont;
	private Typeface contentFont;
	private TextView titleText;
	
	/**
	 * Name of the measurement on the current page, set by SetCheckPageState and SetCurInfo; the
	 * history button shows it in a toast and sends it as the "type" extra.
	 */
	String  strSpeech = "";
	private MainApplication app = null;
	
	/**
	 * Taken from MainApplication in onCreate; every grading call (checkPressureInfo,
	 * checkTempInfo, checkWeightInfo, checkSugerInfo, checkFatInfo) goes through it and returns
	 * JSON with "info" and "grade" fields.
	 */
	private CheckDbManager  checkDbMgr = null;
	
	/**
	 * Builds a JSON POST request carrying jasondata, with uid as the sid query parameter and the
	 * headers from getHTTPHeader, and hands it to an IndependentTask. The callback passes the raw
	 * response on only when JSONAnalyser.resultbaserespose accepts it, otherwise null; the
	 * post-execute step returns false.
	 */
	public void upLoadData(String uid, String jasondata)
	{
		String url = String.format("http://health-api.example:8080/v1/physicalsign/upload2?sid=%s", uid);
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(
            url, null, getHTTPHeader(), jasondata, IndependentTaskBuilder.emMethod.POST);
        new IndependentTask(new IndependentTask.EventMessageTask() {
            @Override
            public Object MessageTaskChange(long requesttime, String res, String session, String domain) {
                if (!JSONAnalyser.resultbaserespose(res, domain)) {
                    return null;
                }
                
                return res;
            }

            @Override
            public boolean MessageTaskPostExecute(Object result) {
                return false;
            }
        }, data);

	}
	
	/**
	 * Maps a type code to the title-bar text; codes 1, 2 and 3 share the blood-pressure title, and
	 * any code outside 1–7 keeps the default title.
	 */
	private String gettitle(int ntype)
	{
		String title = "体检";
		switch(ntype)
		{
		case 1:
		case 2:
		case 3:
			title = "血压";
			break;
		case 4:
			title = "体温";
			break;
		case 5:
			title = "体重";
			break;
		case 6:
			title = "血糖";
			break;
		case 7:
			title = "脂肪率";
			break;
		}
		return title;
	}
	
	/**
	 * Profile of the current user, filled in onStart. Its height feeds the BMI calculations, and
	 * its sid is the first argument of each upload.
	 */
	private User us = new User();
	/**
	 * Copies the stored user profile into us on every start and registers it with
	 * DeviceMsgCallback. The Weight, Height, Sex and Exercise entries must be Integers and
	 * Birthday a String, because they are cast directly; an empty map leaves us unchanged.
	 */
	@Override
	protected void onStart(){
		super.onStart();
		
		Map<String, Object> user;
		user = getUser_2();
		if(!user.isEmpty()){
			int weight = (Integer) user.get("Weight");
			int height = (Integer) user.get("Height");
			int nsex   = (Integer) user.get("Sex");
			int sport  = (Integer) user.get("Exercise");
			String age = String.valueOf(TimeUtil.getagefromString((String)user.get("Birthday")));
			
			us.setAge(Integer.parseInt(age));
			us.setHeight(height);
			us.setWeight(weight);
			us.setGender(nsex);
			us.setPattern(sport);
			us.setSid((String)user.get("Sid"));
			DeviceMsgCallback.SetUser(us);
		}
	}

	/**
	 * Sets up the screen. initViewPager must run before initViews because it creates mAdapter,
	 * which initViews attaches to the pager, and initState needs the views that initViews finds.
	 * The charts are not built here but on first window focus.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_test);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = getIntent();
		// The launching intent must carry extras with an int "data" type code; this selects the
		// title shown by initializeBar.
		ntype = intent.getExtras().getInt("data");
		initializeBar();
		// 获取FragmentManager对象
		fManager = getFragmentManager();
		// 初始化ViewPager并设置相关属性等
		initViewPager();
		// 初始化各项组件
		initViews();
		// 初始化变量状态
		initState();
		// 设置字体
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/banhei.ttf");
		contentFont = Typeface.createFromAsset(getAssets(), "fonts/ruihei.ttf");
		app = (MainApplication)getApplication();
		if(app != null)
		{
			checkDbMgr = app.checkDbMgr;
		}
		// Runs on the main thread. A message with obj true makes SetCurInfo do nothing, and false
		// makes it fill the current-test page from the stored lists.
		mFreshHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				boolean bempty = (Boolean)msg.obj;
				SetCurInfo(msg.what, bempty);
			}
			
		};
		
		// Processes one device reading per message on the main thread. Each case grades the
		// matching cur* object, updates the current-test fragment, merges the reading into the
		// chart and the application's list, and starts an upload. Codes 2 and 3 follow the same
		// path as 1.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
				case 2:
				case 3:
					{
						// The pressure reading is stamped with the handling time again, so the day
						// comparison below uses that moment.
						Calendar cal = Calendar.getInstance();
						curPressure.setDate(cal.getTime());
						DecimalFormat decFmt = new DecimalFormat("####.#");
						
						// The grade selects the arrow position in sectPressureOffset, and the info
						// text is spoken and sent with the upload.
						String tempInfo = checkDbMgr.checkPressureInfo(curPressure);
						String infoLevel = null;
						int grade = 0;
						try {
							JSONObject infoObj = new JSONObject(tempInfo);
							infoLevel = infoObj.getString("info");
							grade = infoObj.getInt("grade");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if(infoLevel.length() > 0)
						{
							SpeechGen.PlayText(infoLevel+"。");
						}
						
						fg1.calcArrowOffset(grade, sectPressureOffset, infoLevel);
						fg1.setpressure(
								grade,
								curPressure.getHigh(),
								curPressure.getLow(),
								curPressure.getHeartBeat());
						
						// Merging rule: if the last stored record falls on the same calendar day,
						// as compared by its dd-MM-yyyy text, it is replaced; otherwise the
						// reading is appended. For example, a second reading on the same day
						// overwrites that day's point instead of adding one.
						List<BloodPressure> presList = app.getPressures();
						int sz = presList.size();
						int dataSz = pressures.length;
						int count = lowSeries.getItemCount();
						BloodPressure b = new BloodPressure(curPressure.getDate(),
								curPressure.getLow(), curPressure.getHigh(), curPressure.getHeartBeat());
						
						decFmt.format(curPressure.getLow());
						decFmt.format(curPressure.getHigh());
						if(sz > 0)
						{
							BloodPressure lastdata = presList.get(sz -1);
							SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
							String lastDate = sf.format(lastdata.getDate());
							String newDate = sf.format(curPressure.getDate());
							
							// count > 0 guards getX(count - 1). A replaced point keeps its old x
							// and only gets a new y in each of the three series.
							if(lastDate.equals(newDate) && count > 0)
							{
								// replace
								presList.set(sz - 1, b);
								double x = lowSeries.getX(count - 1);
								lowSeries.remove(count-  1);
								lowSeries.add(x, curPressure.getLow());
								highSeries.remove(count - 1);
								highSeries.add(x, curPressure.getHigh());
								beatSeries.remove(count - 1);
								beatSeries.add(x, curPressure.getHeartBeat());
							}
							else
							{
								// A new day is plotted at x = dataSz, the length of the padded
								// array the chart was built from. With 7 padded entries at x 0–6,
								// the new point goes to x 7 and gets its own date label.
								presList.add(b);
								lowSeries.add(dataSz, curPressure.getLow());
								highSeries.add(dataSz, curPressure.getHigh());
								beatSeries.add(dataSz, curPressure.getHeartBeat());
								SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
								String xl = fmt.format(curPressure.getDate());
								mRenderer.addXTextLabel(dataSz, xl);
							}
						}
						else
						{
							presList.add(b);
							lowSeries.add(dataSz, curPressure.getLow());
							highSeries.add(dataSz, curPressure.getHigh());
							beatSeries.add(dataSz, curPressure.getHeartBeat());
							SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
							String xl = fmt.format(curPressure.getDate());
							mRenderer.addXTextLabel(dataSz, xl);
						}

						mChartView.repaint();
						// Writes the updated list back to the application so that SetCurInfo, the
						// detail dialog and a rebuilt chart see the new reading.
						app.setPressures(presList);
						
						// Sends the reading with us's sid in the background; the reply's advice
						// then fills the fragment's content lines and is spoken.
						UploadTask task = new UploadTask(HealthTestActivity.this);
						
						String uploadInfo = curPressure.toUploadString(infoLevel);
						task.execute(us.getSid(), uploadInfo);
					}
					
					break;
				case 4:
					{
						Calendar cal = Calendar.getInstance();
						curDegree.setDate(cal.getTime());
						DecimalFormat decFmt = new DecimalFormat("####.#");
						decFmt.format(curDegree.getDegree());
						
						// 体温分析
						String tempInfo = checkDbMgr.checkTempInfo(curDegree.getDegree());
						int grade = 0;
						try {
							JSONObject infoObj = new JSONObject(tempInfo);
							tempInfo = infoObj.getString("info");
							grade = infoObj.getInt("grade");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						fg1.calcArrowOffset(grade, sectTempretureOffset, tempInfo);
						fg1.settemperature(grade, curDegree.getDegree());
						if(tempInfo.length() > 0)
						{
							SpeechGen.PlayText("体温"+tempInfo+"。");
						}
						
						List<Temperature> tempList = app.getTemps();
						int sz = tempList.size();
						int dataSz = temps.length;
						int count = degreeSeries.getItemCount();
						Temperature t = new Temperature(curDegree.getDegree(),
								curDegree.getDate());
						if(sz > 0)
						{
							Temperature lastdata = tempList.get(sz -1);
							SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
							String lastDate = sf.format(lastdata.getDate());
							String newDate = sf.format(curDegree.getDate());
							
							if(lastDate.equals(newDate) && count > 0)
							{
								// replace
								tempList.set(sz - 1, t);
								double x = degreeSeries.getX(count - 1);
								degreeSeries.remove(count - 1);
								// transFtoD keeps the decimal value the float prints as, so the
								// chart label shows, say, 36.6 and not 36.599998474121094.
								degreeSeries.add(x, transFtoD(curDegree.getDegree()));
							}
							else
							{
								tempList.add(t);
								degreeSeries.add(dataSz, transFtoD(curDegree.getDegree()));
								SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
								String xl = fmt.format(curDegree.getDate());
								mRenderer.addXTextLabel(dataSz, xl);
							}
						}
						else
						{
							tempList.add(t);
							degreeSeries.add(dataSz, transFtoD(curDegree.getDegree()));
							SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
							String xl = fmt.format(curDegree.getDate());
							mRenderer.addXTextLabel(dataSz, xl);
						}

						mChartView.repaint();
						app.setTemps(tempList);
						
						UploadTask task = new UploadTask(HealthTestActivity.this);
						
						String uploadInfo = curDegree.toUploadString(tempInfo);
						task.execute(us.getSid(), uploadInfo);
					}
					
					break;
				case 5:
					{
						// BMI from the reading and us's height. With height in centimetres the
						// factor 10000 gives kg per square metre: 70 kg at 175 cm gives 70 / 30625
						// × 10000 ≈ 22.9.
						double BMI = curWeight.getWeight()/(us.getHeight() * us.getHeight()) * 10000.0F;
						String weiInfo = checkDbMgr.checkWeightInfo(BMI);
						String infoLevel = null;
						int grade = 0;
						try {
							JSONObject infoObj = new JSONObject(weiInfo);
							infoLevel = infoObj.getString("info");
							grade = infoObj.getInt("grade");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if(infoLevel.length() > 0)
						{
							SpeechGen.PlayText(infoLevel+"。");
						}
						
						fg1.calcArrowOffset(grade, sectWeightOffset, infoLevel);
						
						fg1.setweight(grade, curWeight.getWeight(), BMI);
						
						List<Weight> weiList = app.getWeis();
						int sz = weiList.size();
						int dataSz = weis.length;
						int count = weightSeries.getItemCount();
						Weight w = new Weight(curWeight.getDate(), curWeight.getWeight());
						if(sz > 0)
						{
							Weight lastWei = weiList.get(sz - 1);
							
							SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
							String lastDate = sf.format(lastWei.getDate());
							String newDate = sf.format(curWeight.getDate());
							
							// Unlike the other cases, the weight case replaces the list entry on a
							// same-day match even when the chart series is empty; the chart point
							// is replaced only when one exists.
							if(lastDate.equals(newDate))
							{
								// replace
								weiList.set(sz - 1, w);
								if(count > 0){
									double x = weightSeries.getX(count - 1);
									weightSeries.remove(count -1);
									weightSeries.add(x, transFtoD(curWeight.getWeight()));
								}
							}
							else
							{
								weiList.add(w);
								weightSeries.add(dataSz, transFtoD(curWeight.getWeight()));
								SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
								String xl = fmt.format(curWeight.getDate());
								mRenderer.addXTextLabel(dataSz, xl);
							}
						}
						else
						{
							weiList.add(w);
							weightSeries.add(dataSz, transFtoD(curWeight.getWeight()));
							SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
							String xl = fmt.format(curWeight.getDate());
							mRenderer.addXTextLabel(dataSz, xl);
						}

						mChartView.repaint();
						app.setWeis(weiList);
						
						UploadTask task = new UploadTask(HealthTestActivity.this);
						
						String uploadInfo = curWeight.toUploadString(us.getHeight(), infoLevel);
						task.execute(us.getSid(), uploadInfo);
					}
					
					break;
				case 6:
					{
						DecimalFormat decFmt = new DecimalFormat("####.#");
						String degree = decFmt.format(curSuger.getDegree());
				
				        StringBuilder sb = new StringBuilder();
						sb.append("血糖: " + degree + " 毫摩尔/升");
				
				    	String tempInfo = checkDbMgr.checkSugerInfo(curSuger.getDegree());
				    	int grade = 0;
						try {
							JSONObject infoObj = new JSONObject(tempInfo);
							tempInfo = infoObj.getString("info");
							grade = infoObj.getInt("grade");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						fg1.calcArrowOffset(grade, sectSuggerOffset, tempInfo);
						fg1.setsuger(grade, curSuger.getDegree());
						if(tempInfo.length() > 0)
						{
							SpeechGen.PlayText("血糖"+tempInfo+"。");
						}

						List<BloodSuger> sugerList = app.getSugers();
						int sz = sugerList.size();
						int dataSz = sugers.length;
						int count = degreeSeries.getItemCount();
						BloodSuger t = new BloodSuger(curSuger.getDegree(),
								curSuger.getDate());
						if(sz > 0)
						{
							BloodSuger lastdata = sugerList.get(sz -1);
							SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
							String lastDate = sf.format(lastdata.getDate());
							String newDate = sf.format(curSuger.getDate());
							
							if(lastDate.equals(newDate) && count > 0)
							{
								// replace
								sugerList.set(sz - 1, t);
								double x = degreeSeries.getX(count - 1);
								degreeSeries.remove(count - 1);
								degreeSeries.add(x, transFtoD(curSuger.getDegree()));
							}
							else
							{
								sugerList.add(t);
								degreeSeries.add(dataSz, transFtoD(curSuger.getDegree()));
								SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
								String xl = fmt.format(curSuger.getDate());
								mRenderer.addXTextLabel(dataSz, xl);
							}
						}
						else
						{
							sugerList.add(t);
							degreeSeries.add(dataSz, transFtoD(curSuger.getDegree()));
							SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
							String xl = fmt.format(curSuger.getDate());
							mRenderer.addXTextLabel(dataSz, xl);
						}

						mChartView.repaint();
						app.setSugers(sugerList);
						
						UploadTask task = new UploadTask(HealthTestActivity.this);
						
						String uploadInfo = curSuger.toUploadString(tempInfo);
						task.execute(us.getSid(), uploadInfo);
					}
					
					break;
				case 7:
					{
						Calendar cal = Calendar.getInstance();
						curBodyFat.setDate(cal.getTime());
						DecimalFormat decFmt = new DecimalFormat("####.#");
						StringBuilder sb = new StringBuilder();
						String fatRate = decFmt.format(curBodyFat.getFat());
						String waterRate = decFmt.format(curBodyFat.getWater());
						sb.append(fatRate + "/" + waterRate);
						fatRate = decFmt.format(curBodyFat.getMuscle());
						waterRate = decFmt.format(curBodyFat.getFatDegree());
						
						// Body fat is graded together with the user profile. The reply's fat,
						// water, muscle and fatdegree fields are read from a second parse of the
						// same JSON, and sb3 is non-empty only when that parse and the fat lookup
						// succeeded.
						String tempInfo = null;
						JSONObject fatLevel = null;
						int grade = 0;
						StringBuilder sb3 = new StringBuilder();
						try {
							tempInfo = checkDbMgr.checkFatInfo(curBodyFat, us);
							JSONObject infoObj = new JSONObject(tempInfo);
							grade = infoObj.getInt("grade");
							
							fatLevel = new JSONObject(tempInfo);
							sb3.append("体脂:" + fatLevel.get("fat"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// fatstat stays empty unless all four level fields were read, so the arrow
						// text is then blank and nothing is spoken.
						String fatstat = "";
						if(sb3.length() > 0)
						{
							String speech;
							try {
								speech = "体脂:" + fatLevel.get("fat")+"。";
								speech += "水分:" + fatLevel.get("water")+"。";
								speech += "肌肉:" + fatLevel.get("muscle")+"。";
								speech += "内脏脂肪:" + fatLevel.get("fatdegree");
								fatstat = speech;
								SpeechGen.PlayText(speech+"。");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						fg1.calcArrowOffset(grade, sectFatOffset, fatstat);
						fg1.setfat(grade, curBodyFat.getFat(), curBodyFat.getMuscle(),  curBodyFat.getWater(), curBodyFat.getFatDegree());
						
						List<BodyFat> fatList = app.getFats();
						int sz = fatList.size();
						int dataSz = fats.length;
						int count = seriesFat.getItemCount();
						// The four fat series share one x position per day. Fat, water and muscle
						// are converted with transFtoD; the visceral level is added as it is.
						BodyFat bf = new BodyFat(curBodyFat.getFat(),curBodyFat.getWater(),curBodyFat.getMuscle(),curBodyFat.getFatDegree(), curBodyFat.getDate());
						if(sz > 0)
						{
							BodyFat lastdata = fatList.get(sz -1);
							SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yyyy");
							String lastDate = sf.format(lastdata.getDate());
							String newDate = sf.format(curBodyFat.getDate());
							
							if(lastDate.equals(newDate) && count > 0)
							{
								// replace
								fatList.set(sz - 1, bf);
								double x = seriesFat.getX(count - 1);
								seriesFat.remove(count - 1);
								seriesFat.add(x, transFtoD(curBodyFat.getFat()));
								seriesWater.remove(count - 1);
								seriesWater.add(x, transFtoD(curBodyFat.getWater()));
								seriesMuscle.remove(count - 1);
								seriesMuscle.add(x, transFtoD(curBodyFat.getMuscle()));
								seriesFatDegree.remove(count - 1);
								seriesFatDegree.add(x, (curBodyFat.getFatDegree()));
							}
							else
							{
								fatList.add(bf);
								seriesFat.add(dataSz, transFtoD(curBodyFat.getFat()));
								seriesWater.add(dataSz, transFtoD(curBodyFat.getWater()));
								seriesMuscle.add(dataSz, transFtoD(curBodyFat.getMuscle()));
								seriesFatDegree.add(dataSz, (curBodyFat.getFatDegree()));

								SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
								String xl = fmt.format(curBodyFat.getDate());
								mRenderer.addXTextLabel(dataSz, xl);
							}
						}
						else
						{
							fatList.add(bf);
							seriesFat.add(dataSz, transFtoD(curBodyFat.getFat()));
							seriesWater.add(dataSz, transFtoD(curBodyFat.getWater()));
							seriesMuscle.add(dataSz, transFtoD(curBodyFat.getMuscle()));
							seriesFatDegree.add(dataSz, (curBodyFat.getFatDegree()));

							SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
							String xl = fmt.format(curBodyFat.getDate());
							mRenderer.addXTextLabel(dataSz, xl);
						}

						mChartView.repaint();
						app.setFats(fatList);
						
						UploadTask task = new UploadTask(HealthTestActivity.this);
						
						String uploadInfo = curBodyFat.toUploadString(tempInfo);
						task.execute(us.getSid(), uploadInfo);
					}
					break;
				default:
					break;
				}
			}};
			
		// The receiver listens only for MSG_BROADCAST_SETPHYDATA and is unregistered in onDestroy,
		// so readings reach mHandler only while the activity exists.
		msgReceiver = new MsgReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(CommonDefine.MSG_BROADCAST_SETPHYDATA);
		registerReceiver(msgReceiver, filter);
	}
	
	// 获得助手广播的数据
	private MsgReceiver msgReceiver;
	/**
	 * mHandler is set to null after the receiver is unregistered, so no broadcast can reach the
	 * null handler afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeMessages(1);
		mHandler = null;
		unregisterReceiver(msgReceiver);
	}
	
	/**
	 * Turns a device broadcast into a message for mHandler. The bundle's int "TYPE" picks the
	 * device; if it differs from the current page type, ntype is switched and the history page
	 * rebuilt first. The reading is stamped with the current time and stored in the shared cur*
	 * object.
	 */
	private class MsgReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent data) {
			Bundle bundle = data.getExtras();
			int type = bundle.getInt("TYPE");
			Message msg = new Message();
			boolean berr = false;
			
			Calendar cal = Calendar.getInstance();
			switch(type){
			case CommonDefine.DEV_WEIGHT:
				{
					if(ntype != 5){
						ntype = 5;
						SetCheckPageState(ntype, false);
					}
					float data1 = bundle.getFloat(CommonDefine.PS_WEIGHT);
					curWeight.setDate(cal.getTime());
					curWeight.setWeight(data1);
					msg.what = 5;
					msg.obj = curWeight;
					// A zero main value (weight, high pressure, glucose, temperature or fat rate)
					// marks the reading as failed, so it is not posted to mHandler; the title and
					// fragment type still change below.
					if(data1 == 0)
						berr = true;
				}
				break;
			case CommonDefine.DEV_BLOODPRESSURE:
				{
					// Any pressure reading moves a page outside 1–3 to type 1; pages already
					// showing 2 or 3 keep their code.
					if(ntype < 1 || ntype > 3){
						ntype = 1;
						SetCheckPageState(ntype, false);
					}
					int data1 = bundle.getInt(CommonDefine.PS_BLOODPRESSUREH);
					int data2 = bundle.getInt(CommonDefine.PS_BLOODPRESSUREL);
					int data3 = bundle.getInt(CommonDefine.PS_HEARTRATE);
					curPressure.setDate(cal.getTime());
					curPressure.setHigh(data1);
					curPressure.setLow(data2);
					curPressure.setHeartBeat(data3);
					msg.what = 1;
					msg.obj = curPressure;
					if(data1 == 0)
						berr = true;
				}
				break;
			case CommonDefine.DEV_BLOODGLUCOSE:
				{
					if(ntype != 6){
						ntype = 6;
						SetCheckPageState(ntype, false);
					}
					float data1 = bundle.getFloat(CommonDefine.PS_BLOODGLUCOSE);
					curSuger.setDate(cal.getTime());
					curSuger.setDegree(data1);
					msg.what = 6;
					msg.obj = curSuger;
					if(data1 == 0)
						berr = true;
				}
					break;
			case CommonDefine.DEV_TEMPERATURE:
				{
					if(ntype != 4){
						ntype = 4;
						SetCheckPageState(ntype, false);
					}
					float data1 = bundle.getFloat(CommonDefine.PS_TEMPERATURE);
					curDegree.setDate(cal.getTime());
					curDegree.setDegree(data1);
					msg.what = 4;
					msg.obj = curDegree;
					if(data1 == 0)
						berr = true;
				}
					break;
			case CommonDefine.DEV_FAT:
				{
					if(ntype != 7){
						ntype = 7;
						SetCheckPageState(ntype, false);
					}
					float data1 = bundle.getFloat(CommonDefine.PS_FATRATE);
					float data2 = bundle.getFloat(CommonDefine.PS_WATERRATE);
					float data3 = bundle.getFloat(CommonDefine.PS_MUSCLEWEIGHT);
					int   data4 = bundle.getInt(CommonDefine.PS_VISCERALFATLEVEL);
					curBodyFat.setDate(cal.getTime());
					curBodyFat.setFat(data1);
					curBodyFat.setWater(data2);
					curBodyFat.setMuscle(data3);
					curBodyFat.setFatDegree(data4);
					msg.what = 7;
					msg.obj = curBodyFat;
					if(data1 == 0)
						berr = true;
				}
				break;
			default:
				break;
			}

			// Runs whether or not the reading failed; for an unknown TYPE msg.what is still 0, so
			// the fragment type is set to 0 and the default title is shown.
			setcurpage(msg.what);
			if(!berr){
				mHandler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * 初始化各组件
	 */
	private void initViews()
	{
		// Connects the header tabs and the pager to the same selection logic: tab clicks go
		// through MyOnClick and swipes through MyPageChangeListener, and both end in iconChange.
		myclick 		= new MyOnClick();
		myPageChange 	= new MyPageChangeListener();

		mPager = (ViewPager)findViewById(R.id.vPager);
		
		weixin_layout = (RelativeLayout)findViewById(R.id.weixin_layout);
		tongxunlu_layout = (RelativeLayout)findViewById(R.id.tongxunlu_layout);
		
		weixin_txt = (TextView)findViewById(R.id.weixin_txt);
		tongxunlu_txt = (TextView)findViewById(R.id.tongxunlu_txt);
		
		mPager.setAdapter(mAdapter);

		/**
		 * 页面变化时的监听器
		 */
		mPager.setOnPageChangeListener(myPageChange);
		
		/**
		 * 以下两个是头部的两个大按钮的点击事件监听器
		 */
		weixin_layout.setOnClickListener(myclick);
		tongxunlu_layout.setOnClickListener(myclick);
		
	}
	
	/**
	 * 初始化viewpager
	 */
	private void initViewPager()
	{
		// Creates the two fragments in pager order (current test at 0, history at 1) and the
		// adapter that initViews later attaches. fManager must already be set.
		fragmentsList = new ArrayList<Fragment>();

		fg1 = new FgCurTest();
		fg2= new FgHisRecord();
		
		fragmentsList.add(fg1);
		fragmentsList.add(fg2);
			
		mAdapter = new MyFragmentPageAadpter(fManager, fragmentsList);
	}
	
	/**
	 * 初始化变量状态，显示第一个页面
	 */
	private void initState()
	{	
		// Shows the left tab as selected and opens page 0 to match.
		weixin_txt.setTextColor(White);
		weixin_layout.setBackgroundResource(R.drawable.btn_lhs_item_p);
		tongxunlu_layout.setBackgroundResource(R.drawable.btn_rhs_item_n);
		mPager.setCurrentItem(0);
	}

	/**
	 * Fills the current-test fragment from stored data: trend and advice text by type, then a
	 * grade and arrow from the newest stored record. An empty or null list hides the arrow.
	 * Nothing happens when bempty is true.
	 */
	private void SetCurInfo(int state, boolean bempty)
	{
		if(!bempty){
			List<String> trends = app.getTrend();
			List<String> advices = app.getAdvice();
			String trend;
			// Trend and advice lists are indexed per type: 1 weight, 2 pressure, 3 sugar, 4
			// temperature, 5 body fat. Both lists must be at least six long.
			if(state == 7)
			{
				strSpeech = "体脂";
				trend = trends.get(5);
				fg1.setContent0(trend);
				String advice = advices.get(5);
				String[] ads = advice.split("\\|\\|");
				if(ads.length == 3)
				{
					fg1.setContent1(ads[0]);
					fg1.setContent2(ads[1]);
					fg1.setContent3(ads[2]);
				}
				
				List<BodyFat> fats = app.getFats();
				if(fats != null && fats.size() > 0)
				{
					BodyFat lastdata = fats.get(fats.size() - 1);
					int grade = 0;
					String stat = "";
					try {
						String tempInfo = checkDbMgr.checkFatInfo(lastdata, us);
						JSONObject infoObj = new JSONObject(tempInfo);
						grade = infoObj.getInt("grade");
						
						JSONObject fatLevel = new JSONObject(tempInfo);
						stat = "体脂:" + fatLevel.get("fat");
						stat += "。水分:" + fatLevel.get("water");
						stat += "。肌肉:" + fatLevel.get("muscle");
						stat += "。内脏脂肪:" + fatLevel.get("fatdegree");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					fg1.calcArrowOffset(grade, sectFatOffset, stat);
					fg1.setfat(grade, lastdata.getFat(), lastdata.getMuscle(),  lastdata.getWater(), lastdata.getFatDegree());
				}
				else
					fg1.hidarrow();	
			}
			else if(state == 1 || state == 2 || state == 3)
			{
				strSpeech = "血压";
				trend = trends.get(2);
				fg1.setContent0(trend);
				String advice = advices.get(2);
				String[] ads = advice.split("\\|\\|");
				if(ads.length == 3)
				{
					fg1.setContent1(ads[0]);
					fg1.setContent2(ads[1]);
					fg1.setContent3(ads[2]);
				}
				
				List<BloodPressure> pressures = app.getPressures();
				if(pressures != null && pressures.size() > 0)
				{
					BloodPressure lastpressure = pressures.get(pressures.size() - 1);
					
					String tempInfo = checkDbMgr.checkPressureInfo(lastpressure);
					String infoLevel = null;
					int grade = 0;
					try {
						JSONObject infoObj = new JSONObject(tempInfo);
						infoLevel = infoObj.getString("info");
						grade = infoObj.getInt("grade");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if(infoLevel.length() > 0)
					{
						SpeechGen.PlayText(infoLevel+"。");
					}
					
					fg1.calcArrowOffset(grade, sectPressureOffset, infoLevel);
					fg1.setpressure(grade, lastpressure.getHigh(), lastpressure.getLow(),  lastpressure.getHeartBeat());
				}
				else
					fg1.hidarrow();	

			}
			else if(state == 4)
			{
				strSpeech = "体温";
				trend = trends.get(4);
				fg1.setContent0(trend);
				String advice = advices.get(4);
				String[] ads = advice.split("\\|\\|");
				if(ads.length == 3)
				{
					fg1.setContent1(ads[0]);
					fg1.setContent2(ads[1]);
					fg1.setContent3(ads[2]);
				}
				
				List<Temperature> temps = app.getTemps();
				if(temps != null && temps.size() > 0)
				{
					Temperature lastdata = temps.get(temps.size() - 1);
					Calendar cal = Calendar.getInstance();
					// Only the date of curDegree is touched here; the grade and arrow come from
					// the last stored temperature, not from curDegree.
					curDegree.setDate(cal.getTime());
					DecimalFormat decFmt = new DecimalFormat("####.#");
					decFmt.format(lastdata.getDegree());
					
					// 体温分析
					String tempInfo = checkDbMgr.checkTempInfo(lastdata.getDegree());
					int grade = 0;
					try {
						JSONObject infoObj = new JSONObject(tempInfo);
						tempInfo = infoObj.getString("info");
						grade = infoObj.getInt("grade");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					fg1.calcArrowOffset(grade, sectTempretureOffset, tempInfo);
					fg1.settemperature(grade, lastdata.getDegree());
				}
				else
					fg1.hidarrow();	

			}
			else if(state == 5)
			{
				strSpeech = "体重";
				trend = trends.get(1);
				fg1.setContent0(trend);
				String advice = advices.get(1);
				String[] ads = advice.split("\\|\\|");
				if(ads.length == 3)
				{
					fg1.setContent1(ads[0]);
					fg1.setContent2(ads[1]);
					fg1.setContent3(ads[2]);
				}

				List<Weight> weis = app.getWeis();
				if(weis != null && weis.size() > 0)
				{
					Weight lastdata = weis.get(weis.size() - 1);
					double BMI = lastdata.getWeight()/(us.getHeight() * us.getHeight()) * 10000.0F;
					String weiInfo = checkDbMgr.checkWeightInfo(BMI);
					String infoLevel = null;
					int grade = 0;
					try {
						JSONObject infoObj = new JSONObject(weiInfo);
						infoLevel = infoObj.getString("info");
						grade = infoObj.getInt("grade");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					if(infoLevel.length() > 0)
					{
						SpeechGen.PlayText(infoLevel+"。");
					}
					
					fg1.calcArrowOffset(grade, sectWeightOffset, infoLevel);
					fg1.setweight(grade, lastdata.getWeight(), BMI);
				}	
				else		
					fg1.hidarrow();
			}
			else if(state == 6)
			{
				strSpeech = "血糖";
				double flag = curDegree.getDegree();
				trend = trends.get(3);
				fg1.setContent0(trend);
				String advice = advices.get(3);
				String[] ads = advice.split("\\|\\|");
				if(ads.length == 3)
				{
					fg1.setContent1(ads[0]);
					fg1.setContent2(ads[1]);
					fg1.setContent3(ads[2]);
				}
				
				List<BloodSuger> sugerList = app.getSugers();
				if(sugerList != null && sugerList.size() > 0)
				{
					BloodSuger lastdata = sugerList.get(sugerList.size() - 1);

					// 血糖分析
					String tempInfo = checkDbMgr.checkSugerInfo(lastdata.getDegree());
					int grade = 0;
					try {
						JSONObject infoObj = new JSONObject(tempInfo);
						tempInfo = infoObj.getString("info");
						grade = infoObj.getInt("grade");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					fg1.calcArrowOffset(grade, sectSuggerOffset, tempInfo);
					fg1.setsuger(grade, lastdata.getDegree());
				}
				else
					fg1.hidarrow();	
			}
		}
	}
	
	/**
	 * Rebuilds the history page for a type: trend and advice text, the padded record array, a new
	 * renderer and series, and the chart view that replaces the old one in the history fragment.
	 * It stops here with a toast when no user profile is stored. bSpeech is not read.
	 */
	private void SetCheckPageState(int state, boolean bSpeech)
	{
    	Map<String, Object> user = getUser_2();
    	if(user.isEmpty()){
    		Toast.makeText(this, "无法获得用户信息", Toast.LENGTH_SHORT).show();
    		return;
    	}
    	if(fg2 != null) 
    		fg2.settype(state);
		
    	ImageView history_data = fg2.gethistory_data();
    	history_data.setOnClickListener(this);
    	// Any speech still playing is stopped. The main value of each current reading is cleared
    	// so that the later "!= 0" checks see no fresh reading until a device sends one.
    	SpeechGen.StopPlay();
		// 重设刻度数据
		curWeight.setWeight(0);
		curDegree.setDegree(0);
		curPressure.setLow(0);
		curBodyFat.setFat(0);
		
		
		
		List<String> trends = app.getTrend();
		List<String> advices = app.getAdvice();
		String trend;
		switch(state)
		{
		case 7:
		{
			strSpeech = "体脂";
			trend = trends.get(5);
			fg2.setContent0(trend);
			String advice = advices.get(5);
			String[] ads = advice.split("\\|\\|");
			if(ads.length == 3)
			{
				fg2.setContent1(ads[0]);
				fg2.setContent2(ads[1]);
				fg2.setContent3(ads[2]);
			}
			
			LinearLayout weiCurve = fg2.getcurview();
			// Fills fats with at least minDays entries; padded days have all values zero.
			getBodyFatRecord();
			String[] ss = new String[fats.length + 1];
	
		    // Two y scales: scale 0 (0–80) holds fat and water rates, and scale 1 (0–40,
		    // right-hand axis) holds muscle and visceral fat level.
		    mRenderer = new XYMultipleSeriesRenderer(2);
		    mRenderer.setMarginsColor(Color.argb(255, 219, 220, 220));
		    mRenderer.setBackgroundColor(Color.argb(0, 0, 0, 0));
		    mRenderer.setApplyBackgroundColor(true);
	
		    mRenderer.setXTitle("");
	
		    // 不显示X坐标刻度
		    mRenderer.setXLabels(0);
		    mRenderer.setTextTypeface(contentFont);
		    mRenderer.setShowLegend(false);
		    mRenderer.setPanEnabled(true,false);
		    mRenderer.setShowCustomTextGrid(true);
		    mRenderer.setGridColor(Color.RED);
		    mRenderer.setAxisTitleTextSize(16);
		    mRenderer.setLabelsTextSize(15);
		    mRenderer.setLegendTextSize(15);
		    mRenderer.setPointSize(3f);
		    mRenderer.setMargins(new int[] { 50, 65, 0, 50 });
		    mRenderer.setXLabelsColor(Color.rgb(29, 71, 70));
		    
		    mRenderer.setYTitle("脂肪率/水分率(%)");
		    mRenderer.setYLabelsColor(0, Color.rgb(29, 71, 70));
		    mRenderer.setLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYLabelsPadding(5);
		    mRenderer.setYLabelsAlign(Align.RIGHT);
		    mRenderer.setYAxisMin(0.0);
		    mRenderer.setYAxisMax(80);
		    
		    mRenderer.setYLabelsColor(1, Color.BLUE);
		    mRenderer.setYTitle("肌肉量(公斤)/内脏脂肪等级", 1);
		    mRenderer.setYAxisAlign(Align.RIGHT, 1);
		    mRenderer.setYLabelsAlign(Align.LEFT, 1);
		    mRenderer.setYAxisMin(0.0, 1);
		    mRenderer.setYAxisMax(40, 1);
		    
		    PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.TRIANGLE, PointStyle.SQUARE};
		    int[] colors = new int[]{getResources().getColor(R.color.text_fat1), 
		    		getResources().getColor(R.color.text_fat2), 
		    		getResources().getColor(R.color.text_fat3),
		    		getResources().getColor(R.color.text_fat4),
		    		};
			int i;
			for(i=0;i<4;++i){
		    	XYSeriesRenderer r = new XYSeriesRenderer();
		    	r.setColor(colors[i]);
		    	r.setPointStyle(styles[i]);
		    	r.setDisplayChartValues(true);
		    	r.setChartValuesSpacing(10);
		    	r.setChartValuesTextSize(25);
		    	r.setLineWidth(3f);
		    	r.setFillPoints(true);
		    	r.setDisplayChartValuesDistance(0);	    	
		    	mRenderer.addSeriesRenderer(r);
		    }
	
		    mRenderer.setAxesColor(Color.RED);
	        mRenderer.setFitLegend(true);
	
		    // The x window shows the newest minDays positions. With 10 records, size is 10 and the
		    // range is 2 to 9; with fewer than 7, size is 7 and the range is -1 to 6.
		    double size = fats.length;
		    if(size < minDays)
		    	size = minDays;
		    mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 0, 80});
	        mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 0, 80}, 1);
		    
		    XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		    
		    // The second constructor argument is the y scale index, so muscle and visceral level
		    // are drawn against the right-hand axis. The dataset order here must match the
		    // renderer order above for the colours and point styles.
		    seriesFat = new XYSeries("", 0);
		    seriesWater = new XYSeries("", 0);
		    seriesMuscle = new XYSeries("", 1);
		    seriesFatDegree = new XYSeries("", 1);
		    SimpleDateFormat fmt = new SimpleDateFormat("M月d日", Locale.getDefault());
	        DecimalFormat dmt = new DecimalFormat("####.#");
		    for(i=0;i<fats.length;i++)
		    {
		    	// 添加数据
				if(fats[i].getFatDegree() != 0)
				{
					seriesFatDegree.add(i, fats[i].getFatDegree());
					seriesWater.add(i, transFtoD(fats[i].getWater()));
					seriesMuscle.add(i, transFtoD(fats[i].getMuscle()));
					seriesFat.add(i, transFtoD(fats[i].getFat()));
				}
				
		    	String xl = fmt.format(fats[i].getDate());
		    	mRenderer.addXTextLabel(i, xl);
		    }
	
		    // Panning is horizontal only (set above) and limited to x 0 through one past the last
		    // index.
		    mRenderer.setPanLimits(new double[] { 0, fats.length + 1, 0, 100 });
	
		    mDataset.addSeries(seriesFat);
		    mDataset.addSeries(seriesWater);
		    mDataset.addSeries(seriesMuscle);
		    mDataset.addSeries(seriesFatDegree);
	
		    // The new chart view replaces whatever the container held. mChartView and mRenderer
		    // are kept so mHandler can add points and labels to this chart and repaint it.
		    mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		    weiCurve.removeAllViews();
		    weiCurve.addView(mChartView);
	
		    // 刷新文本
		    StringBuilder sb = new StringBuilder();
		    if(fats.length > 0){
		    	sb.append(" 脂肪率" + dmt.format(fats[fats.length-1].getFat()) + 
		    		" 水分含量" + dmt.format(fats[fats.length-1].getWater()) + 
		    		" 肌肉" + dmt.format(fats[fats.length-1].getMuscle()) +
		    		" 内脏脂肪" + dmt.format(fats[fats.length-1].getFatDegree()));
		    }else{
		    	sb.append("无记录");
		    }
			
			// curBodyFat's fat was zeroed above, so this block runs only if a reading arrives
			// between the reset and this check; the graded info is read but not used further.
			if(curBodyFat.getFat() != 0)
			{
				StringBuilder sb1 = new StringBuilder();
				sb1.append(curBodyFat.getFat() + "/" + curBodyFat.getWater() + "/" + curBodyFat.getMuscle() +"/" + curBodyFat.getFatDegree());
				try {
					String info = checkDbMgr.checkFatInfo(curBodyFat, us);
					JSONObject infoObj = new JSONObject(info);
					infoObj.getString("info");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
		}
		break;
		
		case 1:
		case 2:
		case 3:
		{
			strSpeech = "血压";
			trend = trends.get(2);
			fg2.setContent0(trend);
			String advice = advices.get(2);
			String[] ads = advice.split("\\|\\|");
			if(ads.length == 3)
			{
				fg2.setContent1(ads[0]);
				fg2.setContent2(ads[1]);
				fg2.setContent3(ads[2]);
			}
			
			LinearLayout weiCurve = fg2.getcurview();
			getBldPressureRecord();
			String[] ss = new String[pressures.length + 1];
	
		    // Pressure uses scale 0 (40–280) for low and high and scale 1 (40–120, right axis) for
		    // heart beat, with the colours in dataset order low, high, beat.
		    mRenderer = new XYMultipleSeriesRenderer(2);
		    mRenderer.setMarginsColor(Color.argb(255, 219, 220, 220));
		    mRenderer.setBackgroundColor(Color.argb(0, 0, 0, 0));
		    mRenderer.setApplyBackgroundColor(true);
	
		    mRenderer.setXTitle("");
	
		    // 不显示X坐标刻度
		    mRenderer.setXLabels(0);
		    mRenderer.setTextTypeface(contentFont);
		    mRenderer.setShowLegend(false);
		    mRenderer.setPanEnabled(true,false);
		    mRenderer.setShowCustomTextGrid(true);
		    mRenderer.setGridColor(Color.RED);
		    mRenderer.setAxisTitleTextSize(24);
		    mRenderer.setLabelsTextSize(15);
		    mRenderer.setLegendTextSize(15);
		    mRenderer.setPointSize(3f);
		    mRenderer.setMargins(new int[] { 50, 65, 0, 50 });
		    mRenderer.setXLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYTitle("血压值(mm)");
		    mRenderer.setYLabelsColor(0, Color.rgb(29, 71, 70));
		    mRenderer.setLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYLabelsPadding(10);
		    mRenderer.setYLabelsAlign(Align.RIGHT);
		    mRenderer.setYAxisMin(40.0);
		    mRenderer.setYAxisMax(280);
		    
		    mRenderer.setYLabelsColor(1, Color.BLUE);
		    mRenderer.setYTitle("脉搏", 1);
		    mRenderer.setYAxisAlign(Align.RIGHT, 1);
		    mRenderer.setYLabelsAlign(Align.LEFT, 1);
		    mRenderer.setYAxisMin(40.0, 1);
		    mRenderer.setYAxisMax(120, 1);
		    
		    PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.TRIANGLE, PointStyle.SQUARE};
		    int[] colors = new int[]{getResources().getColor(R.color.text_pressure2), 
		    		getResources().getColor(R.color.text_pressure1), 
		    		getResources().getColor(R.color.text_pressure3)};
			int i;
			for(i=0;i<3;++i){
		    	XYSeriesRenderer r = new XYSeriesRenderer();
		    	r.setColor(colors[i]);
		    	r.setPointStyle(styles[i]);
		    	r.setDisplayChartValues(true);
		    	r.setChartValuesSpacing(10);
		    	r.setChartValuesTextSize(25);
		    	r.setLineWidth(3f);
		    	r.setFillPoints(true);
		    	r.setDisplayChartValuesDistance(0);	    	
		    	mRenderer.addSeriesRenderer(r);
		    }
	
		    mRenderer.setAxesColor(Color.rgb(1, 159, 232));
	        mRenderer.setFitLegend(true);
	
		    double size = pressures.length;
		    if(size < minDays)
		    	size = minDays;
		    mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 40, 280});
	        mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 40, 280}, 1);
		    
		    XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		    
		    lowSeries = new XYSeries("", 0);
		    highSeries = new XYSeries("", 0);
		    beatSeries = new XYSeries("", 1);
		    SimpleDateFormat fmt = new SimpleDateFormat("M月d日", Locale.getDefault());
	        
		    for(i=0;i<pressures.length;i++)
		    {
		    	// 添加数据
				if(pressures[i].getLow() != 0)
				{
					lowSeries.add(i, pressures[i].getLow());
					highSeries.add(i, pressures[i].getHigh());
					beatSeries.add(i, pressures[i].getHeartBeat());
				}
				
		    	String xl = fmt.format(pressures[i].getDate());
		    	mRenderer.addXTextLabel(i, xl);
		    }
	
		    mRenderer.setPanLimits(new double[] { 0, pressures.length + 1, 0, 100 });
	
		    mDataset.addSeries(lowSeries);
		    mDataset.addSeries(highSeries);
		    mDataset.addSeries(beatSeries);
	
		    mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		    weiCurve.removeAllViews();
		    weiCurve.addView(mChartView);
	
		    // 刷新文本
		    StringBuilder sb = new StringBuilder();
		    if(pressures.length > 0){
		    	sb.append("高压" + pressures[pressures.length-1].getHigh() + "低压" + pressures[pressures.length-1].getLow() + "脉搏" + pressures[pressures.length-1].getHeartBeat());
		    }else{
		    	sb.append("无记录");
		    }
			
			if(curPressure.getHeartBeat() != 0)
			{
				StringBuilder sb1 = new StringBuilder();
				sb1.append(curPressure.getHigh() + "/" + curPressure.getLow() + "/" + curPressure.getHeartBeat());
				String info = checkDbMgr.checkPressureInfo(curPressure);
				try {
					JSONObject infoObj = new JSONObject(info);
					infoObj.getString("info");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		break;
		case 4:
		{
			strSpeech = "体温";
			// flag is read after the reset to zero, and it becomes the x-axis maximum before
			// setRange sets the real x window.
			double flag = curDegree.getDegree();
			trend = trends.get(4);
			fg2.setContent0(trend);
			String advice = advices.get(4);
			String[] ads = advice.split("\\|\\|");
			if(ads.length == 3)
			{
				fg2.setContent1(ads[0]);
				fg2.setContent2(ads[1]);
				fg2.setContent3(ads[2]);
			}
			LinearLayout weiCurve = fg2.getcurview();
			getTemperatureRecord();
			String[] ss = new String[temps.length + 1];
	
		    // Temperature and sugar use the no-argument renderer, which has a single y scale.
		    mRenderer = new XYMultipleSeriesRenderer();
		    mRenderer.setMarginsColor(Color.argb(255, 219, 220, 220));
		    mRenderer.setBackgroundColor(Color.argb(0, 0, 0, 0));
		    mRenderer.setApplyBackgroundColor(true);
	
		    mRenderer.setXTitle("");
	
		    // 不显示X坐标刻度
		    mRenderer.setXLabels(0);
		    mRenderer.setTextTypeface(contentFont);
		    mRenderer.setShowLegend(false);
		    mRenderer.setPanEnabled(true,false);
		    mRenderer.setShowCustomTextGrid(true);
		    mRenderer.setGridColor(Color.RED);
		    mRenderer.setAxisTitleTextSize(16);
		    mRenderer.setLabelsTextSize(15);
		    mRenderer.setLegendTextSize(15);
		    mRenderer.setPointSize(3f);
		    mRenderer.setMargins(new int[] { 50, 65, 0, 50 });
		    mRenderer.setXLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYTitle("体温值(℃)");
		    mRenderer.setYLabelsColor(0, Color.rgb(29, 71, 70));
		    mRenderer.setLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYLabelsPadding(5);
		    mRenderer.setYLabelsAlign(Align.RIGHT);
		    mRenderer.setYAxisMin(35.0);
		    mRenderer.setYAxisMax(45);
	
		    XYSeriesRenderer r = new XYSeriesRenderer();
	    	r.setPointStyle(PointStyle.CIRCLE);
	     	r.setLineWidth(3f);
	    	r.setColor(getResources().getColor(R.color.text_temperature1));
	    	r.setFillPoints(true);
	    	r.setDisplayChartValues(true);
	    	r.setChartValuesSpacing(10);
	    	r.setChartValuesTextSize(25);
	    	r.setDisplayChartValuesDistance(0);	    	
		    mRenderer.addSeriesRenderer(r);
	
		    mRenderer.setAxesColor(Color.rgb(1, 159, 232));
	        mRenderer.setFitLegend(true);
	
		    mRenderer.setXAxisMax(flag);
		    double size = temps.length;
		    if(size < minDays)
		    	size = minDays;
	
		    mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 33, 45});
	
		    XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		    
		    // degreeSeries is shared by the temperature and sugar charts; whichever page was built
		    // last is the one mHandler appends to.
		    degreeSeries = new XYSeries("");
	
		    SimpleDateFormat fmt = new SimpleDateFormat("M月d日", Locale.getDefault());
	        
	        
		    for(int i=0;i<temps.length;i++)
		    {
		    	// 添加数据
				if(temps[i].getDegree() != 0)
				{
					degreeSeries.add(i, transFtoD(temps[i].getDegree()));
				}
				
		    	String xl = fmt.format(temps[i].getDate());
		    	mRenderer.addXTextLabel(i, xl);
		    }
	
		    mRenderer.setPanLimits(new double[] { 0, temps.length + 1, 35, 45 });
	
		    mDataset.addSeries(degreeSeries);
	
		    mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		    weiCurve.removeAllViews();
		    weiCurve.addView(mChartView);
	
		    // 刷新文本
		    StringBuilder sb = new StringBuilder();
		    if(temps.length > 0){
		    	sb.append("体温：" + temps[temps.length-1].getDegree() + "摄氏度");
		    }else{
		    	sb.append("无记录");
		    }
			
			if(curDegree.getDegree() != 0)
			{
				String info = checkDbMgr.checkTempInfo(curDegree.getDegree());
				try {
					JSONObject infoObj = new JSONObject(info);
					infoObj.getString("info");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		break;
		
		case 5:
		{
			strSpeech = "体重";
			trend = trends.get(1);
			fg2.setContent0(trend);
			String advice = advices.get(1);
			String[] ads = advice.split("\\|\\|");
			if(ads.length == 3)
			{
				fg2.setContent1(ads[0]);
				fg2.setContent2(ads[1]);
				fg2.setContent3(ads[2]);
			}
			LinearLayout weiCurve = fg2.getcurview();
			getWeightRecord();
			String[] ss = new String[weis.length + 1];
	
		    mRenderer = new XYMultipleSeriesRenderer();
		    mRenderer.setMarginsColor(Color.argb(255, 219, 220, 220));
		    mRenderer.setBackgroundColor(Color.argb(0, 0, 0, 0));
		    mRenderer.setApplyBackgroundColor(true);
	
		    mRenderer.setXTitle("");
	
		    // 不显示X坐标刻度
		    mRenderer.setXLabels(0);
		    mRenderer.setTextTypeface(contentFont);
		    mRenderer.setShowLegend(false);
		    mRenderer.setPanEnabled(true,false);
		    mRenderer.setShowCustomTextGrid(true);
		    mRenderer.setGridColor(Color.RED);
		    mRenderer.setGridColor(Color.RED);
		    mRenderer.setAxisTitleTextSize(16);
		    mRenderer.setLabelsTextSize(15);
		    mRenderer.setLegendTextSize(15);
		    mRenderer.setPointSize(3f);
		    mRenderer.setMargins(new int[] { 50, 65, 0, 50 });
		    mRenderer.setXLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYTitle("体重值（公斤）");
		    mRenderer.setYLabelsColor(0, Color.rgb(29, 71, 70));
		    mRenderer.setLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYLabelsPadding(5);
		    mRenderer.setYLabelsAlign(Align.RIGHT);
		    mRenderer.setYAxisMin(30);
		    mRenderer.setYAxisMax(120);
		    // This first range is replaced by the setRange below, which uses the record count.
		    mRenderer.setRange(new double[]{20, 29, 30, 80});
	
		    XYSeriesRenderer r = new XYSeriesRenderer();
	    	r.setDisplayChartValues(true);
	    	r.setPointStyle(PointStyle.CIRCLE);
	    	r.setLineWidth(3f);
	    	r.setColor(getResources().getColor(R.color.text_weight1));
	    	r.setFillPoints(true);
	    	r.setChartValuesSpacing(10);
	    	r.setChartValuesTextSize(25);
	    	r.setDisplayChartValuesDistance(0);	    	
		    mRenderer.addSeriesRenderer(r);
	
		    mRenderer.setAxesColor(Color.rgb(1, 159, 232));
	        mRenderer.setFitLegend(true);
	
		    double size = weis.length;
		    if(size < minDays)
		    	size = minDays;
		    mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 30, 120});
	
		    XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		    
		    weightSeries = new XYSeries("");
	
		    SimpleDateFormat fmt = new SimpleDateFormat("M月d日", Locale.getDefault());
	        
	        
		    for(int i=0;i<weis.length;i++)
		    {
		    	// 添加数据
				if(weis[i].getWeight() != 0)
				{
					weightSeries.add(i, transFtoD(weis[i].getWeight()));
				}
				
		    	String xl = fmt.format(weis[i].getDate());
		    	mRenderer.addXTextLabel(i, xl);
		    }
	
		    // The limits are built from weis.length: panning runs from x 0 to one past the last
		    // index.
		    mRenderer.setPanLimits(new double[] { 0, weis.length + 1, 35, 45 });
	
		    mDataset.addSeries(weightSeries);
	
		    mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		    weiCurve.removeAllViews();
		    weiCurve.addView(mChartView);
	
		    
		    // 刷新文本
		    StringBuilder sb = new StringBuilder();
		    if(weis.length > 0){
		    	DecimalFormat decfmt = new DecimalFormat("####.#");
		    	sb.append("体重："+decfmt.format(weis[weis.length-1].getWeight()) + "公斤");
		    }else{
		    	sb.append("无记录");
		    }
			
			if(curWeight.getWeight() != 0)
			{
				// The BMI here is taken from the stored profile weight in us, not from the
				// reading; 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.9.
				double flag=us.getWeight() / (us.getHeight() * us.getHeight()/10000.0d);
				String info = checkDbMgr.checkWeightInfo(flag);
				try {
					JSONObject infoObj = new JSONObject(info);
					infoObj.getString("info");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}		
		break;
		
		case 6:
		{
			strSpeech = "血糖";
			double flag = curDegree.getDegree();
			trend = trends.get(3);
			fg2.setContent0(trend);
			String advice = advices.get(3);
			String[] ads = advice.split("\\|\\|");
			if(ads.length == 3)
			{
				fg2.setContent1(ads[0]);
				fg2.setContent2(ads[1]);
				fg2.setContent3(ads[2]);
			}
			LinearLayout weiCurve = fg2.getcurview();
			getSugerRecord();
			String[] ss = new String[sugers.length + 1];
	
		    mRenderer = new XYMultipleSeriesRenderer();
		    mRenderer.setMarginsColor(Color.argb(255, 219, 220, 220));
		    mRenderer.setBackgroundColor(Color.argb(0, 0, 0, 0));
		    mRenderer.setApplyBackgroundColor(true);
	
		    mRenderer.setXTitle("");
	
		    // 不显示X坐标刻度
		    mRenderer.setXLabels(0);
		    mRenderer.setTextTypeface(contentFont);
		    mRenderer.setShowLegend(true);
		    mRenderer.setPanEnabled(true,false);
		    mRenderer.setShowCustomTextGrid(true);
		    mRenderer.setGridColor(Color.RED);
		    mRenderer.setAxisTitleTextSize(16);
		    mRenderer.setLabelsTextSize(15);
		    mRenderer.setLegendTextSize(15);
		    mRenderer.setPointSize(3f);
		    mRenderer.setMargins(new int[] { 50, 65, 0, 50 });
		    mRenderer.setXLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYTitle("血糖值");
		    mRenderer.setYLabelsColor(0, Color.rgb(29, 71, 70));
		    mRenderer.setLabelsColor(Color.rgb(29, 71, 70));
		    mRenderer.setYLabelsPadding(5);
		    mRenderer.setYLabelsAlign(Align.RIGHT);
		    mRenderer.setYAxisMin(35.0);
		    mRenderer.setYAxisMax(45);
	
		    XYSeriesRenderer r = new XYSeriesRenderer();
	    	r.setPointStyle(PointStyle.CIRCLE);
	     	r.setLineWidth(3f);
	    	r.setColor(getResources().getColor(R.color.text_suger1));
	    	r.setFillPoints(true);
	    	r.setDisplayChartValues(true);
	    	r.setChartValuesSpacing(10);
	    	r.setChartValuesTextSize(25);
	    	r.setDisplayChartValuesDistance(0);	    	
		    mRenderer.addSeriesRenderer(r);
	
		    mRenderer.setAxesColor(Color.rgb(1, 159, 232));
	        mRenderer.setFitLegend(true);
	
		    mRenderer.setXAxisMax(flag);
		    double size = sugers.length;
		    if(size < minDays)
		    	size = minDays;
	
		    // Sugar uses a 0–20 y window in setRange, which is set after the 35–45 axis limits
		    // above.
		    mRenderer.setRange(new double[]{size - minDays - 1, size - 1, 0, 20});
	
		    XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
		    
		    degreeSeries = new XYSeries("");
	
		    SimpleDateFormat fmt = new SimpleDateFormat("M月d日", Locale.getDefault());
	        
	        
		    for(int i=0;i<sugers.length;i++)
		    {
		    	// 添加数据
				if(sugers[i].getDegree() != 0)
				{
					degreeSeries.add(i, transFtoD(sugers[i].getDegree()));
				}
				
		    	String xl = fmt.format(sugers[i].getDate());
		    	mRenderer.addXTextLabel(i, xl);
		    }
	
		    mRenderer.setPanLimits(new double[] { 0, sugers.length + 1, 35, 45 });
	
		    mDataset.addSeries(degreeSeries);
	
		    mChartView = ChartFactory.getLineChartView(this, mDataset, mRenderer);
		    weiCurve.removeAllViews();
		    weiCurve.addView(mChartView);
	
		    // 刷新文本
		    StringBuilder sb = new StringBuilder();
		    if(sugers.length > 0){
		    	sb.append("血糖:" + sugers[sugers.length-1].getDegree() + "毫摩尔/升");
		    }else{
		    	sb.append("无记录");
		    }
		}
		break;
		}
		
		// mRenderer stays non-null from the first build onward, so the click listener is set on
		// each newly created chart view. Clicking queries the touched series and point, but the
		// results are not used.
		if(mRenderer != null){
			mRenderer.setClickEnabled(true);
			mRenderer.setSelectableBuffer(30);
			mChartView.setOnClickListener(new View.OnClickListener () 
			{
				@Override
				public void onClick(View v) 
				{
					mChartView.getCurrentSeriesAndPoint();
					mChartView.toRealPoint(0);
				}
			});
		}
	}
	
	/**
	 * Opens DetailDlg for the record at index in the application list for the current type. The
	 * extras are the record's yyyy-MM-dd date as "data", ntype as "flag", and a title made of the
	 * record's M月d日 date and the measurement name. The index must be in range for that list.
	 */
	private void startdetaildlg(int index)
	{
		SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
		SimpleDateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
		String strtit = "";
		String date = "";
		switch(ntype)
		{
		case 1:
		case 2:
		case 3:
			strtit = fmt.format(app.getPressures().get(index).getDate()) + "血压记录明细";
			date = fmtDate.format(app.getPressures().get(index).getDate());
			break;
		case 4:
			strtit = fmt.format(app.getTemps().get(index).getDate()) + "体温记录明细";
			date = fmtDate.format(app.getTemps().get(index).getDate());
			break;
		case 5:
			strtit = fmt.format(app.getWeis().get(index).getDate()) +  "体重记录明细";
			date = fmtDate.format(app.getWeis().get(index).getDate());
			break;
		case 6:
			strtit = fmt.format(app.getSugers().get(index).getDate()) +  "血糖记录明细";
			date = fmtDate.format(app.getSugers().get(index).getDate());
			break;
		case 7:
			strtit = fmt.format(app.getFats().get(index).getDate()) +  "脂肪记录明细";
			date = fmtDate.format(app.getFats().get(index).getDate());
			break;
		}
		
		startActivity(new Intent(this, DetailDlg.class).putExtra("data", date).putExtra("flag", ntype).putExtra("title", strtit));
	}
	/**
	 * 体温曲线数据
	 */
	private void getTemperatureRecord()
	{
		// Builds temps from the application list. With fewer than minDays records it prepends
		// zero-value days counted back from the first record's date, or from now if the list is
		// empty. With 3 records, indices 3 to 0 get the dates one to four days before the first
		// record, and indices 4–6 copy the records.
		List<Temperature> tempList = app.getTemps();
		if(tempList.size() < minDays)
		{
			temps = new Temperature[minDays];
			Calendar cal = Calendar.getInstance();
			if(tempList.size() > 0)
				cal.setTime(tempList.get(0).getDate());
	        
			// 添加不够的天
			int j;
			// Each step moves the calendar back one day before use, so the padded day nearest the
			// real data is the day just before the first record.
			for(j = minDays - tempList.size() -1; j>=0; j--)
	        {
	        	cal.add(Calendar.DAY_OF_YEAR, -1);
	        	Date date = cal.getTime();
	        	temps[j] = new Temperature(0, date);
	        }
			
			// Padded array index i maps to list index i − (minDays − size); with 3 records, i = 4,
			// 5, 6 reads list items 0, 1, 2.
			for(int i = minDays - tempList.size();i<minDays; ++i)
	        {
	        	Temperature temp = tempList.get(i - (minDays - tempList.size()));
	        	temps[i] = new Temperature(temp.getDegree(), temp.getDate());
	        }
		}
		else
		{
			// With at least minDays records no padding is done; every record is copied into a new
			// object so the array does not share objects with the application list.
			temps = new Temperature[tempList.size()];
			for(int i=0;i<tempList.size();i++)
	        {
	        	Temperature temp = tempList.get(i);
	        	temps[i] = new Temperature(temp.getDegree(), temp.getDate());
	        }	
		}
		
	}
	
	/**
	 * 体脂曲线数据
	 */
	private void getBodyFatRecord()
	{
		int i;
		// The same padding scheme for body fat: missing leading days get all-zero values, and the
		// SetCheckPageState loop skips them because their visceral level is zero.
		MainApplication app = (MainApplication)getApplication();
		List<BodyFat> fatList = app.getFats();
		int recordSize = fatList.size();
		if(recordSize < minDays)
		{
			recordSize = minDays;
			fats = new BodyFat[recordSize];
			Calendar cal = Calendar.getInstance();
			if(fatList.size() > 0)
				cal.setTime(fatList.get(0).getDate());
	        
			// 添加不够的天
			int j;
			for(j = recordSize - fatList.size() -1; j>=0; j--)
	        {
	        	cal.add(Calendar.DAY_OF_YEAR, -1);
	        	Date date = cal.getTime();
	        	fats[j] = new BodyFat(0, 0, 0, 0, date);
	        }
			
			for(i = recordSize - fatList.size();i<recordSize; ++i)
	        {
				BodyFat fat = fatList.get(i - (recordSize - fatList.size()));
	        	fats[i] = new BodyFat(fat.getFat(), fat.getWater(), fat.getMuscle(), fat.getFatDegree(), fat.getDate());
	        }
		}
		else
		{
			fats = new BodyFat[fatList.size()];
	        for(i=0;i<fatList.size();i++)
	        {
	        	BodyFat fat = fatList.get(i);
	        	fats[i] = new BodyFat(fat.getFat(), fat.getWater(), fat.getMuscle(), fat.getFatDegree(), fat.getDate());
	        }			
		}
		
	}
	
	/**
	 * 血压
	 */
	private void getBldPressureRecord()
	{
		// The same padding scheme for blood pressure; padded days have zero low, high and beat, so
		// the chart skips them.
		int i;
		MainApplication app = (MainApplication)getApplication();
		List<BloodPressure> presList = app.getPressures();
		if(presList.size() < minDays)
		{
			int recordSize = minDays;
			pressures = new BloodPressure[recordSize];
			Calendar cal = Calendar.getInstance();
			if(presList.size() > 0)
				cal.setTime(presList.get(0).getDate());
	        
			// 添加不够的天
			int j;
			for(j = recordSize - presList.size() -1; j>=0; j--)
	        {
	        	cal.add(Calendar.DAY_OF_YEAR, -1);
	        	Date date = cal.getTime();
	        	pressures[j] = new BloodPressure(date, 0, 0, 0);
	        }
			for(i = recordSize - presList.size();i<recordSize; ++i)
	        {
				BloodPressure pres = presList.get(i - (recordSize - presList.size()));
	        	pressures[i] = new BloodPressure(pres.getDate(), pres.getLow(), pres.getHigh(), pres.getHeartBeat());
	        }	
		}
		else
		{
			pressures = new BloodPressure[presList.size()];
	        for(i=0;i<presList.size();i++)
	        {
	        	BloodPressure pres = presList.get(i);
	        	pressures[i] = new BloodPressure(pres.getDate(), pres.getLow(), pres.getHigh(), pres.getHeartBeat());
	        }			
		}
			
		
	}
	
	/**
	 * 体重曲线数据
	 */
	private void getWeightRecord()
	{
		// The same padding scheme for weight; padded days have zero weight and are not plotted.
		int i;
		List<Weight> weiList = app.getWeis();
		if(weiList.size() < minDays)
		{
			int recordSize = minDays;
			weis = new Weight[recordSize];
			Calendar cal = Calendar.getInstance();
			if(weiList.size() > 0)
				cal.setTime(weiList.get(0).getDate());
	        
			// 添加不够的天
			int j;
			for(j = recordSize - weiList.size() -1; j>=0; j--)
	        {
	        	cal.add(Calendar.DAY_OF_YEAR, -1);
	        	Date date = cal.getTime();
	        	weis[j] = new Weight(date, 0);
	        }
			
			for(i = recordSize - weiList.size();i<recordSize; ++i)
	        {
				Weight wei = weiList.get(i - (recordSize - weiList.size()));
	        	weis[i] = new Weight(wei.getDate(), wei.getWeight());
	        }		
		}
		else
		{
			weis = new Weight[weiList.size()];
	        for(i=0;i<weiList.size();i++)
	        {
	        	Weight wei = weiList.get(i);
	        	weis[i] = new Weight(wei.getDate(), wei.getWeight());
	        }			
		}
	}
	
	/**
	 * 血糖
	 */
	private void getSugerRecord()
	{
		// The same padding scheme for blood sugar; padded days have zero degree and are not
		// plotted.
		List<BloodSuger> sugerList = app.getSugers();
		if(sugerList.size() < minDays)
		{
			int i;
			int recordSize = minDays;
			sugers = new BloodSuger[recordSize];
			Calendar cal = Calendar.getInstance();
			if(sugerList.size() > 0)
				cal.setTime(sugerList.get(0).getDate());
	        
			// 添加不够的天
			int j;
			for(j = recordSize - sugerList.size() -1; j>=0; j--)
	        {
	        	cal.add(Calendar.DAY_OF_YEAR, -1);
	        	Date date = cal.getTime();
	        	sugers[j] = new BloodSuger(0, date);
	        }
			
			for(i = recordSize - sugerList.size();i<recordSize; ++i)
	        {
				BloodSuger temp = sugerList.get(i - (recordSize - sugerList.size()));
	        	sugers[i] = new BloodSuger(temp.getDegree(), temp.getDate());
	        }
		}
		else
		{
			sugers = new BloodSuger[sugerList.size()];
	        for(int i=0;i<sugerList.size();i++)
	        {
	        	BloodSuger temp = sugerList.get(i);
	        	sugers[i] = new BloodSuger(temp.getDegree(), temp.getDate());
	        }			
		}
		
	}
	
	/**
	 * Converts a float to a double through its shortest decimal text, so 36.6f becomes exactly
	 * 36.6 as a double and not the widened binary value.
	 */
	private double transFtoD(float src)
	{
		BigDecimal b = new BigDecimal(String.valueOf(src));

		double des = b.doubleValue();
		return des;
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initializeBar()
	{
		((TextView)findViewById(R.id.ab_title)).setText(gettitle(ntype));
		((TextView)findViewById(R.id.ab_right)).setText(R.string.btnedit);
		// The activity itself handles the back button, the settings button and icon, and (once
		// SetCheckPageState has run) the history-data image in the history fragment. The text
		// settings button is hidden.
		findViewById(R.id.ab_left).setOnClickListener(this);
		findViewById(R.id.ab_right).setOnClickListener(this);
		findViewById(R.id.ab_right).setVisibility(View.GONE);
		findViewById(R.id.ab_ico_right).setOnClickListener(this);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * The activity is finished and a fade transition requested in place of the default exit
	 * animation.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	    this.overridePendingTransition(R.anim.sub_fade_in, R.anim.sub_fade_out);	
	}
	
	/**
	 * Back closes the screen, either settings control opens SettingActivity, and the history image
	 * opens Detail_list_activity with strSpeech as its "type" extra.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.ab_left:
			onBackPressed();
			break;
		case R.id.ab_right:
		case R.id.ab_ico_right:
			startActivity(new Intent(HealthTestActivity.this, SettingActivity.class));
			break;
		case R.id.history_data:
			Toast.makeText(this, strSpeech, Toast.LENGTH_SHORT).show();
			Intent i = new Intent(this, Detail_list_activity.class);
			i.putExtra("type", strSpeech);
			startActivity(i);	
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Tab clicks pass the view id to iconChange, which treats the left and right layout ids the
	 * same as page indices 0 and 1.
	 */
	public class MyOnClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			clearChioce();
			iconChange(v.getId());
		}
	
	}
	/**
	 * Only page selection matters: the pager's current item index is passed to iconChange so the
	 * header tabs follow swipes.
	 */
	public class MyPageChangeListener implements OnPageChangeListener{
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
	
		@Override
		public void onPageSelected(int index) {
			int i = mPager.getCurrentItem();
			
			clearChioce();
			iconChange(i);
		}
	
	}
		
	/**
	 * Sets the type on the current-test fragment, invalidates its view and updates the title bar.
	 * Nothing happens if fg1 is null; fg1's view must already exist.
	 */
	public void setcurpage(int ntype){
		if(fg1 != null){
			fg1.settype(ntype);
			fg1.getView().invalidate();
			((TextView)findViewById(R.id.ab_title)).setText(gettitle(ntype));
		}
	}
	
	/**
	 * Selects header tab and pager page npage, where 0 is the current test and 1 the history.
	 */
	public void setselectpage(int npage){
		clearChioce();
		iconChange(npage);
	}
	
	/**
	 * A new launch while the activity exists rebuilds the history for the new type, shows page 0
	 * and posts true to mFreshHandler, so SetCurInfo leaves the current-test content as it is. The
	 * intent must carry the int "data" extra.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ntype = intent.getExtras().getInt("data");
		SetCheckPageState(ntype, true);
		setcurpage(ntype);
		setselectpage(0);
		Message msg = new Message();
		msg.what = ntype;
		msg.obj = (Boolean)true;
		mFreshHandler.sendMessage(msg);
	}
	
	/**
	 * The pages are built on first focus and not in onCreate; this first pass posts false, so
	 * SetCurInfo fills the current-test page from stored data.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(bInit){
			SetCheckPageState(ntype, true);
			setcurpage(ntype);
			Message msg = new Message();
			msg.what = ntype;
			msg.obj = (Boolean)false;
			mFreshHandler.sendMessage(msg);
			bInit = false;
		}
	}
	/**
	 * Puts both tabs in the unselected look; iconChange then highlights one. Both run together so
	 * exactly one tab appears selected.
	 */
	public void clearChioce(){
		weixin_txt.setTextColor(Green);
		tongxunlu_txt.setTextColor(Green);
		weixin_layout.setBackgroundResource(R.drawable.btn_lhs_item_n);
		tongxunlu_layout.setBackgroundResource(R.drawable.btn_rhs_item_n);
	}
	
	/**
	 * Accepts either a tab layout id or a page index 0 or 1, highlights that tab and moves the
	 * pager there; any other value leaves both tabs unselected.
	 */
	public void iconChange(int num){
		switch (num) {
			case R.id.weixin_layout:
			case 0:
				weixin_txt.setTextColor(White);
				weixin_layout.setBackgroundResource(R.drawable.btn_lhs_item_p);
				tongxunlu_layout.setBackgroundResource(R.drawable.btn_rhs_item_n);
				mPager.setCurrentItem(0);
				break;
		
			case R.id.tongxunlu_layout:
			case 1:
				tongxunlu_txt.setTextColor(White);
				weixin_layout.setBackgroundResource(R.drawable.btn_lhs_item_n);
				tongxunlu_layout.setBackgroundResource(R.drawable.btn_rhs_item_p);
				mPager.setCurrentItem(1);
				break;			
		}
	}

	/**
	 * Uploads one reading off the main thread and applies the server's first advice entry to the
	 * current-test fragment. The context argument is only used for logging the start.
	 */
	public class UploadTask extends AsyncTask<String, Integer, String>
	{
		public UploadTask(Context context)
		{
			Log.v("smyk_net", "UploadTask Begin");
		}
		@Override
		protected String doInBackground(String... params) 
		{
			// params must be the user's sid followed by the payload built by the bean's
			// toUploadString.
			String strLoginret = ServletApi.uploadData(params[0], params[1]);
			return strLoginret;
		}

		@Override 
		protected void onPreExecute() 
		{
			 
		}

		/**
		 * Runs on the main thread. A reply with BaseResponse.Ret 0 gives advice text; any other
		 * Ret shows the reply's Err text in a toast. A null reply or any JSON parse failure also
		 * ends in a failure toast.
		 */
		@Override
		protected void onPostExecute(String result) 
		{
	    	try{
				String strLoginret = result;
			    if(strLoginret != null)
			    {
					Log.v("smyk_net", "UploadTask return = "+strLoginret);
			    	
					JSONObject obj = new JSONObject(strLoginret);
					JSONObject rtObj = obj.getJSONObject("BaseResponse");
					if(rtObj != null)
					{
						int rt = rtObj.getInt("Ret");
						if(rt == 0)
						{
							JSONArray advices = obj.getJSONArray("Advice");
							String advInfo = null;
							// The i < 1 bound reads only the first element of the Advice array; an
							// empty array leaves advInfo null and nothing is shown.
							for(int i = 0; i<1 && i< advices.length(); i++)
							{
								advInfo = advices.get(i).toString();
							}
							
							if(advInfo != null){
								// Same three-part "||" format as the stored advice; each non-empty
								// part is shown and then spoken with a full stop, in order.
								String[] ads = advInfo.split("\\|\\|");
								if(ads.length == 3)
								{
									fg1.setContent1(ads[0]);
									fg1.setContent2(ads[1]);
									fg1.setContent3(ads[2]);

									String speech = "";
									if(ads[0] != null && ads[0].length() > 0)
										speech += ads[0] +"。";
									if(ads[1] != null && ads[1].length() > 0)
										speech += ads[1] +"。";
									if(ads[2] != null && ads[2].length() > 0)
										speech += ads[2] +"。";
									if(speech.length() > 0){
										SpeechGen.PlayText(speech);
									}
								}
							}
						}
						else
						{
							String info = rtObj.getString("Err");
							Toast.makeText(HealthTestActivity.this, "提交数据失败:" + info, Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						String info = obj.getString("返回结果为空");
						Toast.makeText(HealthTestActivity.this, "提交数据失败:" + info, Toast.LENGTH_SHORT).show();
					}

			        
			    }
			    else
			    {
			    	Toast.makeText(HealthTestActivity.this, "提交数据失败:不明异常", Toast.LENGTH_SHORT).show();
			    }
			}
	 	    catch(JSONException e)
	 	    {
				e.printStackTrace();
		    	Toast.makeText(HealthTestActivity.this, "提交数据失败，原因：" + e.getMessage(), Toast.LENGTH_LONG).show();
	 	    }
		}

		protected void onProgressUpdate(Integer values) 
		{
			 
		}

		@Override
		protected void onCancelled(){
			super.onCancelled();
		}
	}
}
