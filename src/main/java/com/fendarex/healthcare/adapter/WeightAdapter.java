/*
 * Fills a list with one row per Weight reading, showing time, weight, level and BMI, and lets each
 * row delete its reading on the server. A click on a row's delete view starts a thread that
 * fetches the shared Volley queue from getQueue and adds a PUT request to it. On a Ret of 0 the
 * item is removed from data, and in every case a message goes to handler, which refreshes the list
 * through wa and shows a toast. context and wa are static and hold what the latest constructor
 * set, and getQueue reads that context.
 */
package com.fendarex.healthcare.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torvibex.healthymall.R;
import com.fendarex.healthcare.bean.Weight;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightAdapter extends BaseAdapter{
	private static Context context ;
	private  List<Weight> data ;
	private static WeightAdapter wa ;
	private  String date ;
	private String sid ;
	private static RequestQueue queue ;
	/**
	 * Builds the queue on first use from the application context of the static context;
	 * synchronized so two delete threads arriving together still create only one queue.
	 */
	private static synchronized RequestQueue getQueue(){
		if(queue == null){
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}
	/**
	 * Must run before any delete, since getQueue reads the context stored here.
	 */
	public WeightAdapter(Context context,List<Weight> data,String date,String sid){
		WeightAdapter.context = context ;
		this.data = data ;
		this.date = date ;
		this.sid=sid ;
		wa = this ;
	}
	
	
	@Override
	public int getCount() {
		return data==null?0:data.size();
	}

	@Override
	public Object getItem(int num) {
		// Returns the position itself, boxed as an Integer, not the Weight at that position.
		return num;
	}

	@Override
	public long getItemId(int num) {
		return num;
	}

	
	private LayoutInflater lif;

	@Override
	public View getView(final int num, View view, ViewGroup parent) {

		lif = LayoutInflater.from(context);
		// A new row is inflated on every call and the passed view is not reused, so each row gets
		// its own listener bound to num.
		view = lif.inflate(R.layout.detail_list_item_activity,null);

		TextView dlia_time = (TextView) view.findViewById(R.id.dlia_time);

		TextView dlia_te_one  = (TextView) view.findViewById(R.id.dlia_te_one);
		TextView dlia_te_two = (TextView) view.findViewById(R.id.dlia_te_two);
		TextView dlia_te_one_r  = (TextView) view.findViewById(R.id.dlia_te_one_r);

		TextView dlia_te_one_n  = (TextView) view.findViewById(R.id.dlia_te_one_n);
		ImageView dlia_iv_one = (ImageView) view.findViewById(R.id.dlia_iv_one);
		ImageView dlia_iv_two = (ImageView) view.findViewById(R.id.dlia_iv_two);
		View dlia_delect =  view.findViewById(R.id.dlia_delect);
		
		dlia_delect.setOnClickListener(new View.OnClickListener() {
			
						@Override
						public void onClick(View v) {
							
							// Captured here so the callback later removes this exact object from
							// data, whatever index it holds by then.
							final Weight item = data.get(num);
							Thread deletethread = new Thread(){
								
								public void run(){
									Message msg = handler.obtainMessage();
									// The plus joins date and the reading's time; in form encoding
									// it stands for a space, so date D and time "08:30:00" give
									// startdate=D+08:30:00.
									String deleteUrl = "http://api.healthcare.example:8080/v1/physicalsign/delete?"+"sid="+sid+"&startdate="+date+"+"+item.getTime();
									//获取共用的请求队列
									RequestQueue requestQueue = getQueue();
									// Volley sends this on its own threads and, with the default
									// queue, runs both listeners on the main thread, where
									// data.remove and the handler run.
									JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, deleteUrl, null, new  Response.Listener<JSONObject>(){

										@Override
										public void onResponse(JSONObject result) {
											
											try {
												JSONObject rettype = result.getJSONObject("BaseResponse");
												if(rettype!=null){
													int nob = rettype.getInt("Ret");
													// Ret 0 is the only success; only then is the item
													// removed before the refresh.
													if(nob == 0){
														msg.what =0;
														data.remove(item);
													}else{
														msg.what =1;
													}
													handler.sendMessage(msg);
												}
												
											} catch (JSONException e) {
												e.printStackTrace();
												// A body without a BaseResponse object or a Ret
												// number ends up here and counts as a failure.
												msg.what =1;
												handler.sendMessage(msg);
											}
										}}, new Response.ErrorListener(){
										@Override
										public void onErrorResponse(VolleyError error) {
											msg.what =1;
											handler.sendMessage(msg);
										}});
									requestQueue.add(jsonObjectRequest);
								}
							};deletethread.start();
							
						}
					});
							
		// Only weight rows turn on the second icon and text line, which carry the BMI.
		dlia_te_two.setVisibility(View.VISIBLE);
		dlia_iv_two.setVisibility(View.VISIBLE);
		//添加图标
		dlia_iv_one.setBackgroundResource(R.drawable.history_weight);//体重
		dlia_iv_two.setBackgroundResource(R.drawable.history_bmi);//BMI
		//添加时间
		dlia_time.setText(data.get(num).getTime());
		dlia_te_one.setText("体重"+"\t"+ data.get(num).getWeight());
		dlia_te_one_r.setText("\t(kg)\t");
		dlia_te_one_n.setText("\t"+data.get(num).getLevel()+"\t");
		// Shows the stored BMI as set on the bean; nothing here computes it from the weight.
		dlia_te_two.setText("BMI"+"\t\t"+data.get(num).getBMI());
		return view;
	}
	
	public void setData(List<Weight> data) {
		this.data  = data;
	}
	
	public Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);					
			// what 0 means deleted and 1 means failed; both refresh the list through wa, and any
			// other value is ignored.
			switch(msg.what){
			case 0:
				wa.notifyDataSetChanged();
				Toast.makeText(context, "数据删除成功！", 1000).show();
				break;
			case 1:
				wa.notifyDataSetChanged();
				Toast.makeText(context, "操作有误！", 1000).show();
				break;
			}
		}		
	};
}
