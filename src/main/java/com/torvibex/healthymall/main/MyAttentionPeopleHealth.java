/*
 * Shows the latest health readings of another member, identified by the "sid" extra, as seven
 * FgProgressbar gauges stacked in one container. Each time the activity starts, it requests 90
 * days of physical-sign history with a GET through IndependentTask. The callback parses each
 * measurement type and stores trend and advice text in MainApplication. It then thins each list to
 * one reading per day, merges heart rate into the blood-pressure list and water, muscle and fat
 * level into the body-fat list, and stores the lists on MainApplication. setRecordInfo then reads
 * those stored lists back and feeds the last entry of each to a gauge, so the gauges depend on the
 * shared application state rather than on local fields.
 */
package com.torvibex.healthymall.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.Base_Activity;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.main.MainService;
import com.rallalor.ui.NotificationPlus;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.SystemUtil;
import com.selvavia.fragment.FgProgressbar;
import com.selvavia.healthcaremo.HealthTestActivity;
import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BloodSuger;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.Temperature;
import com.fendarex.healthcare.bean.Weight;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的人会员信息
 */
public class MyAttentionPeopleHealth extends Base_Activity implements MainService.EventMainService,
		View.OnClickListener, FgProgressbar.EventFrag {
	/**
	 * Gauges filled by setRecordInfo: fp1 heart beat, fp2 high pressure, fp3 low pressure, fp4
	 * temperature, fp5 weight, fp6 blood sugar, fp7 body fat.
	 */
	private FgProgressbar fp1 = null;
	private FgProgressbar fp2 = null;
	private FgProgressbar fp3 = null;
	private FgProgressbar fp4 = null;
	private FgProgressbar fp5 = null;
	private FgProgressbar fp6 = null;
	private FgProgressbar fp7 = null;
	/**
	 * Member id read from the intent extras in onCreate and placed in the history query; it must
	 * be set before onStart runs initrecorddata.
	 */
	private String sid;
	private Bundle bundle;

	/**
	 * On connection the binder is cast to MainService.SMsgBinder and this activity is registered
	 * as its listener, so evServiceMassage and evServiceNotification receive the service's events;
	 * a binder of any other class would fail the cast.
	 */
	public ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			((MainService.SMsgBinder) service).setServiceListener(MyAttentionPeopleHealth.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws when
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		// Runs after setContentView because it looks up the title bar views with findViewById.
		initializeBar();
		bundle = getIntent().getExtras();
		// The activity must be started with extras; without them getExtras returns null and this
		// line throws.
		sid = bundle.getString("sid");

		fp1 = new FgProgressbar(1, this);
		fp2 = new FgProgressbar(2, this);
		fp3 = new FgProgressbar(3, this);
		fp4 = new FgProgressbar(4, this);
		fp5 = new FgProgressbar(5, this);
		fp6 = new FgProgressbar(6, this);
		fp7 = new FgProgressbar(7, this);

		FragmentManager		fm = getFragmentManager();
		FragmentTransaction	tx = fm.beginTransaction();
		// After the activity is recreated, the FragmentManager restores the gauges tagged ONE1 to
		// ONE7, so they are removed in the same transaction that adds new ones; without this the
		// container would hold duplicate gauges.
		for (int i = 1; i <= 7; i++) {
			Fragment old = fm.findFragmentByTag("ONE" + i);
			if (old != null) {
				tx.remove(old);
			}
		}

		tx.add(R.id.fragment_container, fp1, "ONE1");
		tx.add(R.id.fragment_container, fp2, "ONE2");
		tx.add(R.id.fragment_container, fp3, "ONE3");
		tx.add(R.id.fragment_container, fp4, "ONE4");
		tx.add(R.id.fragment_container, fp5, "ONE5");
		tx.add(R.id.fragment_container, fp6, "ONE6");
		tx.add(R.id.fragment_container, fp7, "ONE7");
		// The commit is applied asynchronously, so the gauges may not be attached yet when onStart
		// starts the download.
		tx.commit();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refetches on every start, so the gauges are refreshed each time the screen becomes
		// visible again.
		initrecorddata();
	}

	/**
	 * 同步历史记录
	 */
	private void initrecorddata() {
		// Builds the query window: the end is the current moment and the start is 90 days earlier.
		// Both are URL-encoded because the formatted text contains a space and colons.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate = new Date();
        Calendar cal = Calendar.getInstance();
		String end = null;
        String start = null;
        try {
			end = URLEncoder.encode(fmt.format(startDate), "utf-8");
            cal.setTime(startDate);
            // Calendar.add carries into month and year, so the 90-day step back works across a
            // year boundary.
            cal.add(Calendar.DAY_OF_YEAR, -90);
            startDate = cal.getTime();
            start = URLEncoder.encode(fmt.format(startDate), "utf-8");
        }catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// UTF-8 is a charset every Java platform must support, so in practice this early
			// return is not reached.
			return;
		}

		String url = String.format(
				"http://api.example:8080/v1/physicalsign/query2?sid=%s&type=all&startdate=%s&enddate=%s&offset=0",
				sid, start, end);
		// Plain GET with no body, headers or session arguments; everything the server needs is in
		// the query string.
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(url,
				null, null, null, IndependentTaskBuilder.emMethod.GET);

        // MessageTaskChange rejects bad responses by returning null. MessageTaskPostExecute treats
        // a null result as failure and returns false before touching the JSON.
        new IndependentTask(new IndependentTask.EventMessageTask() {

			@Override
			public boolean MessageTaskPostExecute(Object result) {
				if (result == null) {
					return false;
				}
				MainApplication app = (MainApplication) getApplication();
				String strret = (String) result;
				try {
					JSONObject obj = new JSONObject(strret);
					JSONObject baseObject = null;
					baseObject = obj.getJSONObject("BaseResponse");
					if (baseObject != null) {
						int retcode = baseObject.getInt("Ret");
						// Ret 0 means success; any other code shows the server's Err text in a
						// toast and leaves the stored lists as they were.
						if (retcode == 0) {
							List<Weight> weis = new ArrayList<Weight>();// 体重
							List<BodyFat> weiFats = new ArrayList<BodyFat>();
							List<Temperature> temps = new ArrayList<Temperature>();// 体温
							List<BloodPressure> pressures = new ArrayList<BloodPressure>();// 血压
							List<BloodPressure> heartBeats = new ArrayList<BloodPressure>();// 心率
							List<BloodSuger> sugers = new ArrayList<BloodSuger>();// 血糖
							List<BodyFat> fats = new ArrayList<BodyFat>();// 脂肪
							List<BodyFat> waters = new ArrayList<BodyFat>();// 水分
							List<BodyFat> muscles = new ArrayList<BodyFat>();// 肌肉
							List<BodyFat> levels = new ArrayList<BodyFat>();// 内脏
							// Each Result element is one measurement type with its Type name,
							// Tendency, Advice and a PhysicalSigns array of readings.
							JSONArray results = obj.getJSONArray("Result");
							for (int j = 0; j < results.length(); j++) {
								JSONObject checkData = results.getJSONObject(j);
								String typeName = checkData.getString("Type");
								// getTypeIndex turns the type name into the numeric case used
								// below; names it maps to -1 are skipped entirely.
								int type = app.getTypeIndex(typeName);
								if (type == -1) {
									continue;
								}
								String trend = checkData.getString("Tendency");
								String advice = checkData.getString("Advice");
								// Trend and advice are stored per slot on MainApplication; type 6
								// is stored in slot 1, and types 1 and 7 to 10 store none.
								switch (type) {
								case 2: // 血压值
									app.setTrend(2, trend);
									app.setAdvice(2, advice);
									break;
								case 3: // 血糖
									app.setTrend(3, trend);
									app.setAdvice(3, advice);
									break;
								case 4: // 体温
									app.setTrend(4, trend);
									app.setAdvice(4, advice);
									break;
								case 5: // 脂肪
									app.setTrend(5, trend);
									app.setAdvice(5, advice);
									break;
								case 6: // 脉搏数据
									app.setTrend(1, trend);
									app.setAdvice(1, advice);
									break;
								default:
									break;
								}
								JSONArray datas = checkData
										.getJSONArray("PhysicalSigns");
								for (int i = 0; i < datas.length(); i++) {
									JSONObject dataObj = datas.getJSONObject(i);

									Date time = null;
									// Only the day part is parsed; parse reads from the start of
									// the string and ignores trailing text, so a value with a time
									// of day still yields midnight of that day. If parsing fails,
									// time stays null.
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyy-MM-dd");
									String t = dataObj.getString("Time");
									try {
										time = sdf.parse(t);
									} catch (ParseException e) {
										e.printStackTrace();
									}
									// Each reading's Data field is itself a JSON string that is
									// parsed again. A JSONException there silently drops only that
									// one reading, for example when a required field such as
									// Degree or FatLevel is missing.
									switch (type) {
									case 1: // 体重
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											float weight = valObj.isNull("Weight") ? 0
													: (float) valObj.getDouble("Weight");
											Weight wei = new Weight(time, weight);
											weis.add(wei);
										} catch (JSONException e) {
										}
										break;
									case 2: // 血压值
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											int low = valObj.isNull("Low") ? 0
													: valObj.getInt("Low");
											int high = valObj.isNull("High") ? 0
													: valObj.getInt("High");
											// Pressure readings carry a heart beat of 0;
											// heart-rate readings (case 7) carry low and high of
											// 0, so the two kinds can later be merged by day.
											BloodPressure pres = new BloodPressure(
													time, low, high, 0);
											pressures.add(pres);
										} catch (JSONException e) {
										}
										break;
									case 3: // 血糖
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											float deg = (float) valObj
													.getDouble("Degree");
											BloodSuger suger = new BloodSuger(
													deg, time);
											sugers.add(suger);
										} catch (JSONException e) {
										}
										break;
									case 4: // 体温
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											float deg = (float) valObj
													.getDouble("Degree");
											Temperature temp = new Temperature(
													deg, time);
											temps.add(temp);
										} catch (JSONException e) {
										}
										break;
									case 5: // 脂肪
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											float fat = (float) (valObj
													.isNull("Rate") ? 0 : valObj
													.getDouble("Rate"));
											// Each body-composition type fills one slot of BodyFat
											// and leaves the others 0: fat rate in the first,
											// water (case 8) in the second, muscle weight (case 9)
											// in the third, fat level (case 10) in the fourth.
											BodyFat bdFat = new BodyFat(fat,
													0, 0, 0, time);
											fats.add(bdFat);
										} catch (JSONException e) {
										}
										break;
									case 7: // 心率
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											int beat = valObj.isNull("Rate") ? 0
													: valObj.getInt("Rate");
											BloodPressure pres = new BloodPressure(
													time, 0, 0, beat);
											heartBeats.add(pres);
										} catch (JSONException e) {
										}
										break;
									case 8: // 体液
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											float fat = (float) (valObj
													.isNull("Rate") ? 0 : valObj
													.getDouble("Rate"));
											BodyFat bdFat = new BodyFat(0, fat,
													0, 0, time);
											waters.add(bdFat);
										} catch (JSONException e) {
										}
										break;
									case 9: // 肌肉
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											float fat = (float) (valObj
													.isNull("Weight") ? 0
													: valObj.getDouble("Weight"));
											BodyFat bdFat = new BodyFat(0, 0,
													fat, 0, time);
											muscles.add(bdFat);
										} catch (JSONException e) {
										}
										break;
									case 10: // 内脏
										try {
											String valInfo = dataObj
													.getString("Data");
											JSONObject valObj = new JSONObject(
													valInfo);
											int fat = valObj.getInt("FatLevel");
											BodyFat bdFat = new BodyFat(0, 0, 0,
													fat, time);
											levels.add(bdFat);
										} catch (JSONException e) {
										}
										break;
									default:
										break;
									}
								}
							}
                            // Keeps one weight per calendar day by walking from the end and
                            // keeping a reading only when its day differs from the last kept one;
                            // inserting at index 0 keeps the original order. For days A, A, B it
                            // keeps B, then the second A, and skips the first A, giving [A, B].
                            // Equal days are only recognised when they are adjacent.
                            List<Weight>	weisNest = new ArrayList<Weight>();
                            Calendar	cdr = Calendar.getInstance();
                            // The comparison key starts at tomorrow, so the last reading never
                            // matches it and is kept unless it is dated tomorrow.
                            cdr.add(Calendar.DAY_OF_YEAR, 1);
							// Day-only key, so readings are compared by calendar day and not by
							// time.
							SimpleDateFormat	fmt = new SimpleDateFormat("yyyyMMdd");
                            String	time = fmt.format(cdr.getTime());
                            String	baseTime = time;
							String	cur;
                            for (int i = weis.size()-1; i >= 0; i--) {
                                Weight      wei = weis.get(i);
								cur = fmt.format(wei.getDate());
								if (!cur.equals(time)) {
                                    weisNest.add(0, wei);
									time = cur;
                                }
                            }
                            app.setWeis(weisNest);
							List<Temperature>	tempNest = new ArrayList<Temperature>();
							time = baseTime;
							for (int i = temps.size()-1; i >= 0; i--) {
								Temperature temp = temps.get(i);
								cur = fmt.format(temp.getDate());
								if (!cur.equals(time)) {
									tempNest.add(0, temp);
									time = cur;
								}
							}
							app.setTemps(tempNest);
							List<BloodSuger>	sugerNest = new ArrayList<BloodSuger>();
							time = baseTime;
							for (int i = sugers.size()-1; i >= 0; i--) {
								BloodSuger suger = sugers.get(i);
								cur = fmt.format(suger.getDate());
								if (!cur.equals(time)) {
									sugerNest.add(0, suger);
									time = cur;
								}
							}
							app.setSugers(sugerNest);
							List<BloodPressure>	presNest = new ArrayList<BloodPressure>();
							time = baseTime;
							for (int i = pressures.size()-1; i >= 0; i--) {
								BloodPressure pres = pressures.get(i);
								cur = fmt.format(pres.getDate());
								if (!cur.equals(time)) {
									presNest.add(0, pres);
									time = cur;
								}
							}
							// Merges per-day heart rates into the pressure list, which is in
							// ascending day order. A heart reading is inserted before the first
							// later day, copies its beat into an entry for the same day, or is
							// appended past the end. For pressure days [D1, D3], a heart reading
							// on D2 is inserted at index 1, one on D3 sets that entry's beat, and
							// one on D4 is appended.
							time = baseTime;
							for (int i = heartBeats.size()-1; i >= 0; i--) {
								BloodPressure pres = heartBeats.get(i);
								cur = fmt.format(pres.getDate());
								if (!cur.equals(time)) {
									Calendar cal = Calendar.getInstance();

									cal.setTime(pres.getDate());
									// Both dates are set to midnight; setTime has already set the
									// milliseconds from the date, so equals compares only the day.
									cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
											cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
									int j = 0;
									for (; j < presNest.size(); j++) {
										Calendar	ca2 = Calendar.getInstance();

										ca2.setTime(presNest.get(j).getDate());
										ca2.set(ca2.get(Calendar.YEAR), ca2.get(Calendar.MONTH),
												ca2.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
										if (cal.before(ca2)) {
											presNest.add(j, pres);
											break;
										} else if (cal.equals(ca2)) {
											presNest.get(j).setHeartBeat(pres.getHeartBeat());
											break;
										}
									}
									// No existing day was on or after this reading's day, so it
									// goes at the end, which keeps the ascending order.
									if (j == presNest.size()) {
										presNest.add(pres);
									}
									time = cur;
								}
							}
							app.setPressures(presNest);
							// The body-fat list is built from fat rates first; water, muscle and
							// fat level are then merged by day, each copying only its own field
							// into an entry for the same day.
							List<BodyFat>	fatNest = new ArrayList<BodyFat>();
							time = baseTime;
							for (int i = fats.size()-1; i >= 0; i--) {
								BodyFat fat = fats.get(i);
								cur = fmt.format(fat.getDate());
								if (!cur.equals(time)) {
									fatNest.add(0, fat);
									time = cur;
								}
							}
							time = baseTime;
							for (int i = waters.size()-1; i >= 0; i--) {
								BodyFat fat = waters.get(i);
								cur = fmt.format(fat.getDate());
								if (!cur.equals(time)) {
									Calendar cal = Calendar.getInstance();

									cal.setTime(fat.getDate());
									cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
											cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
									int j = 0;
									for (; j < fatNest.size(); j++) {
										Calendar	ca2 = Calendar.getInstance();

										ca2.setTime(fatNest.get(j).getDate());
										ca2.set(ca2.get(Calendar.YEAR), ca2.get(Calendar.MONTH),
												ca2.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
										if (cal.before(ca2)) {
											fatNest.add(j, fat);
											break;
										} else if (cal.equals(ca2)) {
											fatNest.get(j).setWater(fat.getWater());
											break;
										}
									}
									if (j == fatNest.size()) {
										fatNest.add(fat);
									}
									time = cur;
								}
							}
							time = baseTime;
							for (int i = muscles.size()-1; i >= 0; i--) {
								BodyFat fat = muscles.get(i);
								cur = fmt.format(fat.getDate());
								if (!cur.equals(time)) {
									Calendar cal = Calendar.getInstance();

									cal.setTime(fat.getDate());
									cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
											cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
									int j = 0;
									for (; j < fatNest.size(); j++) {
										Calendar	ca2 = Calendar.getInstance();

										ca2.setTime(fatNest.get(j).getDate());
										ca2.set(ca2.get(Calendar.YEAR), ca2.get(Calendar.MONTH),
												ca2.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
										if (cal.before(ca2)) {
											fatNest.add(j, fat);
											break;
										} else if (cal.equals(ca2)) {
											fatNest.get(j).setMuscle(fat.getMuscle());
											break;
										}
									}
									if (j == fatNest.size()) {
										fatNest.add(fat);
									}
									time = cur;
								}
							}
							time = baseTime;
							for (int i = levels.size()-1; i >= 0; i--) {
								BodyFat fat = levels.get(i);
								cur = fmt.format(fat.getDate());
								if (!cur.equals(time)) {
									Calendar cal = Calendar.getInstance();

									cal.setTime(fat.getDate());
									cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
											cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
									int j = 0;
									for (; j < fatNest.size(); j++) {
										Calendar	ca2 = Calendar.getInstance();

										ca2.setTime(fatNest.get(j).getDate());
										ca2.set(ca2.get(Calendar.YEAR), ca2.get(Calendar.MONTH),
												ca2.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
										if (cal.before(ca2)) {
											fatNest.add(j, fat);
											break;
										} else if (cal.equals(ca2)) {
											fatNest.get(j).setFatDegree(fat.getFatDegree());
											break;
										}
									}
									if (j == fatNest.size()) {
										fatNest.add(fat);
									}
									time = cur;
								}
							}
							// The merged lists are stored only after all merges, then
							// setRecordInfo reads them back from MainApplication.
							app.setFats(fatNest);

							MyAttentionPeopleHealth.this.setRecordInfo();
						} else {
							// 服务器响应错误
							String info = baseObject.getString("Err");
							// Server errors are shown with the application context, so the toast
							// does not depend on this activity.
							Toast.makeText(app.getApplicationContext(), info,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// 服务器返回内容为空
						String info = obj.getString("返回结果为空");
						Toast.makeText(app.getApplicationContext(), info,
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed response shows the parser's message and leaves earlier stored
					// lists in place.
					Toast.makeText(app.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}

				// Returns true whenever a non-null result arrived, including the server-error and
				// parse-error branches.
				return true;
			}

			@Override
			public Object MessageTaskChange(long code, String result,
					String session, String error) {

				// resultbaserespose reports whether the response is usable; when it is not, null
				// is returned so the post-execute step stops at its null check.
				boolean rc = !JSONAnalyser.resultbaserespose(result, error);
				if (rc)
					return null;

				return result;
			}
		}, data);
	}

	/**
	 * 初始化标题栏
	 */
	private void initializeBar() {
		((TextView) findViewById(R.id.ab_title)).setText(getString(R.string.record));
		// The left button closes the screen through onClick; the right one is hidden.
		findViewById(R.id.ab_left).setOnClickListener(this);
		findViewById(R.id.ab_right).setVisibility(View.GONE);
	}

	/**
	 * Each gauge shows the last entry of its list, which is the latest day because the lists are
	 * kept in ascending order. A null or empty list shows 0.0 with no unit. An entry created only
	 * from heart rate has high and low 0, and one created only from water, muscle or fat level has
	 * a fat rate of 0, so the gauges can show 0 for that day.
	 */
	public void setRecordInfo() {
		MainApplication app = (MainApplication) getApplication();
		List<Weight> weis = app.getWeis(); // 体重
		List<BloodPressure> pressures = app.getPressures();// 血压，心跳
		if (pressures != null && pressures.size() > 0) {
			fp1.setCurprogress(pressures.get(pressures.size() - 1)
					.getHeartBeat(),"BPM");
			fp2.setCurprogress(pressures.get(pressures.size() - 1).getHigh(),"mmHg");//高压
			fp3.setCurprogress(pressures.get(pressures.size() - 1).getLow(),"mmHg");//低压
		} else {
			fp1.setCurprogress(0.0, "");
			fp2.setCurprogress(0.0, "");
			fp3.setCurprogress(0.0, "");
		}
		List<Temperature> temps = app.getTemps();// 温度
		if (temps != null && temps.size() > 0) {
			fp4.setCurprogress(temps.get(temps.size() - 1).getDegree(),"℃");
		} else {
			fp4.setCurprogress(0.0, "");
		}
		if (weis != null && weis.size() > 0) {
			fp5.setCurprogress(weis.get(weis.size() - 1).getWeight(),"kg");
		} else {
			fp5.setCurprogress(0.0, "");
		}
		List<BloodSuger> sugerList = app.getSugers();// 血糖
		if (sugerList != null && sugerList.size() > 0) {
			fp6.setCurprogress(sugerList.get(sugerList.size() - 1).getDegree(),"mmol/L");
		} else {
			fp6.setCurprogress(0.0, "");
		}

		List<BodyFat> fats = app.getFats(); // 脂肪
		if (fats != null && fats.size() > 0) {
			fp7.setCurprogress(fats.get(fats.size() - 1).getFat(),"%");
		} else {
			fp7.setCurprogress(0.0, "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no options menu for this activity.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case R.id.action_settings:
			// Closes this screen and then calls shutdown on MainApplication.
			finish();
			((MainApplication) getApplication()).shutdown();
			break;

		}

		return false;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initEvents() {
	}

	/**
	 * Only message 0 with state -1 is handled and shown as a network error toast; all other values
	 * are ignored.
	 */
	@Override
	public void evServiceMassage(int msg, int state) {
		switch (msg) {
		case 0:
			if (state == -1)
				Toast.makeText(this, getString(R.string.pub_e_network),
						Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public void evServiceNotification(NotificationPlus messageManager,
			Map<String, Object> data) {
	}

	@Override
	public void onClick(View v) {
		// Ignores a second tap that SystemUtil reports as too quick after the previous one.
		if (SystemUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ab_left:
			finish();
			break;
		}
	}

	@Override
	public void evFragResult(int type) {
		// A gauge reports its type through evFragResult, and the same number is passed to
		// HealthTestActivity as the "data" extra.
		startActivity(new Intent(this, HealthTestActivity.class).putExtra("data", type));
	}
}
