// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a response, its status and body.
package org.apache.http;

public interface HttpResponse {
    StatusLine getStatusLine();

    HttpEntity getEntity();

    void setEntity(HttpEntity entity);
}
