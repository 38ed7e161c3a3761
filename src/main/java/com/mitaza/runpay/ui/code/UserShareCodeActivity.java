/*
 * Shows a user share page. On start it asks for storage access and fetches the user's details.
 * Both card copies get the avatar and nickname, the invite code is cached, and both code images
 * show the user invite link as a QR code. Saving turns the scroll view into a bitmap, writes it as
 * a JPEG to external storage and registers it with the gallery. When access is missing,
 * pendingSave marks the request and the permission flow starts; its result, through
 * onActivityResult or onRequestPermissionsResult, reaches savePending, which retries the save
 * once.
 */
package com.mitaza.runpay.ui.code;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.UserData;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ShotTool;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.mob.ShareUtils;
import com.mitaza.runpay.utils.permissions.PermissionsUtils;
import com.mitaza.runpay.widget.group.TitleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Route(path = "/code/UserShareCodeActivity")
public class UserShareCodeActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.scrollView)
    ScrollView  saveView;
    @BindView(R.id.codeImg1)
    ImageView codeImg1;
    @BindView(R.id.userImg1)
    ImageView userImg1;
    @BindView(R.id.userName1)
    TextView userName1;
    @BindView(R.id.codeImg2)
    ImageView codeImg2;
    @BindView(R.id.userImg2)
    ImageView userImg2;
    @BindView(R.id.userName2)
    TextView userName2;

    /**
     * True only while a save waits for storage access; savePending consumes it.
     */
    private boolean pendingSave;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_share_code_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                UserShareCodeActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The start-up prompt runs with pendingSave false, so granting access here does not save
        // anything.
        checkPermission();
        initUserData();
    }

    private  void checkPermission(){
        // From API level 30 all-files access is granted on a settings page; earlier levels ask for
        // WRITE_EXTERNAL_STORAGE at runtime.
        if (Build.VERSION.SDK_INT >= 30) { // Android 11 及以上
            if (!Environment.isExternalStorageManager()) {
                // 如果没有全部文件权限，跳转到授权界面
                Toast.makeText(this, "下载需要存储权限，请开启存储权限。", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package URI makes settings open this app's own access page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The method returns right after opening settings and reports nothing; the outcome
                // arrives in onActivityResult.
                startActivityForResult(intent, 1001);
                return;
            }
        } else { // Android 10 及以下
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "下载需要读写权限，请开启读写权限。", Toast.LENGTH_SHORT).show();
                // The grant callback is empty; a save waiting for access runs again from
                // onRequestPermissionsResult.
                PermissionsUtils.allWritePermissions(this, () -> {});
                return;
            }
        }
    }

    @OnClick(R.id.bt_save)
    void onSave(){

        // Without access the click only marks the save as pending and starts the prompt; the
        // bitmap is taken later, if at all.
        if (!hasStorageAccess()) {
            pendingSave = true;
            checkPermission();
            return;
        }

        Bitmap bitmap = ShotTool.getScrollViewBitmap(saveView);

        saveFile(bitmap);
    }

    private boolean hasStorageAccess() {
        // Mirrors the API level split in checkPermission, so a retry sees the same test that
        // blocked the first attempt.
        return Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the settings screen opened in checkPermission. resultCode is
        // not read because access is tested again.
        if (requestCode == 1001) {
            savePending();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries on any permission result, without looking at requestCode or grantResults.
        savePending();
    }

    /** A save that was waiting for storage access runs once access is granted. */
    private void savePending() {
        // Clearing the flag first means a denied request drops the save rather than opening the
        // prompt again.
        if (pendingSave) {
            pendingSave = false;
            if (hasStorageAccess()) {
                onSave();
            }
        }
    }

    private  void  initUserData(){
        // Both the success and the error handler close this loading dialog.
        loading();

        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/userDetail/", "userDetail", ParamValue.userId()).subscribe(apiData -> {
            showContent();
            // Views are filled only for code 200; any other code shows the returned message as a
            // toast.
            if (apiData.get("code").getAsInt() == 200) {
                // Any exception in parsing or drawing is only logged, so the views keep their
                // layout defaults.
                try {
                    JsonObject data = apiData.getAsJsonObject("data");
                    UserData userData = new Gson().fromJson(data.toString(), UserData.class);
                    // A null avatar falls back to the bundled head image. Otherwise the avatar
                    // goes through OssFileValue.getNetUrl and is drawn circle-cropped with that
                    // image as placeholder.
                    if (userData.getAvtor()==null){
                        ImageUtils.setImageFromResources(R.mipmap.img_user_head,userImg1);
                        ImageUtils.setImageFromResources(R.mipmap.img_user_head,userImg2);
                    }else {
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(userData.getAvtor()), userImg1,R.mipmap.img_user_head);
                        ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(userData.getAvtor()), userImg2,R.mipmap.img_user_head);

                    }
                    // The empty-string concatenation shows a null nickname as the word null.
                    userName1.setText(""+userData.getNick());
                    userName2.setText(""+userData.getNick());
                    // Cached before the share link is built just below.
                    SharedSP.saveCache("inviteCode",""+userData.getInviteCode());

                    String link = ShareUtils.shareInviteUser();
                    // Side length is 180 dp in pixels, for example 540 px at density 3.0; one
                    // bitmap serves both code images.
                    Bitmap mBitmap=QRCodeEncoder.syncEncodeQRCode(link, BGAQRCodeUtil.dp2px(getActivity(),180.0F));
                    codeImg1.setImageBitmap(mBitmap);
                    codeImg2.setImageBitmap(mBitmap);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            // A request error closes the dialog and shows a generic network error message.
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));

    }


    private void saveFile(Bitmap bm) {
        // The target is a shareimg folder at the root of external storage; mkdir adds only that
        // last directory.
        String path = Environment.getExternalStorageDirectory() + "/shareimg/";
        File dirFile = new File(path);  //目录转化成文件夹
        if (!dirFile.exists()) { //如果不存在，那就建立这个文件夹
            dirFile.mkdir();
        } //文件夹有啦，就可以保存图片啦
        // The fixed file name makes each save replace the previous userCode.jpg.
        File file = new File(path, "userCode.jpg");// 在SDcard的目录下创建图片文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the most detail JPEG allows.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            toastShow("保存图片成功");
        } catch (IOException e) {
            toastShow("保存失败");
            e.printStackTrace();
            return;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {//把文件插入到系统图库
            // This runs only after the write succeeded. A missing file raises FileNotFoundException,
            // which is only logged.
            MediaStore.Images.Media.insertImage(getApplication().getContentResolver(),
                    file.getAbsolutePath(), "userCode.jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }  //保存图片后发送广播通知更新数据库
        // The scan broadcast makes the media scanner index the file by its path.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }


    private void loading() {
        // Using the activity's local class name as key lets closeLoading in showContent find this
        // dialog.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }



}
