/*
 * Exercises the settings screens reached from the My tab, each test with its own account: the
 * common settings (recommendation switch and run settings), feedback with its length check, the
 * about screen's update check and download, and log out. The update test adds a version to the
 * server seed and removes it in finally, so later tests still see the app as current.
 */
package com.mitaza.runpay.ui.my.set;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.my.set.about.AboutActivity;
import com.mitaza.runpay.ui.my.set.commonset.ContentManageActivity;
import com.mitaza.runpay.ui.my.set.feedback.FeedBackActivity;
import com.github.iielse.switchbutton.SwitchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.SettingsRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub of the My tab, its common settings, feedback, about (update) and log out. */
public class SettingsTest extends SetSteps {

    @Test
    public void commonSettingsSwitchRecommendationAndShowRunSettings() {
        user("13760000101");
        CommonSetActivity common = tap(settings(), R.id.my_set_common, CommonSetActivity.class);

        ContentManageActivity content = tap(common, R.id.common_set_content, ContentManageActivity.class);
        // The switch starts on; turning it off asks for confirmation before it changes.
        SwitchView sw = content.findViewById(R.id.bt_switch);
        assertTrue(sw.isOpened());
        click(sw);
        confirm();
        assertFalse(sw.isOpened());
        // After confirming, the switch shows off and the flag under CACHE/switch is stored as
        // true.
        assertTrue(SharedSP.getSPBoolean("CACHE", "switch"));

        StartRunSettingActivity run = tap(common, R.id.common_set_run, StartRunSettingActivity.class);
        assertEquals("去开启", text(run, R.id.run_set_location_status));
        click(run.findViewById(R.id.run_set_background));
        // The background row starts the system request to ignore battery optimizations;
        // nextIntent() reads it without opening it.
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextIntent().getAction());
    }

    @Test
    public void feedbackNeedsTenCharactersAndKeepsTheType() {
        user("13760000102");
        FeedBackActivity feedback = tap(settings(), R.id.my_set_feed_back, FeedBackActivity.class);
        // Type 3 is picked before the rejected submit, so the test can check the type survives it.
        click(feedback.findViewById(R.id.feed_back_type_3_tv));
        ((EditText) feedback.findViewById(R.id.feed_back_context_ed)).setText("太短了");
        click(feedback.findViewById(R.id.my_outlogin_accunot_btn));
        // Three characters are refused with a toast and the screen stays open.
        assertToast("反馈内容长一些吧！");

        ((EditText) feedback.findViewById(R.id.feed_back_context_ed)).setText("希望能增加夜跑路线推荐功能");
        click(feedback.findViewById(R.id.my_outlogin_accunot_btn));
        // A long enough text is sent and the screen finishes; the server's newest feedback, the
        // list's last, carries type 3 and the text.
        assertTrue(feedback.isFinishing());
        List<JsonObject> sent = SettingsRoutes.feedbacks(server);
        assertEquals(3, sent.get(sent.size() - 1).get("feedbackType").getAsInt());
        assertEquals("希望能增加夜跑路线推荐功能", sent.get(sent.size() - 1).get("feedbackDesc").getAsString());
    }

    @Test
    public void aboutChecksForAnUpdateAndHandsTheDownloadToTheInstaller() throws Exception {
        user("13760000104");
        // A short byte body is uploaded as the APK first, so the downloaded file can be compared
        // byte for byte.
        byte[] apk = "runpay 9.9.9".getBytes();
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/apk/runpay-9.9.9.apk")
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build()).execute().close();
        AboutActivity about = tap(settings(), R.id.my_set_about, AboutActivity.class);
        click(about.findViewById(R.id.about_update));
        // Before the version is seeded, the check finds nothing newer and only toasts.
        assertToast("当前已是最新版本");

        JsonObject version = new JsonObject();
        version.addProperty("version_number", "9.9.9");
        version.addProperty("version_desc", "1. 新增跑步设置");
        version.addProperty("update_url", server.url() + "/apk/runpay-9.9.9.apk");
        version.addProperty("last_force", "否");
        server.seed("versions").getAsJsonArray().add(version);
        try {
            // Package install requests are allowed, so the download can go on to the install
            // intent.
            shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
            click(about.findViewById(R.id.about_update));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The update dialog shows version_desc as its content.
            assertEquals("1. 新增跑步设置", ((TextView) dialog.findViewById(R.id.id_toastDialog_content)).getText().toString());
            click(dialog.findViewById(R.id.id_toastDialog_confirm));
            // The download completes asynchronously, so the test waits until a started intent is
            // queued before reading it.
            Await.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = nextIntent();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file saved as update.apk in the cache dir must equal the uploaded bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(about.getCacheDir(), "update.apk").toPath()));
        } finally {
            // Runs even when an assertion fails, so no later test sees the seeded update.
            server.seed("versions").getAsJsonArray().remove(version);
        }
    }

    @Test
    public void logOutGoesToLogin() {
        user("13760000103");
        SetActivity set = settings();
        // Log out asks for confirmation, then starts the login screen and leaves the stored token
        // empty.
        click(set.findViewById(R.id.my_set_out_login));
        confirm();
        assertEquals("com.mitaza.runpay.ui.login.LoginMainActivity", started());
        assertEquals("", SharedSP.getSPStr("LOGIN", "LOGIN_TOKEN"));
    }
}
