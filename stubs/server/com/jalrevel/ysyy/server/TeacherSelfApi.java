package com.jalrevel.ysyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.jalrevel.ysyy.server.StandInServer.fail;
import static com.jalrevel.ysyy.server.StandInServer.ok;

/**
 * Teacher self-service: the application to become a teacher (its lists of educations, teaching
 * ages and types), the teacher's own home page and its editors, withdrawing to Alipay.
 * The editors change the teacher's item of "teachers" (TeacherApi), whose fields teacherDetails
 * answers: avatar, profession, content, works, minute_price, teach_age, teacher_label (names),
 * honor/experience [time, value, picture], files [type, title, url].
 * teacher_status of a user: 0 never applied, 1 teacher, 2 refused, 5 in review.
 */
class TeacherSelfApi {

    static void register(StandInServer s) {
        State st = s.state;
        st.seed("seed-teacher-self.json");

        s.route("ysapp/teacher/get_education", req -> ok("获取成功", st.list("educations")));
        s.userRoute("ysapp/teacher/get_age", (req, user) -> ok("获取成功", st.list("teach_ages")));
        s.userRoute("ysapp/teacher/get_teacher_label", (req, user) -> ok("获取成功", st.list("teach_types")));

        // 申请成为老师：资料存为申请，用户进入审核中
        s.userRoute("ysapp/teacher/becomeTeacher", (req, user) -> {
            int status = user.get("teacher_status").getAsInt();
            if (status == 1) {
                return fail("您已是认证老师");
            }
            if (status == 5) {
                return fail("资料审核中，请耐心等待");
            }
            for (String key : new String[]{"photo", "nickname", "name", "card_id", "card_id_img", "school", "diploma", "works"}) {
                if (req.str(key).isEmpty()) {
                    return fail("资料不完整");
                }
            }
            if (st.find("educations", "id", req.str("education")) == null) {
                return fail("请选择学历");
            }
            if (names(st, "teach_ages", req.str("teach_age")) == null || names(st, "teach_types", req.str("teach_subject")) == null) {
                return fail("请选择授课年龄段与授课类型");
            }
            JsonObject application = req.params.deepCopy();
            application.remove("access_token");
            application.addProperty("user_id", user.get("id").getAsInt());
            application.addProperty("status", 5);
            st.add("teacher_applications", application);
            user.addProperty("teacher_status", 5);
            return ok("提交成功，请耐心等待审核", null);
        });

        s.userRoute("ysapp/teacher/updateAvatar", (req, user) -> {
            JsonObject page = ownPage(st, req, user);
            if (page == null) {
                return fail("无权修改该老师资料");
            }
            if (req.str("avatar").isEmpty()) {
                return fail("请上传头像");
            }
            page.addProperty("avatar", req.str("avatar"));
            return ok("头像修改成功", null);
        });

        s.userRoute("ysapp/teacher/updateInfo", (req, user) -> {
            JsonObject page = ownPage(st, req, user);
            if (page == null) {
                return fail("无权修改该老师资料");
            }
            if (req.str("profession").isEmpty()) {
                return fail("请填写头衔");
            }
            if (req.str("profession").length() > 45 || req.str("content").length() > 400) {
                return fail("头衔最多45字，简介最多400字");
            }
            page.addProperty("profession", req.str("profession"));
            page.addProperty("content", req.str("content"));
            page.addProperty("works", req.str("works"));
            return ok("保存成功", null);
        });

        s.userRoute("ysapp/Curriculum/edit_minute_price", (req, user) -> {
            JsonObject page = st.find("teachers", "id", user.get("teacher_id").getAsString());
            if (page == null || user.get("teacher_status").getAsInt() != 1) {
                return fail("仅认证老师可设置价格");
            }
            String price = req.str("minute_price");
            if (!price.matches("\\d+(\\.\\d)?") || Double.parseDouble(price) <= 0 || Double.parseDouble(price) > 10000) {
                return fail("请输入0-10000元的价格，最多1位小数");
            }
            page.addProperty("minute_price", Double.parseDouble(price));
            return ok("价格修改成功", null);
        });

        // 证书 [certificate_name, certificate_date, certificate_img] 存为荣誉 [value, time, picture]
        s.userRoute("ysapp/teacher/updateCertificate", (req, user) -> {
            JsonObject page = ownPage(st, req, user);
            if (page == null) {
                return fail("无权修改该老师资料");
            }
            JsonArray honor = new JsonArray();
            for (JsonElement e : array(req, "certificate")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject h = item(c, "certificate_date", "certificate_name");
                if (h == null || text(c, "certificate_img").isEmpty()) {
                    return fail("证书信息不完整");
                }
                h.addProperty("picture", text(c, "certificate_img"));
                honor.add(h);
            }
            page.add("honor", honor);
            return ok("保存成功", null);
        });

        // teach_subject、teach_age 为所选 id，逗号分隔；页面上存其名称
        s.userRoute("ysapp/teacher/updateMeans", (req, user) -> {
            JsonObject page = ownPage(st, req, user);
            if (page == null) {
                return fail("无权修改该老师资料");
            }
            String types = names(st, "teach_types", req.str("teach_subject"));
            String ages = names(st, "teach_ages", req.str("teach_age"));
            if (types == null) {
                return fail("请选择教学类型！");
            }
            if (ages == null) {
                return fail("请选择教学年龄！");
            }
            page.addProperty("teacher_label", types);
            page.addProperty("teach_age", ages);
            return ok("保存成功", null);
        });

        // 经历 [experience_star, experience_end, experience_desc] 存为 [time "开始-结束", value]
        s.userRoute("ysapp/teacher/updateExperience", (req, user) -> {
            JsonObject page = ownPage(st, req, user);
            if (page == null) {
                return fail("无权修改该老师资料");
            }
            JsonArray experience = new JsonArray();
            for (JsonElement e : array(req, "experience")) {
                JsonObject x = e.getAsJsonObject();
                if (text(x, "experience_star").isEmpty()) {
                    return fail("经历信息不完整");
                }
                JsonObject item = item(x, "experience_end", "experience_desc");
                if (item == null) {
                    return fail("经历信息不完整");
                }
                item.addProperty("time", text(x, "experience_star") + "-" + text(x, "experience_end"));
                experience.add(item);
            }
            page.add("experience", experience);
            return ok("保存成功", null);
        });

        // 主页展示的图片/视频 [title, url, type]，最多 6 个；请求只带 teacher_id
        s.route("ysapp/Curriculum/editvideo", req -> {
            JsonObject page = st.find("teachers", "id", req.str("teacher_id"));
            if (page == null) {
                return fail("老师不存在");
            }
            JsonArray data = array(req, "teacherData");
            if (data.size() > 6) {
                return fail("最多上传6个图片/视频");
            }
            JsonArray files = new JsonArray();
            for (JsonElement e : data) {
                JsonObject f = e.getAsJsonObject();
                if (text(f, "url").isEmpty() || text(f, "title").isEmpty()) {
                    return fail("请选择视频/图片并填写描述");
                }
                JsonObject file = f.deepCopy();
                file.addProperty("value", text(f, "url"));
                file.addProperty("picture", text(f, "url"));
                files.add(file);
            }
            page.add("files", files);
            return ok("保存成功", null);
        });

        // 支付宝授权参数：只给认证老师
        s.userRoute("ysapp/plugin/aliuserauthorize", (req, user) -> {
            if (user.get("teacher_status").getAsInt() != 1) {
                return fail("仅认证老师可提现");
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // Both app_id and sign are fixed or random values here. In a real Alipay auth string,
            // sign_type=RSA2 means sign is an RSA2 signature over the other parameters, made with
            // the app's private key. This sign is only random hex and signs nothing.
            return ok("获取成功", "apiname=com.alipay.account.auth&app_id=stand-in&method=alipay.open.auth.sdk.code.get"
                    + "&scope=kuaijie&target_id=" + user.get("id").getAsInt() + nonce.substring(0, 8)
                    + "&auth_type=AUTHACCOUNT&sign_type=RSA2&sign=" + nonce);
        });

        // 提现到支付宝：整数金额，不少于 20 元（测试账号除外），从余额扣除并记下提现记录
        s.userRoute("ysapp/Plugin/getUserWithdrawalRecord", (req, user) -> {
            if (user.get("teacher_status").getAsInt() != 1) {
                return fail("仅认证老师可提现");
            }
            if (req.str("openid_code").isEmpty()) {
                return fail("请先完成支付宝授权");
            }
            if (!req.str("money").matches("[1-9]\\d{0,8}")) {
                return fail("请输入正确的提现金额");
            }
            int money = Integer.parseInt(req.str("money"));
            if (money < 20 && !"13000000000".equals(user.get("mobile").getAsString())) {
                return fail("单次提现不少于20元");
            }
            double balance = Double.parseDouble(user.get("gold").getAsString());
            if (money > balance) {
                return fail("余额不足");
            }
            user.addProperty("gold", CommonApi.money(balance - money));
            JsonObject record = new JsonObject();
            record.addProperty("user_id", user.get("id").getAsInt());
            record.addProperty("money", money);
            record.addProperty("openid_code", req.str("openid_code"));
            record.addProperty("login_ip", req.str("login_ip"));
            record.addProperty("status", 0);
            st.add("withdrawals", record);
            return ok("提现申请已提交", null);
        });
    }

    /** The teacher of the request's teacher_id when it is the user's own and the user is a teacher. */
    private static JsonObject ownPage(State st, StandInServer.Req req, JsonObject user) {
        if (user.get("teacher_status").getAsInt() != 1 || !user.get("teacher_id").getAsString().equals(req.str("teacher_id"))) {
            return null;
        }
        return st.find("teachers", "id", req.str("teacher_id"));
    }

    /** The names of the list's items whose ids are in the comma-separated ids, comma-separated; null for none or an unknown id. */
    private static String names(State st, String list, String ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject item = st.find(list, "id", id.trim());
            if (item == null) {
                return null;
            }
            out.append(out.length() == 0 ? "" : ",").append(item.get("name").getAsString());
        }
        return out.toString();
    }

    private static JsonArray array(StandInServer.Req req, String key) {
        JsonElement e = req.params.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** {time, value} from the two fields, or null when one is empty. */
    private static JsonObject item(JsonObject o, String timeKey, String valueKey) {
        if (text(o, timeKey).isEmpty() || text(o, valueKey).isEmpty()) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("time", text(o, timeKey));
        item.addProperty("value", text(o, valueKey));
        return item;
    }
}
