package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * What the start and the first tabs ask for: banners, the shop switch, course plaza categories and
 * groups, the match list. Lists are paged by the request's own page/pagerows (or limit) keys.
 */
class HomeApi {

    static void register(StandInServer s) {
        State st = s.state;

        // label: 1 老师分类页，3 启动页，6 课程广场；type 为分类 id（可选）
        s.route("ysapp/Curriculum/get_banner", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("label").getAsString().equals(req.str("label"))
                        && (req.str("type").isEmpty() || req.str("type").equals(b.get("type").getAsString()))) {
                    out.add(b);
                }
            }
            return ok("获取成功", out);
        });

        s.route("ysapp/goods/goods_status", req -> ok("获取成功", st.data.get("goods_status").getAsString()));

        s.route("ysapp/curriculum/get_curr_category", req -> ok("获取成功", st.list("plaza_categories")));

        // 课程广场：分类 cate_id 下的分组，每组带其课程
        s.route("ysapp/curriculum/get_curr_label", req -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : st.list("plaza_groups")) {
                JsonObject g = e.getAsJsonObject();
                if (!g.get("cate_id").getAsString().equals(req.str("cate_id"))) {
                    continue;
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", g.get("id").getAsInt());
                group.addProperty("name", g.get("name").getAsString());
                JsonArray courses = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("courses")) {
                    courses.add(st.find("courses", "curriculum_id", id.getAsString()));
                }
                group.add("curriculum", courses);
                groups.add(group);
            }
            return ok("获取成功", page(groups, req, "pagerows"));
        });

        s.route("ysapp/activity_event/getList", req -> ok("获取成功", page(st.list("matches"), req, "pagerows")));
    }

    /** The page (from 1) of the list that the request's page and size keys ask for; all without them. */
    static JsonArray page(JsonArray list, StandInServer.Req req, String sizeKey) {
        if (req.str("page").isEmpty() || req.str(sizeKey).isEmpty()) {
            return list;
        }
        int size = Integer.parseInt(req.str(sizeKey));
        int from = (Integer.parseInt(req.str("page")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, list.size()); i++) {
            out.add(list.get(i));
        }
        return out;
    }
}
