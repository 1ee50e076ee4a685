package com.torvibex.healthymall.module.home.mine.health.bluetooth.dev_bp;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya.Data;

/**
 * 血压计的测量结果包（与 xueya.Data 同一格式）。
 */
public class BPData extends Data {
}
