// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: an HTTP protocol error.
package org.apache.http.client;

import java.io.IOException;

public class ClientProtocolException extends IOException {
    public ClientProtocolException(String message) {
        super(message);
    }
}
