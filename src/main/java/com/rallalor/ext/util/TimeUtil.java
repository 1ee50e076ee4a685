/*
 * Formats the current time, or a given epoch-millisecond value, with four fixed patterns. It also
 * parses date and date-time strings into Calendar values and computes an age from a birthday
 * string. All formatters are static and shared. A parse failure prints the stack trace and leaves
 * the Calendar at the current time instead of throwing.
 */
package com.rallalor.ext.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 通用的时间工具类，获取当前的时间
 */
public class TimeUtil {
	/**
	 * Pattern for full date and time.
	 */
	private static final String DATETIME_FORMATER = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE_FORMATER = "yyyy-MM-dd";
	private static final String TIME_FORMATER = "HH:mm:ss";
	/**
	 * 24-hour hour plus an AM/PM marker, so 14:05 formats as "14" followed by the locale's PM
	 * text.
	 */
	private static final String SIMPLE_FORMATER = "HH aaa";
	
	/**
	 * Created once at class load with the default locale and time zone, so later changes to those
	 * defaults are not picked up.
	 */
	private static SimpleDateFormat DateTimeFormat = new SimpleDateFormat(DATETIME_FORMATER);
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATER);
	private static SimpleDateFormat timeFormat = new SimpleDateFormat(TIME_FORMATER);
	private static SimpleDateFormat simpleFormat = new SimpleDateFormat(SIMPLE_FORMATER);
	
	public static String getcurDataTimetoString(){
		String time = DateTimeFormat.format(new Date(System.currentTimeMillis()));
		return time;
	}
	
	public static String getcurTimetoString(){
		String time = timeFormat.format(new Date(System.currentTimeMillis()));
		return time;
	}
	
	public static String getcurDatatoString(){
		String time = dateFormat.format(new Date(System.currentTimeMillis()));
		return time;
	}
	
	public static String getcurSimpleTimetoString(){
		String time = simpleFormat.format(new Date(System.currentTimeMillis()));
		return time;
	}
	
	public static long getcurtime(){
		return System.currentTimeMillis();
	}
	
	/**
	 * Subtracts birth year from current year, then subtracts one more if this year's birthday has
	 * not come yet; a year difference of 34 with the current month before the birth month gives
	 * 33.
	 */
	public static int getagefromString(String birthday){
		Calendar cur = Calendar.getInstance();
		
		Calendar c = Calendar.getInstance();
		try {
			Date date = dateFormat.parse(birthday);
			c.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int age = cur.get(Calendar.YEAR)-c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based on both sides, so the comparison is unaffected.
		if (cur.get(Calendar.MONTH) < c.get(Calendar.MONTH)
				|| (cur.get(Calendar.MONTH) == c.get(Calendar.MONTH)
				&& cur.get(Calendar.DAY_OF_MONTH) < c.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}
	
	/**
	 * Expects "yyyy-MM-dd"; unparsable text returns the current date and time.
	 */
	public static Calendar getDatefromString(String data){
		Calendar c = Calendar.getInstance();
		try {
			Date date = dateFormat.parse(data);
			c.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c;
	}
	
	/**
	 * Needs the full "yyyy-MM-dd HH:mm:ss" form; a date-only string fails to parse and gives the
	 * current time.
	 */
	public static Calendar getDateTimefromString(String datatime){
		Calendar c = Calendar.getInstance();
		try {
			Date date = DateTimeFormat.parse(datatime);
			c.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c;
	}
	
	/**
	 * milisltime is epoch milliseconds, rendered in the default time zone.
	 */
	public static String getDataTimetoString(long milisltime){
		String time = DateTimeFormat.format(new Date(milisltime));
		return time;
	}
	
	public static String getTimetoString(long milisltime){
		String time = timeFormat.format(new Date(milisltime));
		return time;
	}
	
	public static String getDatatoString(long milisltime){
		String time = dateFormat.format(new Date(milisltime));
		return time;
	}
	
	public static String getSimpleTimetoString(long milisltime){
		String time = simpleFormat.format(new Date(milisltime));
		return time;
	}
}
