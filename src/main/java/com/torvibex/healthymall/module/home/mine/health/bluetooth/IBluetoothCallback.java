/*
 * Listener with one method for each kind of decoded bean: errors, data and messages.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPError;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp.BPMsg;

public interface IBluetoothCallback {
	void onBPError(BPError error);

	void onBPReceive(IBluetoothBean data);

	void onBPMessage(BPMsg msg);
}
