/*
 * Shows the latest reading of one measurement kind, choosing one of five scrolling panels (blood
 * pressure with pulse, temperature, weight with BMI, blood sugar, body fat), plus a shared advice
 * panel with four label and text rows. settype picks the visible panel, makes it curview, zeroes
 * its values, renames the first advice label and resets the arrow. The set* methods then write
 * formatted values with their units. calcArrowOffset slides an arrow along a ruler image in
 * curview. The advice strings are kept in fields, so they can be set before or after the views
 * exist.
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

import java.text.DecimalFormat;

public class FgCurTest  extends Fragment implements View.OnClickListener {

	private View myview = null;
	/**
	 * Holds the type code last passed to settype. Codes 1 to 7 map to panels there.
	 */
	private int ntype = 0;
	
	private ScrollView pressureview = null;
	private ScrollView weightview = null;
	private ScrollView temperatureview = null;
	private ScrollView fatview = null;
	private ScrollView sugerview = null;
	/**
	 * The panel that the arrow methods search for the arrow and ruler images. It starts as the
	 * pressure panel and only settype changes it.
	 */
	private ScrollView curview = null;
	
	private ScrollView advice_dietary_ll = null;
	
	private TextView advice_dietary_c = null;
	private TextView advice_health_c = null;
	private TextView advice_sport_c = null;
	private TextView health_stat_c = null;
	
	/**
	 * Buffered advice texts. Each setContentN stores its text here, and onCreateView copies these
	 * into the rows, so text set before the view exists is not lost.
	 */
	private String advice_dietary_s = "";
	private String advice_health_s = "";
	private String advice_sport_s = "";
	private String health_stat_s = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myview = inflater.inflate(R.layout.fragment_curtest, container, false);
		
		// A click listener makes the root view clickable, so taps on it are taken here instead of
		// reaching views behind it. onClick itself does nothing.
		myview.setOnClickListener(this);
		pressureview = (ScrollView) myview.findViewById(R.id.pressure_ll);
		weightview = (ScrollView) myview.findViewById(R.id.weight_ll);
		temperatureview = (ScrollView) myview.findViewById(R.id.temperature_ll);
		fatview = (ScrollView) myview.findViewById(R.id.fat_ll);
		sugerview = (ScrollView) myview.findViewById(R.id.suger_ll);
		
		// The starting state matches settype codes 1 to 3, but the pressure values are not zeroed
		// until settype runs.
		pressureview.setVisibility(View.VISIBLE);
		curview = pressureview;
		weightview.setVisibility(View.GONE);
		temperatureview.setVisibility(View.GONE);
		fatview.setVisibility(View.GONE);
		sugerview.setVisibility(View.GONE);

		advice_dietary_ll = (ScrollView) myview.findViewById(R.id.advice_dietary_ll);
		// Row 0 gets a generic label here. Each init* method later replaces it with a
		// kind-specific one.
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
		// Before onCreateView the TextView is still null, so the text is only stored and gets
		// shown when the view is built.
		health_stat_s = content;
		if (health_stat_c!=null){
			health_stat_c.setText(health_stat_s);
		}
	}

	// 饮食建议
	public void setContent1(String content) {
		advice_dietary_s = content;
		if (advice_dietary_c!=null){
			advice_dietary_c.setText(advice_dietary_s);
		}
	}

	// 补充建议
	public void setContent2(String content) {
		advice_health_s = content;
		if (advice_health_c!=null){
			advice_health_c.setText(advice_health_s);
		}
	}

	// 运动建议
	public void setContent3(String content) {
		advice_sport_s = content;
		if (advice_sport_c!=null){
			advice_sport_c.setText(advice_sport_s);
		}
	}

	@Override
	public void onClick(View v) {
	}

	public void hidarrow() {
		// This needs curview's panel to contain the arrow image, and can only run after
		// onCreateView.
		ImageView ivARW = (ImageView) curview.findViewById(R.id.weiArrowImage);
		ivARW.setVisibility(View.INVISIBLE);
	}
	
	public void initarrow() {
		ImageView ivARW = (ImageView) curview.findViewById(R.id.weiArrowImage);
		ImageView ivBL = (ImageView) curview.findViewById(R.id.weiRulerImage);
		
		ivARW.setVisibility(View.VISIBLE);
		// 箭头回到标尺最左侧
		LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) ivARW.getLayoutParams();
		laParams.leftMargin = 0;
		ivARW.setLayoutParams(laParams);
	}

	/**
	 * Places the arrow over the centre of the band for grade and returns the left margin it used,
	 * in pixels. offsets holds rising upper bounds in ruler units, and its last entry is the whole
	 * length. offsets must be non-empty with a non-zero last entry. A non-null infolevel also
	 * replaces the status row text.
	 */
	public int calcArrowOffset(int grade,int[] offsets,String infolevel) {

		if (infolevel != null) {
			setContent0(infolevel);
		}
		
		// Out-of-range grades snap to the nearest band. With 3 offsets, grade -2 becomes 0 and
		// grade 5 becomes 2.
		if (grade<0){
			grade = 0;
		}else if (grade>=offsets.length){
			grade = offsets.length-1;
		}
		
		int noffset = 0;
		/*
		 * 计算偏移然后移动箭头
		 */
		ImageView ivARW = (ImageView) curview.findViewById(R.id.weiArrowImage);
		ImageView ivBL = (ImageView) curview.findViewById(R.id.weiRulerImage);
		
		ivARW.setVisibility(View.VISIBLE);
		// 1.获取总共长度
		int nLenSrc = offsets[offsets.length-1];
		// Views report a width of 0 until laid out, so calling this before layout gives a margin
		// of 0 from the ratio and no half-arrow correction.
		int nARW = ivARW.getWidth()/2; // 图标宽度的一半
		// 2.获取实际画布上的长度
		int nLenDst = ivBL.getRight() - ivBL.getLeft();
		// 3.按照等级获取位的中心位置
		int npos = 0;
		// Band 0 starts at 0, so its centre is half its upper bound. Any other band is centred
		// between its lower and upper bounds.
		if (grade==0){
			npos = offsets[grade]/2;
		}else{
			npos = (offsets[grade-1] + offsets[grade])/2;
		}
		
		// 4.然后按照比例分配
		noffset = npos*nLenDst/nLenSrc-nARW;
		
		// 计算箭头离左侧的偏移位置
		LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) ivARW.getLayoutParams();
		laParams.leftMargin = noffset;
		ivARW.setLayoutParams(laParams);
		
		return noffset;
	}
	
	public void initweight() {
		TextView content1 = (TextView) weightview.findViewById(R.id.content_s_01);
		TextView content2 = (TextView) weightview.findViewById(R.id.content_s_02);
		
		// A zero reading is formatted as "0". The BMI line is cleared rather than shown as zero.
		content1.setText(getformatstring(0.0) + "\tkg");
		content2.setText("");
		
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		label0.setText("体重状态");
	}

	public void initsuger() {
		TextView content1 = (TextView) sugerview.findViewById(R.id.content_s_01);
		
		content1.setText(getformatstring(0.0) + "\tmmol/L");
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		label0.setText("血糖状态");
	}
	
	public void setsuger(int grade,double temp) {
		TextView content1 = (TextView) sugerview.findViewById(R.id.content_s_01);
		
		content1.setText(getformatstring(temp) + "\tmmol/L");
	}

	/**
	 * weight goes to the first line in kg, and bmi to the second line with no unit.
	 */
	public void setweight(int grade,double weight,double bmi) {
		TextView content1 = (TextView) weightview.findViewById(R.id.content_s_01);
		TextView content2 = (TextView) weightview.findViewById(R.id.content_s_02);
		
		content1.setText(getformatstring(weight) + "\tkg");
		content2.setText(getformatstring(bmi));
	}

	public void inittemperature() {
		TextView content1 = (TextView) temperatureview.findViewById(R.id.content_s_01);
		
		content1.setText(getformatstring(0.0) + "\t℃");
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		label0.setText("体温状态");
	}

	public void settemperature(int grade,double temp) {
		TextView content1 = (TextView) temperatureview.findViewById(R.id.content_s_01);
		
		content1.setText(getformatstring(temp) + "\t℃");
	}

	public void initpressure() {
		TextView content1 = (TextView) pressureview.findViewById(R.id.content_s_01);
		TextView content2 = (TextView) pressureview.findViewById(R.id.content_s_02);
		TextView content3 = (TextView) pressureview.findViewById(R.id.content_s_03);
		
		content1.setText(getformatstring(0.0) + "\tmmHg");
		content2.setText(getformatstring(0.0) + "\tmmHg");
		content3.setText(getformatstring(0.0) + "\tBPM");
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		label0.setText("血压状态");
	}

	/**
	 * ph and pl go to the first two lines in mmHg, and pr to the third in BPM.
	 */
	public void setpressure(int grade,double ph,double pl,double pr) {
		TextView content1 = (TextView) pressureview.findViewById(R.id.content_s_01);
		TextView content2 = (TextView) pressureview.findViewById(R.id.content_s_02);
		TextView content3 = (TextView) pressureview.findViewById(R.id.content_s_03);
		
		
		content1.setText(getformatstring(ph) + "\tmmHg");
		content2.setText(getformatstring(pl) + "\tmmHg");
		content3.setText(getformatstring(pr) + "\tBPM");
	}
	
	public void initfat() {
		TextView content1 = (TextView) fatview.findViewById(R.id.content_s_01);
		TextView content2 = (TextView) fatview.findViewById(R.id.content_s_02);
		TextView content3 = (TextView) fatview.findViewById(R.id.content_s_03);
		TextView content4 = (TextView) fatview.findViewById(R.id.content_s_04);
		
		content1.setText(getformatstring(0.0) + "%");
		content2.setText(getformatstring(0.0) + "%");
		content3.setText(getformatstring(0.0) + "%");
		content4.setText(getformatstring(0.0));
		TextView label0 = (TextView) advice_dietary_ll.findViewById(R.id.ad_s_t0);
		label0.setText("体脂状态");
	}
	
	/**
	 * fat, muscle and water are shown as percentages. vis goes to the fourth line with no unit.
	 */
	public void setfat(int grade,double fat,double muscle,double water,double vis) {
		TextView content1 = (TextView) fatview.findViewById(R.id.content_s_01);
		TextView content2 = (TextView) fatview.findViewById(R.id.content_s_02);
		TextView content3 = (TextView) fatview.findViewById(R.id.content_s_03);
		TextView content4 = (TextView) fatview.findViewById(R.id.content_s_04);
		
		content1.setText(getformatstring(fat)+"%");
		content2.setText(getformatstring(muscle)+"%");
		content3.setText(getformatstring(water)+"%");
		content4.setText(getformatstring(vis));
	}
	
	private void showicon(ImageView icon,int grade){
	}
	
	/**
	 * Pattern "####.#" keeps at most one fraction digit and drops a trailing zero: 72.0 becomes
	 * "72" and 36.66 becomes "36.7". Zero gives "0". The default locale's decimal separator is
	 * used.
	 */
	private String getformatstring(double curprogress){
		DecimalFormat decFmt = new DecimalFormat("####.#");
		
		return "" + decFmt.format(curprogress); 
	}

	/**
	 * Codes 1 to 3 share the pressure panel. 4 is temperature, 5 weight, 6 sugar, 7 fat. Each case
	 * shows one panel, points curview at it and zeroes its values. Any other code leaves panels,
	 * curview and labels unchanged. This must be called after onCreateView, since it uses the
	 * panel views.
	 */
	public void settype(int ntype) {
		this.ntype = ntype;
		switch (this.ntype) {
		case 1:
		case 2:
		case 3:
			pressureview.setVisibility(View.VISIBLE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.GONE);
			curview = pressureview;
			initpressure();
			break;
		case 4:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.VISIBLE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.GONE);
			curview = temperatureview;
			inittemperature();
			break;
		case 5:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.VISIBLE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.GONE);
			curview = weightview;
			initweight();
			break;
		case 6:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.GONE);
			sugerview.setVisibility(View.VISIBLE);
			curview = sugerview;
			initsuger();
			break;
		case 7:
			pressureview.setVisibility(View.GONE);
			weightview.setVisibility(View.GONE);
			temperatureview.setVisibility(View.GONE);
			fatview.setVisibility(View.VISIBLE);
			sugerview.setVisibility(View.GONE);
			curview = fatview;
			initfat();
			break;
		default:
			break;
		}
		
		// Runs after curview is updated, so the arrow that is reset belongs to the newly shown
		// panel. This also happens for unknown codes.
		initarrow();
	}
}
