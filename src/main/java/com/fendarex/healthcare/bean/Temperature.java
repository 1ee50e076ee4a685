/*
 * Holds one body temperature reading, a degree plus date, with the display time and level that
 * TemperatureAdapter shows. It turns the reading into a one-entry Temperature upload body whose
 * Data is a JSON string.
 */
package com.fendarex.healthcare.bean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Temperature {
	private String Level;
	
	
	public String getLevel() {
		return Level;
	}
	
	public void setLevel(String level) {
		Level = level;
	}
	String time ;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		
		// Keeps only the last nine characters, trimmed: text ending " 08:30:00" becomes
		// "08:30:00"; shorter strings throw StringIndexOutOfBoundsException.
		this.time = time.substring(time.length()-9, time.length()).trim();
	}
	public Temperature(){
		degree = 0.0f;
	}
	public Temperature(float degree,Date date){
		this.degree = degree;
		this.date = date;
	}
	public float getDegree() {
		return degree;
	}
	public void setDegree(float degree) {
		this.degree = degree;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	float degree;
	Date date;
	public String toUploadString(String tempInfo){
		JSONObject obj = new JSONObject();
		JSONObject info = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray datas = new JSONArray();
		try {
			// Rounds to at most one decimal, half-even; Locale.US keeps '.' so parseDouble reads
			// it back. 37.26f is slightly below 37.26 as a float, prints "37.3" and is stored as
			// 37.3.
			DecimalFormat dmc = new DecimalFormat("####.#", new DecimalFormatSymbols(Locale.US));
			info.put("Degree", Double.parseDouble(dmc.format(degree)));
			info.put("Level", tempInfo);
			obj.put("Type", "Temperature");
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.getDefault());
			obj.put("Time", fmt.format(date)); 
			String dataString = info.toString();
			obj.put("Data", dataString);
			datas.put(0,obj);
			// Put only after the entry is built, so a JSONException returns "{}".
			data.put("PhysicalSigns", datas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}
}
