/*
 * Loads the user agreement text from the GBK-encoded asset agreement.data and shows it in a
 * TextView under a title bar. onCreate reads the asset line by line and closes the reader in a
 * finally block, and the bar's left button closes the screen.
 */
package com.selvavia.healthcaremo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.rallalor.main.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tvContent;
	/**
	 * Kept as a field so the finally block can close it whether or not reading fails.
	 */
	private BufferedReader br;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		setActionBar(R.layout.actionbar_back_ok);
		initializeBar();
		tvContent = (TextView) findViewById(R.id.xy_content);
		try {
			br = new BufferedReader(new InputStreamReader(getAssets().open(
					"agreement.data"), "GBK"));
			StringBuffer sb = new StringBuffer();
			// Reading stops when the reader reports no more buffered data; each line gets CRLF
			// appended, so the shown text ends with a line break.
			while (br.ready()) {
				sb.append(br.readLine());
				sb.append("\r\n");
			}
			content = sb.toString();
			tvContent.setText(content);
		} catch (IOException e) {
			// On a read failure setText is skipped, so the view keeps whatever text the layout
			// gave it.
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void initializeBar() {
		((TextView) findViewById(R.id.ab_title))
				.setText(R.string.stting_useragree_s);
		findViewById(R.id.ab_left).setOnClickListener(this);
		// The shared actionbar_back_ok layout has a right button that this screen does not use.
		findViewById(R.id.ab_right).setVisibility(View.GONE);
	}
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back ends the screen with the fade transition, while the bar's left button finishes
		// without one.
		this.finish();
		overridePendingTransition(R.anim.sub_fade_in,
				R.anim.sub_fade_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ab_left:
			finish();
			break;
		default:
			break;
		}
	}
}
