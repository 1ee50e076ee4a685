/*
 * Fills one row of a day's body fat list for RecordListAdapter. It supplies the item's time and
 * level, the fat percentage on the first line, and water, muscle and visceral fat on a second line
 * that it makes visible.
 */
package com.fendarex.healthcare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.fendarex.healthcare.bean.BodyFat;

import java.util.List;

public class BodyFatAdapter extends RecordListAdapter<BodyFat>{

	public BodyFatAdapter(Context context ,List<BodyFat> data,String date,String sid ){
		super(context, data, date, sid);
	}

	@Override
	protected String time(BodyFat item) {
		return item.getTime();
	}

	@Override
	protected String level(BodyFat item) {
		return item.getLevel();
	}

	@Override
	protected void show(View view, BodyFat item) {
		TextView dlia_te_two = (TextView) view.findViewById(R.id.dlia_te_two);
		ImageView dlia_iv_two = (ImageView) view.findViewById(R.id.dlia_iv_two);
		// The second pair is switched on because this row type shows more than one value.
		dlia_te_two.setVisibility(View.VISIBLE);
		dlia_iv_two.setVisibility(View.VISIBLE);
		//添加图标
		((ImageView) view.findViewById(R.id.dlia_iv_one)).setBackgroundResource(R.drawable.history_fat);//体脂
		dlia_iv_two.setBackgroundResource(R.drawable.history_water);//水分
		((TextView) view.findViewById(R.id.dlia_te_one)).setText("体脂"+"\t"+ item.getFat());
		((TextView) view.findViewById(R.id.dlia_te_one_r)).setText("\t(%)\t");
		// Only water gets a % sign. For water 55, muscle 40 and visceral fat 8, the text is
		// "水分\t55%\t肌肉\t40\t内脏脂肪\t8".
		dlia_te_two.setText("水分"+"\t"+item.getWater()+"%\t肌肉\t"+item.getMuscle()+"\t内脏脂肪\t"+item.getFatDegree());
	}
}
