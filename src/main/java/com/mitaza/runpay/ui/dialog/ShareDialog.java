/*
 * Shows a bottom share sheet with four targets and a close button, forwarding each tap to a Call
 * supplied by the caller. Each share target invokes its callback and then dismisses the dialog.
 * Close does the same two steps in the reverse order. A type of 2 relabels the fourth target as a
 * face-to-face scan, but that target still calls QQZoneCodeShare.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

public class ShareDialog extends BaseDialog {

    /**
     * Only the value 2 changes the fourth target; any other value shows the QQ Zone icon and
     * label.
     */
    private int type = 1;
    private Call call;

    public ShareDialog(Context context, int theme,int type,Call call) {
        super(context, theme);
        this.call = call;
        this.type = type;
    }

    @Override
    public int getLayout() {
        return R.layout.share_view;
    }

    @Override
    protected void initView() {
        LinearLayout bt_share_wx     = findViewById(R.id.bt_share_wx);
        LinearLayout bt_share_pyq    = findViewById(R.id.bt_share_pyq);
        LinearLayout bt_share_qq     = findViewById(R.id.bt_share_qq);
        LinearLayout bt_share_qqzone = findViewById(R.id.bt_share_qqzone);
        TextView bt_share_close      = findViewById(R.id.bt_share_close);

        // Each share callback runs before the dismiss, so the caller starts sharing while the
        // sheet is still attached.
        bt_share_wx.setOnClickListener(v -> {
            call.WXChatShare();
            dialogDismiss();
        });
        bt_share_pyq.setOnClickListener(v -> {
            call.WXPYQShare();
            dialogDismiss();
        });
        bt_share_qq.setOnClickListener(v -> {
            call.QQShare();
            dialogDismiss();
        });
        bt_share_qqzone.setOnClickListener(v -> {
            call.QQZoneCodeShare();
            dialogDismiss();
        });

        bt_share_close.setOnClickListener(v -> {
            // Here the dismiss comes before cancel, the reverse of the share buttons.
            dialogDismiss();
            call.cancel();
        });


        // Only the icon and label change. The tap handler above still calls QQZoneCodeShare in
        // both cases.
        if(type == 2){
            // 面对面扫码
            ImageView img4 = findViewById(R.id.img4);
            img4.setImageResource(R.mipmap.img_share_icon_mdm);
            TextView  tip4 = findViewById(R.id.tip4);
            tip4.setText("面对面扫码");

        }else{
            ImageView img4 = findViewById(R.id.img4);
            img4.setImageResource(R.mipmap.img_share_icon_qqzone);
            TextView  tip4 = findViewById(R.id.tip4);
            tip4.setText("QQ空间");
        }

    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {

    }




    @Override
    protected void initWindow() {
        Window window = getWindow();
        // The sheet spans the full width, is as tall as its content, and is anchored to the
        // bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
    }


    public interface Call{
        public void QQShare();
        public void QQZoneCodeShare();
        public void WXPYQShare();
        public void WXChatShare();
        public void cancel();
    }
}
