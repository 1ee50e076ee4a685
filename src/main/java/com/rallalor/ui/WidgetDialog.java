/*
 * Shows one dialog at a time for a context: alerts, blocking message dialogs, a custom-view
 * dialog, a timed animated loader and a dialog built from a layout id. All builders share mDialog,
 * and each starts with close(), so a new dialog always replaces whatever this object showed
 * before. setProgress, getLayout, getView and isShow work on the current dialog and cope with
 * there being none.
 */
package com.rallalor.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rallalor.sbqcommlib.R;

import java.text.MessageFormat;

public class WidgetDialog {
	private Context context = null;
	private Dialog mDialog = null;

	public WidgetDialog(Context context) {
		this.context = context;
		this.mDialog = new Dialog(context);
	}

	public Dialog AlertDialog(String Title, String Comment) {
		close();

		AlertDialog.Builder Builder = new AlertDialog.Builder(context);
		Builder.setTitle(Title);
		// The text is passed to MessageFormat as an argument, not as the pattern, so it is shown
		// as given with a CR LF appended.
		Builder.setMessage(MessageFormat.format("{0}\r\n", Comment));
		Builder.setPositiveButton(context.getString(R.string.btnok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				close();
				return;
			}
		});

		mDialog = Builder.show();
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	public Dialog ProgressDialog(String Title, String Comment) {
		close();

		AlertDialog.Builder Builder = new AlertDialog.Builder(context);
		Builder.setTitle(Title);
		Builder.setMessage(MessageFormat.format("{0}\r\n", Comment));
		// Not cancelable, so back cannot close it; only close() or a newer dialog from this object
		// removes it.
		Builder.setCancelable(false);
		mDialog = Builder.show();
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	public Dialog ProgressDialogByView(String Title, View view) {
		close();

		AlertDialog.Builder Builder = new AlertDialog.Builder(context);
		Builder.setView(view);
		Builder.setTitle(Title);
		Builder.setCancelable(false);
		mDialog = Builder.show();
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	public void setProgress(String Title, int progress) {
		// Appends the number straight to the title: "Uploading " and 42 give "Uploading 42".
		if (mDialog != null)
			mDialog.setTitle(Title + String.valueOf(progress));
	}

	public Dialog LoaderDialog() {
		return LoaderDialog(6000);
	}

	public Dialog LoaderDialog(int delay) {
		close();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		mDialog = builder.show();
		mDialog.getWindow().setGravity(Gravity.CENTER);
		mDialog.getWindow().setContentView(R.layout.dlg_loader);
		ImageView v = (ImageView) mDialog.getWindow().getDecorView().findViewById(R.id.loading_progress);
		v.setImageResource(R.drawable.loader);
		// The cast requires R.drawable.loader to be an animation drawable; any other drawable type
		// throws ClassCastException here.
		AnimationDrawable ani = (AnimationDrawable) v.getDrawable();
		ani.start();
		final Dialog loader = mDialog;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Closes only if no newer dialog has replaced this loader: with the default 6000
				// ms, an alert opened at 2 s is still showing at 6 s.
				if (mDialog == loader)
					close();
				return;
			}
		}, delay);
		return mDialog;
	}

	public Dialog CustomDialogById(int id, int Gravity) {
		close();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		mDialog = builder.show();
		mDialog.getWindow().setGravity(Gravity);
		mDialog.getWindow().setContentView(id);
		// Clearing this flag lets editable views in the replaced content take the soft keyboard.
		mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		return mDialog;
	}

	public LayoutInflater getLayout() {
		return mDialog != null ? mDialog.getWindow().getLayoutInflater() : null;
	}

	public View getView() {
		return mDialog != null ? mDialog.getWindow().getDecorView() : null;
	}

	public void close() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// Cleared even when the dialog was already hidden, so isShow and getView report no dialog
		// afterwards.
		mDialog = null;
	}

	public boolean isShow() {
		return mDialog != null ? mDialog.isShowing() : false;
	}
}
