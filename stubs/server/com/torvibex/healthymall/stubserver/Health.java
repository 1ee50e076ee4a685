/*
 * Stand-in for the newer generation's health records (module/home/mine/health): the latest reading
 * of each measure (a=healthdata), one reading with its grade (healthbase), the curve (healthcurve),
 * the history in pages (healthhistorylist), adding and deleting readings (addhealthitem,
 * delhealthitem), and the family: the list (mobile/user?a=relationlist), one member (relationbase)
 * and adding one with its relation name (addrelation, which does OldMall's follow and keeps the name;
 * the family is OldMall's, so both generations see the same members). Readings are seeded per
 * mobile from data/health_newgen_readings.json, relation names from data/health_newgen_family.json.
 * Item types: 1 weight, 2 blood pressure, 3 blood sugar, 4 body fat, 5 temperature. The grade
 * (advice_value) and normal ("1" normal, "0" not) are worked out from the values when a reading is
 * stored.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Health {

    /** One reading; data holds the measure's fields as text (htn/lbp/heartbeat, weight, fat, ...). */
    public static final class Reading {
        public String id, item_type, device_id, ctime, mobile, advice_value, normal;
        public Map<String, String> data = new LinkedHashMap<>();
    }

    /** The fields each item type needs, by type 1..5. */
    private static final String[][] FIELDS = {{}, {"weight"}, {"htn", "lbp", "heartbeat"}, {"bloodsugar"}, {"fat"}, {"temperature"}};
    private static final String[] KEYS = {"", "weight", "bloodpressure", "bloodglucose", "fatrate", "temperature"};

    /** All readings, oldest first. */
    public final List<Reading> readings = new ArrayList<>();
    /** Relation names: owner mobile → member mobile → name. */
    final Map<String, Map<String, String>> relations;
    private final Accounts accounts;
    private final OldMall family;
    private int nextId = 5000;

    Health(StubServer s) throws IOException {
        accounts = s.accounts;
        family = s.oldMall;
        relations = s.load("health_newgen_family.json", new TypeToken<LinkedHashMap<String, Map<String, String>>>() { });
        Map<String, List<Reading>> seed = s.load("health_newgen_readings.json", new TypeToken<LinkedHashMap<String, List<Reading>>>() { });
        for (Map.Entry<String, List<Reading>> e : seed.entrySet())
            for (Reading r : e.getValue()) {
                r.mobile = e.getKey();
                grade(r);
                readings.add(r);
            }

        // GET /mobile/health?a=healthdata&mobile=: each measure's latest reading, null where there is none
        s.on("/mobile/health?a=healthdata", r -> {
            Accounts.User u = accounts.user(r.p("mobile", ""));
            if (u == null)
                return status(1, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            for (int t = 1; t <= 5; t++) {
                Reading last = null;
                for (Reading x : of(u, t))
                    last = x;
                data.put(KEYS[t], last == null ? null : latest(u, last));
            }
            return ok(data);
        });

        // POST /mobile/health?a=addhealthitem {mobile, device_id, item_type, data{...}}: stores a graded reading
        s.on("/mobile/health?a=addhealthitem", r -> {
            Accounts.User u = accounts.user(r.p("mobile", ""));
            int t = r.pInt("item_type", 0);
            if (u == null)
                return status(1, "用户不存在");
            if (t < 1 || t > 5)
                return status(1, "未知的测量项目");
            JsonObject in = r.json.has("data") && r.json.get("data").isJsonObject() ? r.json.getAsJsonObject("data") : new JsonObject();
            Reading x = new Reading();
            for (String f : FIELDS[t]) {
                JsonElement v = in.get(f);
                try {
                    Double.parseDouble(v.getAsString());
                } catch (RuntimeException e) {
                    return status(1, "数据不完整");
                }
                x.data.put(f, v.getAsString());
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet())
                x.data.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            x.id = String.valueOf(nextId++);
            x.item_type = String.valueOf(t);
            x.device_id = r.p("device_id", "");
            x.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            x.mobile = u.mobile;
            grade(x);
            readings.add(x);
            return ok(detail(u, x));
        });

        // GET /mobile/health?a=healthbase&item_type=&id=&user_id=: one reading with its grade
        s.on("/mobile/health?a=healthbase", r -> {
            Reading x = byId(r.p("id"));
            Accounts.User u = x == null ? null : accounts.user(x.mobile);
            if (x == null || !String.valueOf(u.uid).equals(r.p("user_id")) || !x.item_type.equals(r.p("item_type")))
                return status(1, "记录不存在");
            return ok(detail(u, x));
        });

        // GET /mobile/health?a=healthcurve&item_type=&user_id=: the last 10 readings, oldest first, and the latest grade
        s.on("/mobile/health?a=healthcurve", r -> {
            Accounts.User u = byUid(r.p("user_id", ""));
            int t = r.pInt("item_type", 0);
            if (u == null || t < 1 || t > 5)
                return status(1, "用户不存在");
            List<Reading> all = of(u, t);
            if (all.isEmpty())
                return status(1, "暂无数据");
            List<Map<String, Object>> points = new ArrayList<>();
            for (Reading x : all.subList(Math.max(0, all.size() - 10), all.size())) {
                Map<String, Object> p = StubServer.obj("date", x.ctime.substring(5, 10));
                p.putAll(x.data);
                points.add(p);
            }
            return ok(StubServer.obj("advice_value", all.get(all.size() - 1).advice_value, "health", points));
        });

        // GET /mobile/health?a=healthhistorylist&item_type=&user_id=&page=&page_size=: newest first, page from 0
        s.on("/mobile/health?a=healthhistorylist", r -> {
            Accounts.User u = byUid(r.p("user_id", ""));
            int t = r.pInt("item_type", 0), size = Math.max(1, r.pInt("page_size", 10));
            if (u == null || t < 1 || t > 5)
                return status(1, "用户不存在");
            List<Reading> all = of(u, t);
            java.util.Collections.reverse(all);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Reading x : StubServer.page(all, r.pInt("page", 0) + 1, size))
                rows.add(StubServer.obj("id", x.id, "date", x.ctime.substring(0, 10), "ctime", x.ctime.substring(11),
                        "normal", x.normal, "datas", x.data));
            return StubServer.obj("status", "0", "error", "", "page_count", String.valueOf((all.size() + size - 1) / size), "data", rows);
        });

        // POST /mobile/health?a=delhealthitem {id} (Cookie PHPSESSID): the user's own or a family member's reading
        s.on("/mobile/health?a=delhealthitem", r -> {
            Accounts.User me = accounts.bySession(r);
            Reading x = byId(r.p("id"));
            if (me == null)
                return status(1, "请先登录");
            if (x == null)
                return status(1, "记录不存在");
            if (!x.mobile.equals(me.mobile) && !familyOf(me).contains(x.mobile))
                return status(1, "无权删除该记录");
            readings.remove(x);
            return status(0, "");
        });

        // GET /mobile/user?a=relationlist&page=&page_size= (Cookie PHPSESSID): the family, page from 0
        s.on("/mobile/user?a=relationlist", r -> {
            Accounts.User me = accounts.bySession(r);
            if (me == null)
                return status(1, "请先登录");
            int size = Math.max(1, r.pInt("page_size", 20));
            List<String> members = familyOf(me);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String m : StubServer.page(members, r.pInt("page", 0) + 1, size)) {
                Accounts.User u = accounts.user(m);
                int warnings = 0;
                for (int t = 1; t <= 5; t++) {
                    List<Reading> l = of(u, t);
                    if (!l.isEmpty() && "0".equals(l.get(l.size() - 1).normal))
                        warnings++;
                }
                rows.add(StubServer.obj("uid", String.valueOf(u.uid), "avatar", u.avatar, "nickname", u.nickname,
                        "relation", relations.getOrDefault(me.mobile, Map.of()).getOrDefault(m, "家人"), "count", String.valueOf(warnings)));
            }
            return StubServer.obj("status", "0", "error", "", "page_count", String.valueOf((members.size() + size - 1) / size), "data", rows);
        });

        // GET /mobile/user?a=relationbase&user_id=: a family member's mobile, avatar and nickname
        s.on("/mobile/user?a=relationbase", r -> {
            Accounts.User u = byUid(r.p("user_id", ""));
            if (u == null)
                return status(1, "用户不存在");
            return ok(StubServer.obj("uid", String.valueOf(u.uid), "mobile", u.mobile, "avatar", u.avatar, "nickname", u.nickname));
        });

        // POST /mobile/user?a=addrelation {mobile, relation?} (Cookie PHPSESSID): follows a registered user, keeping the name
        s.on("/mobile/user?a=addrelation", r -> {
            Accounts.User me = accounts.bySession(r), u = accounts.user(r.p("mobile", ""));
            if (me == null)
                return status(1, "请先登录");
            if (u == null)
                return status(1, "该手机号未注册");
            List<String> mine = familyOf(me);
            if (u == me || mine.contains(u.mobile))
                return status(1, u == me ? "不能关注自己" : "已关注");
            mine.add(u.mobile);
            if (!r.p("relation", "").isEmpty())
                relations.computeIfAbsent(me.mobile, k -> new LinkedHashMap<>()).put(u.mobile, r.p("relation"));
            return status(0, "");
        });
    }

    /** u's readings of type t, oldest first. */
    public List<Reading> of(Accounts.User u, int t) {
        List<Reading> out = new ArrayList<>();
        for (Reading x : readings)
            if (x.mobile.equals(u.mobile) && x.item_type.equals(String.valueOf(t)))
                out.add(x);
        return out;
    }

    private List<String> familyOf(Accounts.User me) {
        return family.members.computeIfAbsent(me.mobile, k -> new OldMall.Member()).family;
    }

    private Reading byId(String id) {
        for (Reading x : readings)
            if (x.id.equals(id))
                return x;
        return null;
    }

    /** A user known here by uid: one with readings or in someone's family. */
    private Accounts.User byUid(String uid) {
        List<String> mobiles = new ArrayList<>();
        for (Reading x : readings)
            mobiles.add(x.mobile);
        for (Map.Entry<String, OldMall.Member> e : family.members.entrySet()) {
            mobiles.add(e.getKey());
            mobiles.addAll(e.getValue().family);
        }
        for (String m : mobiles) {
            Accounts.User u = accounts.user(m);
            if (u != null && String.valueOf(u.uid).equals(uid))
                return u;
        }
        return null;
    }

    private static Map<String, Object> latest(Accounts.User u, Reading x) {
        Map<String, Object> m = StubServer.obj("id", x.id, "user_id", String.valueOf(u.uid), "ctime", x.ctime, "normal", x.normal);
        m.putAll(x.data);
        return m;
    }

    private static Map<String, Object> detail(Accounts.User u, Reading x) {
        return StubServer.obj("id", x.id, "user_id", String.valueOf(u.uid), "item_type", x.item_type, "ctime", x.ctime,
                "normal", x.normal, "advice_value", x.advice_value, "item_data", x.data);
    }

    /** Sets the reading's grade label and normal flag from its values (and the owner's height and sex). */
    private void grade(Reading x) {
        Accounts.User u = accounts.user(x.mobile);
        String label, normal;
        switch (x.item_type) {
            case "1": {
                double h = (u == null || u.height <= 0 ? 170 : u.height) / 100.0, bmi = num(x, "weight") / (h * h);
                label = bmi < 18.5 ? "体重过低" : bmi < 24 ? "正常体重" : bmi < 28 ? "肥胖1度" : bmi < 30 ? "肥胖2度" : bmi < 40 ? "肥胖3度" : "肥胖4度";
                normal = label.equals("正常体重") ? "1" : "0";
                break;
            }
            case "2": {
                double s = num(x, "htn"), d = num(x, "lbp");
                label = s < 90 || d < 60 ? "血压偏低" : s < 120 && d < 80 ? "正常血压" : s < 140 && d < 90 ? "正常高血压"
                        : s < 160 && d < 100 ? "轻度高血压" : s < 180 && d < 110 ? "中度高血压" : "重度高血压";
                normal = label.equals("正常血压") || label.equals("正常高血压") ? "1" : "0";
                break;
            }
            case "3": {
                double g = num(x, "bloodsugar");
                label = g < 3.9 ? "偏低" : g <= 6.1 ? "正常" : g <= 11.1 ? "偏高" : "重度偏高";
                normal = label.equals("正常") ? "1" : "0";
                break;
            }
            case "4": {
                double f = num(x, "fat"), base = u != null && u.sex == 2 ? 10 : 0;
                label = f < 10 + base ? "低" : f < 20 + base ? "标准" : f < 25 + base ? "偏高" : "高";
                normal = label.equals("标准") ? "1" : "0";
                break;
            }
            default: {
                double c = num(x, "temperature");
                label = c < 36 ? "偏低" : c < 37.3 ? "正常" : c < 38 ? "低热" : c < 39 ? "中度热" : c < 41 ? "高热" : "超高热";
                normal = label.equals("正常") ? "1" : "0";
            }
        }
        x.advice_value = label;
        x.normal = normal;
    }

    private static double num(Reading x, String field) {
        try {
            return Double.parseDouble(x.data.get(field));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> ok(Object data) {
        return StubServer.obj("status", "0", "error", "", "data", data);
    }

    private static Map<String, Object> status(int status, String error) {
        return StubServer.obj("status", String.valueOf(status), "error", error, "data", "");
    }
}
