/*
 * Drives three NumberPickers for year, month and day and formats the chosen date. The day picker's
 * maximum always follows the selected year and month: updateDays runs at setup and on every year
 * or month change.
 */
package com.selvavia.healthcaremo.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.torvibex.healthymall.R;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮（detail_list_activity_wheelview 中的 dlaw_year/dlaw_month/dlaw_day）选日期。
 */
public class WheelMain {
	public int screenheight;
	private final View view;
	private final boolean hasTime;
	private NumberPicker wv_year, wv_month, wv_day;

	public WheelMain(View view, boolean hasTime) {
		this.view = view;
		this.hasTime = hasTime;
	}

	/**
	 * @param month 0 起的月份
	 */
	public void initDateTimePicker(int year, int month, int day) {
		// Must run before getTime, which reads these pickers.
		wv_year = (NumberPicker) view.findViewById(R.id.dlaw_year);
		wv_month = (NumberPicker) view.findViewById(R.id.dlaw_month);
		wv_day = (NumberPicker) view.findViewById(R.id.dlaw_day);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Range runs from ten years before the earlier of the given year and the current year, up
		// to the later of the two. Given year Y, earlier than current year C, gives Y-10 to C.
		wv_year.setMinValue(Math.min(year, thisYear) - 10);
		wv_year.setMaxValue(Math.max(year, thisYear));
		wv_year.setValue(year);
		wv_month.setMinValue(1);
		wv_month.setMaxValue(12);
		// Picker months are 1 to 12, so the 0-based argument is shifted up by one.
		wv_month.setValue(month + 1);
		wv_day.setMinValue(1);
		// The day maximum is set before the day value, so a valid 31 is not clamped down by a
		// stale maximum.
		updateDays();
		wv_day.setValue(day);
		NumberPicker.OnValueChangeListener l = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		// The day picker has no listener. When the new maximum is smaller, NumberPicker pulls the
		// current day down to it; switching from March 31 to February gives 28 or 29.
		wv_year.setOnValueChangedListener(l);
		wv_month.setOnValueChangedListener(l);
	}

	private void updateDays() {
		Calendar c = Calendar.getInstance();
		// clear removes the current time fields. Setting day 1 avoids overflow: asking for the
		// 31st of a 30-day month would roll into the next month.
		c.clear();
		c.set(wv_year.getValue(), wv_month.getValue() - 1, 1);
		wv_day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * @return yyyy-MM-dd
	 */
	public String getTime() {
		// The month is printed as shown in the picker, 1-based, so March gives "03".
		return String.format("%04d-%02d-%02d", wv_year.getValue(), wv_month.getValue(), wv_day.getValue());
	}
}
