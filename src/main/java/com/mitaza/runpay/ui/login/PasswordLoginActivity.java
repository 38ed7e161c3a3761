/*
 * Signs a user in with phone number and password. initData pre-fills the saved phone, onSelect
 * toggles the agreement flag, and onLogin checks agreement, phone format and a non-empty password
 * in that order before passwordLogin posts the request. The request shows a loading overlay that
 * both callbacks close, then acts on the response code. Code 200 stores the token and user details
 * and opens the main screen, 102 and 107 show an account-status dialog leading back to login, and
 * anything else shows the server message.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastAgreementDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

/**
 * 密码登录Activity：手机号 + 登录密码（由"其他方式登录"进入），忘记密码 → 找回密码
 */
@Route(path = "/login/PasswordLoginActivity")
public class PasswordLoginActivity extends BaseActivity {
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.selectTag)
    ImageView selectTag;

    /**
     * Agreement checkbox state. It starts unticked, is flipped by onSelect and is set by
     * confirming the agreement dialog; login is refused while it is false.
     */
    private boolean isSelect = false;

    @Override
    protected Activity getActivity() {
        return PasswordLoginActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.password_login_view;
    }

    @Override
    protected void initData() {
        phoneNumber.setText(ActivityUtil.getLocalPhone());
    }

    @OnClick(R.id.selectTag)
    void onSelect() {
        if (isSelect) {
            isSelect = false;
            selectTag.setImageResource(R.mipmap.select_false_icon2);
        } else {
            isSelect = true;
            selectTag.setImageResource(R.mipmap.select_true_icon);
        }
    }

    // 同意协议提示
    private void onShowAgreement() {
        ToastAgreementDialog dialog = new ToastAgreementDialog(getActivity(), R.style.dialog);
        dialog.dialogShow();
        // Confirming only ticks the agreement and does not resume the login, so the user must tap
        // login again.
        dialog.setOnConfirmListener(v -> {
            dialog.dialogDismiss();

            isSelect = true;
            selectTag.setImageResource(R.mipmap.select_true_icon);
        });
    }

    @OnClick(R.id.bt_forget_password)
    void onForgetPassword() {
        ARouter.getInstance().build("/login/ForgetPasswordActivity").navigation();
    }

    @OnClick(R.id.bt_login)
    void onLogin() {
        // Each check returns early, so at most one message or dialog appears per tap and no
        // request is sent until all three pass.
        if (!isSelect) {
            onShowAgreement();
            return;
        }

        String phoneNum = phoneNumber.getText().toString();
        // Number format is left to ActivityUtil.isMobileNO; the password is only checked for being
        // empty, so a single space passes.
        if (!ActivityUtil.isMobileNO(phoneNum)) {
            toastShow("请输入正确的手机号");
            return;
        }

        String pwd = password.getText().toString();
        if (pwd.isEmpty()) {
            toastShow("请输入密码");
            return;
        }
        passwordLogin(phoneNum, pwd);
    }

    void passwordLogin(String phone, String pwd) {
        loading();
        // The password goes through Md5Algorithm's getMD5Str before ParamValue.accLogin builds the
        // body, and the subscription is added to mRxManage.
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/", "accLogin",
                ParamValue.accLogin(phone, Md5Algorithm.getInstance().getMD5Str(pwd))).subscribe(
                apiData -> {
                    // Closing the overlay before branching means it is dismissed whichever code
                    // comes back.
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        // On 200, data must hold tokenCode and userPhone. The token is saved under
                        // LOGIN_TOKEN, and the phone returned by the server, not the typed one,
                        // becomes the local phone that initData shows next time.
                        SharedSP.saveLogin("LOGIN_TOKEN", data.get("tokenCode").getAsString());
                        ActivityUtil.setLocalPhone(data.get("userPhone").getAsString());
                        ActivityUtil.setLocalPassword(pwd);
                        ActivityUtil.goMainActivity();
                    } else if (apiData.get("code").getAsInt() == 102) {
                        // Codes 102 and 107 differ only in dialog text; confirming either one
                        // dismisses it and goes to the login screen.
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已注销", "您已违规被注销，如有疑问请联系客服：000-00000000", "确定");
                        toastDialog.setOnConfirmListener(view -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else if (apiData.get("code").getAsInt() == 107) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已禁号", "您已违规被禁号，如有疑问请联系客服：000-00000000", "确定");
                        toastDialog.setOnConfirmListener(view -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // On failure, NetworkUtils.isConnected picks between the no-network and
                    // general network error strings.
                    showContent();
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    public void loading() {
        // The local class name is the key for both showing and closing the overlay, so loading and
        // showContent must be called on the same activity.
        LoadingUtils.showLoading2(PasswordLoginActivity.this, getActivity().getLocalClassName(), "登录中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
