package com.mitaza.runpay.ui.yuepao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.robolectric.shadows.ShadowDialog;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the group-run tests share: runners with a complete profile, the device's position, the tab, the pay password. */
abstract class YuepaoSteps extends AppTest {

    static final String PAY_PASSWORD = "135790";
    /** A start point and an end point 1.1 km north of it. */
    static final double LAT = 30.5400, LNG = 114.3600, END_LAT = 30.5500;

    /** Signs the phone in with height, weight, avatar, ID check, pay password and a balance; the app now acts for it. */
    static User runner(String phone, double balance) {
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
    static void actAs(User u) {
        SharedSP.saveLogin("LOGIN_TOKEN", token(u));
        SharedSP.saveLogin("LOGIN_PHONE", u.phone);
    }

    static String token(User u) {
        try {
            java.lang.reflect.Field f = User.class.getDeclaredField("token");
            f.setAccessible(true);
            return (String) f.get(u);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device is at this point (GPS on, permission granted). */
    static void at(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        idle();
    }

    /** Launcher → main screen → the Yuepao tab. */
    static MainActivity openTab() {
        launch();
        MainActivity main = next(MainActivity.class);
        click(main.findViewById(R.id.Tab3));
        return main;
    }

    static YuepaoRoutes yuepao() {
        return YuepaoRoutes.of(server);
    }

    /** A server call made for the user, as the other party's phone would make it. */
    static JsonObject call(User u, String path, String method, String json) {
        String saved = SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN");
        actAs(u);
        try {
            return Await.result(NetworkDP.newInstance().post("https://operate.example/api/v2/" + path, method, json));
        } finally {
            SharedSP.saveLogin("LOGIN_TOKEN", saved);
        }
    }

    /** Types the pay password into the open pay dialog. */
    static void enterPayPassword() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        PassWordLayout layout = dialog.findViewById(R.id.passLayout);
        for (char c : PAY_PASSWORD.toCharArray()) {
            layout.addPwd(String.valueOf(c));
        }
        idle();
    }

    static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_Ok));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void assertShown(View v) {
        assertEquals(View.VISIBLE, v.getVisibility());
    }
}
