package com.jalrevel.ysyy.server;

import com.google.gson.JsonObject;

/**
 * The box service of com.pelnovik.hezisdk (HzSDKHttpRequest posts {uid, mobile, package} to
 * api/icon/config): it answers the floating icon config of the app's box, bare (no envelope), with
 * the action page made for the user; an empty body when the package has no box or no uid is given.
 * WebActivity's pages are files under files/ (bridge.html calls the JS bridge).
 */
class WebApi {

    static void register(StandInServer s) {
        s.state.seed("seed-web.json");
        State st = s.state;

        s.route("api/icon/config", req -> {
            JsonObject box = st.find("hezi_boxes", "package", req.str("package"));
            if (box == null || req.str("uid").isEmpty()) {
                return null;
            }
            JsonObject config = box.deepCopy();
            config.remove("package");
            config.addProperty("action", box.get("action").getAsString() + "?uid=" + req.str("uid") + "&mobile=" + req.str("mobile"));
            return config;
        });
    }
}
