/*
 * Holds one body composition reading, with fat rate, water rate, muscle weight, visceral fat level
 * and date, and turns it into an upload body. toUploadString writes four PhysicalSigns entries,
 * FatRate, WaterRate, MuscleWeight and VisceralFatLevel. All four share one time, and each takes
 * its level text from a JSON object passed in as tempInfo.
 */
package com.fendarex.healthcare.bean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BodyFat {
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
		this.time = time.substring(time.length()-9, time.length()).trim();
	}
	/**
	 * fatLow is stored as fat and fatLevel as fatDegree.
	 */
	public BodyFat(float fatLow,float water,float musle,int fatLevel,Date date){
		this.fat = fatLow;
		this.water = water;
		this.muscle = musle;
		this.fatDegree = fatLevel;
		this.date = date;
	}
	public BodyFat(){
		fat = 0.0f;
		water = 0.0f;
		muscle = 0.0f;
		fatDegree = 0 ;
	}
	private float fat;
	public float getFat() {
		return fat;
	}
	public void setFat(float fat) {
		this.fat = fat;
	}
	public float getWater() {
		return water;
	}
	public void setWater(float water) {
		this.water = water;
	}
	public float getMuscle() {
		return muscle;
	}
	public void setMuscle(float muscle) {
		this.muscle = muscle;
	}
	public int getFatDegree() {
		return fatDegree;
	}
	public void setFatDegree(int fatDegree) {
		this.fatDegree = fatDegree;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	private float water;
	private float muscle;
	private int fatDegree;
	private Date date;
	
	/**
	 * tempInfo must be a JSON object text with the keys fat, water, muscle and fatdegree;
	 * getString also returns numeric values as text.
	 */
	public String toUploadString(String tempInfo){
		JSONObject fatLevel = null;
		try {
			fatLevel = new JSONObject(tempInfo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONObject obj = new JSONObject();
		JSONObject infos = new JSONObject();
		JSONObject info = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray datas = new JSONArray();
		try {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.getDefault());		
			DecimalFormat dmc = new DecimalFormat("####.#");
			
			dmc.format(fat);
			// The raw float is written; unlike Temperature and BloodSuger, no rounding reaches the
			// output.
			info.put("Rate", fat);
			// A missing key throws JSONException here or at a later key, which skips the rest, so
			// the result is "{}".
			String level = fatLevel.getString("fat");
			info.put("Level", level);
			obj.put("Type", "FatRate");
			obj.put("Time", fmt.format(date));
			obj.put("Data", info.toString() );			
			datas.put(0,obj);
			//水分
			JSONObject obj1 = new JSONObject();
			JSONObject info1 = new JSONObject();
			info1.put("Rate", water);
			level = fatLevel.getString("water");
			info1.put("Level", level);
			obj1.put("Type", "WaterRate");
			obj1.put("Time", fmt.format(date));
			obj1.put("Data", info1.toString() );	
			datas.put(1,obj1);
			//肌肉
			JSONObject obj2 = new JSONObject();
			JSONObject info2 = new JSONObject();
			info2.put("Weight", muscle);
			level = fatLevel.getString("muscle");
			info2.put("Level", level);
			obj2.put("Type", "MuscleWeight");
			obj2.put("Time", fmt.format(date));
			obj2.put("Data", info2.toString() );	
			datas.put(2,obj2);
			//内脏脂肪
			JSONObject obj3 = new JSONObject();
			JSONObject info3 = new JSONObject();
			// The visceral level is the integer fatDegree, not a rate.
			info3.put("FatLevel", fatDegree);
			level = fatLevel.getString("fatdegree");
			info3.put("Level", level);
			infos.put("FatLevel", info3);
			obj3.put("Type", "VisceralFatLevel");
			obj3.put("Time", fmt.format(date));
			obj3.put("Data", info3.toString() );	
			datas.put(3,obj3);
			
			
			// Put only after all four entries succeed, so the output holds all four or none.
			data.put("PhysicalSigns", datas);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data.toString();
	}
}
