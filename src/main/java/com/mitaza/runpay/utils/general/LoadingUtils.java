/*
 * Holds the current loading dialog in a static field. Each show call dismisses the existing dialog
 * before creating and showing a new one, and closeLoading dismisses it. None of the methods reads
 * UIName.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.dialog.LoadingDialog;

public class LoadingUtils {

    private static LoadingDialog loadingDialog;

    public static void showLoading(Context context, String UIName) {
        try {
            if (loadingDialog != null) loadingDialog.dialogDismiss();

            loadingDialog = new LoadingDialog(context, R.style.dialog);

            loadingDialog.dialogShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoading2(Context context, String UIName, String Msg) {
        // Unlike showLoading, this method lets exceptions reach the caller.
        if (loadingDialog != null) loadingDialog.dialogDismiss();

        loadingDialog = new LoadingDialog(context, R.style.dialog, Msg);

        loadingDialog.dialogShow();
    }

    public static void closeLoading(String UIName) {
        try {
            // The field still refers to the dismissed dialog afterwards.
            if (loadingDialog != null) loadingDialog.dialogDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickListener {
        void action();
    }
}
