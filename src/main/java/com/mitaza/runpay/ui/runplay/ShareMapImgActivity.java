/*
 * Builds a shareable summary card for a finished run or step session and shares it as a
 * screenshot. initData fills the card from several sources: a map bitmap passed through a binder,
 * the figures as intent strings, the user's avatar and name, the current time and a QR code for
 * the invite link. Each onResume fetches the wallet total into allMoney. Tapping share hides the
 * share button and opens a dialog. Each platform choice captures the scroll view as a bitmap,
 * passes it to the share helper with that platform's name, and shows the button again. Cancelling
 * the dialog closes the activity.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ShareDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageBinder;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.ShotTool;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.mob.ShareUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 分享截屏
 */
@Route(path = "/runplay/ShareMapImgActivity")
public class ShareMapImgActivity extends BaseActivity {

    /**
     * These fields are filled by ShareMapImgActivity_ViewBinding, so each id must exist in
     * share_map_img_view.
     */
    @BindView(R.id.speedTip)
    TextView speedTip;
    @BindView(R.id.shareView)
    ScrollView shareView;
    @BindView(R.id.mapImg)
    ImageView mapImg;
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.bt_share)
    TextView bt_share;
    @BindView(R.id.runShareKilometre)
    TextView runShareKilometre;
    @BindView(R.id.runShareSpeed)
    TextView runShareSpeed;
    @BindView(R.id.runShareTime)
    TextView runShareTime;
    @BindView(R.id.runShareEnergy)
    TextView runShareEnergy;
    @BindView(R.id.runStepTip)
    TextView runStepTip;
    @BindView(R.id.allMoney)
    TextView allMoney;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.dateTime)
    TextView dateTime;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_map_img_view;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void initData() {
        initTextStyle();
        /**-----------------------获取地图轨迹截屏--------------*/
        Bundle bundle = getIntent().getExtras();
        // Bundle.getBinder exists from API 18. The extras must carry an ImageBinder under
        // "bitmap"; otherwise the cast or the getBitmap call fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ImageBinder ib = (ImageBinder) bundle.getBinder("bitmap");
            Bitmap bitmap = ib.getBitmap();
            mapImg.setImageBitmap(bitmap);
            // Sizing the view to the bitmap's pixel width and height shows the track at its
            // captured size inside the card.
            mapImg.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));

        }
        /**-----------------------传值--------------*/
        String stepCount = getIntent().getStringExtra("stepCount");
        String distance = getIntent().getStringExtra("distance");
        String energy = getIntent().getStringExtra("energy");
        String time = getIntent().getStringExtra("time");
        String speed = getIntent().getStringExtra("speed");
        // runFlag must be present. "run" shows distance and average pace, "step" shows steps and
        // distance, and any other value leaves those four views as laid out.
        String runFlag = getIntent().getStringExtra("runFlag");
        if (runFlag.equals("run")){
            runStepTip.setText("公里");
            runShareKilometre.setText(distance); // 公里
            speedTip.setText("平均配速");
            runShareSpeed.setText(speed);  // 速度
        }else if (runFlag.equals("step")){
            runStepTip.setText("步数");
            runShareKilometre.setText(stepCount); //步数
            speedTip.setText("公里");
            runShareSpeed.setText(distance); //公里
        }

        runShareTime.setText(time);
        runShareEnergy.setText(energy);

        /**-----------------------用户信息--------------*/
        if (!ActivityUtil.getUserIcon().equals("")) {
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(ActivityUtil.getUserIcon()),
                    userIcon, R.mipmap.img_user_head);
        } else {
            ImageUtils.setImageFromResources(R.mipmap.img_user_head, userIcon);
        }
        userName.setText(ActivityUtil.getUserName());

        /**-----------------------时间戳--------------*/

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String T =simpleDateFormat.format(date);
        dateTime.setText(T);


        /**-----------------------生成二维码--------------*/
        String url = ShareUtils.shareInviteUser();
        // The QR code's side is 100 dp converted to pixels for this screen.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(getActivity(), 100.0F));
        codeImg.setImageBitmap(mBitmap);

    }

    @OnClick(R.id.bt_share)
    void onShare() {
        showShareDialog();
    }

    //分享弹出框
    void showShareDialog() {
        // Each share choice runs later, when the user picks it. At that point bt_share is GONE,
        // because it is hidden right after the dialog is shown. The capture is taken in that
        // state, and then the button is made visible again.
        ShareDialog dialog = new ShareDialog(getActivity(), R.style.dialog, 1, new ShareDialog.Call() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void WXChatShare() {
                //分享微信截屏
                Bitmap bitmap = ShotTool.getScrollViewBitmap(shareView);
                // The completion callback is empty, so nothing further happens here after a share
                // finishes.
                ShareUtils.shareMapScreen(bitmap, Wechat.NAME, () -> {
                });
                bt_share.setVisibility(View.VISIBLE);
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void WXPYQShare() {
                Bitmap bitmap = ShotTool.getScrollViewBitmap(shareView);
                ShareUtils.shareMapScreen(bitmap, WechatMoments.NAME, () -> {
                });
                bt_share.setVisibility(View.VISIBLE);
            }


            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void QQShare() {
                Bitmap bitmap = ShotTool.getScrollViewBitmap(shareView);
                ShareUtils.shareMapScreen(bitmap, QQ.NAME, () -> {
                });
                bt_share.setVisibility(View.VISIBLE);
            }


            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void QQZoneCodeShare() {
                Bitmap bitmap = ShotTool.getScrollViewBitmap(shareView);
                ShareUtils.shareMapScreen(bitmap, QZone.NAME, () -> {
                });
                bt_share.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {
                // Cancel closes the whole card, not just the dialog.
                finish();
            }
        });
        // The dialog is not cancelable, so it closes only through its own choices.
        dialog.setCancelable(false);
        dialog.dialogShow();
        bt_share.setVisibility(View.GONE);
    }

    // 数字的样式
    void initTextStyle() {
        // Only the figure views and the wallet total get the custom font; labels keep the layout's
        // font.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        runShareKilometre.setTypeface(typeface);
        runShareSpeed.setTypeface(typeface);
        runShareTime.setTypeface(typeface);
        runShareEnergy.setTypeface(typeface);
        allMoney.setTypeface(typeface);
    }

    // 钱包数值
    void getMoney() {
        // Posts the user id. On code 200, the data value is formatted by DoubleUtils.to2Double and
        // shown after a currency sign; any other code shows the server's message as a long toast.
        // Errors are ignored and allMoney keeps its previous text.
        mRxManage.add(mNetWorkDP.post("https://operate.app.example/api/v2/user/1/userBill/", "getDeblockingMoneyTotal",
                ParamValue.userId()).subscribe(apiData -> {
            Log.e("钱包数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                String _unBlockMoney = DoubleUtils.to2Double(apiData.get("data").getAsDouble());
                allMoney.setText("¥" + _unBlockMoney);
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
        }));
    }

    //提示框
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total is refetched on every resume, so it is current after returning from a share
        // app.
        getMoney();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes at once and skips the base class's handling; other keys take the default
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//KEYCODE_BACK是返回键的标志
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
