package com.mitaza.runpay.ui.yuepao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the group-run tests share: runners with a complete profile, the device's position, the tab, the pay password. */
public abstract class YuepaoSteps extends AppTest {

    protected static final String PAY_PASSWORD = "135790";
    /** A start point and an end point 1.1 km north of it. */
    protected static final double LAT = 30.5400, LNG = 114.3600, END_LAT = 30.5500;

    /**
     * TEMPORARY (as in MallSteps): ARouter's interceptor service is missing at start and ARouter
     * inits once per JVM, so routes would start from the first test's Application.
     */
    @Before
    public void interceptorService() throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        java.lang.reflect.Field c = router.getDeclaredField("mContext");
        c.setAccessible(true);
        c.set(null, app());
        java.lang.reflect.Field f = router.getDeclaredField("interceptorService");
        f.setAccessible(true);
        if (f.get(null) == null) {
            ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
            f.set(null, ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        }
    }

    /** Signs the phone in with height, weight, avatar, ID check, pay password and a balance; the app now acts for it. */
    protected static User runner(String phone, double balance) {
        signIn(phone);
        User u = server.userByPhone(phone);
        u.detail.addProperty("height", 170);
        u.detail.addProperty("weight", 60);
        u.detail.addProperty("avtor", "userprofile/" + phone + ".png");
        u.detail.addProperty("sex", 2);
        u.detail.addProperty("birthday", "1995-06-01");
        u.certified = true;
        u.payPassword = Md5Algorithm.getInstance().getMD5Str(PAY_PASSWORD);
        u.unBlockMoney = balance;
        return u;
    }

    /** Switches the app to another signed-in user. */
    protected static void actAs(User u) {
        SharedSP.saveLogin("LOGIN_TOKEN", token(u));
        SharedSP.saveCache("phone", u.phone);
    }

    protected static String token(User u) {
        try {
            java.lang.reflect.Field f = User.class.getDeclaredField("token");
            f.setAccessible(true);
            return (String) f.get(u);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device is at this point (GPS on, permission granted). */
    protected static void at(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));     // past the running clients' update interval
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        idle();
    }

    /** Launcher → main screen → the Yuepao tab. */
    protected static MainActivity openTab() {
        launch();
        MainActivity main = next(MainActivity.class);
        click(main.findViewById(R.id.Tab3));
        return main;
    }

    protected static YuepaoRoutes yuepao() {
        return YuepaoRoutes.of(server);
    }

    /** A server call made for the user, as the other party's phone would make it. */
    protected static JsonObject call(User u, String path, String method, String json) {
        String saved = SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN");
        actAs(u);
        try {
            return Await.result(NetworkDP.newInstance().post("https://operate.example/api/v2/" + path, method, json));
        } finally {
            SharedSP.saveLogin("LOGIN_TOKEN", saved);
        }
    }

    /** An open run (category 1) published for the user: start at (LAT, LNG), end 1.1 km north, commission 20. */
    protected static long publish(User u, int hoursAhead) {
        return ok(call(u, "runtravel/1/paofuNearSport/", "payCommissionAndPublishRoute", ParamValue.getpaofuRunTravel(1,
                in(hoursAhead), in(hoursAhead + 1), "起点", LAT, LNG, "终点", END_LAT, LNG, 20, 1112, pay()))).get("id").getAsLong();
    }

    /** The user invites another one (category 2); answers the run's id. */
    protected static long invite(User u, User invitee, int hoursAhead) {
        return ok(call(u, "runtravel/1/paofuRunTravel/", "add", ParamValue.getpaofuRunTravel2(2, invitee.userId,
                in(hoursAhead), in(hoursAhead + 1), "起点", LAT, LNG, "终点", END_LAT, LNG, 20, 1112, pay()))).get("id").getAsLong();
    }

    /** An invitation from inviter to invitee run to the end by both sides; answers the run. */
    protected static YuepaoRoutes.Travel runToEnd(User inviter, User invitee) {
        YuepaoRoutes.Travel run = yuepao().travels.get(invite(inviter, invitee, 6));
        String rel = "{\"travelId\":" + run.rels.get(0).id, travel = "{\"travelId\":" + run.id;
        String record = ",\"distance\":\"1.12\",\"energy\":\"88\",\"paceOrWalks\":\"6'10\\\"\",\"time\":\"00:06:54\","
                + "\"sportWay\":[{\"latitude\":30.54,\"longitude\":114.36},{\"latitude\":30.55,\"longitude\":114.36}]}";
        ok(call(invitee, "runtravel/1/paofuRunTravel/", "acceptInvitation", rel + "}"));
        ok(call(inviter, "runtravel/1/paofuRunTravel/", "arriveStartPoint", travel + "}"));
        ok(call(invitee, "runtravel/1/paofuRunTravelRel/", "arriveStartPoint", rel + "}"));
        ok(call(invitee, "runtravel/1/runTravelRel/", "participantScanCode", travel + ",\"key\":\"" + run.releaseLock + "\"}"));
        ok(call(invitee, "runtravel/1/paofuRunTravelRel/", "arriveEndPoint", rel + record));
        ok(call(inviter, "runtravel/1/paofuRunTravel/", "arriveEndPoint", travel + record));
        return run;
    }

    /** The user signs up to the run; answers his own order (rel) id. */
    protected static long signUp(User u, long travelId) {
        return ok(call(u, "runtravel/1/paofuNearSport/", "InviteRunSignUp", ParamValue.getNearTravelId(travelId))).get("travelRelId").getAsLong();
    }

    protected static JsonObject ok(JsonObject reply) {
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
    }

    protected static String pay() {
        return Md5Algorithm.getInstance().getMD5Str(PAY_PASSWORD);
    }

    /** A start time this many hours from now, on the half hour, as the time picker gives it. */
    protected static String in(int hours) {
        long t = System.currentTimeMillis() + hours * 3600_000L + 1800_000L;
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new java.util.Date(t - t % 1800_000L));
    }

    /** Types the pay password into the open pay dialog. */
    protected static void enterPayPassword() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        PassWordLayout layout = dialog.findViewById(R.id.passLayout);
        layout.onCreateInputConnection(new EditorInfo()).commitText(PAY_PASSWORD, 1);
        idle();
    }

    protected static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_toastDialog_confirm));
    }

    /** Opens a screen by the route the app builds. */
    protected static Activity open(String path) {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** Delivers the result the finished child screen set to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue("the screen did not close", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The row view of a list's adapter, with its listeners bound. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** An item view of a recycler's adapter, bound and with its listeners. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the last toast (the app's toasts show a text view of their own). */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void assertShown(View v) {
        assertEquals(View.VISIBLE, v.getVisibility());
    }
}
