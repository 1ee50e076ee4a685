/*
 * Stand-in for the backend's accounts: mall login/logout with a PHPSESSID session cookie, SMS codes
 * (the stand-in plays the SMS gateway: sent codes are kept here and printed), registration (mall and
 * health sign-up), password reset, the health login that turns the mall session into a health Sid,
 * and the health profile (which also changes the password). Seeded from data/users.json.
 */
package com.torvibex.healthymall.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {

    /** One account; mall fields (integral, balance) are text, as the app reads them. */
    public static final class User {
        public int uid, sex, height, weight, exercise;
        public String mobile, password, nickname, integral = "0", balance = "0.00", avatar = "",
                name = "", birthday = "", email = "", bloodType = "", allergicHistory = "", pathography = "";
    }

    /** A logged-in mall session; sid is its health session once the health login ran. */
    static final class Session {
        final User user;
        String sid;

        Session(User user) {
            this.user = user;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final StubServer server;

    Accounts(StubServer s) throws IOException {
        server = s;
        List<User> seed = s.load("users.json", new TypeToken<List<User>>() { });
        for (User u : seed)
            users.put(u.mobile, u);

        // POST /mobile/user?a=login {mobile, passwd}: Set-Cookie PHPSESSID, data = the member as text fields
        s.on("/mobile/user?a=login", r -> {
            User u = users.get(r.p("mobile", ""));
            if (u == null)
                return status(1, "账号不存在");
            if (!u.password.equals(r.p("passwd")))
                return status(1, "密码错误");
            String id = token(13);
            sessions.put(id, new Session(u));
            return StubServer.Reply.json(StubServer.obj("status", 0, "error", "", "data", member(u)))
                    .header("Set-Cookie", "PHPSESSID=" + id + "; path=/");
        });

        // POST /mobile/cmedical?a=logout (Cookie PHPSESSID): ends the session and its health Sid
        s.on("/mobile/cmedical?a=logout", r -> {
            sessions.remove(r.cookies.get("PHPSESSID"));
            return status(0, "");
        });

        // POST /mobile/user?a=sendmobile {mobile, type}: type 1 = register (number must be new), 6 = reset (must exist)
        s.on("/mobile/user?a=sendmobile", r -> {
            String m = r.p("mobile", "");
            String err = codeError(m, r.p("type", "1").equals("1") ? Boolean.FALSE : Boolean.TRUE);
            if (err != null)
                return status(1, err);
            send(m);
            return status(0, "");
        });

        // POST /mobile/user?a=regmobile {mobile, passwd, code}
        s.on("/mobile/user?a=regmobile", r -> {
            String m = r.p("mobile", ""), pw = r.p("passwd", "");
            if (users.containsKey(m))
                return status(1, "该手机号已注册");
            if (!useCode(m, r.p("code")))
                return status(1, "验证码错误");
            if (pw.length() < 6)
                return status(1, "密码不能少于6位");
            create(m, pw);
            return status(0, "");
        });

        // POST /v1/auth/signup?source= {UserType, Phone, Nickname, Name, AuthCode, Passwd, Birthday, Sex, Height, Weight, Exercise, DeviceID}
        s.on("/v1/auth/signup", r -> {
            String m = r.p("Phone", ""), pw = r.p("Passwd", "");
            if (users.containsKey(m))
                return base(1, "该手机号已注册");
            if (!useCode(m, r.p("AuthCode")))
                return base(1, "验证码错误");
            if (pw.length() < 6)
                return base(1, "密码不能少于6位");
            User u = create(m, pw);
            u.nickname = r.p("Nickname", u.nickname);
            u.name = r.p("Name", "");
            u.birthday = r.p("Birthday", "");
            u.sex = r.pInt("Sex", 0);
            u.height = r.pInt("Height", 0);
            u.weight = r.pInt("Weight", 0);
            u.exercise = r.pInt("Exercise", 0);
            return base(0, "");
        });

        // GET /v1/auth/sendcode?phone=&type=&source=: {BaseResponse:{Ret, Err}}
        s.on("/v1/auth/sendcode", r -> {
            String m = r.p("phone", "");
            String err = codeError(m, null);
            if (err != null)
                return base(1, err);
            send(m);
            return base(0, "");
        });

        // POST /v1/auth/resetpassword {UserType, Passwd, AuthCode, Phone}
        s.on("/v1/auth/resetpassword", r -> {
            User u = users.get(r.p("Phone", ""));
            String pw = r.p("Passwd", "");
            if (u == null)
                return base(1, "该手机号未注册");
            if (!useCode(u.mobile, r.p("AuthCode")))
                return base(1, "验证码错误");
            if (pw.length() < 6)
                return base(1, "密码不能少于6位");
            u.password = pw;
            return base(0, "");
        });

        // POST /user?url=... (Cookie PHPSESSID): the health login; BaseResponse plus the profile at top level
        s.on("/user", r -> {
            Session se = sessions.get(r.cookies.get("PHPSESSID"));
            if (se == null)
                return base(1, "请先登录");
            if (se.sid == null)
                se.sid = token(16);
            return patient(se);
        });

        // POST /v1/user/info?sid= {Avatar, Password, Sex, Birthday, Height, Weight, Exercise, ...}: empty or 0 leaves a field
        s.on("/v1/user/info", r -> {
            Session se = bySidSession(r.p("sid"));
            if (se == null)
                return base(1, "登录已失效，请重新登录");
            User u = se.user;
            String pw = r.p("Password", "");
            if (!pw.isEmpty() && pw.length() < 6)
                return base(1, "密码不能少于6位");
            if (!pw.isEmpty())
                u.password = pw;
            u.avatar = r.p("Avatar", "").isEmpty() ? u.avatar : r.p("Avatar");
            u.birthday = r.p("Birthday", "").isEmpty() ? u.birthday : r.p("Birthday");
            u.name = r.p("Name", "").isEmpty() ? u.name : r.p("Name");
            u.nickname = r.p("Nickname", "").isEmpty() ? u.nickname : r.p("Nickname");
            u.email = r.p("Email", "").isEmpty() ? u.email : r.p("Email");
            u.sex = r.pInt("Sex", 0) == 0 ? u.sex : r.pInt("Sex", 0);
            u.height = r.pInt("Height", 0) == 0 ? u.height : r.pInt("Height", 0);
            u.weight = r.pInt("Weight", 0) == 0 ? u.weight : r.pInt("Weight", 0);
            u.exercise = r.pInt("Exercise", 0) == 0 ? u.exercise : r.pInt("Exercise", 0);
            return patient(se);
        });
    }

    /** Ends the session of the request's PHPSESSID cookie; false if there was none. */
    public boolean endSession(StubServer.Req r) {
        synchronized (server) {
            return sessions.remove(r.cookies.get("PHPSESSID")) != null;
        }
    }

    /** The account of the request's PHPSESSID cookie, or null. */
    public User bySession(StubServer.Req r) {
        Session se = sessions.get(r.cookies.get("PHPSESSID"));
        return se == null ? null : se.user;
    }

    /** The account of a health Sid, or null. */
    public User bySid(String sid) {
        Session se = bySidSession(sid);
        return se == null ? null : se.user;
    }

    /** u's health Sid, given a standing health session if u has none (a followed member's sid). */
    public String sidOf(User u) {
        synchronized (server) {
            for (Session se : sessions.values())
                if (se.user == u && se.sid != null)
                    return se.sid;
            Session se = new Session(u);
            se.sid = token(16);
            sessions.put(token(13), se);
            return se.sid;
        }
    }

    private Session bySidSession(String sid) {
        for (Session se : sessions.values())
            if (se.sid != null && se.sid.equals(sid))
                return se;
        return null;
    }

    /** A new account for a number with its password and the next uid. */
    public User create(String mobile, String password) {
        synchronized (server) {
            User u = new User();
            u.uid = users.values().stream().mapToInt(x -> x.uid).max().orElse(0) + 1;
            u.mobile = mobile;
            u.password = password;
            u.nickname = "用户" + mobile.substring(mobile.length() - 4);
            users.put(mobile, u);
            return u;
        }
    }

    public User user(String mobile) {
        return users.get(mobile);
    }

    /** The account with that uid (as text), or null. */
    public User byUid(String uid) {
        for (User u : users.values())
            if (String.valueOf(u.uid).equals(uid))
                return u;
        return null;
    }

    /** The last SMS code sent to a number and not yet used, or null. */
    public String smsCode(String mobile) {
        synchronized (server) {
            return codes.get(mobile);
        }
    }

    /** Null if a code may go to m; registered: null = any, TRUE = must exist, FALSE = must not. */
    private String codeError(String m, Boolean registered) {
        if (!m.matches("1\\d{10}"))
            return "手机号格式不正确";
        if (Boolean.FALSE.equals(registered) && users.containsKey(m))
            return "该手机号已注册";
        if (Boolean.TRUE.equals(registered) && !users.containsKey(m))
            return "该手机号未注册";
        return null;
    }

    private void send(String m) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(m, code);
        System.out.println("stub server: SMS code for " + m + ": " + code);
    }

    boolean useCode(String m, String code) {
        if (code == null || !code.equals(codes.get(m)))
            return false;
        codes.remove(m);
        return true;
    }

    private String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++)
            sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static Map<String, Object> status(int status, String error) {
        return StubServer.obj("status", status, "error", error, "data", "");
    }

    private static Map<String, Object> base(int ret, String err) {
        return StubServer.obj("BaseResponse", StubServer.obj("Ret", ret, "Err", err));
    }

    private static Map<String, Object> member(User u) {
        Map<String, Object> m = StubServer.obj("member_id", String.valueOf(u.uid), "mobile", u.mobile, "nickname", u.nickname,
                "integral", u.integral, "balance", u.balance, "avatar", u.avatar);
        // the newer generation keeps this as its user: uid, sex as text, height, weight and age as integer text, birthday
        m.putAll(StubServer.obj("uid", String.valueOf(u.uid), "sex", u.sex == 1 ? "男" : u.sex == 2 ? "女" : "",
                "height", String.valueOf(u.height), "weight", String.valueOf(u.weight), "age", NewLogin.age(u.birthday), "birthday", u.birthday));
        return m;
    }

    private static Map<String, Object> patient(Session se) {
        User u = se.user;
        Map<String, Object> m = base(0, "");
        m.putAll(StubServer.obj("Uid", u.uid, "Sid", se.sid, "Auth", 1, "Name", u.name, "Nickname", u.nickname,
                "Avatar", u.avatar, "Email", u.email, "Sex", u.sex, "Birthday", u.birthday, "BloodType", u.bloodType,
                "AllergicHistory", u.allergicHistory, "Pathography", u.pathography, "Height", u.height,
                "Weight", u.weight, "Exercise", u.exercise, "Cellphone", u.mobile));
        return m;
    }
}
