// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: the status of a response.
package org.apache.http;

public interface StatusLine {
    int getStatusCode();
}
