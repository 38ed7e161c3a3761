/*
 * Centered dialog that renders the Url given at construction as a QR code bitmap and shows it with
 * a close button.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class CodeDialog extends BaseDialog {

    private Context context;
    /**
     * Text encoded into the QR image; it is read once in initView.
     */
    private String Url="";
    private ImageView codeImg;


    public CodeDialog(Context context, int style,String Url) {
        super(context, style);
        this.Url=Url;
    }

    @Override
    public int getLayout() {
        return R.layout.code_view;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        codeImg=findViewById(R.id.codeImg);
        // The close button only dismisses; there is no callback.
        ImageView bt_close=findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDismiss();
            }
        });

        // Encoded synchronously while initView runs; the 155 dp side is converted to pixels for
        // the current screen density before encoding.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(Url, BGAQRCodeUtil.dp2px(getContext(), 155.0F));
        codeImg.setImageBitmap(mBitmap);
    }

    /**
     * Width comes from AutoUtils after setLayout, so WRAP_CONTENT applies only to height.
     */
    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width= AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }
}
