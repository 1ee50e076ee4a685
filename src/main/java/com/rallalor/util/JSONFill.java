/*
 * Builds org.json objects from four inputs: parallel key and value arrays, a map filtered by a key
 * list, an array keyed by position, or a SparseIntArray. On a JSONException each method prints the
 * error and returns null.
 */
package com.rallalor.util;

import android.util.SparseIntArray;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONFill {

    public String build(String[] keys, Object[] values) {
        String ret = null;
        if(keys == null || values == null)
            return ret;
        JSONObject json;
        try {
            json = new JSONObject();
            // Pairs run up to the shorter array, so keys {"a","b","c"} with values {1,2} give
            // {"a":1,"b":2}.
            for(int i=0;i<keys.length && i<values.length;i++){
                if(i < values.length)
                    json.put(keys[i], values[i]);
            }
            ret = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String build(String[] keys, Map<String,Object> values) {
        String ret = null;
        if(keys == null || values.isEmpty())
            return ret;
        JSONObject json;
        try {
            json = new JSONObject();
            // Only keys found in the map are written, in key-list order; if none match, the result
            // is "{}".
            for(int i=0;i<keys.length;i++){
                String key = keys[i];
                if(values.containsKey(key))
                    json.put(key, values.get(key));
            }
            ret = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public JSONObject build2Object(Object[] values) {
        if(values == null)
            return  null;
        JSONObject json = null;
        try {
            json = new JSONObject();
            for(int i=0;i<values.length;i++){
                if(values[i] == null)
                    continue;
                // Keys are the element positions as text and null elements are skipped, so {x,
                // null, y} becomes {"0":x,"2":y}.
                json.putOpt(String.valueOf(i), values[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    public JSONObject build(SparseIntArray values) {
        if(values == null || values.size() == 0)
            return  null;
        JSONObject json = null;
        try {
            json = new JSONObject();
            for(int i=0;i < values.size();i++){
                // Each int key becomes its decimal string, so key 7 with value 3 is stored as
                // "7":3.
                json.put(String.valueOf(values.keyAt(i)),values.valueAt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }
}
