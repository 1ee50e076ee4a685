/*
 * A minimal activity that shows activity_test through BaseActivity's setLayout hook and keeps a
 * reference to itself as a Context in initTitle.
 */
package com.torvibex.healthymall.module.test;

import android.content.Context;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;

public class TestActivity extends BaseActivity {

	private Context ctx;

	@Override
	public int setLayout() {
		return R.layout.activity_test;
	}

	@Override
	public void initTitle() {
		ctx = this;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initEvent() {
	}

}
