/*
 * Checks two dialogs directly on a plain Activity. The pay-password dialog passes the finished
 * six-digit entry to its callback and closes. The agreement dialog runs the cancel and confirm
 * listeners its caller set.
 */
package com.mitaza.runpay.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.PassWordLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pay-password dialog hands back the six digits typed (callers hash them), and the agreement
 * dialog runs the confirm and cancel actions its caller set.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdAndAgreementDialogTest {

    /**
     * A started Activity gives the dialogs a window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void payPwdDialogHandsBackTheTypedPassword() {
        List<String> handed = new ArrayList<>();
        MakePayPwdDialog dialog = new MakePayPwdDialog("12.50", activity, R.style.dialog, handed::add);
        dialog.dialogShow();

        PassWordLayout pass = dialog.findViewById(R.id.passLayout);
        // The keys 1,3,5 are typed, DEL removes the 5, and then 7,9,0,2 are typed, which gives the
        // six digits 137902.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_DEL,
                KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2}) {
            pass.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }

        // The callback runs exactly once, with the digits unchanged and not hashed.
        assertEquals(List.of("137902"), handed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementDialogRunsTheConfirmAndCancelActions() {
        List<String> clicks = new ArrayList<>();
        ToastAgreementDialog dialog = new ToastAgreementDialog(activity, R.style.dialog);
        dialog.dialogShow();
        // The listeners are set after dialogShow, and the clicks still reach them.
        dialog.setOnConfirmListener(v -> clicks.add("confirm"));
        dialog.setCancelListener(v -> clicks.add("cancel"));

        dialog.findViewById(R.id.id_toastDialog_cancel).performClick();
        dialog.findViewById(R.id.id_toastDialog_confirm).performClick();

        assertEquals(List.of("cancel", "confirm"), clicks);
        // Tapping either button runs its listener but does not close the dialog.
        assertTrue(dialog.isShowing());
    }
}
