/*
 * Builds directory paths under external storage, or under the data directory, by appending the
 * suffix given to the constructor, and creates each directory the first time its path is requested
 * through make. Every path is cached in static fields shared by all instances, so the first
 * successful lookup fixes the result until reset clears the cache. The constructor stores the
 * suffix and then resolves the root, so the suffix must be set before any earlier root lookup
 * caches a path without it. Also reports storage sizes, sums directory sizes, deletes files older
 * than a timestamp, and builds time-based file names and MD5 hex strings.
 */
package com.rallalor.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StoreHelper {
	
	/**
	 * Appended to base paths by plain string concatenation, so it needs a leading separator, and a
	 * trailing one for constants such as "cache/" to become subdirectories.
	 */
	private static String ROOT_PATH = "";
	
	public StoreHelper(String path){
		ROOT_PATH = path;
		getRootDirectory();
	}
	
	/**
	 * Clears every cached path except the user path, so the next getter call recomputes its path
	 * from the current storage state and suffix.
	 */
	protected void reset(){
		data_path = null;
		data_root_path = null;
		sd_path = null;
		sd_root_path = null;
		sd_cache_path = null;
	}
	
	public static boolean isReady(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	protected static String sd_root_path = null;
	
	protected static String sd_path = null;
	
	/**
	 * Returns the cached root when there is one; otherwise it builds and caches the root only
	 * while media is mounted, and returns null without caching when it is not.
	 */
	public static String getRootDirectory(){
		if (sd_root_path!=null){
			return sd_root_path;
		}
		else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File file = Environment.getExternalStorageDirectory();
			sd_path = file.getPath();
			sd_root_path = sd_path+ROOT_PATH;
			return make(sd_root_path);
		}
		return null;
	}
	
	private static String data_path = null;
	
	private static String data_root_path = null;
	
	@TargetApi(18)
	public static long[] getDirectorySize(){
		// Index 0 holds total bytes, 1 available bytes and 2 free bytes; when storage is not
		// mounted the result is {1, 0, 0}.
		long[] value = new long[3];
		value[0] = 1;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File path = Environment.getExternalStorageDirectory();
			StatFs  statfs = new StatFs(path.getPath());
			// The long getters exist from API 18; on older devices the int results are widened to
			// long before multiplying, so the byte products do not overflow int.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
				long nTotalBlocks = statfs.getBlockCountLong();
				long nBlocSize = statfs.getBlockSizeLong();
				long nAvailaBlock = statfs.getAvailableBlocksLong();
				long nFreeBlock = statfs.getFreeBlocksLong();
				value[0] = nTotalBlocks * nBlocSize;
				value[1] = nAvailaBlock * nBlocSize;
				value[2] = nFreeBlock * nBlocSize;
			}
			else{
				long nTotalBlocks = statfs.getBlockCount();
				long nBlocSize = statfs.getBlockSize();
				long nAvailaBlock = statfs.getAvailableBlocks();
				long nFreeBlock = statfs.getFreeBlocks();
				value[0] = nTotalBlocks * nBlocSize;
				value[1] = nAvailaBlock * nBlocSize;
				value[2] = nFreeBlock * nBlocSize;
			}
		}
		return value;
	}
	
	/**
	 * 递归计算目录下所有文件的大小
	 */
	public static long getFileSize(File dir){
		// A missing file, or a directory whose listFiles returns null, counts as 0; directory
		// entries themselves add nothing, only the lengths of plain files found at any depth.
		if(dir.exists()){
			long size = 0;
			File[] list = dir.listFiles();
			for(int i=0;list!=null&&i<list.length;i++){
				if(list[i].isDirectory()){
					size += getFileSize(list[i]);
				}
				else{
					size += list[i].length();
				}
			}
			return size;
		}
		return 0;
	}
	
	/**
	 * 获取非主设备目录
	 */
	 public static String getExternRootDirectory(){
		// Shares the cache with getRootDirectory, so whichever of the two succeeds first decides
		// the root both of them return.
		if (sd_root_path!=null){
			return sd_root_path;
		}
		else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File file = Environment.getExternalStorageDirectory();
			
			File parent = file.getParentFile();
			File[] list = parent.listFiles();

			// Takes the first writable sibling of the primary storage directory, in the order
			// listFiles gives; if none is writable, nothing is cached and null is returned.
			for(int i=0;list!=null&&i<list.length;i++){
				if(list[i].canWrite()){
					sd_path = list[i].getPath();
					sd_root_path = sd_path+ROOT_PATH;
					return make(sd_root_path);
				}
			}
		}
		return null;
	}
	
	public static String getDataRootDirectory(){
		if (data_root_path!=null){
			return data_root_path;
		}
		else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// Caches the data directory path, but only while external media is mounted.
			File path = Environment.getDataDirectory();
			data_path = path.getPath();
			data_root_path = data_path+ROOT_PATH;
			return make(data_root_path);
		}
		return null;
	}
	
	/**
	 * 数据存放分栏目目录
	 */
	public static String getNodeDirectory(String flag){
		// The flag is appended directly to the root path, so it needs its own trailing separator
		// if later names are added to the result.
		return getRootDirectory()==null?null:make(getRootDirectory()+flag);
	}
	
	public static String getDownloadCacheDirectory(){
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File path = Environment.getDownloadCacheDirectory();
			// The download cache path is absolute, so it becomes a nested directory under the root
			// rather than pointing to the system download cache.
			return getNodeDirectory(path.getPath());
		}
		return null;
	}
	
	protected static final String CACHE_PATH = "cache/";
	
	private static String sd_cache_path = null;
	
	/**
	 * 返回缓存目录
	 */
	public static String getCacheDirectory(){
		// Only the first call with a resolvable root runs make; later calls return the cached path
		// without creating the directory again, and while no root exists the result stays null.
		if (sd_cache_path==null&&getRootDirectory()!=null){
			sd_cache_path = getRootDirectory()+CACHE_PATH; 
			return make(sd_cache_path);
		}
		return sd_cache_path;
	}
	
	protected static final String RESOURCE_PATH = "resource/";
	protected static final String TEMP_PATH = "temp/";
	protected static final String ZIP_PATH = "zip/";
	
	private static String sd_user_path = null;
	
	private static String sd_user_flag = "0/";
	
	/**
	 * Writes a static flag from an instance method; it changes the result only before
	 * getUserDirectory first succeeds, because that path is cached and reset does not clear it.
	 */
	public void select(int uid){
		sd_user_flag = String.valueOf(uid)+"/";
	}
	
	public static String getUserDirectory(){
		if (sd_user_path==null&&getRootDirectory()!=null){
			sd_user_path = getRootDirectory()+sd_user_flag;
			return make(sd_user_path);
		}
		return sd_user_path;
	}
	
	protected static final String AUDIO_EX = ".amr";
	protected static final String VIDEO_EX = ".3gp";
	protected static final String IMAGE_EX = ".jpeg";
	
	/**
	 * 通过类型返回文件后缀
	 */
	protected static String getResourceExt(int type){
		switch(type){
		case 1:return IMAGE_EX;
		case 2:return AUDIO_EX;
		case 3:return VIDEO_EX;
		// For any type other than 1, 2 or 3 this gives a 32-character hex hash of the current time
		// instead of an extension.
		default:return getMd5(String.valueOf(System.currentTimeMillis()));
		}
	}
	
	/**
	 * 返回文件名称
	 */
	public static String getResourceFile(int type){
		switch(type){
		// Names come from the current time in milliseconds, so two calls within the same
		// millisecond with the same type give the same name.
		case 1:return System.currentTimeMillis()+IMAGE_EX;
		case 2:return System.currentTimeMillis()+AUDIO_EX;
		case 3:return System.currentTimeMillis()+VIDEO_EX;
		default:return getMd5(String.valueOf(System.currentTimeMillis()));
		}
	}
	
	protected static final String INDEX_EX = ".ind";

	protected static String getIndexDirectory(int page){
		String path = getCacheDirectory();
		// Yields a file path in the cache directory, for example page 3 gives the cache path
		// followed by "3.ind".
		return path==null?null:path+page+INDEX_EX;
	}

	public static String getRound(){
		// Math.random is in [0, 1), so the sum lies in [10000, 18999) and rounding gives a
		// five-digit value from 10000 to 18999.
		return String.valueOf(Math.round(Math.random()*8999+10000));
	}
	
	public static String getMd5(String path){
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// Uses the platform default charset; null is returned only when MD5 is unavailable.
			digest.update(path.getBytes());
			return getHashString(digest);
		} catch (NoSuchAlgorithmException e) { 
			e.printStackTrace();
		}
		return null;
	}	
	
	protected static String getHashString(MessageDigest digest) { 
        StringBuilder builder = new StringBuilder(); 
        // digest() finishes and resets the digest; each byte becomes two hex digits, high nibble
        // first, so a byte of 0x0a gives "0a" and an MD5 result is always 32 characters.
        for (byte b : digest.digest()) { 
        	// The shift and mask keep negative bytes from sign extending, so a byte of -1 gives
        	// "f" and "f".
        	builder.append(Integer.toHexString((b >> 4) & 0xf)); 
        	builder.append(Integer.toHexString(b & 0xf)); 
        } 
        return builder.toString(); 
    }
	
	public static boolean isEmpty(File flag){
		// Returns false only when some direct child directory has at least one entry; plain files
		// directly inside, or a missing file, leave the result true.
		if(flag.exists()){
			File[] list = flag.listFiles();
			for(File file : list==null?new File[0]:list){
				if(file.isDirectory()){
					File[] series = file.listFiles();
					if(series!=null&&series.length>0){
						return false;
					}
				}
			}
		}
		return true;
	}
	
	protected static String make(String url){
		if (url==null){
			return null;
		}
		else{
			File file = new File(url);
			if (!file.exists()) 
			{
				// The result of mkdirs is not checked, so the path is returned whether or not the
				// directory now exists.
				file.mkdirs();
			}
			return url;
		}
	}
	
	public static void remove(File dataroot,long before){
		try {
			if(dataroot.isDirectory()){
				File[] files = dataroot.listFiles();
				// Children are handled before the entry's own age check, so a directory emptied by
				// the recursion can itself be deleted; File.delete does not remove a directory
				// that still holds entries.
				for(File wfile:files){
					if(wfile.isDirectory()){
						remove(wfile,before);
					}
					if(wfile.lastModified()<before){
						wfile.delete();
					}
				}
			}
			else{
				if(dataroot.lastModified()<before){
					dataroot.delete();
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
