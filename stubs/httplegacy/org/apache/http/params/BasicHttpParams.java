// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: request parameters (the timeouts HttpConnectionParams sets).
package org.apache.http.params;

import java.util.HashMap;
import java.util.Map;

public class BasicHttpParams implements HttpParams {
    private final Map<String, Object> map = new HashMap<>();

    @Override
    public Object getParameter(String name) {
        return map.get(name);
    }

    @Override
    public HttpParams setParameter(String name, Object value) {
        map.put(name, value);
        return this;
    }

    @Override
    public HttpParams copy() {
        BasicHttpParams p = new BasicHttpParams();
        p.map.putAll(map);
        return p;
    }

    @Override
    public boolean removeParameter(String name) {
        return map.remove(name) != null;
    }

    @Override
    public long getLongParameter(String name, long defaultValue) {
        Object v = map.get(name);
        // This and the other typed getters convert any Number (or take any Boolean) and fall back
        // to the default on another type; Apache's HttpParams cast the stored object and throw
        // ClassCastException on a mismatch.
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    @Override
    public HttpParams setLongParameter(String name, long value) {
        return setParameter(name, value);
    }

    @Override
    public int getIntParameter(String name, int defaultValue) {
        Object v = map.get(name);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    @Override
    public HttpParams setIntParameter(String name, int value) {
        return setParameter(name, value);
    }

    @Override
    public double getDoubleParameter(String name, double defaultValue) {
        Object v = map.get(name);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    @Override
    public HttpParams setDoubleParameter(String name, double value) {
        return setParameter(name, value);
    }

    @Override
    public boolean getBooleanParameter(String name, boolean defaultValue) {
        Object v = map.get(name);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Override
    public HttpParams setBooleanParameter(String name, boolean value) {
        return setParameter(name, value);
    }

    @Override
    public boolean isParameterTrue(String name) {
        return getBooleanParameter(name, false);
    }

    @Override
    public boolean isParameterFalse(String name) {
        return !getBooleanParameter(name, true);
    }
}
