// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: a form body (application/x-www-form-urlencoded).
package org.apache.http.client.entity;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlEncodedFormEntity extends StringEntity {
    public UrlEncodedFormEntity(List<? extends NameValuePair> parameters, String charset) throws UnsupportedEncodingException {
        super(encode(parameters, charset == null ? "ISO-8859-1" : charset), charset);
    }

    private static String encode(List<? extends NameValuePair> parameters, String charset) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair p : parameters) {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(p.getName(), charset)).append('=')
                    .append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), charset));
        }
        return sb.toString();
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + getCharset();
    }
}
