/*
 * Stand-in for the older health app's record service (/v1/physicalsign/*, /v1/file/uptoken): the
 * readings of each account (query by time range with tendency and advice, upload, delete by time)
 * and the avatar upload token. Readings are seeded from data/health_records.json (per mobile, each
 * measurement `daysAgo` days before today at `at`, its types with their Data), advice texts from
 * data/health_advice.json (per type, per level label; "" is the type's default).
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OldHealth {

    /** The types in the order the app reads Result by position, with the Data key of each one's value. */
    static final String[][] TYPES = {{"Weight", "Weight", "体重"}, {"BMI", "BMI", "BMI"}, {"BloodPressure", "High", "血压"},
            {"HeartRate", "Rate", "心率"}, {"BloodGlucose", "Degree", "血糖"}, {"Temperature", "Degree", "体温"},
            {"FatRate", "Rate", "体脂率"}, {"WaterRate", "Rate", "水分"}, {"MuscleWeight", "Weight", "肌肉"},
            {"VisceralFatLevel", "FatLevel", "内脏脂肪"}};

    /** One reading: type, time "yyyy-MM-dd HH:mm:ss", Data as the JSON text the app sends and reads. */
    public static final class Reading {
        public final String type, time, data;

        Reading(String type, String time, String data) {
            this.type = type;
            this.time = time;
            this.data = data;
        }
    }

    /** Readings per account uid. */
    private final Map<Integer, List<Reading>> readings = new HashMap<>();
    private final Map<String, Map<String, String>> advice;
    private final Accounts accounts;
    private final StubServer server;

    OldHealth(StubServer s) throws IOException {
        server = s;
        accounts = s.accounts;
        advice = s.load("health_advice.json", new TypeToken<Map<String, Map<String, String>>>() { });
        Map<String, List<JsonObject>> seed = s.load("health_records.json", new TypeToken<Map<String, List<JsonObject>>>() { });
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Map.Entry<String, List<JsonObject>> e : seed.entrySet())
            for (JsonObject m : e.getValue()) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, -m.get("daysAgo").getAsInt());
                String time = day.format(c.getTime()) + " " + m.get("at").getAsString();
                for (String[] t : TYPES)
                    if (m.has(t[0]))
                        store(accounts.user(e.getKey()).uid, t[0], time, m.get(t[0]).toString());
            }

        // GET /v1/physicalsign/query2?sid=&type=all&startdate=&enddate=&offset=0: every type, in TYPES order
        s.on("/v1/physicalsign/query2", r -> {
            Accounts.User u = accounts.bySid(r.p("sid"));
            if (u == null)
                return base(1, "登录已失效，请重新登录");
            String from = r.p("startdate", ""), to = r.p("enddate", "~");
            List<Object> result = new ArrayList<>();
            for (String[] t : TYPES) {
                List<Object> signs = new ArrayList<>();
                List<Double> values = new ArrayList<>();
                String level = "";
                for (Reading x : readings(u.uid))
                    if (x.type.equals(t[0]) && x.time.compareTo(from) >= 0 && x.time.compareTo(to) <= 0) {
                        signs.add(StubServer.obj("Time", x.time, "Data", x.data));
                        JsonObject d = JsonParser.parseString(x.data).getAsJsonObject();
                        values.add(d.get(t[1]).getAsDouble());
                        level = d.has("Level") ? d.get("Level").getAsString() : "";
                    }
                result.add(StubServer.obj("Type", t[0], "Tendency", tendency(t[2], values),
                        "Advice", advice(t[0], level), "PhysicalSigns", signs));
            }
            Map<String, Object> m = base(0, "");
            m.put("Result", result);
            return m;
        });

        // POST /v1/physicalsign/upload2?sid= {PhysicalSigns:[{Type, Time, Data}]}: stores them, answers the first one's advice
        s.on("/v1/physicalsign/upload2", r -> {
            Accounts.User u = accounts.bySid(r.p("sid"));
            if (u == null)
                return base(1, "登录已失效，请重新登录");
            JsonArray signs = r.json.has("PhysicalSigns") ? r.json.getAsJsonArray("PhysicalSigns") : new JsonArray();
            if (signs.isEmpty())
                return base(1, "没有数据");
            String first = null;
            for (JsonElement el : signs) {
                JsonObject o = el.getAsJsonObject();
                String data = o.get("Data").getAsString();
                store(u.uid, o.get("Type").getAsString(), o.get("Time").getAsString(), data);
                if (first == null) {
                    JsonObject d = JsonParser.parseString(data).getAsJsonObject();
                    first = advice(o.get("Type").getAsString(), d.has("Level") ? d.get("Level").getAsString() : "");
                }
            }
            Map<String, Object> m = base(0, "");
            m.put("Advice", List.of(first));
            return m;
        });

        // PUT /v1/physicalsign/delete?sid=&startdate=yyyy-MM-dd HH:mm:ss: removes every reading taken at that time
        s.on("/v1/physicalsign/delete", r -> {
            Accounts.User u = accounts.bySid(r.p("sid"));
            if (u == null)
                return base(1, "登录已失效，请重新登录");
            String at = r.p("startdate", "");
            return readings(u.uid).removeIf(x -> x.time.equals(at)) ? base(0, "") : base(1, "记录不存在");
        });

        // GET /v1/file/uptoken?sid=&files=: an upload token per file, Tokens as the text of a JSON array
        s.on("/v1/file/uptoken", r -> {
            Accounts.User u = accounts.bySid(r.p("sid"));
            if (u == null)
                return base(1, "登录已失效，请重新登录");
            Map<String, Object> m = base(0, "");
            m.putAll(StubServer.obj("UploadURL", "http://" + Qiniu.UP_HOST, "DownloadURL", Qiniu.DOWNLOAD_URL,
                    "Tokens", StubServer.GSON.toJson(List.of(server.qiniu.token()))));
            return m;
        });
    }

    /** A copy of the readings of an account, oldest first. */
    public List<Reading> list(int uid) {
        synchronized (server) {
            return new ArrayList<>(readings(uid));
        }
    }

    private List<Reading> readings(int uid) {
        return readings.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** A reading of one type at one time replaces the earlier one. */
    private void store(int uid, String type, String time, String data) {
        List<Reading> l = readings(uid);
        l.removeIf(x -> x.type.equals(type) && x.time.equals(time));
        l.add(new Reading(type, time, data));
        l.sort(Comparator.comparing(x -> x.time));
    }

    private static String tendency(String name, List<Double> v) {
        if (v.isEmpty())
            return "暂无" + name + "记录";
        double d = v.get(v.size() - 1) - v.get(0);
        String way = Math.abs(d) <= 0.01 * Math.abs(v.get(0)) ? "保持平稳" : d > 0 ? "呈上升趋势" : "呈下降趋势";
        return "近" + v.size() + "次" + name + way;
    }

    /** "status||diet||sport" for a type and level label; the type's default, or "" where the type has none. */
    private String advice(String type, String level) {
        Map<String, String> a = advice.get(type);
        return a == null ? "" : a.getOrDefault(level, a.getOrDefault("", ""));
    }

    private static Map<String, Object> base(int ret, String err) {
        return StubServer.obj("BaseResponse", StubServer.obj("Ret", ret, "Err", err));
    }
}
