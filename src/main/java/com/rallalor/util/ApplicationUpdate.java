/*
 * Checks a server for a newer build of this app and installs it. update() starts run() on a worker
 * thread, which fetches XML from the given URI, parses the entry for this package and compares
 * version numbers. The outcome goes as a message to _handler, which runs on the thread that
 * created this object. A newer version opens a confirm dialog; accepting downloads the package on
 * another thread, with evHTTPProgress driving a progress bar, and then starts the system
 * installer. Other outcomes can show a toast and call onExit once unless setExit was called.
 */
package com.rallalor.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.widget.Toast;

import com.rallalor.sbqcommlib.R;

import java.io.File;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ApplicationUpdate implements Runnable,ConnectHTTP.EventConnectHTTP{
	private final static String TAG = ApplicationUpdate.class.getSimpleName();

	private final int UPDATE_CLIENT = 1;
	private final int UPDATE_IFO_ERROR = 2;
	private final int UPDATE_APK_ERROR = 3;
	private final int UPDATE_NONE=4;
	private final int UPDATE_TIMEOUT = 5000;// 5 * 1000;

	/**
	 * _exit makes the handler fire onExit at most once; _show allows the already-latest toast and
	 * is reset after each non-update result.
	 */
	private boolean _exit = false, _debug=false, _show=false;

	private ProgressDialog mProgressDialog = null;
	private String _version = "0.00", _package_name = "";
	private Context mContext = null;
	private PackagesInfo mPackagesInfo = new PackagesInfo();
	private ConnectHTTP mHTTPHelper = new ConnectHTTP();
	private EventApplicationUpdate mEventApplicationUpdate = null;
	private String mUriUpdate = "";

	public interface EventApplicationUpdate {
		public void onExit();
		public void onInstall();
	}

	public ApplicationUpdate(Context context, String uri,EventApplicationUpdate event) {
		mContext = context;
		mUriUpdate = uri;
		_version = appVersion();
		_package_name = context.getPackageName();
		mEventApplicationUpdate = event;
	}

	private String appVersion() {
		String version = "0.0";
		try {
			PackageInfo pi=mContext.getApplicationContext().getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			version=pi.versionName;			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public String update(boolean debug,boolean show) {
		_debug=debug;
		_show=show;
		Thread thread = new Thread(this, TAG);
		thread.start();
		// Returns at once with the installed version; the check's result arrives later through
		// _handler.
		return _version;
	}

	public void setExit() {
		_exit = true;
	}

	public String getApkUrl() {
		return mPackagesInfo.url;
	}

	public String getApkDescription() {
		return mPackagesInfo.description;
	}

	public String getApkName() {
		return mPackagesInfo.package_name;
	}

	public class PackagesInfo {
		private String version = null;
		private String url = null;
		private String package_name = null;
		private String description = null;
		private String file_name = null;

		public void clear() {
			version = null;
			url = null;
			package_name = null;
			description = null;
			file_name = null;
		}
	}

	@SuppressLint({ "ShowToast", "HandlerLeak" })
	Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == UPDATE_CLIENT) {
				// 对话框通知用户升级程序
				ShowUpdataDialog();
			} else {
				switch (msg.what) {
				case UPDATE_IFO_ERROR:
					// 服务器访问失败
					Toast.makeText(mContext, "服务器访问失败", Toast.LENGTH_LONG).show();
					break;
				case UPDATE_APK_ERROR:
					// 下载apk失败
					Toast.makeText(mContext, "安装包更新错误", Toast.LENGTH_LONG).show();
					break;
				case UPDATE_NONE:
					// 不更新
					if(_show)
						Toast.makeText(mContext, "当前已是最新版本(v" + mPackagesInfo.version + ")", Toast.LENGTH_LONG).show();
					break;
				}
				
				if (!_exit && mEventApplicationUpdate!=null){
					mEventApplicationUpdate.onExit();
					_exit = true;
				}
				
				_show = false;
			}
		};
	};

	public void run() {
		try {
			// With debug, "&debug" is appended to the URI as given. A failed check, a parse
			// exception or an unparsable version number all end as UPDATE_IFO_ERROR.
			String[] up=mHTTPHelper.getStringData(mUriUpdate+(_debug?"&debug":""), UPDATE_TIMEOUT);
			if(!ConnectHTTP.check(up)){
				_handler.sendEmptyMessage(UPDATE_IFO_ERROR);
				return;
			}else{
			
				if (ParsePackageInfo(up[0])){
					// Versions compare as doubles: installed "1.2" and server "1.3" give 1.2 <
					// 1.3, so the update dialog is requested; an equal or lower version falls
					// through to UPDATE_NONE.
					double app_v = Double.valueOf(_version);
					double apk_u = Double.valueOf(mPackagesInfo.version);
					if (app_v < apk_u) {
						_handler.sendEmptyMessage(UPDATE_CLIENT);
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			_handler.sendEmptyMessage(UPDATE_IFO_ERROR);
			return;
		}
		_handler.sendEmptyMessage(UPDATE_NONE);
	}

	// 解析xml
	private boolean ParsePackageInfo(String xmlstr) throws Exception {
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(new StringReader(xmlstr));

		for (int evt = xmlParser.getEventType(); evt != XmlPullParser.END_DOCUMENT; evt = xmlParser.next()) {
			switch (evt) {
			case XmlPullParser.START_TAG:
				if ("item".equalsIgnoreCase(xmlParser.getName())) {
					mPackagesInfo.version = xmlParser.getAttributeValue(null, "version");
					mPackagesInfo.package_name = xmlParser.getAttributeValue(null, "name");
				} else if ("url".equals(xmlParser.getName())) {
					// nextText leaves the parser on the element's end tag, which the loop's next()
					// skips, so END_TAG sees other closing tags, such as an item's.
					mPackagesInfo.url = xmlParser.nextText();
				} else if ("description".equals(xmlParser.getName())) {
					mPackagesInfo.description = xmlParser.nextText();
				}
				break;
			case XmlPullParser.END_TAG:
				// An end tag seen while the entry belongs to another package or lacks a url or
				// version wipes it, so a later item starts clean.
				if (!_package_name.equalsIgnoreCase(mPackagesInfo.package_name) || mPackagesInfo.url == null ||mPackagesInfo.version == null) {
					mPackagesInfo.clear();
					break;
				}
				// The file name is the text after the last slash: ".../app/v2.apk" gives "v2.apk";
				// with no slash, it is the whole URL.
				mPackagesInfo.file_name = mPackagesInfo.url.substring(mPackagesInfo.url.lastIndexOf("/") + 1);
				if (mPackagesInfo.file_name == null) {
					mPackagesInfo.file_name = mPackagesInfo.package_name + "_" + mPackagesInfo.version + ".apk";
				}
				return true;
			}
		}
		return false;
	}

	private File getFileFromServer(String path) throws Exception {
		// Downloads only when external storage is mounted; otherwise, or when ConnectHTTP.check
		// rejects the result, returns null.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// this is passed as the listener, so evHTTPProgress updates mProgressDialog during the
			// transfer.
			Object[] fs=mHTTPHelper.getFileStream(0,path, mPackagesInfo.file_name, null, 0, this);
			if (ConnectHTTP.check(fs)) {
				return (File)fs[0];
			}
		}
		return null;
	}

	private void UpdateApk(final Context context) {
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMessage(context.getString(R.string.app_update_tit));
		mProgressDialog.setCancelable(false);
		// Progress is shown in kilobytes, matching the division by 1024 in evHTTPProgress.
		mProgressDialog.setProgressNumberFormat("%1d kb/%2d kb");
		mProgressDialog.show();
		new Thread() {
			public void run() {
				try {
					File file = getFileFromServer(mPackagesInfo.url);
					// Waits 2 seconds after the download before launching the installer.
					sleep(2000);
					InstallApk(context, file);
					mProgressDialog.dismiss();
				} catch (Exception e) {
					// Any failure in download or install closes the progress dialog and posts
					// UPDATE_APK_ERROR, which the handler turns into a toast and an onExit call
					// unless _exit is set.
					mProgressDialog.dismiss();
					Message msg = new Message();
					msg.what = UPDATE_APK_ERROR;
					_handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();
	}

	protected void InstallApk(Context context, File apkfile) {
		Intent intent = new Intent();
		// NEW_TASK lets the install screen start from any context, not only from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		if (mEventApplicationUpdate!=null) {
			mEventApplicationUpdate.onInstall();
		}
	}

	protected void ShowUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(mContext);
		builer.setTitle("软件升级");
		builer.setMessage(getApkDescription());
		builer.setCancelable(false);
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UpdateApk(mContext);
			}
		});
		builer.setNegativeButton("下次再提示", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining skips the download and calls onExit directly, outside the _exit guard.
				if(mEventApplicationUpdate!=null){
					mEventApplicationUpdate.onExit();
				}
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	@Override
	public void evHTTPProgress(long tag, int pos, int size) {
		// A pos of 0 marks the first report and sets the maximum: 2,097,152 bytes gives 2048 KB,
		// and a later pos of 1,048,576 shows 1024.
		if (pos == 0) {
			mProgressDialog.setMax(size / 1024);
		}
		mProgressDialog.setProgress(pos / 1024);
	}
}
