/*
 * Stand-in for the home tab's second-hand posts, community services, group buying and nearby
 * stores (module/home/first/{buy,community,group,shop}): post categories, ranges and posts with
 * likes and views, the photo upload (/mobile/explorer); community classes, sub-classes, tags,
 * stores and goods (by class, tag, store and price), the community cart per user (batch delete too), its ticked lines' total, its settlement
 * and unpaid orders; group-buy goods (mall goods of data/shop_goods.json at a group price), open
 * groups, starting and joining one (an unpaid order at the group price); nearby stores by
 * distance and class. Seeded from data/firstmore*.json. The user is the one of the request's
 * PHPSESSID cookie (Accounts). Registered after Shop, NewLogin and First: it answers the community
 * goods list for everyone, goods details and nearby stores of its own ids and types and hands the
 * others on; the mall settlement/order calls of a group buy are answered here, the rest by Shop.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirstMore {

    /** A second-hand post; images are URLs, fabulous the mobiles that liked it. */
    public static final class Post {
        public String id, cid, title, desc, price, mobile, address, city, range, nickname, avatar;
        public int uid, browse_count;
        public List<String> images = new ArrayList<>(), fabulous = new ArrayList<>();
    }

    static final class BuyData {
        List<Map<String, Object>> ranges, classes;
        List<Post> posts;
    }

    static final class Store {
        String id, name, pic, address, lng, lat;
    }

    /** A community goods item; images are its pictures, the rest as answered. */
    static final class CGoods {
        String goods_id, goods_name, goods_class_name, goods_price, goods_unit, goods_salenum, goods_fees_desc, goods_image,
                class_1, class_2, tag_id, store_id, is_commend, desc;
        List<String> images;
    }

    static final class CommunityData {
        List<Map<String, String>> oneclass;
        Map<String, List<Map<String, String>>> twoclass, tags;
        List<Store> stores;
        List<CGoods> goods;
    }

    /** One line of an order or cart: goods id and count. */
    public static final class Line {
        public String gid;
        public int cnt;

        public Line(String gid, int cnt) {
            this.gid = gid;
            this.cnt = cnt;
        }
    }

    /** An unpaid order: community (type 7) or group buy (type 5, with its fight-group and group order). */
    public static final class Order {
        public String mobile, order_id, pay_sn, amount, freight = "0.00", fg_id, group;
        public int type;
        public boolean paid;
        public List<Line> goods = new ArrayList<>();
        public Map<String, String> address = new LinkedHashMap<>();
    }

    static final class FightGroup {
        String id, gid, name, price, market_price, group_price, group_size, store_id, store_name, st_pics, storage,
                spellgroup_count, freight;
        List<String> image;
    }

    /** An open group: its leader's order id, its fight-group and the mobiles in it. */
    public static final class Group {
        public String order_id, fg_id;
        public List<String> members = new ArrayList<>();
    }

    static final class GroupData {
        List<FightGroup> fightgroups;
        List<Group> groups;
    }

    static final class AroundStore {
        String store_id, store_name, address, tel, st_pics, longitude, latitude, store_start, store_end, st_jianle;
        @com.google.gson.annotations.SerializedName("class")
        String cls;
    }

    static final class StoreData {
        List<Map<String, String>> classes;
        List<AroundStore> stores;
    }

    /** The community cart per user mobile. */
    public final Map<String, List<Line>> carts = new HashMap<>();
    /** Community and group-buy orders, in the order made. */
    public final List<Order> orders = new ArrayList<>();
    /** The open groups. */
    public final List<Group> groups;

    /** The posts, newest last. */
    public final List<Post> posts;
    /** Uploaded photos: id -> file name sent. */
    public final Map<String, String> uploads = new LinkedHashMap<>();

    FirstMore(StubServer s) throws IOException {
        Accounts accounts = s.accounts;
        BuyData buy = s.load("firstmore_buy.json", BuyData.class);
        posts = buy.posts;

        s.on("/mobile/business?a=rangelist", r -> ok(buy.ranges));
        s.on("/mobile/business?a=businessclass", r -> ok(buy.classes));

        // GET businesslist&ads=<address>&page_size=&page= (page from 0): the posts of the address's city, newest first
        s.on("/mobile/business?a=businesslist", r -> {
            String ads = r.p("ads", "");
            int size = Math.max(1, r.pInt("page_size", 10));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post p = posts.get(i);
                if (p.city != null && ads.contains(p.city))
                    list.add(postRow(p, accounts));
            }
            if (list.isEmpty())
                return StubServer.obj("status", "1006", "error", "暂无信息", "data", "");
            return StubServer.obj("status", "0", "error", "", "page_count", String.valueOf((list.size() + size - 1) / size),
                    "data", StubServer.page(list, r.pInt("page", 0) + 1, size));
        });

        // GET businessbase&id=: one post; each look counts as a view
        s.on("/mobile/business?a=businessbase", r -> {
            Post p = post(r.p("id", ""));
            if (p == null)
                return status("1", "信息不存在");
            p.browse_count++;
            Accounts.User u = accounts.bySession(r);
            Map<String, Object> row = postRow(p, accounts);
            row.put("is_fabulous", u != null && p.fabulous.contains(u.mobile) ? "1" : "0");
            return StubServer.obj("status", "0", "error", "", "data", row);
        });

        // POST setfabulouscount&id=: the logged-in user likes the post once
        s.on("/mobile/business?a=setfabulouscount", r -> {
            Post p = post(r.p("id", ""));
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            if (p == null)
                return status("1", "信息不存在");
            if (p.fabulous.contains(u.mobile))
                return status("1", "您已经赞过了");
            p.fabulous.add(u.mobile);
            return StubServer.obj("status", "0", "error", "", "data",
                    StubServer.obj("fabulous_count", String.valueOf(p.fabulous.size())));
        });

        // POST addbusiness {title, desc, image (upload ids), address, longitude, latitude, cid, price, mobile, range}
        s.on("/mobile/business?a=addbusiness", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            Post p = new Post();
            p.title = r.p("title", "");
            p.desc = r.p("desc", "");
            p.price = r.p("price", "");
            p.cid = r.p("cid", "");
            p.mobile = r.p("mobile", "");
            p.address = r.p("address", "");
            p.range = r.p("range", "");
            if (p.title.isEmpty() || p.desc.isEmpty() || p.cid.isEmpty())
                return status("1", "请填写完整信息");
            if (!p.mobile.matches("1\\d{10}"))
                return status("1", "手机号格式不正确");
            try {
                Double.parseDouble(p.price);
            } catch (NumberFormatException e) {
                return status("1", "价格格式不正确");
            }
            for (String id : r.p("image", "").split(","))
                if (uploads.containsKey(id))
                    p.images.add("http://img.mall.example/explorer?id=" + id);
            if (p.images.isEmpty())
                return status("1", "请添加图片");
            p.city = p.address.contains("市") ? p.address.substring(0, p.address.indexOf('市') + 1) : p.address;
            p.uid = u.uid;
            p.nickname = u.nickname;
            p.avatar = u.avatar;
            p.id = String.valueOf(posts.size() + 1);
            posts.add(p);
            return status("0", "");
        });

        // POST /mobile/explorer, multipart with one file: the stored photo's id
        s.on("/mobile/explorer", r -> {
            int at = r.body.indexOf("filename=\"");
            if (at < 0)
                return status("1", "请选择图片");
            String name = r.body.substring(at + 10, r.body.indexOf('"', at + 10));
            String id = String.valueOf(1000 + uploads.size());
            uploads.put(id, name);
            return StubServer.obj("status", "0", "error", "", "data",
                    StubServer.obj("id", id, "url", "http://img.mall.example/explorer?id=" + id));
        });
        // GET /explorer?id=: an uploaded photo (shown as the placeholder picture)
        byte[] picture = Files.readAllBytes(new File(System.getProperty("stubserver.data", "stubs/server/data"), "img/banner1.png").toPath());
        s.on("/explorer", r -> uploads.containsKey(r.p("id", "")) ? new StubServer.Reply(200, "image/png", picture)
                : new StubServer.Reply(404, "text/plain", new byte[0]));
        // ---- community services ----
        CommunityData c = s.load("firstmore_community.json", CommunityData.class);
        s.on("/mobile/serviceClass?a=oneclass", r -> ok(c.oneclass));
        s.on("/mobile/serviceProject?a=twoclass", r -> ok(c.twoclass.getOrDefault(r.p("class_1", ""), List.of())));
        s.on("/mobile/serviceProjectTag?a=tag", r -> ok(c.tags.getOrDefault(r.p("class_2", ""), List.of())));
        // GET serviceClass?a=goods: the sub-classes that goods are filtered by (class_2)
        s.on("/mobile/serviceClass?a=goods", r -> {
            List<Map<String, String>> all = new ArrayList<>();
            for (List<Map<String, String>> l : c.twoclass.values())
                all.addAll(l);
            all.sort(Comparator.comparing(m -> m.get("p_id")));
            return ok(all);
        });

        // GET goods?a=goods[&class_1=][&class_2=][&tag_id=][&store_id=][&is_commend=1][&app_lng=&app_lat=]&sort=1|2|3
        // &page_size=&page= (page from 0; sort 1 the nearest store's goods first, else as seeded; 2 price high to
        // low, 3 low to high)
        s.on("/mobile/goods?a=goods", r -> {
            double lng = num(r.p("app_lng")), lat = num(r.p("app_lat"));
            List<CGoods> list = new ArrayList<>();
            for (CGoods g : c.goods)
                if (match(r.p("class_1"), g.class_1) && match(r.p("class_2"), g.class_2) && match(r.p("tag_id"), g.tag_id)
                        && match(r.p("store_id"), g.store_id) && match(r.p("is_commend"), g.is_commend))
                    list.add(g);
            Comparator<CGoods> byPrice = Comparator.comparing(g -> new BigDecimal(g.goods_price));
            if ("2".equals(r.p("sort")))
                list.sort(byPrice.reversed());
            else if ("3".equals(r.p("sort")))
                list.sort(byPrice);
            else if (lng != 0 || lat != 0)
                list.sort(Comparator.comparingDouble(g -> metres(lng, lat, num(store(c, g.store_id).lng), num(store(c, g.store_id).lat))));
            int size = Math.max(1, r.pInt("page_size", 10));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (CGoods g : StubServer.page(list, r.pInt("page", 0) + 1, size))
                rows.add(StubServer.obj("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_class_name", g.goods_class_name,
                        "goods_price", g.goods_price, "goods_unit", g.goods_unit, "goods_salenum", g.goods_salenum,
                        "goods_image", g.goods_image));
            return StubServer.obj("status", "0", "error", "", "page_count", (list.size() + size - 1) / size, "data", rows);
        });

        // GET goods?a=info&id=: a community goods item with its store; other ids go to the handler before
        StubServer.Handler otherInfo = s.route("/mobile/goods?a=info");
        s.on("/mobile/goods?a=info", r -> {
            CGoods g = cgoods(c, r.p("id", ""));
            if (g == null)
                return otherInfo != null ? otherInfo.handle(r) : status("1", "商品不存在");
            Store st = store(c, g.store_id);
            return ok(StubServer.obj("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_salenum", g.goods_salenum,
                    "goods_unit", g.goods_unit, "goods_price", g.goods_price, "store_id", st.id, "seller_name", st.name,
                    "seller_pic", st.pic, "goods_fees_desc", g.goods_fees_desc, "goods_image", g.images));
        });
        for (CGoods g : c.goods)
            s.on("/goods/goods/info/id/" + g.goods_id, r -> new StubServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h2>" + g.goods_name + "</h2><p>" + g.desc + "</p></body></html>").getBytes(StandardCharsets.UTF_8)));

        // POST cart?a=addcart {gid}: one more of the goods in the user's community cart
        s.on("/mobile/cart?a=addcart", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            if (cgoods(c, r.p("gid", "")) == null)
                return status("1", "商品不存在");
            Line l = line(u, r.p("gid"));
            if (l == null)
                carts.computeIfAbsent(u.mobile, k -> new ArrayList<>()).add(new Line(r.p("gid"), 1));
            else
                l.cnt++;
            return status("0", "");
        });
        // POST cart?a=cartnum: the number of goods in the community cart
        s.on("/mobile/cart?a=cartnum", r -> {
            Accounts.User u = accounts.bySession(r);
            int n = 0;
            for (Line l : u == null ? List.<Line>of() : carts.getOrDefault(u.mobile, List.of()))
                n += l.cnt;
            return ok(StubServer.obj("cartnum", String.valueOf(n)));
        });
        // GET cart?a=list: the community cart by store
        s.on("/mobile/cart?a=list", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            Map<String, List<Map<String, Object>>> byStore = new LinkedHashMap<>();
            for (Line l : carts.getOrDefault(u.mobile, List.of())) {
                CGoods g = cgoods(c, l.gid);
                byStore.computeIfAbsent(g.store_id, k -> new ArrayList<>()).add(StubServer.obj("gid", g.goods_id,
                        "gname", g.goods_name, "gimg", g.goods_image, "gprc", g.goods_price, "cnt", String.valueOf(l.cnt),
                        "storage", "99", "is_select", "0", "attach", "", "flag", "", "time", "", "gspes", List.of()));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byStore.entrySet()) {
                Store st = store(c, e.getKey());
                rows.add(StubServer.obj("sid", st.id, "sname", st.name, "st_pics", st.pic, "is_select", "0", "dat", e.getValue()));
            }
            return ok(rows);
        });
        // POST cart?a=setcart {gid, num}; cart?a=delcart {gid}
        s.on("/mobile/cart?a=setcart", r -> {
            Accounts.User u = accounts.bySession(r);
            Line l = u == null ? null : line(u, r.p("gid", ""));
            if (l == null || r.pInt("num", 0) < 1)
                return status("1", "修改失败");
            l.cnt = r.pInt("num", 1);
            return status("0", "");
        });
        s.on("/mobile/cart?a=delcart", r -> {
            Accounts.User u = accounts.bySession(r);
            Line l = u == null ? null : line(u, r.p("gid", ""));
            if (l == null)
                return status("1", "删除失败");
            carts.get(u.mobile).remove(l);
            return status("0", "");
        });
        // POST cart?a=delAllCart {gid: "gid,gid"}: removes the ticked lines (the cart's edit-mode delete)
        s.on("/mobile/cart?a=delAllCart", r -> {
            Accounts.User u = accounts.bySession(r);
            List<String> gids = Shop.ids(r.json.get("gid"));
            if (u == null || !carts.getOrDefault(u.mobile, new ArrayList<>()).removeIf(l -> gids.contains(l.gid)))
                return status("1", "删除失败");
            return status("0", "");
        });
        // POST cart?a=addgoodsamount {goods: [{gid, cnt}]}: the total of the ticked goods at their counts in the cart
        s.on("/mobile/cart?a=addgoodsamount", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            BigDecimal sum = BigDecimal.ZERO;
            JsonElement gs = r.json.get("goods");
            if (gs != null && gs.isJsonArray())
                for (JsonElement e : gs.getAsJsonArray()) {
                    Line l = line(u, e.getAsJsonObject().get("gid").getAsString());
                    if (l != null)
                        sum = sum.add(new BigDecimal(cgoods(c, l.gid).goods_price).multiply(BigDecimal.valueOf(l.cnt)));
                }
            return ok(StubServer.obj("goods_amount", sum.setScale(2).toPlainString()));
        });

        // POST cart?a=addsettlement {goods_ids}: the goods (count from the cart, else 1), their store and total
        s.on("/mobile/cart?a=addsettlement", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            List<Map<String, Object>> dat = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            int num = 0;
            Store st = null;
            for (String gid : r.p("goods_ids", "").split(",")) {
                CGoods g = cgoods(c, gid.trim());
                if (g == null)
                    continue;
                Line l = line(u, g.goods_id);
                int cnt = l == null ? 1 : l.cnt;
                st = st == null ? store(c, g.store_id) : st;
                dat.add(StubServer.obj("id", g.goods_id, "name", g.goods_name, "image", g.goods_image, "price", g.goods_price,
                        "cnt", String.valueOf(cnt)));
                total = total.add(new BigDecimal(g.goods_price).multiply(BigDecimal.valueOf(cnt)));
                num += cnt;
            }
            if (st == null)
                return status("1", "请选择商品");
            return StubServer.obj("status", "0", "error", "", "shop_name", st.name, "shop_address", st.address,
                    "shop_lng", st.lng, "shop_lat", st.lat, "order_total", total.setScale(2).toPlainString(),
                    "goods_num", String.valueOf(num), "data", List.of(StubServer.obj("sid", st.id, "sname", st.name, "dat", dat)));
        });

        // POST order?a=goods {total_fee, payment_type, r_address, buyer_log, buyer_lat, goods: [{gid, cnt}]}:
        // an unpaid community order; its goods leave the cart
        s.on("/mobile/order?a=goods", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            JsonElement gs = r.json.get("goods");
            if (gs == null || !gs.isJsonArray() || gs.getAsJsonArray().size() == 0)
                return status("1", "请选择商品");
            Order o = new Order();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : gs.getAsJsonArray()) {
                JsonObject j = e.getAsJsonObject();
                CGoods g = cgoods(c, j.get("gid").getAsString());
                int cnt = Integer.parseInt(j.get("cnt").getAsString());
                if (g == null || cnt < 1)
                    return status("1", "商品不存在");
                o.goods.add(new Line(g.goods_id, cnt));
                sum = sum.add(new BigDecimal(g.goods_price).multiply(BigDecimal.valueOf(cnt)));
            }
            if (sum.compareTo(new BigDecimal(r.p("total_fee", "-1"))) != 0)
                return status("1", "订单金额有误");
            o.amount = sum.setScale(2).toPlainString();
            o.address.put("r_address", r.p("r_address", ""));
            o.type = 7;
            add(o, u, "C");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Line l : o.goods) {
                CGoods g = cgoods(c, l.gid);
                list.add(StubServer.obj("goods_name", g.goods_name, "goods_price", g.goods_price, "goods_num",
                        String.valueOf(l.cnt), "goods_image", g.goods_image));
            }
            Store st = store(c, cgoods(c, o.goods.get(0).gid).store_id);
            Map<String, Object> row = StubServer.obj("order_id", o.order_id, "order_sn", o.pay_sn, "pay_sn", o.pay_sn,
                    "mobile", u.mobile, "order_type", "0", "seller_name", st.name, "seller_pic", st.pic,
                    "order_amount", o.amount, "buyer_name", u.nickname, "buyer_phone", u.mobile,
                    "address_info", r.p("r_address", ""), "goods_list", list);
            row.putAll(list.get(0));
            s.mineOrders.addService(row);
            for (Line l : o.goods)
                carts.getOrDefault(u.mobile, new ArrayList<>()).remove(line(u, l.gid));
            return ok(StubServer.obj("order_id", o.order_id, "pay_sn", o.pay_sn));
        });

        // ---- group buying ----
        GroupData gd = s.load("firstmore_group.json", GroupData.class);
        groups = gd.groups;
        // GET mall?a=fightgrouplist&page= (page from 0, 10 a page)
        s.on("/mobile/mall?a=fightgrouplist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (FightGroup f : gd.fightgroups)
                rows.add(StubServer.obj("id", Integer.parseInt(f.id), "gid", Integer.parseInt(f.gid), "image", f.image.get(0),
                        "name", f.name, "price", f.group_price, "market_price", f.market_price));
            return StubServer.obj("status", "0", "error", "", "page_count", (rows.size() + 9) / 10,
                    "data", StubServer.page(rows, r.pInt("page", 0) + 1, 10));
        });
        // GET mall?a=fightgroupbase&id=: a group-buy item with its first two open groups
        s.on("/mobile/mall?a=fightgroupbase", r -> {
            FightGroup f = fight(gd, r.p("id", ""));
            if (f == null)
                return status("1", "商品不存在");
            List<Map<String, Object>> open = openGroups(f, accounts);
            return ok(StubServer.obj("id", f.id, "gid", f.gid, "name", f.name, "market_price", f.market_price, "price", f.price,
                    "group_price", f.group_price, "group_size", f.group_size, "spellgroup_count", f.spellgroup_count,
                    "fightgroup_count", open.size(), "image", f.image, "store_id", f.store_id, "store_name", f.store_name,
                    "st_pics", f.st_pics, "storage", f.storage, "group_data", open.subList(0, Math.min(2, open.size()))));
        });
        // GET mall?a=fightgroupmore&id=: every open group of the item
        s.on("/mobile/mall?a=fightgroupmore", r -> {
            FightGroup f = fight(gd, r.p("id", ""));
            if (f == null)
                return status("1", "商品不存在");
            List<Map<String, Object>> open = openGroups(f, accounts);
            return ok(StubServer.obj("fightgroup_count", open.size(), "group_data", open));
        });
        // GET mall?a=fightgroupdetail&order_id=: one group, its members and what the user may do
        // (is_spell_group 1: full, 2: the user is in it, 0: may join)
        s.on("/mobile/mall?a=fightgroupdetail", r -> {
            Group g = group(r.p("order_id", ""));
            FightGroup f = g == null ? null : fight(gd, g.fg_id);
            if (f == null)
                return status("1", "拼团不存在");
            Accounts.User u = accounts.bySession(r);
            int left = Integer.parseInt(f.group_size) - g.members.size();
            List<Map<String, Object>> users = new ArrayList<>();
            for (int i = 0; i < g.members.size(); i++)
                users.add(StubServer.obj("avatar", avatar(accounts, g.members.get(i)), "is_fight_user", i == 0 ? 1 : 0));
            String spell = u != null && g.members.contains(u.mobile) ? "2" : left <= 0 ? "1" : "0";
            return ok(StubServer.obj("goods_id", f.gid, "goods_name", f.name, "goods_image", f.image.get(0),
                    "market_price", f.market_price, "goods_price", f.group_price, "count", String.valueOf(Math.max(0, left)),
                    "is_spell_group", spell, "group_size", f.group_size, "fightgroup_count", String.valueOf(g.members.size()),
                    "order_id", g.order_id, "fg_state", left <= 0 ? 1 : 0, "type", 3, "is_fight", 1, "fg_id", f.id,
                    "u_datas", users));
        });

        // POST mall?a=addsettlement {goods_ids, is_fight, fg_id, order_id}: a group buy's goods at the group price
        // and freight; a plain settlement goes to Shop
        StubServer.Handler mallSettle = s.route("/mobile/mall?a=addsettlement");
        s.on("/mobile/mall?a=addsettlement", r -> {
            FightGroup f = fight(gd, r.p("fg_id", ""));
            if (r.p("is_fight") == null || f == null)
                return mallSettle.handle(r);
            String orderId = r.p("order_id", "");
            if (!orderId.isEmpty() && group(orderId) == null)
                return status("1", "拼团不存在");
            Map<String, Object> out = ok(List.of(StubServer.obj("sid", f.store_id, "sname", f.store_name, "freight", f.freight,
                    "dat", List.of(StubServer.obj("id", f.gid, "name", f.name, "price", f.group_price, "image", f.image.get(0))))));
            out.putAll(StubServer.obj("total_freight", f.freight, "fg_id", f.id, "is_fight", "1", "order_id", orderId));
            return out;
        });

        // POST mall?a=addorder {goods: [{gid, cnt}], attach: {type: "3", is_fight, fg_id, order_id}, r_address, ...}:
        // an unpaid group-buy order at the group price that starts a group (order_id "") or joins one; others go to Shop
        StubServer.Handler mallOrder = s.route("/mobile/mall?a=addorder");
        s.on("/mobile/mall?a=addorder", r -> {
            JsonObject attach = r.json.has("attach") && r.json.get("attach").isJsonObject() ? r.json.getAsJsonObject("attach") : null;
            if (attach == null || !"3".equals(str(attach, "type")))
                return mallOrder.handle(r);
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            FightGroup f = fight(gd, str(attach, "fg_id"));
            if (f == null)
                return status("1", "拼团商品不存在");
            JsonElement addr = r.json.get("r_address");
            if (addr == null || !addr.isJsonObject() || !addr.getAsJsonObject().has("rname"))
                return status("1", "请选择收货地址");
            String join = str(attach, "order_id");
            Group g = join.isEmpty() ? null : group(join);
            if (!join.isEmpty() && g == null)
                return status("1", "拼团不存在");
            if (g != null && g.members.contains(u.mobile))
                return status("1", "您已在该团中");
            if (g != null && g.members.size() >= Integer.parseInt(f.group_size))
                return status("1", "该团已满");
            Order o = new Order();
            o.goods.add(new Line(f.gid, 1));
            o.amount = f.group_price;
            o.freight = f.freight;
            o.fg_id = f.id;
            o.type = 5;
            for (Map.Entry<String, JsonElement> e : addr.getAsJsonObject().entrySet())
                o.address.put(e.getKey(), e.getValue().getAsString());
            add(o, u, "G");
            MineOrders.Order m = new MineOrders.Order();
            m.order_id = o.order_id;
            m.order_sn = o.pay_sn;
            m.mobile = u.mobile;
            m.store_id = f.store_id;
            m.order_state = "1";
            m.type = "1";
            m.shipping_fee = o.freight;
            m.goods.add(Map.of("gid", f.gid, "gname", f.name, "gimg", f.image.get(0), "gprice", f.group_price, "gnum", "1",
                    "gspes_name", ""));
            s.mineOrders.add(m);
            if (g == null) {
                g = new Group();
                g.order_id = o.order_id;
                g.fg_id = f.id;
                groups.add(g);
            }
            g.members.add(u.mobile);
            o.group = g.order_id;
            return ok(StubServer.obj("order_id", o.order_id, "pay_sn", o.pay_sn));
        });

        // ---- nearby stores ----
        StoreData sd = s.load("firstmore_stores.json", StoreData.class);
        s.on("/mobile/store?a=storeclass", r -> ok(sd.classes));
        // GET store?a=aroundstore&lng=&lat=[&class=]&sort=0|1&page_size=&page=: stores by distance in metres
        // (sort 0 near to far, 1 far to near); the play venues (type=1) go to the handler before this one
        StubServer.Handler venues = s.route("/mobile/store?a=aroundstore");
        s.on("/mobile/store?a=aroundstore", r -> {
            if (r.p("type") != null && venues != null)
                return venues.handle(r);
            double lng = num(r.p("lng")), lat = num(r.p("lat"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (AroundStore st : sd.stores)
                if (match(r.p("class"), st.cls))
                    rows.add(StubServer.obj("store_id", st.store_id, "store_name", st.store_name, "address", st.address,
                            "tel", st.tel, "st_pics", st.st_pics, "longitude", st.longitude, "latitude", st.latitude,
                            "dis", String.valueOf(Math.round(metres(lng, lat, num(st.longitude), num(st.latitude))))));
            Comparator<Map<String, Object>> byDis = Comparator.comparing(m -> Long.parseLong((String) m.get("dis")));
            rows.sort("1".equals(r.p("sort")) ? byDis.reversed() : byDis);
            int size = Math.max(1, r.pInt("page_size", 10));
            return StubServer.obj("status", "0", "error", "", "page_count", (rows.size() + size - 1) / size,
                    "data", StubServer.page(rows, r.pInt("page", 0) + 1, size));
        });
        // GET store?a=aroundstoreinfo&id=
        s.on("/mobile/store?a=aroundstoreinfo", r -> {
            for (AroundStore st : sd.stores)
                if (st.store_id.equals(r.p("id")))
                    return ok(StubServer.obj("store_name", st.store_name, "address", st.address, "store_start", st.store_start,
                            "store_end", st.store_end, "tel", st.tel, "st_jianle", st.st_jianle, "longitude", st.longitude,
                            "latitude", st.latitude, "st_pics", st.st_pics));
            return status("1", "场所不存在");
        });
    }

    /** An empty or absent filter matches everything. */
    private static boolean match(String want, String have) {
        return want == null || want.isEmpty() || want.equals(have);
    }

    private static CGoods cgoods(CommunityData c, String id) {
        for (CGoods g : c.goods)
            if (g.goods_id.equals(id))
                return g;
        return null;
    }

    private static Store store(CommunityData c, String id) {
        for (Store st : c.stores)
            if (st.id.equals(id))
                return st;
        return c.stores.get(0);
    }

    private Line line(Accounts.User u, String gid) {
        for (Line l : carts.getOrDefault(u.mobile, List.of()))
            if (l.gid.equals(gid))
                return l;
        return null;
    }

    /** Marks the unpaid orders of that pay_sn paid; false if none. */
    boolean paid(String paySn) {
        boolean found = false;
        for (Order o : orders)
            if (o.pay_sn.equals(paySn) && !o.paid)
                found = o.paid = true;
        return found;
    }

    private void add(Order o, Accounts.User u, String prefix) {
        o.mobile = u.mobile;
        o.order_id = String.valueOf(7001 + orders.size());
        o.pay_sn = prefix + o.order_id;
        orders.add(o);
    }

    private static FightGroup fight(GroupData gd, String id) {
        for (FightGroup f : gd.fightgroups)
            if (f.id.equals(id))
                return f;
        return null;
    }

    public Group group(String orderId) {
        for (Group g : groups)
            if (g.order_id.equals(orderId))
                return g;
        return null;
    }

    /** The item's groups that still need people, each with its leader and how many are missing. */
    private List<Map<String, Object>> openGroups(FightGroup f, Accounts accounts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Group g : groups) {
            int left = Integer.parseInt(f.group_size) - g.members.size();
            if (g.fg_id.equals(f.id) && left > 0) {
                Accounts.User leader = accounts.user(g.members.get(0));
                rows.add(StubServer.obj("order_id", g.order_id, "buyer_name", leader == null ? "" : leader.nickname,
                        "avatar", avatar(accounts, g.members.get(0)), "count", String.valueOf(left)));
            }
        }
        return rows;
    }

    private static String avatar(Accounts accounts, String mobile) {
        Accounts.User u = accounts.user(mobile);
        return u == null ? "" : u.avatar;
    }

    private static String str(JsonObject j, String name) {
        JsonElement e = j.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Distance in metres between two points given in degrees. */
    private static double metres(double lng1, double lat1, double lng2, double lat2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2)), y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    private Post post(String id) {
        for (Post p : posts)
            if (p.id.equals(id))
                return p;
        return null;
    }

    private static Map<String, Object> postRow(Post p, Accounts accounts) {
        Accounts.User u = p.nickname == null ? accounts.user(p.mobile) : null;
        String nickname = u != null ? u.nickname : p.nickname, avatar = u != null ? u.avatar : p.avatar;
        return StubServer.obj("id", p.id, "title", p.title, "desc", p.desc, "price", p.price, "address", p.address,
                "nickname", nickname, "avatar", avatar, "mobile", p.mobile, "image", p.images,
                "fabulous_count", String.valueOf(p.fabulous.size()), "browse_count", String.valueOf(p.browse_count));
    }

    static Map<String, Object> ok(Object data) {
        return StubServer.obj("status", "0", "error", "", "data", data);
    }

    static Map<String, Object> status(String status, String error) {
        return StubServer.obj("status", status, "error", error, "data", "");
    }
}
