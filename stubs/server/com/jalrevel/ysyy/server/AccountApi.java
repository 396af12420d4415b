package com.jalrevel.ysyy.server;

import com.google.gson.JsonObject;

import java.util.Random;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Account endpoints: login (password and third party), SMS codes, register, passwords, profile,
 * push registration, third-party binding. Users are the "users" list of seed.json; a user's
 * "password", "qq_openid" and "wx_openid" never leave the server.
 */
public class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        State st = s.state;

        s.route("ysapp/User/ysLogin", req -> {
            JsonObject user = st.find("users", "mobile", req.str("mobile"));
            if (user == null || !user.get("password").getAsString().equals(req.str("password"))) {
                return fail("账号或密码错误");
            }
            return ok("登录成功", view(st, user, st.issueToken(user)));
        });

        s.route("ysapp/User/ysGetCode", req -> {
            String mobile = req.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(mobile, code);
            st.verified.remove(mobile);
            // 短信网关的替身：验证码打印出来
            System.out.println("[stand-in SMS] " + mobile + " 验证码 " + code);
            return ok("验证码已发送", null);
        });

        s.route("ysapp/User/verificationCode", req -> {
            if (!codeMatches(st, req)) {
                return fail("验证码错误");
            }
            st.verified.add(req.str("mobile"));
            return ok("验证成功", null);
        });

        s.route("ysapp/User/ysRegister", req -> {
            String mobile = req.str("mobile");
            if (!codeMatches(st, req)) {
                return fail("验证码错误");
            }
            if (st.find("users", "mobile", mobile) != null) {
                return fail("该手机号已注册");
            }
            if (!validPassword(req.str("password"))) {
                return fail("请设置6-20位密码");
            }
            st.smsCodes.remove(mobile);
            JsonObject user = newUser(st, mobile, req.str("password"));
            return ok("注册成功", view(st, user, st.issueToken(user)));
        });

        s.route("ysapp/User/ysRetrievePwd", req -> {
            JsonObject user = st.find("users", "mobile", req.str("mobile"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            return setPassword(st, user, req);
        });

        s.userRoute("ysapp/User/retrieveThePassword", (req, user) -> {
            if (!user.get("mobile").getAsString().equals(req.str("mobile"))) {
                return fail("手机号与当前账号不符");
            }
            return setPassword(st, user, req);
        });

        // 三方登录：type 1 QQ，2 微信；sid 为三方 uid。未绑定时 data.type 为 "1"，需绑定手机号
        s.route("ysapp/User/ysLogins", req -> {
            String field = openidField(req.str("type"));
            JsonObject user = field == null ? null : st.find("users", field, req.str("sid"));
            if (user == null) {
                JsonObject data = new JsonObject();
                data.addProperty("type", "1");
                return ok("请绑定手机号", data);
            }
            return ok("登录成功", view(st, user, st.issueToken(user)));
        });

        // 三方账号绑定手机号：手机号已注册则绑定到该账号，否则用三方资料新建账号
        s.route("ysapp/User/ysPhone", req -> {
            String mobile = req.str("mobile");
            String field = openidField(req.str("type"));
            if (field == null || req.str("sid").isEmpty()) {
                return fail("三方账号信息有误");
            }
            if (!codeMatches(st, req)) {
                return fail("验证码错误");
            }
            JsonObject user = st.find("users", "mobile", mobile);
            if (user == null) {
                if (!validPassword(req.str("password"))) {
                    return fail("请设置6-20位登录密码");
                }
                user = newUser(st, mobile, req.str("password"));
                user.addProperty("username", req.str("username"));
                user.addProperty("avatar", req.str("avatar"));
                user.addProperty("sex", req.str("sex"));
                user.addProperty("province", req.str("province"));
            }
            user.addProperty(field, req.str("sid"));
            st.smsCodes.remove(mobile);
            st.verified.remove(mobile);
            return ok("绑定成功", view(st, user, st.issueToken(user)));
        });

        s.userRoute("ysapp/user/personalData", (req, user) ->
                ok("获取成功", view(st, user, req.str("access_token"))));

        s.userRoute("ysapp/user/jpushVerification", (req, user) -> {
            if (req.str("jpush_code").isEmpty()) {
                return fail("缺少极光注册ID");
            }
            user.addProperty("jpush_code", req.str("jpush_code"));
            return ok("上报成功", null);
        });

        // 三方绑定状态：已绑定为 "1"，未绑定为 ""
        s.userRoute("ysapp/User/tripartiteState", (req, user) -> {
            if (!user.get("id").getAsString().equals(req.str("id"))) {
                return fail("账号信息有误");
            }
            JsonObject data = new JsonObject();
            data.addProperty("qqState", user.has("qq_openid") ? "1" : "");
            data.addProperty("wxState", user.has("wx_openid") ? "1" : "");
            return ok("获取成功", data);
        });

        // 已绑定则解绑（须是同一个三方账号），未绑定则绑定
        s.userRoute("ysapp/User/unbound", (req, user) -> {
            String field = openidField(req.str("type"));
            String openid = req.str("openid");
            if (field == null || openid.isEmpty() || !user.get("id").getAsString().equals(req.str("id"))) {
                return fail("三方账号信息有误");
            }
            if (user.has(field)) {
                if (!user.get(field).getAsString().equals(openid)) {
                    return fail("与已绑定的账号不一致");
                }
                user.remove(field);
                return ok("解绑成功", null);
            }
            if (st.find("users", field, openid) != null) {
                return fail("该账号已绑定其他用户");
            }
            user.addProperty(field, openid);
            return ok("绑定成功", null);
        });
    }

    private static boolean codeMatches(State st, StandInServer.Req req) {
        String code = st.smsCodes.get(req.str("mobile"));
        return code != null && code.equals(req.str("sms_code"));
    }

    private static boolean validPassword(String password) {
        return password.length() >= 6 && password.length() <= 20;
    }

    /** Sets the password of a user whose mobile has passed ysVerificationCode; the check is used up. */
    private static JsonObject setPassword(State st, JsonObject user, StandInServer.Req req) {
        String mobile = req.str("mobile");
        if (!st.verified.contains(mobile)) {
            return fail("请先验证短信验证码");
        }
        if (!validPassword(req.str("password"))) {
            return fail("请设置6-20位登录密码");
        }
        user.addProperty("password", req.str("password"));
        st.verified.remove(mobile);
        st.smsCodes.remove(mobile);
        return ok("密码设置成功", null);
    }

    private static String openidField(String type) {
        return "1".equals(type) ? "qq_openid" : "2".equals(type) ? "wx_openid" : null;
    }

    private static JsonObject newUser(State st, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userid", mobile);
        user.addProperty("username", mobile.substring(0, 3) + "****" + mobile.substring(7));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("avatar", "");
        user.addProperty("sex", "0");
        user.addProperty("country_id", 86);
        user.addProperty("gold", "0");
        user.addProperty("teacher_status", 0);
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_status", 0);
        vip.addProperty("vip_time", "");
        user.add("vip_conf", vip);
        return st.add("users", user);
    }

    /**
     * The user as UserInfo reads it, with the token of this session; "number" counts a teacher's
     * fans or a student's follows.
     */
    public static JsonObject view(State st, JsonObject user, String token) {
        JsonObject v = user.deepCopy();
        boolean teacher = user.has("teacher_status") && user.get("teacher_status").getAsInt() == 1;
        v.addProperty("number", String.valueOf(teacher ? TeacherApi.fans(st, user.get("teacher_id")) : MineApi.ids(v, "follows").size()));
        v.remove("password");
        v.remove("qq_openid");
        v.remove("wx_openid");
        v.remove("jpush_code");
        v.addProperty("access_token", token);
        return v;
    }
}
