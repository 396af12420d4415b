package com.jalrevel.ysyy.http;


import com.jalrevel.mclibrary.utils.okHttp.ServerRedirectInterceptor;
import com.jalrevel.ysyy.bean.BaseModel;
import com.jalrevel.ysyy.entity.UserInfo;
import com.jalrevel.ysyy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ysLogin through RtRxOkHttp against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginHttpTest {

    private StandInServer server;
    /**
     * These fields are written only by the login callback. success stays null until an answer
     * arrives, and the wait loop in login tests for exactly that.
     */
    private Object response;
    private Boolean success;
    private int what;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // The property is set before any test sends a request, so every request made during the
        // test runs with this server's address in place.
        System.setProperty(ServerRedirectInterceptor.SERVER_PROPERTY, server.start());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the key stops one test's server address from carrying over to the next test in
        // the same JVM.
        System.clearProperty(ServerRedirectInterceptor.SERVER_PROPERTY);
    }

    private void login(String mobile, String password) throws InterruptedException {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        // Request code 7 passes through unchanged to the callback, and the check on what confirms
        // the answer belongs to this request.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().ysLogin(CreateRequestBodyUtil.createRequestBody(map)),
                (response, isSuccess, requestCode) -> {
                    this.response = response;
                    this.success = isSuccess;
                    this.what = requestCode;
                }, 7);
        // Polls at most 1000 times with 10 ms sleeps, about 10 seconds in all. Each round idles
        // Robolectric's main looper so callbacks posted to the main thread run; without that,
        // success would stay null.
        for (int i = 0; i < 1000 && success == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // If success is still null here, the loop ran out of rounds without any callback.
        assertNotNull("no answer", success);
        assertEquals(7, what);
    }

    @Test
    public void rightPasswordGivesToken() throws Exception {
        login("13800000001", "123456");
        assertTrue(success);
        BaseModel<UserInfo> model = (BaseModel<UserInfo>) response;
        assertEquals(1, model.code);
        assertEquals("13800000001", model.data.mobile);
        assertFalse(model.data.access_token.isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMsg() throws Exception {
        login("13800000001", "654321");
        // A wrong password still ends as a successful exchange. The refusal is carried in
        // model.code and model.msg instead.
        assertTrue(success);
        BaseModel<UserInfo> model = (BaseModel<UserInfo>) response;
        assertNotEquals(1, model.code);
        assertEquals("账号或密码错误", model.msg);
    }

    @Test
    public void noServerGivesFalse() throws Exception {
        // Stopping the server first makes the request fail, so the callback reports isSuccess
        // false.
        server.stop();
        login("13800000001", "123456");
        assertFalse(success);
    }
}
