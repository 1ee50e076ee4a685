/*
 * Provides file-based image helpers. It downscales and re-encodes photos to JPEG under a pixel or
 * kilobyte limit, and makes center-cropped PNG thumbnails cached in StoreHelper's directory under
 * the MD5 of the path. It also loads an anti-aliased resource bitmap. Each decode reads the bounds
 * first and picks an inSampleSize before the real decode, to limit memory.
 */
package com.rallalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
	
	public ImageUtil(){ }
	
	public BitmapDrawable antiDrawable(Context context, int drawable){
		// The cast requires a bitmap resource; any other drawable kind throws ClassCastException.
		BitmapDrawable bd = (BitmapDrawable)context.getResources().getDrawable(drawable);
		bd.setAntiAlias(true);
		return bd;
	}
	
	public String compressJPEG(String uri, String cache, int size, boolean del){
		File fs = new File(uri); if(!fs.exists()) return null;
		// The output path is cache plus StoreHelper.getRound() plus the source name. After any
		// exception the same path is still returned.
		File fso = new File(cache+StoreHelper.getRound()+fs.getName());
		try {
			Options ops = new Options(); ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(uri, ops);							
			int size_h = ops.outHeight/1080, size_w = ops.outWidth/1920; 
			if (size_h > size_w) { ops.inSampleSize = size_w; } 
			else if (size_h != 0 && size_w != 0) { ops.inSampleSize = size_h; } 
			else { ops.inSampleSize = 1; } 
			ops.inJustDecodeBounds = false;
			Bitmap bmp = BitmapFactory.decodeFile(uri, ops);
			int option = 100;
			ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			// Re-encodes at quality 100, 90, 80 and so on until the result is at most size KB. For
			// example, with size 200 a 450 KB first pass keeps stepping down until one quality
			// yields 200 KB or less.
			while (baos.toByteArray().length / 1024 > size) {
				baos.reset();
				bmp.compress(Bitmap.CompressFormat.JPEG, option, baos);
				option -= 10;
			}
			FileOutputStream fos = new FileOutputStream(fso);
			fos.write(baos.toByteArray());
			fos.flush(); fos.close();
			if(del) fs.delete(); return fso.getAbsolutePath();
		} catch (Exception e) {e.printStackTrace();}
		return fso.getAbsolutePath();
	}
	
	public String compress(String uri, String cache, boolean del){
		return compress(uri, cache, 1080, 1920, del);
	}
	
	public String compress(String uri, String cache, int max_height, int max_width, boolean del){
		File fs = new File(uri); 
		// The source path is returned unchanged when the file is missing, already fits both
		// limits, or the conversion throws.
		if(!fs.exists()) return uri;
		try {
			Options ops = new Options(); ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fs.getAbsolutePath(), ops); 
			// Integer division happens before the float cast, so 3000/1080 gives 2.
			float scaleWidth = (ops.outHeight / max_height);
			float scaleHeight = (ops.outWidth / max_width);
			int zoomW = max_width;
			int zoomH = max_height;
			if(ops.outHeight > max_height || ops.outWidth > max_width){
				if(ops.outHeight > ops.outWidth){ 
					ops.inSampleSize = (int)scaleHeight; 
					zoomW = (int) Math.round(ops.outWidth * max_height * 1.0 / ops.outHeight); 
				}
				else{ 
					ops.inSampleSize = (int)scaleWidth; 
					zoomH = (int) Math.round(ops.outHeight * max_width * 1.0 / ops.outWidth);
				}
				ops.inJustDecodeBounds = false;
				// For 4000 wide by 3000 high with limits 1920x1080, inSampleSize is 3000/1080 = 2
				// and ratio is min(0.48, 0.36) = 0.36. The 2000x1500 decode is therefore scaled to
				// 1440x1080 and saved as JPEG quality 90.
				double ratio = Math.min(max_width * 1.0 / ops.outWidth, max_height * 1.0 / ops.outHeight);
				zoomW = (int) Math.round(ops.outWidth * ratio);
				zoomH = (int) Math.round(ops.outHeight * ratio);
				File fso = new File(cache+StoreHelper.getRound()+fs.getName());
				Bitmap bmpIn = BitmapFactory.decodeFile(fs.getAbsolutePath(), ops);				
				Bitmap bmpOut = Bitmap.createScaledBitmap(bmpIn, zoomW, zoomH, false);
				FileOutputStream fos = new FileOutputStream(fso);
				bmpOut.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				// The source is deleted only after the new file is closed.
				fos.flush(); fos.close(); if(del) fs.delete();
				return fso.getAbsolutePath();
			}else{
				return fs.getAbsolutePath();
			}
		} catch (Exception e) {e.printStackTrace();}
		return fs.getAbsolutePath();
	}
	
	public String thumb(String uri){
		return thumb(uri, 128, 128);
	}
	
	/**
	 * Reuses the cached file named by the MD5 of the path when it exists. Otherwise it decodes
	 * within 800 wide by 480 high, center-crops to width x height, saves a PNG and returns the
	 * cache path. If decoding fails, the exception is caught and the original path is returned.
	 */
	public String thumb(String uri, int width, int height){
		try {
			File fs = new File(StoreHelper.getCacheDirectory(), StoreHelper.getMd5(uri)); 
			if(fs.exists()) uri = fs.getAbsolutePath(); 
			else {
				Bitmap bmp = read(uri, 480, 800);
				Bitmap bitmap = ThumbnailUtils.extractThumbnail(bmp, width, height);
				if(!bmp.isRecycled()) bmp.recycle();		
				save(fs, bitmap, 90); uri = fs.getAbsolutePath();
			}
		} catch (Exception e) {e.printStackTrace();}	
		return uri;
	}
	
	private Bitmap read(String uri, int max_height, int max_width) {
		Bitmap bitmap = null;
		try {
			Options ops = new Options(); ops.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(uri, ops); 
			int size_h = ops.outHeight/max_height, size_w = ops.outWidth/max_width; 
			if (size_h > size_w) { ops.inSampleSize = size_w; } 
			else if (size_h != 0 && size_w != 0) { ops.inSampleSize = size_h; } 
			else { ops.inSampleSize = 1; } ops.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(uri, ops);			
		} catch (Exception e) {e.printStackTrace();}
		return bitmap;
	}

	/**
	 * Never overwrites an existing file, and refuses a null bitmap or a missing cache directory.
	 * PNG is lossless, so max_quality does not change the output.
	 */
	public boolean save(File fs, Bitmap bmp, int max_quality) {
		boolean save = false; if(fs.exists() || bmp == null || StoreHelper.getCacheDirectory() == null) return save;
		try {
			FileOutputStream out = new FileOutputStream(fs);														
			bmp.compress(Bitmap.CompressFormat.PNG, max_quality, out);
			if (out != null) {out.flush(); out.close();} save = true;
		} catch (IOException e) {e.printStackTrace();}
		return save;
	}
	
	public String hasIn(String uri) {
		// Returns the absolute path of the cached file or null. The path is the directory string
		// joined directly to the MD5.
		File f = new File(StoreHelper.getCacheDirectory()+StoreHelper.getMd5(uri));
		return f.exists() ? f.getAbsolutePath() : null;
	}	
}
