/*
 * Loads network images for ImageViews on a background worker and reports each result through a
 * callback on the thread that created the instance. refresh shows a cached bitmap at once, or
 * records the view against its URI and queues the URI. The worker then downloads it, stores it
 * with ImageCache.put and posts a message; the handler finds the waiting view and reports the
 * bitmap. The worker is this thread object, replaced by a new Thread around the same run() once it
 * has ended. The thumbnail methods use only local or cached data.
 */
package com.rallalor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class ImageSource extends Thread {
	
	private final String TAG = ImageSource.class.getSimpleName();

	private final int MSG_UPDATE = 1;
	private final String	EXTRA_URI 	  = "extra_uri";
	
	private static final int TIMEOUT		= 180;
	private static final int IMAGE_TIME_OUT = 8000;
	
	private EventImageSource mEventImageSource = null;
	private Context _context = null;
	
	private ConnectHTTP 		mHttpHelper 	= new ConnectHTTP();	
	private ImageCache			mImageCache		= null;	
	/**
	 * Holds at most 32 pending URIs; addUri blocks its caller while the queue is full.
	 */
	private BlockingQueue<String> _uirQueue 	= new ArrayBlockingQueue<String>(32);
	/**
	 * Keyed by view, so a view rebound to another URI waits only for the latest one, and an
	 * earlier download no longer reaches it.
	 */
	private HashMap<ImageView, String> _ImageMap = new HashMap<ImageView, String>();
	
	private volatile boolean _locked 		= false;
	
	private Map<String, String> _header	 	= null;
	
	private volatile Thread _worker = this;
	
	private boolean isPermanent = true;
	
	public interface EventImageSource{
		public void evImageViewUpdate(ImageView view, String uri, Bitmap bitmap);
	}
	
	public ImageSource(EventImageSource iEventImageSource, Context ctx){
		if(iEventImageSource == null || ctx == null){
			throw new RuntimeException("EventImageSource is empty.");
		}
		mImageCache 	 	= ImageCache.getImageCacheInstance(ctx);
		mEventImageSource 	= iEventImageSource;
		_context = ctx;
	}
	
	public void setHeader(Map<String, String> header){
		_header = header;		
	}
	
	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that
	 * constructs this object, and that thread must have one.
	 */
	@SuppressLint("HandlerLeak")
	Handler _handler = new Handler(){			
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch(msg.what){	
				case MSG_UPDATE: {
					String uri = bundle.getString(EXTRA_URI);
					synchronized (_ImageMap) {
						ImageView iv = null;
						Iterator<Entry<ImageView, String>> iterator = _ImageMap.entrySet().iterator();
						while (iterator.hasNext()) {
							Entry<ImageView, String> entry = iterator.next();
							// Matches ignoring case. When several views wait on one URI, only the
							// last one iterated is updated by this message.
							if (uri.equalsIgnoreCase(entry.getValue())){
								iv = entry.getKey();
							}
						}
						if (iv != null) {
							// The bitmap is read back through the cache, so it can be null if the
							// soft reference was cleared and no disk copy exists.
							mEventImageSource.evImageViewUpdate(iv, uri, mImageCache.get(uri));
							_ImageMap.remove(iv);
						}
					}
				}
				break;							
			}			
		}		
	};
	
	@Override
	public void run() {
		try {
			while (!_locked) {
				String uri = null;
				// In non-permanent mode the worker waits up to 180 s for a URI, then drops every
				// waiting view and ends. addUri starts a new worker on the next request.
				if (isPermanent) {
					uri = _uirQueue.take();
				} else {
					uri = _uirQueue.poll(TIMEOUT, TimeUnit.SECONDS);
					if (uri == null) {
						synchronized (_ImageMap) {
							_ImageMap.clear();
							break;
						}
					}
				}
				Object[] data = mHttpHelper.getBitmapStream(0, uri, _header, IMAGE_TIME_OUT, null);
				// A failed download posts nothing, so the view keeps its placeholder and stays
				// mapped.
				if (ConnectHTTP.check(data)) {
					Bitmap bitmap = (Bitmap) data[0];
					mImageCache.put(uri, bitmap);					
					Message msg = _handler.obtainMessage(MSG_UPDATE);
					msg.getData().putString(EXTRA_URI, uri);
					_handler.sendMessage(msg);
				}
			}
		} catch (InterruptedException e) {
			Log.w(TAG, e.getMessage());
		} finally {
			Log.v(TAG, "Get image task terminated.");
			Thread.currentThread().interrupt();
			// _locked is set only by close(); an idle exit leaves it clear so a new worker can run.
		}
	}
	
	public void close() {
		// The interrupt wakes a worker blocked in take or poll, and join returns at once if the
		// worker never started. _locked stays true afterwards, so any worker started later leaves
		// its loop immediately.
		_locked = true;
		_worker.interrupt();
		try {
			_worker.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			this.interrupt();
		}
	}
	
	public boolean isPermanent() {
		return isPermanent;
	}

	public void setPermanent(boolean isPermanent) {
		this.isPermanent = isPermanent;
	}

	/**
	 * A null URI shows the placeholder and a non-network URI is decoded synchronously from the
	 * local file. Otherwise the memory and disk cache are tried before a download is queued.
	 */
	public void refresh(ImageView iv, String uri, int res) {
		iv.setVisibility(View.VISIBLE);
		if (uri == null) {
			iv.setImageResource(res);
			return;
		}
		if (!URLUtil.isNetworkUrl(uri)) {
			iv.setImageBitmap(mImageCache.getStore(uri));	
			return;
		}
		Bitmap bitmap = mImageCache.get(uri);
		if(bitmap != null) {
			iv.setImageBitmap(bitmap);
		} else {
			iv.setImageResource(res);
			synchronized (_ImageMap) {
				_ImageMap.put(iv, uri);
			}
			addUri(uri);
		}
	}
	
	/**
	 * Unlike refresh, a miss is not downloaded: the placeholder is decoded from resources and
	 * shown.
	 */
	public void thumbnailImage(ImageView iv, String uri, int res, int width, int height){
		if (uri == null) {
			iv.setImageResource(res);
			return;
		}
		if (!URLUtil.isNetworkUrl(uri)) {
			iv.setImageBitmap(mImageCache.getStore(uri));	
			return;
		}
		Bitmap bitmap = mImageCache.getImageThumb(uri, width, height);
		if(bitmap != null) {
			iv.setImageBitmap(bitmap);
		} else {
			iv.setImageBitmap(BitmapFactory.decodeResource(_context.getResources(), res));
		}
	}
	
	public void thumbnailVideo(ImageView iv, String uri, int res, int kind){
		if (uri == null) {
			iv.setImageResource(res);
			return;
		}
		if (!URLUtil.isNetworkUrl(uri)) {
			iv.setImageBitmap(mImageCache.getStore(uri));	
			return;
		}
		Bitmap bitmap = mImageCache.getVideoThumb(uri, kind);
		if(bitmap != null) {
			iv.setImageBitmap(bitmap);
		} else {
			iv.setImageBitmap(BitmapFactory.decodeResource(_context.getResources(), res));
		}
	}
	
	private void addUri(String uri) {
		// Skips URIs still queued, but a URI the worker has already taken can be queued again.
		if (!_uirQueue.contains(uri)) {
			try {
				_uirQueue.put(uri);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// A thread can be started only once, so a terminated worker is replaced by a new Thread
		// running this object's run().
		State state = _worker.getState();
		if (State.NEW == state) {
			_worker.start();
		}
		else if (State.TERMINATED == state) {
			_worker = new Thread(this);
			_worker.start();
		}
	}
}
