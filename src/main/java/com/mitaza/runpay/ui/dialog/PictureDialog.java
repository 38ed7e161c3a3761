/*
 * Bottom sheet offering two picture choices and a cancel option. Each choice calls Call.action
 * with 1 or 2 and then dismisses; cancel only dismisses. initView must bind the three rows before
 * initData attaches listeners, and initWindow stretches the sheet across the screen width.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

/**
 * =====Dialog===========
 *  拍照上传凭证
 * ======================
 */
public class PictureDialog extends BaseDialog {

    private LinearLayout selectPicture1;
    private LinearLayout selectPicture2;
    private LinearLayout cancel;

    private Call call;

    public PictureDialog(Context context, int theme,Call call) {
        super(context, theme);
        this.call=call;
    }

    @Override
    public int getLayout() {
        return R.layout.picture_dialog;
    }

    @Override
    protected void initView() {
        selectPicture1 = findViewById(R.id.selectPicture1);
        selectPicture2 = findViewById(R.id.selectPicture2);
        cancel  = findViewById(R.id.id_toastDialog_cancel);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        cancel.setOnClickListener(v -> {
            dialogDismiss();
        });
        selectPicture1.setOnClickListener(v -> {
            // The callback fires before dismissal; the caller maps 1 and 2 to its own actions.
            call.action(1);
            dialogDismiss();
        });
        selectPicture2.setOnClickListener(v -> {
            call.action(2);
            dialogDismiss();
        });
    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        // The sheet spans the full screen width at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The attributes are read and written back unchanged, so the layout set above decides the
        // size.
        WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }

    /**
     * Implemented by the caller; type is always 1 or 2 when it comes from this dialog.
     */
    public interface Call {
        public void action(int type);
    }
}
