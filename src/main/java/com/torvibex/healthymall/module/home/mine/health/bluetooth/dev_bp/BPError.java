/*
 * Error packet for the blood-pressure device; both constructors forward to xueya.Error.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Error;

/**
 * 血压计的错误包（与 xueya.Error 同一格式）。
 */
public class BPError extends Error {

    public BPError() {
    }

    public BPError(int code) {
        super(code);
    }
}
