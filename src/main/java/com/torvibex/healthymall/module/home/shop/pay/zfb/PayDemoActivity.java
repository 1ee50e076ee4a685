package com.torvibex.healthymall.module.home.shop.pay.zfb;

import android.support.v4.app.FragmentActivity;

/**
 * 支付宝支付Demo
 */

public class PayDemoActivity extends FragmentActivity {

}
