/*
 * Shows one day's measurement records of a single kind in a list on a dialog-style screen.
 * onCreate reads the day, a kind flag and a title from the intent extras, then initdata queries
 * the whole day and hands the response to an IndependentTask callback. The callback checks
 * BaseResponse.Ret and passes the raw JSON to show, which uses the type field set in onCreate to
 * pick a JsonTool parser and a matching adapter. Clicking the close button finishes the screen,
 * while stray touches are swallowed.
 */
package com.rallalor.ext.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvibex.healthymall.R;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.util.JsonTool;
import com.rallalor.main.BaseActivity;
import com.rallalor.util.IndependentTask;
import com.rallalor.util.IndependentTaskBuilder;
import com.rallalor.util.IndependentTaskMethodJson;
import com.rallalor.util.JSONAnalyser;
import com.fendarex.healthcare.adapter.BloodPressureAdapter;
import com.fendarex.healthcare.adapter.BloodSugerAdapter;
import com.fendarex.healthcare.adapter.BodyFatAdapter;
import com.fendarex.healthcare.adapter.TemperatureAdapter;
import com.fendarex.healthcare.adapter.WeightAdapter;
import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BloodSuger;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.Temperature;
import com.fendarex.healthcare.bean.Weight;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDlg extends BaseActivity implements View.OnClickListener {

	/**
	 * Defaults to 5, the weight branch in show, but onCreate overwrites it with the "flag" extra;
	 * if that key is absent Bundle.getInt gives 0, which matches no case, so nothing is listed.
	 */
	private int type = 5;

	/**
	 * Day string from the "data" extra; initdata appends fixed start and end times to it.
	 */
	private String date = "";

	private String tit = "";
	
	private ListView dla_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_detail);
		
		findViewById(R.id.dlg_detail_close).setOnClickListener(this);

		TextView tv = (TextView) findViewById(R.id.dlg_detail_tit);

		// The launching intent must carry extras, since getExtras is dereferenced directly.
		Bundle bundle = getIntent().getExtras();
		date = bundle.getString("data");
		type = bundle.getInt("flag");
		tit = bundle.getString("title");
		
		tv.setText(tit);
		
		dla_list = (ListView)findViewById(R.id.lvContact);
		
		// The request is asynchronous, so the list stays empty until the callback reaches show.
		initdata(date);
	}

	/**
	 * Builds date + "%s记录明细" and fills the placeholder by type, with types 1 to 3 sharing the
	 * blood pressure label; a type outside 1 to 7 leaves the placeholder unformatted.
	 */
	private String gettit() {
		String strtit = "%s记录明细";
		strtit = date + strtit;
		switch (type) {
		case 1:
		case 2:
		case 3:
			strtit = String.format(strtit, "血压");
			break;
		case 4:
			strtit = String.format(strtit, "体温");
			break;
		case 5:
			strtit = String.format(strtit, "体重");
			break;
		case 6:			
			strtit = String.format(strtit, "血糖");
			break;
		case 7:
			strtit = String.format(strtit, "脂肪");
			break;

		default:
			break;
		}
		return strtit;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void initdata(String date) {
		// The window covers the whole day: the day followed by 00:00:00 up to the day followed by
		// 23:59:59, joined by '+', which stands for a space in a URL query.
		String  start= date + "+00:00:00";
		String  end= date +"+23:59:59";
		
		// The Sid value of the current user goes into the query; type=all asks for every kind, and
		// show picks the parser for this screen's kind from the same response.
		Map<String, Object> user = getUser_2();
		String url = String.format("http://api.healthcheck.example:8080/v1/physicalsign/query2?sid=%s&type=all&startdate=%s&enddate=%s&offset=0", user
				.get("Sid"),start,end);
		IndependentTaskMethodJson data = new IndependentTaskMethodJson(url,
				null, getHTTPHeader(), null,
				IndependentTaskBuilder.emMethod.GET);
		new IndependentTask(new IndependentTask.EventMessageTask() {

			@Override
			public Object MessageTaskChange(long code, String result,
					String session, String error) {
				// Turning a rejected result into null makes the post-execute step skip all
				// parsing.
				if (!JSONAnalyser.resultbaserespose(result, error)) {
					return result=null;
				}
				return result;
			}

			@Override
			public boolean MessageTaskPostExecute(Object result) {
				boolean bret = false;
				// A null result returns false and shows nothing.
				if (result != null) {
					MainApplication app = (MainApplication) getApplication();
					String strret=(String) result;
					try {
						JSONObject obj=new JSONObject(strret);
						JSONObject rtObj=
						 obj.getJSONObject("BaseResponse");
						if(rtObj!=null){
							int rt=rtObj.getInt("Ret");
							// Ret 0 means success and the JSON goes to show; any other value shows
							// the Err text as a toast.
							if(rt==0){
								show(strret);
							}else{
								String info=rtObj.getString("Err");
								Toast.makeText(app.getApplicationContext(), info, Toast.LENGTH_SHORT).show();
							}
						}else{
							String info=obj.getString("返回结果为空");
							Toast.makeText(app.getApplicationContext(), info, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(app.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					bret = true;
				}
				return bret;
			}
		}, data);

	}

	/**
	 * Consumes every touch not handled by a child view, so tapping outside the list does not close
	 * this screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Only the close button is registered, and every path falls through to finish.
		int id = v.getId();
		switch (id) {
		case R.id.dlg_detail_close:
			break;

		default:
			break;
		}

		finish();
	}

	
	/**
	 * Attaches the adapter and removes the dividers; the item click listener does nothing.
	 */
	private void innilistview(BaseAdapter listAdapter) {

		dla_list.setAdapter(listAdapter);
		dla_list.setDividerHeight(0);

		dla_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	/**
	 * Dispatches on type: 1 to 3 blood pressure, 4 temperature, 5 weight, 6 blood sugar, 7 body
	 * fat. Each branch parses the same JSON, builds that kind's adapter with the user's Sid when
	 * the list is non-empty, and otherwise toasts that the chosen date has no records; other types
	 * do nothing.
	 */
	public void show(String json) {
		Map<String, Object> user = getUser_2();
		switch (type) {
		case 1:
		case 2:
		case 3:
			List<BloodPressure> bp = JsonTool.getBloodPressure(json);
			if (bp.size() != 0) {										
				BloodPressureAdapter weightAdapter=new BloodPressureAdapter(
						DetailDlg.this, bp,"tt",String.valueOf(user.get("Sid")));
				
				innilistview(weightAdapter);
			} else {
				Toast toast=Toast.makeText(this, "当前日期无检测记录，请重新选择。", 1000);
				  
	            toast.show();
	            
			}
			break;
		case 4:
			List<Temperature> temperature = JsonTool.getTemperature(json);
			if (temperature.size() != 0) {
				TemperatureAdapter weightAdapter=new TemperatureAdapter(
						DetailDlg.this, temperature,"tt",String.valueOf(user.get("Sid")));
				
				innilistview(weightAdapter);
			} else {
				Toast toast=Toast.makeText(this, "当前日期无检测记录，请重新选择。", 1000);
				  
	            toast.show();
	            
			}
			break;
		case 5:
			List<Weight> weight = JsonTool.getWeight(json);
			if (weight.size() != 0) {
				WeightAdapter weightAdapter=new WeightAdapter(
						DetailDlg.this, weight,"tt",String.valueOf(user.get("Sid")));
				
				innilistview(weightAdapter);
			} else {
				Toast toast=Toast.makeText(this, "当前日期无检测记录，请重新选择。", 1000);
				  
	            toast.show();
	            // Only the weight and body fat branches hide the list when empty; the others leave
	            // the empty list visible.
	            dla_list.setVisibility(View.GONE);
	            
			}
			break;
		case 6:
			List<BloodSuger> bloodSuger = JsonTool.getBloodSuger(json);
			if (bloodSuger.size() != 0) {
				BloodSugerAdapter weightAdapter=new BloodSugerAdapter(
						DetailDlg.this, bloodSuger,"",String.valueOf(user.get("Sid")));
				
				innilistview(weightAdapter);
			} else {
				Toast toast=Toast.makeText(this, "当前日期无检测记录，请重新选择。", 1000);
				  
	            toast.show();
	            
			}
			break;
		case 7:
			List<BodyFat> bodyFat = JsonTool.getBodyFat(json);
			if (bodyFat.size() != 0) {
				BodyFatAdapter weightAdapter=new BodyFatAdapter(
						DetailDlg.this, bodyFat,"",String.valueOf(user.get("Sid")));
				
				innilistview(weightAdapter);
			} else {
				Toast toast=Toast.makeText(this, "当前日期无检测记录，请重新选择。 ", 1000);
				  
	            toast.show();
	            dla_list.setVisibility(View.GONE);
	            
			}
			break;
		default:
			break;
		}

	}

}
