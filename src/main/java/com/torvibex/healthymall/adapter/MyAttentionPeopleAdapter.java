/*
 * Shows followed people as rows with a name and a delete button. Tapping the delete button passes
 * the row's MyAttentionPeople to toastDialog on the context, cast to AttrntionFamilyActivity, so
 * the adapter must be built with that activity. Tapping the name starts MyAttentionPeopleHealth
 * with the person's sid in the extras. The class also implements the task callbacks:
 * MessageTaskChange maps a JSON reply to a status number, and MessageTaskPostExecute returns false
 * without acting on it.
 */
package com.torvibex.healthymall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.entity.MyAttentionPeople;
import com.torvibex.healthymall.entity.ResultCommon;
import com.torvibex.healthymall.main.AttrntionFamilyActivity;
import com.torvibex.healthymall.main.MyAttentionPeopleHealth;
import com.rallalor.util.IndependentTask;

import java.util.List;

public class MyAttentionPeopleAdapter extends BaseAdapter implements
		IndependentTask.EventMessageTask {
	private Context context;
	private List<MyAttentionPeople> oLists;

	public MyAttentionPeopleAdapter(Context context, List<MyAttentionPeople> mapeople) {
		this.context = context;
		this.oLists = mapeople;
	}

	@Override
	public int getCount() {
		return oLists.size();
	}

	@Override
	public Object getItem(int position) {
		return oLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyAttentionPeople resultList = (MyAttentionPeople) this
				.getItem(position);
		Holder _Holder;
		if (convertView == null) {
			_Holder = new Holder();
			// The row layout is inflated only when no recycled view is given; the Holder in the
			// tag saves the lookups later.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myattention, null);
			_Holder.i_myattention_name = (TextView) convertView
					.findViewById(R.id.i_myattention_name);
			_Holder.i_myattention_delect = (Button) convertView
					.findViewById(R.id.i_myattention_delect);
			convertView.setTag(_Holder);
		} else {
			_Holder = (Holder) convertView.getTag();
		}
		_Holder.i_myattention_name.setText(resultList.getName());
		// Both listeners are set again on every bind because a recycled row must act on the
		// current item, which these closures capture as resultList.
		_Holder.i_myattention_delect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((AttrntionFamilyActivity) context).toastDialog(resultList);
			}
		});
		_Holder.i_myattention_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				// The sid under key "sid" is what the opened health screen receives to pick the
				// person.
				bundle.putString("sid", resultList.getSid());
				Intent intent = new Intent(context,
						MyAttentionPeopleHealth.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class Holder {
		TextView i_myattention_name;
		Button i_myattention_delect;
	}

	@Override
	public boolean MessageTaskPostExecute(Object result) {
		return false;
	}

	@Override
	public Object MessageTaskChange(long code, String result, String session,
			String error) {
		ResultCommon rCommon;
		try {
			// A reply that fastjson cannot parse is treated as no result instead of letting the
			// exception escape.
			rCommon = JSON.parseObject(result, ResultCommon.class);
		} catch (JSONException e) {
			rCommon = null;
		}
		// Status "0" gives 0 and any other status gives 1; for example a reply with status "3"
		// returns 1, and unparseable text returns 2.
		if (rCommon != null) {
			if (rCommon.getStatus().equals("0")) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return 2;
		}
	}
}
