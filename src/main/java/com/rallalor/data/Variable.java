/*
 * Key-value store for string settings that puts an in-memory HashMap cache in front of the
 * shared-preferences file "rallalor_variable_client". putValue writes to both the cache and
 * storage. save copies an entry that is already cached back to storage. getVal reads from the
 * cache first and, on a miss, fetches the property keys from DataTables.IJSONCache and caches the
 * requested one. The instance methods are synchronized on the object, so the cache and the writes
 * are updated together.
 */
package com.rallalor.data;

import android.content.Context;

import com.rallalor.util.DataSharedPreferences;

import java.util.HashMap;

public class Variable extends DataSharedPreferences {

	public static Variable _instance = null;
	public HashMap<String, String> _map = new HashMap<String, String>();

	/**
	 * Creates the instance on the first call and returns that same instance afterwards, so the
	 * Context given on later calls is ignored.
	 */
	public static Variable getInstance(Context context){
		if (_instance == null) {
			_instance = new Variable(context);
		}
		return _instance;
	}

	public Variable(Context ctx){
		super(ctx, "rallalor_variable_client");
	}

	/**
	 * A fresh one-entry map is passed to set, so each call persists only this key. The result is
	 * whatever the superclass write reports.
	 */
	synchronized public boolean putValue(String key, String value){
		HashMap<String, Object> map = new HashMap<String, Object>();
		_map.put(key, value);
		map.put(key, value);
		return super.set(map);
	}
	synchronized public boolean save(String key){
		// A key that has never been cached in this process returns false, and nothing is written.
		if(!_map.containsKey(key)) return false;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(key, _map.get(key));
		return super.set(map);
	}

	synchronized public String getVal(String key){
		if(_map.containsKey(key)) return _map.get(key);
		// On a cache miss, only the keys from IJSONCache.getPropColumns are fetched. Any other key
		// that was not put during this process therefore returns null, even if it exists in
		// storage.
		HashMap<String, String> map = super.get(DataTables.IJSONCache.getPropColumns());
		if(!map.isEmpty() && map.containsKey(key)){
			_map.put(key, map.get(key));
			return map.get(key);
		}
		return null;
	}

	synchronized public boolean equals(String key, String value) {
		String _data = getVal(key);
		// A missing value gives false even when the value argument is null.
		return _data != null ? _data.equals(value) : false;
	}

	public static final String CONTACT = "contact";
}
