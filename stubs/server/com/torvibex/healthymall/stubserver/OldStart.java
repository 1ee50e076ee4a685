/*
 * Stand-in for the older generation's start calls: the update check that the splash
 * (com.rallalor.util.ApplicationUpdate) runs, the download of the release it announces and the
 * mall home's banner lists (MallMainActivity and the other adv3 screens). Seeded from
 * data/update.json and data/banners.json.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class OldStart {

    /** Per os: version, name (package), url, description. */
    final Map<String, Map<String, String>> releases;
    /** Per op of act=adv3: the banners, each {adv_pic, adv_pic_url}. */
    final Map<String, List<Map<String, String>>> banners;

    OldStart(StubServer s) throws IOException {
        releases = s.load("update.json", new TypeToken<Map<String, Map<String, String>>>() { });
        banners = s.load("banners.json", new TypeToken<Map<String, List<Map<String, String>>>>() { });

        // GET /mobile?t=update&os=android: the newest release as <item version name><url/><description/></item>
        s.on("/mobile?t=update", r -> {
            Map<String, String> rel = releases.get(r.p("os", "android"));
            if (rel == null)
                return new StubServer.Reply(404, "text/plain", new byte[0]);
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<item version=\"" + xml(rel.get("version"))
                    + "\" name=\"" + xml(rel.get("name")) + "\">\n<url>" + xml(rel.get("url"))
                    + "</url>\n<description>" + xml(rel.get("description")) + "</description>\n</item>\n";
        });

        // GET the path of each release's url (any host): that release's package, a zip naming its package and version
        for (Map<String, String> rel : releases.values())
            s.on(rel.get("url").replaceFirst("^[a-z]+://[^/]*", ""), r -> {
                ByteArrayOutputStream apk = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                    zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                    zip.write(("Package: " + rel.get("name") + "\nVersion: " + rel.get("version") + "\n").getBytes(StandardCharsets.UTF_8));
                }
                return new StubServer.Reply(200, "application/vnd.android.package-archive", apk.toByteArray());
            });

        // POST /mobile/?act=adv3&op=<list>: {code:200, datas:"<JSON array text of {adv_pic, adv_pic_url}>"}
        for (String op : banners.keySet())
            s.on("/mobile?act=adv3&op=" + op,
                    r -> StubServer.obj("code", 200, "datas", StubServer.GSON.toJson(banners.get(op))));
    }

    private static String xml(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
