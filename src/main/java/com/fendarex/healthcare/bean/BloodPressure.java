/*
 * Holds one blood pressure reading, with low, high, heart beat, date and a display time and level,
 * and turns it into an upload body. toUploadString writes two PhysicalSigns entries, BloodPressure
 * and HeartRate, which share the same time and the passed level.
 */
package com.fendarex.healthcare.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressure {
	private int low;
	private String Level;	
	
	
	public String getLevel() {
		return Level;
	}
	public void setLevel(String level) {
		Level = level;
	}
	private String time;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		// Keeps only the last nine characters, trimmed: text ending " 08:30:00" becomes
		// "08:30:00". Shorter strings throw StringIndexOutOfBoundsException.
		this.time = time.substring(time.length()-9, time.length()).trim();
	}
	public int getLow() {
		return low;
	}
	public void setLow(int low) {
		this.low = low;
	}
	public BloodPressure(Date date,int lowPressure,int highPressure,int heartBeat){
		this.low = lowPressure;
		this.high = highPressure;
		this.heartBeat = heartBeat;
		this.date = date;
	}
	/**
	 * date stays null here, so setDate must be called before toUploadString, whose format call
	 * would throw on null.
	 */
	public BloodPressure(){
		low = 0;
		high = 0;
		heartBeat = 0;
	}
	private int high;
	public int getHigh() {
		return high;
	}
	public void setHigh(int high) {
		this.high = high;
	}
	public int getHeartBeat() {
		return heartBeat;
	}
	public void setHeartBeat(int heartBeat) {
		this.heartBeat = heartBeat;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	private int heartBeat;
	private Date date;
	
	/**
	 * Each Data value is the info object turned into a JSON string, not a nested object.
	 * PhysicalSigns is put last, so a JSONException midway leaves the result as "{}".
	 */
	public String toUploadString(String tempInfo){
		JSONObject obj = new JSONObject();
		JSONObject info = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray datas = new JSONArray();
		try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.getDefault());
			
			info.put("Low", low);
			info.put("High", high);		
			info.put("Level", tempInfo);
			
			obj.put("Type", "BloodPressure");			
			obj.put("Time", fmt.format(date)); 
			String dataString = info.toString();
			obj.put("Data", dataString);
			datas.put(0,obj);
			//心率
			JSONObject info1 = new JSONObject();
			data = new JSONObject();
			JSONObject obj1 = new JSONObject();
			info1.put("Rate", heartBeat);
			info1.put("Level", tempInfo);
			obj1.put("Type", "HeartRate");			
			obj1.put("Time", fmt.format(date)); 
			dataString = info1.toString();
			obj1.put("Data", dataString);
			datas.put(1,obj1);
			
			data.put("PhysicalSigns", datas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}
}
