/*
 * Base for blood-pressure packets; subclasses supply analysis and writeToParcel.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.IBluetoothBean;

/**
 * 血压计传来的一包数据；包头的类型（IBluetoothHead.TYPE_*）说明是哪种包。
 */
public abstract class IBean extends IBluetoothBean {

    @Override
    public int describeContents() {
        return 0;
    }
}
