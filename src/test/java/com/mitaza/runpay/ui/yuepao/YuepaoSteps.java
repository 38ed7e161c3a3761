package com.mitaza.runpay.ui.yuepao;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.my.set.SetSteps;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the group-run tests share: runners, the device's position, the other side's requests, lists and dialogs. */
public abstract class YuepaoSteps extends AppTest {

    protected static final String PAY_PASSWORD = "135790";
    /** The start, and the end 1.1 km north of it. */
    protected static final double LAT = 30.5400, LNG = 114.3600, END_LAT = 30.5500;
    private static final Map<User, String> TOKENS = new HashMap<>();

    /** Signs the phone in with a complete profile, ID check, pay password and balance; the app now acts for it. */
    protected static User runner(String phone, double balance) {
        String token = signIn(phone);
        User u = server.userByPhone(phone);
        TOKENS.put(u, token);
        u.detail.addProperty("height", 170);
        u.detail.addProperty("weight", 60);
        u.detail.addProperty("avtor", "userprofile/" + phone + ".png");
        u.detail.addProperty("sex", 2);
        u.detail.addProperty("birthday", "1995-06-01");
        u.certified = true;
        u.payPassword = pay();
        u.unBlockMoney = balance;
        return u;
    }

    protected static void actAs(User u) {
        SharedSP.saveLogin("LOGIN_TOKEN", TOKENS.get(u));
        SharedSP.saveCache("phone", u.phone);
    }

    /** The device is here (GPS on, permission granted); the fix passes the running clients' update interval. */
    protected static void at(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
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

    /** A request the user's phone makes to runtravel/1/<resource>/<method>: the body {key: value, ...} or a JSON text. */
    protected static JsonObject call(User u, String resource, String method, Object... keyValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
        String saved = SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN");
        actAs(u);
        try {
            return Await.result(NetworkDP.newInstance().post("https://operate.example/api/v2/runtravel/1/" + resource + "/", method,
                    keyValues.length == 1 ? (String) keyValues[0] : new Gson().toJson(body)));
        } finally {
            SharedSP.saveLogin("LOGIN_TOKEN", saved);
        }
    }

    protected static JsonObject ok(JsonObject reply) {
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
    }

    /** The user's run (category 1 open, 2 inviting the other user): start at LAT, end 1.1 km north, commission 20. */
    protected static YuepaoRoutes.Travel run(User u, User invitee, int hoursAhead) {
        JsonObject data = ok(call(u, invitee == null ? "nearSport" : "runTravel", invitee == null ? "payCommissionAndPublishRoute" : "add",
                ParamValue.getpaofuRunTravel2(invitee == null ? 1 : 2, invitee == null ? 0 : invitee.userId, in(hoursAhead),
                        in(hoursAhead + 1), "起点", LAT, LNG, "终点", END_LAT, LNG, 20, 1112, pay())));
        return yuepao().travels.get(data.get("id").getAsLong());
    }

    /** The user signs up to an open run; answers his order (rel) id. */
    protected static long signUp(User u, YuepaoRoutes.Travel run) {
        return ok(call(u, "nearSport", "InviteRunSignUp", "travelId", run.id)).get("travelRelId").getAsLong();
    }

    /** An invitation answered by the invitee (accepted: both sides to run). */
    protected static YuepaoRoutes.Travel accepted(User inviter, User invitee, int hoursAhead) {
        YuepaoRoutes.Travel run = run(inviter, invitee, hoursAhead);
        ok(call(invitee, "runTravel", "acceptInvitation", "travelId", run.rels.get(0).id));
        return run;
    }

    /** An accepted invitation both sides arrived at and started by the code. */
    protected static YuepaoRoutes.Travel running(User inviter, User invitee) {
        YuepaoRoutes.Travel run = accepted(inviter, invitee, 6);
        ok(call(inviter, "runTravel", "arriveStartPoint", "travelId", run.id));
        ok(call(invitee, "runTravelRel", "arriveStartPoint", "travelId", run.rels.get(0).id));
        ok(call(invitee, "runTravelRel", "participantScanCode", "travelId", run.id, "key", run.releaseLock));
        return run;
    }

    /** A run both sides finished, each with its record. */
    protected static YuepaoRoutes.Travel finished(User inviter, User invitee) {
        YuepaoRoutes.Travel run = running(inviter, invitee);
        for (Object[] side : new Object[][]{{invitee, "runTravelRel", run.rels.get(0).id}, {inviter, "runTravel", run.id}}) {
            ok(call((User) side[0], (String) side[1], "arriveEndPoint", "travelId", side[2], "distance", "1.12", "energy", "88",
                    "time", "00:06:54", "sportWay", new Gson().fromJson("[{latitude:30.54,longitude:114.36}]", Object.class)));
        }
        return run;
    }

    protected static String pay() {
        return Md5Algorithm.getInstance().getMD5Str(PAY_PASSWORD);
    }

    /** A start time this many hours ahead. */
    protected static String in(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /** Takes the first start time offered: today's next half hour, or tomorrow's first once today has none left. */
    protected static void pickFirstTimeOffered() {
        SetSteps.pick(DateUtils.getAllTime().get(0).get(0).isEmpty() ? 1 : 0);
    }

    protected static void enterPayPassword() {
        PassWordLayout boxes = dialog(R.id.passLayout);
        boxes.onCreateInputConnection(new EditorInfo()).commitText(PAY_PASSWORD, 1);
        idle();
    }

    /** A view of the dialog shown last. */
    protected static <T extends View> T dialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    protected static void confirmDialog() {
        click(dialog(R.id.id_toastDialog_confirm));
    }

    protected static Activity open(String path) {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** My orders → the first row's order. */
    protected static Activity firstOrder() {
        click(row(open("/yuepao/YuePaoOrderActivity").findViewById(R.id.item_list), 0).findViewById(R.id.itemList));
        return next();
    }

    /** The closed child screen's result, to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue("the screen did not close", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }
}
