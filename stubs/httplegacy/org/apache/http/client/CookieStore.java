// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: the cookies a client has received.
package org.apache.http.client;

import org.apache.http.cookie.Cookie;

import java.util.List;

public interface CookieStore {
    List<Cookie> getCookies();
}
