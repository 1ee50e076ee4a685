package com.torvibex.healthymall.module.home.first.community;

import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;

/**
 * 社区服务收银台：与商城收银台相同，显示支付单号与应付金额，用微信支付。
 * extras：pay_sn，total_fee，type（支付结果回到 WXPayEntryActivity 时按它处理）。
 */
public class ComyCashierActivity extends CashierActivity {
}
