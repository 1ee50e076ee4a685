// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: the connections of a client.
package org.apache.http.conn;

public interface ClientConnectionManager {
    void shutdown();
}
