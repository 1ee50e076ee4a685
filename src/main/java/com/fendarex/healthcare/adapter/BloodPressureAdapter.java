/*
 * Fills one row of a day's blood pressure list. RecordListAdapter inflates the row, shows the time
 * and level, and handles the delete button. This subclass supplies the item's time and level
 * strings and fills two value lines: pressure, then heart rate.
 */
package com.fendarex.healthcare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.fendarex.healthcare.bean.BloodPressure;

import java.util.List;

/**
 * Has no state of its own; the data list, date and sid all live in RecordListAdapter.
 */
public class BloodPressureAdapter extends RecordListAdapter<BloodPressure>{

	public BloodPressureAdapter(Context context ,List<BloodPressure> data,String date,String sid ){
		super(context, data, date, sid);
	}

	@Override
	protected String time(BloodPressure item) {
		return item.getTime();
	}

	@Override
	protected String level(BloodPressure item) {
		return item.getLevel();
	}

	@Override
	protected void show(View view, BloodPressure item) {
		TextView dlia_te_two = (TextView) view.findViewById(R.id.dlia_te_two);
		ImageView dlia_iv_two = (ImageView) view.findViewById(R.id.dlia_iv_two);
		// The second icon and text are made visible here. BloodSugerAdapter never touches them, so
		// those rows keep the pair as the layout inflates it.
		dlia_te_two.setVisibility(View.VISIBLE);
		dlia_iv_two.setVisibility(View.VISIBLE);
		//添加图标
		((ImageView) view.findViewById(R.id.dlia_iv_one)).setBackgroundResource(R.drawable.history_pressure);//血压
		dlia_iv_two.setBackgroundResource(R.drawable.history_heartbeat);//心率
		((TextView) view.findViewById(R.id.dlia_te_one)).setText("血压"+"\t"+ item.getHigh()+"/"+item.getLow());
		((TextView) view.findViewById(R.id.dlia_te_one_r)).setText("\t(mmHg)\t");
		// Two tabs after the label, against one on the pressure line.
		dlia_te_two.setText("心率"+"\t\t"+item.getHeartBeat());
	}
}
