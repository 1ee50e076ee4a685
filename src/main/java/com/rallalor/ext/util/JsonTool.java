/*
 * Turns a JSON reply into lists of health-reading beans. The reply holds a "Result" array with a
 * fixed slot for each reading kind: 0 weight, 1 BMI, 2 blood pressure, 3 heart rate, 4 blood
 * sugar, 5 temperature, and 6 to 9 the body-composition groups. Each slot has a "PhysicalSigns"
 * array whose entries carry a "Time" and a "Data" string that is itself JSON and is parsed a
 * second time. Getters that combine slots pair entries by position. Any parse failure prints the
 * stack trace and returns null, while an empty "PhysicalSigns" array gives an empty list.
 */
package com.rallalor.ext.util;

import com.fendarex.healthcare.bean.BloodPressure;
import com.fendarex.healthcare.bean.BloodSuger;
import com.fendarex.healthcare.bean.BodyFat;
import com.fendarex.healthcare.bean.Temperature;
import com.fendarex.healthcare.bean.Weight;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTool {

	// 获取体重数据
	public static List<Weight> getWeight(String weight) {
		// Built before parsing but returned only if every entry parses; if a later entry fails,
		// the rows already added are dropped and null is returned.
		List<Weight> list = new ArrayList<Weight>();
		try {
			JSONObject json = new JSONObject(weight);
			JSONArray jsonarray = json.getJSONArray("Result");
			// Slot 0 supplies weight and level, and slot 1 supplies BMI for the same position in
			// its own array.
			JSONObject jsonWeight = jsonarray.getJSONObject(0);
			JSONObject jsonBMI = jsonarray.getJSONObject(1);
			JSONArray array = jsonWeight.getJSONArray("PhysicalSigns");
			JSONArray BMIarray = jsonBMI.getJSONArray("PhysicalSigns");
			// The weight array sets the count, so the BMI array needs at least as many entries;
			// otherwise getJSONObject throws and the whole call returns null.
			for (int i = 0; i < array.length(); i++) {
				Weight weightbean = new Weight();
				JSONObject jsonbeanWeight = array.getJSONObject(i);
				JSONObject jsonbeanBMI = BMIarray.getJSONObject(i);
				// The timestamp comes only from the weight entry; the BMI entry's time is never
				// read.
				weightbean.setTime(jsonbeanWeight.getString("Time"));
				// 获取体重数据
				String Data = jsonbeanWeight.getString("Data");
				String BMI = jsonbeanBMI.getString("Data");
				// "Data" arrives as a JSON string, so it is parsed again; for example
				// "{\"Weight\":62.5,\"Level\":\"normal\"}" gives weight 62.5f and level "normal".
				JSONObject jsonData = new JSONObject(Data);
				JSONObject jsonBMIData = new JSONObject(BMI);

				// getDouble also accepts numeric strings, and the result is narrowed to float.
				weightbean.setWeight((float) jsonData.getDouble("Weight"));
				weightbean.setLevel(jsonData.getString("Level"));
				weightbean.setBMI((float) jsonBMIData.getDouble("BMI"));
				list.add(weightbean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers must tell null (bad input) apart from an
		// empty list (no readings).
		return null;

	}

	public static List<Temperature> getTemperature(String temperature) {
		List<Temperature> list = new ArrayList<Temperature>();
		try {
			JSONObject json = new JSONObject(temperature);
			JSONArray jsonarray = json.getJSONArray("Result");
			// Slot 5 holds temperature entries, whose data has "Degree" and "Level".
			JSONObject jsonWeight = jsonarray.getJSONObject(5);
			JSONArray array = jsonWeight.getJSONArray("PhysicalSigns");
			for (int i = 0; i < array.length(); i++) {
				Temperature temperaturebean = new Temperature();
				JSONObject jsonbeanWeight = array.getJSONObject(i);
				temperaturebean.setTime(jsonbeanWeight.getString("Time"));
				String Data = jsonbeanWeight.getString("Data");
				JSONObject jsonData = new JSONObject(Data);
				temperaturebean.setDegree((float) jsonData.getDouble("Degree"));
				temperaturebean.setLevel(jsonData.getString("Level"));
				list.add(temperaturebean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	// 血糖
	public static List<BloodSuger> getBloodSuger(String bloodSuger) {
		List<BloodSuger> list = new ArrayList<BloodSuger>();
		try {
			JSONObject json = new JSONObject(bloodSuger);
			JSONArray jsonarray = json.getJSONArray("Result");
			// Slot 4 uses the same "Degree"/"Level" layout as temperature.
			JSONObject jsonBloodSuger = jsonarray.getJSONObject(4);
			JSONArray array = jsonBloodSuger.getJSONArray("PhysicalSigns");
			for (int i = 0; i < array.length(); i++) {
				BloodSuger BloodSugerbean = new BloodSuger();
				JSONObject jsonbeanWeight = array.getJSONObject(i);
				BloodSugerbean.setTime(jsonbeanWeight.getString("Time"));
				String Data = jsonbeanWeight.getString("Data");
				JSONObject jsonData = new JSONObject(Data);
				BloodSugerbean.setDegree((float) jsonData.getDouble("Degree"));
				BloodSugerbean.setLevel(jsonData.getString("Level"));
				list.add(BloodSugerbean);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public static List<BodyFat> getBodyFat(String bodyFat) {
		List<BodyFat> list = new ArrayList<BodyFat>();
		try {
			JSONObject json = new JSONObject(bodyFat);
			JSONArray jsonarray = json.getJSONArray("Result");
			// Slots 6 to 9 are read together and merged into one bean per position.
			JSONObject jsonfat = jsonarray.getJSONObject(6);
			JSONObject jsonwater = jsonarray.getJSONObject(7);
			JSONObject jsonmuscle = jsonarray.getJSONObject(8);
			JSONObject jsonfatDegree = jsonarray.getJSONObject(9);

			JSONArray array_fat = jsonfat.getJSONArray("PhysicalSigns");
			JSONArray array_water = jsonwater.getJSONArray("PhysicalSigns");
			JSONArray array_muscle = jsonmuscle.getJSONArray("PhysicalSigns");
			JSONArray array_fatDegree = jsonfatDegree
					.getJSONArray("PhysicalSigns");

			// The slot-6 array sets the count; the other three arrays must be at least as long.
			for (int i = 0; i < array_fat.length(); i++) {
				BodyFat bodyFatbean = new BodyFat();
				JSONObject jsonbeanfat = array_fat.getJSONObject(i);
				JSONObject jsonbeanwater = array_water.getJSONObject(i);
				JSONObject jsonbeanmuscle = array_muscle.getJSONObject(i);
				JSONObject jsonbeanfatDegree = array_fatDegree
						.getJSONObject(i);
				// Time and level are taken only from the slot-6 entry.
				bodyFatbean.setTime(jsonbeanfat.getString("Time"));
				String Datafat = jsonbeanfat.getString("Data");
				String Datawater = jsonbeanwater.getString("Data");
				String Datamuscle = jsonbeanmuscle.getString("Data");
				String DatafatDegree = jsonbeanfatDegree.getString("Data");
				JSONObject joDatafat = new JSONObject(Datafat);
				JSONObject joDatawater = new JSONObject(Datawater);
				JSONObject joDatamuscle = new JSONObject(Datamuscle);
				JSONObject joDatafatDegree = new JSONObject(DatafatDegree);

				// Slots 6 and 7 are read from "Rate", slot 8 from "Weight", and slot 9 from the
				// integer "FatLevel".
				bodyFatbean.setFat((float) joDatafat.getDouble("Rate"));
				bodyFatbean.setLevel(joDatafat.getString("Level"));
				bodyFatbean.setWater((float) joDatawater.getDouble("Rate"));
				bodyFatbean.setMuscle((float) joDatamuscle.getDouble("Weight"));
				bodyFatbean.setFatDegree(joDatafatDegree.getInt("FatLevel"));

				list.add(bodyFatbean);

			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<BloodPressure> getBloodPressure(String bloodpressure) {
		List<BloodPressure> list = new ArrayList<BloodPressure>();
		try {
			JSONObject json = new JSONObject(bloodpressure);
			JSONArray jsonarray = json.getJSONArray("Result");
			// Slot 2 supplies Low, High and Level, and slot 3 supplies the heart rate for the same
			// position.
			JSONObject jsonBloodPressure = jsonarray.getJSONObject(2);
			JSONObject jsonHeartRate = jsonarray.getJSONObject(3);
			JSONArray array_bloodpressure = jsonBloodPressure
					.getJSONArray("PhysicalSigns");
			JSONArray array_HeartRate = jsonHeartRate
					.getJSONArray("PhysicalSigns");
			// The blood-pressure array sets the count, so the heart-rate array must be at least as
			// long.
			for (int i = 0; i < array_bloodpressure.length(); i++) {
				BloodPressure bloodpressurebean = new BloodPressure();
				JSONObject jsonbeanBloodPressure = array_bloodpressure
						.getJSONObject(i);
				JSONObject jsonbeanHeartRate = array_HeartRate
						.getJSONObject(i);
				bloodpressurebean.setTime(jsonbeanBloodPressure.getString("Time"));
				String Data_bloodpressure = jsonbeanBloodPressure.getString("Data");
				String Data_heartrate = jsonbeanHeartRate.getString("Data");
				JSONObject joData_bloodpessure = new JSONObject(Data_bloodpressure);
				JSONObject joData_HeartRate = new JSONObject(Data_heartrate);
				
				
				// getInt needs integer-convertible values; a non-numeric value throws and the
				// whole call returns null.
				bloodpressurebean.setLow(joData_bloodpessure.getInt("Low"));
				bloodpressurebean.setHigh(joData_bloodpessure.getInt("High"));
				bloodpressurebean.setLevel(joData_bloodpessure.getString("Level"));
				// Heart rate comes from the paired slot-3 entry's "Rate" field.
				bloodpressurebean.setHeartBeat(joData_HeartRate.getInt("Rate"));
				
				list.add(bloodpressurebean);

			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
