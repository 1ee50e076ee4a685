/*
 * Classifies health readings against range tables in the bundled check.db and returns each verdict
 * as a JSON string. The constructor opens the database once through CheckDbHelper.openDatabase
 * under Store's root directory. Each check method binds the reading as text and takes the first
 * row whose low is at or below it and whose high is above it, reading its label and grade. Single
 * readings map straight to info and grade; blood pressure merges a diastolic and a systolic
 * lookup; body fat combines four tables also keyed by gender and age.
 */
package com.fendarex.healthcare.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvibex.healthymall.R;
import com.rallalor.ext.data.Store;
import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.User;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDbManager {

	private Context mContext = null;
	private SQLiteDatabase db = null;

	/**
	 * 构造函数
	 * @param context
	 */
	public CheckDbManager(Context context) {
		mContext = context;
		// db is null when openDatabase failed, and the methods below assume it is not.
		db = CheckDbHelper.openDatabase(mContext, Store.getRootDirectory() + "/" + "check.db", R.raw.check);
	}
	
	public void closeDB() {
		// Closes the one connection shared by every check method, so none of them may be called
		// afterwards.
		db.close();
	}
	
	/**
	 * 体重指数
	 * @param num
	 * @return info
	 */

	public String checkWeightInfo(double num){
		String info = new String();
		String wei = String.valueOf(num);
		int grade = 0;
		// Low is inclusive and high exclusive, so adjacent bands can share a boundary: 24.0 falls
		// in a band [24, 28), not in [18.5, 24). With no matching row, info stays empty and grade
		// stays 0.
		Cursor c = db.rawQuery("SELECT label,grade FROM weight WHERE ? >=low AND ? < high", new String[]{wei,wei});
		// Only the first matching row is read; if bands overlap, SQLite's row order decides which
		// one wins.
		if(c.moveToNext()){
			info = c.getString(c.getColumnIndex("label"));
			grade = c.getInt(c.getColumnIndex("grade"));
		}
		c.close();
		JSONObject infoObj = new JSONObject();
		try {
			infoObj.put("info", info);
			infoObj.put("grade", grade);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infoObj.toString();
	}

	/**
	 * 血糖指数
	 * @param num
	 * @return info
	 */
	public String checkSugerInfo(double num){
		String info = new String();
		String data = String.valueOf(num);
		int grade = 0;
		JSONObject infoObj = new JSONObject();
		// Same band lookup as checkWeightInfo, against the bloodsuger table, with the same empty
		// label and grade 0 when nothing matches.
		Cursor c = db.rawQuery("SELECT label ,grade FROM bloodsuger WHERE ? >=low AND ? < high", new String[]{data,data});
		if(c.moveToNext()){
			info = c.getString(c.getColumnIndex("label"));
			grade = c.getInt(c.getColumnIndex("grade"));
		}
		c.close();
		try {
			infoObj.put("info", info);
			infoObj.put("grade", grade);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return infoObj.toString();
	}
	
	/**
	 * 体温指数
	 * @param num
	 * @return 
	 */
	public String checkTempInfo(double num){
		String info = new String();
		String data = String.valueOf(num);
		int grade = 0;
		JSONObject infoObj = new JSONObject();
		// Same band lookup against bodytemperature.
		Cursor c = db.rawQuery("SELECT label ,grade FROM bodytemperature WHERE ? >=low AND ? < high", new String[]{data,data});
		if(c.moveToNext()){
			info = c.getString(c.getColumnIndex("label"));
			grade = c.getInt(c.getColumnIndex("grade"));
		}
		c.close();
		try {
			infoObj.put("info", info);
			infoObj.put("grade", grade);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return infoObj.toString();
	}
	

	/**
	 * 血压指数
	 * @param pres
	 * @return
	 */
	public String checkPressureInfo(BloodPressure pres){
		String info = new String();
		int level = 0;
		int curLevel = 0;
		String curInfo = new String();
		String data = String.valueOf(pres.getLow());
		// First pass: the diastolic value (getLow) is matched against the l_low/l_high columns.
		Cursor c = db.rawQuery("SELECT label ,p_grade FROM bloodpressure WHERE ? >=l_low AND ? < l_high", new String[]{data,data});
		if(c.moveToNext()){
			info = c.getString(c.getColumnIndex("label"));
			level = c.getInt(c.getColumnIndex("p_grade"));
		}
		c.close();
		// curlevel, is the level of diastole
		curLevel = level;
		curInfo = info;
		// The second pass reuses info and level, so if no systolic band matches they keep the
		// diastolic result.
		data = String.valueOf(pres.getHigh());
		c = db.rawQuery("SELECT label ,p_grade FROM bloodpressure WHERE ? >=h_low AND ? < h_high", new String[]{data,data});
		if(c.moveToNext()){
			info = c.getString(c.getColumnIndex("label"));
			level = c.getInt(c.getColumnIndex("p_grade"));
		}
		c.close();
		
		/**
		 * 分为三个阶段： 1. level 为1以上的级别 2. level 为1  3. level为1以下的级别，低血压的情况下
		 */

		// 1. level 为1以上的级别 --> 高血压 收缩压与舒张压比较，取其大的状态
		if(level > 1){
			// Above grade 1 the higher grade wins: systolic 2 with diastolic 3 gives 3 and the
			// diastolic label.
			if (curLevel > level){
				level = curLevel;
				info = curInfo;
			}
			// 2. level 为1的级别 --> 收缩压正常
		}else if(level == 1){
			// At systolic grade 1 the diastolic result is taken outright, whether higher or lower;
			// diastolic 0 gives 0.
			level = curLevel;
			info = curInfo;
			// 3. level 为1以下的级别 --> 低血压 收缩压与舒张压比较，取低的状态
		}else{
			// Below grade 1 the lower grade wins: systolic 0 with diastolic 2 keeps 0 and the
			// systolic label.
			if (curLevel < level){
				level = curLevel;
				info = curInfo;
			}
		}
		
		JSONObject infoObj = new JSONObject();
		try {
			infoObj.put("info", info);
			infoObj.put("grade", level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infoObj.toString();
	}
	
	/**
	 * 脂肪指数
	 * @param curBodyFat
	 * @param user
	 * @return
	 * @throws JSONException
	 */
	public String checkFatInfo(BodyFat curBodyFat, User user) throws JSONException{
		double weight = user.getWeight();
		// Clamping to at least 1 keeps the division below from dividing by zero when the user has
		// no weight set.
		if(weight<1) weight = 1;
		String infoFat = null;
		String infoWater = null;
		String infoMuscle =null;
		String infoFatLevel = null;
		String dataFat = String.valueOf(curBodyFat.getFat());
		String dataFatRate = String.valueOf(curBodyFat.getFatDegree());
		String dataWaterRate = String.valueOf(curBodyFat.getWater());
		// Muscle mass becomes a percentage of body weight: 30 kg of muscle at 60 kg gives 50.0.
		String dataMuscle = String.valueOf(curBodyFat.getMuscle() * 100.0F / weight);  // 百分比计算
		// Gender is shifted down by one before querying, so a stored 1 queries gender 0 and a
		// stored 2 queries 1. DeviceMsgCallback sends it to the device unshifted.
		String gender = String.valueOf(user.getGender()-1);
		String age = String.valueOf(user.getAge());
		// Only the fatrate table sets grade; the water, fat level and muscle lookups contribute
		// labels alone.
		int grade = 0;
		// fat指数表
		Cursor fat = db.rawQuery("SELECT label,grade FROM fatrate WHERE ? >=low AND ? < high AND gender = ?", new String[]{dataFat,dataFat,gender});
		if(fat.moveToNext()){
			infoFat = fat.getString(fat.getColumnIndex("label"));
			grade = fat.getInt(fat.getColumnIndex("grade"));
		}
		fat.close();
		// water指数表
		Cursor water = db.rawQuery("SELECT label,grade FROM waterrate WHERE ? >=low AND ? < high AND gender = ?", new String[]{dataWaterRate,dataWaterRate,gender});
		if(water.moveToNext()){
			infoWater = water.getString(water.getColumnIndex("label"));
		}
		water.close();
		//fatlevel指数表
		Cursor fatLevel = db.rawQuery("SELECT label,grade FROM fatlevel WHERE ? >=low AND ? < high ", new String[]{dataFatRate,dataFatRate});
		if(fatLevel.moveToNext()){
			infoFatLevel = fatLevel.getString(fatLevel.getColumnIndex("label"));
		}
		fatLevel.close();
		// 肌肉指数表
		Cursor muscle = db.rawQuery("SELECT label,grade FROM muscle WHERE ? >=low AND ? < high AND gender = ? AND agemin <= ? AND agemax >= ?", new String[]{dataMuscle,dataMuscle,gender,age,age});
		if(muscle.moveToNext()){
			infoMuscle = muscle.getString(muscle.getColumnIndex("label"));
		}
		muscle.close();


		JSONObject info = new JSONObject();
		// A label left null because its table had no match removes that key from the JSON. Readers
		// must therefore allow fat, muscle, water or fatdegree to be absent.
		info.put("fat", infoFat);
		info.put("muscle", infoMuscle);
		info.put("water", infoWater);
		info.put("fatdegree", infoFatLevel);
		info.put("grade", grade);
		
		return info.toString();
	}



}
