/*
 * Checks the real-name flow reached from the account screen: verify() opens the form and fill()
 * submits a name and an ID number. The first test registers a front camera, grants the camera
 * permission, and runs the liveness screen by feeding it blank preview frames until it finishes.
 * It then hands that result back to the form and checks the certification and the masked ID info
 * page. The second test checks the refusals that come before liveness: the agreement box, a wrong
 * ID number and an underage one.
 */
package com.mitaza.runpay.ui.my.set.idcard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.my.set.SetActivity;
import com.mitaza.runpay.ui.my.set.SetSteps;
import com.mitaza.runpay.ui.my.set.account.AccountActivity;
import com.torsatra.liveness.LivenessMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name check: name and ID number → liveness (front camera) → result, then the ID info page. */
public class IdCardTest extends SetSteps {
    /** Born 1990-03-07, 17th digit 4: a woman. */
    static final String ID = "110105199003071247";

    static IdCardVerifyActivity verify(SetActivity set) {
        AccountActivity account = tap(set, R.id.my_set_account, AccountActivity.class);
        return tap(account, R.id.my_set_accunot_real_name, IdCardVerifyActivity.class);
    }

    /**
     * Always presses next, so a missing checkbox or a bad number shows up as a toast from the same
     * call.
     */
    static void fill(IdCardVerifyActivity verify, String name, String id) {
        type(verify, R.id.user_Name, name);
        type(verify, R.id.idCareNum, id);
        click(verify.findViewById(R.id.bt_next));
    }

    @Test
    public void nameAndIdThenLivenessCertifyTheAccount() throws Exception {
        User u = user("13760000401");
        // Robolectric reports no cameras unless one is added, so a front-facing camera is
        // registered at index 0 before the liveness screen starts.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);

        SetActivity set = settings();
        IdCardVerifyActivity verify = verify(set);
        // The agreement box must be ticked before next, otherwise the form stops with a toast, as
        // the second test shows.
        click(verify.findViewById(R.id.selectTag));
        fill(verify, "张三", ID);
        // The form starts liveness for a result; the request intent is kept so the answer can be
        // delivered back to it later.
        Intent request = shadowOf(verify).getNextStartedActivityForResult().intent;
        LivenessMainActivity liveness = (LivenessMainActivity) start(request);
        // The liveness screen holds its Camera in a private field named camera, read by reflection
        // to drive its preview callback.
        Field field = LivenessMainActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(liveness);
        // One blank NV21-sized frame for 640x480: 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Feeds up to 200 frames and stops once the screen finishes; the assertion after the loop
        // fails if 200 were not enough.
        for (int i = 0; i < 200 && !liveness.isFinishing(); i++) shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(liveness.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        assertEquals("0", shadowOf(liveness).getResultIntent().getBundleExtra("result").getString("code"));

        // The liveness result is passed to the form by hand, using the request intent kept
        // earlier.
        shadowOf(verify).receiveResult(request, Activity.RESULT_OK, shadowOf(liveness).getResultIntent());
        // The form's follow-up completes asynchronously, so the test waits for a started activity
        // before calling next().
        Await.until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        IdCardResultActivity result = next(IdCardResultActivity.class);
        assertEquals("success", result.getIntent().getStringExtra("type"));
        assertTrue(u.certified);
        // faceUrl is a full URL; its scheme and host are stripped to get the path the test server
        // stores the file under.
        assertNotNull(server.file(u.detail.get("faceUrl").getAsString().replaceFirst("^https?://[^/]+", "")));

        AccountActivity account = tap(set, R.id.my_set_account, AccountActivity.class);
        IdCardInfoActivity info = tap(account, R.id.my_set_accunot_real_name, IdCardInfoActivity.class);
        // The name is masked except for its last character and the ID number except for its first
        // and last digits; the sex 女 comes from the number, as the ID constant's comment says.
        assertEquals("**三", text(info, R.id.userName));
        assertEquals("1****************7", text(info, R.id.userIdCard));
        assertEquals("女", text(info, R.id.userSex));
    }

    @Test
    public void idNumberMustBeValidAndOfAnAdult() {
        User u = user("13760000402");
        IdCardVerifyActivity verify = verify(settings());
        fill(verify, "李四", ID);
        assertToast("请阅读并同意《实名认证授权》");
        click(verify.findViewById(R.id.selectTag));
        // A number that differs from ID only in its last digit is refused as wrong.
        fill(verify, "李四", "110105199003071248");
        assertToast("身份证号码有误，请重新输入");
        // A number with a 2015 birth date is refused as under 18.
        fill(verify, "李四", "440106201506010027");
        assertToast("您未满18周岁，禁止实名认证。");
        assertFalse(u.certified);
        // Drains every started activity and checks that none of them is the liveness screen.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(LivenessMainActivity.class.getName()));
        }
    }
}
