// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a cookie the server set.
package org.apache.http.cookie;

public interface Cookie {
    String getName();

    String getValue();
}
