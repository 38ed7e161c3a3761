/*
 * Scans QR codes from the camera or from a gallery image and parses the text as comma-separated
 * name=value pairs. A "businessId" first pair opens the pay screen. A "key" first pair starts a
 * one-shot location fix. When the device is within 100 (in MapRule.getDistance's units) of the
 * coordinates in the code, it posts the key and id to the server and opens the run screen on code
 * 200. Spotting stops on each result and restarts whenever a code is rejected, so scanning loops
 * until a code is accepted or the screen closes. The isFirst flag, shared by the scan, location
 * and request callbacks, keeps one scan from starting two actions.
 */
package com.mitaza.runpay.ui.code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.runplay.data.MapRule;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.picture.engine.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

@Route(path = "/code/ZxingScanActivity")
public class ZxingScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    /**
     * Flashlight toggle: true means the next tap opens the flashlight, false means it closes it.
     */
    boolean open = true;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Window flags are set here, before the layout id is handed back, so the camera preview
        // can draw behind a transparent status bar. setStatusBarColor needs API 21, so older
        // devices skip the whole block.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_my_scan;
    }

    @Override
    protected void initData() {
        // Registers this activity for ZXingView's scan-success, camera-error and
        // ambient-brightness callbacks.
        mZXingView.setDelegate(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera() in onStop and onDestroy() in onDestroy.
        mZXingView.startCamera();
        // Spotting restarts on every start, so scanning resumes when the user returns from another
        // screen.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released whenever the screen is hidden and reopened in onStart.
        mZXingView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.img_close, R.id.open_flashlight, R.id.open_photo_tv})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.open_flashlight:
                // open flips on each tap, so it matches the flashlight's real state only while
                // every toggle goes through this button.
                if (open) {
                    mZXingView.openFlashlight();
                    open = false;
                } else {
                    mZXingView.closeFlashlight();
                    open = true;
                }

                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.open_photo_tv:
                // Opens a single-image gallery picker with compression on and cropping off. The
                // picked image's decoded text is then fed through the same handler as a camera
                // scan.
                PictureSelector
                        .create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isWeChatStyle(true)
                        .imageSpanCount(3)// 每行显示个数 int
                        .compressQuality(50)// 压缩
                        .minimumCompressSize(300)//大于300kb才压缩
                        .compress(true)
                        .isMultipleSkipCrop(true)
                        .synOrAsy(true)//开启同步 or 异步 false
                        .cutOutQuality(100)
                        .enableCrop(false)
                        .isSingleDirectReturn(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first item is read, because selectionMode is SINGLE.
                                String imagePath = result.get(0).getCompressPath();

                                mZXingView.startSpotAndShowRect();
                                // The image is decoded synchronously in this callback. A null
                                // decode result throws inside onScanQRCodeSuccess and lands in its
                                // invalid-code branch.
                                onScanQRCodeSuccess(QRCodeDecoder.syncDecodeQRCode(imagePath));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
        }
    }

    /**
     * The loading dialog is keyed by the activity's local class name, so showContent closes the
     * same dialog.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Makes only the first success for a code navigate or start a location lookup, even if the
     * callback fires repeatedly. It is reset to true when the server rejects the scan, the
     * request fails or the location check does not pass, so the user can scan again.
     */
    boolean isFirst=true;

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Spotting stops on every result so that no further results arrive while this one is
        // handled; each rejecting branch below restarts it.
        mZXingView.stopSpot();
        String businessId;
        try {
            Log.e("扫描内容",result);
            // Example: "businessId=12,businessName=Shop" yields two pairs; value becomes
            // ["businessId","12"], and the pay screen's title comes from the second pair's value,
            // "Shop".
            String[] labelStr = result.split(",");
            // Text without a comma yields a single pair and is rejected as invalid.
            if(labelStr.length>1) {
                String[] value = labelStr[0].split("=");
                if (value[0].equals("businessId")) {
                    businessId = value[1];
                    String[] businessName = labelStr[1].split("=");
                    if (isFirst) {
                        vibrate();
                        ARouter.getInstance().build("/shop/PayActivity")
                                .withString("title", businessName[1])
                                .withString("businessId", businessId)
                                .navigation();
                        isFirst = false;
                    }
                    // finish runs even when isFirst is already false, so a repeat result still
                    // closes the scanner.
                    finish();
                } else if (value[0].equals("key")) {
                    // This branch reads six pairs in fixed order: key, id, travelRelId, category,
                    // lat, lng. Only the values are used; the names after the first pair are not
                    // checked.
                    String key = value[1];

                    String[] ids = labelStr[1].split("=");
                    String id = ids[1];

                    String[] travelRelIds = labelStr[2].split("=");
                    String travelRelId = travelRelIds[1];

                    String[] categorys = labelStr[3].split("=");
                    String category=categorys[1];


                    String[] lats = labelStr[4].split("=");
                    String lat=lats[1];

                    String[] lngs = labelStr[5].split("=");
                    String lng=lngs[1];
                    // These parses exist only so that a malformed lat, lng or id throws into the
                    // catch before any location lookup starts; the parsed values are discarded.
                    Double.parseDouble(lat);
                    Double.parseDouble(lng);
                    Long.parseLong(id);
                    Log.e("参数","key=" + key + "*****Id=" + id + "****travelRelId=" + travelRelId + "****category=" + category);
                    // When isFirst is already false, the scan is ignored and spotting stays
                    // stopped until a pending callback re-arms it.
                    if (isFirst) {
                        vibrate();
                        isFirst=false;
                        // The fix arrives asynchronously, and onLocationArrival decides whether to
                        // continue or re-arm scanning.
                        LocationManagement.getOneLocation(Utils.getContext(), aMapLocation -> onLocationArrival(lat, lng, key, id, travelRelId, category, aMapLocation));
                    }
                }else{
                    toastShow("无效二维码");
                    mZXingView.startSpotAndShowRect();
                }
            }else{
                toastShow("无效二维码");
                mZXingView.startSpotAndShowRect();
            }
        } catch (Exception e) {
            // Too few pairs, or a pair without "=", throws an index exception that is logged,
            // shown as an invalid-code toast, and spotting restarts.
            e.printStackTrace();
            toastShow("无效二维码");
            mZXingView.startSpotAndShowRect();
        }
    }

    /**
     * Acts only on a fix with positive latitude and longitude. Otherwise nothing is shown and
     * scanning is re-armed.
     */
    public void onLocationArrival(String lat,String lng, String key, String id,String travelRelId,String category,AMapLocation aMapLocation) {
        // The city is stored before the coordinate check, so every fix updates it, including ones
        // rejected below.
        ActivityUtil.setLocalCity(aMapLocation.getCity());
        // A fix with a zero coordinate takes the else branch and re-arms scanning without a
        // message. So does any point south of the equator or west of the prime meridian.
        if (aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
            double distance = MapRule.getDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
            Log.e("定位","两者距离："+distance);
            // For example, a distance of 80 proceeds to the server check, while 150 shows the
            // too-far toast and re-arms scanning.
            if(distance < 100){
                checkPlay(key, id, travelRelId,category);
            }else{
                isFirst=true;
                mZXingView.startSpotAndShowRect();
                toastShow("你离起跑点还有段距离喔！");
            }
        } else {
            isFirst=true;
            mZXingView.startSpotAndShowRect();
        }
    }
    private void checkPlay(String lock, String id, String travelRelId,String category) {
        loading();
        // The id was already validated by the parse in onScanQRCodeSuccess. The subscription is
        // added to mRxManage so it can be managed with the activity's other requests.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/runTravelRel/","participantScanCode", ParamValue.getOrderScanCode(lock,Long.parseLong(id))).subscribe(apiData -> {
            showContent();
            // Only code 200 opens the run screen; any other code shows the server's message field
            // and lets the user scan again.
            if (apiData.get("code").getAsInt() == 200) {
                ARouter.getInstance().build("/yuepao/GoPlayActivity")
                        .withString("id", travelRelId)
                        .withString("category", category)
                        .navigation();
                finish();
            } else {
                isFirst=true;
                mZXingView.startSpotAndShowRect();
                toastShow(apiData.get("message").getAsString());
            }
        }, (throwable -> {
            isFirst=true;
            mZXingView.startSpotAndShowRect();
            showContent();
            // On failure, the toast shows the no-network text when the device is offline and a
            // general network error otherwise.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        })));
    }
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was accepted for handling.
        vibrator.vibrate(200);
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The tip is appended only once, however many dark callbacks arrive.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Removal cuts the text at the tip's first position, which also drops anything
                // appended after it.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts after any returned activity result, whatever the request or result
        // code.
        mZXingView.startSpotAndShowRect();
    }
}
