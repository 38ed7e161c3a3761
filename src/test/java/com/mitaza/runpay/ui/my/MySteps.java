package com.mitaza.runpay.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.my.order.MyOrderActivity;
import com.mitaza.runpay.ui.my.order.ReChargeOrderActivity;
import com.mitaza.runpay.ui.my.playcard.ServerCardActivity;

import org.robolectric.shadows.ShadowToast;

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

    public static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The screen the app started last (without opening it), or fails. */
    public static String started() {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent.getComponent().getClassName();
    }

    /**
     * The route table ARouter$$Group$$my is not in the build until all of its screens compile (the
     * ui.my.set/extension/collect/play ones are another issue's); until then this loads its entries
     * for the order hub, the recharge orders and the service card, as written in that table.
     */
    public static void myRoutes() {
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/my/orderMyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/my/ordermyorderactivity", "my", null, -1, -2147483648));
            atlas.put("/my/orderReChargeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ReChargeOrderActivity.class, "/my/orderrechargeorderactivity", "my", null, -1, -2147483648));
            atlas.put("/my/playcardServerCardActivity", RouteMeta.build(RouteType.ACTIVITY, ServerCardActivity.class, "/my/playcardservercardactivity", "my", null, -1, -2147483648));
        });
    }
}
