package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * The "mine" area (seed-mine.json): profile edit and interest labels, messages and their read
 * state, balance and account records, VIP (order type 3), course orders, collections, follows and
 * fans, study history, help, customer service, feedback. Kept on the user: "read_messages"
 * (message ids), "follows" and "collected_teachers" (teacher ids); collected goods are ShopApi's.
 */
class MineApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-mine.json");

        s.route("ysapp/User/getLabel", req -> ok("获取成功", st.list("labels")));

        s.userRoute("ysapp/User/editData", (req, user) -> {
            if (!req.str("id").equals(user.get("id").getAsString())) {
                return fail("无权修改该用户资料");
            }
            if (req.str("username").trim().isEmpty()) {
                return fail("昵称不能为空");
            }
            if (!req.str("sex").matches("[01]")) {
                return fail("请选择性别");
            }
            if (req.str("birthday").isEmpty() || req.str("province").isEmpty()) {
                return fail("请完善资料");
            }
            JsonArray labels = new JsonArray();
            for (String id : req.str("label").split(",")) {
                JsonObject label = st.find("labels", "id", id);
                if (label == null || label.get("state").getAsInt() != 1) {
                    return fail("兴趣标签有误");
                }
                labels.add(label);
            }
            if (labels.size() > 5) {
                return fail("最多只可选择5个");
            }
            user.addProperty("username", req.str("username").trim());
            user.addProperty("avatar", req.str("avatar"));
            user.addProperty("sex", req.str("sex"));
            user.addProperty("birthday", req.str("birthday"));
            user.addProperty("province", req.str("province"));
            user.add("labelData", labels);
            return ok("修改成功", null);
        });

        // 每类消息：最新一条（first、time）与本人未读数 newsStatus
        s.userRoute("ysapp/user/newList", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("message_types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                int unread = 0;
                for (JsonObject m : messages(st, user, type.get("id").getAsString())) {
                    type.add("first", m.get("content"));
                    type.add("time", m.get("create_time"));
                    unread += ids(user, "read_messages").contains(m.get("id")) ? 0 : 1;
                }
                type.addProperty("newsStatus", unread);
                out.add(type);
            }
            return ok("获取成功", out);
        });

        // 该类消息全部记为已读
        s.userRoute("ysapp/user/messageDtatus", (req, user) -> {
            if (st.find("message_types", "id", req.str("id")) == null) {
                return fail("消息类型不存在");
            }
            for (JsonObject m : messages(st, user, req.str("id"))) {
                if (!ids(user, "read_messages").contains(m.get("id"))) {
                    ids(user, "read_messages").add(m.get("id"));
                }
            }
            return ok("操作成功", null);
        });

        s.userRoute("ysapp/User/getNews", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : messages(st, user, req.str("id"))) {
                out.add(m);
            }
            return ok("获取成功", out);
        });

        s.userRoute("ysapp/user/account", (req, user) -> {
            JsonObject data = new JsonObject();
            data.add("gold", user.get("gold"));
            data.add("data", st.list("recharge_meals"));
            return ok("获取成功", data);
        });

        // 消费：余额支付的订单（已付）与通话消费记录
        s.userRoute("ysapp/user/videoConsumption", (req, user) -> {
            JsonArray out = mine(st, "consumptions", user);
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("user_id").equals(user.get("id")) && o.get("status").getAsInt() == 1) {
                    JsonObject c = new JsonObject();
                    c.add("fullname", o.get("order_name"));
                    c.addProperty("money", CommonApi.money(o.get("total_price").getAsDouble()));
                    out.add(c);
                }
            }
            return ok("获取成功", out);
        });

        s.userRoute("ysapp/user/refillDetails", (req, user) -> ok("获取成功", mine(st, "recharges", user)));

        s.userRoute("ysapp/user/charge", (req, user) -> {
            if (user.get("teacher_status").getAsInt() != 1) {
                return fail("您还不是老师");
            }
            return ok("获取成功", mine(st, "charges", user));
        });

        s.route("ysapp/user/get_vip_conf", req -> {
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonObject data = st.data.getAsJsonObject("vip").deepCopy();
            data.remove("days");
            JsonObject conf = user == null ? null : user.getAsJsonObject("vip_conf");
            data.addProperty("vip_status", conf == null ? 0 : conf.get("vip_status").getAsInt());
            data.addProperty("vip_time", conf == null ? "" : conf.get("vip_time").getAsString());
            return ok("获取成功", data);
        });

        s.orderType(3, new CommonApi.OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                order.addProperty("order_name", "超级会员");
                order.addProperty("total_price", st.data.getAsJsonObject("vip").get("vip_fee").getAsDouble());
                return null;
            }

            // 未到期续费从到期日顺延
            @Override
            public void paid(JsonObject order, JsonObject user) {
                JsonObject conf = user.getAsJsonObject("vip_conf");
                String today = day(System.currentTimeMillis());
                String from = conf.get("vip_status").getAsInt() == 1 && conf.get("vip_time").getAsString().compareTo(today) > 0
                        ? conf.get("vip_time").getAsString() : today;
                long days = st.data.getAsJsonObject("vip").get("days").getAsLong();
                try {
                    long start = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(from).getTime();
                    conf.addProperty("vip_time", day(start + days * 86_400_000L));
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
                conf.addProperty("vip_status", 1);
            }
        });

        // 已付款的课程订单，新的在前
        s.userRoute("ysapp/user/courseOrders", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject course = o.get("type").getAsInt() == 1 ? st.find("courses", "curriculum_id", o.get("goods_id").getAsString()) : null;
                if (course == null || !o.get("user_id").equals(user.get("id")) || o.get("status").getAsInt() != 1) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("curriculum_id", course.get("curriculum_id"));
                row.add("title", course.get("title"));
                row.add("thumb", course.get("thumb"));
                double price = o.get("total_price").getAsDouble();
                row.addProperty("purchaseamount", price == 0 ? "0" : CommonApi.money(price));
                row.addProperty("userComm", commented(st, user, course) ? 1 : 0);
                out.add(row);
            }
            JsonArray newest = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                newest.add(out.get(i));
            }
            return ok("获取成功", HomeApi.page(newest, req, "limit"));
        });

        s.userRoute("ysapp/user/collectionOpenCourse", (req, user) ->
                ok("获取成功", HomeApi.page(resolve(st, CourseApi.collectedCourses(user), "courses", "curriculum_id"), req, "limit")));

        s.userRoute("ysapp/user/collectionTeacher", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : ids(user, "collected_teachers")) {
                JsonObject teacher = st.find("teachers", "id", id.getAsString());
                if (teacher != null) {
                    out.add(TeacherApi.view(st, teacher, user));
                }
            }
            return ok("获取成功", HomeApi.page(out, req, "limit"));
        });

        // 收藏的商品（ShopApi 的 goods_collections）：价格与销量按收藏页读的 obj_price、sales_volume
        s.userRoute("ysapp/user/user_collect_goods", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(st, "goods_collections", user)) {
                JsonObject g = st.find("goods", "id", e.getAsJsonObject().get("goods_id").getAsString());
                if (g != null) {
                    JsonObject o = new JsonObject();
                    o.add("id", g.get("id"));
                    o.add("goods_id", g.get("id"));
                    o.add("title", g.get("title"));
                    o.add("thumb", g.get("thumb"));
                    o.add("obj_price", g.get("p_price"));
                    o.addProperty("sales_volume", g.get("sell_num").getAsString());
                    out.add(o);
                }
            }
            return ok("获取成功", HomeApi.page(out, req, "limit"));
        });

        // 学生关注的老师：uid 为老师 id
        s.userRoute("ysapp/Curriculum/followList", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : ids(user, "follows")) {
                JsonObject teacher = st.find("teachers", "id", id.getAsString());
                if (teacher != null) {
                    out.add(follow(teacher.get("id").getAsInt(), teacher.get("avatar"), teacher.get("fullname")));
                }
            }
            return ok("获取成功", out);
        });

        // 老师的粉丝：关注了本人的用户
        s.userRoute("ysapp/Curriculum/fansList", (req, user) -> {
            if (user.get("teacher_status").getAsInt() != 1) {
                return fail("您还不是老师");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("users")) {
                JsonObject fan = e.getAsJsonObject();
                if (ids(fan, "follows").contains(user.get("teacher_id"))) {
                    out.add(follow(fan.get("id").getAsInt(), fan.get("avatar"), fan.get("username")));
                }
            }
            return ok("获取成功", out);
        });

        s.userRoute("ysapp/user/history", (req, user) -> ok("获取成功", HomeApi.page(mine(st, "history", user), req, "pagerows")));

        s.route("ysapp/user/commonProblem", req -> ok("获取成功", st.list("problems")));

        s.route("ysapp/user/service", req -> ok("获取成功", st.data.get("customer_service")));

        // type 1 课程或建议，2 程序错误；url 为上传图片地址，以 & 分隔
        s.userRoute("ysapp/user/feedback", (req, user) -> {
            String content = req.str("content").trim();
            if (content.isEmpty()) {
                return fail("请输入反馈意见");
            }
            if (content.length() > 400) {
                return fail("最多可输入400字符");
            }
            if (!req.str("type").matches("[12]")) {
                return fail("请选择反馈类型");
            }
            JsonObject f = new JsonObject();
            f.add("user_id", user.get("id"));
            f.addProperty("type", Integer.parseInt(req.str("type")));
            f.addProperty("content", content);
            f.addProperty("contact", req.str("contact"));
            JsonArray urls = new JsonArray();
            for (String url : req.str("url").split("&")) {
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
            f.add("images", urls);
            st.add("feedbacks", f);
            return ok("提交成功，感谢您的反馈", null);
        });
    }

    /** The list kept on the user under this name (created empty). */
    static JsonArray ids(JsonObject user, String name) {
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        return user.getAsJsonArray(name);
    }

    /** The items of the list whose field is one of the ids, in the ids' order. */
    private static JsonArray resolve(State st, JsonArray ids, String list, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject item = st.find(list, field, id.getAsString());
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    /** The records of the list that belong to the user. */
    private static JsonArray mine(State st, String list, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get("user_id").equals(user.get("id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The user's messages of the type: the ones to everybody (user_id 0) and the user's own, oldest first. */
    private static List<JsonObject> messages(State st, JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            int to = m.get("user_id").getAsInt();
            if (m.get("type_id").getAsString().equals(type) && (to == 0 || to == user.get("id").getAsInt())) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(a.get("create_time").getAsLong(), b.get("create_time").getAsLong()));
        return out;
    }

    private static boolean commented(State st, JsonObject user, JsonObject course) {
        for (JsonElement e : st.list("course_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("curriculum_id").equals(course.get("curriculum_id")) && c.get("uid").equals(user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject follow(int uid, JsonElement avatar, JsonElement fullname) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.add("avatar", avatar);
        f.add("fullname", fullname);
        return f;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }
}
