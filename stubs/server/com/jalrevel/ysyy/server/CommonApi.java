package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.UUID;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Endpoints shared by several areas: orders of every type and their payment, recharge, the city
 * tree, the HTTP upload. An order type (1 course, 2 goods, 3 VIP, 4 match application, 5 make-up,
 * 6 test point, 7 test sign-up, ...) is priced by the {@link OrderType} its area registers with
 * {@link StandInServer#orderType}; the course type is here, since courses are in seed.json.
 * Orders are the "orders" list: order_no, type, user_id, order_name, total_price, status (0 unpaid,
 * 1 paid) and what the type's pricing keeps for its payment.
 */
public class CommonApi {

    /** What an order type sells. */
    public interface OrderType {
        /** Fills order_name and total_price (and what paid needs) from the request; a refusal's msg, or null. */
        String price(StandInServer.Req req, JsonObject user, JsonObject order);

        /** The order has been paid. */
        default void paid(JsonObject order, JsonObject user) {
        }
    }

    /** Where uploaded files are kept; served back under files/uploads/. */
    static final File UPLOADS = new File(System.getProperty("java.io.tmpdir"), "ysyy-uploads");

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-common.json");

        s.orderType(1, new OrderType() {
            @Override
            public String price(StandInServer.Req req, JsonObject user, JsonObject order) {
                JsonObject course = st.find("courses", "curriculum_id", req.str("goods_id"));
                if (course == null) {
                    return "课程不存在";
                }
                order.addProperty("goods_id", req.str("goods_id"));
                order.addProperty("order_name", course.get("title").getAsString());
                order.addProperty("total_price", course.get("price").getAsDouble());
                return null;
            }

            @Override
            public void paid(JsonObject order, JsonObject user) {
                boughtCourses(user).add(order.get("goods_id").getAsInt());
            }
        });

        s.userRoute("ysapp/order/create_order", (req, user) -> {
            OrderType type = s.orderTypes.get(req.str("type"));
            if (type == null) {
                return fail("不支持的订单类型");
            }
            JsonObject order = new JsonObject();
            String refused = type.price(req, user, order);
            if (refused != null) {
                return fail(refused);
            }
            order.addProperty("order_no", "YS" + System.currentTimeMillis() + st.list("orders").size());
            order.addProperty("type", Integer.parseInt(req.str("type")));
            order.addProperty("user_id", user.get("id").getAsInt());
            order.addProperty("status", 0);
            st.add("orders", order);
            JsonObject data = new JsonObject();
            data.addProperty("order_no", order.get("order_no").getAsString());
            data.addProperty("attr", 1);
            return ok("下单成功", data);
        });

        s.userRoute("ysapp/pay/order_basic_info", (req, user) -> {
            JsonObject order = order(st, req, user);
            if (order == null) {
                return fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_no", order.get("order_no").getAsString());
            data.addProperty("status", order.get("status").getAsInt());
            data.addProperty("user_cb", user.get("gold").getAsString());
            data.addProperty("total_price", order.get("total_price").getAsDouble());
            data.addProperty("order_name", order.get("order_name").getAsString());
            return ok("获取成功", data);
        });

        // type 2 微信、3 支付宝：答复预支付数据，付款由三方完成（替身不付）；4 余额支付。零元订单直接完成，答复 type 4
        s.userRoute("ysapp/pay/order_pay_pwd", (req, user) -> {
            JsonObject order = order(st, req, user);
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.get("status").getAsInt() == 1) {
                return fail("订单已支付");
            }
            double price = order.get("total_price").getAsDouble();
            String payType = req.str("type");
            if (price > 0 && !"4".equals(payType)) {
                return ok("请完成支付", prepay(payType, order.get("order_no").getAsString(), price));
            }
            double balance = Double.parseDouble(user.get("gold").getAsString());
            if (balance < price) {
                return fail("余额不足");
            }
            user.addProperty("gold", money(balance - price));
            order.addProperty("status", 1);
            OrderType type = s.orderTypes.get(order.get("type").getAsString());
            type.paid(order, user);
            JsonObject data = new JsonObject();
            data.addProperty("type", 4);
            if (order.has("book_code")) {
                data.addProperty("book_code", order.get("book_code").getAsString());
            }
            return ok("支付成功", data);
        });

        // 充值：t_id 为充值套餐 id，只能走微信或支付宝
        s.userRoute("ysapp/pay/recharge_unifiedorder", (req, user) -> {
            JsonObject meal = st.find("recharge_meals", "id", req.str("t_id"));
            if (meal == null) {
                return fail("充值套餐不存在");
            }
            String orderNo = "CZ" + System.currentTimeMillis();
            return ok("请完成支付", prepay(req.str("type"), orderNo, Double.parseDouble(meal.get("money").getAsString())));
        });

        s.route("ysapp/City/distpicker", req -> ok("获取成功", st.list("cities")));

        // multipart：access_token 与 file；文件存到本机，答复它在本服务器上的地址
        s.rawRoute("api/Upload/upload", (contentType, body) -> {
            Multipart form = new Multipart(contentType, body);
            if (st.userByToken(form.text("access_token")) == null) {
                return StandInServer.reply(StandInServer.NOT_LOGGED_IN, "请先登录", null);
            }
            if (form.fileName == null) {
                return fail("请选择文件");
            }
            String name = UUID.randomUUID().toString().replace("-", "") + extension(form.fileName);
            try {
                UPLOADS.mkdirs();
                Files.write(new File(UPLOADS, name).toPath(), form.file);
            } catch (IOException e) {
                return fail("上传失败");
            }
            String url = StandInServer.FILES + "uploads/" + name;
            JsonObject answer = ok("上传成功", url);
            answer.addProperty("url", url);
            return answer;
        });
    }

    /** The user's purchased course ids (kept on the user). */
    static JsonArray boughtCourses(JsonObject user) {
        if (!user.has("bought_courses")) {
            user.add("bought_courses", new JsonArray());
        }
        return user.getAsJsonArray("bought_courses");
    }

    private static JsonObject order(State st, StandInServer.Req req, JsonObject user) {
        JsonObject order = st.find("orders", "order_no", req.str("order_no"));
        return order != null && order.get("user_id").getAsInt() == user.get("id").getAsInt() ? order : null;
    }

    /** What WeChat (type 2) or Alipay (type 3) needs to take the payment; nothing is paid here. */
    private static JsonObject prepay(String payType, String orderNo, double price) {
        JsonObject data = new JsonObject();
        data.addProperty("type", Integer.parseInt(payType));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if ("2".equals(payType)) {
            // Unlike a real WeChat Pay server, the appId and partnerId here are fixed values and
            // prepayId is made from the order number rather than taken from WeChat Pay's unified
            // order. Sign is also just the nonce in capitals, not a signature over these fields.
            // WeChat Pay can't take a payment from this data.
            data.addProperty("appId", "wx-stand-in");
            data.addProperty("partnerId", "1000000000");
            data.addProperty("prepayId", "wx" + orderNo);
            data.addProperty("NonceStr", nonce);
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("Sign", nonce.toUpperCase(Locale.ROOT));
        } else {
            // Unlike Alipay's real order string, which is signed with the merchant's key over all
            // its fields, this one carries only the order number and amount, and its sign is a
            // random nonce, so Alipay can't take a payment from it.
            data.addProperty("sign", "out_trade_no=" + orderNo + "&total_amount=" + money(price) + "&sign=" + nonce);
        }
        return data;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** The parts of a multipart/form-data body: text fields and one file. */
    static class Multipart {
        private final JsonObject fields = new JsonObject();
        String fileName;
        byte[] file;

        Multipart(String contentType, byte[] body) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int at = text.indexOf(boundary);
            while (at >= 0) {
                int start = at + boundary.length();
                int next = text.indexOf(boundary, start);
                if (next < 0 || text.startsWith("--", start)) {
                    break;
                }
                int headersEnd = text.indexOf("\r\n\r\n", start);
                String headers = text.substring(start, headersEnd);
                byte[] content = text.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(headers, "name");
                String file = attribute(headers, "filename");
                if (file != null) {
                    fileName = file;
                    this.file = content;
                } else if (name != null) {
                    fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        String text(String name) {
            JsonElement e = fields.get(name);
            return e == null ? "" : e.getAsString();
        }

        private static String attribute(String headers, String name) {
            int i = headers.indexOf(" " + name + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + name + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int from = i + name.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }
    }
}
