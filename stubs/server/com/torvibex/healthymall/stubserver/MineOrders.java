/*
 * Stand-in for the Mine tab's orders and account screens (module/home/mine/{activity,fragment}):
 * shipping addresses (list, add, change, delete, default), points history, change password and the
 * two logouts, mall orders by state (list, details, cancel, confirm receipt, delete, logistics,
 * review), community/service orders (list, details, cancel, confirm, delete) and the WeChat pay
 * parameters of any unpaid one; seeded from data/mineorders.json (the stores are Shop's), joined
 * by the orders made on other screens (Shop's checkout, First's bookings,
 * FirstMore's community and group-buy orders). The user is the one of the request's PHPSESSID cookie (Accounts). Lists page
 * from 0 and answer page_count. Mall order states: 0 cancelled, 1 unpaid, 2 to ship, 3 to receive,
 * 4 received (evaluation_state 0 to review, 1 done); service order states: 10 unpaid, 0 cancelled,
 * 2 to use / to pick up, 4 to review. The photo upload of a review is FirstMore's /mobile/explorer.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MineOrders {

    /** A mall order; type "1" is a group-buy order. trace is its logistics, newest first. */
    public static final class Order {
        public String order_id, order_sn, mobile, store_id, order_state, evaluation_state = "0", type = "0",
                shipping_fee = "0.00", payment_code = "", add_time = "", payment_time = "", finnshed_time = "",
                order_message = "", shipping_code = "", express_name = "", rname, rtel, rprovince, rcity, rcounty, raddress;
        public List<Map<String, String>> goods = new ArrayList<>(), trace = new ArrayList<>();
        /** The review as sent: goods by gid with score, comment, images; the store ratings. */
        public JsonObject review;
    }

    static final class Data {
        Map<String, List<Map<String, String>>> addresses, points;
        List<Order> orders;
        List<Map<String, Object>> services;
    }

    private final Data data;
    private final Shop shop;
    private int nextAddress = 100;

    MineOrders(StubServer s) throws IOException {
        Accounts accounts = s.accounts;
        shop = s.shop;
        data = s.load("mineorders.json", Data.class);
        for (Order o : data.orders)
            deliverTo(o);

        // GET /mobile/mall?a=addresslist&page=&page_size= (page from 0), the default first
        s.on("/mobile/mall?a=addresslist", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            List<Map<String, String>> rows = new ArrayList<>(addresses(u));
            rows.sort(Comparator.comparing((Map<String, String> a) -> !"1".equals(a.get("def"))));
            return page(rows, r.pInt("page", 0), r.pInt("page_size", 10));
        });

        // POST /mobile/mall?a=addaddress {rname, rtel, raddress, rcity, rprovince, rcounty}
        s.on("/mobile/mall?a=addaddress", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            String error = addressError(r);
            if (error != null)
                return status("1", error);
            Map<String, String> a = new LinkedHashMap<>();
            a.put("id", String.valueOf(nextAddress++));
            fill(a, r);
            a.put("def", addresses(u).isEmpty() ? "1" : "0");
            addresses(u).add(a);
            return status("0", "");
        });

        // POST /mobile/mall?a=changeaddress {id, rname, rtel, raddress, rcity, rprovince, rcounty}
        s.on("/mobile/mall?a=changeaddress", r -> {
            Map<String, String> a = address(accounts.bySession(r), param(r, "id"));
            if (a == null)
                return status("1", "地址不存在");
            String error = addressError(r);
            if (error != null)
                return status("1", error);
            fill(a, r);
            return status("0", "");
        });

        // POST /mobile/mall?a=deladdress {id}
        s.on("/mobile/mall?a=deladdress", r -> {
            Map<String, String> a = address(accounts.bySession(r), param(r, "id"));
            if (a == null)
                return status("1", "地址不存在");
            addresses(accounts.bySession(r)).remove(a);
            return status("0", "");
        });

        // POST /mobile/mall?a=setdefaultaddress {id}: the only default one
        s.on("/mobile/mall?a=setdefaultaddress", r -> {
            Map<String, String> a = address(accounts.bySession(r), param(r, "id"));
            if (a == null)
                return status("1", "地址不存在");
            for (Map<String, String> other : addresses(accounts.bySession(r)))
                other.put("def", "0");
            a.put("def", "1");
            return status("0", "");
        });

        // GET /mobile/mall?a=userpoinslog&page= (page from 0, 10 a page)
        s.on("/mobile/mall?a=userpoinslog", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            return page(data.points.getOrDefault(u.mobile, new ArrayList<>()), r.pInt("page", 0), 10);
        });

        // POST /mobile/user?a=uppasswd {passwd}: the new password of the session's user
        s.on("/mobile/user?a=uppasswd", r -> {
            Accounts.User u = accounts.bySession(r);
            String pw = param(r, "passwd");
            if (u == null)
                return status("1", "请先登录");
            if (pw.length() < 6 || pw.length() > 16)
                return status("1", "密码为6-16位");
            u.password = pw;
            return status("0", "");
        });

        // GET /mobile/user?a=logout: the community login ends; the session stays for the mall logout
        s.on("/mobile/user?a=logout", r -> accounts.bySession(r) == null ? status("1", "请先登录") : status("0", ""));

        // GET /mobile/mall?a=logout (Cookie PHPSESSID): ends the session
        s.on("/mobile/mall?a=logout", r -> accounts.endSession(r) ? status("0", "") : status("1", "请先登录"));

        // GET /mobile/mall?a=orderslist&order_state=&type=&page= (page from 0, 10 a page), newest first
        s.on("/mobile/mall?a=orderslist", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            String state = r.p("order_state"), type = r.p("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Order> newest = new ArrayList<>(data.orders);
            newest.sort(Comparator.comparing((Order o) -> o.add_time).reversed());
            for (Order o : newest)
                if (o.mobile.equals(u.mobile) && (state == null || state.equals(o.order_state))
                        && (type == null ? !"1".equals(o.type) : type.equals(o.type)))
                    rows.add(orderRow(o));
            return page(rows, r.pInt("page", 0), 10);
        });

        // GET /mobile/mall?a=ordersinfo&order_id=: the order with address, store and goods (dat)
        s.on("/mobile/mall?a=ordersinfo", r -> {
            Order o = order(accounts.bySession(r), r.p("order_id"));
            if (o == null)
                return status("1", "订单不存在");
            Map<String, Object> d = orderRow(o);
            d.putAll(StubServer.obj("payment_code", o.payment_code, "add_time", o.add_time, "payment_time", o.payment_time,
                    "finnshed_time", o.finnshed_time, "order_message", o.order_message, "rname", o.rname, "rtel", o.rtel,
                    "rprovince", o.rprovince, "rcity", o.rcity, "rcounty", o.rcounty, "raddress", o.raddress));
            return StubServer.obj("status", "0", "error", "", "data", d);
        });

        // POST /mobile/mall?a=changeorderstate {order_id, expire:1}: an unpaid order is cancelled
        s.on("/mobile/mall?a=changeorderstate", r -> {
            Order o = order(accounts.bySession(r), r.p("order_id"));
            if (o == null || !"1".equals(o.order_state) || !"1".equals(r.p("expire")))
                return status("1", "订单无法取消");
            o.order_state = "0";
            return status("0", "");
        });

        // POST /mobile/mall?a=confirmorder {order_id, confirm:1}: a shipped order is received
        s.on("/mobile/mall?a=confirmorder", r -> {
            Order o = order(accounts.bySession(r), r.p("order_id"));
            if (o == null || !"3".equals(o.order_state))
                return status("1", "订单无法确认收货");
            o.order_state = "4";
            o.finnshed_time = "2026-12-17 10:00";
            return status("0", "");
        });

        // POST /mobile/mall?a=delorder {order_id}: only a cancelled or finished order, or one whose group failed, goes
        s.on("/mobile/mall?a=delorder", r -> {
            Order o = order(accounts.bySession(r), r.p("order_id"));
            if (o == null || !("0".equals(o.order_state) || "4".equals(o.order_state) || s.mineMore.groupFailed(o.order_id)))
                return status("1", "订单无法删除");
            data.orders.remove(o);
            return status("0", "");
        });

        // GET /mobile/mall?a=orderlogistics&order_id=: express, tracking number and trace
        s.on("/mobile/mall?a=orderlogistics", r -> {
            Order o = order(accounts.bySession(r), r.p("order_id"));
            if (o == null || o.shipping_code.isEmpty())
                return status("1", "暂无物流信息");
            return StubServer.obj("status", "0", "error", "", "data", StubServer.obj("order_sn", o.order_sn,
                    "shipping_code", o.shipping_code, "express_name", o.express_name, "dat", o.trace));
        });

        // POST /mobile/mall?a=orderevaluate&order_id= (raw JSON {goods:{gid:{score, comment, images}},
        // com_isanonymous, store_*credit}): a received order is reviewed once
        s.on("/mobile/mall?a=orderevaluate", r -> {
            Order o = order(accounts.bySession(r), r.p("order_id"));
            if (o == null || !"4".equals(o.order_state) || !"0".equals(o.evaluation_state))
                return status("1", "订单无法评价");
            if (!r.json.has("goods") || !r.json.get("goods").isJsonObject() || r.json.getAsJsonObject("goods").size() == 0)
                return status("1", "请填写评价");
            o.review = r.json;
            o.evaluation_state = "1";
            return status("0", "");
        });

        // GET /mobile/order?a=list&uid=&order_state=&page=&page_size= (page from 0), newest first
        s.on("/mobile/order?a=list", r -> {
            Accounts.User u = accounts.bySession(r);
            if (u == null)
                return status("1", "请先登录");
            String state = r.p("order_state");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : data.services)
                if (u.mobile.equals(o.get("mobile")) && (state == null || state.equals(o.get("order_state"))))
                    rows.add(o);
            return page(rows, r.pInt("page", 0), r.pInt("page_size", 10));
        });

        // GET /mobile/order?a=info&order_id=
        s.on("/mobile/order?a=info", r -> {
            Map<String, Object> o = service(accounts.bySession(r), r.p("order_id"));
            return o == null ? status("1", "订单不存在") : StubServer.obj("status", "0", "error", "", "data", o);
        });

        // POST /mobile/order?a=wxpay {pay_sn}: WeChat pay parameters of the user's unpaid mall (order_sn) or service
        // (pay_sn) orders of that pay_sn, wherever they were made (no WeChat app answers here, so they stay unpaid)
        s.on("/mobile/order?a=wxpay", r -> {
            Accounts.User u = accounts.bySession(r);
            String sn = r.p("pay_sn", "");
            boolean known = false, unpaid = false;
            for (Order o : data.orders)
                if (u != null && o.mobile.equals(u.mobile) && sn.equals(o.order_sn)) {
                    known = true;
                    unpaid |= "1".equals(o.order_state);
                }
            for (Map<String, Object> o : data.services)
                if (u != null && u.mobile.equals(o.get("mobile")) && sn.equals(o.get("pay_sn"))) {
                    known = true;
                    unpaid |= "10".equals(o.get("order_state"));
                }
            if (!unpaid)
                return status("1", known ? "订单无法支付" : "订单不存在");
            return StubServer.obj("status", "0", "error", "", "data", StubServer.obj("partnerid", "1900000109",
                    "prepayid", "wx" + sn, "package", "Sign=WXPay", "noncestr", sn, "timestamp", "1765900800", "sign", "stand-in"));
        });

        // POST /mobile/order?a=cancel {order_id}: an unpaid order is cancelled
        s.on("/mobile/order?a=cancel", r -> serviceMove(accounts, r, "10", "0", "订单无法取消"));

        // POST /mobile/order?a=complete {order_id}: a service done / goods picked up; then to review
        s.on("/mobile/order?a=complete", r -> serviceMove(accounts, r, "2", "4", "订单无法确认"));

        // POST /mobile/order?a=del {order_id}: only a cancelled or reviewed order goes
        s.on("/mobile/order?a=del", r -> {
            Map<String, Object> o = service(accounts.bySession(r), r.p("order_id"));
            if (o == null || !("0".equals(o.get("order_state")) || "5".equals(o.get("order_state"))))
                return status("1", "订单无法删除");
            data.services.remove(o);
            return status("0", "");
        });
    }

    /** Adds an order (MineMore seeds the group-buy orders, type "1", this way); without an address it
     *  goes to its user's default address. */
    void add(Order o) {
        if (o.add_time.isEmpty())
            o.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        deliverTo(o);
        data.orders.add(o);
    }

    /** Lists an order made on another screen (a service booking, a community order) first among its user's
     *  service orders, unpaid; the keys it doesn't give are blank. */
    void addService(Map<String, Object> row) {
        for (String k : new String[]{"order_sn", "seller_name", "seller_pic", "goods_name", "goods_image", "goods_price",
                "goods_num", "order_amount", "buyer_name", "buyer_phone", "province", "city", "county", "address_info",
                "service_time", "payment_time", "payment_code", "longitude", "latitude", "delivery_code"})
            row.putIfAbsent(k, "");
        row.put("order_state", "10");
        row.put("payment_state", "0");
        row.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        data.services.add(0, row);
    }

    /** The user's addresses (a live list). */
    public List<Map<String, String>> addresses(Accounts.User u) {
        return data.addresses.computeIfAbsent(u.mobile, k -> new ArrayList<>());
    }

    private void deliverTo(Order o) {
        for (Map<String, String> a : data.addresses.getOrDefault(o.mobile, List.of()))
            if (o.rname == null && "1".equals(a.get("def"))) {
                o.rname = a.get("rname");
                o.rtel = a.get("rtel");
                o.rprovince = a.get("rprovince");
                o.rcity = a.get("rcity");
                o.rcounty = a.get("rcounty");
                o.raddress = a.get("raddress");
            }
    }

    /** The mall order of that id, whoever it belongs to; null if none. */
    public Order order(String id) {
        for (Order o : data.orders)
            if (o.order_id.equals(id))
                return o;
        return null;
    }

    /** Marks the unpaid mall orders (order_sn) and service orders of that pay_sn paid; false if none. */
    boolean paid(String paySn) {
        boolean found = false;
        for (Order o : data.orders)
            if (paySn.equals(o.order_sn) && "1".equals(o.order_state)) {
                o.order_state = "2";
                o.payment_code = "wxpay";
                found = true;
            }
        for (Map<String, Object> o : data.services)
            if (paySn.equals(o.get("pay_sn")) && "10".equals(o.get("order_state"))) {
                o.put("order_state", "2");
                o.put("payment_state", "1");
                o.put("payment_code", "wxpay");
                found = true;
            }
        return found;
    }

    /** The service order of that id as the app reads it; null if none. */
    public Map<String, Object> service(String id) {
        for (Map<String, Object> o : data.services)
            if (o.get("order_id").equals(id))
                return o;
        return null;
    }

    private Map<String, String> address(Accounts.User u, String id) {
        if (u != null)
            for (Map<String, String> a : addresses(u))
                if (a.get("id").equals(id))
                    return a;
        return null;
    }

    /** The first non-empty value of the parameter in the query, the form or the JSON body ("" if none). */
    private static String param(StubServer.Req r, String name) {
        for (String v : new String[]{r.query.get(name), r.form.get(name),
                r.json.has(name) && !r.json.get(name).isJsonNull() ? r.json.get(name).getAsString() : null})
            if (v != null && !v.isEmpty())
                return v;
        return "";
    }

    private static String addressError(StubServer.Req r) {
        if (r.p("rname", "").trim().isEmpty() || r.p("raddress", "").trim().isEmpty() || r.p("rprovince", "").isEmpty())
            return "请填写完整的收货信息";
        if (!r.p("rtel", "").matches("1\\d{10}"))
            return "请填入正确的手机号";
        return null;
    }

    private static void fill(Map<String, String> a, StubServer.Req r) {
        for (String k : new String[]{"rname", "rtel", "rprovince", "rcity", "rcounty", "raddress"})
            a.put(k, r.p(k, ""));
    }

    private Order order(Accounts.User u, String id) {
        Order o = order(id);
        return u == null || o == null || !o.mobile.equals(u.mobile) ? null : o;
    }

    private Map<String, Object> service(Accounts.User u, String id) {
        Map<String, Object> o = service(id);
        return u == null || o == null || !u.mobile.equals(o.get("mobile")) ? null : o;
    }

    private Object serviceMove(Accounts accounts, StubServer.Req r, String from, String to, String error) {
        Map<String, Object> o = service(accounts.bySession(r), r.p("order_id"));
        if (o == null || !from.equals(o.get("order_state")))
            return status("1", error);
        o.put("order_state", to);
        return status("0", "");
    }

    private Map<String, Object> orderRow(Order o) {
        double total = 0;
        int count = 0;
        for (Map<String, String> g : o.goods) {
            total += Double.parseDouble(g.get("gprice")) * Integer.parseInt(g.get("gnum"));
            count += Integer.parseInt(g.get("gnum"));
        }
        total += Double.parseDouble(o.shipping_fee);
        Shop.Store store = shop.store(o.store_id);
        return StubServer.obj("order_id", o.order_id, "order_sn", o.order_sn, "order_amount", String.format("%.2f", total),
                "order_state", o.order_state, "evaluation_state", o.evaluation_state, "store_id", o.store_id,
                "store_name", store == null ? "" : store.name, "st_pics", store == null ? "" : store.logo,
                "goods_total", String.valueOf(count), "shipping_fee", o.shipping_fee, "dat", o.goods);
    }

    private static Map<String, Object> page(List<?> list, int page, int size) {
        size = Math.max(1, size);
        return StubServer.obj("status", "0", "error", "", "page_count", (list.size() + size - 1) / size,
                "data", StubServer.page(list, page + 1, size));
    }

    private static Map<String, Object> status(String status, String error) {
        return StubServer.obj("status", status, "error", error, "data", "");
    }
}
