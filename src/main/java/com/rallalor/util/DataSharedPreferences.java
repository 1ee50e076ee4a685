/*
 * Treats one named SharedPreferences file as a string key-value table. The file name comes from
 * the constructor, and the file is opened in private mode on every call. Reads return "" for
 * absent keys or leave them out. Each write builds an Editor and commits synchronously, returning
 * commit's success flag, and all values are handled as Strings.
 */
package com.rallalor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 基于ShardPrefrence的数据库操作
 */
public class DataSharedPreferences {

	private Context context = null;
	private String _fn = "rallalor";
	
	/**
	 * constructor
	 * @param context
	 * @param fn
	 */
	public DataSharedPreferences(Context context, String fn) {
		super();
		this.context = context;
		this._fn = fn;
	}

	/**
	 * 获取可修改的参数数据值集合
	 * @param key
	 * @return HashMap<ID, Value>
	 */
	protected HashMap<String,String> get(String[] key) {
		
		// An empty key array returns an empty map without opening the preferences.
		if (key.length <= 0) return new HashMap<String, String>();

		HashMap<String, String> map = new HashMap<String, String>();
		SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
		for(String v : key){
			// Absent keys are left out of the result rather than mapped to "".
			if(preferences.contains(v))
				map.put(v, preferences.getString(v, ""));
		}
		
		return map;
	}
	
	/**
	 * 获取可修改的参数数据值
	 * @param key
	 * @return value
	 */
	protected String get(String key) {
		
		SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
		// An absent key and a stored empty string both return "", so callers cannot tell them
		// apart.
		if(preferences.contains(key)) return preferences.getString(key, "");
		else return "";
	}
	
	/**
	 * 获取可修改的参数数据值集合
	 * @return map
	 */
	protected HashMap<String,String> get() {

		try {
			
			Map<String, ?> premap = null;
			SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
			HashMap<String,String> map = new HashMap<String, String>();
			premap = preferences.getAll();
			Set<String> set = premap.keySet();
			for(String key : set){
				// A non-String value in the file throws ClassCastException, which the catch turns
				// into an empty map for the whole call.
				map.put(key, (String)premap.get(key));
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new HashMap<String,String>();
	}
	
	/**
	 * 获取参数表数据行数
	 * @return int
	 */
	protected int getCount() {
		int lrt = 0;
		try {
			SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
			if(null != preferences.getAll()){
				// The count covers every key in the file, whatever its value type.
				lrt = preferences.getAll().size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lrt;
	}
	
	/**
	 * 批量保存数据值
	 * @param param 需要更改的值集合
	 * @return 是否执行成功
	 */
	protected boolean set(HashMap<String,Object> param) {
		
		SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		Set<String> set = param.keySet();
		for(String key : set){
			// Each value is cast to String before commit, so one non-String value throws and none
			// of the batch is written.
			editor.putString(key, (String)param.get(key));
		}
		
		// commit writes synchronously and returns false when the write to disk fails.
		return editor.commit();
	}
	
	/**
	 * 保存指定数据值
	 * @param key
	 * @param value
	 * @return 是否执行成功
	 */
	protected boolean set(String key, String value) {
		
		SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(key, value);
		
		return editor.commit();
	}
	
	/**
	 * 移除数据值
	 * @param key
	 * @return 是否执行成功
	 */
	protected boolean remove(String key) {
		
		SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		
		return editor.commit();
	}
	
	/**
	 * 清空数据表
	 * @return 是否执行成功
	 */
	protected boolean clear() {
		
		SharedPreferences preferences = context.getSharedPreferences(_fn, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Removes every key in this file.
		editor.clear();
		
		return editor.commit();
	}
}
