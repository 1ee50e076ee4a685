/*
 * Uploads local files on background threads through the storage SDK's UploadManager, tagging every
 * listener callback with the caller's index. lock() pauses new uploads: threads started while it
 * is set wait on the shared monitor until unlock() wakes them. On success, the download base is
 * joined with the key the service returns. A missing source file is reported through a Handler on
 * the thread that built this object.
 */
package com.rallalor.ext.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncUpLoadFile {
	/**
	 * Monitor that paused upload threads wait on.
	 */
	private Object lock = new Object();
	/**
	 * Volatile so that upload threads see a change made by lock() or unlock() on another thread.
	 */
	private volatile boolean mAllowLoad = true;
	
	public interface OnUpLoadListener {
		public void onSuccess(int nIndex, String urlfilepath);
		public void onFailure(int nIndex, String message);
		public void onProcess(int nIndex, double precent);
	}

	/**
	 * Only resets the flag, unlike unlock(), so threads already waiting stay blocked until
	 * unlock() is called.
	 */
	public void restore() {
		mAllowLoad = true;
	}

	public void lock() {
		mAllowLoad = false;
	}

	public void unlock() {
		mAllowLoad = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	/**
	 * Handler() binds to the looper of the thread that creates this object, so it must be
	 * constructed on a looper thread.
	 */
	final Handler handler = new Handler();

	public void UploadFile(final String imageUrl, final OnUpLoadListener listener, final Context vcontext, final int nIndex, final String download, final String token) {
		final OnUpLoadListener mListener = listener;
		final String mImageUrl = imageUrl;
		final Context context = vcontext;
		final int index = nIndex;
		final String mdownload = download;
		final String mtoken = token;
		
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 暂停状态下等待 unlock() 唤醒
				synchronized (lock) {
					// The flag is checked once before waiting; after a wake-up or an interrupt it
					// is checked again below.
					if (!mAllowLoad) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				// If the wait was interrupted while still locked, the upload is skipped and no
				// callback fires.
				if (mAllowLoad) {
					uploadFile(mImageUrl, mListener, context, index, mdownload, mtoken);
				}
			}
		}).start();
	}

	private void uploadFile(final String url, final OnUpLoadListener mListener, final Context context, final int index , final String download, final String token) {
		// imageUrl is a local file path, not a remote address.
		File file = new File(url);
		if (file.exists()) {
			 UploadManager uploadManager = new UploadManager();
			 
			 // A null key lets the service name the object; the key it returns is read from the
			 // response.
			 uploadManager.put(url, null, token, new UpCompletionHandler() {
				 @Override
				 public void complete(String key, ResponseInfo info, JSONObject response) {
					 if (info.isOK()) {
						 try {
							// For example, download "files" and returned key "a1.jpg" give
							// "files/a1.jpg".
							String urlfilepath = download+"/"+response.getString("key");
							mListener.onSuccess(index, urlfilepath);
						} catch (JSONException e) {
							e.printStackTrace();
							mListener.onFailure(index, e.getMessage());
						}
					 }
					 else {
						 mListener.onFailure(index, info.error);
					 }
				 }
			 }, new UploadOptions(null, null, false, new UpProgressHandler(){
				 @Override
				  public void progress(String key, double percent){
				    Log.i("qiniu", key + ": " + percent);
				    // The SDK reports a fraction from 0 to 1, scaled to a percentage here; 0.25
				    // becomes 25.0.
				    mListener.onProcess(index, 100 * percent);
				  }
				}, new UpCancellationSignal(){
					@Override
					public boolean isCancelled(){
				      // Always returns false, so an upload once started cannot be cancelled
				      // through this signal.
				      return false;
				    }
				 }
			));
		}
		else {
			// The failure is posted to the creating thread and reported only if uploads are not
			// locked at that moment.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (mAllowLoad) {
						mListener.onFailure(index, "无法找到源文件");
					}
				}
			});
		}
	}
}
