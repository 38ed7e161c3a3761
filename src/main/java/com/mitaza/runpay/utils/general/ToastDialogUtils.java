/*
 * Builds one of three dialog classes with the shared R.style.dialog theme, shows it, then fills in
 * its title, content and button labels. The dialog is returned so the caller can do further setup
 * on it, such as attaching button actions.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.dialog.RunDataDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;

public class ToastDialogUtils {
    public interface OnClickListener {
        void action();
    }

    /**
     * Sets only the content and confirm label; no title is set.
     */
    public static ToastDialog commonToast(Context context, String txt, String confirm) {
        ToastDialog toast = new ToastDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setContent(txt);
        toast.setConfirmTxt(confirm);
        return toast;
    }

    public static ToastDialog commonToast(Context context, String title, String txt, String confirm) {
        ToastDialog toast = new ToastDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setTitle(title);
        toast.setContent(txt);
        toast.setConfirmTxt(confirm);
        return toast;
    }

    /**
     * Builds a two-button titled dialog; closeVisible is passed to setCloseVisible.
     */
    public static ToastTitleDialog commonTitleToast(Context context, boolean closeVisible,
                                                    String title, String txt, String confirm, String cancel) {
        ToastTitleDialog toast = new ToastTitleDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setTitle(title);
        toast.setContent(txt);
        toast.setConfirmTxt(confirm);
        toast.setCancelTxt(cancel);
        toast.setCloseVisible(closeVisible);
        return toast;
    }

    /**
     * Same as commonTitleToast except for the added setCancelable(true) call.
     */
    public static ToastTitleDialog commonTitleToast2(Context context, boolean closeVisible,
                                                    String title, String txt, String confirm, String cancel) {
        ToastTitleDialog toast = new ToastTitleDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setTitle(title);
        toast.setContent(txt);
        toast.setConfirmTxt(confirm);
        toast.setCancelTxt(cancel);
        toast.setCloseVisible(closeVisible);
        toast.setCancelable(true);
        return toast;
    }

    /**
     * Builds a RunDataDialog with a title, content and two button labels; it has no
     * close-visibility argument.
     */
    public static RunDataDialog commonRunDataToast(Context context,
                                                   String title, String txt, String confirm, String cancel) {
        RunDataDialog toast = new RunDataDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setTitle(title);
        toast.setContent(txt);
        toast.setConfirmTxt(confirm);
        toast.setCancelTxt(cancel);
        return toast;
    }

    /**
     * Like the three-argument commonToast, but also sets a cancel label.
     */
    public static ToastDialog commonToast(Context context, String title, String txt, String confirm, String cancel) {
        ToastDialog toast = new ToastDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setTitle(title);
        toast.setContent(txt);
        toast.setConfirmTxt(confirm);
        toast.setCancelTxt(cancel);
        return toast;
    }

    /**
     * Sets only the content, so neither button label is set here.
     */
    public static ToastDialog commonToast(Context context, String txt) {
        ToastDialog toast = new ToastDialog(context, R.style.dialog);
        toast.dialogShow();
        toast.setContent(txt);
        return toast;
    }

}
