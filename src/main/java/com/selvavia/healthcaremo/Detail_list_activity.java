/*
 * Shows one day's measurements of a single kind (weight, blood sugar, blood pressure, temperature
 * or body fat), chosen by the Chinese label passed as the "type" extra. onCreate puts today's date
 * in the title and fetches it. getJSONVolley queries every sign type for that day with Volley, and
 * show() parses only the requested kind into its adapter and list. The title text is the shared
 * date state: tapping it toggles a wheel date picker, the down and up buttons step one day through
 * timeShow, and timeView and timeShow cut the day, month and year from fixed positions of the
 * title. The title must therefore always hold a zero-padded yyyy-MM-dd string.
 */
package com.selvavia.healthcaremo;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torvibex.healthymall.R;
import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.util.JsonTool;
import com.rallalor.main.BaseActivity;
import com.selvavia.healthcaremo.wheelview.ScreenInfo;
import com.selvavia.healthcaremo.wheelview.WheelMain;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 历史记录>检测详情
 */

public class Detail_list_activity extends BaseActivity implements View.OnClickListener{
	/*定义控件*/
	private TextView dla_title;
	private ImageButton dla_down,  dla_up,dla_back;
	private View view;
	private ListView dla_list;
	/**
	 * lin is the container the date picker is inflated into and cleared from.
	 */
	private LinearLayout lin,dla_linear,dla_view;
	/*定义变量*/
	private String type;
	/**
	 * Starts at 1 on each new instance, so the initial fetch in onCreate runs once per activity.
	 */
	private int num = 1;//控制时间的显示
	
	/**
	 * True while the date picker is closed; the title tap uses it to decide whether to open or
	 * close the picker.
	 */
	boolean  time_type = true;
	private String time = null;
	private WheelMain wheelMain;	
	private RequestQueue requestQueue;
	/**
	 * Holds the list's visibility from before the picker hid it, so cancelling or closing the
	 * picker restores it.
	 */
	private int listVisibility = View.VISIBLE;
	/**
	 * Static handle to the live screen, cleared in onDestroy only if it still points to this
	 * instance, so a newer instance is not wiped.
	 */
	public static Activity instance=null;
	
	SimpleDateFormat sdf;
	MainApplication app;
	Map<String, Object> user;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_list_activity);
		/*控件、变量定义*/
		dla_title = (TextView)findViewById(R.id.dla_title);
		dla_back = (ImageButton)findViewById(R.id.dla_back);
		dla_down =(ImageButton)findViewById(R.id.dla_down);
		dla_up = (ImageButton)findViewById(R.id.dla_up);
		dla_list = (ListView)findViewById(R.id.dla_list);
		lin=(LinearLayout)findViewById(R.id.dla_lin);
		dla_linear =(LinearLayout)findViewById(R.id.dla_linear);
		dla_view = (LinearLayout)findViewById(R.id.dla_view);
		/*加监听*/
		dla_title.setOnClickListener(this);
		dla_back.setOnClickListener(this);
		dla_down.setOnClickListener(this);
		dla_up.setOnClickListener(this);
		
		instance=this;
		app = (MainApplication)getApplication();
		user=app.getUser_2();
		sdf = new SimpleDateFormat("yyyy-MM-dd");	
		// Requires a "type" extra; without extras or that key this throws a NullPointerException.
		type=getIntent().getExtras().get("type").toString();
		if(num==1){
			time = sdf.format(new Date());
			dla_title.setText(time);
			
			getJSONVolley(time);
			num =2;
		}
		/**
		 * 点击操作菜单外其他区域关闭菜单
		 */
		dla_view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				
				// The menu panel dla_linear is treated as centred in dla_view, so its left edge is
				// (viewWidth - panelWidth) / 2. With a width of 1080 and a panel of 800, touches
				// with x between 140 and 940 are inside, and x = 100 closes the screen; the
				// vertical check below does the same with heights.
				if(!( (dla_view.getWidth()- dla_linear.getWidth())/2 > event.getX() ||event.getX() > ((dla_view.getWidth()- dla_linear.getWidth())/2+dla_linear.getWidth())))
				{
					
				
				}else
				{
					finish();
				}
					
				
				if(!( (dla_view.getHeight() - dla_linear.getHeight() )/2 > event.getY() ||event.getY() > ((dla_view.getHeight() - dla_linear.getHeight())/2+dla_linear.getHeight()))){
					
					
				}else
				{
					finish();
				}
				
				// Returning false leaves the touch unconsumed so child views still receive it.
				return false;
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Halts the queue's dispatching once the screen is going away.
		if(requestQueue!=null){
			requestQueue.stop();
		}
		if(instance==this){
			instance=null;
		}
		super.onDestroy();
	}
	public void getJSONVolley(String Data){
		// Queries every sign type for one day, from 00:00:00 to 23:59:59, with "+" standing for
		// the space before the time; show() filters by type afterwards.
		String url="http://api.healthcare.example:8080/v1/physicalsign/query2?"+"sid="+(String)user.get("Sid")+"&type=all&startdate="+Data+"+00:00:00&enddate="+Data+"+23:59:59&offset=0" ;
		if(requestQueue==null){
			// Created lazily on the first fetch and reused for every later date change.
			requestQueue =  Volley.newRequestQueue(this);  
		}
		JsonObjectRequest jsonObjectRequest =
				new JsonObjectRequest(Method.GET, url, null,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject result) {
							show(result.toString());
							System.out.println("----------------**************");
							System.out.println(result.toString());
						}

					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(Detail_list_activity.this, "网络请求失败，请稍后重试。", Toast.LENGTH_SHORT).show();
							// A failed request hides the list so records from an earlier date are
							// not shown under the new title.
							dla_list.setVisibility(View.GONE);
						}

					});
		requestQueue.add(jsonObjectRequest);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.dla_title:
				// Opening the picker saves the list's visibility, hides the list and inflates the
				// wheel into lin; the next tap removes it and restores the saved visibility.
				if(time_type){
					lin.removeAllViews();//移掉布局
					listVisibility = dla_list.getVisibility();
					dla_list.setVisibility(View.GONE);
					lin.addView(timeView());//引入日历控件
					time_type = false;
				}
				else if(!time_type){
					lin.removeAllViews();
					dla_list.setVisibility(listVisibility);
					time_type = true;
				}
				break;
			case R.id.dla_back:
				finish();
				break;
			case R.id.dla_down:
				lin.removeAllViews();//移掉布局
				time_type = true;
				// Title positions 8–10, 5–7 and 0–4 hold day, month and year in yyyy-MM-dd; type 1
				// steps back one day and type 2 steps forward.
				timeShow(1, (dla_title.getText().subSequence(8,10).toString()), dla_title.getText().subSequence(5,7).toString(), dla_title.getText().subSequence(0,4).toString());
				break;
			case R.id.dla_up:
				lin.removeAllViews();//移掉布局
				time_type = true;
				timeShow(2,(dla_title.getText().subSequence(8,10).toString()), dla_title.getText().subSequence(5,7).toString(), dla_title.getText().subSequence(0,4).toString());
				break;
			// dlaw_qx and dlaw_qd are the picker's cancel and confirm buttons, wired to this
			// listener in timeView.
			case R.id.dlaw_qx:
				lin.removeAllViews();//移掉布局
				dla_list.setVisibility(listVisibility);
				time_type = true;
				break;
			case R.id.dlaw_qd:
				time_type = true;
				try {
					// If the picker's text does not parse, time keeps its previous value, and the
					// same date is shown and fetched again.
					Date dtime = sdf.parse(wheelMain.getTime());
					time = sdf.format(dtime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				//接口
				dla_title.setText(time);
				getJSONVolley(time);
			
				break;
	}
	
		
	}
	//解析生成列表
	public void show(String str){
		/******************体重*******************/
		System.out.println("***************数据****************");
		// Only these five Chinese labels are handled; any other type shows nothing. Each branch
		// parses the response with JsonTool, builds an adapter with the list, the title date and
		// the session id, and sizes the list before attaching it. It then clears lin, which also
		// closes an open picker. An empty result gives a toast and hides the list.
		if(type.equals("体重"))
		{
			List<Weight> wei = JsonTool.getWeight(str);
			if(wei.size()!=0)
			{
				WeightAdapter weightAdapter=new WeightAdapter(this, wei,dla_title.getText().toString(),(String)user.get("Sid"));
				setListViewHeightBasedOnChildren(dla_list,weightAdapter);
				dla_list.setAdapter(weightAdapter);
				lin.removeAllViews();
				dla_list.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(this, "当前日期无检测记录，请重新选择。",1000).show();
				dla_list.setVisibility(View.GONE);
			}
		}
		/******************血糖*******************/
		else if(type.equals("血糖"))
		{
			List<BloodSuger> wei = JsonTool.getBloodSuger(str);
			if(wei.size()!=0)
			{
				BloodSugerAdapter weightAdapter=new BloodSugerAdapter(this, wei,dla_title.getText().toString(),(String)user.get("Sid"));
				setListViewHeightBasedOnChildren(dla_list,weightAdapter);
				dla_list.setAdapter(weightAdapter);
				lin.removeAllViews();
				dla_list.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(this, "当前日期无检测记录，请重新选择。",1000).show();
				dla_list.setVisibility(View.GONE);
			}
		}
		/******************血压*******************/
		else if(type.equals("血压"))
		{
			List<BloodPressure> wei = JsonTool.getBloodPressure(str);
			if(wei.size()!=0)
			{
				BloodPressureAdapter weightAdapter=new BloodPressureAdapter(this, wei,dla_title.getText().toString(),(String)user.get("Sid"));
				setListViewHeightBasedOnChildren(dla_list,weightAdapter);
				dla_list.setAdapter(weightAdapter);
				lin.removeAllViews();
				dla_list.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(this, "当前日期无检测记录，请重新选择。",1000).show();
				dla_list.setVisibility(View.GONE);
			}
		}
		/******************体温*******************/
		else if(type.equals("体温"))
		{
			List<Temperature> wei = JsonTool.getTemperature(str);
			if(wei.size()!=0)
			{
				TemperatureAdapter weightAdapter=new TemperatureAdapter(this, wei,dla_title.getText().toString(),(String)user.get("Sid"));
				setListViewHeightBasedOnChildren(dla_list,weightAdapter);
				dla_list.setAdapter(weightAdapter);
				lin.removeAllViews();
				dla_list.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(this, "当前日期无检测记录，请重新选择。",1000).show();
				dla_list.setVisibility(View.GONE);
			}
		}
		/******************体脂*******************/
		else if(type.equals("体脂"))
		{
			List<BodyFat> wei = JsonTool.getBodyFat(str);
			if(wei.size()!=0)
			{
				BodyFatAdapter weightAdapter=new BodyFatAdapter(this, wei,dla_title.getText().toString(),(String)user.get("Sid"));
				setListViewHeightBasedOnChildren(dla_list,weightAdapter);
				dla_list.setAdapter(weightAdapter);
				lin.removeAllViews();
				dla_list.setVisibility(View.VISIBLE);
			}
			else
			{
				Toast.makeText(this, "当前日期无检测记录，请重新选择。 ",1000).show();
				dla_list.setVisibility(View.GONE);
			}
		}
		
	}
	/*
	 * 加减日期处理
	 */
	public void timeShow(int type,String Day,String Month,String Year){

		// Steps the title date one day and refetches it. Only a starting year after 2013 and no
		// later than the current year is accepted. Day_e is the length of the current month, used
		// when stepping forward, and Day_s is the length of the neighbouring month, used when
		// stepping back.
		int  Day_  = Integer.parseInt(Day.trim());
		int  Month_= Integer.parseInt(Month.trim());
		int  Year_ = Integer.parseInt(Year.trim());
		int  Month_e =0;
		if(Year_>2013&&Year_<=Calendar.getInstance().get(Calendar.YEAR)){
			/*Month合法判断*/
			int Day_e;
			// Compares the zero-padded month text from the title, so "04" matches but "4" would
			// not.
			if(Month.equals("04") || Month.equals("06") || Month.equals("09") ||Month.equals("11")){
				Day_e = 30;
			}else if(Month.equals("02")){
				if(Integer.parseInt(Year)%4==0){
					Day_e = 29;
				}else{
					Day_e = 28;
				}
			}else{
				Day_e = 31;
			}
			/*月份处理*/
			if(type==1){
				if(Month_==1){
					Month_e = 12;
				}else{
					Month_e =Month_-1;
				}
			}else if(type==2){
				if(Month_==12){
					Month_e = 1;
				}else{
					Month_e =Month_+1;
				}
				
			}
			
			/*Day合法判断*/
			int Day_s;
			if(Month_e ==04 || Month_e ==06 || Month_e ==9 ||Month_e ==11){
				Day_s = 30;
			}else if(Month_e ==2){
				if(Integer.parseInt(Year)%4==0){
					Day_s = 29;
				}else{
					Day_s = 28;
				}
			}else{
				Day_s = 31;
			}
		/*日期处理*/
			if(type==1){
				// Stepping back from day 1 of month 3 sets Month_e to 2 and Day_s to 29 when the
				// year divides by 4, otherwise 28. The day becomes that value and the month 2.
				// From day 1 of month 1 the result is day 31 of month 12 in the previous year.
				if(--Day_<1){
					Day_ = Day_s;
					if(--Month_<1){
						Month_=12;
						Year_--;
					}
				}
			}else if(type ==2){
			// Stepping forward from day 31 of month 1 passes Day_e = 31, so the day resets to 1
			// and the month becomes 2; past month 12 the year increments.
			if(++Day_>Day_e){
				Day_=1;
				if(++Month_>12){
					Month_=1;
					Year_++;
				}
			}
			}
		
		// This string is not zero-padded (for example year-3-1), so it goes through sdf and back
		// to restore the padded yyyy-MM-dd form that the title slicing needs.
		String Time = String.valueOf(Year_)+"-"+Month_+"-"+Day_;
			try {	
				Date stri = sdf.parse(Time);
				time = sdf.format(stri);
				dla_title.setText(time);
			 }catch (Exception e) { 
				e.printStackTrace();
			 }
			// If parsing throws, time is unchanged and the previous date is fetched again.
			getJSONVolley(time);
		}else{
			// For a year outside the range nothing is fetched and the title stays as it was.
			Toast.makeText(this,"您选择的日期超出范围，请重新选择日期！",2000).show();
		}
	}
	/*
	 * 动态生成ListView时动态调整高度
	 */
	public void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter listAdapter)  
    {  
        if (listAdapter == null) 
        {  
           return;
        }     
        int totalHeight = 0,number;
        // At most the first three rows are measured, so the list is sized to show up to three
        // items. Five rows of 100 px each with a 2 px divider give 3*100 + 2*2 = 304.
        if(listAdapter.getCount()>3){
        	number = 3;
        }else{
        	number = listAdapter.getCount(); 
        }
        for (int i = 0; i < number; i++)
        {  
            // With no view to recycle, each row is built fresh; measure(0, 0) uses UNSPECIFIED
            // specs, so the rows report their natural height.
            View listItem = listAdapter.getView(i, null, listView);    
            listItem.measure(0, 0);  
            totalHeight += listItem.getMeasuredHeight();   
        }    
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (number - 1);
		((ViewGroup.MarginLayoutParams)params).setMargins(5,5,5,5); 
        listView.setLayoutParams(params);  
	    
    }
	/**
	 * 引入控件
	 */
	public View timeView(){
		// Inflates the picker layout and gives WheelMain the screen height.
		view = getLayoutInflater().inflate(R.layout.detail_list_activity_wheelview, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(view, true); 
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar.getInstance();
		int year = Integer.parseInt(dla_title.getText().subSequence(0,4).toString());
		// The month is made zero-based before it is passed to initDateTimePicker, while the year
		// and day are passed as written in the title.
		int month = Integer.parseInt(dla_title.getText().subSequence(5,7).toString())-1;
		int day = Integer.parseInt(dla_title.getText().subSequence(8,10).toString());
		
		// The picker's cancel and confirm buttons are handled in this activity's onClick.
		view.findViewById(R.id.dlaw_qx).setOnClickListener(this);
		view.findViewById(R.id.dlaw_qd).setOnClickListener(this);
		wheelMain.initDateTimePicker(year,month, day);//初始时间
		return view;
	}
}
