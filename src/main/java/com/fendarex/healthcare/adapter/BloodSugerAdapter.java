/*
 * Fills one row of a day's blood sugar list for RecordListAdapter. It supplies the item's time and
 * level and a single value line in mmol/L.
 */
package com.fendarex.healthcare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.fendarex.healthcare.bean.BloodSuger;

import java.util.List;

public class BloodSugerAdapter extends RecordListAdapter<BloodSuger>{

	public BloodSugerAdapter(Context context ,List<BloodSuger> data,String date,String sid ){
		super(context, data, date, sid);
	}

	@Override
	protected String time(BloodSuger item) {
		return item.getTime();
	}

	@Override
	protected String level(BloodSuger item) {
		return item.getLevel();
	}

	/**
	 * Uses only the first icon and value line; the second icon and text are left as the inflated
	 * layout has them, unlike the pressure and body fat rows.
	 */
	@Override
	protected void show(View view, BloodSuger item) {
		//添加图标
		((ImageView) view.findViewById(R.id.dlia_iv_one)).setBackgroundResource(R.drawable.history_suger);//血糖
		((TextView) view.findViewById(R.id.dlia_te_one)).setText("血糖"+"\t"+ item.getDegree());
		((TextView) view.findViewById(R.id.dlia_te_one_r)).setText("\t(mmol/L)\t");
	}
}
