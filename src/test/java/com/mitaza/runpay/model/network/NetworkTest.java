/*
 * Runs the app's NetworkDP requests and ParamValue bodies against an in-process BackendServer that
 * each test starts fresh. setUp points the "runpay.server" system property at that server's url
 * before Utils is initialised, and tearDown clears the property and stops the server. Each post
 * blocks on Await.result, so every assertion sees the finished reply. The login token lives in
 * SharedSP under LOGIN/LOGIN_TOKEN: smsLogin writes it there, and the token tests check how the
 * server codes 9001, 9000 and 101 replace it, show a dialog or clear it.
 */
package com.mitaza.runpay.model.network;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's NetworkDP and ParamValue against the backend stand-in: SMS login and its token,
 * refusals, account status, OSS upload, and the interceptors' codes 9000, 9001 and 101.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * The auth endpoint most calls here go through; the method name passed to post is added to it.
     */
    private static final String AUTH = "https://auth.example/api/v2/user/1/auth/";
    private static final String PHONE = "13800138000";

    private BackendServer server;
    /**
     * JUnit makes a new test object for each test method, so each test gets its own NetworkDP.
     */
    private final NetworkDP net = NetworkDP.newInstance();

    @Before
    public void setUp() throws Exception {
        // The server has to be running before its url can be read and published on the next line.
        server = BackendServer.start();
        System.setProperty("runpay.server", server.url());
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clearing the property stops one test's server address from reaching the next test, whose
        // server has a new url.
        System.clearProperty("runpay.server");
        server.stop();
    }

    /**
     * Waits for the call to finish and returns the parsed JSON reply, so callers can read "code",
     * "message" and "data" straight away.
     */
    private JsonObject post(String host, String name, String json) {
        return Await.result(net.post(host, name, json));
    }

    /**
     * Reads the same SharedSP slot that smsLogin writes to, so tests can see what the reply
     * handling did to the stored token.
     */
    private String token() {
        return SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN");
    }

    /** SMS login as PhoneCodeActivity does it; returns the login reply's data. */
    private JsonObject smsLogin(String phone) {
        // The code has to be requested before login; server.smsCode then reads back the code the
        // server issued for that phone.
        assertEquals(200, post(AUTH, "smsCodeSand", ParamValue.sendVerifyLogin(phone, "login")).get("code").getAsInt());
        JsonObject reply = post(AUTH, "smsLogin", ParamValue.phoneLogin("ali", phone, server.smsCode(phone)));
        assertEquals(200, reply.get("code").getAsInt());
        JsonObject data = reply.getAsJsonObject("data");
        // Stores the token the way the app does, so later requests made through net send it.
        SharedSP.saveLogin("LOGIN_TOKEN", data.get("tokenCode").getAsString());
        return data;
    }

    private JsonObject isStatus() {
        JsonObject reply = post(AUTH, "isStatus", "");
        assertEquals(200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    @Test
    public void smsLoginTokenIsCarriedByTheNextRequest() {
        JsonObject login = smsLogin(PHONE);
        assertEquals(PHONE, login.get("userPhone").getAsString());
        assertTrue(login.get("hasRegister").getAsBoolean());

        JsonObject detail = post("https://pro.service.example/api/v2/user/1/paofuUserDetail/", "userDetail", ParamValue.userId());
        assertEquals(200, detail.get("code").getAsInt());
        assertEquals(PHONE, detail.getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void wrongCodeAndEmptyPhoneAreRefused() {
        post(AUTH, "smsCodeSand", ParamValue.sendVerifyLogin(PHONE, "login"));
        // Picks whichever of the two fixed codes differs from the real one, so the login is
        // certain to fail.
        String wrong = server.smsCode(PHONE).equals("000000") ? "111111" : "000000";
        JsonObject reply = post(AUTH, "smsLogin", ParamValue.phoneLogin("ali", PHONE, wrong));
        assertNotEquals(200, reply.get("code").getAsInt());
        assertEquals("验证码错误", reply.get("message").getAsString());
        assertTrue(reply.get("data").isJsonNull());

        JsonObject check = Await.result(net.getOther(AUTH, "checkCode", ParamValue.checkPhoneCode("ali", PHONE, wrong)));
        assertNotEquals(200, check.get("code").getAsInt());

        // Sends an empty phone to machineVerify; the server refuses it with its "enter phone
        // number" message.
        JsonObject empty = post("https://api.example/api/v2/user/1/auth/", "machineVerify", ParamValue.getPhoneCode("", "s", "id", "sig", "t", "login"));
        assertNotEquals(200, empty.get("code").getAsInt());
        assertEquals("请输入手机号", empty.get("message").getAsString());
    }

    @Test
    public void isStatusReflectsWhatTheUserHasSet() {
        // A fixed hash in MD5 form, sent as the password to both updatePwd and accLogin.
        String md5 = "e10adc3949ba59abbe56e057f20f883e";
        smsLogin(PHONE);
        JsonObject before = isStatus();
        assertFalse(before.get("isLoginPwd").getAsBoolean());
        assertFalse(before.get("isThirdWx").getAsBoolean());
        // Account login is refused while no login password is set.
        assertNotEquals(200, post(AUTH, "accLogin", ParamValue.accLogin(PHONE, md5)).get("code").getAsInt());

        assertEquals(200, post(AUTH, "updatePwd", ParamValue.setNewPassword(PHONE, md5)).get("code").getAsInt());
        assertEquals(200, Await.result(net.getOther(AUTH, "thirdBindById", ParamValue.tyingThirdParty("wx-open-id", "WX"))).get("code").getAsInt());

        JsonObject after = isStatus();
        assertTrue(after.get("isLoginPwd").getAsBoolean());
        assertTrue(after.get("isThirdWx").getAsBoolean());
        assertFalse(after.get("isThirdQq").getAsBoolean());
        JsonObject login = post(AUTH, "accLogin", ParamValue.accLogin(PHONE, md5));
        assertEquals(200, login.get("code").getAsInt());
        // Account login reports hasRegister false, while the SMS login above reports it true.
        assertFalse(login.getAsJsonObject("data").get("hasRegister").getAsBoolean());
    }

    @Test
    public void uploadedFileComesBackFromItsUrl() throws Exception {
        File file = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        Files.write(file.toPath(), bytes);
        // The object key is built from the phone and file name; the upload callback reports this
        // key back as its url.
        String key = OssFileValue.getUserprofileUrl(PHONE, "avatar.jpg");

        AtomicReference<String> uploaded = new AtomicReference<>();
        OssFile.put(key, file.getPath(), new OssFile.Callback() {
            @Override
            public void onSuccess(String fileUrl) {
                uploaded.set(fileUrl);
            }

            @Override
            public void onFailure(String message) {
                uploaded.set("failed: " + message);
            }
        });
        // OssFile.put reports through its callback, so the test waits until either branch has set
        // the reference.
        Await.until(() -> uploaded.get() != null);
        assertEquals(key, uploaded.get());

        // Fetches the object from the url derived from the key and checks that the server returns
        // the exact bytes written.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(OssFileValue.getNetUrl(key)).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(bytes, response.body().bytes());
        }
    }

    @Test
    public void expiredTokenIsReplaced9001() {
        String first = smsLogin(PHONE).get("tokenCode").getAsString();
        // A lifetime of zero makes the token just issued count as expired on its next use.
        server.setTokenLifetime(0);
        JsonObject reply = post(AUTH, "isStatus", "");
        assertEquals(9001, reply.get("code").getAsInt());
        String replacement = reply.getAsJsonObject("data").get("tokenCode").getAsString();
        assertNotEquals(first, replacement);
        // The 9001 reply carries a new token, and the stored token now equals it, so the old one
        // was replaced.
        assertEquals(replacement, token());

        // With a normal lifetime back, isStatus asserts code 200, which shows the replacement
        // token is accepted.
        server.setTokenLifetime(60_000);
        isStatus();
    }

    @Test
    public void loginElsewhereShowsTheReloginDialog9000() {
        String first = smsLogin(PHONE).get("tokenCode").getAsString();
        // A second login issues a newer token, so the first one is now the stale one.
        smsLogin(PHONE);
        // Putting the first token back makes the next request look as if it came from the device
        // that was logged in elsewhere.
        SharedSP.saveLogin("LOGIN_TOKEN", first);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Utils is given an activity so the 9000 handling has a window to show its dialog in.
        Utils.initActivity(activity);

        assertEquals(9000, post(AUTH, "isStatus", "").get("code").getAsInt());
        // The dialog appears after the reply is handled, so the test polls for it instead of
        // checking at once.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipContentDialog);
        assertTrue(dialog.isShowing());
        Utils.isShow = true;
    }

    @Test
    public void unknownTokenLogsOut101() {
        SharedSP.saveLogin("LOGIN_TOKEN", "not-a-token");
        assertEquals(101, post(AUTH, "isStatus", "").get("code").getAsInt());
        // After a 101 reply the stored token is the empty string, meaning the app is logged out.
        assertEquals("", token());
    }
}
