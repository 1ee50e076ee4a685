package com.torvibex.healthymall.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Base of the older mall screens (main/*): loading dialog, toast, confirm dialog and
 * startActivity helpers. Subclasses set their own content view and call initViews/initEvents.
 */
public abstract class Base_Activity extends Activity {

	/** The confirm dialog last shown by showDialog; callers dismiss it when the action is done. */
	protected Dialog setDlg;
	private ProgressDialog loadingDialog;

	protected abstract void initViews();

	protected abstract void initEvents();

	public void showLoadingDialog(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setMessage(msg);
		if (!loadingDialog.isShowing() && !isFinishing())
			loadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Confirm dialog: "确定" runs ok and leaves the dialog open (the caller dismisses setDlg),
	 * "取消" closes it. type is the caller's dialog number.
	 */
	public void showDialog(int type, String title, String msg, final View.OnClickListener ok) {
		setDlg = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", null)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
		((AlertDialog) setDlg).getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(ok);
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog();
		super.onDestroy();
	}
}
