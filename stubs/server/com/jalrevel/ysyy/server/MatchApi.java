package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Competitions (match_type 1) of the "matches" list: the details hub, the application wizard and
 * its fee (order type 4), the result and my info, camp coach sessions, my schedule, make-up
 * bookings (order type 5) and their refund, guides, moments, declared programmes, scores.
 * An application ("match_applications") counts as made once paid (status 1) or when its fee was
 * paid offline (is_applied 1).
 */
class MatchApi {

    private static final String[] SCENES = {"", "半决赛", "总决赛", "晚会"};

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-match.json");

        // 大赛详情：游客也可查看，登录后带上本人的报名状态
        s.route("ysapp/activity_event/getDetails", req -> {
            JsonObject match = st.find("matches", "id", req.str("cid"));
            JsonObject details = st.find("match_details", "cid", req.str("cid"));
            if (match == null || details == null) {
                return fail("赛事不存在");
            }
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonObject data = details.deepCopy();
            data.remove("areas");
            for (String key : new String[]{"id", "title", "cover", "match_type"}) {
                data.add(key, match.get(key));
            }
            data.addProperty("apply_status", user != null && applied(application(st, user, req.str("cid"))) ? 1 : 0);
            return ok("获取成功", data);
        });

        s.userRoute("ysapp/activity_event/getEventGroup", (req, user) ->
                ok("获取成功", where(st, "match_groups", "cid", req.str("cid"))));

        // 赛区：城市树中只留本赛事的区
        s.route("ysapp/City/arealist", req -> {
            JsonObject details = st.find("match_details", "cid", req.str("cid"));
            if (details == null) {
                return fail("赛事不存在");
            }
            return ok("获取成功", prune(st.list("cities"), details.getAsJsonArray("areas")));
        });

        s.route("ysapp/activity_event/getEventFee", req -> {
            JsonObject fee = st.find("match_fees", "cid", req.str("cid"));
            return fee == null ? fail("赛事不存在") : ok("获取成功", fee);
        });

        s.route("ysapp/activity_event/getEventHotel", req -> {
            JsonObject hotel = st.find("match_hotels", "cid", req.str("cid"));
            return hotel == null ? fail("暂无酒店信息") : ok("获取成功", hotel);
        });

        // 提交报名信息，算出费用；未缴费前可重新提交
        s.userRoute("ysapp/activity_event/getUserSigning", (req, user) -> {
            String cid = req.str("cid");
            JsonObject fee = st.find("match_fees", "cid", cid);
            JsonObject details = st.find("match_details", "cid", cid);
            if (fee == null || details == null) {
                return fail("赛事不存在");
            }
            JsonObject old = application(st, user, cid);
            if (applied(old)) {
                return fail("您已报名该赛事");
            }
            JsonObject group = st.find("match_groups", "id", req.str("group"));
            if (req.str("name").isEmpty() || req.str("mobile").isEmpty() || req.str("card").isEmpty()) {
                return fail("请完善选手信息");
            }
            if (group == null || !group.get("cid").getAsString().equals(cid)) {
                return fail("请选择组别！");
            }
            if (!details.getAsJsonArray("areas").contains(req.params.get("cityid"))) {
                return fail("请选择参赛地区");
            }
            JsonObject app = new JsonObject();
            for (String key : new String[]{"name", "sex", "birthday", "school", "guardian_status", "mobile", "card",
                    "avatar", "teach_name", "teach_mobile", "guardian", "guardian_mobile", "cityid"}) {
                app.addProperty(key, req.str(key));
            }
            app.addProperty("uid", user.get("id").getAsInt());
            app.addProperty("cid", Integer.parseInt(cid));
            app.addProperty("group", group.get("name").getAsString());
            app.addProperty("is_applied", "1".equals(req.str("is_applied")) ? 1 : 0);
            app.addProperty("status", 0);
            double booth = fee.get("booth_fee").getAsDouble();
            double total = app.get("is_applied").getAsInt() == 1 ? 0 : booth;
            int parents = "1".equals(req.str("is_accompany")) ? Math.max(0, intOf(req.str("parent_num"))) : 0;
            app.addProperty("parent_num", parents);
            double parentCost = parents * fee.get("parent_price").getAsDouble();
            app.addProperty("parent_info", parents == 0 ? "" : "陪同家长" + parents + "位 ￥" + CommonApi.money(parentCost));
            total += parentCost;
            JsonArray rooms = new JsonArray();
            JsonObject hotel = st.find("match_hotels", "cid", cid);
            if ("1".equals(req.str("is_stay")) && hotel != null) {
                total += chosenRooms(req.str("house_type"), hotel, rooms);
                if ("1".equals(req.str("is_share"))) {
                    JsonObject share = new JsonObject();
                    share.addProperty("room_title", "拼房（" + ("1".equals(req.str("share_sex")) ? "男" : "女") + "）");
                    share.addProperty("room_price", hotel.get("share_price").getAsString());
                    share.addProperty("room_num", 1);
                    rooms.add(share);
                    total += hotel.get("share_price").getAsDouble();
                }
            }
            app.add("room_info", rooms);
            int eaters = "1".equals(req.str("is_eat")) && hotel != null ? Math.max(0, intOf(req.str("eat_num"))) : 0;
            double food = eaters == 0 ? 0 : eaters * hotel.get("food_price").getAsDouble();
            app.addProperty("food_info", eaters == 0 ? "" : "团餐" + eaters + "位 ￥" + CommonApi.money(food));
            app.addProperty("booth_fee", booth);
            app.addProperty("total_price", total + food);
            app.addProperty("music_semifinal", "");
            app.addProperty("music_final", "");
            app.addProperty("steps_link", details.get("steps_link").getAsString());
            if (old != null) {
                st.list("match_applications").remove(old);
            }
            st.add("match_applications", app);
            app.addProperty("user_code", String.format(Locale.ROOT, "YS%d%04d", app.get("cid").getAsInt(), app.get("id").getAsInt()));
            return ok("提交成功", entryView(app));
        });

        s.orderType(4, new CommonApi.OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                JsonObject app = application(st, user, req.str("event_id"));
                if (app == null) {
                    return "请先提交报名信息";
                }
                if (app.get("status").getAsInt() == 1) {
                    return "您已完成报名缴费";
                }
                order.addProperty("event_id", app.get("cid").getAsInt());
                order.addProperty("order_name", st.find("matches", "id", req.str("event_id")).get("title").getAsString() + "报名费");
                order.addProperty("total_price", app.get("total_price").getAsDouble());
                return null;
            }

            @Override
            public void paid(JsonObject order, JsonObject user) {
                application(st, user, order.get("event_id").getAsString()).addProperty("status", 1);
            }
        });

        s.userRoute("ysapp/activity_event/getApplyResult", (req, user) -> {
            JsonObject app = application(st, user, req.str("cid"));
            JsonObject texts = st.find("match_apply_result", "cid", req.str("cid"));
            if (app == null || texts == null) {
                return fail("您还没有报名");
            }
            // 线下已交报名费的待审核
            boolean review = app.get("is_applied").getAsInt() == 1;
            JsonObject data = new JsonObject();
            data.addProperty("is_applied", review ? 1 : 0);
            data.add("text", texts.get(review ? "review_text" : "paid_text"));
            data.add("xibao_url", texts.get("xibao_url"));
            data.add("erwm", texts.get("erwm"));
            return ok("获取成功", data);
        });

        s.userRoute("ysapp/activity_event/getUserEventInfo", (req, user) -> {
            JsonObject app = application(st, user, req.str("cid"));
            return app == null ? fail("您还没有报名") : ok("获取成功", entryView(app));
        });

        // 赛事培训页的横幅（大赛的 banner）与集训营卡片；游客也可查看
        s.route("ysapp/activity_event/getEnvetTrain", req -> {
            JsonObject details = st.find("match_details", "cid", req.str("cid"));
            if (details == null) {
                return fail("赛事不存在");
            }
            JsonObject data = new JsonObject();
            data.add("banner", details.get("banner"));
            data.add("train", where(st, "match_trains", "cid", req.str("cid")));
            return ok("获取成功", data);
        });

        // 赛事培训：按日期分组的课程，带本人的报名与可约情况
        s.userRoute("ysapp/activity_event/getEventCoachList", (req, user) -> {
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (JsonElement e : st.list("coaches")) {
                JsonObject coach = e.getAsJsonObject();
                if (day == null || !day.get("time").getAsString().equals(coach.get("start_time").getAsString())) {
                    day = new JsonObject();
                    day.addProperty("time", coach.get("start_time").getAsString());
                    day.addProperty("title", coach.get("title").getAsString());
                    day.add("list", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("list").add(session(st, coach, user));
            }
            return ok("获取成功", days);
        });

        s.userRoute("ysapp/activity_event/userBookCoach", (req, user) -> {
            JsonObject coach = st.find("coaches", "id", req.str("coach_id"));
            if (coach == null) {
                return fail("课程不存在");
            }
            JsonObject view = session(st, coach, user);
            if (coach.get("coach_status").getAsInt() != 1) {
                return fail("该课程已经结束报名啦");
            }
            if (view.get("reserved").getAsInt() == 1) {
                return fail("您已报名该课程");
            }
            if (view.get("apply_status").getAsInt() == 0) {
                return fail("课程只向参赛选手们开放哦");
            }
            if (view.get("full_people").getAsBoolean()) {
                return fail("该课程已经满员啦");
            }
            if (view.get("time_stat").getAsInt() == 1) {
                return fail("当前时间您已经有其他课程预约");
            }
            int seats = coach.get("seats").getAsInt();
            int taken = Math.min(seats, view.get("need_people").getAsInt());
            coach.addProperty("seats", seats - taken);
            JsonObject booking = new JsonObject();
            booking.addProperty("uid", user.get("id").getAsInt());
            booking.addProperty("coach_id", coach.get("id").getAsInt());
            booking.addProperty("people", taken);
            st.add("coach_bookings", booking);
            return ok("报名成功", null);
        });

        s.userRoute("ysapp/activity_event/userCancelCoach", (req, user) -> {
            JsonObject booking = booking(st, user, req.str("coach_id"));
            if (booking == null) {
                return fail("您没有预约该课程");
            }
            JsonObject coach = st.find("coaches", "id", req.str("coach_id"));
            if (coach.get("current_status").getAsInt() == 2) {
                return fail("课程已结束，无法取消");
            }
            coach.addProperty("seats", coach.get("seats").getAsInt() + booking.get("people").getAsInt());
            st.list("coach_bookings").remove(booking);
            return ok("取消成功", null);
        });

        s.userRoute("ysapp/activity_event/userCoachList", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject booking : bookings(st, user)) {
                JsonObject coach = st.find("coaches", "id", booking.get("coach_id").getAsString());
                JsonObject item = new JsonObject();
                for (String key : new String[]{"cover", "current_status", "content", "start_time", "during", "teacher", "site"}) {
                    item.add(key, coach.get(key));
                }
                item.add("coach_id", coach.get("id"));
                item.add("people", booking.get("people"));
                out.add(item);
            }
            return ok("获取成功", out);
        });

        // 我的日程：date 当天已报名赛事的比赛（schedule_type 1）与预约的课程（3），按时间排
        s.userRoute("ysapp/activity_event/getUserSchedule", (req, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : st.list("match_schedule")) {
                JsonObject sch = e.getAsJsonObject();
                JsonObject app = application(st, user, sch.get("cid").getAsString());
                if (sch.get("date").getAsString().equals(req.str("date")) && applied(app)) {
                    JsonObject item = sch.deepCopy();
                    item.addProperty("schedule_type", 1);
                    item.addProperty("sch_id", sch.get("id").getAsInt());
                    item.addProperty("group", app.get("group").getAsString());
                    items.add(item);
                }
            }
            for (JsonObject booking : bookings(st, user)) {
                JsonObject coach = st.find("coaches", "id", booking.get("coach_id").getAsString());
                if (coach.get("start_time").getAsString().equals(req.str("date"))) {
                    JsonObject item = new JsonObject();
                    item.add("id", coach.get("id"));
                    item.add("sch_id", coach.get("id"));
                    item.addProperty("schedule_type", 3);
                    item.addProperty("status", coach.get("current_status").getAsInt());
                    item.add("title", coach.get("content"));
                    item.add("addr", coach.get("site"));
                    item.add("date", coach.get("start_time"));
                    item.addProperty("time", coach.get("during").getAsString().substring(0, 5));
                    items.add(item);
                }
            }
            if (items.isEmpty()) {
                return fail("当天没有日程");
            }
            items.sort((a, b) -> a.get("time").getAsString().compareTo(b.get("time").getAsString()));
            return ok("获取成功", StandInServer.GSON.toJsonTree(items));
        });

        s.route("ysapp/activity_event/getMakeUpList", req -> ok("获取成功", st.list("makeups")));

        // 化妆预约：pid 为化妆服务，match_type 为场次 1 半决赛 2 总决赛 3 晚会；付款后成为一条预约
        s.orderType(5, new CommonApi.OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                JsonObject makeup = st.find("makeups", "id", req.str("pid"));
                int scene = intOf(req.str("match_type"));
                if (makeup == null) {
                    return "请选择化妆服务";
                }
                if (scene < 1 || scene >= SCENES.length) {
                    return "请选择化妆场次";
                }
                order.addProperty("pid", makeup.get("id").getAsInt());
                order.addProperty("make_up_type", scene);
                order.addProperty("order_name", SCENES[scene] + "化妆预约");
                order.addProperty("total_price", makeup.get("price").getAsDouble());
                return null;
            }

            @Override
            public void paid(JsonObject order, JsonObject user) {
                JsonObject makeup = st.find("makeups", "id", order.get("pid").getAsString());
                JsonObject reservation = new JsonObject();
                reservation.addProperty("uid", user.get("id").getAsInt());
                reservation.add("pid", order.get("pid"));
                reservation.add("make_up_type", order.get("make_up_type"));
                reservation.add("price", makeup.get("price"));
                reservation.add("site", makeup.get("site"));
                reservation.addProperty("is_pay", 1);
                reservation.addProperty("status", 0);
                reservation.add("order_no", order.get("order_no"));
                st.add("makeup_reservations", reservation);
            }
        });

        s.userRoute("ysapp/activity_event/getMakeList", (req, user) -> {
            if (!req.str("user_id").equals(user.get("id").getAsString())) {
                return fail("用户信息不符");
            }
            return ok("获取成功", where(st, "makeup_reservations", "uid", user.get("id").getAsString()));
        });

        // 退款：refund_scenario 50 为取消化妆预约，预约作废，订单记为已退款
        s.userRoute("ysapp/order/refund", (req, user) -> {
            if (!"50".equals(req.str("refund_scenario"))) {
                return fail("不支持的退款场景");
            }
            JsonObject reservation = st.find("makeup_reservations", "id", req.str("user_make_up_id"));
            if (reservation == null || reservation.get("uid").getAsInt() != user.get("id").getAsInt()
                    || !reservation.get("order_no").getAsString().equals(req.str("order_no"))) {
                return fail("预约不存在");
            }
            if (reservation.get("status").getAsInt() != 0 || reservation.get("is_pay").getAsInt() != 1) {
                return fail("该预约无法取消");
            }
            reservation.addProperty("status", 2);
            JsonObject order = st.find("orders", "order_no", req.str("order_no"));
            if (order != null) {
                order.addProperty("refund", 1);
            }
            return ok("取消成功", null);
        });

        s.userRoute("ysapp/activity_event/getGuideCategory", (req, user) ->
                ok("获取成功", where(st, "guide_categories", "cid", req.str("cid"))));

        s.userRoute("ysapp/activity_event/getGuideList", (req, user) ->
                ok("获取成功", where(st, "guides", "tid", req.str("tid"))));

        s.userRoute("ysapp/activity_event/getMomentCategory", (req, user) ->
                ok("获取成功", where(st, "moment_categories", "cid", req.str("cid"))));

        s.userRoute("ysapp/activity_event/getMomentList", (req, user) ->
                ok("获取成功", HomeApi.page(where(st, "moments", "tid", req.str("tid")), req, "limit")));

        // 节目申报：本人申报过的节目，新的在前
        s.userRoute("ysapp/activity_event/getUserDeclareList", (req, user) -> {
            JsonArray mine = where(st, "programs", "uid", user.get("id").getAsString());
            if (mine.size() == 0) {
                return fail("还没有申请过节目");
            }
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(mine.get(i));
            }
            return ok("获取成功", out);
        });

        s.userRoute("ysapp/activity_event/showToDeclare", (req, user) -> {
            if (req.str("title").trim().isEmpty()) {
                return fail("请输入节目名称！");
            }
            if (req.str("video_url").isEmpty()) {
                return fail("请选择作品视频！");
            }
            if (req.str("description").length() > 200) {
                return fail("最多可输入200字符");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
            JsonObject program = new JsonObject();
            program.addProperty("uid", user.get("id").getAsInt());
            program.addProperty("title", req.str("title"));
            program.addProperty("desc", req.str("description"));
            program.addProperty("video_url", req.str("video_url"));
            program.addProperty("video_cover", req.str("video_cover"));
            program.addProperty("status", 0);
            program.addProperty("create_time", now);
            program.addProperty("update_time", now);
            st.add("programs", program);
            return ok("提交成功", "");
        });

        // 成绩：type 0 半决赛、1 总决赛；排名按分数从高到低，本人那条标 is_self
        s.userRoute("ysapp/activity_event/getUserEventScore", (req, user) -> {
            JsonObject round = null;
            for (JsonElement e : where(st, "match_scores", "cid", req.str("cid"))) {
                if (e.getAsJsonObject().get("type").getAsString().equals(req.str("type"))) {
                    round = e.getAsJsonObject();
                }
            }
            if (round == null) {
                return fail("暂无成绩信息");
            }
            List<JsonObject> entries = new ArrayList<>();
            JsonObject self = null;
            for (JsonElement e : round.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.addProperty("is_self", entry.get("uid").getAsInt() == user.get("id").getAsInt());
                if (entry.get("is_self").getAsBoolean()) {
                    self = entry;
                }
                entry.remove("uid");
                entries.add(entry);
            }
            entries.sort((a, b) -> Double.compare(b.get("total_score").getAsDouble(), a.get("total_score").getAsDouble()));
            JsonObject data = self == null ? new JsonObject() : self.deepCopy();
            data.remove("is_self");
            for (String key : new String[]{"cid", "type", "status", "explain", "promotion_url"}) {
                data.add(key, round.get(key));
            }
            data.addProperty("no_show", self == null);
            data.add("score_list", StandInServer.GSON.toJsonTree(entries));
            return ok("获取成功", data);
        });
    }

    static JsonObject application(State st, JsonObject user, String cid) {
        for (JsonElement e : st.list("match_applications")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("uid").getAsInt() == user.get("id").getAsInt() && app.get("cid").getAsString().equals(cid)) {
                return app;
            }
        }
        return null;
    }

    private static boolean applied(JsonObject app) {
        return app != null && (app.get("status").getAsInt() == 1 || app.get("is_applied").getAsInt() == 1);
    }

    /** What the app reads of an application (MatchEntryPermitInfo). */
    private static JsonObject entryView(JsonObject app) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"user_code", "name", "avatar", "parent_info", "mobile", "group", "music_semifinal",
                "music_final", "booth_fee", "food_info", "total_price", "steps_link", "room_info"}) {
            view.add(key, app.get(key));
        }
        return view;
    }

    /** A coach session as the user sees it. */
    private static JsonObject session(State st, JsonObject coach, JsonObject user) {
        JsonObject view = coach.deepCopy();
        JsonObject app = application(st, user, coach.get("cid").getAsString());
        int seats = coach.get("seats").getAsInt();
        int need = 1 + (app == null ? 0 : app.get("parent_num").getAsInt());
        boolean clash = false;
        for (JsonObject booking : bookings(st, user)) {
            JsonObject other = st.find("coaches", "id", booking.get("coach_id").getAsString());
            clash |= other != coach && other.get("start_time").equals(coach.get("start_time"))
                    && other.get("during").equals(coach.get("during"));
        }
        view.addProperty("people", String.valueOf(seats));
        view.addProperty("need_people", String.valueOf(need));
        view.addProperty("is_enough", seats >= need ? 1 : 0);
        view.addProperty("full_people", seats == 0);
        view.addProperty("apply_status", applied(app) ? 1 : 0);
        view.addProperty("reserved", booking(st, user, coach.get("id").getAsString()) != null ? 1 : 0);
        view.addProperty("time_stat", clash ? 1 : 0);
        return view;
    }

    private static List<JsonObject> bookings(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : where(st, "coach_bookings", "uid", user.get("id").getAsString())) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject booking(State st, JsonObject user, String coachId) {
        for (JsonObject booking : bookings(st, user)) {
            if (booking.get("coach_id").getAsString().equals(coachId)) {
                return booking;
            }
        }
        return null;
    }

    /** The rooms chosen in house_type ([{room id: count}] as JSON) into rooms; their price. */
    private static double chosenRooms(String houseType, JsonObject hotel, JsonArray rooms) {
        double cost = 0;
        if (houseType.isEmpty()) {
            return cost;
        }
        for (JsonElement chosen : JsonParser.parseString(houseType).getAsJsonArray()) {
            for (Map.Entry<String, JsonElement> e : chosen.getAsJsonObject().entrySet()) {
                int count = intOf(e.getValue().getAsString());
                for (JsonElement r : hotel.getAsJsonArray("room")) {
                    JsonObject room = r.getAsJsonObject();
                    if (count > 0 && room.get("id").getAsString().equals(e.getKey())) {
                        JsonObject taken = room.deepCopy();
                        taken.addProperty("room_num", count);
                        rooms.add(taken);
                        cost += count * room.get("room_price").getAsDouble();
                    }
                }
            }
        }
        return cost;
    }

    /** The city tree with only the branches that lead to the given district ids. */
    private static JsonArray prune(JsonArray tree, JsonArray leaves) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            JsonArray children = node.getAsJsonArray("children");
            if (children.size() == 0 ? leaves.contains(node.get("id")) : prune(children, leaves).size() > 0) {
                JsonObject copy = node.deepCopy();
                copy.add("children", children.size() == 0 ? children : prune(children, leaves));
                out.add(copy);
            }
        }
        return out;
    }

    private static JsonArray where(State st, String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static int intOf(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
