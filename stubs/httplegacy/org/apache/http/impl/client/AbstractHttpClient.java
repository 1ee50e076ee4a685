// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a client that keeps the cookies its responses set.
package org.apache.http.impl.client;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractHttpClient implements HttpClient {
    private final List<Cookie> cookies = new ArrayList<>();

    public CookieStore getCookieStore() {
        return new CookieStore() {
            @Override
            public List<Cookie> getCookies() {
                return new ArrayList<>(cookies);
            }
        };
    }

    /** Keeps the name=value pair of a Set-Cookie header, replacing a cookie of the same name. */
    protected void addSetCookie(String header) {
        String pair = header.split(";", 2)[0];
        int eq = pair.indexOf('=');
        if (eq <= 0)
            return;
        final String name = pair.substring(0, eq).trim();
        final String value = pair.substring(eq + 1).trim();
        for (int i = cookies.size() - 1; i >= 0; i--)
            if (cookies.get(i).getName().equals(name))
                cookies.remove(i);
        cookies.add(new Cookie() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getValue() {
                return value;
            }
        });
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return new ClientConnectionManager() {
            @Override
            public void shutdown() {
                // each request has its own HttpURLConnection, closed when the request ends
            }
        };
    }
}
