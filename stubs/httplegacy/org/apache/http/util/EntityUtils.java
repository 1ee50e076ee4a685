// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: reads a body as text.
package org.apache.http.util;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EntityUtils {
    private EntityUtils() {
    }

    /** The body decoded in the charset of its content type, else ISO-8859-1 (the HTTP default). */
    public static String toString(HttpEntity entity) throws IOException {
        return toString(entity, "ISO-8859-1");
    }

    /** The body decoded in the charset of its content type, else in the given one. */
    public static String toString(HttpEntity entity, String defaultCharset) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = entity.getContent()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0)
                buf.write(b, 0, n);
        }
        return buf.toString(entity.getCharset() != null ? entity.getCharset() : defaultCharset);
    }
}
