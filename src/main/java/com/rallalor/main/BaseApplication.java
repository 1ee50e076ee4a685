/*
 * Holds process-wide session state for the activities: a header map for HTTP requests, a user map,
 * named URL arguments and a network status that starts at -1. Login is inferred from this state,
 * so both the user map and the header must be non-empty, which means a token or cookie is needed
 * as well as a user.
 */
package com.rallalor.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {

    private static final String TAG = BaseApplication.class.getSimpleName();

    private final HashMap<String, String> header = new HashMap<String, String>();
    private final HashMap<String, Object> user = new HashMap<String, Object>();
    private final HashMap<String, Object> args = new HashMap<String, Object>();

    private int mNetworkStatus = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate.");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d(TAG, "onTerminate.");
    }

    public int getNetWorkStatus() {
        return mNetworkStatus;
    }

    public void setNetWorkStatus(int status) {
        mNetworkStatus = status;
    }

    /**
     * Appends "&name=value" for each requested name found in args, in array order, and skips
     * absent names. For example, args {page=2} and tag {"page","q"} give "&page=2", and no matches
     * give an empty string.
     */
    public String getArg(String[] tag) {
        String buffer = "";
        for (String string : tag) {
            if (args.containsKey(string))
                buffer += "&" + string + "=" + args.get(string);
        }
        return buffer;
    }

    public void setArg(String tag, Object arg) {
        args.put(tag, arg);
    }

    public void setToken(String token) {
        header.put("X-CSRF-Token", token);
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public Map<String, Object> getUser_2() {
        // With no user stored, a new empty map is returned, so writes to it are not kept.
        return user.isEmpty() ? new HashMap<String, Object>() : user;
    }

    /**
     * Merges into the stored user instead of replacing it, and returns whether any user data
     * exists afterwards.
     */
    public boolean setUser(HashMap<String, Object> user_2) {
        user.putAll(user_2);
        return !user.isEmpty();
    }

    public void setSession(String sessid) {
        setCookie("PHPSESSID",sessid);
    }

    public void setCookie(String key, String value) {
        String cookies =  header.get("Cookie");
        // The leading ";" makes the search match only at the start of an entry, and the index it
        // finds is the key's offset in cookies. For example, "a=1;b=2;" with key b gives k = 4.
        int k = cookies == null ? -1 : (";" + cookies).indexOf(";" + key + "=");
        if (k != -1) {
            // drop the existing entry for this key before appending the new one
            String t = cookies.substring(0, k);
            int d = cookies.substring(k).indexOf(";");
            // For key a in "a=1;b=2;", d = 3, so "b=2;" is left, and appending the new pair then
            // gives "b=2;a=9;".
            cookies = t + cookies.substring((d == -1 ? cookies.length(): k + d + 1));
        }
        cookies = (cookies == null ? key + "=" + value + ";" : cookies + key + "=" + value + ";");
        header.put("Cookie", cookies);
    }

    public void shutdown() {}

    public boolean isLogin(Activity context, int requestCode, Class<?> cls) {
        if (!isLogin()) {
            if (context != null) {
                Intent intent = new Intent(context, cls);
                context.startActivityForResult(intent, requestCode);
            }
            return false;
        }
        return true;
    }

    public boolean isLogin() {
        return !(user.isEmpty() || header.isEmpty());
    }
}
