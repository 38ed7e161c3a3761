/*
 * Centred dialog that shows a QR code encoding the URL passed to the constructor, with a close
 * button. initView encodes the code synchronously, 155 dp square, and sets it on the image.
 * initWindow widens the window.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class YuePaoPlayCodeDialog extends BaseDialog {

    private Context context;
    private ImageView codeImg;
    /**
     * Starts as "" and is replaced by the constructor argument before initView encodes it.
     */
    private String Url="";

    public YuePaoPlayCodeDialog(Context context, int themeResId,String url) {
        super(context, themeResId);
        Url = url;
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_play_code_view;
    }

    @Override
    protected void initView() {
        codeImg = (ImageView)findViewById(R.id.codeImg);
        ImageView bt_close = (ImageView)findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDismiss();
            }
        });
        // 生成二维码图片
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(Url, BGAQRCodeUtil.dp2px(getContext(), 155.0F));
        // syncEncodeQRCode runs on the calling thread, so the bitmap exists before the dialog is
        // shown. The 155 dp size is converted to pixels for the current screen density.
        codeImg.setImageBitmap(mBitmap);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Only the width changes: AutoUtils converts the design size 806 to pixels, while the
        // height stays WRAP_CONTENT.
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // 放大背景占屏比例
        p.width = AutoUtils.getPercentWidthSizeBigger(806);
        window.setAttributes(p);
    }
}
