/*
 * Callback a spec-selection dialog uses to hand over a buy-now order and to ask for a cart-count
 * refresh.
 */
package com.torvibex.healthymall.module.home.shop.view;

import java.util.List;

public interface OnSpecCallBackListener {
    void onCallPay(String gid, String spec_ids, String mSpecName, String num, String totalPrice, List<String> specIds);
    void onFlashCartNum(int type);
}
