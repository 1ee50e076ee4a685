/*
 * Stand-in for the home tab's own screens (module/home/first: activities, services, flash sale,
 * featured goods, play venues): service classes (the home grid, all classes, adding one to the
 * grid), services by name, class, sub-class and sort with their details, web pages and bookable time
 * slots for the next five days, service bookings (the service's places in a slot go down; the user is the one of
 * the request's PHPSESSID cookie), activity classes, lists by city, details, web pages and sign-ups,
 * flash-sale slots and goods, featured collections and play venues by distance. Seeded from
 * data/first_data.json; the flash-sale and featured goods are the mall's goods of
 * data/shop_goods.json (so their details and cart are the mall's). Registered after Shop and
 * NewLogin: its service list (with sub-class and sort) replaces NewLogin's, and the mall goods list
 * answers the flash-sale request (is_limit=1) here and hands every other one on to Shop.
 */
package com.torvibex.healthymall.stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class First {

    static final class Store {
        String store_id, store_name, address, tel, st_pics, cls, type;
        double lng, lat;
    }

    static final class LimitGoods {
        int gid, limit_storage, limit_amount_storage;
        String limit_special_price, state;
    }

    static final class Data {
        List<Map<String, String>> classes_all, services, slots, activity_classes, activities, limit_slots, store_classes;
        List<String> classes_index;
        Map<String, List<Map<String, String>>> classtwo;
        Map<String, List<LimitGoods>> limit_goods;
        Map<String, List<Integer>> homegoods;
        List<Store> stores;
    }

    static final class MallGoods {
        int id;
        String name, price, image, salenum;
    }

    static final class Mall {
        List<MallGoods> goods;
    }

    /** A booking: the user's mobile, the service, the slot, the address fields and state 10 (unpaid). */
    public static final class Booking {
        public String order_id, order_sn, pay_sn, mobile, goods_id, date, time_bs, goods_price, buyer_name, buyer_phone,
                address, order_state = "10";
    }

    private final Data d;
    private final Map<Integer, MallGoods> mall = new LinkedHashMap<>();
    /** Places taken per "goods_date_time_bs"; a slot not yet booked has the seeded count. */
    private final Map<String, Integer> taken = new HashMap<>();
    /** Sign-ups per activity id: the mobiles signed up. */
    private final Map<String, List<String>> signups = new HashMap<>();
    public final List<Booking> bookings = new ArrayList<>();
    private int orderNo = 5000;

    First(StubServer s) throws IOException {
        Accounts accounts = s.accounts;
        d = s.load("first_data.json", Data.class);
        Mall shop = s.load("shop_goods.json", Mall.class);
        for (MallGoods g : shop.goods)
            mall.put(g.id, g);

        // GET /mobile/serviceClass?a=class&is_index=1: the home grid's classes
        s.on("/mobile/serviceClass?a=class", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (String id : d.classes_index)
                rows.add(serviceClass(id));
            return ok(rows);
        });

        // GET /mobile/serviceClass?a=allclass: every class
        s.on("/mobile/serviceClass?a=allclass", r -> ok(d.classes_all));

        // POST /mobile/serviceClass?a=addclass {id}: the class joins the home grid
        s.on("/mobile/serviceClass?a=addclass", r -> {
            String id = r.p("id", "");
            if (serviceClass(id) == null)
                return status(1, "分类不存在");
            if (d.classes_index.contains(id))
                return status(1, "该分类已在首页");
            d.classes_index.add(id);
            return status(0, "");
        });

        // POST /mobile/serviceProject?a=classtwo {id}: the sub-classes of a class
        s.on("/mobile/serviceProject?a=classtwo", r -> ok(d.classtwo.getOrDefault(r.p("id", ""), List.of())));

        // GET /mobile/goods?a=service[&name=][&class_1=][&class_2=][&is_commend=1][&sort=1|2|3]&page_size=&page=
        // (page from 0; sort 1 as seeded, 2 price high to low, 3 price low to high)
        s.on("/mobile/goods?a=service", r -> {
            String name = r.p("name", ""), c1 = r.p("class_1"), c2 = r.p("class_2"), commend = r.p("is_commend");
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> g : d.services)
                if (g.get("goods_name").contains(name) && (c1 == null || c1.equals(g.get("class_1")))
                        && (c2 == null || c2.isEmpty() || c2.equals(g.get("class_2")))
                        && (commend == null || commend.equals(g.get("is_commend"))))
                    list.add(g);
            Comparator<Map<String, String>> byPrice = Comparator.comparing(g -> new BigDecimal(g.get("goods_price")));
            if ("2".equals(r.p("sort")))
                list.sort(byPrice.reversed());
            else if ("3".equals(r.p("sort")))
                list.sort(byPrice);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> g : list)
                rows.add(StubServer.obj("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                        "goods_class_name", g.get("goods_class_name"), "goods_price", g.get("goods_price"),
                        "goods_unit", g.get("goods_unit"), "goods_image", g.get("goods_image")));
            return pageOf(rows, r);
        });

        // GET /mobile/goods?a=info&id=: a service's details
        s.on("/mobile/goods?a=info", r -> {
            Map<String, String> g = service(r.p("id"));
            if (g == null)
                return status(1, "服务不存在");
            Map<String, Object> out = new LinkedHashMap<>(g);
            out.remove("class_1");
            out.remove("class_2");
            out.remove("is_commend");
            return ok(out);
        });

        // GET /goods/goods/info/id/<id>: a service's detail page
        for (Map<String, String> g : d.services)
            s.on("/goods/goods/info/id/" + g.get("goods_id"), r -> html("<h2>" + g.get("goods_name") + "</h2><p>"
                    + g.get("goods_tips") + "</p><p>" + g.get("seller_name") + " " + g.get("seller_address") + "</p>"));

        // GET /mobile/goods?a=times&goods_id=: the next five days, each with its slots and places left
        s.on("/mobile/goods?a=times", r -> {
            if (service(r.p("goods_id")) == null)
                return status(1, "服务不存在");
            String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            List<Map<String, Object>> days = new ArrayList<>();
            LocalDate day = LocalDate.now();
            for (int i = 0; i < 5; i++, day = day.plusDays(1)) {
                String date = String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
                List<Map<String, String>> lots = new ArrayList<>();
                for (Map<String, String> slot : d.slots) {
                    Map<String, String> lot = new LinkedHashMap<>(slot);
                    lot.put("service_num", String.valueOf(left(r.p("goods_id"), date, slot)));
                    lots.add(lot);
                }
                days.add(StubServer.obj("week", i == 0 ? "今天" : weeks[day.getDayOfWeek().getValue() - 1], "date", date, "time_lot", lots));
            }
            return ok(days);
        });

        // POST /mobile/order?a=service {buyer_id, buyer_name, buyer_phone, goods_id, date, time_bs, goods_num,
        // goods_price, province, city, county, address, buyer_lat, buyer_log}: books one place of the slot
        s.on("/mobile/order?a=service", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null || !String.valueOf(u.uid).equals(r.p("buyer_id")))
                return status(1, "请先登录");
            Map<String, String> g = service(r.p("goods_id"));
            if (g == null)
                return status(1, "服务不存在");
            if (r.p("address", "").isEmpty() || r.p("buyer_phone", "").isEmpty())
                return status(1, "请选择服务地址");
            Map<String, String> slot = null;
            for (Map<String, String> sl : d.slots)
                if (sl.get("time_bs").equals(r.p("time_bs")))
                    slot = sl;
            String date = r.p("date", "");
            if (slot == null || !isBookableDate(date))
                return status(1, "请选择预约时间");
            if (left(g.get("goods_id"), date, slot) <= 0)
                return status(1, "该时段已约满，请选择其他时间");
            taken.merge(g.get("goods_id") + "_" + date + "_" + slot.get("time_bs"), 1, Integer::sum);
            Booking b = new Booking();
            b.order_id = String.valueOf(++orderNo);
            b.order_sn = "S" + b.order_id;
            b.pay_sn = "P" + b.order_id;
            b.mobile = u.mobile;
            b.goods_id = g.get("goods_id");
            b.date = date;
            b.time_bs = slot.get("time_bs");
            b.goods_price = g.get("goods_price");
            b.buyer_name = r.p("buyer_name");
            b.buyer_phone = r.p("buyer_phone");
            b.address = r.p("province", "") + r.p("city", "") + r.p("county", "") + r.p("address", "");
            bookings.add(b);
            s.mineOrders.addService(StubServer.obj("order_id", b.order_id, "order_sn", b.order_sn, "pay_sn", b.pay_sn,
                    "mobile", u.mobile, "order_type", "1", "seller_name", g.get("seller_name"), "seller_pic", g.get("seller_pic"),
                    "goods_name", g.get("goods_name"), "goods_image", g.get("goods_image"), "goods_price", b.goods_price,
                    "goods_num", "1", "order_amount", b.goods_price, "buyer_name", b.buyer_name, "buyer_phone", b.buyer_phone,
                    "province", r.p("province", ""), "city", r.p("city", ""), "county", r.p("county", ""),
                    "address_info", r.p("address", ""), "service_time", date + " " + slot.get("start_time"),
                    "longitude", r.p("buyer_log", ""), "latitude", r.p("buyer_lat", "")));
            return ok(StubServer.obj("order_id", b.order_id, "order_sn", b.order_sn, "pay_sn", b.pay_sn));
        });

        // GET /mobile/activity?a=activityclass: activity classes
        s.on("/mobile/activity?a=activityclass", r -> ok(d.activity_classes));

        // GET /mobile/activity?a=activitylist[&cid=][&ads=city]&page_size=&page=: open activities (page from 0)
        s.on("/mobile/activity?a=activitylist", r -> {
            String cid = r.p("cid"), ads = r.p("ads", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> a : d.activities)
                if ("0".equals(a.get("activity_expire")) && (cid == null || cid.isEmpty() || cid.equals(a.get("cid")))
                        && (ads.isEmpty() || "null".equals(ads) || ads.replace("市", "").equals(a.get("city"))))
                    rows.add(activityRow(a));
            return pageOf(rows, r);
        });

        // GET /mobile/activity?a=expireactivitylist&page_size=&page=: past activities
        s.on("/mobile/activity?a=expireactivitylist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> a : d.activities)
                if ("1".equals(a.get("activity_expire")))
                    rows.add(activityRow(a));
            return pageOf(rows, r);
        });

        // GET /mobile/activity?a=activitybase&id=: one activity with its sign-up count
        s.on("/mobile/activity?a=activitybase", r -> {
            Map<String, String> a = activity(r.p("id"));
            if (a == null)
                return status(1, "活动不存在");
            Map<String, Object> out = new LinkedHashMap<>(a);
            out.remove("content");
            out.put("enrollment", String.valueOf(enrolled(a)));
            return ok(out);
        });

        // GET /activity/activity/activityDetail?id= (and .../activityDetail/id/<id>): the activity page
        s.on("/activity/activity/activityDetail", r -> activityPage(r.p("id")));
        for (Map<String, String> a : d.activities)
            s.on("/activity/activity/activityDetail/id/" + a.get("id"), r -> activityPage(a.get("id")));

        // POST /mobile/activity?a=register&id= {name, mobile}: signs up once per mobile while places are left
        s.on("/mobile/activity?a=register", r -> {
            Map<String, String> a = activity(r.p("id"));
            String name = r.p("name", "").trim(), mobile = r.p("mobile", "");
            if (a == null)
                return status(1, "活动不存在");
            if (name.isEmpty())
                return status(1, "请填写姓名");
            if (!mobile.matches("1\\d{10}"))
                return status(1, "手机号格式不正确");
            if (!"0".equals(a.get("activity_expire")) || "1".equals(a.get("activity_end")))
                return status(1, "活动报名已结束");
            List<String> list = signups.computeIfAbsent(a.get("id"), k -> new ArrayList<>());
            if (list.contains(mobile))
                return status(1, "该手机号已报名");
            if (enrolled(a) >= Integer.parseInt(a.get("enrollment_max")))
                return status(1, "报名人数已满");
            list.add(mobile);
            return status(0, "");
        });

        // GET /mobile/mall?a=limitgoodsdate: flash-sale slots
        s.on("/mobile/mall?a=limitgoodsdate", r -> ok(d.limit_slots));

        // GET /mobile/mall?a=goodslist&is_limit=1&ctime=&type=&page=: a slot's flash-sale goods; others go to Shop
        StubServer.Handler shopList = s.route("/mobile/mall?a=goodslist");
        s.on("/mobile/mall?a=goodslist", r -> {
            if (!"1".equals(r.p("is_limit")))
                return shopList == null ? status(1, "no goods list") : shopList.handle(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (LimitGoods lg : d.limit_goods.getOrDefault(r.p("ctime", ""), List.of())) {
                MallGoods g = mall.get(lg.gid);
                rows.add(StubServer.obj("id", String.valueOf(g.id), "name", g.name, "price", g.price, "image", g.image,
                        "limit_special_price", lg.limit_special_price, "limit_storage", lg.limit_storage,
                        "limit_amount_storage", lg.limit_amount_storage, "state", lg.state));
            }
            return pageOf(rows, r);
        });

        // GET /mobile/mall?a=homegoodslist&id=&type=&sort_type=0..3&page_size=&page=: a featured collection
        // (sort 0 as seeded, 1 sales high to low, 2 price high to low, 3 price low to high)
        s.on("/mobile/mall?a=homegoodslist", r -> {
            List<MallGoods> list = new ArrayList<>();
            for (Integer id : d.homegoods.getOrDefault(r.p("id", ""), List.of()))
                list.add(mall.get(id));
            Comparator<MallGoods> byPrice = Comparator.comparing(g -> new BigDecimal(g.price));
            switch (r.p("sort_type", "0")) {
                case "1":
                    list.sort(Comparator.comparing((MallGoods g) -> Integer.parseInt(g.salenum)).reversed());
                    break;
                case "2":
                    list.sort(byPrice.reversed());
                    break;
                case "3":
                    list.sort(byPrice);
                    break;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MallGoods g : list)
                rows.add(StubServer.obj("id", String.valueOf(g.id), "name", g.name, "price", g.price, "image", g.image));
            return pageOf(rows, r);
        });

        // GET /mobile/store?a=storeclasspart: the play venues' classes
        s.on("/mobile/store?a=storeclasspart", r -> ok(d.store_classes));

        // GET /mobile/store?a=aroundstore&type=1&lng=&lat=[&class=]&sort=0|1&page_size=&page=: play venues by
        // distance in metres (sort 0 near to far, 1 far to near); other types go to the handler before this one
        StubServer.Handler aroundStores = s.route("/mobile/store?a=aroundstore");
        s.on("/mobile/store?a=aroundstore", r -> {
            if (!"1".equals(r.p("type")) && aroundStores != null)
                return aroundStores.handle(r);
            double lng = num(r.p("lng")), lat = num(r.p("lat"));
            String cls = r.p("class", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store st : d.stores)
                if (st.type.equals(r.p("type", "")) && (cls.isEmpty() || cls.equals(st.cls)))
                    rows.add(StubServer.obj("store_id", st.store_id, "store_name", st.store_name, "address", st.address,
                            "tel", st.tel, "st_pics", st.st_pics, "lng", String.valueOf(st.lng), "lat", String.valueOf(st.lat),
                            "dis", String.valueOf(Math.round(metres(lng, lat, st.lng, st.lat)))));
            Comparator<Map<String, Object>> byDis = Comparator.comparing(m -> Long.parseLong((String) m.get("dis")));
            rows.sort("1".equals(r.p("sort")) ? byDis.reversed() : byDis);
            return pageOf(rows, r);
        });
    }

    /** Marks the unpaid bookings of that pay_sn paid (state 2, to use); false if none. */
    boolean paid(String paySn) {
        boolean found = false;
        for (Booking b : bookings)
            if (b.pay_sn.equals(paySn) && "10".equals(b.order_state)) {
                b.order_state = "2";
                found = true;
            }
        return found;
    }

    private Map<String, String> serviceClass(String id) {
        for (Map<String, String> c : d.classes_all)
            if (c.get("s_id").equals(id))
                return c;
        return null;
    }

    private Map<String, String> service(String id) {
        for (Map<String, String> g : d.services)
            if (g.get("goods_id").equals(id))
                return g;
        return null;
    }

    private Map<String, String> activity(String id) {
        for (Map<String, String> a : d.activities)
            if (a.get("id").equals(id))
                return a;
        return null;
    }

    private int enrolled(Map<String, String> a) {
        return Integer.parseInt(a.get("enrollment")) + signups.getOrDefault(a.get("id"), List.of()).size();
    }

    private int left(String goods, String date, Map<String, String> slot) {
        return Integer.parseInt(slot.get("service_num")) - taken.getOrDefault(goods + "_" + date + "_" + slot.get("time_bs"), 0);
    }

    /** True if date (epoch seconds) is the start of one of the next five days. */
    private static boolean isBookableDate(String date) {
        LocalDate day = LocalDate.now();
        for (int i = 0; i < 5; i++, day = day.plusDays(1))
            if (String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()).equals(date))
                return true;
        return false;
    }

    private static Map<String, Object> activityRow(Map<String, String> a) {
        return StubServer.obj("id", a.get("id"), "title", a.get("title"), "address", a.get("address"),
                "start_date", a.get("start_date"), "end_date", a.get("end_date"), "activity_expire", a.get("activity_expire"),
                "tag", a.get("tag"), "banner", a.get("banner"));
    }

    private Object activityPage(String id) {
        Map<String, String> a = activity(id);
        return a == null ? new StubServer.Reply(404, "text/html; charset=utf-8", new byte[0])
                : html("<h2>" + a.get("title") + "</h2><p>" + a.get("address") + "</p><p>" + a.get("content") + "</p>");
    }

    /** Great-circle distance in metres. */
    private static double metres(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static StubServer.Reply html(String body) {
        return new StubServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** One page (from 0, page_size rows, 10 by default) with its page count. */
    private static Object pageOf(List<?> list, StubServer.Req r) {
        int size = Math.max(1, r.pInt("page_size", 10));
        Map<String, Object> out = ok(StubServer.page(list, r.pInt("page", 0) + 1, size));
        out.put("page_count", (list.size() + size - 1) / size);
        return out;
    }

    private static Map<String, Object> ok(Object data) {
        return StubServer.obj("status", "0", "error", "", "data", data);
    }

    private static Map<String, Object> status(int status, String error) {
        return StubServer.obj("status", String.valueOf(status), "error", error);
    }
}
