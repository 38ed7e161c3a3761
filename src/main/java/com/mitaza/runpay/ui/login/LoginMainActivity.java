/*
 * Login screen offering one-tap carrier verification through SecVerify, WeChat and QQ third-party
 * login, and a dialog that leads to the phone or password login routes. Carrier and third-party
 * logins post to the same auth endpoint with different action names. On success they either store
 * the returned tokenCode and phone and open the main screen, or, when data.hasRegister is true,
 * route to a follow-up screen. Carrier login is gated on the agreement tick kept in isSelect. A
 * WeChat code is picked up from SharedSP in onResume, and QQ results come back through
 * onActivityResult into iUiListener. Server code 102, and for carrier and QQ login also 107, shows
 * a dialog that leads back to the login activity.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.mitaza.runpay.ui.dialog.TypeLoginDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.login.QQUtils;
import com.mitaza.runpay.utils.login.WeChatUtils;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;


import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other screens reach it by the string rather than the
 * class.
 */
@Route(path = "/login/LoginMainActivity")
public class LoginMainActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.selectTag)
    ImageView selectTag;

    /**
     * Agreement tick state, false at start; phoneLogin refuses to start verification while it is
     * false, and only onSelect and the agreement dialog change it.
     */
    private boolean isSelect = false;
    /**
     * Guards the login-type dialog against repeated opens: cleared when a dialog is shown and set
     * back one second after every orderLoginType click.
     */
    private boolean isShow = true;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_main_view;
    }

    @Override
    protected void initData() {

    }

    /**
     * Both agreement links open the shared WebActivity route, passing the page title and address
     * as string extras.
     */
    @OnClick(R.id.user_agreement_tv)
    void agreement() {
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("title", "跑付用户协议")
                .withString("url", "https://web.example/#/userAgreement")
                .navigation();

    }

    @OnClick(R.id.secrit_agreement_tv)
    void onclick() {
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("title", "跑付隐私政策")
                .withString("url", "https://web.example/#/privacyAgreement")
                .navigation();
    }

    /**
     * Flips isSelect and swaps the checkbox icon to match; this is the only place the tick can be
     * removed.
     */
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

    /**
     * Shown when carrier login is tapped without the tick. Confirming sets the same state as
     * onSelect's true branch but does not resume the login, so the user must tap phoneLogin again.
     */
    private void onShowAgreement() {
        ToastAgreementDialog dialog = new ToastAgreementDialog(getActivity(), R.style.dialog);
        dialog.dialogShow();
        dialog.setOnConfirmListener(v -> {
            dialog.dialogDismiss();
            isSelect = true;
            selectTag.setImageResource(R.mipmap.select_true_icon);
        });
    }

    /**
     * One handler for four buttons, told apart by view id.
     */
    @OnClick({R.id.phoneLogin, R.id.orderLoginType,R.id.bt_weChat_login,R.id.bt_QQ_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderLoginType:
                // Example: two taps 300 ms apart open one dialog, because the first tap sets
                // isShow false and its reset runs only 1000 ms later.
                if (isShow) {
                    isShow = false;
                    TypeLoginDialog dialog = new TypeLoginDialog(getActivity(), R.style.dialog, new TypeLoginDialog.Call() {
                        @Override
                        public void action(int tpye) {
                            // Type 1 routes to PhoneLoginActivity and 2 to PasswordLoginActivity;
                            // any other value does nothing.
                            if (tpye == 1) {
                                ARouter.getInstance().build("/login/PhoneLoginActivity").navigation();
                            } else if (tpye == 2) {
                                ARouter.getInstance().build("/login/PasswordLoginActivity").navigation();
                            }
                        }
                    });
                    dialog.dialogShow();
                }

                // allow the login type dialog to be opened again after one second
                view.postDelayed(() -> isShow = true, 1000);
                break;
            case R.id.phoneLogin:
                // Without the tick the agreement dialog appears and the return leaves the method,
                // so no verification starts.
                if (!isSelect) {
                    onShowAgreement();
                    return;
                }
                try {
                    // The authorizing spinner opens before verify. Each of the four callbacks
                    // closes it, and so does the catch if verify throws at once, so every outcome
                    // removes it.
                    loading2();
                    SecVerify.verify(new VerifyCallback() {
                        @Override
                        public void onOtherLogin() {
                            showContent();
                        }

                        @Override
                        public void onUserCanceled() {
                            Log.e("获取授权码", "关闭了");
                            showContent();
                        }

                        @Override
                        public void onComplete(VerifyResult data) {
                            showContent();
                            Log.e("获取授权码成功", "token received");
                            // The three values SecVerify returns are packed by ParamValue into the
                            // request body that VerifyLogin sends to the server.
                            String requestData = ParamValue.secVerifyLogin(data.getOpToken(), data.getToken(), data.getOperator());
                            VerifyLogin(requestData);
                        }

                        @Override
                        public void onFailure(VerifyException e) {
                            showContent();
                            Log.e("获取授权码", "失败了" + e.getMessage());
                            toastShow(e.getMessage());
                        }
                    });
                } catch (Exception e) {
                    showContent();
                    e.printStackTrace();
                }
                break;

            case R.id.bt_weChat_login:
                // No result is handled here; this screen acts on a WeChat code only when onResume
                // finds one stored under LOGIN_WECHAT.
                WeChatUtils.toLogin(getActivity());
                break;

            case R.id.bt_QQ_login:
                // QQ reports back through iUiListener, which onActivityResult hands to Tencent for
                // request code 11101.
                QQUtils.login(getActivity(), iUiListener);
                break;
        }
    }


    /**
     * Exchanges the carrier verification payload for a session through action mobLoginVerify, with
     * the subscription registered in mRxManage. On code 200 it stores tokenCode under LOGIN_TOKEN
     * and saves the phone with an empty local password. If hasRegister is true it then opens
     * SettingLoginPasswordActivity with userType new and finishes; otherwise it goes to the main
     * activity.
     */
    private void VerifyLogin(String valueData) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/",
                "mobLoginVerify",valueData
        ).subscribe(apiData -> {
            // The loading dialog closes before the code is examined, so every branch below starts
            // with it gone.
            showContent();
            if (apiData.get("code").getAsInt() == 200) {//请求成功

                JsonObject data = apiData.getAsJsonObject("data");
                String tokenCode = data.get("tokenCode").getAsString();
                String phone = data.get("userPhone").getAsString();
                SharedSP.saveLogin("LOGIN_TOKEN", tokenCode);
                ActivityUtil.setLocalPhone(phone);
                ActivityUtil.setLocalPassword("");
                if (data.get("hasRegister").getAsBoolean()) {
                    ARouter.getInstance()
                            .build("/login/SettingLoginPasswordActivity")
                            .withString("phone", phone)
                            .withString("code", "")
                            .withString("userType", "new")
                            .navigation();
                    // Only this branch calls finish() on this screen.
                    finish();
                } else {
                    ActivityUtil.goMainActivity();
                }
            } else if (apiData.get("code").getAsInt() == 102) {
                ToastDialog toastDialog=ToastDialogUtils.commonToast(getActivity(),"账号已注销",
                        "您已违规被注销，如有疑问请联系客服：000-12345678","确定");
                toastDialog.setOnConfirmListener(view -> {
                    toastDialog.dialogDismiss();
                    ActivityUtil.goLoginActivity(getActivity());
                });
            } else if (apiData.get("code").getAsInt() == 107) {
                ToastDialog toastDialog=ToastDialogUtils.commonToast(getActivity(),"账号已禁号",
                        "您已违规被禁号，如有疑问请联系客服：000-12345678","确定");
                toastDialog.setOnConfirmListener(view -> {
                    toastDialog.dialogDismiss();
                    ActivityUtil.goLoginActivity(getActivity());
                });            } else {
                // Any other code shows the server's message field as a long toast.
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            // On a transport failure, connectivity is checked at that moment to choose between the
            // offline text and the generic network error.
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty value is cleared before the request, so a later onResume does not submit the
        // same code a second time.
        String weChatID = SharedSP.getSPStr("LOGIN", "LOGIN_WECHAT");
        if (!TextUtils.isEmpty(weChatID)) {
            SharedSP.saveLogin("LOGIN_WECHAT", "");
            Log.e("获取微信 weChatID=", "***");
            wxChatLogin(weChatID);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing on destroy stops an unread code from being used by the next instance of this
        // screen.
        SharedSP.saveLogin("LOGIN_WECHAT", "");
    }

    /**
     * Sends the WeChat code as thirdAuthLogin with type WX. On 200, hasRegister true routes to
     * BindPhoneActivity with the openId from the response. Otherwise the token and phone are
     * stored and the main activity opens. Unlike VerifyLogin, code 107 is not matched and falls
     * through to the message toast, and the local password is left untouched.
     */
    private void wxChatLogin(String code) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/",
                "thirdAuthLogin",ParamValue.getThirdAuthLogin(code,"WX")
        ).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {//请求成功

                JsonObject data = apiData.getAsJsonObject("data");
                if (data.get("hasRegister").getAsBoolean()) {
                    ARouter.getInstance()
                            .build("/login/BindPhoneActivity")
                            .withString("code", ""+data.get("openId").getAsString())
                            .withString("type","WX")
                            .navigation();
                } else {
                    String tokenCode = data.get("tokenCode").getAsString();
                    String phone = data.get("userPhone").getAsString();
                    SharedSP.saveLogin("LOGIN_TOKEN", tokenCode);
                    ActivityUtil.setLocalPhone(phone);
                    ActivityUtil.goMainActivity();
                }
            } else if (apiData.get("code").getAsInt() == 102) {
                ToastDialog toastDialog=ToastDialogUtils.commonToast(getActivity(),"账号已注销",
                        "您已违规被注销，如有疑问请联系客服：000-12345678","确定");
                toastDialog.setOnConfirmListener(view -> {
                    toastDialog.dialogDismiss();
                    ActivityUtil.goLoginActivity(getActivity());
                });
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * Same request and branching as wxChatLogin with type QQ, with two differences.
     * BindPhoneActivity receives the openId passed in, not one read from the response, and code
     * 107 gets its own dialog as in VerifyLogin.
     */
    private void qqLogin(String code) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/",
                "thirdAuthLogin",ParamValue.getThirdAuthLogin(code,"QQ")
        ).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                if (data.get("hasRegister").getAsBoolean()) {
                    ARouter.getInstance()
                            .build("/login/BindPhoneActivity")
                            .withString("code", code)
                            .withString("type","QQ")
                            .navigation();
                } else {
                    String tokenCode = data.get("tokenCode").getAsString();
                    String phone = data.get("userPhone").getAsString();
                    SharedSP.saveLogin("LOGIN_TOKEN", tokenCode);
                    ActivityUtil.setLocalPhone(phone);
                    ActivityUtil.goMainActivity();
                }
            } else if (apiData.get("code").getAsInt() == 102) {
                ToastDialog toastDialog=ToastDialogUtils.commonToast(getActivity(),"账号已注销",
                        "您已违规被注销，如有疑问请联系客服：000-12345678","确定");
                toastDialog.setOnConfirmListener(view -> {
                    toastDialog.dialogDismiss();
                    ActivityUtil.goLoginActivity(getActivity());
                });
            } else if (apiData.get("code").getAsInt() == 107) {
                ToastDialog toastDialog=ToastDialogUtils.commonToast(getActivity(),"账号已禁号",
                        "您已违规被禁号，如有疑问请联系客服：000-12345678","确定");
                toastDialog.setOnConfirmListener(view -> {
                    toastDialog.dialogDismiss();
                    ActivityUtil.goLoginActivity(getActivity());
                });            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * Receives the QQ authorization result. A null result or an empty JSON object returns early,
     * and a missing openid key leaves openId empty, so no request is made. For example, {} returns
     * at once, while a body with openid x calls qqLogin with x.
     */
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o == null) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) o;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                return;
            }
            String openId = "";
            try {
                openId = jsonResponse.getString("openid");
            } catch (Exception e) {
            }

            if(!TextUtils.isEmpty(openId)){
                Log.e("获取QQ openId=",openId);
                qqLogin(openId);
            }
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ login
        if (requestCode == 11101) {
            // Tencent parses the returned intent and calls back into iUiListener, which starts
            // qqLogin when an openid is present.
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * loading and loading2 differ only in the label text. Both pass this activity's local class
     * name to showLoading2, and showContent passes that same name to closeLoading.
     */
    private void loading() {
        LoadingUtils.showLoading2(this, getActivity().getLocalClassName(), "登录中");
    }

    private void loading2() {
        LoadingUtils.showLoading2(this, getActivity().getLocalClassName(), "授权中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
