/*
 * Stand-in for the newer generation's account calls beyond the login (which Accounts answers for
 * both generations): the password reset with an SMS code, the points of the Mine tab's account
 * summary (MineMore answers its follow and footprint counts); the Find tab's article classes, pages
 * and article pages (data/articles.json); the banners of the Shop and Home tabs
 * (data/new_goods.json) and the Home tab's today's picks (data/new_first.json; First answers their
 * goods lists). The Home and Shop tabs' other calls are answered by First, FirstMore and Shop. Uses
 * the users of Accounts.
 */
package com.torvibex.healthymall.stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NewLogin {

    /** An article of the Find tab; cid is its class. */
    static final class Article {
        String id, cid, title, image, ctime, content;
    }

    static final class Articles {
        List<Map<String, String>> classes;
        List<Article> articles;
    }

    static final class Mall {
        Map<String, List<Map<String, String>>> banners;
    }

    static final class First {
        List<Map<String, String>> homelist;
    }

    NewLogin(StubServer s) throws IOException {
        Accounts accounts = s.accounts;

        // POST /mobile/user?a=changepasswd {mobile, passwd, code}: the code sent by sendmobile type 6
        s.on("/mobile/user?a=changepasswd", r -> {
            Accounts.User u = accounts.user(r.p("mobile", ""));
            String pw = r.p("passwd", "");
            if (u == null)
                return status(1, "该手机号未注册");
            if (!accounts.useCode(u.mobile, r.p("code")))
                return status(1, "验证码错误");
            if (pw.length() < 6)
                return status(1, "密码不能少于6位");
            u.password = pw;
            return status(0, "");
        });

        Articles find = s.load("articles.json", Articles.class);

        // GET /mobile/article?a=articleclass: the classes (the app adds "全部", id 1)
        s.on("/mobile/article?a=articleclass", r -> StubServer.obj("status", "0", "error", "", "data", find.classes));

        // GET /mobile/article?a=articlelist&cid=&page_size=&page= (page from 0; cid 1 = all classes)
        s.on("/mobile/article?a=articlelist", r -> {
            String cid = r.p("cid", "1");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Article a : find.articles)
                if (cid.equals("1") || cid.equals(a.cid))
                    rows.add(StubServer.obj("id", a.id, "title", a.title, "image", a.image, "ctime", a.ctime));
            return pageOf(rows, r);
        });

        // GET /article/article/articleDetail/id/<id>: the article as a web page
        for (Article a : find.articles)
            s.on("/article/article/articleDetail/id/" + a.id, r -> new StubServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h2>" + a.title + "</h2><p>" + a.ctime + "</p><p>" + a.content + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8)));

        Mall mall = s.load("new_goods.json", Mall.class);

        // GET /mobile/mall?a=advlist&cid= and /mobile/advertisement?a=advlist&cid=: banners of a place
        StubServer.Handler banners = r -> StubServer.obj("status", "0", "error", "",
                "data", mall.banners.getOrDefault(r.p("cid", ""), List.of()));
        s.on("/mobile/mall?a=advlist", banners);
        s.on("/mobile/advertisement?a=advlist", banners);

        First first = s.load("new_first.json", First.class);

        // GET /mobile/mall?a=homelist: today's picks (type 0 a goods list, 1 a web page)
        s.on("/mobile/mall?a=homelist", r -> StubServer.obj("status", "0", "error", "", "data", first.homelist));

        // POST /mobile/mall?a=userpoins {mobile}: data.integral
        s.on("/mobile/mall?a=userpoins", r -> {
            Accounts.User u = accounts.user(r.p("mobile", ""));
            if (u == null)
                return status(1, "用户不存在");
            return StubServer.obj("status", "0", "error", "", "data", StubServer.obj("integral", u.integral));
        });
    }

    /** One page (from 0, page_size rows, 10 by default) of a list with its page count. */
    private static Object pageOf(List<?> list, StubServer.Req r) {
        int size = Math.max(1, r.pInt("page_size", 10));
        return StubServer.obj("status", "0", "error", "", "page_count", (list.size() + size - 1) / size,
                "data", StubServer.page(list, r.pInt("page", 0) + 1, size));
    }

    /** Whole years since a yyyy-MM-dd birthday, as text; "0" when unknown. */
    static String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private static Object status(int status, String error) {
        return StubServer.obj("status", String.valueOf(status), "error", error, "data", "");
    }
}
