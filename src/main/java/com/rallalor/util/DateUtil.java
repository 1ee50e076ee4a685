/*
 * Formats a timestamp as a chat-timeline pair [day label, "HH:mm"] in the device's time zone.
 * Recent days get a word label, and older or future dates get month/day.
 */
package com.rallalor.util;

import android.annotation.SuppressLint;

import java.util.Calendar;

@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
public class DateUtil {

	/**
	 * 获取类似微信时间轴显示日期
	 * @param lTimeInMillis
	 * @return
	 */
	public static String[] friendly_time(Long lTimeInMillis){
		
		final String[] buffer = new String[2];//[日期][时间]
		
		Calendar cv = Calendar.getInstance();
		cv.setTimeInMillis(lTimeInMillis);

		Calendar cal = Calendar.getInstance();
		
		//按本地时区换算后的毫秒数除以【一天中毫秒数】
		long lt = (cv.getTimeInMillis() + cv.get(Calendar.ZONE_OFFSET) + cv.get(Calendar.DST_OFFSET))/86400000;
		// Both instants are shifted by their zone and DST offsets before dividing by 86400000 ms
		// per day, so the quotients count local calendar days. Example: 23:50 yesterday against
		// 00:10 now gives days = 1.
		long ct = (cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET))/86400000; //当前时间
		int days = (int) (ct - lt); //两个时间相差天数，如果为0则表示同一天，如果为1则表示昨天，依次类推(负数为未来))
		if (days == 0) {
			buffer[0] = "今天";
		} else if (days == 1) {
			buffer[0] = "昨天";
		} else if(days == 2) {
			// Any other difference, including negative values for future times, falls to
			// month/day, with MONTH made 1-based.
			buffer[0] = "前天";
		} else {
			//从1开始
			buffer[0] = String.valueOf(cv.get(Calendar.MONTH) + 1) +"/"+ String.valueOf(cv.get(Calendar.DAY_OF_MONTH));
		}
		
		// Hour and minute are zero-padded to two digits, so 9:05 becomes "09:05".
		String hour = cv.get(Calendar.HOUR_OF_DAY) > 9 ? String.valueOf(cv.get(Calendar.HOUR_OF_DAY)) :
			"0"+ String.valueOf(cv.get(Calendar.HOUR_OF_DAY));
		String minute = cv.get(Calendar.MINUTE) > 9 ? String.valueOf(cv.get(Calendar.MINUTE)) :
			"0"+ String.valueOf(cv.get(Calendar.MINUTE));
		buffer[1] = hour +":"+ minute;
		
		return buffer;
	}
	
}
