/*
 * A static feature introduction screen with a back-and-title action bar. The right action button
 * is hidden, and both the left button and the back key close the screen.
 */
package com.selvavia.healthcaremo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.rallalor.main.BaseActivity;

/**
 * 功能介绍
 */
public class FunctionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_function);
		setActionBar(R.layout.actionbar_back_ok);
		((TextView) findViewById(R.id.ab_title)).setText(R.string.stting_funtionintroduction_s);
		findViewById(R.id.ab_left).setOnClickListener(this);
		// This screen has nothing to confirm, so the right button is removed from the layout.
		findViewById(R.id.ab_right).setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super, so the fade replaces the default closing animation.
		overridePendingTransition(R.anim.sub_fade_in, R.anim.sub_fade_out);
	}

	@Override
	public void onClick(View v) {
		// finish() here skips the fade that onBackPressed applies.
		if (v.getId() == R.id.ab_left)
			finish();
	}
}
