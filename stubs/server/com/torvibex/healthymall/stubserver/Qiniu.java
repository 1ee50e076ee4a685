/*
 * Stand-in for the Qiniu storage service that the served Qiniu SDK (UploadManager) uploads avatars to:
 * upload tokens, the zone query (GET /v2/query?ak=&bucket=: which upload host serves a bucket), the form
 * upload (POST / on the upload host, multipart token/key/file: {key, hash}) and the download host
 * (GET /img/<key>). The SDK asks its zone server over https (https://uc.qbox.me), which this plain-HTTP
 * stand-in can't play, so starting the stand-in points that query at plain http, which the JVM's HTTP
 * proxy brings here like every other call. Tokens are Qiniu's "ak:sign:policy" (policy {scope, deadline},
 * sign the HMAC-SHA1 of the policy), checked on upload.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.utils.Etag;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Qiniu {

    static final String ACCESS_KEY = "stub-ak", BUCKET = "health", UP_HOST = "upload.health.example",
            DOWNLOAD_URL = "http://img.health.example/img";

    private final byte[] secret = new byte[20];
    /** Uploaded files by key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Qiniu(StubServer s) throws IOException {
        new SecureRandom().nextBytes(secret);
        try {
            Field uc = AutoZone.class.getDeclaredField("ucServer");
            uc.setAccessible(true);
            uc.set(AutoZone.autoZone, "http://uc.qbox.me");
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }

        // GET /v2/query?ak=&bucket=: the upload hosts of the bucket, in the shape the SDK's ZoneInfo reads
        s.on("/v2/query", r -> {
            if (!ACCESS_KEY.equals(r.p("ak")) || !BUCKET.equals(r.p("bucket")))
                return new StubServer.Reply(612, "application/json", "{\"error\":\"no such bucket\"}".getBytes(StandardCharsets.UTF_8));
            Map<String, Object> up = new HashMap<>();
            for (String kind : new String[] {"acc", "src", "old_acc", "old_src"})
                up.put(kind, StubServer.obj("main", List.of(UP_HOST)));
            return StubServer.obj("ttl", 86400, "up", up);
        });

        // POST / (multipart: token, key?, file): stores the file under its key (the file's etag when none is given)
        s.on("/", r -> {
            Map<String, byte[]> parts = multipart(r.raw);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            byte[] file = parts.get("file");
            if (!valid(token) || file == null)
                return new StubServer.Reply(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8))
                        .header("X-Reqid", "stub");
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : Etag.data(file);
            files.put(key, file);
            return StubServer.Reply.json(StubServer.obj("key", key, "hash", Etag.data(file))).header("X-Reqid", "stub");
        });
    }

    /** A token for one upload to the bucket, valid for an hour. */
    String token() throws Exception {
        String policy = Base64.getUrlEncoder().encodeToString(policy(System.currentTimeMillis() / 1000 + 3600));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    /** The file uploaded under a key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    private static byte[] policy(long deadline) {
        return StubServer.GSON.toJson(StubServer.obj("scope", BUCKET, "deadline", deadline)).getBytes(StandardCharsets.UTF_8);
    }

    private String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        return Base64.getUrlEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private boolean valid(String token) throws Exception {
        String[] t = token.split(":");
        if (t.length != 3 || !ACCESS_KEY.equals(t[0]) || !sign(t[2]).equals(t[1]))
            return false;
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return BUCKET.equals(policy.get("scope").getAsString()) && policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    /** The parts of a multipart/form-data body by field name (the body's first line is its boundary). */
    private static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (eol < 0)
            return parts;
        String boundary = "\r\n" + s.substring(0, eol);
        for (int at = eol + 2, end; (end = s.indexOf(boundary, at)) > 0; at = end + boundary.length() + 2) {
            int head = s.indexOf("\r\n\r\n", at);
            int name = s.indexOf("name=\"", at);
            if (head < 0 || head > end || name < 0 || name > head)
                continue;
            parts.put(s.substring(name + 6, s.indexOf('"', name + 6)), s.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
