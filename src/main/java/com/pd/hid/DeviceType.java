/*
 * Lists the kinds of health measuring device and turns a numeric device code into one of them
 * through T.
 */
package com.pd.hid;

public enum DeviceType {
	DTUnknown,

	DTWeighingScale,

	DTFatmeter,

	DTSphygmomanometer,

	DTPedometer,

	DTGglucometer,

	DTOximetry,

	DTEarThermometer,

	DTElectrocardiogram,

	DTHeartRateWatch,

	DTNutritionBalance,

	DTSportsBracelet;

	// 根据设备编号获取设备类型，未知编号返回 DTUnknown
	public static DeviceType T(int type) {
		switch (type) {
		case 1:
			return DTWeighingScale;
		case 2:
			return DTFatmeter;
		case 3:
			return DTSphygmomanometer;
		case 4:
			return DTPedometer;
		case 5:
			return DTGglucometer;
		case 6:
			return DTOximetry;
		case 7:
			return DTEarThermometer;
		// Code 8 has no case, so it falls to DTUnknown just as 0, negative codes and codes above
		// 12 do.
		case 9:
			return DTElectrocardiogram;
		case 10:
			return DTHeartRateWatch;
		case 11:
			return DTNutritionBalance;
		case 12:
			return DTSportsBracelet;
		default:
			return DTUnknown;
		}
	}
}
