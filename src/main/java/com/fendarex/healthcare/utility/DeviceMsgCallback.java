/*
 * Turns events from the health-device library into messages on an Android Handler, so readings
 * reach the handler's thread as small JSON strings. Data and connection events are sent with what
 * 1 and a JSON body holding a device type code, a value and one of the DEVICE_* states. Readiness,
 * error and low-battery events go with what 2 as plain text. For a scale, mWeightFlag links
 * OnRealTimeWeight, OnFinalWeight and OnMeasureEnd so each weighing yields one final value and one
 * completion message. RetrieveWeight and RetrieveUserInfo answer device requests from a static
 * User set through SetUser.
 */
package com.fendarex.healthcare.utility;

import android.os.Handler;
import android.os.Message;

import com.pd.hid.DeviceType;
import com.pd.hid.IPDMsgCall;
import com.pd.hid.UserInfo;
import com.pd.hid.WeightInfo;
import com.fendarex.healthcare.bean.User;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMsgCallback implements IPDMsgCall {

	/**
	 * Values for the state key of JSON messages: 0 for an interim reading, 1 for a final value, 2
	 * for a completed check, 3 for a new connection.
	 */
	public static int DEVICE_SENDDATA = 0;
	public static int DEVICE_SENDFINALDATA = 1;
	public static int DEVICE_CHECKOK = 2;
	public static int DEVICE_CONNECTED = 3;
	public static int DEVICE_DISCONNECTED = 4;

	protected Handler handler = null;
	private static User user;
	/**
	 * 0 while readings are live, 1 while a final weight is being handled, 2 once it has been sent;
	 * OnRealTimeWeight resets it to 0 for the next weighing.
	 */
	private int mWeightFlag = 0;

	public DeviceMsgCallback(Handler h) {
		handler = h;
	}

	/**
	 * what 1 marks a JSON data message. A delay of 0 still queues it, so the handler runs it on
	 * its own looper thread, in order with other messages.
	 */
	protected void SendMessage(String strMsg) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = strMsg;
		handler.sendMessageDelayed(msg, 0);
	}

	/**
	 * what 2 marks a plain-text notice rather than JSON.
	 */
	protected void SendNotify(String strMsg) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = strMsg;
		handler.sendMessageDelayed(msg, 0);
	}

	/**
	 * Must be called before a device asks for user data, since RetrieveWeight and RetrieveUserInfo
	 * read this field without checks. The field is static, so one user serves every instance.
	 */
	public static void SetUser(User u) {
		user = u;
	}

	@Override
	public void OnDeviceConnected(DeviceType dt) {
		int type = 0;
		// Type codes match those in the per-reading messages below: 1 for the scale, 3 for blood
		// pressure, 5 for glucose, 7 for the thermometer. Code 8 is skipped, and any unlisted
		// device type stays 0.
		switch (dt) {
		case DTWeighingScale:
			type = 1;
			break;
		case DTFatmeter:
			type = 2;
			break;
		case DTSphygmomanometer:
			type = 3;
			break;
		case DTPedometer:
			type = 4;
			break;
		case DTGglucometer:
			type = 5;
			break;
		case DTOximetry:
			type = 6;
			break;
		case DTEarThermometer:
			type = 7;
			break;
		case DTElectrocardiogram:
			type = 9;
			break;
		case DTHeartRateWatch:
			type = 10;
			break;
		case DTNutritionBalance:
			type = 11;
			break;
		case DTSportsBracelet:
			type = 12;
			break;
		}

		JSONObject info = new JSONObject();
		try {
			info.put("type", type);
			info.put("value", 0);
			info.put("state", DEVICE_CONNECTED);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SendMessage(info.toString());
	}

	@Override
	public void OnDeviceDisconnect(DeviceType dt) {
	}

	@Override
	public void OnReadyToMeasure(DeviceType dt) {
		String str = dt.toString() + " ready to measure.";
		SendNotify(str);
	}

	@Override
	public void OnError(DeviceType dt, byte errCode) {
		String str = dt.toString() + " error "
				+ Integer.toString((int) errCode);
		SendNotify(str);
	}

	@Override
	public void OnPowerLow(DeviceType dt) {
		String str = dt.toString() + " battery low ";
		SendNotify(str);
	}

	@Override
	public void OnTemperature(DeviceType dt, float celsius) {

		JSONObject info = new JSONObject();
		try {
			// Type 7 matches the ear thermometer code from OnDeviceConnected.
			info.put("type", 7);
			info.put("value", celsius);
			info.put("state", DEVICE_SENDFINALDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SendMessage(info.toString());
	}

	@Override
	public void OnHighPressure(DeviceType dt, short pressure,
			byte measureUnitCode) {
		String str = dt.toString() + " HighPressure="
				+ Integer.toString((int) pressure);
		if (measureUnitCode == 0)
			str += "mmHg";
		else
			str += "kPa";

		JSONObject info = new JSONObject();
		try {
			// High, low and pulse go out as three separate type 3 messages, told apart by the data
			// key. The value is sent as received, whatever the unit code.
			info.put("type", 3);
			info.put("data", "high");
			info.put("value", pressure);
			info.put("state", DEVICE_SENDFINALDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		SendMessage(info.toString());
	}

	@Override
	public void OnLowPressure(DeviceType dt, short pressure,
			byte measureUnitCode) {
		String str = dt.toString() + " LowPressure="
				+ Integer.toString((int) pressure);
		if (measureUnitCode == 0)
			str += "mmHg";
		else
			str += "kPa";

		JSONObject info = new JSONObject();
		try {
			info.put("type", 3);
			info.put("data", "low");
			info.put("value", pressure);
			info.put("state", DEVICE_SENDFINALDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

	@Override
	public void OnPulse(DeviceType dt, short pulse) {

		JSONObject info = new JSONObject();
		try {
			info.put("type", 3);
			info.put("data", "pulse");
			info.put("value", pulse);
			info.put("state", DEVICE_SENDFINALDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

	@Override
	public void OnRealTimeWeight(DeviceType dt, float fWeightiKG,
			byte measureUnitCode) {
		// A new live reading re-arms OnFinalWeight for the next weighing.
		mWeightFlag = 0;
		String str = dt.toString() + " RealtimeWeight="
				+ Float.toString(fWeightiKG);
		if (measureUnitCode == 0)
			str += "kg";
		else if (measureUnitCode == 1)
			str += "lb";
		else if (measureUnitCode == 2)
			str += "st";
		
		JSONObject info = new JSONObject();
		try {
			info.put("type", 1);
			info.put("value", fWeightiKG);
			info.put("state", DEVICE_SENDDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		SendMessage(info.toString());

	}

	@Override
	public void OnFinalWeight(DeviceType dt, float fWeightiKG,
			byte measureUnitCode) {
		if(mWeightFlag > 0) return;  // 每轮测量只处理第一次稳定重量
		// Set before the work below, so a repeated final weight during it is dropped and the
		// OnMeasureEnd call below passes its flag check.
		mWeightFlag = 1;
		String str = dt.toString() + " FinalWeight="
				+ Float.toString(fWeightiKG);
		// US symbols force a dot as the decimal separator, so Float.parseFloat can read the result
		// in any locale. The pattern keeps at most one decimal: 65.47 becomes "65.5" and 70.0
		// becomes "70".
		DecimalFormat dmc = new DecimalFormat("####.#", new DecimalFormatSymbols(Locale.US));
		String s = dmc.format(fWeightiKG);
		float finalWeight = Float.parseFloat(s);
		if (measureUnitCode == 0)
			str += "kg";
		else if (measureUnitCode == 1)
			str += "lb";
		else if (measureUnitCode == 2)
			str += "st";

		JSONObject info = new JSONObject();
		try {
			info.put("type", 1);
			info.put("value", finalWeight);
			info.put("state", DEVICE_SENDFINALDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());

		// Sends the completion message right after the final value. Only a weighing scale passes
		// OnMeasureEnd's check, so for other device types nothing more is sent.
		OnMeasureEnd(dt);
		// Blocks the device's own later OnMeasureEnd for this weighing until OnRealTimeWeight
		// resets the flag.
		mWeightFlag = 2;
	}

	@Override
	public void OnMeasureEnd(DeviceType dt) {
		// Only a weighing scale's end completes a reading (type 1 below); the other devices report
		// their results themselves. While the flag is 2 the scale's own later end is dropped.
		if(mWeightFlag > 1 || dt != DeviceType.DTWeighingScale) return;
		String str = dt.toString() + " MeasureEnd";

		// No value key is sent; the weight already went out in the preceding final message.
		JSONObject info = new JSONObject();
		try {
			info.put("type", 1);
			info.put("state", DEVICE_CHECKOK);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

	@Override
	public void RetrieveWeight(DeviceType dt, WeightInfo weightInfo) {
		// Answers from the stored user rather than from a measurement; resistance is always 0.
		weightInfo.weight = (float) user.getWeight();
		weightInfo.resistance = 0;
	}

	@Override
	public void RetrieveUserInfo(DeviceType dt, UserInfo UInfo) {
		UInfo.age = (short) user.getAge();
		UInfo.height = (short) user.getHeight();
		// Gender is passed unchanged here, while checkFatInfo subtracts 1 before querying.
		UInfo.gender = (byte) user.getGender();
		UInfo.sport = (byte) user.getPattern();
		UInfo.pace = 0;
	}

	@Override
	public void OnFatRate(DeviceType dt, float mFatRate) {
		String str = dt.toString() + " FatRate=" + Float.toString(mFatRate);
		str += "%";

		JSONObject info = new JSONObject();
		try {
			// Fat meter results use type 2 and state DEVICE_CHECKOK, each as its own message
			// distinguished by data: fat, water, muscle or level.
			info.put("type", 2);
			info.put("state", DEVICE_CHECKOK);
			info.put("data", "fat");
			info.put("value", mFatRate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());

	}

	@Override
	public void OnWaterRate(DeviceType dt, float mWaterRate) {
		String str = dt.toString() + " WaterRate=" + Float.toString(mWaterRate);
		str += "%";

		JSONObject info = new JSONObject();
		try {
			info.put("type", 2);
			info.put("state", DEVICE_CHECKOK);
			info.put("data", "water");
			info.put("value", mWaterRate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

	@Override
	public void OnMuscleWeight(DeviceType dt, float mMuscleWeight) {
		String str = dt.toString()
				+ " Muscle=" + Float.toString(mMuscleWeight);
		str += "kg";

		JSONObject info = new JSONObject();
		try {
			info.put("type", 2);
			info.put("state", DEVICE_CHECKOK);
			info.put("data", "muscle");
			info.put("value", mMuscleWeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

	@Override
	public void OnUVL(DeviceType dt, int UVL) {
		String str = dt.toString() + " Muscle=" + Integer.toString(UVL);

		JSONObject info = new JSONObject();
		try {
			info.put("type", 2);
			info.put("state", DEVICE_CHECKOK);
			info.put("data", "level");
			info.put("value", UVL);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

	@Override
	public void OnGgluco(DeviceType dt, float levl) {
		JSONObject info = new JSONObject();
		try {
			// Glucose readings use type 5, matching the glucometer code, and are sent as final
			// values.
			info.put("type", 5);
			info.put("value", levl);
			info.put("state", DEVICE_SENDFINALDATA);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SendMessage(info.toString());
	}

}
