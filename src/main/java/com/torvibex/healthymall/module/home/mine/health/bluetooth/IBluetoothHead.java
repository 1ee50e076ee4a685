/*
 * Header type codes that parse compares with a packet's header type to choose an error, result,
 * message or pressure bean.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.annotation.SuppressLint;
import android.os.Parcelable;

/**
 * 蓝牙头部信息类
 * 
 */
@SuppressLint("ParcelCreator")
public abstract class IBluetoothHead implements Parcelable {
	public static final int TYPE_ERROR = 0xFD;//253 错误消息包 用于操作提示
	public static final int TYPE_RESULT = 0xFC;//252 结果消息包
	public static final int TYPE_MESSAGE = 0x06;//6 消息包
	public static final int TYPE_PRESSURE = 0xFB;//251 血压值包
}
