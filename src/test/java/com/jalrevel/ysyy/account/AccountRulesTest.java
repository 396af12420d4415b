/*
 * Checks the account screens' refusals one rule at a time: local checks that stop a request before
 * it is sent, and server refusals whose messages the app shows. Where a refusal must leave state
 * alone, each test also checks that nothing changed, such as the stored password, the token, the
 * sent SMS codes or the binding labels. Screens are driven with the same AccountTestBase helpers
 * as the success flows in AccountJobsTest.
 */
package com.jalrevel.ysyy.account;

import com.jalrevel.ysyy.R;
import com.jalrevel.ysyy.activity.login.CheckVerificationCodeActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.login.RegisterActivity;
import com.jalrevel.ysyy.activity.login.SettingPasswordActivity;
import com.jalrevel.ysyy.activity.mine.setting.AccountBindingActivity;
import com.jalrevel.ysyy.activity.mine.setting.SettingActivity;
import com.jalrevel.ysyy.app.App;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input checks of the account screens and the stand-in's refusals they rest on. */
public class AccountRulesTest extends AccountTestBase {

    /**
     * Reads a user's stored password; refused flows compare it with the seeded 123456 to show that
     * nothing was written.
     */
    private String password(String mobile) {
        return server.state.find("users", "mobile", mobile).get("password").getAsString();
    }

    @Test
    public void loginChecksItsFieldsThenTheServerRefusesAWrongPassword() {
        LoginActivity login = openLogin();
        tap(login, R.id.btn_login_start);
        assertEquals("手机号码不能为空", lastToast());
        type(login, R.id.ed_account_phone, "13800000001");
        tap(login, R.id.btn_login_start);
        assertEquals("请填写您的密码", lastToast());
        type(login, R.id.ed_account_password, "999999");
        tap(login, R.id.btn_login_start);
        // This refusal comes from the server, hence waitFor here but plain asserts for the two
        // local checks above.
        waitFor("the refusal", () -> "账号或密码错误".equals(lastToast()));
        // A refused login leaves no token and keeps the login screen open.
        assertEquals("", App.getInstance().getToken());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeStepRefusesOtherPhonesShortCodesAndAWrongCode() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_forget_the_password);
        CheckVerificationCodeActivity check = openNext(login, CheckVerificationCodeActivity.class);
        // 12345678901 is refused locally before any code is requested, which the still-empty
        // smsCodes map proves.
        type(check, R.id.et_phone, "12345678901");
        tap(check, R.id.tv_get_code);
        assertEquals("非大陆手机号暂不支持，请联系客服", lastToast());
        assertTrue(server.state.smsCodes.isEmpty());
        type(check, R.id.et_phone, "13800000001");
        tap(check, R.id.tv_get_code);
        waitFor("the SMS", () -> "验证码已发送".equals(lastToast()));
        type(check, R.id.et_code, "12345");
        // A five-digit code leaves the complete button disabled; the six-digit code below enables
        // it, since tap asserts that the view is enabled.
        assertFalse(check.findViewById(R.id.btn_complete).isEnabled());
        // Picks a six-digit code sure to differ from the one sent: 111111 if the SMS was 000000,
        // otherwise 000000.
        type(check, R.id.et_code, sms("13800000001").equals("000000") ? "111111" : "000000");
        tap(check, R.id.btn_complete);
        waitFor("the refusal", () -> "验证码错误".equals(lastToast()));
        // A wrong code starts no next screen.
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void passwordStepChecksEmptyShortMissingAndDifferentPasswords() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_forget_the_password);
        SettingPasswordActivity step = passCodeStep(openNext(login, CheckVerificationCodeActivity.class), "13800000001");
        // Each row holds a password, its confirmation and the expected toast, in the order the
        // step checks them: empty, too short (abc12 has five characters), missing confirmation,
        // and a confirmation one character off.
        String[][] tries = {{"", "", "密码不能为空"}, {"abc12", "", "请设置6-20位登录密码"},
                {"abc123", "", "请再次输入密码"}, {"abc123", "abc124", "2次输入密码不一致"}};
        for (String[] t : tries) {
            setPassword(step, t[0], t[1]);
            assertEquals(t[2], lastToast());
        }
        // None of the tries reached the server, so the seeded password is unchanged.
        assertEquals("123456", password("13800000001"));
    }

    @Test
    public void registerChecksTheConfirmationThenTheServerRefusesAKnownPhone() {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_new_account_register);
        RegisterActivity register = openNext(login, RegisterActivity.class);
        type(register, R.id.et_phone, "13800000001");
        tap(register, R.id.tv_register_getcode);
        waitFor("the SMS", () -> "验证码已发送".equals(lastToast()));
        type(register, R.id.et_code, sms("13800000001"));
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_invite_code, "pass4321");
        tap(register, R.id.lin_register_agreement);
        tap(register, R.id.btn_complete);
        // The mismatched confirmation is caught locally, right after the tap, before the server
        // could report that the phone is taken.
        assertEquals("2次输入密码不一致", lastToast());
        type(register, R.id.et_invite_code, "pass1234");
        tap(register, R.id.btn_complete);
        // With matching passwords the request goes out, and the server refuses the already
        // registered phone without changing its password.
        waitFor("the refusal", () -> "该手机号已注册".equals(lastToast()));
        assertEquals("123456", password("13800000001"));
    }

    @Test
    public void aKnownQqAccountLogsInWithoutBinding() {
        LoginActivity login = openLogin();
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "qq-uid-1001");
        profile.put("gender", "女");
        login.onComplete(SHARE_MEDIA.QQ, 0, profile);
        waitFor("the login", login::isFinishing);
        assertEquals("13800000001", server.state.userByToken(App.getInstance().getToken()).get("mobile").getAsString());
    }

    @Test
    public void bindingRefusesAnotherQqAndAWeChatOfAnotherUser() {
        SettingActivity settings = openSettings("13800000001");
        tap(settings, R.id.tv_setting_bound_others);
        AccountBindingActivity binding = openNext(settings, AccountBindingActivity.class);
        waitFor("the binding state", () -> "已绑定".equals(text(binding, R.id.tv_qq_bind)));
        // A different QQ uid while QQ is bound first asks for confirmation, as an unbind does; the
        // server then refuses because the uid does not match the bound one.
        binding.onComplete(SHARE_MEDIA.QQ, 0, Collections.singletonMap("uid", "qq-uid-9999"));
        tap(shownDialogWith(R.id.btn_dialog_right).findViewById(R.id.btn_dialog_right));
        waitFor("the refusal", () -> "与已绑定的账号不一致".equals(lastToast()));
        // wx-uid-2002 already belongs to another user, so the WeChat bind is refused, with no
        // dialog to confirm.
        binding.onComplete(SHARE_MEDIA.WEIXIN, 0, Collections.singletonMap("uid", "wx-uid-2002"));
        waitFor("the refusal", () -> "该账号已绑定其他用户".equals(lastToast()));
        // Neither refusal changes the binding labels.
        assertEquals("已绑定", text(binding, R.id.tv_qq_bind));
        assertEquals("去绑定", text(binding, R.id.tv_we_char_bind));
    }

    @Test
    public void settingsRefusesOtherCountriesAndReportsNoUpdateForTheLatestVersion() {
        // With country_id 852 on the user the password change is refused locally, and with
        // version_number 29 on the first app_versions entry the update check reports the app as
        // current.
        server.state.find("users", "mobile", "13800000001").addProperty("country_id", 852);
        server.state.list("app_versions").get(0).getAsJsonObject().addProperty("version_number", "29");
        SettingActivity settings = openSettings("13800000001");
        tap(settings, R.id.tv_setting_change_password);
        assertEquals("非大陆手机号暂不支持修改密码，请联系客服", lastToast());
        assertEquals("v2.1.2", text(settings, R.id.tv_setting_check_update));
        tap(settings, R.id.tv_setting_check_update);
        waitFor("the answer", () -> "已是最新版本".equals(lastToast()));
    }
}
