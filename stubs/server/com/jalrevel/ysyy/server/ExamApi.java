package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Level exams (matches of match_type 2): test points and levels of an exam, the sign-up (order type
 * 6, then the point), candidate info with its level code (order type 7 buys one), exam questions,
 * the uploaded performance, the teachers' remarks. A user's sign-up for an exam is an item of
 * "exam_applies" whose status follows the match card's sign_up_status: 1 ordered, 2 point chosen,
 * 3 info submitted, 4 work uploaded, 5 remarked. The exam's card in "matches" shows the status of
 * the latest change, since the match list is asked for without a user.
 */
class ExamApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-exam.json");
        for (JsonElement match : st.list("exam_matches")) {
            st.list("matches").add(match);
        }

        // 考试报名费：event_id 为考试 id；已付过的报名再下单为零元
        s.orderType(6, new CommonApi.OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                JsonObject match = st.find("matches", "id", req.str("event_id"));
                if (match == null || exam(st, req.str("event_id")) == null) {
                    return "考试不存在";
                }
                if (match.get("match_status").getAsInt() != 1) {
                    return "当前不在报名时间";
                }
                JsonObject apply = apply(st, user, match.get("id").getAsString());
                if (apply != null && apply.get("status").getAsInt() >= 2) {
                    return "您已报名该考试";
                }
                if (apply == null) {
                    apply = new JsonObject();
                    apply.addProperty("user_id", user.get("id").getAsInt());
                    apply.addProperty("cid", match.get("id").getAsInt());
                    apply.addProperty("paid", false);
                    st.add("exam_applies", apply);
                    setStatus(st, apply, 1);
                }
                order.addProperty("apply_id", apply.get("id").getAsInt());
                order.addProperty("order_name", match.get("title").getAsString() + "报名费");
                order.addProperty("total_price", apply.get("paid").getAsBoolean() ? 0 : match.get("booth_fee").getAsDouble());
                return null;
            }

            @Override
            public void paid(JsonObject order, JsonObject user) {
                st.find("exam_applies", "id", order.get("apply_id").getAsString()).addProperty("paid", true);
            }
        });

        // 等级编码：gids 为编码商品 id，付款后发放新编码
        s.orderType(7, new CommonApi.OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                JsonObject goods = st.find("level_code_goods", "id", req.str("gids"));
                if (goods == null) {
                    return "等级编码不存在";
                }
                order.addProperty("order_name", goods.get("name").getAsString());
                order.addProperty("total_price", goods.get("price").getAsDouble() * Math.max(1, toInt(req.str("gnum"))));
                return null;
            }

            @Override
            public void paid(JsonObject order, JsonObject user) {
                JsonObject code = new JsonObject();
                code.addProperty("code", "YS" + (System.currentTimeMillis() % 100000000L) + st.list("level_codes").size());
                code.addProperty("user_id", user.get("id").getAsInt());
                st.list("level_codes").add(code);
                order.addProperty("book_code", code.get("code").getAsString());
            }
        });

        s.route("ysapp/activity_event/get_teacher_intro", req -> {
            JsonObject exam = exam(st, req.str("kid"));
            return exam == null ? fail("考试不存在") : ok("获取成功", exam.get("intro_url").getAsString());
        });

        // cid 考试，cityid 区县
        s.route("ysapp/activity_event/get_testing_centre", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("exam_points")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("cid").getAsString().equals(req.str("cid")) && p.get("cityid").getAsString().equals(req.str("cityid"))) {
                    out.add(p);
                }
            }
            return ok(out.size() == 0 ? "该地区暂无考点" : "获取成功", out);
        });

        s.route("ysapp/activity_event/get_testing_detail", req -> {
            JsonObject point = st.find("exam_points", "id", req.str("id"));
            return point == null ? fail("考点不存在") : ok("获取成功", point);
        });

        s.route("ysapp/activity_event/get_testing_level", req -> ok("获取成功", filter(st.list("exam_levels"), "cid", req.str("kid"))));

        // 付款后提交考点
        s.userRoute("ysapp/activity_event/create_testing_info", (req, user) -> {
            JsonObject apply = apply(st, user, req.str("cid"));
            if (apply == null || !apply.get("paid").getAsBoolean()) {
                return fail("请先支付报名费");
            }
            JsonObject point = st.find("exam_points", "id", req.str("testing_id"));
            if (point == null || !point.get("cid").getAsString().equals(req.str("cid"))) {
                return fail("请选择考点");
            }
            apply.addProperty("testing_id", point.get("id").getAsInt());
            setStatus(st, apply, Math.max(2, apply.get("status").getAsInt()));
            return ok("提交成功", "");
        });

        s.userRoute("ysapp/activity_event/present_testing_info", (req, user) -> {
            JsonObject apply = apply(st, user, req.str("cid"));
            if (apply == null || apply.get("status").getAsInt() < 2) {
                return fail("请先选择考点");
            }
            JsonObject level = st.find("exam_levels", "id", req.str("level"));
            if (level == null || !level.get("cid").getAsString().equals(req.str("cid"))) {
                return fail("请选择考试等级");
            }
            for (String key : new String[]{"username", "card", "card_pic", "level_code"}) {
                if (req.str(key).isEmpty()) {
                    return fail("请完善考生信息");
                }
            }
            if ("1".equals(req.str("is_join")) && req.str("cert_pic").isEmpty()) {
                return fail("请上传等级照片");
            }
            JsonObject code = st.find("level_codes", "code", req.str("level_code"));
            int owner = code == null ? -1 : code.get("user_id").getAsInt();
            if (owner != 0 && owner != user.get("id").getAsInt()) {
                return fail("等级编码无效");
            }
            if (!req.str("order_no").isEmpty()) {
                JsonObject order = st.find("orders", "order_no", req.str("order_no"));
                if (order == null || !order.has("book_code") || !order.get("book_code").getAsString().equals(req.str("level_code"))) {
                    return fail("等级编码与订单不符");
                }
            }
            code.addProperty("user_id", user.get("id").getAsInt());
            for (String key : new String[]{"level", "username", "age", "sex", "card", "card_pic", "is_join",
                    "level_code", "cert_pic", "order_no", "name", "phone", "area_hz", "area_code", "address"}) {
                apply.addProperty(key, req.str(key));
            }
            setStatus(st, apply, Math.max(3, apply.get("status").getAsInt()));
            return ok("提交成功", info(apply));
        });

        s.userRoute("ysapp/activity_event/get_testing_info", (req, user) -> {
            JsonObject apply = apply(st, user, req.str("cid"));
            return apply == null || apply.get("status").getAsInt() < 3 ? fail("暂无考生信息") : ok("获取成功", info(apply));
        });

        s.userRoute("ysapp/activity_event/get_test_question_cate", (req, user) -> {
            JsonObject apply = apply(st, user, req.str("cid"));
            if (apply == null || apply.get("status").getAsInt() < 3) {
                return fail("请先提交个人信息");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(st.list("exam_question_cates"), "cid", req.str("cid"))) {
                if (e.getAsJsonObject().get("level").getAsString().equals(req.str("level"))) {
                    out.add(e);
                }
            }
            return ok("获取成功", out);
        });

        s.userRoute("ysapp/activity_event/get_test_question_list", (req, user) ->
                ok("获取成功", filter(st.list("exam_questions"), "tid", req.str("tid"))));

        // t_uid 为提交考生信息时答复的报名 id
        s.route("ysapp/activity_event/up_testing_works", req -> {
            JsonObject apply = st.find("exam_applies", "id", req.str("t_uid"));
            if (apply == null || !apply.get("cid").getAsString().equals(req.str("cid")) || apply.get("status").getAsInt() < 3) {
                return fail("报名信息不存在");
            }
            JsonObject question = st.find("exam_questions", "id", req.str("ktid"));
            JsonObject cate = question == null ? null : st.find("exam_question_cates", "tid", question.get("tid").getAsString());
            if (cate == null || !cate.get("cid").getAsString().equals(req.str("cid"))) {
                return fail("请先选择考题");
            }
            if (req.str("url").isEmpty()) {
                return fail("请选择作品");
            }
            apply.addProperty("ktid", question.get("id").getAsInt());
            apply.addProperty("url", req.str("url"));
            apply.addProperty("work_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            setStatus(st, apply, Math.max(4, apply.get("status").getAsInt()));
            return ok("作品提交成功", "");
        });

        s.userRoute("ysapp/activity_event/get_my_testing", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : filter(st.list("exam_applies"), "user_id", user.get("id").getAsString())) {
                JsonObject apply = e.getAsJsonObject();
                if (apply.get("status").getAsInt() < 4) {
                    continue;
                }
                JsonObject match = st.find("matches", "id", apply.get("cid").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("id", apply.get("id").getAsInt());
                item.addProperty("icon", match.get("cover").getAsString());
                item.addProperty("title", match.get("title").getAsString());
                item.addProperty("username", apply.get("username").getAsString());
                item.addProperty("cid", apply.get("cid").getAsInt());
                item.addProperty("level", apply.get("level").getAsInt());
                item.addProperty("sign_up_status", apply.get("status").getAsInt());
                item.addProperty("name", st.find("exam_levels", "id", apply.get("level").getAsString()).get("name").getAsString());
                item.addProperty("create_time", apply.get("work_time").getAsString());
                out.add(item);
            }
            return ok("获取成功", out);
        });

        // 没有点评时 code 0，页面显示等待
        s.userRoute("ysapp/activity_event/get_my_comment", (req, user) -> {
            JsonObject apply = apply(st, user, req.str("cid"));
            JsonArray out = new JsonArray();
            if (apply != null && apply.get("level").getAsString().equals(req.str("level"))) {
                for (JsonElement e : filter(st.list("exam_remarks"), "apply_id", apply.get("id").getAsString())) {
                    out.add(remarkView(st, e.getAsJsonObject()));
                }
            }
            return out.size() == 0 ? fail("老师点评中") : ok("获取成功", out);
        });

        s.route("ysapp/activity_event/get_comment_url", req -> {
            JsonObject exam = exam(st, req.str("cid"));
            return exam == null ? fail("考试不存在") : ok("获取成功", exam.get("result_url").getAsString());
        });

        // 老师的点评列表：已上传的作品按 id 排列，点评后仍在原位，翻页不会跳过作品
        s.userRoute("ysapp/activity_event/get_comment_list", (req, user) -> {
            if (user.get("teacher_status").getAsInt() != 1) {
                return fail("您还不是认证老师");
            }
            JsonArray works = new JsonArray();
            for (JsonElement e : st.list("exam_applies")) {
                JsonObject apply = e.getAsJsonObject();
                if (apply.get("status").getAsInt() >= 4) {
                    works.add(work(st, apply));
                }
            }
            JsonArray page = HomeApi.page(works, req, "pagerows");
            return ok(page.size() == 0 ? "暂无待点评作品" : "获取成功", page);
        });

        // 同一老师再次点评同一作品时覆盖上次的点评
        s.userRoute("ysapp/activity_event/comment_works", (req, user) -> {
            if (user.get("teacher_status").getAsInt() != 1) {
                return fail("您还不是认证老师");
            }
            JsonObject apply = st.find("exam_applies", "id", req.str("works"));
            if (apply == null || apply.get("status").getAsInt() < 4) {
                return fail("作品不存在");
            }
            double score;
            try {
                score = Double.parseDouble(req.str("score"));
            } catch (NumberFormatException e) {
                return fail("请打分");
            }
            if (score < 90 || score > 100) {
                return fail(score < 90 ? "最低评分90" : "最高评分100");
            }
            if (req.str("audio").isEmpty()) {
                return fail("请评价");
            }
            JsonObject remark = null;
            for (JsonElement e : filter(st.list("exam_remarks"), "apply_id", apply.get("id").getAsString())) {
                if (e.getAsJsonObject().get("teacher_user_id").getAsInt() == user.get("id").getAsInt()) {
                    remark = e.getAsJsonObject();
                }
            }
            if (remark == null) {
                remark = new JsonObject();
                remark.addProperty("apply_id", apply.get("id").getAsInt());
                remark.addProperty("teacher_user_id", user.get("id").getAsInt());
                st.add("exam_remarks", remark);
            }
            remark.addProperty("score", score);
            remark.addProperty("comment", req.str("comment"));
            remark.addProperty("audio", req.str("audio"));
            remark.addProperty("time", toInt(req.str("time")));
            setStatus(st, apply, Math.max(5, apply.get("status").getAsInt()));
            return ok("点评成功", "");
        });
    }

    /** The exam's own data (pages, scoring rule), or null when the match is no exam. */
    private static JsonObject exam(State st, String id) {
        return st.find("exams", "cid", id);
    }

    /** The user's sign-up for the exam, or null. */
    private static JsonObject apply(State st, JsonObject user, String cid) {
        for (JsonElement e : filter(st.list("exam_applies"), "user_id", user.get("id").getAsString())) {
            if (e.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setStatus(State st, JsonObject apply, int status) {
        apply.addProperty("status", status);
        st.find("matches", "id", apply.get("cid").getAsString()).addProperty("sign_up_status", status);
    }

    private static JsonArray filter(JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The candidate info as the app reads it (CommitTestingInfo). */
    private static JsonObject info(JsonObject apply) {
        JsonObject out = apply.deepCopy();
        out.remove("user_id");
        out.remove("status");
        out.remove("paid");
        for (String key : new String[]{"testing_id", "level", "age", "sex", "is_join"}) {
            out.addProperty(key, toInt(apply.get(key).getAsString()));
        }
        return out;
    }

    private static JsonObject work(State st, JsonObject apply) {
        JsonObject point = st.find("exam_points", "id", apply.get("testing_id").getAsString());
        JsonObject match = st.find("matches", "id", apply.get("cid").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("id", apply.get("id").getAsInt());
        out.addProperty("url", apply.get("url").getAsString());
        out.addProperty("cover", match.get("cover").getAsString());
        out.addProperty("username", apply.get("username").getAsString());
        out.addProperty("avatar", st.find("users", "id", apply.get("user_id").getAsString()).get("avatar").getAsString());
        out.addProperty("cid", apply.get("cid").getAsInt());
        out.addProperty("testing_name", point.get("name").getAsString());
        out.addProperty("testing_addr", point.get("area_hz").getAsString() + point.get("address").getAsString());
        out.addProperty("age", toInt(apply.get("age").getAsString()));
        out.addProperty("sex", toInt(apply.get("sex").getAsString()));
        out.addProperty("df_rule", exam(st, apply.get("cid").getAsString()).get("df_rule").getAsString());
        return out;
    }

    private static JsonObject remarkView(State st, JsonObject remark) {
        JsonObject teacher = st.find("users", "id", remark.get("teacher_user_id").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("id", remark.get("id").getAsInt());
        out.addProperty("teacher_id", teacher.get("teacher_id").getAsInt());
        out.addProperty("score", remark.get("score").getAsFloat());
        out.addProperty("comment", remark.get("comment").getAsString());
        out.addProperty("audio", remark.get("audio").getAsString());
        out.addProperty("time", remark.get("time").getAsFloat());
        out.addProperty("name", teacher.get("username").getAsString());
        out.addProperty("avatar", teacher.get("avatar").getAsString());
        for (String key : new String[]{"profession", "personal_profile"}) {
            out.addProperty(key, teacher.has(key) ? teacher.get(key).getAsString() : "");
        }
        return out;
    }
}
