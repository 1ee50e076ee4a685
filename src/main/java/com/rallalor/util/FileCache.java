package com.rallalor.util;

import java.io.File;

public class FileCache {
	
	/**
	 * 是否存在缓存对应的资源
	 * @param uri
	 * @param r
	 * @return
	 */
	public static boolean hasIn(final String uri, final int r){
		File fs = new File(get(uri, r));
		
		return fs.exists();
	}
	
	/**
	 * 获取缓存对应的文件路径
	 * @param uri
	 * @param r
	 * @return
	 */
	public static String get(final String uri, final int r){
		// The same uri and r always map to the same file name, built from the MD5 of the uri plus
		// the extension for r.
		return StoreHelper.getCacheDirectory() + StoreHelper.getMd5(uri) + StoreHelper.getResourceExt(r);
	}
	
	/**
	 * 删除缓存对应的文件
	 * @param uri
	 * @param r
	 */
	public static void delete(final String uri, final int r){
		File fs = new File(get(uri, r));
		
		if(fs.exists()) fs.delete();
	}
	
	/**
	 * 清除过期缓存文件
	 */
	public static void clear(){
		
		// The current time is passed to StoreHelper.remove as the reference time.
		if (StoreHelper.getCacheDirectory() != null)
			StoreHelper.remove(new File(StoreHelper.getCacheDirectory()), System.currentTimeMillis());
	}
}
