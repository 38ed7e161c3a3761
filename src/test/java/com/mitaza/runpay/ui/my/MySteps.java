package com.mitaza.runpay.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the My tab and in the wallet. The demo account of seed.json ("wallet".bills)
 * is certified, has the pay password 123456 and a bill history of every type.
 */
public abstract class MySteps extends AppTest {
    public static final String DEMO = "13700000010";
    public static final String PAY_PWD = "123456";

    /** Signs the phone in (as the login screens leave it: token and phone kept) and returns its account. */
    public static User user(String phone) {
        signIn(phone);
        SharedSP.saveCache("phone", phone);
        return server.userByPhone(phone);
    }

    /** A signed-in account that is certified, has the pay password PAY_PWD and this balance (as seeded). */
    public static User payer(String phone, double balance) {
        User u = user(phone);
        u.certified = true;
        u.payPassword = Md5Algorithm.getInstance().getMD5Str(PAY_PWD);
        u.unBlockMoney = balance;
        return u;
    }

    /** Opens a screen by the ARouter path the app builds. */
    public static <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /** Starts the app and opens the My tab (Tab5); the tab's fragment. */
    public static MyFragment myTab() {
        launch();
        MainActivity main = next(MainActivity.class);
        click(main.findViewById(R.id.Tab5));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no My tab");
    }

    /** Taps the view and opens the screen it started. */
    public static <T extends Activity> T tap(View view, Class<T> type) {
        click(view);
        return next(type);
    }

    public static <T extends Activity> T tap(Activity screen, int id, Class<T> type) {
        return tap(screen.findViewById(id), type);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (the app's toasts show a TextView of their own). */
    public static void assertToast(String text) {
        assertNotNull("no toast", ShadowToast.getLatestToast());
        assertEquals(text, ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    /** The screen the app started last (without opening it), or fails. */
    public static String started() {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent.getComponent().getClassName();
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the pay password into the open pay-password dialog. */
    public static void typePayPassword(String pwd) {
        PassWordLayout boxes = dialog().findViewById(R.id.passLayout);
        boxes.onCreateInputConnection(new EditorInfo()).commitText(pwd, 1);
        idle();
    }

    /** The texts of the TextViews with this id in the rows of a list (laid out tall enough for all). */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list, id)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The rows of a list that hold a view with this id. */
    public static List<View> rows(ViewGroup list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    /** A request as the app sends it; its reply. */
    public static JsonObject reply(rx.Observable<JsonObject> request) {
        return Await.result(request);
    }
}
