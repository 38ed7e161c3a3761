/*
 * Collects three registration images (ID card front, ID card back and business license), uploads
 * each to object storage and submits the stored paths. On start, initData routes the title back
 * button to an exit confirmation, and initInfo loads the current certification status, prefilling
 * any paths already on record. Images come from the gallery picker, the camera picker, or results
 * delivered to onActivityResult under request codes 1001 and 1002. Every route ends in loadImage,
 * which uploads the file and stores the returned path in frontImgUrl, versoImgUrl or licenseUrl
 * for type 1, 2 or 3. The next button submits only once all three paths are non-empty.
 */
package com.mitaza.runpay.ui.shop.register;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFile;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.PictureDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.picture.engine.GlideEngine;
import com.mitaza.runpay.widget.group.TitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/shop/ShopRegisterPicActivity")
public class ShopRegisterPicActivity extends BaseActivity {

    @BindView(R.id.autoynym_front_img)
    ImageView autoynym_front_img;
    @BindView(R.id.autoynym_verso_img)
    ImageView autoynym_verso_img;
    @BindView(R.id.autoynym_license_img)
    ImageView autoynym_license_img;
    @BindView(R.id.bt_back)
    TitleView bt_back;

    /**
     * An empty string in any of these three fields means that image has not been uploaded yet; the
     * next button and initInfo both rely on that.
     */
    String licenseUrl = "";//营业执照url地址
    String frontImgUrl = "";//身份证正面
    String versoImgUrl = "";//身份证反面

    /**
     * Matched against the requestCode in onActivityResult to tell a front-side result from a
     * back-side one.
     */
    private final int frontIdRequestCode = 1001;
    private final int backIdRequestCode = 1002;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_register_pic;
    }

    @Override
    protected void initData() {
        // The title back button and the system back key both go through BackShow, so leaving
        // always asks for confirmation first.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                BackShow();
            }

            @Override
            public void onRightClick() {

            }
        });
        initInfo();
    }

    /**
     * The dialog's confirm listener dismisses the dialog and then finishes the activity.
     */
    private void BackShow() {
        ToastDialog toastDialog = ToastDialogUtils
                .commonToast(getActivity(), "提示",
                        "还差3步就完成了，确认退出吗？",
                        "确定");
        toastDialog.setOnConfirmListener(v1 -> {
            toastDialog.dialogDismiss();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        BackShow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The front side needs an OCR JSON result with both "name" and "num" present; if the JSON
        // fails to parse, both stay null and the result is rejected as a parse failure.
        if (requestCode == frontIdRequestCode && resultCode == RESULT_OK) {//身份证正面
            String result = data.getStringExtra("OCRResult");
            String imgPath = data.getStringExtra("fullImg");
            String name = null;
            String num = null;
            try {
                JSONObject jsonRes = new JSONObject(result);
                name = jsonRes.optString("name");
                num = jsonRes.optString("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
                toastShow("图片解析失败");
                return;
            }
            LocalMedia frontImgM = new LocalMedia();
            // Takes the text after the last slash, so "/a/b/id.jpg" gives "id.jpg"; with no slash,
            // lastIndexOf returns -1 and the whole path is kept.
            String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            frontImgM.setFileName(fileName);
            // The scan path is copied into cut, path and compress path because loadImage uploads
            // from getCompressPath.
            frontImgM.setCutPath(imgPath);
            frontImgM.setPath(imgPath);
            frontImgM.setCompressPath(imgPath);
            loadImage(frontImgM, 1);
        }
        // The back side carries no name, so a non-empty name means the front was scanned and is
        // rejected; unparsable JSON leaves name null and falls through to the image path check.
        if (requestCode == backIdRequestCode && resultCode == RESULT_OK) {//身份证反面
            String result = data.getStringExtra("OCRResult");
            String imgPath = data.getStringExtra("fullImg");
            String name = null;
            try {
                JSONObject jsonRes = new JSONObject(result);
                name = jsonRes.optString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(name)) {
                toastShow("请扫描身份证反面");
                return;
            }
            if (TextUtils.isEmpty(imgPath)) {
                toastShow("图片解析失败");
                return;
            }
            LocalMedia versoImgM = new LocalMedia();
            String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            versoImgM.setFileName(fileName);
            versoImgM.setCutPath(imgPath);
            versoImgM.setPath(imgPath);
            versoImgM.setCompressPath(imgPath);
            loadImage(versoImgM, 2);
        }
    }

    /**
     * Front and back open a PictureDialog where choice 1 means camera and any other value means
     * gallery; the license goes straight to the gallery.
     */
    @OnClick({R.id.autoynym_front_img, R.id.bt_next, R.id.autoynym_license_img, R.id.autoynym_verso_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.autoynym_front_img://法人身份证正面
                PictureDialog toast = new PictureDialog(getActivity(), R.style.dialog, (t) -> {
                    if (t == 1) {
                        openCarCamera(1);
                    } else {
                        selectImage(1);
                    }
                });
                toast.dialogShow();
                break;
            case R.id.autoynym_verso_img://法人身份证反面
                PictureDialog toast2 = new PictureDialog(getActivity(), R.style.dialog, (t) -> {
                    if (t == 1) {
                        openCarCamera(2);
                    } else {
                        selectImage(2);
                    }
                });
                toast2.dialogShow();
                break;
            case R.id.autoynym_license_img://法人营业执照
                selectImage(3);
                break;
            // Checked in order front, back, license; the first missing one shows its message and
            // returns, so only one prompt appears per tap.
            case R.id.bt_next:
                if (frontImgUrl.equals("")) {
                    toastShow("请上传法人身份证正面");
                    return;
                }
                if (versoImgUrl.equals("")) {
                    toastShow("请上传法人身份证反面");
                    return;
                }
                if (licenseUrl.equals("")) {
                    toastShow("请上传法人营业执照");
                    return;
                }
                onSubmit();
                break;
        }
    }

    /**
     * Single-choice gallery pick without cropping; the first selected item and the unchanged type
     * go to loadImage, which uses the type to choose the slot for the upload.
     */
    void selectImage(int type) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .imageSpanCount(3)// 每行显示个数
                .compressQuality(50)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .compress(true)// 是否压缩
                .isMultipleSkipCrop(true)// 多图裁剪时是否可跳过
                .synOrAsy(true)// 同步true或异步false 压缩
                .cutOutQuality(100)// 裁剪输出质量
                .enableCrop(false)//是否裁剪/编辑
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .selectionMode(PictureConfig.SINGLE)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        loadImage(result.get(0), type);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same flow as selectImage but from the camera, with compression quality 30 instead of 50, so
     * camera shots are compressed harder.
     */
    void openCarCamera(int type) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isWeChatStyle(true)
                .imageSpanCount(3)// 每行显示个数
                .compressQuality(30)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .compress(true)// 是否压缩
                .isMultipleSkipCrop(true)// 多图裁剪时是否可跳过
                .synOrAsy(true)// 同步true或异步false 压缩
                .cutOutQuality(100)// 裁剪输出质量
                .enableCrop(false)//是否裁剪
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .selectionMode(PictureConfig.SINGLE)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        loadImage(result.get(0), type);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 申请入驻状态
     */
    void initInfo() {
        // The loading overlay opened here is closed by showContent on both success and error.
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/businessSettledUser/", "getBusinessCertificationStatusUser", "")
                .subscribe(apiData -> {
                    showContent();
                    Log.e("申请入驻状态数据", apiData.toString());
                    // Any code other than 200 leaves all three fields empty and shows nothing to
                    // the user.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        // Gson's JsonNull prints as the bare text null, so this catches a JSON
                        // null value; a string field containing "null" prints with quotes and is
                        // treated as a real path, stored and displayed.
                        if (data.get("frontIdcardUrl").toString().equals("null")) {
                            frontImgUrl = "";
                        } else {
                            frontImgUrl = data.get("frontIdcardUrl").getAsString();
                            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(frontImgUrl), autoynym_front_img);
                        }
                        if (data.get("backIdcardUrl").toString().equals("null")) {
                            versoImgUrl = "";
                        } else {
                            versoImgUrl = data.get("backIdcardUrl").getAsString();
                            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(versoImgUrl), autoynym_verso_img);
                        }
                        if (data.get("licensePicture").toString().equals("null")) {
                            licenseUrl = "";
                        } else {
                            licenseUrl = data.get("licensePicture").getAsString();
                            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(licenseUrl), autoynym_license_img);
                        }
                    }
                }, throwable -> showContent()));
    }

    /**
     * 提交资质
     */
    void onSubmit() {
        // Sends the three stored paths together; the caller has already checked that none is
        // empty.
        loading2();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/businessSettledUser/", "submitCredentialsUser", ParamValue.getSubmitCredentials(frontImgUrl, versoImgUrl, licenseUrl))
                .subscribe(apiData -> {
                    showContent();
                    Log.e("申请入驻商户数据", apiData.toString());
                    // On 200 it routes to the shop info screen and closes this one; otherwise the
                    // server's "message" is shown, and a network error shows a fixed retry
                    // message.
                    if (apiData.get("code").getAsInt() == 200) {
                        ARouter.getInstance().build("/shop/ShopRegisterInfoActivity").navigation();
                        finish();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow("资质提交失败，请重试");
                }));
    }

    //图片上传
    void loadImage(LocalMedia media, int type) {
        loading3();
        // Uploads the compressed file path, which for OCR results was set to the full scanned
        // image.
        String path = media.getCompressPath();
        // The storage object name is built from the locally stored phone number and the media file
        // name.
        String fileName = OssFileValue.getShopRegister(ActivityUtil.getLocalPhone(), media.getFileName());
        OssFile.put(fileName, path, new OssFile.Callback() {
            @Override
            public void onSuccess(String fileUrl) {
                Log.e("上传图片", "---->http://oss.example/" + fileUrl);
                showContent();
                // Both the field update and the image load are deferred through
                // DelayUtils.interval(0), and the image load is additionally posted with
                // runOnUiThread so the ImageView is touched on the main thread.
                DelayUtils.interval(0).subscribe(aLong -> {
                    // Type 1, 2 and 3 map to front, back and license; any other type uploads the
                    // file but stores nothing.
                    if (type == 1) {
                        frontImgUrl = fileUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(fileUrl), autoynym_front_img);
                            }
                        });
                    }
                    if (type == 2) {
                        versoImgUrl = fileUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(fileUrl), autoynym_verso_img);
                            }
                        });
                    }
                    if (type == 3) {
                        licenseUrl = fileUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(fileUrl), autoynym_license_img);
                            }
                        });
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                // On failure the slot keeps its previous path and the storage error message is
                // shown as a toast.
                showContent();
                DelayUtils.interval(0).subscribe(aLong -> {
                    toastShow(msg);
                });
            }
        });
    }

    /**
     * All three loading variants and showContent key the overlay by the activity's local class
     * name, so showContent closes whichever one is open.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "资质提交中");
    }

    public void loading3() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "图片处理中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
