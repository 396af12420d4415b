package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Open courses (the "courses" of seed.json): the open-course list and its filters, a group's
 * courses, details with the user's collect and purchase state, chapters and lessons, buying by
 * balance, reviews. Collected course ids are kept on the user ("collected_courses"), bought ones
 * by CommonApi ("bought_courses").
 */
class CourseApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-course.json");

        // category_id 为空为全部；综合排序的 id（course_sorts）按其规则排序
        s.route("ysapp/Curriculum/openClassList", req -> {
            String cate = req.str("category_id");
            List<JsonObject> courses = new ArrayList<>();
            for (JsonElement e : st.list("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (cate.isEmpty() || st.find("course_sorts", "id", cate) != null
                        || cate.equals(c.get("category_id").getAsString())) {
                    courses.add(c);
                }
            }
            if ("101".equals(cate)) {
                courses.sort(Comparator.comparing((JsonObject c) -> c.get("create_time").getAsString()).reversed());
            } else if ("102".equals(cate)) {
                courses.sort(Comparator.comparing((JsonObject c) -> -c.get("buy_num").getAsInt()));
            }
            return ok("获取成功", HomeApi.page(StandInServer.GSON.toJsonTree(courses).getAsJsonArray(), req, "limit"));
        });

        // type 1 全部分类（广场分类），type 2 综合排序
        s.route("ysapp/Curriculum/getClassification", req ->
                ok("获取成功", st.list("1".equals(req.str("type")) ? "plaza_categories" : "course_sorts")));

        s.route("ysapp/Curriculum/get_more_class", req -> {
            JsonObject group = st.find("plaza_groups", "id", req.str("id"));
            if (group == null) {
                return fail("分组不存在");
            }
            JsonArray courses = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("courses")) {
                courses.add(st.find("courses", "curriculum_id", id.getAsString()));
            }
            return ok("获取成功", HomeApi.page(courses, req, "pagerows"));
        });

        s.route("ysapp/Curriculum/courseDetails", req -> {
            JsonObject course = st.find("courses", "curriculum_id", req.str("id"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonObject out = course.deepCopy();
            JsonObject details = st.find("course_details", "curriculum_id", req.str("id"));
            if (details != null) {
                for (Map.Entry<String, JsonElement> e : details.entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            out.addProperty("collectionState", user != null && collectedCourses(user).contains(course.get("curriculum_id")) ? 1 : 0);
            out.addProperty("purchaseAmountState", bought(user, course) ? 1 : 0);
            return ok("获取成功", out);
        });

        // 未购买时只有试听课（status 1）给出播放地址
        s.route("ysapp/Curriculum/catalogList", req -> {
            JsonObject course = st.find("courses", "curriculum_id", req.str("id"));
            if (course == null) {
                return fail("课程不存在");
            }
            boolean bought = bought(st.userByToken(req.str("access_token")), course);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("course_chapters")) {
                if (e.getAsJsonObject().get("curriculum_id").equals(course.get("curriculum_id"))) {
                    JsonObject chapter = e.getAsJsonObject().deepCopy();
                    for (JsonElement lesson : chapter.getAsJsonArray("summaryData")) {
                        if (!bought && lesson.getAsJsonObject().get("status").getAsInt() != 1) {
                            lesson.getAsJsonObject().addProperty("file_path", "");
                        }
                    }
                    out.add(chapter);
                }
            }
            return ok("获取成功", out);
        });

        s.userRoute("ysapp/Curriculum/collection", (req, user) -> {
            JsonObject course = st.find("courses", "curriculum_id", req.str("id"));
            if (course == null) {
                return fail("课程不存在");
            }
            if (!collectedCourses(user).contains(course.get("curriculum_id"))) {
                collectedCourses(user).add(course.get("curriculum_id"));
            }
            return ok("收藏成功", null);
        });

        s.userRoute("ysapp/Curriculum/cancelCollection", (req, user) -> {
            JsonObject course = st.find("courses", "curriculum_id", req.str("id"));
            if (course == null || !collectedCourses(user).remove(course.get("curriculum_id"))) {
                return fail("未收藏该课程");
            }
            return ok("取消收藏成功", null);
        });

        // 以余额支付 create_order（type 1）下的课程订单
        s.userRoute("ysapp/Curriculum/buyingCourses", (req, user) -> {
            JsonObject order = st.find("orders", "order_no", req.str("order_no"));
            if (order == null || order.get("type").getAsInt() != 1 || order.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                return fail("订单不存在");
            }
            JsonObject course = st.find("courses", "curriculum_id", order.get("goods_id").getAsString());
            if (order.get("status").getAsInt() == 1 || bought(user, course)) {
                return fail("您已购买该课程");
            }
            double price = order.get("total_price").getAsDouble();
            double balance = Double.parseDouble(user.get("gold").getAsString());
            if (balance < price) {
                return fail("余额不足");
            }
            user.addProperty("gold", CommonApi.money(balance - price));
            order.addProperty("status", 1);
            s.orderTypes.get("1").paid(order, user);
            course.addProperty("buy_num", String.valueOf(course.get("buy_num").getAsInt() + 1));
            return ok(price > 0 ? "购买成功" : "报名成功", null);
        });

        // sum 平均星级，rateOfAcclaim 四星及以上的占比，userComm 1 为本人已评价
        s.route("ysapp/Curriculum/getCommentList", req -> {
            JsonObject course = st.find("courses", "curriculum_id", req.str("id"));
            if (course == null) {
                return fail("课程不存在");
            }
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonArray comments = new JsonArray();
            int stars = 0;
            int good = 0;
            boolean mine = false;
            for (JsonElement e : st.list("course_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("curriculum_id").equals(course.get("curriculum_id"))) {
                    comments.add(c);
                    stars += c.get("star").getAsInt();
                    good += c.get("star").getAsInt() >= 4 ? 1 : 0;
                    mine |= user != null && c.get("uid").equals(user.get("id"));
                }
            }
            int n = comments.size();
            JsonArray newest = new JsonArray();
            for (int i = n - 1; i >= 0; i--) {
                newest.add(comments.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("sum", n == 0 ? "0.0" : String.format(Locale.ROOT, "%.1f", (double) stars / n));
            data.addProperty("count", String.valueOf(n));
            data.addProperty("rateOfAcclaim", (n == 0 ? 0 : good * 100 / n) + "%");
            data.addProperty("userComm", mine ? 1 : 0);
            data.add("comment_data", HomeApi.page(newest, req, "limit"));
            return ok("获取成功", data);
        });

        s.userRoute("ysapp/Curriculum/comment", (req, user) -> {
            JsonObject course = st.find("courses", "curriculum_id", req.str("id"));
            if (course == null) {
                return fail("课程不存在");
            }
            if (!bought(user, course)) {
                return fail("请先报名哦！");
            }
            int star = (int) Double.parseDouble("0" + req.str("star"));
            if (star < 1 || star > 5) {
                return fail("请给课程打分");
            }
            if (req.str("content").trim().isEmpty()) {
                return fail("请填写您的评论信息");
            }
            for (JsonElement e : st.list("course_comments")) {
                if (e.getAsJsonObject().get("curriculum_id").equals(course.get("curriculum_id"))
                        && e.getAsJsonObject().get("uid").equals(user.get("id"))) {
                    return fail("您已评价过该课程");
                }
            }
            JsonObject c = new JsonObject();
            c.add("curriculum_id", course.get("curriculum_id"));
            c.add("uid", user.get("id"));
            c.add("username", user.get("username"));
            c.add("avatar", user.get("avatar"));
            c.addProperty("star", star);
            c.addProperty("content", req.str("content").trim());
            c.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            c.addProperty("pid", 0);
            st.add("course_comments", c);
            return ok("评价成功", null);
        });
    }

    /** The user's collected course ids (kept on the user). */
    static JsonArray collectedCourses(JsonObject user) {
        if (!user.has("collected_courses")) {
            user.add("collected_courses", new JsonArray());
        }
        return user.getAsJsonArray("collected_courses");
    }

    private static boolean bought(JsonObject user, JsonObject course) {
        return user != null && CommonApi.boughtCourses(user).contains(course.get("curriculum_id"));
    }
}
