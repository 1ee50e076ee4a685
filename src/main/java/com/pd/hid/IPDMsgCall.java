/*
 * Callback contract for measurement events, each tagged with the DeviceType that raised it. The
 * events cover connection state, measuring progress, live and final weight, stored user and weight
 * records, vital signs such as pressure, pulse, glucose and temperature, body composition, errors
 * and low power. An implementer must supply every method, since none has a default body.
 */
package com.pd.hid;

public interface IPDMsgCall {
	void OnReadyToMeasure(DeviceType type);

	void OnMeasureEnd(DeviceType type);

	void OnFinalWeight(DeviceType type, float weight, byte number);

	void OnDeviceConnected(DeviceType type);

	void OnRealTimeWeight(DeviceType type, float weight, byte number);

	void RetrieveUserInfo(DeviceType type, UserInfo userInfo);

	void RetrieveWeight(DeviceType type, WeightInfo lastWeightInfo);

	void OnDeviceDisconnect(DeviceType type);

	void OnError(DeviceType type, byte ErrorCode);

	void OnUVL(DeviceType type, int basicHealth);

	void OnHighPressure(DeviceType type, short H, byte basicHealth);

	void OnLowPressure(DeviceType type, short L, byte basicHealth);

	void OnPulse(DeviceType type, short pulse);

	void OnGgluco(DeviceType type, float t);

	void OnTemperature(DeviceType type, float t);

	void OnMuscleWeight(DeviceType type, float weight);

	void OnFatRate(DeviceType type, float weight);

	void OnWaterRate(DeviceType type, float weight);
	
	void OnPowerLow(DeviceType type);
}
