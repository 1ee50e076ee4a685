// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a body read whole into memory.
package org.apache.http.entity;

import org.apache.http.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BufferedHttpEntity implements HttpEntity {
    private final byte[] bytes;
    private final String charset;

    /**
     * Always buffers the body; Apache's class buffers only non-repeatable or unknown-length
     * entities.
     */
    public BufferedHttpEntity(HttpEntity entity) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = entity.getContent()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0)
                buf.write(b, 0, n);
        }
        bytes = buf.toByteArray();
        charset = entity.getCharset();
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public String getCharset() {
        return charset;
    }
}
