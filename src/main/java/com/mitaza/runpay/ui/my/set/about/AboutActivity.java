/*
 * Shows the installed app version and offers a manual update check plus links to two agreement
 * pages. The back arrow in the title bar closes the screen. checkApp posts the current version
 * name to the server and shows a loading indicator until the reply or error arrives. A qualifying
 * reply opens a confirm dialog. Confirming starts an APK download whose progress drives the shared
 * updateDialog field. Completion then goes through an install-permission check before installing
 * the downloaded file.
 */
package com.mitaza.runpay.ui.my.set.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.UpdateDialog;
import com.mitaza.runpay.utils.general.AppUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.maning.updatelibrary.InstallUtils;

/**
 * The router path lets other screens open this activity by route string instead of by class.
 */
@Route(path = "/my/setAboutActivity")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.versionNumber)
    TextView versionNumber;
    @BindView(R.id.bt_back)
    TitleView bt_back;

    /**
     * Stays null until the first download progress callback creates it, is reused for every later
     * progress update, and is dismissed on download completion or failure.
     */
    UpdateDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.about_view;
    }

    @Override
    protected void initData() {
        // The same version name is what checkApp sends to the server for comparison, so what the
        // user sees matches what is checked.
        versionNumber.setText(String.valueOf(AppUtils.getAppVersionName(Utils.getContext())));

        // Only the back action does anything; a click on the right side of the title bar has no
        // effect.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * checkApp's dialogs, install helpers and loading key all obtain their context through this
     * method.
     */
    @Override
    protected Activity getActivity() {
        return this;
    }


    @OnClick({R.id.about_update, R.id.about_user_agreement, R.id.about_privacy_agreement, R.id.about_user_sign})
    public void onViewClicked(View view) {
        // The update item runs the network check, while the two agreement items navigate to the
        // web route with a title and url extra for the page to load.
        switch (view.getId()) {
            case R.id.about_update:
                checkApp();
                break;
            case R.id.about_user_agreement:
                ARouter.getInstance().build("/web/WebActivity").withString("title","用户协议").withString("url","https://web.example/#/userAgreement").navigation();
                break;
            case R.id.about_privacy_agreement:
                ARouter.getInstance().build("/web/WebActivity").withString("title","隐私政策").withString("url","https://web.example/#/privacyAgreement").navigation();
                break;
        }
    }

    /**
     * The chain runs request, confirm dialog, download with progress, permission check, then
     * install, and each later step only runs from the previous step's callback.
     */
    public void checkApp() {
        loading();
        // The subscription is registered with mRxManage from the base class. The request body is
        // built by NetworkValue from the current version name.
        mRxManage.add(mNetWorkDP.postOther("https://api.example/service/", "checkAppVersionIsUptoDate", NetworkValue.updateAppVersion(String.valueOf(AppUtils.getAppVersionName(Utils.getContext())))).subscribe(jsonObject -> {
            // Closing the loading indicator first means it is hidden whichever branch follows; the
            // error handler does the same.
            showContent();
            Log.e("版本更新数据", jsonObject.toString());
            // Only a response code of 4000 leads to the update dialog; any other code shows the
            // server's message field as a long toast.
            if (jsonObject.get("code").getAsInt() == 4000) {
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                String update_url = data.get("update_url").getAsString();
                String last_force = data.get("last_force").getAsString();
                String version_desc = data.get("version_desc").getAsString();
                // An empty download url leaves nothing to fetch, so the method returns quietly
                // with no dialog or toast.
                if (TextUtils.isEmpty(update_url)) {
                    return;
                }

                // The confirm dialog can be cancelled, in which case no download starts; the
                // download begins only from the confirm button.
                ToastDialog confirmDialog = new ToastDialog(getActivity(), R.style.dialog);
                confirmDialog.dialogShow();
                confirmDialog.setCancelable(true);
                confirmDialog.setTitle("版本更新提示");
                confirmDialog.setContent(version_desc);
                confirmDialog.setConfirmTxt("下载更新");
                confirmDialog.setOnConfirmListener(view -> {
                    confirmDialog.dialogDismiss();
                    // InstallUtils reports download progress, completion with a local file path,
                    // or failure through the callback below.
                    InstallUtils.with(getActivity()).setApkUrl(update_url).setCallBack(new InstallUtils.DownloadCallBack() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(String path) {
                            // The progress dialog is hidden before any permission or install UI
                            // appears on top of it.
                            if (updateDialog != null){
                                updateDialog.dialogDismiss();
                            }
                            // If permission is already granted, the downloaded path is installed
                            // directly. Otherwise the user gets an alert whose settings button
                            // leads to the system install-permission page.
                            InstallUtils.checkInstallPermission(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                @Override
                                public void onGranted() {
                                    InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            toastShow("安装失败，请稍后重试");
                                        }
                                    });
                                }

                                @Override
                                public void onDenied() {
                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                            .setTitle("温馨提示")
                                            .setMessage("必须授权才能安装APK，请设置允许安装")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // After returning from settings, a grant installs
                                                    // the same downloaded path; a refusal only shows a
                                                    // short toast and the download is not retried.
                                                    InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                                        @Override
                                                        public void onGranted() {
                                                            InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                                                @Override
                                                                public void onSuccess() {
                                                                }

                                                                @Override
                                                                public void onFail(Exception e) {
                                                                    toastShow("安装失败，请稍后重试");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onDenied() {
                                                            Toast.makeText(getActivity(), "不允许安装咋搞？强制更新就退出应用程序吧！", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }
                                            }).create();
                                    alertDialog.show();

                                }
                            });

                        }

                        @Override
                        public void onLoading(long total, long current) {
                            // The dialog is created lazily here so a download that fails before
                            // any progress never builds it.
                            if (updateDialog == null) {
                                updateDialog = new UpdateDialog(getActivity(), R.style.dialog);
                                updateDialog.setTip("正在下载《跑付》APP");
                            }
                            // dialogShow is called on every progress tick, which re-shows the
                            // dialog if it was cancelled mid-download.
                            updateDialog.dialogShow();
                            // When last_force equals the literal "是", the dialog cannot be closed
                            // by back press or outside touch. Otherwise only back-press cancelling
                            // is enabled.
                            if ("是".equals(last_force)) {
                                updateDialog.setCancelable(false);
                                updateDialog.setCanceledOnTouchOutside(false);
                            } else {
                                updateDialog.setCancelable(true);
                            }
                            // Raw total and current byte counts are passed through; UpdateDialog
                            // does the ratio itself.
                            updateDialog.setProgress(total, current);

                        }

                        @Override
                        public void onFail(Exception e) {
                            // The dialog may still be null if failure came before the first
                            // progress callback, hence the check.
                            if (updateDialog != null) {
                                updateDialog.dialogDismiss();
                            }
                            toastShow("下载失败，请稍后重试");
                        }

                        @Override
                        public void cancle() {
                        }
                    }).startDownload();
                });

            } else {
                toastShow(jsonObject.get("message").getAsString());
            }
        },throwable -> {
            // A request error shows the no-network string when the device is offline, and the
            // generic network error string otherwise.
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * The loading indicator is keyed by the activity's local class name; showContent closes it
     * with the same key, so calls must pair.
     */
    public  void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public  void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Every message in this class goes through this long toast except the short Toast shown when
     * install permission is denied in settings.
     */
    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

}
