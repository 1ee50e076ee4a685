// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a request's method, URL, headers and parameters.
package org.apache.http.client.methods;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequestBase {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final HttpParams params = new BasicHttpParams();

    protected HttpRequestBase(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpParams getParams() {
        return params;
    }

    public abstract String getMethod();
}
