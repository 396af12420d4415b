package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.jalrevel.ysyy.server.HomeApi.page;
import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * The shop: goods (type 1 书籍, 2 服饰, 3 美容美甲, 4 周边), their comments and collections, carts,
 * shipping addresses, and goods orders (order type 2 in CommonApi's "orders"). A goods order keeps
 * its lines, the address it ships to and shop_status: 10 待付款, 20 待发货 (paid), 30 待收货 (shipped
 * by the platform), 35 待评价 (received), 40 已完成 (every line reviewed).
 */
class ShopApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-shop.json");
        // 商城首页轮播（label 2）由 HomeApi 的 get_banner 答复
        st.list("banners").addAll(st.list("shop_banners"));

        s.route("ysapp/goods/shop_home", req -> {
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonObject newest = null;
            for (JsonElement e : st.list("goods")) {
                if (newest == null || e.getAsJsonObject().get("create_time").getAsLong() > newest.get("create_time").getAsLong()) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("goods_num", user == null ? 0 : cart(st, user).size());
            data.addProperty("goods_id", newest.get("id").getAsInt());
            data.addProperty("title", newest.get("title").getAsString());
            data.addProperty("goods_new", newest.get("thumb").getAsString());
            return ok("获取成功", data);
        });

        // 推荐商品
        s.route("ysapp/goods/get_goods_lists", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("goods")) {
                if (e.getAsJsonObject().get("recommend").getAsInt() == 1) {
                    out.add(item(e.getAsJsonObject()));
                }
            }
            return ok("获取成功", page(out, req, "pagerows"));
        });

        // type 0 全部；key 标题关键字；complex 0 综合 1 新品优先 2 好评优先；sales/price "2" 升序 "1" 降序
        s.route("ysapp/goods/get_classify_lists", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((req.str("type").isEmpty() || "0".equals(req.str("type")) || req.str("type").equals(g.get("type").getAsString()))
                        && g.get("title").getAsString().contains(req.str("key"))) {
                    found.add(g);
                }
            }
            Comparator<JsonObject> order = null;
            if (!req.str("sales").isEmpty()) {
                order = Comparator.comparingInt(g -> g.get("sell_num").getAsInt());
            } else if (!req.str("price").isEmpty()) {
                order = Comparator.comparingDouble(g -> g.get("p_price").getAsDouble());
            } else if ("1".equals(req.str("complex"))) {
                order = Comparator.comparingLong((JsonObject g) -> g.get("create_time").getAsLong()).reversed();
            } else if ("2".equals(req.str("complex"))) {
                order = Comparator.comparingDouble((JsonObject g) -> stars(st, g.get("id").getAsString())).reversed();
            }
            if (order != null) {
                found.sort("1".equals(req.str("sales")) || "1".equals(req.str("price")) ? order.reversed() : order);
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : found) {
                out.add(item(g));
            }
            return ok("获取成功", page(out, req, "pagerows"));
        });

        s.route("ysapp/goods/get_goods_details", req -> {
            JsonObject g = st.find("goods", "id", req.str("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            JsonObject user = st.userByToken(req.str("access_token"));
            JsonObject d = new JsonObject();
            for (String key : new String[]{"id", "title", "thumb", "photo", "p_price", "sell_num", "stock", "description", "video", "content"}) {
                d.add(key, g.get(key));
            }
            JsonObject province = new JsonObject();
            province.add("province", g.get("province"));
            d.add("province", province);
            d.addProperty("cang", user != null && collection(st, user, g.get("id").getAsInt()) != null ? 1 : 0);
            JsonObject share = new JsonObject();
            share.add("title", g.get("title"));
            share.add("desc", g.get("description"));
            share.add("logo", g.get("thumb"));
            share.addProperty("url", "https://app.shop.example/goods/" + g.get("id").getAsInt());
            d.add("share", share);
            JsonArray comments = comments(st, g.get("id").getAsString());
            JsonArray latest = new JsonArray();
            for (int i = 0; i < Math.min(2, comments.size()); i++) {
                latest.add(comments.get(i));
            }
            d.add("comment", latest);
            return ok("获取成功", d);
        });

        // 商品评论（type 2）
        s.route("ysapp/comment/lists", req -> {
            if (!"2".equals(req.str("type"))) {
                return fail("评论类型有误");
            }
            return ok("获取成功", page(comments(st, req.str("pid")), req, "pagerows"));
        });

        s.userRoute("ysapp/goods/collectionGoods", (req, user) -> {
            JsonObject g = st.find("goods", "id", req.str("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            JsonObject c = collection(st, user, g.get("id").getAsInt());
            if (c != null) {
                st.list("goods_collections").remove(c);
                return ok("取消收藏成功", null);
            }
            c = new JsonObject();
            c.addProperty("user_id", uid(user));
            c.addProperty("goods_id", g.get("id").getAsInt());
            st.add("goods_collections", c);
            return ok("收藏成功", null);
        });

        s.userRoute("ysapp/shopping_cart/join_shop", (req, user) -> {
            JsonObject g = st.find("goods", "id", req.str("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            int num = Integer.parseInt(req.str("total_num"));
            JsonObject row = null;
            for (JsonObject r : cart(st, user)) {
                if (r.get("goods_id").getAsInt() == g.get("id").getAsInt()) {
                    row = r;
                }
            }
            int total = num + (row == null ? 0 : row.get("total_num").getAsInt());
            if (num < 1 || total > g.get("stock").getAsInt()) {
                return fail("库存不足");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("u_id", uid(user));
                row.addProperty("goods_id", g.get("id").getAsInt());
                row.addProperty("create_time", now());
                st.add("carts", row);
            }
            row.addProperty("total_num", total);
            row.addProperty("update_time", now());
            return ok("加入购物车成功", null);
        });

        s.userRoute("ysapp/shopping_cart/get_lists", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : cart(st, user)) {
                JsonObject row = r.deepCopy();
                JsonObject g = st.find("goods", "id", r.get("goods_id").getAsString());
                JsonObject goods = new JsonObject();
                for (String key : new String[]{"id", "title", "thumb", "p_price"}) {
                    goods.add(key, g.get(key));
                }
                row.add("goods", goods);
                out.add(row);
            }
            return ok("获取成功", out);
        });

        // shop_id：逗号分隔的商品 id
        s.userRoute("ysapp/shopping_cart/del_shop", (req, user) -> {
            List<String> ids = Arrays.asList(req.str("shop_id").split(","));
            int removed = 0;
            for (JsonObject r : cart(st, user)) {
                if (ids.contains(r.get("goods_id").getAsString())) {
                    st.list("carts").remove(r);
                    removed++;
                }
            }
            return removed == 0 ? fail("购物车中没有这些商品") : ok("删除成功", null);
        });

        s.userRoute("ysapp/order/confirm_order", (req, user) -> {
            JsonArray lines = new JsonArray();
            String refused = lines(st, req, lines);
            if (refused != null) {
                return fail(refused);
            }
            JsonArray goods = new JsonArray();
            double total = 0;
            for (JsonElement e : lines) {
                JsonObject g = e.getAsJsonObject().getAsJsonObject("goods");
                JsonObject line = new JsonObject();
                for (String key : new String[]{"id", "title", "p_price", "thumb"}) {
                    line.add(key, g.get(key));
                }
                line.add("num", e.getAsJsonObject().get("num"));
                goods.add(line);
                total += g.get("p_price").getAsDouble() * e.getAsJsonObject().get("num").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_rmb", user.get("gold").getAsString());
            data.addProperty("total_fee", CommonApi.money(total));
            data.add("goods", goods);
            JsonObject address = null;
            for (JsonObject a : addresses(st, user)) {
                if (address == null || a.get("is_default").getAsInt() == 1 && address.get("is_default").getAsInt() != 1) {
                    address = a;
                }
            }
            data.add("user_address", address);
            return ok("获取成功", data);
        });

        s.orderType(2, new CommonApi.OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                JsonArray lines = new JsonArray();
                String refused = lines(st, req, lines);
                if (refused != null) {
                    return refused;
                }
                JsonObject address = st.find("addresses", "id", req.str("address_id"));
                if (address == null || address.get("user_id").getAsInt() != uid(user)) {
                    return "请选择收货地址";
                }
                JsonArray goods = new JsonArray();
                double total = 0;
                int count = 0;
                List<String> ids = new ArrayList<>();
                for (JsonElement e : lines) {
                    JsonObject g = e.getAsJsonObject().getAsJsonObject("goods");
                    int num = e.getAsJsonObject().get("num").getAsInt();
                    JsonObject line = new JsonObject();
                    line.add("goods_id", g.get("id"));
                    line.add("goods_thumb", g.get("thumb"));
                    line.add("goods_name", g.get("title"));
                    line.add("goods_price", g.get("p_price"));
                    line.addProperty("total_num", num);
                    line.addProperty("is_evaluate", 0);
                    goods.add(line);
                    total += g.get("p_price").getAsDouble() * num;
                    count += num;
                    ids.add(g.get("id").getAsString());
                }
                String first = goods.get(0).getAsJsonObject().get("goods_name").getAsString();
                order.addProperty("order_name", goods.size() > 1 ? first + "等" + goods.size() + "件商品" : first);
                order.addProperty("total_price", total);
                order.addProperty("total_goods_num", count);
                order.add("goods", goods);
                JsonObject to = new JsonObject();
                to.add("name", address.get("name"));
                to.add("phone", address.get("phone"));
                to.addProperty("detail", address.get("area_hz").getAsString() + address.get("address").getAsString());
                order.add("address", to);
                order.addProperty("shop_status", 10);
                order.addProperty("create_time", now());
                // 下单的商品移出购物车
                for (JsonObject r : cart(st, user)) {
                    if (ids.contains(r.get("goods_id").getAsString())) {
                        st.list("carts").remove(r);
                    }
                }
                return null;
            }

            @Override
            public void paid(JsonObject order, JsonObject user) {
                order.addProperty("shop_status", 20);
                order.addProperty("pay_time", now());
                for (JsonElement e : order.getAsJsonArray("goods")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject g = st.find("goods", "id", line.get("goods_id").getAsString());
                    g.addProperty("stock", g.get("stock").getAsInt() - line.get("total_num").getAsInt());
                    g.addProperty("sell_num", g.get("sell_num").getAsInt() + line.get("total_num").getAsInt());
                }
            }
        });

        // order_status 0 全部，1 待付款，2 待发货，3 待收货，4 待评价
        s.userRoute("ysapp/user/get_user_order", (req, user) -> {
            int[] statuses = {0, 10, 20, 30, 35};
            int want = statuses[Integer.parseInt(req.str("order_status"))];
            JsonArray out = new JsonArray();
            List<JsonObject> orders = shopOrders(st, user);
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (want == 0 || o.get("shop_status").getAsInt() == want) {
                    out.add(orderView(o));
                }
            }
            return ok("获取成功", page(out, req, "pagerows"));
        });

        s.userRoute("ysapp/order/order_details", (req, user) -> {
            JsonObject o = shopOrder(st, req, user);
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject d = orderView(o);
            d.add("pay_status", pair(o.get("status").getAsInt(), o.get("status").getAsInt() == 1 ? "已支付" : "未支付"));
            d.add("pay_time", time(o, "pay_time"));
            d.add("receipt_time", time(o, "receipt_time"));
            JsonObject created = time(o, "create_time");
            created.add("raw_value", o.get("create_time"));
            d.add("create_time", created);
            d.addProperty("express_company", o.has("express_company") ? o.get("express_company").getAsString() : "");
            d.addProperty("express_no", o.has("express_no") ? o.get("express_no").getAsString() : "");
            d.add("address", o.get("address"));
            return ok("获取成功", d);
        });

        s.userRoute("ysapp/order/order_remind", (req, user) -> {
            JsonObject o = shopOrder(st, req, user);
            if (o == null || o.get("shop_status").getAsInt() != 20) {
                return fail("该订单无需提醒发货");
            }
            o.addProperty("reminded", now());
            return ok("提醒成功", null);
        });

        s.userRoute("ysapp/order/receipt_order", (req, user) -> {
            JsonObject o = shopOrder(st, req, user);
            if (o == null || o.get("shop_status").getAsInt() != 30) {
                return fail("该订单尚未发货");
            }
            o.addProperty("shop_status", 35);
            o.addProperty("receipt_time", now());
            return ok("确认收货成功", null);
        });

        // 取消待付款的订单，或删除已完成的订单
        s.userRoute("ysapp/order/del_order", (req, user) -> {
            JsonObject o = shopOrder(st, req, user);
            if (o == null || o.get("shop_status").getAsInt() != 10 && o.get("shop_status").getAsInt() != 40) {
                return fail("该订单不能取消或删除");
            }
            st.list("orders").remove(o);
            return ok("操作成功", null);
        });

        // 商品评价：收货后每件商品评一次，全部评完订单完成
        s.userRoute("ysapp/comment/adds", (req, user) -> {
            JsonObject o = shopOrder(st, req, user);
            if (!"2".equals(req.str("type")) || o == null || o.get("shop_status").getAsInt() != 35) {
                return fail("该订单不能评价");
            }
            int star = req.str("star").isEmpty() ? 0 : Integer.parseInt(req.str("star"));
            if (star < 1 || star > 5 || req.str("content").trim().isEmpty()) {
                return fail("请填写星级和评论内容");
            }
            JsonObject line = null;
            boolean done = true;
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("goods_id").getAsString().equals(req.str("pid")) && l.get("is_evaluate").getAsInt() == 0) {
                    line = l;
                } else {
                    done &= l.get("is_evaluate").getAsInt() == 1;
                }
            }
            if (line == null) {
                return fail("该商品已评价");
            }
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid(user));
            c.addProperty("pid", line.get("goods_id").getAsInt());
            c.addProperty("order_no", o.get("order_no").getAsString());
            c.addProperty("content", req.str("content"));
            c.addProperty("star", star);
            JsonArray simg = new JsonArray();
            for (String url : req.str("simg").split(",")) {
                if (!url.trim().isEmpty()) {
                    simg.add(url.trim());
                }
            }
            c.add("simg", simg);
            c.addProperty("create_time", now());
            st.add("goods_comments", c);
            line.addProperty("is_evaluate", 1);
            if (done) {
                o.addProperty("shop_status", 40);
            }
            return ok("评论成功", null);
        });

        s.userRoute("ysapp/address/get_lists", (req, user) -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : addresses(st, user)) {
                out.add(a);
            }
            return ok("获取成功", page(out, req, "pagerows"));
        });

        s.userRoute("ysapp/address/add_ads", (req, user) -> {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", uid(user));
            String refused = fill(st, user, a, req);
            if (refused != null) {
                return fail(refused);
            }
            return ok("保存成功", st.add("addresses", a));
        });

        s.userRoute("ysapp/address/set_ads", (req, user) -> {
            JsonObject a = address(st, req, user);
            if (a == null) {
                return fail("地址不存在");
            }
            String refused = fill(st, user, a, req);
            return refused != null ? fail(refused) : ok("修改成功", a);
        });

        s.userRoute("ysapp/address/del_ads", (req, user) -> {
            JsonObject a = address(st, req, user);
            if (a == null) {
                return fail("地址不存在");
            }
            st.list("addresses").remove(a);
            return ok("删除成功", null);
        });

        s.userRoute("ysapp/address/set_default", (req, user) -> {
            JsonObject a = address(st, req, user);
            if (a == null) {
                return fail("地址不存在");
            }
            if ("1".equals(req.str("is_default"))) {
                for (JsonObject other : addresses(st, user)) {
                    other.addProperty("is_default", 0);
                }
            }
            a.addProperty("is_default", "1".equals(req.str("is_default")) ? 1 : 0);
            return ok("设置成功", null);
        });
    }

    private static int uid(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A goods list item as GoodsEntity reads it. */
    private static JsonObject item(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "thumb", "p_price"}) {
            o.add(key, g.get(key));
        }
        o.addProperty("sell_num", g.get("sell_num").getAsString());
        o.add("goods_id", g.get("id"));
        return o;
    }

    private static List<JsonObject> mine(State st, String list, String userField, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get(userField).getAsInt() == uid(user)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> cart(State st, JsonObject user) {
        return mine(st, "carts", "u_id", user);
    }

    private static List<JsonObject> addresses(State st, JsonObject user) {
        return mine(st, "addresses", "user_id", user);
    }

    private static JsonObject address(State st, StandInServer.Req req, JsonObject user) {
        JsonObject a = st.find("addresses", "id", req.str("dzid"));
        return a != null && a.get("user_id").getAsInt() == uid(user) ? a : null;
    }

    /** Writes the request's address fields into a; a refusal's msg, or null. */
    private static String fill(State st, JsonObject user, JsonObject a, StandInServer.Req req) {
        for (String key : new String[]{"name", "phone", "area_hz", "area_code", "address"}) {
            if (req.str(key).trim().isEmpty()) {
                return "请填写完整的收货信息";
            }
        }
        if (!req.str("phone").matches("1[3-9]\\d{9}")) {
            return "手机号格式有误";
        }
        for (String key : new String[]{"name", "phone", "area_hz", "area_code", "address"}) {
            a.addProperty(key, req.str(key).trim());
        }
        if ("1".equals(req.str("is_default"))) {
            for (JsonObject other : addresses(st, user)) {
                other.addProperty("is_default", 0);
            }
        }
        a.addProperty("is_default", "1".equals(req.str("is_default")) ? 1 : 0);
        return null;
    }

    private static JsonObject collection(State st, JsonObject user, int goodsId) {
        for (JsonObject c : mine(st, "goods_collections", "user_id", user)) {
            if (c.get("goods_id").getAsInt() == goodsId) {
                return c;
            }
        }
        return null;
    }

    /** The goods' comments, newest first, as CommentInfo reads them. */
    private static JsonArray comments(State st, String goodsId) {
        JsonArray out = new JsonArray();
        JsonArray all = st.list("goods_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (c.get("pid").getAsString().equals(goodsId)) {
                JsonObject view = c.deepCopy();
                JsonObject author = st.find("users", "id", c.get("uid").getAsString());
                JsonObject u = new JsonObject();
                u.add("id", author.get("id"));
                u.add("username", author.get("username"));
                u.add("avatar", author.get("avatar"));
                view.add("user", u);
                view.addProperty("create_time", format(c.get("create_time").getAsLong()));
                out.add(view);
            }
        }
        return out;
    }

    private static double stars(State st, String goodsId) {
        double sum = 0;
        int n = 0;
        for (JsonElement e : st.list("goods_comments")) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(goodsId)) {
                sum += e.getAsJsonObject().get("star").getAsInt();
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** Reads gids/gnum into lines of {goods, num}; a refusal's msg, or null. */
    private static String lines(State st, StandInServer.Req req, JsonArray out) {
        String[] ids = req.str("gids").split(",");
        String[] nums = req.str("gnum").split(",");
        if (ids.length != nums.length) {
            return "商品数量有误";
        }
        for (int i = 0; i < ids.length; i++) {
            JsonObject g = st.find("goods", "id", ids[i].trim());
            if (g == null) {
                return "商品不存在";
            }
            int num;
            try {
                num = Integer.parseInt(nums[i].trim());
            } catch (NumberFormatException e) {
                return "商品数量有误";
            }
            if (num < 1) {
                return "商品数量有误";
            }
            if (num > g.get("stock").getAsInt()) {
                return g.get("title").getAsString() + "库存不足";
            }
            JsonObject line = new JsonObject();
            line.add("goods", g);
            line.addProperty("num", num);
            out.add(line);
        }
        return null;
    }

    private static List<JsonObject> shopOrders(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(st, "orders", "user_id", user)) {
            if (o.get("type").getAsInt() == 2) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject shopOrder(State st, StandInServer.Req req, JsonObject user) {
        for (JsonObject o : shopOrders(st, user)) {
            if (o.get("order_no").getAsString().equals(req.str("order_no"))) {
                return o;
            }
        }
        return null;
    }

    private static final String[][] STATUS = {{"10", "待付款"}, {"20", "待发货"}, {"30", "待收货"}, {"35", "待评价"}, {"40", "已完成"}};

    /** An order as ShoppingOrderEntity reads it. */
    private static JsonObject orderView(JsonObject o) {
        JsonObject v = new JsonObject();
        v.add("id", o.get("id"));
        v.add("order_no", o.get("order_no"));
        v.addProperty("total_price", CommonApi.money(o.get("total_price").getAsDouble()));
        v.add("total_goods_num", o.get("total_goods_num"));
        String text = "";
        for (String[] s : STATUS) {
            if (s[0].equals(o.get("shop_status").getAsString())) {
                text = s[1];
            }
        }
        v.add("order_status", pair(o.get("shop_status").getAsInt(), text));
        v.add("goods", o.get("goods"));
        return v;
    }

    private static JsonObject pair(int value, String text) {
        JsonObject p = new JsonObject();
        p.addProperty("value", value);
        p.addProperty("text", text);
        return p;
    }

    private static JsonObject time(JsonObject o, String key) {
        JsonObject t = new JsonObject();
        t.addProperty("value", o.has(key) ? format(o.get(key).getAsLong()) : "");
        t.addProperty("text", "");
        return t;
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
