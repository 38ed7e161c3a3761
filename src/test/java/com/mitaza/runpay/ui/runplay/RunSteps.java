package com.mitaza.runpay.ui.runplay;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.MainActivity;


import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the Run-tab tests share: a signed-in runner, the tab, its pages, a pull to refresh. */
public abstract class RunSteps extends AppTest {

    /** Signs the phone in (ID-checked); the app now acts for it. */
    public static User runner(String phone) {
        signIn(phone);
        SharedSP.saveCache("phone", phone);
        User u = server.userByPhone(phone);
        u.certified = true;
        return u;
    }

    /** Launcher → main screen → the Run tab. */
    public static MainActivity openRunTab() {
        launch();
        MainActivity main = next(MainActivity.class);
        click(main.findViewById(R.id.Tab2));
        return main;
    }

    /** The first fragment of the type, searched through the child fragments too. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The user's pull-to-refresh gesture. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** A run the user committed earlier (its picture uploaded first, as the app does). */
    public static void pastRun(long taskId, int sportType, int distance, int steps) throws java.io.IOException {
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/sportmap/past" + taskId + ".jpg").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[]{1, 2, 3});
        assertEquals(200, put.getResponseCode());
        JsonObject reply = Await.result(NetworkDP.newInstance().post("https://api.sportapp.example/api/v2/task/1/", "commitSportRecordPro",
                ParamValue.getSportData(distance, 30, sportType == 2 ? String.valueOf(steps) : "06'00''", sportType, new java.util.ArrayList<>(),
                        taskId == 0 ? 0 : 2, taskId, 0, 600, "sportmap/past" + taskId + ".jpg")));
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
    }

    /** Lets the screen draw its frames, so lists lay out their rows. */
    public static void frame(android.app.Activity a) {
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
    }

    /** Lets time pass (the app's timers and the ad SDK's run on the main looper) until done, 40 s at most. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            RunTest.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Near the text on screen (in its list row), the view with the id (the row's tap area). */
    public static View row(View root, int id, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v = found.isEmpty() ? null : found.get(0); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.findViewById(id) != null) return v.findViewById(id);
        }
        return null;
    }

    public static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(android.app.Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
