// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a client that runs requests.
package org.apache.http.client;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;

import java.io.IOException;

public interface HttpClient {
    HttpResponse execute(HttpRequestBase request) throws IOException;

    ClientConnectionManager getConnectionManager();
}
