/*
 * Shows an ordered list of FlagData entries as a horizontally scrolling row of buttons, capped at
 * a maximum count. Entries come from a JSON array, from direct add calls, or from a finished
 * upload through FileUploadSource, whose data callback appends the returned id. build() recreates
 * every button from the list, and each button forwards click, long click and touch events to the
 * registered listener along with the stored code. add and del change only the list, so the row
 * reflects them after the next build(). upload uses the upload source created by the setEvent
 * overloads that take res and header, so one of them must run first.
 */
package com.rallalor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.rallalor.data.DataTables;
import com.rallalor.sbqcommlib.R;
import com.rallalor.util.FileUploadSource;
import com.rallalor.util.JSONAnalyser;
import com.rallalor.util.JSONFill;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class AudioLayoutPlus extends HorizontalScrollView implements
		FileUploadSource.EventFileUplaod {

	public interface EventAudioLayoutPlus {
		boolean evAudioLayoutTouch(int code, AudioLayoutPlus sender,
				int action, FlagData data);

		void evAudioLayoutClick(int code, AudioLayoutPlus sender, FlagData data);

		boolean evAudioLayoutLongClick(int code, AudioLayoutPlus sender,
				FlagData data);
	}

	/**
	 * Per-button state: label, text color, payload in data and a mode; build() disables the button
	 * when mode is above zero.
	 */
	public static class FlagData {
		public String flag = "+";
		public int mode = 0;
		public int color = Color.GRAY;
		public int background = 0;
		public Object data = null;

		public FlagData(int color) {
			this.color = color;
		}

		public FlagData(String flag, Object data) {
			this.flag = flag;
			this.data = data;
		}

		public FlagData(String flag, Object data, int color) {
			this.flag = flag;
			this.data = data;
			this.color = color;
		}

		public FlagData(String flag, Object data, int color, int background) {
			this.flag = flag;
			this.data = data;
			this.color = color;
			this.background = background;
		}
	}

	/**
	 * Message code that makes _handler call build().
	 */
	private final int UPDATE_CODE = 1;

	private int iplusCode = 0;
	/**
	 * Cap on the list size, which includes the red placeholder from initAdd or setData; with the
	 * default 9 and a placeholder, eight more entries fit.
	 */
	private int mMax = 9;
	private LinkedList<FlagData> linkList = new LinkedList<FlagData>();
	private EventAudioLayoutPlus mEventXFlagLayoutPlus = null;
	private FileUploadSource mFileUploadSource = null;
	private LinearLayout mLinearLayout = null;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public AudioLayoutPlus(Context context) {
		super(context);
		initialize(context);
	}

	public AudioLayoutPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public AudioLayoutPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * The code given here is passed back in every listener call, so one listener can tell several
	 * rows apart.
	 */
	public void setEvent(EventAudioLayoutPlus event, String res,
			Map<String, String> header, int code) {
		mFileUploadSource = new FileUploadSource(this, res, header);
		mEventXFlagLayoutPlus = event;
		iplusCode = code;
	}

	public void setEvent(EventAudioLayoutPlus event, String res,
			Map<String, String> header) {
		mFileUploadSource = new FileUploadSource(this, res, header);
		mEventXFlagLayoutPlus = event;
	}

	public void setEvent(EventAudioLayoutPlus event) {
		mEventXFlagLayoutPlus = event;
	}

	/**
	 * All buttons live in this single LinearLayout child, which the scroll view scrolls as one
	 * unit.
	 */
	public void initialize(Context context) {
		mLinearLayout = new LinearLayout(context);
		mLinearLayout.setGravity(Gravity.LEFT);
		this.addView(mLinearLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linkList.clear();
	}

	/**
	 * The placeholder has data null, so it counts toward mMax but is skipped by isEmpty and
	 * getData2JSONObject.
	 */
	public void initAdd() {
		linkList.add(new FlagData(Color.rgb(255, 0, 0)));
	}

	public Object getData2JSONObject() {
		// Slots keep list positions, so a list of [placeholder, a, b] yields [null, a, b].
		Object[] buffer = new Object[linkList.size()];
		for (int location = 0; location < linkList.size(); location++) {
			FlagData v = linkList.get(location);
			if (v.data != null) {
				buffer[location] = v.data;
			}
		}
		JSONFill fill = new JSONFill();
		return fill.build2Object(buffer);
	}

	public boolean isEmpty() {
		for (int location = 0; location < linkList.size(); location++) {
			FlagData v = linkList.get(location);
			if (v.data != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each array element is substituted into uriSource, and labels count down from the array size:
	 * three elements become 录音3, 录音2, 录音1 in list order. Unlike add, this path does not check
	 * mMax. It returns false only for an empty string.
	 */
	public boolean addJSON(String result, String uriSource) {
		if (!result.isEmpty()) {
			ArrayList<String> map = JSONAnalyser.parse2array(result);
			Iterator<String> iter = map.iterator();
			int k = map.size();
			while (iter.hasNext()) {
				String entry = iter.next();
				String source = String.format(uriSource, entry);
				linkList.add(new FlagData(String.format("录音%d", k--), source));
			}
			build();
			return true;
		}

		return false;
	}

	/**
	 * Rebuilds the list as the red placeholder at index 0 followed by the given entries, then
	 * redraws.
	 */
	public void setData(LinkedList<FlagData> data) {
		linkList.clear();
		linkList.add(new FlagData(Color.rgb(255, 0, 0)));
		linkList.addAll(data);
		build();
	}

	/**
	 * The cap is checked when the upload starts; evFileUplaodData adds the entry through add,
	 * which checks it again.
	 */
	public boolean upload(String uri, Object data) {
		if (linkList.size() < mMax) {
			mFileUploadSource.uploadResource(0, uri, data);
			return true;
		}
		return false;
	}

	public void setMax(int max) {
		mMax = max;
	}

	public boolean isCan() {
		return linkList.size() < mMax;
	}

	public boolean add(String flag, Object data) {
		if (linkList.size() < mMax) {
			linkList.add(new FlagData(flag, data));
			return true;
		}
		return false;
	}

	public boolean add(String flag, Object data, int color) {
		if (linkList.size() < mMax) {
			linkList.add(new FlagData(flag, data, color));
			return true;
		}
		return false;
	}

	public boolean add(String flag, Object data, int color, int background) {
		if (linkList.size() < mMax) {
			linkList.add(new FlagData(flag, data, color, background));
			return true;
		}
		return false;
	}

	public void set(int location, FlagData data) {
		linkList.set(location, data);
		build();
	}

	/**
	 * Indexes outside the list are ignored, and the row is not redrawn.
	 */
	public void del(int location) {
		int count;
		if (location >= 0 && location < (count = linkList.size())) {
			linkList.remove(location);
		}
	}

	public void del(FlagData data) {
		linkList.remove(data);
	}

	public void build() {
		mLinearLayout.removeAllViews();
		// Walks from the last entry to the first, so the newest entry is the leftmost button and
		// the placeholder at index 0 is the rightmost.
		int location = linkList.size() - 1;
		while (location >= 0) {
			final FlagData fd = linkList.get(location);
			final Button btn = new Button(this.getContext());
			btn.setText(fd.flag);
			TextPaint paint = btn.getPaint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.density = getResources().getDisplayMetrics().density;
			btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
			// The tag holds the list index the button was built from.
			btn.setTag(location);
			btn.setTextColor(fd.color);
			btn.setBackgroundResource(R.drawable.btn_audio_plus);
			btn.setEnabled(fd.mode <= 0);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mEventXFlagLayoutPlus.evAudioLayoutClick(iplusCode, AudioLayoutPlus.this, fd);
				}
			});
			btn.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return mEventXFlagLayoutPlus.evAudioLayoutLongClick(iplusCode, AudioLayoutPlus.this, fd);
				}
			});
			btn.setOnTouchListener(new OnTouchListener() {

				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return mEventXFlagLayoutPlus.evAudioLayoutTouch(iplusCode, AudioLayoutPlus.this,
							event.getAction(), fd);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Layout margins are in pixels, so this gap does not scale with screen density.
			lp.rightMargin = 16;
			mLinearLayout.addView(btn, lp);
			location--;
		}
		mLinearLayout.invalidate();
		super.invalidate();
	}

	public int getCount() {
		return linkList.size();
	}

	public LinkedList<FlagData> getDataALL() {
		return linkList;
	}

	/**
	 * A Handler built without a Looper uses the looper of the thread that constructs this view, so
	 * build() runs there rather than on the thread that delivered the upload callback.
	 */
	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_CODE:
				build();
				break;
			}
		}
	};

	@Override
	public void evFileUplaodStart(long code) {
	}

	@Override
	public void evFileUplaodProgress(long code, int progress, int total) {
	}

	@Override
	public void evFileUplaodData(long code, File fs, Object data,
			String[] result) {
		// Parses the first server response string against the resource index columns; the "id"
		// value is expected to be a Long.
		HashMap<String, Object> map = JSONAnalyser.parse(
				DataTables.IResouse.getIndexColumns(), result[0]);
		if (!map.isEmpty()) {
			// The label is the string form of the upload data. add may refuse when the list is
			// full, but the rebuild is posted either way.
			add(String.valueOf(data), (Long) map.get("id"));
			_handler.sendEmptyMessage(UPDATE_CODE);
		}
	}

	@Override
	public boolean evFileUplaodSyncStart(long code, String uri, String source,
			String thumb, int substitute) {
		return false;
	}

}
