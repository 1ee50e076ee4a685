/*
 * Base for decoded device packets that travel inside Handler messages as Parcelables.
 * BluetoothGenService uses DATA, MESSAGE and ERROR as Message what codes, and analysis fills the
 * bean from the decoded int array.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPHead;

@SuppressLint("ParcelCreator")
public abstract class IBluetoothBean implements Parcelable {
	public static final int DATA = 0;
	public static final int MESSAGE = 1;
	public static final int ERROR = 2;
	public static final int PRESSURE = 3;
	
	public BPHead head = null;
	
	public BPHead getHead() {
		return head;
	}

	public void setHead(BPHead head) {
		this.head = head;
	}

	public abstract void analysis(int[] data);
}
