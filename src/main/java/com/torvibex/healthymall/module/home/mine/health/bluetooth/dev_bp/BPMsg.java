/*
 * Message packet for the blood-pressure device; the two-argument constructor forwards state and
 * name to xueya.Msg.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Msg;

/**
 * 血压计的消息包（与 xueya.Msg 同一格式）。
 */
public class BPMsg extends Msg {

    public BPMsg() {
    }

    public BPMsg(int state, String deviceName) {
        super(state, deviceName);
    }
}
