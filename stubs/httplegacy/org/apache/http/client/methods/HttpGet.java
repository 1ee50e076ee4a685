// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a GET request.
package org.apache.http.client.methods;

public class HttpGet extends HttpRequestBase {
    public HttpGet(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
