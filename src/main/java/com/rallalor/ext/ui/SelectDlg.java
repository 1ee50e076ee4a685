/*
 * Bottom menu with optional heading text and up to three buttons, configured by the caller and
 * reporting which button was pressed. onCreate applies a four-entry resource id array from the
 * "request" extra and slides the menu in. Each button sets RESULT_OK with its constant under the
 * same key; cancel, the background and stray touches finish with no result, so the caller gets
 * RESULT_CANCELED.
 */
package com.rallalor.ext.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.torvibex.healthymall.R;

public class SelectDlg extends Activity implements View.OnClickListener {

	public static final String REQUEST = "request";
	public static final int BOTTON_1 = 1;
	public static final int BOTTON_2 = 2;
	public static final int BOTTON_3 = 3;

	private TextView text;
	private Button btn1, btn2, btn3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dlg_select);
		Bundle bundle = getIntent().getExtras();
		text = (TextView) findViewById(R.id.dlg_select_text1);
		btn1 = (Button) findViewById(R.id.dlg_select_button1);
		btn1.setOnClickListener(this);
		btn2 = (Button) findViewById(R.id.dlg_select_button2);
		btn2.setOnClickListener(this);
		btn3 = (Button) findViewById(R.id.dlg_select_button3);
		btn3.setOnClickListener(this);

		// The array must hold exactly four string resource ids in the order text, button1,
		// button2, button3; an entry of 0 hides that view, e.g. {0, a, b, 0} hides the text and
		// the third button. Any other length leaves the layout's defaults.
		if (null != bundle && bundle.containsKey(REQUEST)) {
			int[] bun = bundle.getIntArray(REQUEST);
			if (bun.length == 4) {
				if (bun[0] == 0) {
					text.setVisibility(View.GONE);
				} else {
					text.setText(bun[0]);
				}

				if (bun[1] == 0) {
					btn1.setVisibility(View.GONE);
				} else {
					btn1.setText(bun[1]);
				}

				if (bun[2] == 0) {
					btn2.setVisibility(View.GONE);
				} else {
					btn2.setText(bun[2]);
				}

				if (bun[3] == 0) {
					btn3.setVisibility(View.GONE);
				} else {
					btn3.setText(bun[3]);
				}
			}
		}

		// Cancel and the background match no case in onClick, so they only finish.
		findViewById(R.id.dlg_select_cancel).setOnClickListener(this);
		findViewById(R.id.dlg_select_ll).setOnClickListener(this);

		findViewById(R.id.dlg_select_menu_ll).startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		findViewById(R.id.dlg_select_menu_ll).startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dlg_select_button1:
			// The caller reads the chosen button from "request" as 1, 2 or 3.
			setResult(RESULT_OK, new Intent().putExtra(REQUEST, BOTTON_1));
			break;
		case R.id.dlg_select_button2:
			setResult(RESULT_OK, new Intent().putExtra(REQUEST, BOTTON_2));
			break;
		case R.id.dlg_select_button3:
			setResult(RESULT_OK, new Intent().putExtra(REQUEST, BOTTON_3));
			break;
		}
		finish();
	}

}
