/*
 * Stand-in for the app's backend: every placeholder host the app calls (`*.example`, any port).
 * One in-process HTTP server on the JDK's com.sun.net.httpserver, reached as the JVM's HTTP proxy
 * (http.proxyHost/http.proxyPort), so requests arrive in absolute form
 * ("POST http://api.example/mobile/user?a=login HTTP/1.1"). It routes on the path and the action
 * parameter (a=, act=/op=, t=) and ignores the host. State lives in memory, seeded from the plain
 * data files in stubs/server/data/ (system property stubserver.data overrides the folder; relative
 * paths resolve against the working directory, the project root under Maven). Test side only.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint. Returns a Reply, a String (XML if it starts with '<', else JSON text) or an object written as JSON. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final File dataDir;
    private HttpServer http;
    private ExecutorService pool;

    public final Accounts accounts;
    public final Qiniu qiniu;
    public final OldStart oldStart;
    public final OldHealth oldHealth;
    public final OldMall oldMall;
    public final NewLogin newLogin;
    public final Health health;
    public final Shop shop;
    public final FirstMore firstMore;
    public final MineOrders mineOrders;
    public final First first;
    public final MineMore mineMore;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        accounts = new Accounts(this);
        qiniu = new Qiniu(this);
        oldStart = new OldStart(this);
        oldHealth = new OldHealth(this);
        oldMall = new OldMall(this);
        newLogin = new NewLogin(this);
        health = new Health(this);
        shop = new Shop(this);
        mineOrders = new MineOrders(this);
        first = new First(this);
        firstMore = new FirstMore(this);
        mineMore = new MineMore(this);
    }

    /** Starts on a free loopback port and points the JVM's HTTP proxy at it. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server until the process is killed; optional argument: the port (default: a free one). */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server: proxy 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    /** Registers an endpoint under "path?a=x", "path?act=x&op=y", "path?t=x" or a bare path. */
    public void on(String key, Handler h) {
        routes.put(key, h);
    }

    /** The endpoint registered so far under a key, or null (to hand requests on to it). */
    public Handler route(String key) {
        return routes.get(key);
    }

    /** Reads a JSON data file of the data folder into the given type. */
    public <T> T load(String name, Type type) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        }
    }

    public <T> T load(String name, TypeToken<T> type) throws IOException {
        return load(name, type.getType());
    }

    /** The page'th (from 1) slice of size n of a list; empty past the end. */
    public static <T> List<T> page(List<T> list, int page, int n) {
        int from = Math.max(0, (page - 1) * n);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }

    /** A JSON object from key/value pairs, in order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String routeKey(String path, Map<String, String> q) {
        if (q.containsKey("a"))
            return path + "?a=" + q.get("a");
        if (q.containsKey("act"))
            return path + "?act=" + q.get("act") + (q.containsKey("op") ? "&op=" + q.get("op") : "");
        if (q.containsKey("op"))
            return path + "?op=" + q.get("op");
        if (q.containsKey("t"))
            return path + "?t=" + q.get("t");
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            String key = routeKey(req.path, req.query);
            Handler h = routes.containsKey(key) ? routes.get(key) : routes.get(req.path);
            if (h != null) {
                Object out;
                synchronized (this) {
                    out = h.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out
                        : out instanceof String ? Reply.text((String) out)
                        : Reply.json(GSON.toJson(out));
            } else if (req.path.startsWith("/img/") && new File(dataDir, req.path).isFile()) {
                reply = new Reply(200, "image/png", Files.readAllBytes(new File(dataDir, req.path).toPath()));
            } else if (req.path.startsWith("/img/") && qiniu.file(req.path.substring(5)) != null) {
                reply = new Reply(200, "image/jpeg", qiniu.file(req.path.substring(5)));
            } else {
                System.err.println("stub server: no endpoint for " + req.method + " " + ex.getRequestURI());
                reply = new Reply(404, "application/json; charset=utf-8",
                        GSON.toJson(obj("status", 404, "error", "no stand-in for " + key)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> e : reply.headers.entrySet())
            ex.getResponseHeaders().add(e.getKey(), e.getValue());
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    /** An answer with status, content type, body and extra headers. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String text) {
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object value) {
            return json(GSON.toJson(value));
        }

        public static Reply text(String text) {
            return text.startsWith("<") ? new Reply(200, "text/xml; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)) : json(text);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One request: method, normalised path, query, form and JSON body parameters, cookies. */
    public static final class Req {
        public final String method, path, body;
        public final byte[] raw;
        public final Map<String, String> query, form = new HashMap<>(), cookies = new HashMap<>();
        public final JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getPath();
            p = p == null || p.isEmpty() ? "/" : p.replaceAll("/+", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            query = decode(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                in.transferTo(bo);
                raw = bo.toByteArray();
                body = bo.toString(StandardCharsets.UTF_8);
            }
            JsonObject j = null;
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.trim().startsWith("{")) {
                JsonElement e = JsonParser.parseString(body);
                j = e.isJsonObject() ? e.getAsJsonObject() : null;
            } else if (ct.contains("form-urlencoded")) {
                form.putAll(decode(body));
            }
            json = j == null ? new JsonObject() : j;
            List<String> cs = ex.getRequestHeaders().get("Cookie");
            if (cs != null)
                for (String c : cs)
                    for (String part : c.split(";")) {
                        int eq = part.indexOf('=');
                        if (eq > 0)
                            cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
        }

        private static Map<String, String> decode(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw != null)
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty())
                        continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            return m;
        }

        /** A parameter from the query, the form body or the JSON body, in that order; null if absent. */
        public String p(String name) {
            if (query.containsKey(name))
                return query.get(name);
            if (form.containsKey(name))
                return form.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String p(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        public int pInt(String name, int def) {
            try {
                return (int) Double.parseDouble(p(name));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }
}
