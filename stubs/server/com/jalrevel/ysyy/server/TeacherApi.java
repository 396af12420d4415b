package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * 1 对 1 老师: categories and lists, teacher pages with videos and photos, follow and collect,
 * video calls (call, answer, refuse, hang up, per-minute charge, end), evaluations, the teacher's
 * online state, and the RTC host's auth info. A teacher's "user_id" is the user account behind it
 * (0: none); follows and collected teachers are teacher ids kept on the user, as MineApi lists them. Push notifications that the backend would send through JPush are kept in the
 * "pushes" list ({user_id, extra}); a run or test delivers them to the app as JPush broadcasts.
 * Calls are "conversations": calling, then talking, refused, cancelled or ended.
 */
public class TeacherApi {

    /**
     * A fixed app id and key: Aliyun RTC takes a token only when it is made with the key issued
     * for the app id it names, so the token built from these two values is not one that a real
     * Aliyun channel would accept.
     */
    private static final String RTC_APP_ID = "stand-in-app";
    private static final String RTC_APP_KEY = "stand-in-key";

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-teacher.json");
        // 老师分类页的 banner（label 1，type 为分类 id）
        st.add("banners", banner(1, 2, 1, "", "files/banner_course.png"));
        st.add("banners", banner(2, 6, 0, "files/teacher1_photo.png", "files/teacher1_photo.png"));

        s.route("ysapp/curriculum/navigation", req -> ok("获取成功", st.list("teacher_categories")));

        s.route("ysapp/Curriculum/teacherList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (req.str("type").isEmpty() || req.str("type").equals(t.get("category_id").getAsString())) {
                    out.add(view(st, t, null));
                }
            }
            return ok("获取成功", HomeApi.page(out, req, "limit"));
        });

        s.route("ysapp/Curriculum/teacherDetails", req -> {
            JsonObject t = st.find("teachers", "id", req.str("teacher_id"));
            if (t == null) {
                return fail("老师不存在");
            }
            JsonArray out = new JsonArray();
            out.add(view(st, t, st.userByToken(req.str("access_token"))));
            return ok("获取成功", out);
        });

        s.route("ysapp/Curriculum/getTeacherVideo", req -> ok("获取成功", media(st, "teacher_videos", req)));
        s.route("ysapp/Curriculum/getTeacherPicture", req -> ok("获取成功", media(st, "teacher_pictures", req)));

        s.userRoute("ysapp/Curriculum/follow", (req, user) -> {
            JsonObject t = st.find("teachers", "id", req.str("teacher_id"));
            if (t == null) {
                return fail("老师不存在");
            }
            JsonArray follows = MineApi.ids(user, "follows");
            if (follows.remove(t.get("id"))) {
                return ok("已取消关注", null);
            }
            follows.add(t.get("id"));
            return ok("关注成功", null);
        });

        s.userRoute("ysapp/Curriculum/collectionTeacher", (req, user) -> {
            JsonObject t = st.find("teachers", "id", req.str("teacher_id"));
            if (t == null) {
                return fail("老师不存在");
            }
            JsonArray collected = MineApi.ids(user, "collected_teachers");
            if (collected.contains(t.get("id"))) {
                return fail("已收藏过该老师");
            }
            collected.add(t.get("id"));
            return ok("收藏成功", null);
        });

        s.userRoute("ysapp/Curriculum/cancelCollectionTeacher", (req, user) -> {
            JsonObject t = st.find("teachers", "id", req.str("teacher_id"));
            return t != null && MineApi.ids(user, "collected_teachers").remove(t.get("id")) ? ok("已取消收藏", null) : fail("尚未收藏该老师");
        });

        s.userRoute("ysapp/Curriculum/checkBalance", (req, user) -> {
            JsonObject t = st.find("teachers", "id", req.str("teacher_id"));
            if (t == null) {
                return fail("老师不存在");
            }
            return canPay(user, t) ? ok("余额充足", null) : fail("余额不足，请先充值");
        });

        // 发起通话：老师须在线（statusType 1），余额至少够一分钟；推送 type 1 给老师
        s.userRoute("ysapp/Curriculum/call", (req, user) -> {
            JsonObject t = st.find("teachers", "id", req.str("teacher_id"));
            if (t == null) {
                return fail("老师不存在");
            }
            if (t.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                return fail("不能呼叫自己");
            }
            if (t.get("statusType").getAsInt() != 1) {
                return fail(t.get("statusType").getAsInt() == 3 ? "老师正在通话中" : "老师暂不在线");
            }
            if (!canPay(user, t)) {
                return fail("余额不足，请先充值");
            }
            JsonObject c = new JsonObject();
            c.addProperty("user_id", user.get("id").getAsInt());
            c.addProperty("teacher_id", t.get("id").getAsInt());
            c.addProperty("state", "calling");
            c.addProperty("minutes", 0);
            c.addProperty("charged", "0");
            st.add("conversations", c);
            JsonObject extra = extra(1, c);
            extra.addProperty("u_id", user.get("id").getAsInt());
            extra.addProperty("fabulous", count(user, "fabulous"));
            extra.addProperty("stepon", count(user, "stepon"));
            extra.addProperty("username", user.get("username").getAsString());
            extra.addProperty("avatar", user.get("avatar").getAsString());
            extra.addProperty("sex", user.get("sex").getAsInt());
            extra.addProperty("label", labels(user));
            push(st, t.get("user_id").getAsInt(), extra);
            return ok("呼叫中", c.get("id").getAsString());
        });

        // 学生取消呼叫：推送 type 5 关闭老师的来电页
        s.route("ysapp/Curriculum/hangup", req -> {
            JsonObject c = conversation(st, req, "calling");
            if (c == null) {
                return fail("通话已结束");
            }
            c.addProperty("state", "cancelled");
            push(st, teacherOf(st, c).get("user_id").getAsInt(), extra(5, c));
            return ok("已取消", null);
        });

        // 老师拒接：推送 type 4 关闭学生的呼叫页
        s.route("ysapp/Curriculum/refuseCall", req -> {
            JsonObject c = conversation(st, req, "calling");
            if (c == null) {
                return fail("通话已结束");
            }
            c.addProperty("state", "refused");
            push(st, c.get("user_id").getAsInt(), extra(4, c));
            return ok("已拒绝", null);
        });

        // 老师接听：老师转为授课中（statusType 3），推送 type 2 给学生
        s.route("ysapp/Curriculum/answerCall", req -> {
            JsonObject c = conversation(st, req, "calling");
            if (c == null) {
                return fail("对方已取消呼叫");
            }
            c.addProperty("state", "talking");
            c.addProperty("start", time(System.currentTimeMillis()));
            JsonObject t = teacherOf(st, c);
            setStatusType(st, t, 3);
            JsonObject extra = extra(2, c);
            extra.addProperty("u_id", t.get("user_id").getAsInt());
            extra.addProperty("called_id", t.get("id").getAsInt());
            push(st, c.get("user_id").getAsInt(), extra);
            return ok("已接听", null);
        });

        // 通话中每分钟一次：按老师的分钟价扣学生余额，不足时拒绝
        s.route("ysapp/Curriculum/timingcheckbalance", req -> {
            JsonObject c = conversation(st, req, "talking");
            if (c == null) {
                return fail("通话已结束");
            }
            JsonObject user = st.find("users", "id", c.get("user_id").getAsString());
            JsonObject t = teacherOf(st, c);
            if (!canPay(user, t)) {
                return fail("余额不足，通话即将结束");
            }
            BigDecimal price = t.get("minute_price").getAsBigDecimal();
            user.addProperty("gold", new BigDecimal(user.get("gold").getAsString()).subtract(price).toPlainString());
            c.addProperty("minutes", c.get("minutes").getAsInt() + 1);
            c.addProperty("charged", c.get("charged").getAsBigDecimal().add(price).toPlainString());
            return ok("扣费成功", null);
        });

        s.route("ysapp/Curriculum/endCall", req -> {
            JsonObject c = conversation(st, req, "talking");
            if (c == null) {
                return fail("通话已结束");
            }
            c.addProperty("state", "ended");
            setStatusType(st, teacherOf(st, c), 1);
            // 学生的学习历史（MineApi 的 history）记下这节课
            JsonObject h = new JsonObject();
            h.add("user_id", c.get("user_id"));
            h.add("name", st.find("users", "id", c.get("user_id").getAsString()).get("username"));
            h.add("star", c.get("start"));
            h.addProperty("end", time(System.currentTimeMillis()));
            h.addProperty("duration", c.get("minutes").getAsInt() + "分钟");
            st.add("history", h);
            return ok("通话结束", null);
        });

        // 评价老师（evaluate_user_type 7，user_id 为老师 id）
        s.userRoute("ysapp/Curriculum/evaluate", (req, user) -> {
            if (req.str("content").trim().isEmpty()) {
                return fail("请输入评价的内容");
            }
            if (!"7".equals(req.str("evaluate_user_type")) || st.find("teachers", "id", req.str("user_id")) == null) {
                return fail("评价对象不存在");
            }
            JsonObject e = new JsonObject();
            e.addProperty("teacher_id", Integer.parseInt(req.str("user_id")));
            e.addProperty("uid", user.get("id").getAsInt());
            e.addProperty("content", req.str("content"));
            st.add("teacher_evaluations", e);
            return ok("评价成功", null);
        });

        // 评价学生：fabulous_type 1 赞，2 踩（user_id 为学生的用户 id）
        s.route("ysapp/Curriculum/fabulous", req -> {
            JsonObject user = st.find("users", "id", req.str("user_id"));
            String field = "1".equals(req.str("fabulous_type")) ? "fabulous" : "2".equals(req.str("fabulous_type")) ? "stepon" : null;
            if (user == null || field == null || !"8".equals(req.str("fabulous_user_type"))) {
                return fail("评价对象不存在");
            }
            user.addProperty(field, count(user, field) + 1);
            return ok("评价成功", null);
        });

        // 老师上线（1）或下线（2）
        s.userRoute("ysapp/curriculum/statusType", (req, user) -> {
            JsonObject t = st.find("teachers", "id", String.valueOf(count(user, "teacher_id")));
            if (count(user, "teacher_status") != 1 || t == null) {
                return fail("您还不是认证老师");
            }
            if (!req.str("status").matches("[12]")) {
                return fail("状态有误");
            }
            setStatusType(st, t, Integer.parseInt(req.str("status")));
            return ok("1".equals(req.str("status")) ? "已上线" : "已下线", null);
        });

        // 音视频服务的鉴权（GET，RTC 主机）：user_id 与频道 room
        s.route("php/app/v1/login.php/app/v1/login", req -> {
            if (req.str("user_id").isEmpty() || req.str("room").isEmpty()) {
                return fail("缺少用户或频道");
            }
            JsonObject d = new JsonObject();
            String nonce = "AK-" + UUID.randomUUID();
            long timestamp = System.currentTimeMillis() / 1000 + 48 * 3600;
            d.addProperty("appid", RTC_APP_ID);
            d.addProperty("userid", req.str("user_id"));
            d.addProperty("nonce", nonce);
            d.addProperty("timestamp", timestamp);
            d.addProperty("token", sha256(RTC_APP_ID + RTC_APP_KEY + req.str("room") + req.str("user_id") + nonce + timestamp));
            JsonArray gslb = new JsonArray();
            gslb.add("https://rgslb.rtc.aliyuncs.com");
            d.add("gslb", gslb);
            return ok("获取成功", d);
        });
    }

    private static JsonObject banner(int type, int mode, int gid, String link, String image) {
        JsonObject b = new JsonObject();
        b.addProperty("label", 1);
        b.addProperty("type", type);
        b.addProperty("gid", gid);
        b.addProperty("mode", mode);
        b.addProperty("name", "名师");
        b.addProperty("description", "名师风采");
        b.addProperty("link", link);
        b.addProperty("image", image);
        return b;
    }

    /** The teacher as the list cards and the teacher pages read it, seen by the user (null: guest). */
    static JsonObject view(State st, JsonObject t, JsonObject user) {
        JsonObject v = t.deepCopy();
        JsonElement id = t.get("id");
        JsonObject account = st.find("users", "id", t.get("user_id").getAsString());
        v.addProperty("teacher_id", t.get("id").getAsInt());
        v.addProperty("teacher_status", 1);
        v.addProperty("mobile", account == null ? "" : account.get("mobile").getAsString());
        v.addProperty("userid", account == null ? "" : account.get("userid").getAsString());
        v.addProperty("fansNum", String.valueOf(fans(st, id)));
        v.addProperty("follow", user != null && listed(user, "follows", id));
        v.addProperty("collectionState", user != null && listed(user, "collected_teachers", id) ? 1 : 0);
        v.addProperty("is_self", user != null && count(user, "teacher_id") == id.getAsInt());
        JsonArray labels = new JsonArray();
        for (String name : t.get("teacher_label").getAsString().split(",")) {
            JsonObject l = new JsonObject();
            l.addProperty("id", labels.size() + 1);
            l.addProperty("name", name);
            labels.add(l);
        }
        v.add("teacherLabel", labels);
        JsonArray comm = new JsonArray();
        for (JsonElement e : st.list("teacher_evaluations")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject author = st.find("users", "id", c.get("uid").getAsString());
            if (c.get("teacher_id").equals(id) && author != null) {
                JsonObject o = c.deepCopy();
                o.addProperty("username", author.get("username").getAsString());
                o.addProperty("avatar", author.get("avatar").getAsString());
                comm.add(o);
            }
        }
        v.add("comm", comm);
        return v;
    }

    private static JsonArray media(State st, String list, StandInServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get("teacher_id").getAsString().equals(req.str("teacher_id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The number of users who follow the teacher. */
    static int fans(State st, JsonElement id) {
        int fans = 0;
        for (JsonElement e : st.list("users")) {
            fans += listed(e.getAsJsonObject(), "follows", id) ? 1 : 0;
        }
        return fans;
    }

    /** The teacher id is in the user's list (MineApi's "follows", "collected_teachers"). */
    private static boolean listed(JsonObject user, String list, JsonElement id) {
        return user.has(list) && user.getAsJsonArray(list).contains(id);
    }

    /** The user's balance covers at least one minute with the teacher. */
    private static boolean canPay(JsonObject user, JsonObject t) {
        return new BigDecimal(user.get("gold").getAsString()).compareTo(t.get("minute_price").getAsBigDecimal()) >= 0;
    }

    /** The request's conversation when it is in the given state, or null. */
    private static JsonObject conversation(State st, StandInServer.Req req, String state) {
        JsonObject c = st.find("conversations", "id", req.str("conversation_id"));
        return c != null && c.get("state").getAsString().equals(state) ? c : null;
    }

    private static JsonObject teacherOf(State st, JsonObject c) {
        return st.find("teachers", "id", c.get("teacher_id").getAsString());
    }

    /** The teacher's online state, also on the teacher's own account. */
    private static void setStatusType(State st, JsonObject t, int statusType) {
        t.addProperty("statusType", statusType);
        JsonObject account = st.find("users", "id", t.get("user_id").getAsString());
        if (account != null) {
            account.addProperty("statusType", statusType);
        }
    }

    private static JsonObject extra(int type, JsonObject c) {
        JsonObject extra = new JsonObject();
        extra.addProperty("type", type);
        extra.addProperty("conversation_id", c.get("id").getAsInt());
        return extra;
    }

    /** A JPush notification to the user (none for a teacher without an account). */
    private static void push(State st, int userId, JsonObject extra) {
        if (userId > 0) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", userId);
            p.addProperty("extra", extra.toString());
            st.add("pushes", p);
        }
    }

    private static int count(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsInt() : 0;
    }

    /** The user's interest labels, joined with "@". */
    private static String labels(JsonObject user) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : user.has("labelData") ? user.getAsJsonArray("labelData") : new JsonArray()) {
            out.append(out.length() > 0 ? "@" : "").append(e.getAsJsonObject().get("labelName").getAsString());
        }
        return out.toString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
