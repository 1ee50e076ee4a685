/*
 * Stand-in for the rest of the Mine tab (module/home/mine/{attention,footprint,group,myact,mybuy}):
 * followed goods and stores (Shop's favourites: list, unfollow several), the footprint (each goods
 * details look of a logged-in user is recorded; list, clear), the live follow/footprint counts of the
 * Mine summary, group-buy orders (type "1" orders kept by MineOrders, which cancels, confirms,
 * deletes, tracks and reviews them; their group state, members and missing count are added here),
 * the activities the user signed up for, and the user's second-hand posts (FirstMore's posts: mine,
 * taken down, status changes, edit, comments and replies). Seeded from data/minemore.json; activity
 * rows from data/first_data.json. The user is the one of the request's PHPSESSID cookie (Accounts).
 * Registered last: it hands the calls it only adds to (orderslist, ordersinfo, goodsbase,
 * activity register, businesslist, businessbase) on to the handler registered before it.
 * Post status: 0 under review, 1 approved, 2 rejected, 3 taken down; a deleted post is gone.
 */
package com.torvibex.healthymall.stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MineMore {

    /** A group-buy order's group: 0 gathering, 1 formed, 2 failed; members by mobile, the buyer first. */
    static final class Group {
        String order_id, fg_state;
        int group_size;
        List<String> members = new ArrayList<>();
    }

    /** A comment on a post with its replies (each a map as the app reads it). */
    static final class Comment {
        String com_id, mobile, ctime, content;
        List<Map<String, String>> reply_data = new ArrayList<>();
    }

    static final class Data {
        Map<String, Shop.Fav> follows;
        Map<String, List<String>> browse, activities;
        List<MineOrders.Order> group_orders;
        List<Group> groups;
        List<SeedPost> posts;
        Map<String, String> post_status = new HashMap<>();
        Map<String, List<Comment>> comments = new HashMap<>();
    }

    /** A seeded post of a user with its status and comments. */
    static final class SeedPost {
        FirstMore.Post post;
        String status = "1";
        List<Comment> comments = new ArrayList<>();
    }

    static final class BuyClass {
        String id, name;
        List<BuyClass> dat = new ArrayList<>();
    }

    static final class BuyClasses {
        List<BuyClass> classes;
    }

    static final class Activities {
        List<Map<String, String>> activities;
    }

    private final Data data;
    private final Accounts accounts;
    private int nextComment = 100;

    MineMore(StubServer s) throws IOException {
        accounts = s.accounts;
        data = s.load("minemore.json", Data.class);
        Shop.Data shop = s.shop.data();
        List<FirstMore.Post> posts = s.firstMore.posts;
        for (Map.Entry<String, Shop.Fav> e : data.follows.entrySet()) {
            Shop.Fav f = shop.favorites.computeIfAbsent(e.getKey(), k -> new Shop.Fav());
            f.goods.addAll(e.getValue().goods);
            f.stores.addAll(e.getValue().stores);
        }
        for (MineOrders.Order o : data.group_orders)
            s.mineOrders.add(o);
        for (SeedPost sp : data.posts) {
            sp.post.id = String.valueOf(posts.size() + 1);
            posts.add(sp.post);
            data.post_status.put(sp.post.id, sp.status);
            data.comments.put(sp.post.id, sp.comments);
        }
        List<Map<String, String>> acts = s.<Activities>load("first_data.json", Activities.class).activities;
        Map<String, String> classes = new HashMap<>();
        for (BuyClass c : s.<BuyClasses>load("firstmore_buy.json", BuyClasses.class).classes)
            for (BuyClass sub : c.dat)
                classes.put(sub.id, sub.name);

        // ---- follows ----
        // GET /mobile/mall?a=myfavoriteslist&type=goods|store&page=&page_size= (page from 0)
        s.on("/mobile/mall?a=myfavoriteslist", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            Shop.Fav f = shop.favorites.computeIfAbsent(u.mobile, k -> new Shop.Fav());
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("store".equals(r.p("type"))) {
                for (Shop.Store st : shop.stores)
                    if (f.stores.contains(st.id)) {
                        int fans = 0;
                        for (Shop.Fav other : shop.favorites.values())
                            fans += other.stores.contains(st.id) ? 1 : 0;
                        rows.add(StubServer.obj("fid", st.id, "store_id", st.id, "store_name", st.name, "st_pics", st.logo,
                                "favorites_store_count", String.valueOf(fans)));
                    }
            } else {
                for (Shop.Goods g : shop.goods)
                    if (f.goods.contains(String.valueOf(g.id)))
                        rows.add(StubServer.obj("fid", String.valueOf(g.id), "id", g.id, "name", g.name, "price", g.price, "image", g.image));
            }
            return page(rows, r.pInt("page", 0), r.pInt("page_size", 10));
        });

        // POST /mobile/mall?a=delallmyfavorites {fid: "id,id,..."}: unfollows those goods and stores
        s.on("/mobile/mall?a=delallmyfavorites", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            List<String> ids = Shop.ids(r.json.get("fid"));
            if (ids.isEmpty())
                return status("1", "请选择要取消关注的内容");
            Shop.Fav f = shop.favorites.computeIfAbsent(u.mobile, k -> new Shop.Fav());
            boolean any = false;
            for (String id : ids)
                any |= f.goods.remove(id) | f.stores.remove(id);
            return any ? status("0", "") : status("1", "尚未关注");
        });

        // ---- footprint ----
        // GET /mobile/mall?a=goodsbase&id=: answered by Shop; a logged-in user's look is recorded, newest first
        StubServer.Handler goodsbase = s.route("/mobile/mall?a=goodsbase");
        s.on("/mobile/mall?a=goodsbase", r -> {
            Object out = goodsbase.handle(r);
            Accounts.User u = accounts.bySession(r);
            if (u != null && out instanceof Map && "0".equals(((Map<?, ?>) out).get("status"))) {
                List<String> seen = browse(u);
                seen.remove(r.p("id"));
                seen.add(0, r.p("id"));
            }
            return out;
        });

        // GET /mobile/mall?a=mybrowselist&page= (page from 0, 10 a page)
        s.on("/mobile/mall?a=mybrowselist", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : browse(u))
                for (Shop.Goods g : shop.goods)
                    if (String.valueOf(g.id).equals(id))
                        rows.add(StubServer.obj("id", g.id, "name", g.name, "price", g.price, "image", g.image));
            return page(rows, r.pInt("page", 0), 10);
        });

        // GET /mobile/mall?a=clearmybrowse
        s.on("/mobile/mall?a=clearmybrowse", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            browse(u).clear();
            return StubServer.obj("status", "0", "error", "", "page_count", 0, "data", List.of());
        });

        // GET /mobile/mall?a=myfavoritescount: the live counts (replaces NewLogin's seeded ones)
        s.on("/mobile/mall?a=myfavoritescount", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            Shop.Fav f = shop.favorites.computeIfAbsent(u.mobile, k -> new Shop.Fav());
            return ok(StubServer.obj("goods_count", f.goods.size(), "store_count", f.stores.size(), "browse_count", browse(u).size()));
        });

        // ---- group-buy orders ----
        // orderslist&type=1 and ordersinfo: MineOrders' answer plus fg_state (and, in the details,
        // the members' avatars and how many are still missing)
        StubServer.Handler orderslist = s.route("/mobile/mall?a=orderslist");
        s.on("/mobile/mall?a=orderslist", r -> {
            Object out = orderslist.handle(r);
            Object rows = out instanceof Map ? ((Map<?, ?>) out).get("data") : null;
            if (rows instanceof List)
                for (Object row : (List<?>) rows)
                    addGroup(row, false);
            return out;
        });
        StubServer.Handler ordersinfo = s.route("/mobile/mall?a=ordersinfo");
        s.on("/mobile/mall?a=ordersinfo", r -> {
            Object out = ordersinfo.handle(r);
            if (out instanceof Map)
                addGroup(((Map<?, ?>) out).get("data"), true);
            return out;
        });

        // ---- my activities ----
        // POST /mobile/activity?a=register: First signs up; a success is kept as the session user's activity
        StubServer.Handler register = s.route("/mobile/activity?a=register");
        s.on("/mobile/activity?a=register", r -> {
            Object out = register.handle(r);
            Accounts.User u = accounts.bySession(r);
            if (u != null && out instanceof Map && "0".equals(((Map<?, ?>) out).get("status"))) {
                List<String> mine = data.activities.computeIfAbsent(u.mobile, k -> new ArrayList<>());
                if (!mine.contains(r.p("id")))
                    mine.add(0, r.p("id"));
            }
            return out;
        });
        // GET /mobile/activity?a=activitymy: the activities the user signed up for, latest first
        s.on("/mobile/activity?a=activitymy", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : data.activities.getOrDefault(u.mobile, List.of()))
                for (Map<String, String> a : acts)
                    if (a.get("id").equals(id))
                        rows.add(StubServer.obj("id", id, "title", a.get("title"), "start_date", a.get("start_date"),
                                "tag", a.get("tag"), "banner", a.get("banner")));
            return page(rows, 0, Math.max(1, rows.size()));
        });

        // ---- my second-hand posts ----
        // GET business?a=businessmy&page_size=&page= (page from 0): the user's posts not taken down, newest first
        s.on("/mobile/business?a=businessmy", r -> myPosts(r, posts, false));
        // GET business?a=shelfbusinessmy&page_size=&page=: the user's taken-down posts
        s.on("/mobile/business?a=shelfbusinessmy", r -> myPosts(r, posts, true));

        // POST business?a=changestatus {id, status}: 3 takes an approved or pending post down;
        // 0 relists a taken-down post (back to review); -1 deletes a taken-down post
        s.on("/mobile/business?a=changestatus", r -> {
            FirstMore.Post p = own(r, posts);
            if (p == null)
                return status("1", "信息不存在");
            String from = status(p), to = r.p("status", "");
            boolean down = "3".equals(from);
            if ("3".equals(to) && !down) {
                data.post_status.put(p.id, "3");
            } else if ("0".equals(to) && down) {
                data.post_status.put(p.id, "0");
            } else if ("-1".equals(to) && down) {
                posts.remove(p);
                data.post_status.remove(p.id);
            } else {
                return status("1", "无法修改该信息的状态");
            }
            return status("0", "");
        });

        // GET business?a=businessbasemy&type=1&id=: one of the user's posts as the edit form reads it
        s.on("/mobile/business?a=businessbasemy", r -> {
            FirstMore.Post p = own(r, posts);
            if (p == null)
                return status("1", "信息不存在");
            List<Map<String, Object>> images = new ArrayList<>();
            for (String url : p.images)
                images.add(StubServer.obj("img_url", url, "img_id", url.contains("?id=") ? url.substring(url.indexOf("?id=") + 4) : url));
            return ok(StubServer.obj("title", p.title, "desc", p.desc, "price", p.price, "cid", p.cid, "cname", classes.getOrDefault(p.cid, ""),
                    "mobile", p.mobile, "range", p.range, "image", images));
        });

        // POST business?a=editbusiness {id, title, desc, image (ids), address, longitude, latitude, cid, price, mobile, range}:
        // the post changes and goes back to review
        s.on("/mobile/business?a=editbusiness", r -> {
            FirstMore.Post p = own(r, posts);
            if (p == null)
                return status("1", "信息不存在");
            String title = r.p("title", "").trim(), desc = r.p("desc", "").trim(), price = r.p("price", ""), mobile = r.p("mobile", "");
            if (title.isEmpty() || desc.isEmpty() || r.p("cid", "").isEmpty())
                return status("1", "请填写完整信息");
            if (!mobile.matches("1\\d{10}"))
                return status("1", "手机号格式不正确");
            try {
                Double.parseDouble(price);
            } catch (NumberFormatException e) {
                return status("1", "价格格式不正确");
            }
            List<String> images = new ArrayList<>();
            for (String id : r.p("image", "").split(","))
                if (s.firstMore.uploads.containsKey(id))
                    images.add("http://img.mall.example/explorer?id=" + id);
                else
                    for (String url : p.images)
                        if (!id.isEmpty() && url.equals(id))
                            images.add(url);
            if (images.isEmpty())
                return status("1", "请添加图片");
            p.title = title;
            p.desc = desc;
            p.price = price;
            p.mobile = mobile;
            p.cid = r.p("cid");
            p.range = r.p("range", p.range);
            if (!r.p("address", "").isEmpty())
                p.address = r.p("address");
            p.images = images;
            data.post_status.put(p.id, "0");
            return status("0", "");
        });

        // businesslist: FirstMore's answer without posts taken down
        StubServer.Handler businesslist = s.route("/mobile/business?a=businesslist");
        s.on("/mobile/business?a=businesslist", r -> {
            Object out = businesslist.handle(r);
            Object rows = out instanceof Map ? ((Map<?, ?>) out).get("data") : null;
            if (rows instanceof List)
                ((List<?>) rows).removeIf(row -> row instanceof Map && "3".equals(data.post_status.get(String.valueOf(((Map<?, ?>) row).get("id")))));
            return out;
        });
        // businessbase: FirstMore's answer plus the status and the comments with their replies
        StubServer.Handler businessbase = s.route("/mobile/business?a=businessbase");
        s.on("/mobile/business?a=businessbase", r -> {
            Object out = businessbase.handle(r);
            Object d = out instanceof Map ? ((Map<?, ?>) out).get("data") : null;
            if (d instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> row = (Map<String, Object>) d;
                String id = r.p("id", "");
                for (FirstMore.Post p : posts)
                    if (p.id.equals(id))
                        row.put("status", status(p));
                List<Map<String, Object>> com = new ArrayList<>();
                for (Comment c : data.comments.getOrDefault(id, List.of())) {
                    Accounts.User by = accounts.user(c.mobile);
                    com.add(StubServer.obj("com_id", c.com_id, "uid", String.valueOf(by.uid), "nickname", by.nickname,
                            "avatar", by.avatar, "ctime", c.ctime, "content", c.content, "reply_data", c.reply_data));
                }
                row.put("com_data", com);
            }
            return out;
        });

        // POST business?a=addcomment {id, content}
        s.on("/mobile/business?a=addcomment", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            String id = r.p("id", ""), content = r.p("content", "").trim();
            boolean exists = false;
            for (FirstMore.Post p : posts)
                exists |= p.id.equals(id);
            if (!exists)
                return status("1", "信息不存在");
            if (content.isEmpty())
                return status("1", "请输入评论内容");
            Comment c = new Comment();
            c.com_id = String.valueOf(nextComment++);
            c.mobile = u.mobile;
            c.ctime = "2026-12-17 10:00";
            c.content = content;
            data.comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
            return status("0", "");
        });

        // POST business?a=addreply {comment_id, reply_id, reply_type, from_uid (the one answered), content}
        s.on("/mobile/business?a=addreply", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            String content = r.p("content", "").trim();
            Comment c = comment(r.p("comment_id", ""));
            if (c == null)
                return status("1", "评论不存在");
            if (content.isEmpty())
                return status("1", "请输入回复内容");
            Accounts.User to = accounts.byUid(r.p("from_uid"));
            if (to == null)
                return status("1", "回复对象不存在");
            Map<String, String> reply = new LinkedHashMap<>();
            reply.put("comment_id", c.com_id);
            reply.put("reply_id", String.valueOf(nextComment++));
            reply.put("reply_type", "0".equals(r.p("reply_id", "0")) ? "0" : "1");
            reply.put("from_uid", String.valueOf(u.uid));
            reply.put("from_uname", u.nickname);
            reply.put("to_uname", to.nickname);
            reply.put("content", content);
            c.reply_data.add(reply);
            return status("0", "");
        });
    }

    /** The footprint of the account with that mobile (goods ids, newest first; tests read it). */
    public List<String> browsed(String mobile) {
        return data.browse.getOrDefault(mobile, List.of());
    }

    /** A post's status (tests read it). */
    public String postStatus(FirstMore.Post p) {
        return status(p);
    }

    /** The user's footprint (goods ids, newest first; a live list). */
    private List<String> browse(Accounts.User u) {
        return data.browse.computeIfAbsent(u.mobile, k -> new ArrayList<>());
    }

    /** Whether the group of that group-buy order failed. */
    boolean groupFailed(String orderId) {
        for (Group g : data.groups)
            if (g.order_id.equals(orderId))
                return "2".equals(g.fg_state);
        return false;
    }

    @SuppressWarnings("unchecked")
    private void addGroup(Object row, boolean details) {
        if (!(row instanceof Map))
            return;
        Map<String, Object> m = (Map<String, Object>) row;
        for (Group g : data.groups)
            if (g.order_id.equals(String.valueOf(m.get("order_id")))) {
                m.put("fg_state", g.fg_state);
                if (details) {
                    List<Map<String, Object>> users = new ArrayList<>();
                    for (String mobile : g.members) {
                        Accounts.User x = accounts.user(mobile);
                        users.add(StubServer.obj("avatar", x == null ? "" : x.avatar));
                    }
                    m.put("u_datas", users);
                    m.put("fightcount", String.valueOf(Math.max(0, g.group_size - g.members.size())));
                }
            }
    }

    private String status(FirstMore.Post p) {
        return data.post_status.getOrDefault(p.id, "1");
    }

    private Object myPosts(StubServer.Req r, List<FirstMore.Post> posts, boolean down) {
        Accounts.User u = accounts.bySession(r);
        if (u == null)
            return status("1", "请先登录");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            FirstMore.Post p = posts.get(i);
            if (p.uid == u.uid && "3".equals(status(p)) == down)
                rows.add(StubServer.obj("id", p.id, "nickname", u.nickname, "avatar", u.avatar, "title", p.title, "desc", p.desc,
                        "status", status(p), "price", p.price, "image", p.images));
        }
        return page(rows, r.pInt("page", 0), r.pInt("page_size", 10));
    }

    /** The session user's post named by the id parameter; null if none. */
    private FirstMore.Post own(StubServer.Req r, List<FirstMore.Post> posts) {
        Accounts.User u = accounts.bySession(r);
        if (u != null)
            for (FirstMore.Post p : posts)
                if (p.id.equals(r.p("id", "")) && p.uid == u.uid)
                    return p;
        return null;
    }

    private Comment comment(String id) {
        for (List<Comment> list : data.comments.values())
            for (Comment c : list)
                if (c.com_id.equals(id))
                    return c;
        return null;
    }

    private static Map<String, Object> page(List<?> list, int page, int size) {
        size = Math.max(1, size);
        return StubServer.obj("status", "0", "error", "", "page_count", (list.size() + size - 1) / size,
                "data", StubServer.page(list, page + 1, size));
    }

    private static Map<String, Object> ok(Object data) {
        return StubServer.obj("status", "0", "error", "", "data", data);
    }

    private static Map<String, Object> status(String status, String error) {
        return StubServer.obj("status", status, "error", error, "data", "");
    }
}
