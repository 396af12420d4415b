package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Books: the list, details, activation by code and the media behind a book's QR codes. A book is
 * unlocked for a user when it is free or a code of it has been used by that user ("book_codes",
 * used_by 0 = unused). Buying goes through the book's goods (goods_id), whose box holds a code.
 */
class BookApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-book.json");

        // type 为分类（可选），key 搜索书名；游客看到的付费书都未解锁
        s.route("ysapp/reading/get_lists", req -> {
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("books")) {
                JsonObject book = e.getAsJsonObject();
                if ((req.str("type").isEmpty() || req.str("type").equals(book.get("type").getAsString()))
                        && book.get("title").getAsString().contains(req.str("key"))) {
                    out.add(view(st, book, user, false));
                }
            }
            return ok("获取成功", HomeApi.page(out, req, "pagerows"));
        });

        s.route("ysapp/reading/reading_details", req -> {
            JsonObject book = st.find("books", "id", req.str("bookid"));
            if (book == null) {
                return fail("图书不存在");
            }
            return ok("获取成功", view(st, book, st.userByToken(req.str("access_token")), true));
        });

        s.userRoute("ysapp/reading/verify_syscode", (req, user) -> {
            JsonObject book = st.find("books", "id", req.str("bookid"));
            if (book == null) {
                return fail("图书不存在");
            }
            JsonObject code = st.find("book_codes", "code", req.str("string_code").trim());
            if (code == null || code.get("book_id").getAsInt() != book.get("id").getAsInt()) {
                return fail("激活码错误");
            }
            if (code.get("used_by").getAsInt() != 0) {
                return fail("激活码已被使用");
            }
            if (unlocked(st, book, user)) {
                return fail("本书已激活");
            }
            code.addProperty("used_by", user.get("id").getAsInt());
            return ok("激活成功", null);
        });

        // 书中二维码对应的视频、图片或音频地址；先激活才能看
        s.userRoute("ysapp/reading/verify_qrcode", (req, user) -> {
            JsonObject media = st.find("book_media", "qrcode", req.str("qrcode").trim());
            if (media == null) {
                return fail("无效的二维码");
            }
            if (!unlocked(st, st.find("books", "id", media.get("book_id").getAsString()), user)) {
                return fail("请先激活本书");
            }
            return ok("获取成功", media.get("url").getAsString());
        });
    }

    private static JsonObject view(State st, JsonObject book, JsonObject user, boolean details) {
        JsonObject out = book.deepCopy();
        if (!details) {
            out.remove("content");
            out.remove("video");
        }
        out.addProperty("is_unlock", unlocked(st, book, user) ? 1 : 0);
        return out;
    }

    private static boolean unlocked(State st, JsonObject book, JsonObject user) {
        if (book.get("gold").getAsDouble() == 0) {
            return true;
        }
        if (user == null) {
            return false;
        }
        for (JsonElement e : st.list("book_codes")) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("book_id").getAsInt() == book.get("id").getAsInt()
                    && code.get("used_by").getAsInt() == user.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }
}
