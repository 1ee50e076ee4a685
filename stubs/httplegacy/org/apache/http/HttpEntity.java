// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a request or response body.
package org.apache.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent() throws IOException;

    /** The charset named by the body's content type, or null. */
    default String getCharset() {
        return null;
    }
}
