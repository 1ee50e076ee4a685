/*
 * Draws one labelled progress bar for a measurement type from 1 to 7. Each type has its own
 * colour, bar drawable, title and fixed min and max bounds, and init picks these from ntype in
 * onCreateView. setCurprogress maps a reading onto the bar by subtracting the min, and shows the
 * value with a unit. A click reports the type to the EventFrag callback passed in the constructor.
 */
package com.selvavia.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvibex.healthymall.R;

import java.text.DecimalFormat;

/**
 * The lint check is silenced because of the two-argument constructor. A fragment recreated by the
 * framework through the no-argument constructor has the default type 1 and no callback.
 */
@SuppressLint("ValidFragment")
public class FgProgressbar extends Fragment implements View.OnClickListener {
	private TextView tt = null;
	private String tt_s = "";

	private TextView pro_minsize = null;
	private String pro_minsize_s = "";
	private TextView pro_cursize = null;
	private String pro_cursize_s = "";
	private TextView pro_maxsize = null;
	private String pro_maxsize_s = "";

	private ProgressBar my_progress = null;

	/**
	 * Defaults to 1, so the no-argument constructor yields the pulse configuration.
	 */
	private int ntype = 1;
	private int ncolor = 0;
	private Drawable drawable = null;
	/**
	 * May be null. onClick then does nothing.
	 */
	private EventFrag evfrag = null;

	/**
	 * Callback for taps. It receives this fragment's type code, so one listener can serve several
	 * bars.
	 */
	public interface EventFrag {
		void evFragResult(int ntype);
	}

	public FgProgressbar() {
	}

	public FgProgressbar(int ntype, EventFrag evfrag) {
		this.ntype = ntype;
		this.evfrag = evfrag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_progressbar,
				container, false);

		// Runs here and not in the constructor, because getResources needs the fragment attached
		// to its activity. The fields it sets are bound to the views just below.
		init();

		pro_minsize = (TextView) view.findViewById(R.id.pro_minsize);
		pro_minsize.setText(pro_minsize_s);
		
		pro_cursize = (TextView) view.findViewById(R.id.pro_cursize);
		pro_cursize.setTextColor(ncolor);
		pro_cursize.setText(pro_cursize_s);
		
		pro_maxsize = (TextView) view.findViewById(R.id.pro_maxsize);
		pro_maxsize.setText(pro_maxsize_s);
		
		tt = (TextView) view.findViewById(R.id.my_tt);
		tt.setTextColor(ncolor);
		tt.setText(tt_s);
		
		my_progress = (ProgressBar) view.findViewById(R.id.my_progress);
		if (drawable != null) {
			my_progress.setProgressDrawable(drawable);
		}
		// A fixed starting fill. Until setCurprogress sets a real max, the bar uses ProgressBar's
		// default max of 100, so it shows half full.
		my_progress.setProgress(50);

		view.setOnClickListener(this);

		return view;
	}
	
	/**
	 * For type 4 (min 20, max 50) and a reading of 36.6: max becomes 30, progress is (int)16.6 =
	 * 16, and the text is "36.6" plus unit. Readings outside the bounds give progress below 0 or
	 * above max, which ProgressBar clamps.
	 */
	public void setCurprogress(double curprogress,String unit){
		// Before onCreateView the call is ignored, and the value is not kept for later.
		if (my_progress!=null){
			double min = Double.parseDouble(pro_minsize_s);
			double max = Double.parseDouble(pro_maxsize_s);
			my_progress.setMax((int)(max-min));
			my_progress.setProgress((int)(curprogress-min));
			pro_cursize_s = getformatstring(curprogress);
			pro_cursize.setText(pro_cursize_s+unit);
		}
	}

	/**
	 * Unlike the current-reading fragment, zero gives an empty string, so a zero reading shows
	 * only the unit. Otherwise one fraction digit at most, with a trailing zero dropped.
	 */
	private String getformatstring(double curprogress){
		StringBuilder sb = new StringBuilder();

		if (curprogress!=0){
			DecimalFormat decFmt = new DecimalFormat("####.#");
			sb.append(decFmt.format(curprogress));
		}

		return sb.toString(); 
	}
	
	/**
	 * Bounds are stored as strings: they are shown as labels and parsed back by setCurprogress.
	 * The two tabs in each title act as spacing. A type outside 1 to 7 leaves the colour at 0, no
	 * drawable and empty texts.
	 */
	private void init() {
		switch (ntype) {
		case 1:
			ncolor = getResources().getColor(R.color.progress_01_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_01);
			tt_s = "脉搏\t\t";
			pro_minsize_s = "40";
			pro_cursize_s = "";
			pro_maxsize_s = "200";
			break;
		case 2:
			ncolor = getResources().getColor(R.color.progress_02_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_02);
			tt_s = "高压\t\t";
			pro_minsize_s = "0.0";
			pro_cursize_s = "";
			pro_maxsize_s = "280.0";
			break;
		case 3:
			ncolor = getResources().getColor(R.color.progress_03_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_03);
			tt_s = "低压\t\t";
			pro_minsize_s = "0.0";
			pro_cursize_s = "";
			pro_maxsize_s = "280.0";
			break;
		case 4:
			ncolor = getResources().getColor(R.color.progress_04_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_04);
			tt_s = "体温\t\t";
			pro_minsize_s = "20.0";
			pro_cursize_s = "";
			pro_maxsize_s = "50.0";
			break;
		case 5:
			ncolor = getResources().getColor(R.color.progress_05_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_05);
			tt_s = "体重\t\t";
			pro_minsize_s = "0.0";
			pro_cursize_s = "";
			pro_maxsize_s = "180.0";
			break;
		case 6:
			ncolor = getResources().getColor(R.color.progress_06_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_06);
			tt_s = "血糖\t\t";
			pro_minsize_s = "1.0";
			pro_cursize_s = "";
			pro_maxsize_s = "28.0";
			break;
		case 7:
			ncolor = getResources().getColor(R.color.progress_07_color);
			drawable = getResources().getDrawable(
					R.drawable.progressbar_07);
			tt_s = "脂肪率\t\t";
			pro_minsize_s = "0.0";
			pro_cursize_s = "";
			pro_maxsize_s = "100.0";
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the title chosen by init. Before the view exists it is only stored, but
	 * onCreateView's init call then overwrites it for types 1 to 7.
	 */
	public void setText(String str) {
		tt_s = str;
		if (tt != null) {
			tt.setText(str);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (evfrag != null) {
			evfrag.evFragResult(ntype);
		}
	}
}
