package com.mitaza.runpay.ui.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitaza.runpay.AppTest;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.home.ServerFragment;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.User;

import static org.robolectric.Shadows.shadowOf;

/** What the shop tests share: the customer, the device's place, the Home tab, dialogs, lists, picked photos. */
public abstract class ShopSteps extends AppTest {
    public static final String PAY_PWD = "135790";
    /** Where the device is: 250 m from 老杭州火锅 (1001), 2.6 km from 洁净洗衣坊 (1006). */
    public static final double LAT = 30.2741, LNG = 120.1551;
    /** Signs the phone in as a certified customer with a pay password and this balance; the device is at LAT, LNG. */
    public static User customer(String phone, double balance) {
        signIn(phone);
        SharedSP.saveCache("phone", phone);
        User u = server.userByPhone(phone);
        u.certified = true;
        u.payPassword = Md5Algorithm.getInstance().getMD5Str(PAY_PWD);
        u.unBlockMoney = balance;
        at(LAT, LNG);
        return u;
    }

    /** The device is at this point: location allowed, GPS on. */
    public static void at(double lat, double lng) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Launcher → main screen (the Home tab is the first tab). */
    public static MainActivity home() {
        launch();
        return next(MainActivity.class);
    }

    static <T extends Fragment> T page(FragmentManager pages, Class<T> type) {
        for (Fragment f : pages.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static ServerFragment homeTab(MainActivity main) {
        return page(main.getSupportFragmentManager(), ServerFragment.class);
    }

    /** Home tab → its second page, the nearby shops (located and loaded). */
    public static NearShopFragment nearShops(MainActivity main) {
        ServerFragment tab = homeTab(main);
        click(tab.getView().findViewById(R.id.tab2));
        return page(tab.getChildFragmentManager(), NearShopFragment.class);
    }

    /** Opens a screen by the ARouter path the app builds (with the device's place and string extras). */
    public static <T extends Activity> T open(String path, Class<T> type, String... extras) {
        Postcard card = ARouter.getInstance().build(path).withDouble("latitude", LAT).withDouble("longitude", LNG);
        for (int i = 0; i < extras.length; i += 2) card.withString(extras[i], extras[i + 1]);
        card.navigation();
        return next(type);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last dialog of this kind that was shown. */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) if (type.isInstance(dialogs.get(i))) return type.cast(dialogs.get(i));
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types the pay password into the open pay-password dialog. */
    public static void typePayPassword(String pwd) {
        PassWordLayout boxes = dialog().findViewById(R.id.passLayout);
        boxes.onCreateInputConnection(new EditorInfo()).commitText(pwd, 1);
        idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews with this id among the rows of a list. */
    public static List<String> texts(ViewGroup list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Lays the list out tall enough to make a row for every item. */
    public static void layout(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The row of a list that shows this text in the TextView with this id. */
    public static View row(ViewGroup list, int id, String shown) {
        int i = texts(list, id).indexOf(shown);
        if (i < 0) throw new AssertionError(shown + " is not in the list");
        return list.getChildAt(i);
    }

    /** The user picks these photos in the picture selector the screen has just opened. */
    public static void pickPhotos(String... names) {
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(app().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(name.getBytes());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setFileName(name);
            picked.add(media);
        }
        shadowOf(app()).clearNextStartedActivities();   // the picker screen is done
        PictureSelectionConfig.listener.onResult(picked);
        settle();
    }

    /** Lets uploads and other work off the main thread finish, then the main thread. */
    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The screen has finished with a result: the screen that asked for it receives it. */
    public static void handBack(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }
}
