package com.mitaza.runpay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's job tests: the backend stand-in runs for the whole class and the app points at it
 * through runpay.server (set before Robolectric creates the Application, so its start-up calls go
 * there too). A job test starts where a user starts it: {@link #launch()} opens the manifest's
 * launcher, and {@link #next()} opens whatever screen the app started last.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty("runpay.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("runpay.server");
    }

    /**
     * ARouter initialises once per process and keeps that Application for context-less navigation;
     * Robolectric makes a new Application for every test in the same class loader, so point it at this one.
     */
    @Before
    public void pointARouterAtThisApp() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the phone in through the backend's SMS login, as the login screens do, and keeps its token. */
    protected static String signIn(String phone) {
        NetworkDP dp = NetworkDP.newInstance();
        String host = "https://auth.example/api/v2/user/1/auth/";
        Await.result(dp.post(host, "smsCodeSand", ParamValue.sendVerifyLogin(phone, "login")));
        JsonObject reply = Await.result(dp.post(host, "smsLogin", ParamValue.phoneLogin("ali", phone, server.smsCode(phone))));
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        String token = reply.getAsJsonObject("data").get("tokenCode").getAsString();
        SharedSP.saveLogin("LOGIN_TOKEN", token);
        SharedSP.saveCache("isFirst", true);
        return token;
    }

    /** Starts the app from the manifest's launcher intent and returns the first screen. */
    protected static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app(), found.get(0).activityInfo.name);
        return start(main);
    }

    /** Opens the screen the app started last (after the main looper has run), or fails. */
    protected static Activity next() {
        idle();
        // a screen opened after a request answers may come a little later on a busy machine
        for (int i = 0; i < 25 && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            idle();
        }
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started");
        return start(intent);
    }

    /** Opens the screen the app started last, checking its class. */
    protected static <T extends Activity> T next(Class<T> type) {
        Activity a = next();
        assertEquals(type, a.getClass());
        return type.cast(a);
    }

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the screen for the intent, then makes it again as the system does after a turn or after it
     * closed the app's process: its state is saved, the old one destroyed and a new one made from that state.
     */
    protected static <T extends Activity> ActivityController<T> recreated(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        screen.recreate();
        idle();
        return screen;
    }

    /** Taps the view the way a user does, then lets the app's main-thread work run. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the requests in flight have answered and been handled. */
    protected static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
