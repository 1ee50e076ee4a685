// Stand-in for Android's legacy Apache HttpClient (org.apache.http), written for this project: runs a request over
// HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort apply) and hands back the status and the whole body.
package org.apache.http.impl.client;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class DefaultHttpClient extends AbstractHttpClient {

    @Override
    public HttpResponse execute(HttpRequestBase request) throws IOException {
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        } catch (MalformedURLException e) {
            throw new ClientProtocolException(e.getMessage());
        }
        try {
            conn.setRequestMethod(request.getMethod());
            conn.setConnectTimeout(HttpConnectionParams.getConnectionTimeout(request.getParams()));
            conn.setReadTimeout(HttpConnectionParams.getSoTimeout(request.getParams()));
            for (Map.Entry<String, String> h : request.getHeaders().entrySet())
                conn.setRequestProperty(h.getKey(), h.getValue());
            HttpEntity body = request instanceof HttpPost ? ((HttpPost) request).getEntity() : null;
            if (body != null) {
                conn.setDoOutput(true);
                // Only these two spellings count as an existing header; Apache HttpClient matches
                // header names in any case before it adds the entity's content type.
                if (body instanceof StringEntity && !request.getHeaders().containsKey("Content-Type")
                        && !request.getHeaders().containsKey("content-type"))
                    conn.setRequestProperty("Content-Type", ((StringEntity) body).getContentType());
                try (InputStream in = body.getContent(); OutputStream out = conn.getOutputStream()) {
                    copy(in, out);
                }
            }
            final int code = conn.getResponseCode();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet())
                if ("Set-Cookie".equalsIgnoreCase(h.getKey()))
                    for (String v : h.getValue())
                        addSetCookie(v);
            // The whole body is read into memory here and the connection is closed before
            // returning, so getContent gives a fresh stream over the same bytes on every call; in
            // Apache HttpClient the entity streams from the open connection and can be read once.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    copy(in, buf);
                } finally {
                    in.close();
                }
            }
            final byte[] bytes = buf.toByteArray();
            String type = conn.getContentType();
            int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
            final String charset = at < 0 ? null : type.substring(at + 8).split(";")[0].trim();
            return new HttpResponse() {
                @Override
                public StatusLine getStatusLine() {
                    return new StatusLine() {
                        @Override
                        public int getStatusCode() {
                            return code;
                        }
                    };
                }

                private HttpEntity entity = new HttpEntity() {
                    @Override
                    public InputStream getContent() {
                        return new ByteArrayInputStream(bytes);
                    }

                    @Override
                    public String getCharset() {
                        return charset;
                    }
                };

                @Override
                public HttpEntity getEntity() {
                    return entity;
                }

                @Override
                public void setEntity(HttpEntity entity) {
                    this.entity = entity;
                }
            };
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0)
            out.write(b, 0, n);
    }
}
