// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a POST request with an optional body.
package org.apache.http.client.methods;

import org.apache.http.HttpEntity;

public class HttpPost extends HttpRequestBase {
    private HttpEntity entity;

    public HttpPost(String url) {
        super(url);
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
