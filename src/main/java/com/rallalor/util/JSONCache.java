/*
 * Caches JSON strings by name in an in-memory map backed by a DataSharedPreferences store. Writes
 * go to both, and reads try memory first and then fall back to the store, copying a value they
 * find into memory. All instance methods are synchronized on the cache object.
 */
package com.rallalor.util;

import android.content.Context;

import com.rallalor.data.DataTables;

import java.util.HashMap;

public class JSONCache extends DataSharedPreferences {

    public HashMap<String,String> _map = new HashMap<String, String>();
    public static JSONCache _instance = null;

    public JSONCache(Context context){
        super(context,"rallalor_followup_json_data_client");
        if(context == null)
            throw new RuntimeException("Context is empty.");
    }

    /**
     * The first call creates the shared instance; later calls return it and ignore their context.
     */
    public static JSONCache getInstance(Context context){
        if(_instance == null)
            _instance = new JSONCache(context);
        return _instance;
    }

    public synchronized boolean putCache(String cachename, String json){
        boolean ret = false;
        HashMap<String,Object> values = new HashMap<String, Object>();
        _map.put(cachename, json);
        values.put(cachename,json);
        // Memory is updated even when the persistent write reports false.
        ret = super.set(values);
        return ret;
    }

    public synchronized boolean saveCache(String cachename){
        boolean ret = false;
        // Only a value already held in memory can be saved again; an unknown name returns false.
        if(_map.containsKey(cachename)){
            HashMap<String,Object> values = new HashMap<String, Object>();
            values.put(cachename, _map.get(cachename));
            ret = super.set(values);
        }
        return ret;
    }

    public synchronized String getCache(String cachename){
        String ret = null;
        if(_map.containsKey(cachename))
            return _map.get(cachename);
        // Loads the values for every column of DataTables.IJSONCache.getPropColumns() but keeps
        // only the requested name in memory; a name not found gives null here and defvalue in the
        // next overload.
        HashMap<String,String> data = super.get(DataTables.IJSONCache.getPropColumns());
        if(!data.isEmpty()){
            if(data.containsKey(cachename)){
                _map.put(cachename,data.get(cachename));
                ret = data.get(cachename);
            }
        }
        return ret;
    }

    public synchronized String getCache(String cachename, String defvalue){
        String ret = defvalue;
        if(_map.containsKey(cachename))
            return _map.get(cachename);
        HashMap<String,String> data = super.get(DataTables.IJSONCache.getPropColumns());
        if(!data.isEmpty()){
            if(data.containsKey(cachename)){
                _map.put(cachename,data.get(cachename));
                ret = data.get(cachename);
            }
        }
        return ret;
    }

    /**
     * An overload, not Object.equals: a missing entry counts as unequal, even when json is null.
     */
    public synchronized boolean equals(String cachename, String json){
        String cache = getCache(cachename);
        return cache != null ? cache.equals(json) : false;
    }
}
