/*
 * Stand-in for the older mall home's calls: nearby places by type and by keyword (the map service's
 * act=api&op=baidu/search), the community's phone numbers (op=community/select), each user's
 * footprints and favourite places (a=record/collection/addrecord/addcollection/delcollection),
 * followed family members (a=relation/addrelation/delrelation; their sid is their health Sid, so
 * OldHealth's query2 gives their readings), the background notification poll and comments on case
 * records. Seeded from data/places.json, data/communities.json and data/attention.json.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OldMall {

    /** A place of the map service; type 3 pharmacy, 4 hospital, 5-13 services, 14-18 query tiles. */
    public static final class Place {
        public int type;
        public String name, tel = "", addr, src = "";
        public double wd, jd;
    }

    public static final class Community {
        public String name;
        public double wd, jd;
        public List<String> tels;
    }

    /** A footprint or favourite, keyed by its url without the host (the app's hosts differ). */
    public static final class Mark {
        public String url, img_url = "", name, address, mobile = "";
    }

    /** One user's marks and the mobiles of the family members they follow. */
    public static final class Member {
        public List<Mark> record = new ArrayList<>(), collection = new ArrayList<>();
        public List<String> family = new ArrayList<>();
    }

    final List<Place> places;
    final List<Community> communities;
    final Map<String, Member> members;
    /** Notifications of the cmedical poll: {time, cmedical}; the poll answers those after its time=. */
    public final List<Map<String, Object>> notifications = new ArrayList<>();
    /** Comments on case records: {id, content, cname}. */
    public final List<Map<String, Object>> comments = new ArrayList<>();
    private final Accounts accounts;

    OldMall(StubServer s) throws IOException {
        accounts = s.accounts;
        places = s.load("places.json", new TypeToken<List<Place>>() { });
        communities = s.load("communities.json", new TypeToken<List<Community>>() { });
        members = s.load("attention.json", new TypeToken<LinkedHashMap<String, Member>>() { });

        // POST /mobile/?act=api&op=baidu&jd=&wd=&ads=&type=: that type's places, nearest first
        s.on("/mobile?act=api&op=baidu", r -> {
            double wd = num(r.p("wd")), jd = num(r.p("jd"));
            List<Place> out = ofType(r.p("type"));
            out.sort(Comparator.comparingDouble(p -> Math.pow(p.wd - wd, 2) + Math.pow(p.jd - jd, 2)));
            return datas(out);
        });

        // POST /mobile/?act=api&op=search&type=&words=: that type's places whose name or address holds the words
        s.on("/mobile?act=api&op=search", r -> {
            String w = r.p("words", "");
            List<Place> out = ofType(r.p("type"));
            out.removeIf(p -> !p.name.contains(w) && !p.addr.contains(w));
            return datas(out);
        });

        // POST /mobile/?act=api&op=community {wd, jd, ads}: the nearest community's four phone numbers
        s.on("/mobile?act=api&op=community", r -> {
            double wd = num(r.p("wd")), jd = num(r.p("jd"));
            Community c = communities.stream().min(Comparator.comparingDouble(
                    x -> Math.pow(x.wd - wd, 2) + Math.pow(x.jd - jd, 2))).get();
            return tels(c);
        });

        // POST /mobile/?act=api&op=select {words}: the phone numbers of the community whose name holds the words
        s.on("/mobile?act=api&op=select", r -> {
            for (Community c : communities)
                if (c.name.contains(r.p("words", "\u0000")))
                    return tels(c);
            return StubServer.obj("code", 404, "datas", null);
        });

        // GET /mobile/user?a=record|collection (Cookie PHPSESSID): the user's footprints or favourites
        s.on("/mobile/user?a=record", r -> marks(r, false));
        s.on("/mobile/user?a=collection", r -> marks(r, true));
        // POST /mobile/user?a=addrecord|addcollection {url, img_url, name, address, mobile}
        s.on("/mobile/user?a=addrecord", r -> addMark(r, false));
        s.on("/mobile/user?a=addcollection", r -> addMark(r, true));
        // POST /mobile/user?a=delcollection {url}
        s.on("/mobile/user?a=delcollection", r -> {
            Member m = member(r);
            if (m == null)
                return status(1, "请先登录");
            String key = urlKey(r.p("url"));
            return m.collection.removeIf(k -> k.url.equals(key)) ? status(0, "") : status(1, "未收藏");
        });

        // GET /mobile/user?a=relation: the followed members {name, sid, uid}
        s.on("/mobile/user?a=relation", r -> {
            Member m = member(r);
            if (m == null)
                return status(1, "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String mobile : m.family) {
                Accounts.User u = accounts.user(mobile);
                out.add(StubServer.obj("name", u.nickname, "sid", accounts.sidOf(u), "uid", String.valueOf(u.uid)));
            }
            return StubServer.obj("status", 0, "error", "", "data", out);
        });

        // POST /mobile/user?a=addrelation {mobile}: follows a registered user
        s.on("/mobile/user?a=addrelation", r -> {
            Accounts.User me = accounts.bySession(r), u = accounts.user(r.p("mobile", ""));
            if (me == null)
                return status(1, "请先登录");
            if (u == null)
                return status(1, "该手机号未注册");
            Member m = member(r);
            if (u == me || m.family.contains(u.mobile))
                return status(1, u == me ? "不能关注自己" : "已关注");
            m.family.add(u.mobile);
            return status(0, "");
        });

        // POST /mobile/user?a=delrelation {uid}
        s.on("/mobile/user?a=delrelation", r -> {
            Member m = member(r);
            if (m == null)
                return status(1, "请先登录");
            String uid = r.p("uid", "");
            return m.family.removeIf(mobile -> String.valueOf(accounts.user(mobile).uid).equals(uid))
                    ? status(0, "") : status(1, "未关注");
        });

        // POST /mobile/cmedical?a=addcomment {id, content}: a comment on a case record, by the session's user
        s.on("/mobile/cmedical?a=addcomment", r -> {
            String content = r.p("content", "");
            if (content.isEmpty())
                return status(1, "请先输入评论");
            Accounts.User u = accounts.bySession(r);
            Map<String, Object> c = StubServer.obj("id", r.p("id"), "content", content, "cname", u == null ? "" : u.nickname);
            comments.add(c);
            return StubServer.obj("status", 0, "error", "", "data", c);
        });

        // GET /mobile/notification?p=&t=cmedical&time=: the newest notification after time, or time alone
        s.on("/mobile/notification?t=cmedical", r -> {
            long after = (long) num(r.p("time"));
            Map<String, Object> last = StubServer.obj("time", after, "cmedical", "");
            for (Map<String, Object> n : notifications)
                if (((Number) n.get("time")).longValue() > after)
                    last = n;
            return StubServer.obj("status", 0, "data", last);
        });
    }

    /** The host-free key of a place url: "http://map.service.example/mobile/control/route.php"+ads -> "/mobile/...". */
    static String urlKey(String url) {
        return url == null ? "" : url.replaceFirst("^[a-z]+://[^/]*", "");
    }

    /** A user's footprints, or favourites with collection. */
    public List<Mark> marks(String mobile, boolean collection) {
        Member m = members.computeIfAbsent(mobile, k -> new Member());
        return collection ? m.collection : m.record;
    }

    /** The mobiles of the members a user follows. */
    public List<String> family(String mobile) {
        return members.computeIfAbsent(mobile, k -> new Member()).family;
    }

    private Object marks(StubServer.Req r, boolean collection) {
        Accounts.User u = accounts.bySession(r);
        if (u == null)
            return status(1, "请先登录");
        List<Mark> list = marks(u.mobile, collection);
        return StubServer.obj("status", 0, "error", "", "data", list.isEmpty() ? "" : list);
    }

    /** A footprint moves to the front when seen again; a favourite is added once. */
    private Object addMark(StubServer.Req r, boolean collection) {
        Accounts.User u = accounts.bySession(r);
        if (u == null)
            return status(1, "请先登录");
        Mark k = new Mark();
        k.url = urlKey(r.p("url"));
        k.img_url = r.p("img_url", "");
        k.name = r.p("name", "");
        k.address = r.p("address", "");
        k.mobile = r.p("mobile", "");
        List<Mark> list = marks(u.mobile, collection);
        if (collection && list.stream().anyMatch(x -> x.url.equals(k.url)))
            return status(1, "已收藏");
        list.removeIf(x -> x.url.equals(k.url));
        list.add(0, k);
        return status(0, "");
    }

    private Member member(StubServer.Req r) {
        Accounts.User u = accounts.bySession(r);
        return u == null ? null : members.computeIfAbsent(u.mobile, k -> new Member());
    }

    private List<Place> ofType(String type) {
        List<Place> out = new ArrayList<>();
        for (Place p : places)
            if (String.valueOf(p.type).equals(type))
                out.add(p);
        return out;
    }

    private static Object datas(List<?> list) {
        return StubServer.obj("code", 200, "datas", list.isEmpty() ? null : StubServer.GSON.toJson(list));
    }

    private static Object tels(Community c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String t : c.tels)
            out.add(StubServer.obj("tel", t));
        return StubServer.obj("code", 200, "datas", StubServer.GSON.toJson(out));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> status(int status, String error) {
        return StubServer.obj("status", status, "error", error, "data", "");
    }
}
