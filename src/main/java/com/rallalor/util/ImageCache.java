/*
 * Keeps decoded bitmaps per string key in a process-wide map of soft references, backed by PNG
 * files in StoreHelper's cache directory named by the MD5 of each key. Lookups check memory first,
 * then disk through read, which downsamples toward 1024x768. When both miss, the thumbnail methods
 * build a bitmap from a local image or video path and write it to disk. Every map access
 * synchronizes on the map itself, and the singleton keeps the Context from its first creation
 * only.
 */
package com.rallalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ImageCache {
	
	private static final String TAG = ImageCache.class.getSimpleName();	
	
	private static ImageCache _instance = null;

	/**Memory Cache**/
	private Map<String, SoftReference<Bitmap>> _mapCache = new HashMap<String, SoftReference<Bitmap>>();
	
	private Context 	 _ctx = null;
	private final int MAX_IMAGE_HEIGHT 			= 768;
	private final int MAX_IMAGE_WIDTH 			= 1024;
	private final int MAX_THUMB_IMAGE_HEIGHT 	= 256;
	private final int MAX_THUMB_IMAGE_WIDTH 	= 341;
	private final int MAX_QUALITY 				= 100;
	private boolean _open = true;

	private ImageCache(Context ctx) {		
		_ctx = ctx;
	}
	
	public static ImageCache getImageCacheInstance(Context ctx) {
		if (_instance == null) {
			_instance = new ImageCache(ctx);
		}
		return _instance;
	}

	/**
	 * Never fetches over the network. A memory miss or cleared reference falls back to read, and a
	 * disk miss removes the stale entry and returns null.
	 */
	public Bitmap get(String uri) {
		Bitmap bitmap = null;
		if (uri == null) {
			return bitmap;
		}
		synchronized (_mapCache) {
			if (_mapCache.get(uri) == null || (bitmap = _mapCache.get(uri).get()) == null) {
				Bitmap bmp = read(uri);
				if (bmp == null) {
					_mapCache.remove(uri); return bmp;
				}
				_mapCache.put(uri, new SoftReference<Bitmap>(bmp));
				bitmap = bmp;
			}
		}	
		return bitmap;
	}
	/**
	 * Decode an image from a local file, downsampled to the maximum image size
	 */
	public Bitmap getStore(String file) {
		Bitmap bitmap = null;
		File fs = new File(file); if(!fs.exists()) return bitmap;
		try {
			Options ops = new Options(); ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fs.getAbsolutePath(), ops);
			// The sample size is the smaller of the two whole-number ratios to the limits. For
			// example, a 2048x1536 file gives 2 and 2, so it decodes at 1024x768, while an image
			// under 768 tall gives a zero ratio and is decoded at full size.
			int size_h = ops.outHeight/MAX_IMAGE_HEIGHT, size_w = ops.outWidth/MAX_IMAGE_WIDTH; 
			if (size_h > size_w) { ops.inSampleSize = size_w; } 
			else if (size_h != 0 && size_w != 0) { ops.inSampleSize = size_h; } 
			else { ops.inSampleSize = 1; } ops.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(fs.getAbsolutePath(), ops);			
		} catch (Exception e) {Log.d(TAG, e.getMessage());}
		return bitmap;
	}
	
	public Bitmap getImageThumb(String uri, int width, int height){
		Bitmap bitmap = null;
		if (uri == null) {
			return bitmap;
		}
		synchronized (_mapCache) {
			if (_mapCache.get(uri) == null || (bitmap = _mapCache.get(uri).get()) == null) {
				Bitmap bmp = read(uri);
				// On a disk miss the key is decoded as a local file path against the 341x256
				// thumbnail limits and center-cropped to width x height. The intermediate bitmap
				// is then recycled, since only the crop is kept.
				if(bmp == null){
					Options ops = new Options(); ops.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(uri, ops); 
					int size_h = ops.outHeight/MAX_THUMB_IMAGE_HEIGHT, size_w = ops.outWidth/MAX_THUMB_IMAGE_WIDTH; 
					if (size_h > size_w) { ops.inSampleSize = size_w; } 
					else if (size_h != 0 && size_w != 0) { ops.inSampleSize = size_h; } 
					else { ops.inSampleSize = 1; } ops.inJustDecodeBounds = false;
					bmp = BitmapFactory.decodeFile(uri, ops);
					if(bmp != null){
						Bitmap bit = ThumbnailUtils.extractThumbnail(bmp, width, height);
						if(!bmp.isRecycled()) bmp.recycle();
						bmp = bit;
						// Writes to disk only when the key is neither in memory nor on disk.
						if(_open && !hasIn(uri)){
							save(uri, bmp);
						}
					}
				}
				if (bmp == null) {
					_mapCache.remove(uri); return bmp;
				}
				_mapCache.put(uri, new SoftReference<Bitmap>(bmp));
				bitmap = bmp;
			}
		}	
		return bitmap;
	}
		
	public Bitmap getVideoThumb(String uri, int kind){
		Bitmap bitmap = null;
		if (uri == null) {
			return bitmap;
		}
		synchronized (_mapCache) {
			if (_mapCache.get(uri) == null || (bitmap = _mapCache.get(uri).get()) == null) {
				Bitmap bmp = read(uri);
				if(bmp == null){
					// kind 0 is passed on as 3 and any other value as 1. A null result is not
					// written, because save rejects a null bitmap.
					bmp = ThumbnailUtils.createVideoThumbnail(uri, (kind == 0?3:1));
					if(_open && !hasIn(uri)){
						save(uri, bmp);
					}
				}
				if (bmp == null) { _mapCache.remove(uri); return bmp; }
				_mapCache.put(uri, new SoftReference<Bitmap>(bmp));
				bitmap = bmp;
			}
		}		
		return bitmap;
	}
	
	/**
	 * Recycles every bitmap still referenced, so bitmaps handed out earlier must not be drawn
	 * afterwards; the disk files stay.
	 */
	public void clear(){
		synchronized (_mapCache) {
			if (_mapCache != null) {
				Iterator<Entry<String, SoftReference<Bitmap>>> it = _mapCache.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, SoftReference<Bitmap>> entry = it.next();
					Bitmap bitmap = entry.getValue().get();
					if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
				}
				_mapCache.clear();
			}
		}
	}
	
	/**
	 * Null keys or bitmaps are ignored. The disk copy is written before the memory entry, so hasIn
	 * still sees a first-time key as absent.
	 */
	public void put(String uri, Bitmap bmp){		
		synchronized (_mapCache) {
			if(uri != null && bmp != null){
				if(_open && !hasIn(uri)){				
					save(uri, bmp);
				}
				_mapCache.put(uri, new SoftReference<Bitmap>(bmp));
			}
		}
	}
	
	private Bitmap read(String uri) {
		Bitmap bitmap = null;
		if (StoreHelper.getCacheDirectory() == null) {
			return bitmap;
		}
		File fs = new File(StoreHelper.getCacheDirectory(), StoreHelper.getMd5(uri)); if(!fs.exists()) return bitmap;
		try {
			Options ops = new Options(); ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fs.getAbsolutePath(), ops);							
			int size_h = ops.outHeight/MAX_IMAGE_HEIGHT, size_w = ops.outWidth/MAX_IMAGE_WIDTH; 
			if (size_h > size_w) { ops.inSampleSize = size_w; } 
			else if (size_h != 0 && size_w != 0) { ops.inSampleSize = size_h; } 
			else { ops.inSampleSize = 1; } ops.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(fs.getAbsolutePath(), ops);
		} catch (Exception e) {Log.d(TAG,e.getMessage());}
		return bitmap;
	}
	
	/**
	 * A null key counts as present, which stops callers from saving it. Otherwise the memory map
	 * is checked before the file.
	 */
	private boolean hasIn(String uri) {
		if(uri != null){
			synchronized (_mapCache) { if(_mapCache.containsKey(uri)){ return true; } }
			File f = new File(StoreHelper.getCacheDirectory()+StoreHelper.getMd5(uri));
			return f.exists() ? true : false;
		}
		return true;
	}

	/**
	 * Returns true only after the PNG is written and closed; an IOException is logged and yields
	 * false, and an existing file of that name is truncated and rewritten.
	 */
	public boolean save(String uri, Bitmap bmp) {
		boolean save = false; if(uri == null || bmp == null || _ctx == null || StoreHelper.getCacheDirectory() == null) return save;
		try {
			File fs = new File(StoreHelper.getCacheDirectory(), StoreHelper.getMd5(uri));
			FileOutputStream out = new FileOutputStream(fs);														
			try {
				bmp.compress(Bitmap.CompressFormat.PNG, MAX_QUALITY, out);
				out.flush();
			} finally {out.close();} save = true;
		} catch (IOException e) {Log.d(TAG, e.getMessage());}
		return save;
	}
}
