/*
 * Frames a history view of one measurement kind: a fixed curve container, an image, a header strip
 * per kind, and the same four-row advice panel as the current-reading screen. The caller gets the
 * curve container and image through getters, to draw or handle them elsewhere. settype only
 * switches which header strip shows and renames the status label; it does not reset values or swap
 * the curve container. Advice texts are buffered in fields, so setContentN works before the view
 * exists.
 */
package com.selvavia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvibex.healthymall.R;

public class FgHisRecord extends Fragment implements View.OnClickListener {

	private View myview = null;
	private int ntype = 0;

	/**
	 * Here curview is the curve container, fetched once in onCreateView. settype never changes it.
	 */
	private LinearLayout curview = null;
	private LinearLayout pressureview = null;
	private LinearLayout weightview = null;
	private LinearLayout temperatureview = null;
	private LinearLayout fatview = null;
	private LinearLayout sugerview = null;
	
	private ScrollView advice_dietary_ll = null;
	
	private TextView advice_dietary_c = null;
	private TextView advice_health_c = null;
	private TextView advice_sport_c = null;
	private TextView health_stat_c = null;
	
	/**
	 * Image handed to the caller via gethistory_data. It stays null until onCreateView runs.
	 */
	private ImageView history_data = null;

	/**
	 * Texts kept across view creation. onCreateView copies them into the rows.
	 */
	private String advice_dietary_s = "";
	private String advice_health_s = "";
	private String advice_sport_s = "";
	private String health_stat_s = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myview = inflater.inflate(R.layout.fragment_hisrecord, container, false);
		// Registering a listener makes the root clickable, so taps stop here. onClick is empty.
		myview.setOnClickListener(this);
		
		curview = (LinearLayout) myview.findViewById(R.id.weiCurve);
		pressureview = (LinearLayout) myview.findViewById(R.id.header_pressure_ll);
		weightview = (LinearLayout) myview.findViewById(R.id.header_weight_ll);
		temperatureview = (LinearLayout) myview.findViewById(R.id.header_temperature_ll);
		fatview = (LinearLayout) myview.findViewById(R.id.header_fat_ll);
		sugerview = (LinearLayout) myview.findViewById(R.id.header_suger_ll);
		history_data = (ImageView) myview.findViewById(R.id.history_data);
		
		// The initial header matches settype codes 1 to 3. The status label stays generic until
		// settype renames it.
		pressureview.setVisibility(View.VISIBLE);
		weightview.setVisibility(View.GONE);
		temperatureview.setVisibility(View.GONE);
		fatview.setVisibility(View.GONE);
		sugerview.setVisibility(View.GONE);
		
		advice_dietary_ll = (ScrollView) myview.findViewById(R.id.advice_dietary_ll);
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		label0.setText("状态");
		TextView label1 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t1);
		label1.setText(getString(R.string.advice_dietary_s));
		TextView label2 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t2);
		label2.setText(getString(R.string.advice_health_s));
		TextView label3 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t3);
		label3.setText(getString(R.string.advice_sport_s));

		health_stat_c = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_c0);
		health_stat_c.setText(health_stat_s);
		advice_dietary_c = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_c1);
		advice_dietary_c.setText(advice_dietary_s);
		advice_health_c = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_c2);
		advice_health_c.setText(advice_health_s);
		advice_sport_c = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_c3);
		advice_sport_c.setText(advice_sport_s);

		return myview;
	}

	// 状态
	public void setContent0(String content) {
		// Stores the text, and updates the row only once onCreateView has found it.
		health_stat_s = content;
		if (health_stat_c != null) {
			health_stat_c.setText(health_stat_s);
		}
	}

	// 饮食建议
	public void setContent1(String content) {
		advice_dietary_s = content;
		if (advice_dietary_c != null) {
			advice_dietary_c.setText(advice_dietary_s);
		}
	}

	// 补充建议
	public void setContent2(String content) {
		advice_health_s = content;
		if (advice_health_c != null) {
			advice_health_c.setText(advice_health_s);
		}
	}

	// 运动建议
	public void setContent3(String content) {
		advice_sport_s = content;
		if (advice_sport_c != null) {
			advice_sport_c.setText(advice_sport_s);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Returns null if called before onCreateView.
	 */
	public ImageView gethistory_data() {
		return history_data;
	}

	public LinearLayout getcurview() {
		return curview;
	}
	
	/**
	 * Uses the same code mapping as the current-reading fragment: 1 to 3 pressure, 4 temperature,
	 * 5 weight, 6 sugar, 7 fat. Only the header visibility and status label change. Other codes
	 * leave both as they were. It needs the view to exist, because label0 is looked up first.
	 */
	public void settype(int ntype) {
		this.ntype = ntype;
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		switch (this.ntype) {
		case 1:
		case 2:
		case 3:
			pressureview.setVisibility(View.VISIBLE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.GONE);
			label0.setText("血压状态");
			break;
		case 4:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.VISIBLE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.GONE);
			label0.setText("体温状态");
			break;
		case 5:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.VISIBLE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.GONE);
			label0.setText("体重状态");
			break;
		case 6:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.VISIBLE);
			label0.setText("血糖状态");
			break;
		case 7:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.VISIBLE);
			sugerview.setVisibility(View.GONE);
			label0.setText("体脂状态");
			break;
		default:
			break;
		}

	}
}
