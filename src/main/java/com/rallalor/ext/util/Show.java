/*
 * Provides UI helpers: short toasts from a resource id or plain text, and a share dialog kept in a
 * static field so that quxiao can close it from elsewhere. The dialog's dismiss listener clears
 * that field.
 */
package com.rallalor.ext.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.torvibex.healthymall.R;

public class Show {
	public static final String  Share_INTR="快来下载吧！阳光体检是您身边的私人健康管家，它不光能记录个人的体检数据，还能根据体检数据给出专业的健康、饮食及运动建议。http://download.example/uploads/soft/141114/HealthCare-Mobile.apk";
	
	
	public static void showToast(Context context,int contentId){
		// Resolves the string resource first, so contentId must be a string resource id.
		Toast.makeText(context, context.getString(contentId), Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context,String contentId){
		Toast.makeText(context, contentId, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Holds the dialog most recently opened by showWeixinShare; each call replaces it, and it is
	 * null when no dialog is showing.
	 */
	public static AlertDialog dialog_weixin = null;  
	/**
	 * 分享数据的页面，从此页面选择分享的方式
	 */
	public static View showWeixinShare(Context context) {
		// Each call builds a new dialog and returns its inflated view so the caller can attach
		// handlers to the share choices.
		dialog_weixin = new AlertDialog.Builder(context).create();
		View view =LayoutInflater.from(context).inflate(R.layout.dialog_share_weixin, null);
		dialog_weixin.setTitle("分享到");
		dialog_weixin.setView(view);
		dialog_weixin.setButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog_weixin.dismiss();
			}
		});
		dialog_weixin.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// The identity check stops an older dialog's late dismissal from clearing the
				// reference to a newer one.
				if (dialog_weixin == dialog) {
					dialog_weixin = null;
				}
			}
		});
		dialog_weixin.show(); // 此处要注意添加dialog.show()语句，否则对话框不会显示出来
		dialog_weixin.setCanceledOnTouchOutside(true);
		return view;
	}
	
	/**
	 * Does nothing when no share dialog is open.
	 */
	public static void quxiao(){
		if (dialog_weixin != null) {
			dialog_weixin.dismiss();
		}
	}
}
