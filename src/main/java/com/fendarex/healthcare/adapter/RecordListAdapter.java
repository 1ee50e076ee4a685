/*
 * Shows one day's measurements in a ListView, one row per record, with a delete button on each
 * row. A click starts a thread that queues a PUT delete request on one shared Volley queue. The
 * request keys the measurement by sid plus the day's date joined to the record's time. The
 * response goes back through the handler field, which refreshes the list and shows a toast.
 */
package com.fendarex.healthcare.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torvibex.healthymall.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一天的记录列表（WeightAdapter 的做法）：每行时间、数值与评级，删除键按时间删除服务器上的那次测量。
 * 子类给出一条记录的时间、评级和各项数值的显示。
 */
public abstract class RecordListAdapter<T> extends BaseAdapter{
	
	private Context context ;
	private List<T> data ;
	private String date ;
	private String sid ;
	/**
	 * One Volley queue for all subclasses and instances, created on the first delete.
	 */
	private static RequestQueue sQueue ;

	/**
	 * Synchronized, so two delete threads starting at once cannot create two queues. The
	 * application context keeps the static queue from holding on to an activity.
	 */
	private static synchronized RequestQueue queue(Context context){
		if(sQueue == null){
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}
	
	protected RecordListAdapter(Context context ,List<T> data,String date,String sid ){
		this.context = context ;
		this.data = data ;
		this.date = date ;
		this.sid = sid ;
	}

	/** 测量时间（HH:mm:ss） */
	protected abstract String time(T item);

	/**
	 * Rating text, shown between tabs next to the first value.
	 */
	protected abstract String level(T item);

	/** 图标与数值 */
	protected abstract void show(View view, T item);
	
	@Override
	public int getCount() {
			// A null list shows as an empty list rather than throwing.
			return data==null?0:data.size();
	}

	@Override
	public Object getItem(int num) {
		// Returns the position itself, not the record; code that needs the record must index the
		// data list.
		return num;
	}

	@Override
	public long getItemId(int num) {
		return num;
	}
	
	private LayoutInflater lif;
	@Override
	public View getView(final int num, View view, ViewGroup parent) {
		
		// Each call inflates a fresh row and binds a new delete listener, so nothing carries over
		// from a recycled view.
		lif = LayoutInflater.from(context);
		view = lif.inflate(R.layout.detail_list_item_activity,null);

		TextView dlia_time = (TextView) view.findViewById(R.id.dlia_time);

		TextView dlia_te_one_n  = (TextView) view.findViewById(R.id.dlia_te_one_n);

		View dlia_delect =  view.findViewById(R.id.dlia_delect);
		
		dlia_delect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The record is taken when the button is clicked, by the position this row was
				// built for.
				final T item = data.get(num);
				Thread deletethread = new Thread(){
					
					public void run(){
						Message msg = handler.obtainMessage();
						// startdate is the adapter's date, a '+', then the record's time. A time
						// of 08:30:00 therefore ends the query with "+08:30:00".
						String deleteUrl = "http://api.healthcare.example:8080/v1/physicalsign/delete?"+"sid="+sid+"&startdate="+date+"+"+time(item);
						//获取共用的请求队列
						RequestQueue requestQueue = queue(context);
						JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.PUT, deleteUrl, null, new  Response.Listener<JSONObject>(){
							@Override
							public void onResponse(JSONObject result) {
								try {
									JSONObject rettype = result.getJSONObject("BaseResponse");
									if(rettype!=null){
										// Ret 0 is success: the record is removed from the list
										// before the message is sent. Any other Ret becomes a
										// failure message.
										int nob = rettype.getInt("Ret");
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
									msg.what =1;
									handler.sendMessage(msg);
								}
							}}, new Response.ErrorListener(){
							@Override
							public void onErrorResponse(VolleyError error) {
								// Network and HTTP errors give the same failure message as a
								// nonzero Ret.
								msg.what =1;
								handler.sendMessage(msg);
							}});
						requestQueue.add(jsonObjectRequest);
					}
				};deletethread.start();
			}
		});	
		//添加时间
		dlia_time.setText(time(data.get(num)));
		dlia_te_one_n.setText("\t"+level(data.get(num))+"\t");
		show(view, data.get(num));

		return view;
	}
	/**
	 * Only replaces the list; the caller must call notifyDataSetChanged for the rows to change.
	 */
	public void setData(List<T> data) {
		this.data  = data;
	}
	
	/**
	 * Created while the adapter is constructed, so it runs on that thread's looper. what 0 reports
	 * success and what 1 reports failure, and both redraw the list.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 0:
				notifyDataSetChanged();
				Toast.makeText(context, "数据删除成功！", 1000).show();
				break;
			case 1:
				notifyDataSetChanged();
				Toast.makeText(context, "操作有误！", 1000).show();
				break;
			}
		}
	};
}
