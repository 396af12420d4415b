/*
 * Drives the account flows end to end through the real screens: phone login, a QQ login that
 * creates an account and binds a phone, registration, password reset and change, binding and
 * unbinding QQ and WeChat, logout and an expired session. Each test reaches its screen as a user
 * would, by starting the app, touching main tab index 3 (我的) and tapping views. It then checks
 * three things: the toast shown, the session held by App.getInstance(), and the records in
 * server.state. Flows that span several screens use openNext and passCodeStep, so each activity is
 * taken from the intent its predecessor started.
 */
package com.jalrevel.ysyy.account;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.login.CheckVerificationCodeActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.login.RegisterActivity;
import com.jalrevel.ysyy.activity.login.SettingPasswordActivity;
import com.jalrevel.ysyy.activity.mine.setting.AccountBindingActivity;
import com.jalrevel.ysyy.activity.mine.setting.PsWdChangeActivity;
import com.jalrevel.ysyy.activity.mine.setting.SettingActivity;
import com.jalrevel.ysyy.app.App;
import com.jalrevel.ysyy.views.CanScrollViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from where the user meets them. */
public class AccountJobsTest extends AccountTestBase {

    /**
     * Reads the user record kept in server.state for a phone; tests call it after a flow to check
     * what the app's requests stored there.
     */
    private JsonObject user(String mobile) {
        return server.state.find("users", "mobile", mobile);
    }

    /** Push registration after a login: the server keeps the id, then the alias is the user id. */
    private void waitForPushAlias(String mobile) {
        // The alias the app stores is expected to equal this user's id as a string, so the id is
        // read first and the polling compares against it.
        String id = user(mobile).get("id").getAsString();
        // Polls the app's private "jpush" preferences, because the alias appears only some time
        // after the login finishes and an immediate read could still see null.
        waitFor("the push alias", () -> id.equals(context().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null)));
        // Only after the alias is set is the push SDK's registration id compared with the user's
        // jpush_code on the server, proving the login sent it.
        assertEquals(JPushInterface.getRegistrationID(context()), user(mobile).get("jpush_code").getAsString());
    }

    /**
     * The seeded user 13800000001 logs in with password 123456; success is checked on every layer:
     * the toast, a token that server.state maps back to the same record, the cached username, and
     * the main pager.
     */
    @Test
    public void loginWithPhoneAndPassword() {
        MainActivity main = startApp();
        touchTab(main, 3);
        LoginActivity login = openNext(main, LoginActivity.class);
        type(login, R.id.ed_account_phone, "13800000001");
        type(login, R.id.ed_account_password, "123456");
        tap(login, R.id.btn_login_start);
        // The login screen finishes itself once the response is handled; waiting on isFinishing
        // keeps the asserts from running too early.
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals(server.state.userByToken(App.getInstance().getToken()), user("13800000001"));
        assertEquals("李同学", App.getInstance().getDataBasic().getUserInfo().username);
        // After login the pager is on item 0, not on the 我的 tab that was touched to get here.
        assertEquals(0, ((CanScrollViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());
        waitForPushAlias("13800000001");
    }

    /**
     * A QQ uid the server does not know leads to phone binding, and the new account takes its name
     * and sex from the QQ profile.
     */
    @Test
    public void qqLoginOfANewAccountBindsAPhone() {
        LoginActivity login = openLogin();
        // The tap produces only the 取消授权 toast here; the authorized profile is then delivered by
        // calling onComplete directly, in place of the share SDK's callback.
        tap(login, R.id.im_qq_login);
        assertEquals("取消授权", lastToast());
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq-uid-3003");
        profile.put("name", "小明");
        profile.put("gender", "男");
        profile.put("iconurl", "");
        profile.put("province", "广东");
        login.onComplete(SHARE_MEDIA.QQ, 0, profile);
        waitFor("the bind screen", () -> "请绑定手机号".equals(lastToast()));
        CheckVerificationCodeActivity bind = openNext(login, CheckVerificationCodeActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.public_bar_text));
        // The bind screen is the same code activity as the reset flow; passCodeStep requests and
        // types the SMS code for the new phone, and matching passwords finish the binding.
        setPassword(passCodeStep(bind, "13900000009"), "qwerty1", "qwerty1");
        // The account exists once the app holds a non-empty token, so the server record is looked
        // up only after this wait.
        waitFor("the new account", () -> !App.getInstance().getToken().isEmpty());
        JsonObject created = user("13900000009");
        assertEquals("qq-uid-3003", created.get("qq_openid").getAsString());
        assertEquals("小明", created.get("username").getAsString());
        // Gender 男 in the profile is stored as sex "1".
        assertEquals("1", created.get("sex").getAsString());
        // Both the login screen and the bind screen close once the account is created.
        assertTrue(login.isFinishing() && bind.isFinishing());
        waitForPushAlias("13900000009");
    }

    @Test
    public void registerANewAccount() {
        MainActivity main = startApp();
        touchTab(main, 3);
        LoginActivity login = openNext(main, LoginActivity.class);
        tap(login, R.id.tv_new_account_register);
        RegisterActivity register = openNext(login, RegisterActivity.class);
        // The agreement titles are filled in some time after the screen starts; waiting for them
        // keeps the typing from racing that startup work.
        waitFor("the agreements", () -> "《用户服务协议》".equals(text(register, R.id.tv_register_agreement_service)));
        type(register, R.id.et_phone, "13900000008");
        tap(register, R.id.tv_register_getcode);
        waitFor("the SMS", () -> "验证码已发送".equals(lastToast()));
        type(register, R.id.et_code, sms("13900000008"));
        type(register, R.id.et_password, "pass1234");
        // et_invite_code receives the password a second time because the register screen compares
        // the two fields, as the mismatch case in AccountRulesTest shows.
        type(register, R.id.et_invite_code, "pass1234");
        tap(register, R.id.lin_register_agreement);
        tap(register, R.id.btn_complete);
        waitFor("the registration", register::isFinishing);
        assertEquals("注册成功", lastToast());
        // The server keeps the password as sent, so it can be compared with the typed text
        // directly.
        assertEquals("pass1234", user("13900000008").get("password").getAsString());
        assertEquals(user("13900000008"), server.state.userByToken(App.getInstance().getToken()));
        assertTrue(login.isFinishing());
        // The 我的 page shows the new session: the ID is the phone, the follow count starts at 0 and
        // the membership offer is shown.
        waitFor("the new account's 我的", () -> screenTexts(main).containsAll(Arrays.asList("ID：13900000008", "关注：0", "立即开通")));
    }

    @Test
    public void resetAForgottenPassword() {
        // The same code screen, opened from 忘记密码, shows 找回密码 as its title; the seeded password
        // 123456 is replaced by newpass1.
        LoginActivity login = openLogin();
        tap(login, R.id.tv_forget_the_password);
        CheckVerificationCodeActivity check = openNext(login, CheckVerificationCodeActivity.class);
        assertEquals("找回密码", text(check, R.id.public_bar_text));
        SettingPasswordActivity step = passCodeStep(check, "13800000001");
        setPassword(step, "newpass1", "newpass1");
        waitFor("the reset", step::isFinishing);
        // The code screen also closes once the password step finishes.
        assertTrue(check.isFinishing());
        assertEquals("newpass1", user("13800000001").get("password").getAsString());
    }

    @Test
    public void changePasswordFromSettings() {
        // The change screen already shows the account's phone, so unlike passCodeStep no phone is
        // typed before the code is requested.
        SettingActivity settings = openSettings("13800000002");
        tap(settings, R.id.tv_setting_change_password);
        PsWdChangeActivity change = openNext(settings, PsWdChangeActivity.class);
        assertEquals("13800000002", text(change, R.id.tv_phone_num));
        tap(change, R.id.tv_register_getcode);
        waitFor("the SMS", () -> "验证码已发送".equals(lastToast()));
        type(change, R.id.et_code, sms("13800000002"));
        tap(change, R.id.btn_complete);
        // The next screen starts only after the code is accepted; peekNextStartedActivity looks
        // without removing the intent, so openNext can still take it.
        waitFor("the code check", () -> shadowOf(change).peekNextStartedActivity() != null);
        SettingPasswordActivity step = openNext(change, SettingPasswordActivity.class);
        setPassword(step, "xyz98765", "xyz98765");
        waitFor("the change", step::isFinishing);
        assertTrue(change.isFinishing());
        assertEquals("xyz98765", user("13800000002").get("password").getAsString());
    }

    @Test
    public void bindWeChatAndUnbindQq() {
        SettingActivity settings = openSettings("13800000001");
        tap(settings, R.id.tv_setting_bound_others);
        AccountBindingActivity binding = openNext(settings, AccountBindingActivity.class);
        // The binding labels are filled in asynchronously; the seeded 13800000001 has QQ bound and
        // no WeChat.
        waitFor("the binding state", () -> "已绑定".equals(text(binding, R.id.tv_qq_bind)));
        assertEquals("去绑定", text(binding, R.id.tv_we_char_bind));
        tap(binding, R.id.lly_we_chat_div);
        assertEquals("取消授权", lastToast());
        Map<String, String> weChat = new HashMap<>();
        weChat.put("uid", "wx-uid-1009");
        // The WeChat result is delivered directly, and its uid becomes the user's wx_openid.
        binding.onComplete(SHARE_MEDIA.WEIXIN, 0, weChat);
        waitFor("WeChat bound", () -> "已绑定".equals(text(binding, R.id.tv_we_char_bind)));
        assertEquals("wx-uid-1009", user("13800000001").get("wx_openid").getAsString());
        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-uid-1001");
        // Authorizing QQ again with the bound uid qq-uid-1001 is the unbind path: a confirmation
        // dialog appears, and its right button unbinds.
        binding.onComplete(SHARE_MEDIA.QQ, 0, qq);
        tap(shownDialogWith(R.id.btn_dialog_right).findViewById(R.id.btn_dialog_right));
        waitFor("QQ unbound", () -> "去绑定".equals(text(binding, R.id.tv_qq_bind)));
        assertEquals("解绑成功", lastToast());
        // Unbinding removes the qq_openid field entirely rather than blanking it.
        assertFalse(user("13800000001").has("qq_openid"));
    }

    @Test
    public void logOutFromSettings() {
        SettingActivity settings = openSettings("13800000001");
        tap(settings, R.id.tv_setting_exit);
        Dialog exit = shownDialogWith(R.id.btn_dialog_right);
        assertEquals("确定退出当前账号？", ((TextView) exit.findViewById(R.id.tv_dialog_message)).getText().toString());
        tap(exit.findViewById(R.id.btn_dialog_right));
        // Logout is checked right after the tap with no waitFor: the screen finishes, the token
        // becomes the empty string rather than null, and the cached user info is dropped.
        assertTrue(settings.isFinishing());
        assertEquals("", App.getInstance().getToken());
        assertNull(App.getInstance().getDataBasic().getUserInfo());
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() {
        // Logs in first, so the app starts with a token that the server will later stop accepting.
        loginAs("13800000001");
        MainActivity main = startApp();
        // Clearing every token on the server after startup leaves the app's own token set while no
        // server user maps to it any longer.
        server.state.tokens.clear();
        touchTab(main, 3);
        // Opening 我的 makes a request that is refused; the app then drops its token, shows the
        // expiry toast and opens the login screen.
        waitFor("the re-login", () -> App.getInstance().getToken().isEmpty());
        assertEquals("您的登录信息已过期，请重新登录", lastToast());
        openNext(main, LoginActivity.class);
    }
}
