/*
 * Holds one weight reading, with weight, date, and the BMI, time and level that WeightAdapter
 * shows. toUploadString computes the BMI from a given height and writes two PhysicalSigns entries,
 * BMI and Weight, sharing one time and level.
 */
package com.fendarex.healthcare.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weight {
	private String Level;
	
	public String getLevel() {
		return Level;
	}
	public void setLevel(String level) {
		Level = level;
	}
	private float BMI;
	
	public float getBMI() {
		return BMI;
	}
	public void setBMI(float bMI) {
		BMI = bMI;
	}
	private String time;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time.substring(time.length()-9, time.length()).trim();
	}
	public Weight(Date date,float weight){
		this.date = date;
		this.weight = weight;
	}
	public Weight(){
		weight = 0.0f;
	}

	private float weight;
	public float getWeight() {
		return weight;
	}
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	private Date date;
	
	/**
	 * The 10000 factor fits weight in kilograms and height in centimetres: 70 kg at 175 gives 70 /
	 * 30625 * 10000, about 22.86.
	 */
	public String toUploadString(int height,String info){
		JSONObject obj = new JSONObject();
		JSONObject wei = new JSONObject();
		JSONObject bmiObj = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray datas = new JSONArray();
		// height * height is int arithmetic; the division is in float, so height 0 gives Infinity,
		// or NaN when weight is also 0, with no exception. The stored BMI field is neither read
		// nor set here.
		float bmi = (float)(weight / (height * height) * 10000.0);
		try {
			// No locale is passed, so the device's default locale applies, as in the other beans.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			bmiObj.put("BMI", bmi);
			bmiObj.put("Level", info);
			obj.put("Type", "BMI");
			obj.put("Time", fmt.format(date));
			String bmiData = bmiObj.toString();
			obj.put("Data", bmiData);
			datas.put(0,obj);
			//体重
			JSONObject obj1 = new JSONObject();
			wei.put("Weight", weight);
			wei.put("Level", info);
			obj1.put("Type", "Weight");
			obj1.put("Time", fmt.format(date));
			String weiData = wei.toString();
			obj1.put("Data", weiData);
			datas.put(1,obj1);
			
			// Put only after both entries, so a JSONException returns "{}".
			data.put("PhysicalSigns", datas);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}

}
