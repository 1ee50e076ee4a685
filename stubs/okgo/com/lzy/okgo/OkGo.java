/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo), written from this app's calls only, on OkHttp 3.
 * One OkHttpClient with one in-memory cookie jar for the app's session (cookies kept by name and
 * sent to every host, as one stand-in server plays all of the app's hosts); requests carry their tag
 * so cancelTag/cancelAll can stop them; callbacks run on the main thread.
 * Proxy: when the JVM properties http.proxyHost/http.proxyPort are set, EVERY request goes through
 * that HTTP proxy, and https URLs are rewritten to http before sending (the stand-in server behind
 * the proxy speaks plain HTTP and routes on the path, ignoring the host).
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkGo() {
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .cookieJar(new MemoryCookieJar())
                .proxySelector(new PropertyProxySelector())
                .build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the task on the main thread: at once when already there, else posted. */
    public void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else delivery.post(task);
    }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : calls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        for (Call call : calls()) call.cancel();
    }

    private List<Call> calls() {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        return calls;
    }

    /** The proxy named by http.proxyHost/http.proxyPort, or null when they are not set. */
    public static InetSocketAddress proxyAddress() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) return null;
        String port = System.getProperty("http.proxyPort");
        return new InetSocketAddress(host, port == null || port.isEmpty() ? 80 : Integer.parseInt(port));
    }

    /** With a proxy set, https is sent as http (see the top comment). */
    public static String sendUrl(String url) {
        if (proxyAddress() != null && url.regionMatches(true, 0, "https:", 0, 6)) {
            return "http:" + url.substring(6);
        }
        return url;
    }

    private static class PropertyProxySelector extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            InetSocketAddress address = proxyAddress();
            return Collections.singletonList(address == null ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, address));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }

    /** The app's one session: cookies by name, sent to every host (all hosts are the one stand-in server). */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                if (cookie.expiresAt() > System.currentTimeMillis()) cookies.put(cookie.name(), cookie);
                else cookies.remove(cookie.name());
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> live = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() <= now) it.remove();
                else live.add(cookie);
            }
            return live;
        }
    }
}
