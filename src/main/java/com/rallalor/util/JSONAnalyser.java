/*
 * Turns response JSON into maps, lists or error state, using org.json to tokenize and
 * DataTables.getData to map each object, either by a columns table or by the JSON_MAX_COUNT limit.
 * The list parsers mostly expect an object whose "data" member holds the records, and the
 * single-record parsers accept "data" as an object or as an array whose first element is used. The
 * result methods check a "status" field and store failures in the static _error and _errorstatus,
 * which every caller shares and which error, errorstatus and hasError read. Parse failures are
 * printed and become false, an empty map or a partly filled list; they are not thrown.
 */
package com.rallalor.util;

import com.rallalor.data.DataTables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONAnalyser {

    /**
     * The limit passed to DataTables.getData by the two parseVague methods, which have no columns
     * table.
     */
    private static final int JSON_MAX_COUNT = 256;
    private static String _error = null;
    private static int _errorstatus = 0;
    /**
     * Paging keys read by the counts overload: index 0 fills counts[0] and index 1 fills
     * counts[1].
     */
    private static final String[] EXTEND_KEYS = new String[]{"page_current","page_count"};

    public static boolean parse(List<Map<String,Object>> lst, String[][] columns,String json, boolean clear){
        boolean ret = false;
        // The list is cleared before parsing starts, so after a failed parse it is empty or holds
        // only the records added before the failure.
        if(clear)
            lst.clear();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
            JSONArray data = jsonObj.getJSONArray("data");
            JSONObject obj = null;
            for(int i=0;i<data.length();i++) {
                obj = data.getJSONObject(i);
                HashMap<String,Object> map =  DataTables.getData(columns,obj);
                // Objects that map to nothing are skipped, so lst can end up shorter than the
                // "data" array.
                if(!map.isEmpty()) {
                    lst.add(map);
                }
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean parse(List<Map<String,Object>> lst, String[][] columns,String json){
        boolean ret = false;
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            // Here the whole text must be a JSON array; a top-level object fails the cast and the
            // method returns false. The list is appended to and is not cleared.
            JSONArray jsonData = (JSONArray) jsonTokener.nextValue();
            JSONObject obj = null;
            for(int i=0;i< jsonData.length();i++) {
                obj = jsonData.getJSONObject(i);
                HashMap<String,Object> map =  DataTables.getData(columns,obj);
                if(!map.isEmpty()) {
                    lst.add(map);
                }
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Takes the same input as the previous overload but fills a new list, which on failure holds
     * the records read so far instead of reporting the error.
     */
    public static List<Map<String,Object>> parseJSONArray(String[][] columns, String json){
        List<Map<String,Object>> data = new ArrayList<Map<String, Object>>();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONArray jsonData = (JSONArray) jsonTokener.nextValue();
            JSONObject obj = null;
            for(int i=0;i< jsonData.length();i++) {
                obj = jsonData.getJSONObject(i);
                HashMap<String,Object> map =  DataTables.getData(columns,obj);
                if(!map.isEmpty()) {
                    data.add(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean parse(List<Map<String,Object>> lst,int[] counts, String[][] columns,String json, boolean clear){
        boolean ret = false;
        if(clear)
            lst.clear();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
            JSONArray data = jsonObj.getJSONArray("data");
            JSONObject obj = null;
            for(int i=0;i<data.length();i++) {
                obj = data.getJSONObject(i);
                HashMap<String,Object> map =  DataTables.getData(columns,obj);
                if(!map.isEmpty()) {
                    lst.add(map);
                }
            }
            // counts is filled only when both keys are present and it has room for two values;
            // otherwise it is left unchanged and the method still returns true.
            if(counts != null && counts.length >= EXTEND_KEYS.length && jsonObj.has(EXTEND_KEYS[0]) && jsonObj.has(EXTEND_KEYS[1])){
                counts[0] = jsonObj.getInt(EXTEND_KEYS[0]);
                counts[1] = jsonObj.getInt(EXTEND_KEYS[1]);
            }
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static HashMap<String,Object> parse(String[][] columns, String json){
        HashMap<String,Object> data;
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
            // optJSONObject gives null when "data" is an array, so the else branch takes the
            // array's first element; an empty array throws there and the result is an empty map.
            JSONObject jsonD = jsonObj.optJSONObject("data");
            if(jsonD != null){
                data =  DataTables.getData(columns,jsonD);
            }else{
                JSONArray arrays =  jsonObj.getJSONArray("data");
                data =  DataTables.getData(columns,arrays.getJSONObject(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = new HashMap<String,Object>();
        }
        return data;
    }

    public static HashMap<String,Object> parseJSONObject(String[][] columns, String json){
        HashMap<String,Object> data;
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
            // Maps the top-level object itself, with no "data" wrapper.
            data =  DataTables.getData(columns,jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
            data = new HashMap<String,Object>();
        }
        return data;
    }

    public static HashMap<String,Object> parseVague(String json){
        HashMap<String,Object> data;
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
            JSONObject jsonD = jsonObj.optJSONObject("data");
            // If "data" is neither an object nor an array, arrays is null, the next call ends in
            // the catch and an empty map is returned.
            if(jsonD == null){
                JSONArray arrays = jsonObj.optJSONArray("data");
                jsonD = arrays.getJSONObject(0);
            }
            data = DataTables.getData(jsonD, JSON_MAX_COUNT);
        } catch (Exception e) {
            e.printStackTrace();
            data = new HashMap<String,Object>();
        }
        return data;
    }

    public static HashMap<String,Object> parseVague(String json, String nodename){
        HashMap<String,Object> data;
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
            // With a node name only that child object is mapped, and a missing child lands in the
            // catch; with null the whole object is mapped.
            if(nodename != null){
                data = DataTables.getData(jsonObj.getJSONObject(nodename), JSON_MAX_COUNT);
            }
            else{
                data = DataTables.getData(jsonObj, JSON_MAX_COUNT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = new HashMap<String,Object>();
        }
        return data;
    }

    /**
     * Reads a top-level array of strings in order; on failure the list keeps the values read so
     * far.
     */
    public static ArrayList<String> parse2array(String json) {
        ArrayList<String> lst = new ArrayList<String>();
        try {
            JSONTokener jsonTokener = new JSONTokener(json);
            JSONArray jsonArr = (JSONArray) jsonTokener.nextValue();
            for (int i = 0; i < jsonArr.length(); i++) {
                String str = jsonArr.getString(i);
                lst.add(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    public static String  error(){
        return _error;
    }

    public static int  errorstatus(){
        return _errorstatus;
    }

    /**
     * True once a non-null message has been stored in _error.
     */
    public static boolean hasError(){
        return _error != null;
    }
    /**
     * 判断result，BaseResponse专用
     */
    public static boolean resultbaserespose(String json, String error){
        boolean ret = false;
        // A null body, or an error passed in, skips parsing and just stores that error.
        if(json == null || error != null){
            _error = error;
        }
        else{
            // Reads the "BaseResponse" object; if it lacks "Ret" or "Err", the method returns
            // false and leaves the error state unchanged.
            HashMap<String,Object> result = parseVague(json,"BaseResponse");
            if(result.containsKey("Ret") && result.containsKey("Err")){
                // A "Ret" of 0 means success; otherwise result is called with the "Err" text as
                // its error, so it takes its else branch, stores that text in _error and returns
                // false.
                if(result.get("Ret").equals(0))
                    ret = true;
                else
                    result(json,(String)result.get("Err"));
            }
        }
        return ret;
    }
    /**
     * 判断result
     */
    public static boolean result(String json, String error){
        boolean blow = false;
        // Parsing runs only for a body with no error passed in; otherwise the given error becomes
        // _error and false is returned.
        if(json != null && error == null) {
            try {
                JSONTokener jsonTokener = new JSONTokener(json);
                JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
                if(jsonObj != JSONObject.NULL && jsonObj.getInt("status") == 0) {
                    blow = true;
                }
                else {
                    // For example, {"status":3,"error":"busy"} sets _errorstatus to 3 and _error
                    // to "[3]:busy". A missing "status" throws before either field changes, and a
                    // missing "error" updates only _errorstatus.
                    _errorstatus = jsonObj.getInt("status");
                    _error = ("[" + String.valueOf(jsonObj.getInt("status")) + "]:" + jsonObj.getString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            _error = error;
        }
        return blow;
    }

    /**
     * Expects three entries, with the response body first and an error message second; the third
     * is not read.
     */
    public static boolean result(String[] responses){
        boolean ret = true;
        // Any other length, or a null body, stores responses[1] as the error.
        if(responses.length == 3 && responses[0] != null){
            try {
                JSONTokener jsonTokener = new JSONTokener(responses[0]);
                JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
                if(jsonObj != JSONObject.NULL && jsonObj.getInt("status") == 0) {
                    // Success returns true here; every other path inside the try falls through to
                    // ret = false.
                    return ret;
                }
                else{
                    _errorstatus = jsonObj.getInt("status");
                    _error = ("[" + String.valueOf(jsonObj.getInt("status")) + "]:" + jsonObj.getString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = false;
        }
        else{
            _error = responses[1];
            ret = false;
        }
        return ret;
    }
}
