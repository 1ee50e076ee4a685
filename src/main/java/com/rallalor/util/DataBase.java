/*
 * Converts records described by a column schema between maps, Bundles, ContentValues, SQLite
 * cursors, JSON and a SQLite column-definition string. The schema is a String[][] whose rows hold
 * a column name at index NAME and a one-letter type code from ColumnT at index TYPE. The
 * map-to-Bundle and map-to-ContentValues converters walk the map's entries and look up each key's
 * type with getT. The other converters walk the schema rows in order. Rows whose type code is none
 * of the ColumnT codes are skipped everywhere, so schema order decides positional values in getMap
 * and getMapData and the column order in colsToSql and array2string.
 */
package com.rallalor.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implementing BaseColumns brings in the _ID constant ("_id") that colsToSql emits as the primary
 * key.
 */
public class DataBase implements BaseColumns {
	
	/**
	 * 数据表列名、T字段
	 */
	protected static final int NAME = 0, TYPE = 1;
	
    /**
     * Type codes are compared with case-sensitive equals, so a row whose code is not exactly one
     * of these strings is ignored by every converter.
     */
    protected static class ColumnT {
        public static final String STR = "S", INT = "I", BOOL = "B", DOU="D", OBJECT="O", LONG="L";
    }
    
    /**
     * col_none is what getT returns when no row matches the name or the matching row's code is
     * unknown; callers then drop that key.
     */
    public enum emColumnT{
    	col_none, col_str, col_int, col_dou, col_bool, col_object, col_long
    } 
    
    /** getT
     * @param cols
     * @param name
     * @return
     */
    protected static emColumnT getT(String[][] cols, String name){
    	
    	// Linear scan over the schema; the name is matched case-insensitively and the first row
    	// with a known type code wins.
    	for(String[] v : cols){
    		if(v[NAME].equalsIgnoreCase(name)){
    			// A matching name with an unknown type code does not return; the scan goes on to
    			// later rows and ends in col_none if none fit.
    			if(v[TYPE].equals(ColumnT.STR))
    				return emColumnT.col_str;
    			else if(v[TYPE].equals(ColumnT.INT))
    				return emColumnT.col_int;
    			else if(v[TYPE].equals(ColumnT.LONG))
    				return emColumnT.col_long;
    			else if(v[TYPE].equals(ColumnT.BOOL))
    				return emColumnT.col_bool;
    			else if(v[TYPE].equals(ColumnT.DOU))
    				return emColumnT.col_dou;
    			else if(v[TYPE].equals(ColumnT.OBJECT))
    				return emColumnT.col_object;
    		}
    	}
    	
    	return emColumnT.col_none;
    }
    
    /**
	 * 获取数据结构
	 * @param cols 数据表列
	 * @param values 参数值列表
	 * @return Map<数据表列名, 参数值 >
	 */
	public static HashMap<String, Object> getMap(String[][] cols, Object[] values){
		// Values are taken positionally: index advances only when a value is consumed, so each
		// typed column takes the next value in order. Once values is null or used up, the
		// remaining columns get defaults. Example: cols {{"a","S"},{"b","I"},{"c","B"}} with
		// values {"x"} gives a="x", b=0, c=false. Values are stored as given, with no type check.
		HashMap<String, Object> map = new HashMap<String, Object>();
		int index = 0;
		for(String[] v : cols){
			if(v[TYPE].equals(ColumnT.STR)) {
				if(null != values && index < values.length)	map.put(v[NAME], values[index++]);
				else 										map.put(v[NAME], "");
			} else if(v[TYPE].equals(ColumnT.INT)){
				if(null != values && index < values.length) map.put(v[NAME], values[index++]);
				else 										map.put(v[NAME], Integer.parseInt("0"));
			} else if(v[TYPE].equals(ColumnT.LONG)){
				if(null != values && index < values.length) map.put(v[NAME], values[index++]);
				else 										map.put(v[NAME], Long.parseLong("0"));
			} else if(v[TYPE].equals(ColumnT.BOOL)){
				if(null != values && index < values.length) map.put(v[NAME], values[index++]);
				else 										map.put(v[NAME], false);
			} else if(v[TYPE].equals(ColumnT.DOU)){
				// The DOU default is boxed as a Float (0.0f), while the OBJECT default below is
				// the text "[]".
				if(null != values && index < values.length) map.put(v[NAME], values[index++]);
				else 										map.put(v[NAME], 0.0f);
			} else if(v[TYPE].equals(ColumnT.OBJECT)){
				if(null != values && index < values.length) map.put(v[NAME], values[index++]);
				else 										map.put(v[NAME], "[]");
			}
		}
		
		return map;
	}
	
    /** getDataBundle
     * @param cols
     * @param kv
     * @return
     */
    public static Bundle getDataBundle(String[][] cols, Map<String, Object> kv){
    	// Only map keys that getT resolves are copied; others are dropped. Each value is cast to
    	// the declared type, so a value of another class throws ClassCastException, and a null
    	// INT, LONG, BOOL or DOU value throws NullPointerException when unboxed.
    	Bundle cv = new Bundle();
    	
    	Iterator<Map.Entry<String, Object>> iterator = kv.entrySet().iterator();
    	while (iterator.hasNext()) {
			Map.Entry<String, java.lang.Object> entry = iterator.next();
			
			emColumnT colt = getT(cols, entry.getKey());
			if(colt == emColumnT.col_str)
				cv.putString(entry.getKey(), (String)entry.getValue());
			else if(colt == emColumnT.col_int)
				cv.putInt(entry.getKey(), (Integer)entry.getValue());
			else if(colt == emColumnT.col_long)
				cv.putLong(entry.getKey(), (Long)entry.getValue());
			else if(colt == emColumnT.col_bool)
				cv.putBoolean(entry.getKey(), (Boolean)entry.getValue());
			else if(colt == emColumnT.col_dou)
				cv.putDouble(entry.getKey(), (Double)entry.getValue());
			else if(colt == emColumnT.col_object)
				cv.putString(entry.getKey(), (String)entry.getValue());
		}
    	
    	return cv;
    }
    
    /**
     * 将游标的每一行转换为数据表列结构
     * @param cols
     * @param cur
     * @return
     */
    public static List<Map<String, Object>> getData(String[][] cols, Cursor cur) {

    	// Reads from the cursor's current position to its end with moveToNext; the cursor is
    	// neither rewound nor closed here.
    	List<Map<String, Object>> lmv = new ArrayList<Map<String, Object>>();
		while (cur.moveToNext()) {

			Map<String, Object> map = new HashMap<String, Object>();
			
			for(String[] v : cols){
				// getColumnIndex looks the column up by name, so every schema column must be in
				// the query's projection.
				int index = cur.getColumnIndex(v[NAME]);
				if(v[TYPE].equals(ColumnT.STR))	  	
					map.put(v[NAME], cur.getString(index));
				else if(v[TYPE].equals(ColumnT.INT)) 
					map.put(v[NAME], cur.getInt(index));
				else if(v[TYPE].equals(ColumnT.LONG)) 
					map.put(v[NAME], cur.getLong(index));
				else if(v[TYPE].equals(ColumnT.BOOL))	
					map.put(v[NAME], cur.getInt(index) == 0 ? false : true);
				else if(v[TYPE].equals(ColumnT.DOU))	
					map.put(v[NAME], cur.getDouble(index));
				else if(v[TYPE].equals(ColumnT.OBJECT))
					map.put(v[NAME], cur.getString(index));
			}
			
			lmv.add(map);
		}
		
		return lmv;
    }
    
    /** colsToSql
     * 将表字段内容转换并生成SQL语句
     * @param cols
     * @param unique 唯一列名
     * @return
     */
    public static String colsToSql(String[][] cols, String unique){
    	
    	// The result is only the column list, without the CREATE TABLE text. Example: cols
    	// {{"name","S"},{"age","I"}} with unique "name" gives "_id INTEGER PRIMARY KEY, name TEXT
    	// UNIQUE NOT NULL, age INTEGER".
    	String lrt  = _ID +" INTEGER PRIMARY KEY";
		for(String[] v : cols){
			if(v[TYPE].equals(ColumnT.STR)) {
				// Only STR and integer-backed columns (INT, LONG, BOOL) can become the unique
				// column; a unique name given for a DOU or OBJECT column is ignored. The name is
				// compared case-sensitively.
				if(null != unique && unique.equals(v[NAME]))
					lrt += ", "+ v[NAME] +" TEXT UNIQUE NOT NULL";
				else lrt += ", "+ v[NAME] +" TEXT"; 
			}else if(v[TYPE].equals(ColumnT.INT) || v[TYPE].equals(ColumnT.LONG)
					|| v[TYPE].equals(ColumnT.BOOL)){
				if(null != unique && unique.equals(v[NAME]))
					lrt += ", "+ v[NAME] +" INTEGER UNIQUE NOT NULL";
				else lrt += ", "+ v[NAME] +" INTEGER";
			}
			else if(v[TYPE].equals(ColumnT.DOU)) lrt += ", "+ v[NAME] +" REAL"; 
			else if(v[TYPE].equals(ColumnT.OBJECT)) lrt += ", "+ v[NAME].toString() +" TEXT";
		}
	    
		return lrt;
    }
    
    /**
     * 将键值对（键为首列的ID，值为其余列的JSON数组）转换为数据表列结构
     * @param cols
     * @param kv
     * @return
     */
    public static List<Map<String, Object>> getMapData(String[][] cols, Map<String, Object> kv) {

		// Each map entry becomes one row. The key is parsed as a Long into the first schema
		// column, outside the try, so a non-numeric key throws NumberFormatException out of the
		// method.
		List<Map<String, Object>> lmv = new ArrayList<Map<String, Object>>();
		Iterator<Map.Entry<String, Object>> iterator = kv.entrySet().iterator();
    	while (iterator.hasNext()) {
			Map.Entry<String, Object> entry = iterator.next();
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(cols[0][NAME], Long.valueOf(entry.getKey()));
			int index = 0;
			
			try {
				
				JSONTokener jsonParser = new JSONTokener(entry.getValue().toString());
				// The value's text must parse to a JSON array. Any other JSON value fails the
				// cast, which the catch below absorbs.
				JSONArray attr = (JSONArray)jsonParser.nextValue();
				
				index = 1;
				// Array element i-1 fills schema column i, stopping at whichever runs out first.
				// Example: three columns and ["a",5] set column 1 to "a" and column 2 to 5, while
				// a longer array has its extra elements ignored.
				while (index < cols.length && index <= attr.length()) {
					String[] v = cols[index];
					if(v[TYPE].equals(ColumnT.STR))	  
						map.put(v[NAME], (String)attr.get(index - 1));
					else if(v[TYPE].equals(ColumnT.INT)) 
						map.put(v[NAME], (Integer)attr.get(index - 1));
					else if(v[TYPE].equals(ColumnT.LONG))
						map.put(v[NAME], ((Number)attr.get(index - 1)).longValue());
					else if(v[TYPE].equals(ColumnT.BOOL))
						map.put(v[NAME], (Boolean)attr.get(index - 1));
					else if(v[TYPE].equals(ColumnT.DOU))	
						map.put(v[NAME], ((Number)attr.get(index - 1)).doubleValue());
					else if(v[TYPE].equals(ColumnT.OBJECT))	
						map.put(v[NAME], attr.get(index - 1));
					++index;
				}
				
				
			} catch (Exception e) {
				// On any failure the row keeps the fields set so far and is still added below, so
				// callers can get partial rows.
				e.printStackTrace();
			}
			
			lmv.add(map);
		}
		
		return lmv;
    }
    
    /** getData
     * 接收事件的参数内容，并转换为表对应字段结构模式
     * @param cols
     * @param kv
     * @return
     */
    public static ContentValues getData(String[][] cols, Map<String, Object> kv){
    	
    	// Same key-driven conversion as getDataBundle, into ContentValues: unresolved keys are
    	// dropped and mismatched value classes throw ClassCastException.
    	ContentValues cv = new ContentValues();
    	
    	Iterator<Map.Entry<String, Object>> iterator = kv.entrySet().iterator();
    	while (iterator.hasNext()) {
			Map.Entry<String, java.lang.Object> entry = iterator.next();
			
			emColumnT colt = getT(cols, entry.getKey());
			if(colt == emColumnT.col_str)
				cv.put(entry.getKey(), (String)entry.getValue());
			else if(colt == emColumnT.col_int)
				cv.put(entry.getKey(), (Integer)entry.getValue());
			else if(colt == emColumnT.col_long)
				cv.put(entry.getKey(), (Long)entry.getValue());
			else if(colt == emColumnT.col_bool)
				cv.put(entry.getKey(), (Boolean)entry.getValue());
			else if(colt == emColumnT.col_dou)
				cv.put(entry.getKey(), (Double)entry.getValue());
			else if(colt == emColumnT.col_object)
				cv.put(entry.getKey(), (String)entry.getValue());
		}
    	
    	return cv;
    }
    
    /** getDataIgnore
     * 只取前表有的字段
     * @param cols
     * @param kv
     * @return
     */
    public static ContentValues getDataIgnore(String[][] cols, Map<String, Object> kv){
    	
    	// Walks the schema rather than the map, so extra map keys are ignored and names must match
    	// exactly, unlike getT's case-insensitive lookup. A key present with a null value passes
    	// the cast and is put as null.
    	ContentValues cv = new ContentValues();
    	for(String[] col : cols){
    		if(kv.containsKey(col[NAME])){
    			if(col[TYPE].equals(ColumnT.STR))
    				cv.put(col[NAME], (String)kv.get(col[NAME]));
    			else if(col[TYPE].equals(ColumnT.INT))
    				cv.put(col[NAME], (Integer)kv.get(col[NAME]));
    			else if(col[TYPE].equals(ColumnT.LONG))
    				cv.put(col[NAME], (Long)kv.get(col[NAME]));
    			else if(col[TYPE].equals(ColumnT.BOOL))
    				cv.put(col[NAME], (Boolean)kv.get(col[NAME]));
    			else if(col[TYPE].equals(ColumnT.DOU))
    				cv.put(col[NAME], (Double)kv.get(col[NAME]));
    			else if(col[TYPE].equals(ColumnT.OBJECT))
    				cv.put(col[NAME], (String)kv.get(col[NAME]));
    		}
    	}
    	
    	return cv;
    }
    
    /** getData
     * 获取json对象内容，转为库表使用数据表结构
     * @param cols
     * @param obj
     * @return
     * @throws JSONException
     */
    public static HashMap<String, Object> getData(String[][] cols, JSONObject obj) throws JSONException{
    	
    	if(obj == JSONObject.NULL) return null;
    	
    	HashMap<String, Object> map = new HashMap<String, Object>();

    	// Every schema column gets an entry. isNull is true for a missing key and for a JSON null
    	// alike, and both get the same defaults as getMap.
    	for( String[] v : cols){
    		if(v[TYPE].equals(ColumnT.STR)){
    			if(obj.isNull(v[NAME]))	map.put(v[NAME], "");
    			else 					map.put(v[NAME], obj.getString(v[NAME]));
    		} else if(v[TYPE].equals(ColumnT.INT)){
    			if(obj.isNull(v[NAME])) map.put(v[NAME], Integer.parseInt("0"));
    			else 					map.put(v[NAME], obj.getInt(v[NAME]));
    		} else if(v[TYPE].equals(ColumnT.LONG)){
    			if(obj.isNull(v[NAME])) map.put(v[NAME], Long.parseLong("0"));
    			else 					map.put(v[NAME], obj.getLong(v[NAME])); 
    		} else if(v[TYPE].equals(ColumnT.BOOL)){
    			if(obj.isNull(v[NAME])) map.put(v[NAME], false);
    			else 					map.put(v[NAME], obj.getBoolean(v[NAME]));
    		} else if(v[TYPE].equals(ColumnT.DOU)){
    			if(obj.isNull(v[NAME])) map.put(v[NAME], 0.0f);
    			else 					map.put(v[NAME], obj.getDouble(v[NAME]));
    		} else if(v[TYPE].equals(ColumnT.OBJECT)){
    			// OBJECT columns are stored as text: a nested object or array is serialized to
    			// JSON, and any other value falls through to its string form.
    			if(obj.isNull(v[NAME])) map.put(v[NAME], "[]");
    			else if (obj.optJSONObject(v[NAME]) != null) {
    				map.put(v[NAME], obj.getJSONObject(v[NAME]).toString());
				} else if(obj.optJSONArray(v[NAME]) != null){
					map.put(v[NAME], obj.getJSONArray(v[NAME]).toString());
				} else if (obj.optString(v[NAME]) != null) {
    				map.put(v[NAME], obj.getString(v[NAME]));
				} else {
    				map.put(v[NAME], "[]");
				}
    		} 
    	}
    	
    	return map;
    }
    
    /** getData
     * 获取json对象的全部键值
     * @param obj
     * @param maxsize
     * @return
     * @throws JSONException
     */
    public static HashMap<String, Object> getData(JSONObject obj, int maxsize) throws JSONException{
    	
    	// Copies up to maxsize top-level keys in the iterator's order, with values kept raw from
    	// opt. Example: five keys and maxsize 3 give three entries, and maxsize 0 or less gives an
    	// empty map.
    	HashMap<String, Object> map = new HashMap<String, Object>();
    	int count = 0;
    	Iterator<?> keys = obj.keys();
    	while(count < obj.length() && count < maxsize){
    		
			if(keys.hasNext()){
				String key = keys.next().toString();
				Object value = obj.opt(key);
				map.put(key, value);
			}
			 
			++count;
		}
       
    	return map;
    }
    
    /** array2string
     * @param keys
     * @return
     */
    public static String array2string(String[][] keys){
		
		// Builds a comma-separated projection from the schema names, for example
		// {{"a","S"},{"b","I"}} gives "a,b". An empty schema yields "*".
		StringBuffer buf = new StringBuffer();

		for(int i = 0; i < keys.length; i++){			
			buf.append(keys[i][NAME]);
			if(i != keys.length - 1) buf.append(",");
		}
		
		return buf.length() == 0 ? "*" : buf.toString();
	}
}
