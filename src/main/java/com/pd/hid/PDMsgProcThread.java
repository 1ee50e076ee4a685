/*
 * Runs a background loop that reads 8-byte HID messages from an IHIDComu, checks them, and sends
 * each to a handler chosen by the event id in byte 7. Handlers take the device id from the low 6
 * bits of byte 2, decode payload bytes 3 to 6 and report the result through the IPDMsgCall
 * callback. Many handlers then reuse the received array as their reply: they overwrite its
 * payload, call makeSendMsg to set the direction and parity bits, and write it back, so each
 * buffer is changed in place. Incoming and outgoing messages differ by bit 0x40 of byte 2, which
 * lets checkRecvMsg reject replies.
 */
package com.pd.hid;

import android.util.Log;

import java.util.Calendar;

public class PDMsgProcThread extends Thread {
	/**
	 * Formats each byte as two lowercase hex digits plus a space; adding 0x100 before dropping the
	 * first digit keeps the leading zero, so 0x0A gives "10a" and then "0a ".
	 */
	public static String getHexString(byte[] b){     
        String tmp = "";
        for(int i=0; i<b.length; i++){
            tmp += Integer.toString((b[i]&0xff)+0x100, 16).substring(1) + ' ';
        }      
        return tmp;
     }
	// valid incoming messages have bit 0x40 of byte 2 clear and even parity over bytes 2..7
	protected static boolean checkRecvMsg(byte[] sMsg)
	{
		// Shorter arrays are rejected before any index is read; bytes past index 7 are ignored.
		if( sMsg.length < 8 ) return false;
		// Bit 0x40 marks outgoing messages, so replies built by makeSendMsg are never accepted as
		// input.
		if( (sMsg[2] & (byte)0x40) != 0 ) return false;
		short calCheckV = 0;
		int checkV = 0;
		// Counts the set bits across bytes 2 to 7; for example, 0x01 in byte 2 and 0x01 in byte 7
		// give two bits, an even total, so the message passes.
		for(int i=2; i<8; ++i)
		{
			calCheckV = (short)(sMsg[i] & 0xff);
			while(calCheckV != 0)
			{
				checkV += calCheckV & 1;
				calCheckV >>= 1;
			}
		}
		if( (checkV & 1) == 0 )
			return true;
		else
			return false;
	}
	// marks the message as outgoing and sets bit 0x80 of byte 2 so that bytes 2..7 have even parity
	protected static void makeSendMsg(byte[] sMsg)
	{
		if( sMsg.length < 8 ) return;
		// Bytes 0 and 1 are zeroed, and bit 0x80 is cleared before counting so that the parity
		// reflects only the other bits.
		sMsg[0] = sMsg[1] = 0;
		sMsg[2] &= ~0x80;
		sMsg[2] |= 0x40;
		short calCheckV = 0;
		int checkV = 0;
		for(int i=2; i<8; ++i)
		{
			calCheckV = (short)(sMsg[i] & 0xff);
			while(calCheckV != 0)
			{
				checkV += calCheckV & 1;
				calCheckV >>= 1;
			}
		}
		// An odd count is made even by setting 0x80: with byte 2 = 0x41, byte 7 = 0x10 and the
		// rest zero there are three set bits, so byte 2 becomes 0xC1.
		if( (checkV & 1) == 1 )
			sMsg[2] |= 0x80;
	}
	
	protected IHIDComu pHidComu;
	protected IPDMsgCall pCall;
	/**
	 * Stop flag read by run; it is volatile so that a stopTask call from another thread is seen by
	 * the loop.
	 */
	protected volatile boolean bExist = false;
	public void stopTask(){
		bExist = true;
	}
	public PDMsgProcThread(IHIDComu hidComu_, IPDMsgCall callback_){
		pHidComu = hidComu_;
		pCall = callback_;
	}
	public void run(){
		Log.v("smyk_usb", "in thread");
		// The flag is checked only between reads, so the loop ends after the current readMsg
		// returns and its message is processed.
		while(!bExist){
			byte[] msg = pHidComu.readMsg();
			ProcMsg(msg);
		}
		Log.v("smyk_usb", "thread exit");
	}
	protected void ProcMsg(byte[] msg_){
		byte evid ;
		// A null read is skipped, and the loop simply reads again.
		if (msg_ == null) {
			return;
		}
		Log.v("smyk_usb", "msg in : " + getHexString(msg_));
		
		if (checkRecvMsg(msg_) == false)
			return;
		
		// Byte 7 holds the event id; ids without a case are dropped.
		evid = msg_[7] ;
		switch (evid) {
			case 2: procMsgError(msg_); break;
			case 1: procMsgHand(msg_); break;
			case 5: procMsgReadyToMeasure(msg_); break;
			case 6: procMsgShutdown(msg_); break;
			case 8: procMsgPowerLow(msg_); break;
			case 9: procMsgMeasureEnd(msg_); break;
			case 16: procMsgDate(msg_);break;
			case 17: procMsgTime(msg_); break;
			case 18: procMsgRealTimeWeight(msg_); break;
			case 28: procMsgFinalWeight(msg_); break;
			case 20: procMsgFatRate(msg_); break;
			case 21: procMsgWaterRate(msg_); break;
			case 22: procMsgMuscleWeight(msg_); break;
			case 23: procMsgBoneRate(msg_); break;
			case 68: procMsgTemperature(msg_); break;
			case 27: procMsgUVL(msg_); break;
			case 19: procMsgUserInfo(msg_); break;
			case 29: procMsgHighPressure(msg_); break;
			case 30: procMsgLowPressure(msg_); break;
			case 31: procMsgPulse(msg_); break;
			case 37: procMsgPulse(msg_); break;
			case 35: procMsgGgluco(msg_); break;

			default:
				break;
		}
	}

	protected void procMsgHand(byte[] msg_){ // ev = 1
		// Answers the handshake by swapping each 0x5a/0xa5 pair in bytes 3 to 6 and echoing the
		// frame; any other payload is ignored.
		if (msg_[3] == 0x5a && msg_[4] == (byte)0xa5 && msg_[5] == 0x5a && msg_[6] == (byte)0xa5) { // received a hand message
			Log.v("smyk_usb", "received HandMsg");
			msg_[3] = (byte)0xa5;
			msg_[4] = 0x5a;
			msg_[5] = (byte)0xa5;
			msg_[6] = 0x5a;
			makeSendMsg(msg_);
			pHidComu.writeMsg(msg_);
			Log.v("smyk_usb", "send data back : " + getHexString(msg_));	
			// The id is read after makeSendMsg, which changes only bits 0x80 and 0x40 of byte 2,
			// so the low 6 bits still hold the sender's id.
			byte uid = (byte) (msg_[2] & 0x3f); // we use no 7&8 bit
			pCall.OnDeviceConnected(DeviceType.T(uid));
		} 
	}	
	
	protected void procMsgDate(byte[] msg_){ // ev = 16
		Log.v("smyk_usb", "received DateMsg");
		Calendar cd = Calendar.getInstance();
		int year = cd.get(Calendar.YEAR);
		// Calendar months are zero-based, so 1 is added to send 1 to 12.
		int month = cd.get(Calendar.MONTH) + 1;
		int day = cd.get(Calendar.DAY_OF_MONTH);
		// The year goes high byte first into byte 3 and low byte into byte 4.
		msg_[3]	= (byte)((year>>8)&0xff);
		msg_[4] = (byte)(year&0xff);
		msg_[5] = (byte)month;
		msg_[6] = (byte)day;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data back : " + getHexString(msg_));	
	}
	protected void procMsgTime(byte[] msg_){ // ev = 17
		Log.v("smyk_usb", "received TimeMsg");
		Calendar cd = Calendar.getInstance();
		
		int hour = cd.get(Calendar.HOUR_OF_DAY);
		int minute = cd.get(Calendar.MINUTE);
		
		// The hour uses the 24-hour field, 0 to 23; bytes 5 and 6 are sent as zero.
		msg_[3] = (byte)hour;
		msg_[4] = (byte)minute;
		msg_[5] = (byte)0;
		msg_[6] = (byte)0;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data back : " + getHexString(msg_));	
	}

	protected void procMsgError(byte[] msg_){
		Log.v("smyk_usb", "received ErrorMsg");	
		byte uid = (byte)(msg_[2] & 0x3f);
		byte errCode = msg_[6];
		pCall.OnError(DeviceType.T(uid), errCode);
	}
	protected void procMsgReadyToMeasure(byte[] msg_){ // ev = 5
		Log.v("smyk_usb", "received ShutdownMsg");	
		byte uid = (byte)(msg_[2] & 0x3f);	
		pCall.OnReadyToMeasure(DeviceType.T(uid));		
	}
	protected void procMsgShutdown(byte[] msg_){ // ev = 6
		Log.v("smyk_usb", "received ShutdownMsg");	
		byte uid = (byte)(msg_[2] & 0x3f);	
		pCall.OnDeviceDisconnect(DeviceType.T(uid));		
	}
	protected void procMsgTemperature(byte[] msg_){ // ev = 68
		float temper = 0f;
		Log.v("smyk_usb", "received temperature");	
		// Decodes bytes 3 and 4 as an unsigned big-endian value in tenths: 0x01 and 0x6B give 363,
		// which is reported as 36.3.
		temper = 	(
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
				) / 10.0f;
		byte uid = (byte)(msg_[2] & 0x3f); 
		pCall.OnTemperature(DeviceType.T(uid),temper);
	}
	protected void procMsgHighPressure(byte[] msg_){
		Log.v("smyk_usb", "received HighPressure");
		byte uid = (byte)(msg_[2] & 0x3f);
		// Bytes 3 and 4 form a big-endian value cast to short, so inputs above 0x7FFF come out
		// negative; byte 5 is passed on as the unit.
		short value =(short) (
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
				);
		byte unit = msg_[5];
		pCall.OnHighPressure(DeviceType.T(uid), value, unit);
		// After the callback, the buffer is rewritten as the acknowledgement 01 00 00 00 with
		// event id 3 in byte 7, the same reply that the other measurement handlers send.
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgLowPressure(byte[] msg_){
		Log.v("smyk_usb", "received LowPressure");	
		byte uid = (byte)(msg_[2] & 0x3f);
		short value = (short)(
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
				);
		byte unit = msg_[5];
		pCall.OnLowPressure(DeviceType.T(uid), value, unit);
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgPulse(byte[] msg_){
		Log.v("smyk_usb", "received Pulse");
		byte uid = (byte)(msg_[2] & 0x3f);
		// The pulse is a single unsigned byte, 0 to 255; events 31 and 37 both arrive here.
		short value = (short)(msg_[3] & 0xff);
		pCall.OnPulse(DeviceType.T(uid), value);
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgPowerLow(byte[] msg_){
		Log.v("smyk_usb", "received PowerLow");		
		byte uid = (byte)(msg_[2] & 0x3f);		
		pCall.OnPowerLow(DeviceType.T(uid));
	}
	protected void procMsgRealTimeWeight(byte[] msg_){
		Log.v("smyk_usb", "received RealTimeWeight");	
		byte uid = (byte)(msg_[2] & 0x3f);
		// Uses the same tenths decoding as the other readings; byte 5 is forwarded as the unit,
		// and no reply is sent.
		float weight = 
						(
								(
								(((int)msg_[3])&0xff)<<8
								)
								|
								(msg_[4]&0xff)
						) / 10.0f;
		byte unit = msg_[5];
		pCall.OnRealTimeWeight(DeviceType.T(uid), weight, unit);
	}
	protected void procMsgFinalWeight(byte[] msg_){ // ev = 28		
		byte uid = (byte)(msg_[2] & 0x3f); 
		float weight=	(
						(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
				); 
		weight /= 10.0f;
		// The unit passed to OnFinalWeight is always 0 and is not read from the message.
		byte unit = 0; 
		DeviceType dt = DeviceType.T(uid);
		// Only these two device types are handled; for any other type the message is decoded and
		// then dropped without a callback or reply.
		if (dt == DeviceType.DTWeighingScale) { // weighing scale sent this msg_, receive it
			Log.v("smyk_usb", "received FinalWeight");
			pCall.OnFinalWeight(dt, weight, unit);
		} else if (dt == DeviceType.DTFatmeter) { // ask fatmeter to send this msg_, retrieve it
			Log.v("smyk_usb", "received retrieve FinalWeight");
			WeightInfo weightInfo = new WeightInfo();
			pCall.RetrieveWeight(dt, weightInfo);
			// The callback fills weightInfo; the weight is sent in tenths and truncated, so 65.3
			// becomes 653, written as 0x02 0x8D.
			int nW = (int)(weightInfo.weight * 10);
			// The resistance is divided by 10 and its magnitude goes into byte 6, while its sign
			// goes into bit 0x10 of byte 5; 520 gives byte 5 = 0x00 and byte 6 = 52.
			int nR = weightInfo.resistance / 10;
			if( nR<0 ) nR = -nR;
			msg_[3] =(byte)((nW>>8)&0xff);msg_[4]=(byte)(nW&0xff);
			// A zero resistance is sent as byte 5 = 0x10 and byte 6 = 10 rather than as two zero
			// bytes.
			if( weightInfo.resistance == 0 )
			{
				msg_[5] = 0x10;
				msg_[6] = 10;
			}
			else
			{
				msg_[5] = (byte)((weightInfo.resistance<0) ? 0x10 : 0x00);msg_[6]=(byte)nR;
			}
			makeSendMsg(msg_);
			pHidComu.writeMsg(msg_);
			Log.v("smyk_usb", "send weight info back : " + getHexString(msg_));
		} 
	}
	protected void procMsgMeasureEnd(byte[] msg_){
		Log.v("smyk_usb", "received MeasureEnd");	
		byte uid = (byte)(msg_[2] & 0x3f);
		pCall.OnMeasureEnd(DeviceType.T(uid));		
	}
	protected void procMsgUserInfo(byte[] msg_){
		Log.v("smyk_usb", "received retrieve UserInfo");
		byte uid = (byte)(msg_[2] & 0x3f); // no 7 & 8 bit
		DeviceType dt = DeviceType.T(uid);
		UserInfo userInfo = new UserInfo();
		pCall.RetrieveUserInfo(dt, userInfo);
		// Age and height keep only their low 8 bits.
		msg_[3] = (byte)(userInfo.age&0xff);
		msg_[4] = (byte)(userInfo.height&0xff);
		msg_[5] = 0x00;
		// Byte 5 packs gender (any nonzero value) into bit 0x80 and sport into the low 7 bits;
		// gender 1 with sport 3 gives 0x83.
		if (userInfo.gender != 0)
			msg_[5] |= 0x80;
		msg_[5] |= (byte)(userInfo.sport & 0x7f);
		// A pace of 0 is replaced by 0x46 before sending.
		if( userInfo.pace == 0 )
			msg_[6] = 0x46;
		else
		msg_[6] = (byte)(userInfo.pace&0xff);
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send user info back : " + getHexString(msg_));
	}
	protected void procMsgFatRate(byte[] msg_){
		float fatrate;
		Log.v("smyk_usb", "received FatRate");	
		byte uid = (byte)(msg_[2] & 0x3f);
		DeviceType dt = DeviceType.T(uid);
		fatrate = (
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
						) / 10.0f;
				
		pCall.OnFatRate(dt, fatrate);
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgWaterRate(byte[] msg_){
		float waterrate;
		Log.v("smyk_usb", "received WaterRate");	
		byte uid = (byte)(msg_[2] & 0x3f);
		DeviceType dt = DeviceType.T(uid);
		waterrate =  (
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
						) / 10.0f;
		pCall.OnWaterRate(dt, waterrate);
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgMuscleWeight(byte[] msg_){ // ev = 22	
		float muscleRate;
		Log.v("smyk_usb", "received MuscleRate");	
		byte uid = (byte)(msg_[2] & 0x3f);
		DeviceType dt = DeviceType.T(uid);
		muscleRate = 
				(
						(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
						) / 10.0f;
		pCall.OnMuscleWeight(dt, muscleRate);
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgBoneRate(byte[] msg_){
		float boneRate;
		Log.v("smyk_usb", "received BoneRate");	
		byte uid = (byte)(msg_[2] & 0x3f);
		DeviceType dt = DeviceType.T(uid);
		boneRate = (
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
						) / 10.0f;
	}
	protected void procMsgUVL(byte[] msg_){ // ev = 27	
		Log.v("smyk_usb", "received UVL");	
		byte uid = (byte)(msg_[2] & 0x3f);
		DeviceType dt = DeviceType.T(uid);
		// UVL is the raw big-endian 16-bit value, 0 to 65535, with no division.
		int UVL = 
		(
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
		) ;
		pCall.OnUVL(dt, UVL);
		msg_[3]=0x01;msg_[4]=0x00;msg_[5]=0x00;msg_[6]=0x00;msg_[7]=0x03;
		makeSendMsg(msg_);
		pHidComu.writeMsg(msg_);
		Log.v("smyk_usb", "send data ok info : " + getHexString(msg_));
	}
	protected void procMsgGgluco(byte[] msg_){ // ev = 35	
		Log.v("smyk_usb", "received Ggluco");	
		byte uid = (byte)(msg_[2] & 0x3f);
		DeviceType dt = DeviceType.T(uid);
		// Glucose is decoded in tenths and reported, but unlike most readings no acknowledgement
		// is written back.
		float Ggluco = 
		(
				(
						(((int)msg_[3])&0xff)<<8
						)
						|
						(msg_[4]&0xff)
		) /10.0f;
		pCall.OnGgluco(dt, Ggluco);
	}
}
