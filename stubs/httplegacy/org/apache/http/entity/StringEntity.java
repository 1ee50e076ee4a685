// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a text body in a given charset.
package org.apache.http.entity;

import org.apache.http.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class StringEntity implements HttpEntity {
    private final byte[] content;
    private final String charset;

    public StringEntity(String s, String charset) throws UnsupportedEncodingException {
        this.charset = charset == null ? "ISO-8859-1" : charset;
        this.content = s.getBytes(this.charset);
    }

    public String getContentType() {
        return "text/plain; charset=" + charset;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }
}
