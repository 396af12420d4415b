package com.jalrevel.ysyy.server;

import com.google.gson.JsonObject;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * What the app asks for once it is up: the agreements (type 0 service, 1 privacy, 2 teacher) and
 * the latest release of the app, from seed-start.json.
 */
class StartApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-start.json");

        s.route("ysapp/User/agreement", req -> ok("获取成功", st.list("agreements")));

        // model_status 1 为 Android；android_number 低于最新版本号时答复新版本信息
        s.route("ysapp/conf/get_app_update_information", req -> {
            JsonObject release = st.find("app_versions", "model_status", req.str("model_status"));
            if (release == null || !req.str("android_number").matches("\\d+")) {
                return fail("参数错误");
            }
            if (Integer.parseInt(req.str("android_number")) >= release.get("version_number").getAsInt()) {
                return fail("已是最新版本");
            }
            return ok("有新版本", release);
        });
    }
}
