/*
 * Stand-in for the newer generation's mall (Shop and Find tabs' shop side): goods lists (by page,
 * store, category or name), goods details with pictures, HTML description, specs and reviews,
 * categories, stores and their followers, goods favourites, the mall cart per user, the default
 * address (of Mine's address book), settlement, orders made from the cart or from buy-now, and the
 * pay result's confirmation (MineOrders gives the WeChat pay parameters). Seeded from data/shop_goods.json,
 * whose goods are those of data/new_goods.json with their details. The user is the one of the
 * request's PHPSESSID cookie (Accounts). Registered after NewLogin: its goods list and mall cart
 * count are answered here from the real goods and cart.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Shop {

    static final class SpecValue {
        String id, name, add;
        int storage;
    }

    static final class Spec {
        String name;
        List<SpecValue> values;
    }

    static final class Goods {
        int id, per_limit_amount;
        String name, price, image, market_price, freight, storage, salenum, store_id, cid, desc;
        List<String> images;
        List<Spec> specs;
    }

    static final class Store {
        String id, name, logo, image, uid;
    }

    /** One cart line: goods, chosen spec value ids (sorted) and count. */
    public static final class Line {
        public String gid;
        public List<String> spec_ids;
        public int cnt;
    }

    /** An order: its lines, the goods amount and freight, and whether it is paid. */
    public static final class Order {
        public String order_id, pay_sn, amount, freight;
        public boolean paid;
        public List<Line> goods = new ArrayList<>();
        public Map<String, String> message = new HashMap<>();
        public Map<String, String> address;
    }

    static final class Fav {
        Set<String> goods = new HashSet<>(), stores = new HashSet<>();
    }

    static final class Data {
        List<Store> stores;
        List<Map<String, Object>> categories;
        List<Goods> goods;
        Map<String, List<Map<String, Object>>> reviews;
        Map<String, List<Line>> carts;
        Map<String, Fav> favorites;
    }

    private final Accounts accounts;
    private final Data d;
    private final Map<String, List<Order>> orders = new HashMap<>();
    private int orderNo = 8000; // above the ids seeded in Mine's orders and apart from First's bookings

    Shop(StubServer s) throws IOException {
        accounts = s.accounts;
        d = s.load("shop_goods.json", Data.class);

        // GET /mobile/mall?a=goodslist&page=[&sid=|&cid=|&name=]: 10 a page from page 0; a store's page adds the store
        s.on("/mobile/mall?a=goodslist", r -> {
            String sid = r.p("sid"), cid = r.p("cid"), name = r.p("name");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Goods g : d.goods)
                if ((sid == null || sid.equals(g.store_id)) && (cid == null || cid.equals(g.cid))
                        && (name == null || g.name.contains(name)))
                    rows.add(StubServer.obj("id", g.id, "name", g.name, "price", g.price, "image", g.image));
            Map<String, Object> out = ok(StubServer.page(rows, r.pInt("page", 0) + 1, 10));
            out.put("page_count", (rows.size() + 9) / 10);
            Store st = sid == null ? null : store(sid);
            if (st != null) {
                Accounts.User u = accounts.bySession(r);
                out.put("store_name", st.name);
                out.put("st_pics", st.logo);
                out.put("st_image", st.image);
                out.put("shop_uid", st.uid);
                out.put("is_fav", u != null && fav(u).stores.contains(sid) ? "1" : "0");
            }
            return out;
        });

        // GET /mobile/mall?a=classlist: categories, two levels of groups above the goods' cid
        s.on("/mobile/mall?a=classlist", r -> ok(d.categories));

        // GET /mobile/mall?a=goodsbase&id=: details, the latest review, and the user's favourite flag
        s.on("/mobile/mall?a=goodsbase", r -> {
            Goods g = goods(r.p("id"));
            if (g == null)
                return status(1, "商品不存在");
            Store st = store(g.store_id);
            Accounts.User u = accounts.bySession(r);
            List<Map<String, Object>> rv = d.reviews.getOrDefault(String.valueOf(g.id), List.of());
            return ok(StubServer.obj("id", String.valueOf(g.id), "name", g.name, "image", g.images, "price", g.price,
                    "market_price", g.market_price, "freight", g.freight, "storage", g.storage, "salenum", g.salenum,
                    "per_limit_amount", g.per_limit_amount, "comment_num", String.valueOf(rv.size()),
                    "is_fav", u != null && fav(u).goods.contains(String.valueOf(g.id)) ? "1" : "0",
                    "store_id", st.id, "store_name", st.name, "st_pics", st.logo, "shop_uid", st.uid,
                    "datas", rv.isEmpty() ? null : rv.get(0)));
        });

        // GET /platform/wap/goodsDesc/gid/<id>: the description page
        for (Goods g : d.goods)
            s.on("/platform/wap/goodsDesc/gid/" + g.id, r -> new StubServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body>" + g.desc + "</body></html>").getBytes(StandardCharsets.UTF_8)));

        // GET /mobile/mall?a=commentlist&id=&page=: reviews, 5 a page from page 0
        s.on("/mobile/mall?a=commentlist", r -> {
            List<Map<String, Object>> rv = d.reviews.getOrDefault(r.p("id", ""), List.of());
            Map<String, Object> out = ok(StubServer.page(rv, r.pInt("page", 0) + 1, 5));
            out.put("page_count", (rv.size() + 4) / 5);
            return out;
        });

        // POST /mobile/goodsSpec?a=goods {goods_id, spec_ids}: spec groups with the chosen values
        // (sp_sel 1), values out of stock (2), and the price, storage and picture of the choice
        s.on("/mobile/goodsSpec?a=goods", r -> {
            Goods g = goods(r.p("goods_id"));
            if (g == null)
                return status(1, "商品不存在");
            List<String> chosen = ids(r.json.get("spec_ids"));
            List<Map<String, Object>> info = new ArrayList<>();
            List<String> groupNames = new ArrayList<>(), chosenNames = new ArrayList<>();
            for (Spec sp : g.specs) {
                groupNames.add(sp.name);
                List<Map<String, Object>> vals = new ArrayList<>();
                for (SpecValue v : sp.values) {
                    String sel = v.storage <= 0 ? "2" : chosen.contains(v.id) ? "1" : "0";
                    if (sel.equals("1"))
                        chosenNames.add(v.name);
                    vals.add(StubServer.obj("sp_value_id", v.id, "sp_value_name", v.name, "sp_sel", sel));
                }
                info.add(StubServer.obj("sp_name", sp.name, "spec_value", vals));
            }
            return ok(StubServer.obj("spec_value_info", info, "spec_value_names", String.join(" ", groupNames),
                    "sel_spec_value_names", String.join(" ", chosenNames),
                    "sel_spec_value_info", StubServer.obj("goods_price", unitPrice(g, chosen).toPlainString(),
                            "goods_storage", String.valueOf(storage(g, chosen)), "goods_image", g.image)));
        });

        // POST /mobile/mall?a=addcart&v=1.0 {gid, spec_ids, num}: adds to the line of that goods and spec
        s.on("/mobile/mall?a=addcart", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status(1, "请先登录");
            Goods g = goods(r.p("gid"));
            if (g == null)
                return status(1, "商品不存在");
            List<String> spec = ids(r.json.get("spec_ids"));
            if (spec.size() != g.specs.size())
                return status(1, "请选择规格");
            Line l = line(u, r.p("gid"), spec);
            int n = (l == null ? 0 : l.cnt) + Math.max(1, r.pInt("num", 1));
            if (n > storage(g, spec))
                return status(1, "库存不足");
            if (l == null) {
                l = new Line();
                l.gid = r.p("gid");
                l.spec_ids = spec;
                cart(u).add(l);
            }
            l.cnt = n;
            return status(0, "");
        });

        // GET /mobile/mall?a=cartnum: the lines in the user's mall cart
        s.on("/mobile/mall?a=cartnum", r -> {
            Accounts.User u = accounts.bySession(r);
            return u == null ? status(1, "请先登录") : ok(StubServer.obj("cartnum", String.valueOf(cart(u).size())));
        });

        // GET /mobile/mall?a=cartlist&v=1.0: the cart by store
        s.on("/mobile/mall?a=cartlist", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status(1, "请先登录");
            Map<String, Map<String, Object>> byStore = new LinkedHashMap<>();
            for (Line l : cart(u)) {
                Goods g = goods(l.gid);
                Store st = store(g.store_id);
                Map<String, Object> row = byStore.computeIfAbsent(st.id, k -> StubServer.obj("sid", st.id, "sname", st.name,
                        "st_pics", st.logo, "is_select", "0", "dat", new ArrayList<Map<String, Object>>()));
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> dat = (List<Map<String, Object>>) row.get("dat");
                dat.add(StubServer.obj("gid", l.gid, "gname", g.name, "gimg", g.image, "gprc", unitPrice(g, l.spec_ids).toPlainString(),
                        "cnt", String.valueOf(l.cnt), "storage", String.valueOf(storage(g, l.spec_ids)), "gspes", l.spec_ids,
                        "gspes_name", specNames(g, l.spec_ids), "per_limit_amount", g.per_limit_amount, "is_select", "0"));
            }
            return ok(new ArrayList<>(byStore.values()));
        });

        // POST /mobile/mall?a=setcart&v=1.0 {gid, num, spec_ids}: sets a line's count
        s.on("/mobile/mall?a=setcart", r -> {
            Accounts.User u = accounts.bySession(r);
            Line l = u == null ? null : line(u, r.p("gid"), ids(r.json.get("spec_ids")));
            if (l == null)
                return status(1, "购物车中没有该商品");
            int n = r.pInt("num", 0);
            if (n < 1 || n > storage(goods(l.gid), l.spec_ids))
                return status(1, "数量超出范围");
            l.cnt = n;
            return status(0, "");
        });

        // POST /mobile/mall?a=delcart&v=1.0 {gid, spec_ids}: removes a line
        s.on("/mobile/mall?a=delcart", r -> {
            Accounts.User u = accounts.bySession(r);
            Line l = u == null ? null : line(u, r.p("gid"), ids(r.json.get("spec_ids")));
            if (l == null)
                return status(1, "购物车中没有该商品");
            cart(u).remove(l);
            return status(0, "");
        });

        // POST /mobile/mall?a=delallcart&v=1.0 {goods: [{gid, spec_ids}]} or, from the older carts, {gid: "gid,gid"}: removes the lines
        s.on("/mobile/mall?a=delallcart", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status(1, "请先登录");
            List<String> gids = ids(r.json.get("gid"));
            if (!gids.isEmpty()) {
                cart(u).removeIf(l -> gids.contains(l.gid));
                return status(0, "");
            }
            JsonElement gs = r.json.get("goods");
            if (gs == null || !gs.isJsonArray() || gs.getAsJsonArray().size() == 0)
                return status(1, "请选择商品");
            for (JsonElement e : gs.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                cart(u).remove(line(u, o.get("gid").getAsString(), ids(o.get("spec_ids"))));
            }
            return status(0, "");
        });

        // POST /mobile/mall?a=addgoodsamount {goods: [{gid, cnt, spec_ids}]}: the goods total
        s.on("/mobile/mall?a=addgoodsamount", r -> {
            BigDecimal sum = BigDecimal.ZERO;
            JsonElement gs = r.json.get("goods");
            if (gs != null && gs.isJsonArray())
                for (JsonElement e : gs.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Goods g = goods(o.get("gid").getAsString());
                    if (g != null)
                        sum = sum.add(unitPrice(g, ids(o.get("spec_ids"))).multiply(new BigDecimal(o.get("cnt").getAsString())));
                }
            return ok(StubServer.obj("goods_amount", sum.setScale(2).toPlainString()));
        });

        // GET /mobile/mall?a=addressdefinfo: the default address of the user's address book (MineOrders)
        s.on("/mobile/mall?a=addressdefinfo", r -> {
            Accounts.User u = accounts.bySession(r);
            for (Map<String, String> a : u == null ? List.<Map<String, String>>of() : s.mineOrders.addresses(u))
                if ("1".equals(a.get("def")))
                    return ok(a);
            return status(1, "请添加收货地址");
        });

        // POST /mobile/mall?a=addsettlement {goods_ids: "gid,gid,..."}: the stores, their goods and freight
        s.on("/mobile/mall?a=addsettlement", r -> {
            Map<String, BigDecimal> freight = new LinkedHashMap<>();
            Map<String, List<Map<String, Object>>> dat = new HashMap<>();
            for (String gid : ids(r.json.get("goods_ids"))) {
                Goods g = goods(gid);
                if (g != null) {
                    freight.merge(g.store_id, new BigDecimal(g.freight), BigDecimal::max);
                    dat.computeIfAbsent(g.store_id, k -> new ArrayList<>())
                            .add(StubServer.obj("gid", gid, "gname", g.name, "gimg", g.image, "gprc", g.price));
                }
            }
            if (freight.isEmpty())
                return status(1, "请选择商品");
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, BigDecimal> e : freight.entrySet()) {
                rows.add(StubServer.obj("sid", e.getKey(), "sname", store(e.getKey()).name, "freight", e.getValue().toPlainString(),
                        "dat", dat.get(e.getKey())));
                total = total.add(e.getValue());
            }
            Map<String, Object> out = ok(rows);
            out.put("total_freight", total.toPlainString());
            return out;
        });

        // POST /mobile/mall?a=addorder {message, total_fee, payment_type, r_address, goods: [{gid, cnt, spec_ids}]}:
        // an unpaid order of the goods (its amount counted here), which leave the cart
        s.on("/mobile/mall?a=addorder", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status(1, "请先登录");
            JsonElement gs = r.json.get("goods"), addr = r.json.get("r_address");
            if (gs == null || !gs.isJsonArray() || gs.getAsJsonArray().size() == 0)
                return status(1, "请选择商品");
            if (addr == null || !addr.isJsonObject() || !addr.getAsJsonObject().has("rname"))
                return status(1, "请选择收货地址");
            Order o = new Order();
            BigDecimal sum = BigDecimal.ZERO;
            Map<String, BigDecimal> freight = new HashMap<>();
            for (JsonElement e : gs.getAsJsonArray()) {
                JsonObject j = e.getAsJsonObject();
                Line l = new Line();
                l.gid = j.get("gid").getAsString();
                l.spec_ids = ids(j.get("spec_ids"));
                l.cnt = Integer.parseInt(j.get("cnt").getAsString());
                Goods g = goods(l.gid);
                if (g == null || l.cnt < 1 || l.cnt > storage(g, l.spec_ids))
                    return status(1, "商品库存不足");
                o.goods.add(l);
                sum = sum.add(unitPrice(g, l.spec_ids).multiply(BigDecimal.valueOf(l.cnt)));
                freight.merge(g.store_id, new BigDecimal(g.freight), BigDecimal::max);
            }
            o.amount = sum.setScale(2).toPlainString();
            o.freight = freight.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString();
            if (r.json.get("message") != null && r.json.get("message").isJsonObject())
                for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject("message").entrySet())
                    o.message.put(e.getKey(), e.getValue().getAsString());
            o.address = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : addr.getAsJsonObject().entrySet())
                o.address.put(e.getKey(), e.getValue().getAsString());
            o.order_id = String.valueOf(++orderNo);
            o.pay_sn = "P" + o.order_id;
            orders.computeIfAbsent(u.mobile, k -> new ArrayList<>()).add(o);
            // Mine's mall orders list it too, one order a store, paid by the same pay_sn
            Map<String, MineOrders.Order> byStore = new LinkedHashMap<>();
            for (Line l : o.goods) {
                Goods g = goods(l.gid);
                MineOrders.Order m = byStore.computeIfAbsent(g.store_id, k -> new MineOrders.Order());
                m.goods.add(new LinkedHashMap<>(Map.of("gid", l.gid, "gname", g.name, "gimg", g.image,
                        "gprice", unitPrice(g, l.spec_ids).setScale(2).toPlainString(), "gnum", String.valueOf(l.cnt),
                        "gspes_name", specNames(g, l.spec_ids))));
            }
            int n = 0;
            for (Map.Entry<String, MineOrders.Order> e : byStore.entrySet()) {
                MineOrders.Order m = e.getValue();
                m.order_id = o.order_id + (byStore.size() > 1 ? "-" + ++n : "");
                m.order_sn = o.pay_sn;
                m.mobile = u.mobile;
                m.store_id = e.getKey();
                m.order_state = "1";
                m.shipping_fee = freight.get(e.getKey()).setScale(2).toPlainString();
                m.add_time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
                m.order_message = o.message.getOrDefault(e.getKey(), "");
                m.rname = o.address.get("rname");
                m.rtel = o.address.get("rtel");
                m.rprovince = o.address.get("rprovince");
                m.rcity = o.address.get("rcity");
                m.rcounty = o.address.get("rcounty");
                m.raddress = o.address.get("raddress");
                s.mineOrders.add(m);
            }
            for (Line l : o.goods)
                cart(u).remove(line(u, l.gid, l.spec_ids));
            return ok(StubServer.obj("order_id", o.order_id, "pay_sn", o.pay_sn));
        });

        // POST /mobile/order?a=payment {pay_sn, payment_code}: the pay result's confirmation; the unpaid
        // order(s) of that pay_sn are paid wherever they live
        s.on("/mobile/order?a=payment", r -> {
            String sn = r.p("pay_sn", "");
            return paid(sn) | s.mineOrders.paid(sn) | s.firstMore.paid(sn) | s.first.paid(sn) ? status(0, "") : status(1, "订单不存在");
        });

        // POST /mobile/mall?a=addfavorites {id, type: goods|store}; delmyfavorites {id, uid}
        s.on("/mobile/mall?a=addfavorites", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status(1, "请先登录");
            String id = r.p("id", "");
            boolean store = "store".equals(r.p("type"));
            if (store ? store(id) == null : goods(id) == null)
                return status(1, "关注对象不存在");
            (store ? fav(u).stores : fav(u).goods).add(id);
            return status(0, "");
        });
        s.on("/mobile/mall?a=delmyfavorites", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status(1, "请先登录");
            String id = r.p("id", "");
            return fav(u).goods.remove(id) | fav(u).stores.remove(id) ? status(0, "") : status(1, "尚未关注");
        });
    }

    /** The mall cart of the account with that mobile (tests read it). */
    public List<Line> cart(String mobile) {
        return d.carts.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    /** The orders of the account with that mobile (tests read them). */
    public List<Order> orders(String mobile) {
        return orders.getOrDefault(mobile, List.of());
    }

    /** Whether the account follows that goods or store id. */
    public boolean follows(String mobile, String id) {
        Fav f = d.favorites.get(mobile);
        return f != null && (f.goods.contains(id) || f.stores.contains(id));
    }

    private List<Line> cart(Accounts.User u) {
        return cart(u.mobile);
    }

    /** The live seed data (MineMore lists and removes follows from it). */
    Data data() {
        return d;
    }

    private Fav fav(Accounts.User u) {
        return d.favorites.computeIfAbsent(u.mobile, k -> new Fav());
    }

    private Line line(Accounts.User u, String gid, List<String> spec) {
        for (Line l : cart(u))
            if (l.gid.equals(gid) && l.spec_ids.equals(spec))
                return l;
        return null;
    }

    private Goods goods(String id) {
        for (Goods g : d.goods)
            if (String.valueOf(g.id).equals(id))
                return g;
        return null;
    }

    /** The store of that id (MineOrders' orders name theirs by it); null if none. */
    Store store(String id) {
        for (Store s : d.stores)
            if (s.id.equals(id))
                return s;
        return null;
    }

    private static BigDecimal unitPrice(Goods g, List<String> spec) {
        BigDecimal p = new BigDecimal(g.price);
        for (Spec sp : g.specs)
            for (SpecValue v : sp.values)
                if (spec.contains(v.id))
                    p = p.add(new BigDecimal(v.add));
        return p;
    }

    private static int storage(Goods g, List<String> spec) {
        int n = Integer.parseInt(g.storage);
        for (Spec sp : g.specs)
            for (SpecValue v : sp.values)
                if (spec.contains(v.id))
                    n = Math.min(n, v.storage);
        return n;
    }

    private static String specNames(Goods g, List<String> spec) {
        List<String> names = new ArrayList<>();
        for (Spec sp : g.specs)
            for (SpecValue v : sp.values)
                if (spec.contains(v.id))
                    names.add(v.name);
        return String.join(" ", names);
    }

    /** Ids sent as a JSON array or as a comma-separated string, sorted; empty if absent. */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull())
            return out;
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e)
                out.add(x.getAsString());
        } else {
            for (String x : e.getAsString().split(","))
                if (!x.trim().isEmpty())
                    out.add(x.trim());
        }
        out.sort(null);
        return out;
    }

    /** Marks the unpaid orders of that pay_sn paid; false if none. */
    boolean paid(String paySn) {
        boolean found = false;
        for (List<Order> list : orders.values())
            for (Order o : list)
                if (o.pay_sn.equals(paySn) && !o.paid)
                    found = o.paid = true;
        return found;
    }

    private static Map<String, Object> ok(Object data) {
        return StubServer.obj("status", "0", "error", "", "data", data);
    }

    private static Map<String, Object> status(int status, String error) {
        return StubServer.obj("status", String.valueOf(status), "error", error, "data", "");
    }
}
