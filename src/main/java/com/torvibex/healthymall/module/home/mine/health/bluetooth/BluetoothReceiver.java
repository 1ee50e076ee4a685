/*
 * Logs the action of each broadcast it receives and does nothing else.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 经典蓝牙的广播（发现设备、配对、扫描状态）；记下并打印收到的动作。
 */
public class BluetoothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action string is read; extras and context are ignored.
        BluetoothLog.w("receive " + intent.getAction());
    }
}
