/*
 * Constants for five device type codes numbered 0 to 4, the field names of physical-sign
 * measurements, and the action string of the broadcast that sets physical data.
 */
package com.rallalor.ext.data;

public class CommonDefine {

	public static final int DEV_WEIGHT = 0;
	public static final int DEV_BLOODPRESSURE = 1;
	public static final int DEV_BLOODGLUCOSE = 2;
	public static final int DEV_TEMPERATURE = 3;
	public static final int DEV_FAT = 4;

	/**
	 * Unlike the device codes, the PS_ names and the broadcast action are static but not final, so
	 * any code can reassign them at run time.
	 */
	public static String PS_BLOODPRESSUREH = "BloodPressureH";
	public static String PS_BLOODPRESSUREL = "BloodPressureL";
	public static String PS_WEIGHT = "Weight";
	public static String PS_BMI = "BMI";
	public static String PS_BLOODPRESSURE = "BloodPressure";
	public static String PS_HEARTRATE = "HeartRate";
	public static String PS_BLOODGLUCOSE = "BloodGlucose";
	public static String PS_TEMPERATURE = "Temperature";
	public static String PS_FATRATE = "FatRate";
	public static String PS_WATERRATE = "WaterRate";
	public static String PS_MUSCLEWEIGHT = "MuscleWeight";
	public static String PS_VISCERALFATLEVEL = "VisceralFatLevel";
	
	public static String MSG_BROADCAST_SETPHYDATA = "android.intent.action.broadcastsetphydata";
}
