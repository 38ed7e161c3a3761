/*
 * Drives an SMS verification-code screen: it reads the phone number, the purpose (codeType) and
 * the SMS channel from the launching intent, starts a resend countdown, and sends the code once
 * the entry widget reports it complete. For "phoneLogin" the code goes straight to smsLogin; any
 * other codeType goes through checkCode and then opens password setup ("forgetPassword") or binds
 * a third-party login ("bindPhone") through thirdAuthBind. Each request is added to mRxManage, and
 * its success and error branches both call showContent to close the loading overlay. The timer
 * Subscription is shared by countDown, the timer's own completion callback and onDestroy.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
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
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.CountDownUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.PassWordLayout;
import com.mitaza.runpay.widget.group.TitleView;

import rx.Subscriber;
import rx.Subscription;

/**
 * Registered with ARouter under this path, so callers open it by path and pass the "phone",
 * "codeType" and optional "aliOrMobType", "code" and "type" extras that are read below.
 */
@Route(path = "/login/PhoneCodeActivity")
public class PhoneCodeActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.phoneCode)
    PassWordLayout phoneCode;
    @BindView(R.id.timeCount)
    TextView timeCount;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Non-null only while a countdown is running, and countDown checks it so that a second timer
     * is not started on top of the first.
     */
    private Subscription subscriptionTimer = null;
    private String phoneNumber = "";
    /**
     * Decides both which request onFinished sends and where checkPhoneCode navigates after a
     * successful check.
     */
    private String codeType = "";
    // SMS channel sent with the code: "mob" when the caller passed one, otherwise "ali"
    private String aliOrMobType = "ali";

    @Override
    protected Activity getActivity() {
        return PhoneCodeActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_code_view;
    }

    @Override
    protected void initData() {
        // Being offline only shows a toast; setup goes on and the countdown still starts.
        if (!NetworkUtils.isConnected()) {
            toastShow(Utils.getContext().getString(R.string.un_network2));
        }

        phoneNumber = getIntent().getStringExtra("phone");
        phone.setText(phoneNumber);
        codeType = getIntent().getStringExtra("codeType");
        aliOrMobType = getIntent().getStringExtra("aliOrMobType") == null ? "ali" : "mob";
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Only onFinished acts, once the widget holds a complete code; onChange and onNull are
        // left empty.
        phoneCode.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onFinished(String pwd) {
                if (codeType.equals("phoneLogin")) {
                    phoneLogin(pwd);
                } else {
                    checkPhoneCode(pwd);
                }
            }

            @Override
            public void onNull() {

            }
        });
        // The countdown starts on entry, so the resend label stays disabled until the first run
        // ends, with no request made from this screen.
        countDown();
    }

    /**
     * Resend handler bound to the countdown label by the view binding. It always asks for a code
     * with purpose "login", whatever codeType is, and on code 200 restarts the countdown and
     * switches later requests to the "ali" channel.
     */
    @OnClick(R.id.timeCount)
    void getVerification() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://auth.example/api/v2/user/1/auth/", "smsCodeSand",
                ParamValue.sendVerifyLogin(phoneNumber, "login"))
                .subscribe(apiData -> {
                    showContent();
                    // Any other code shows the server's message field and does not restart the
                    // countdown, so the label stays enabled for another try.
                    if (apiData.get("code").getAsInt() == 200) {
                        countDown();
                        aliOrMobType = "ali";
                        toastShow("正在发送验证码");
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow("验证码发送请求异常");
                }));
    }

    /**
     * Checks the entered code with a GET to checkCode, sending the current channel, phone and
     * code, then routes on codeType.
     */
    void checkPhoneCode(String code) {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://auth.example/api/v2/user/1/auth/", "checkCode",
                ParamValue.checkPhoneCode(aliOrMobType, phoneNumber, code))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // The verified SMS code is passed on to the password-setting screen with
                        // userType "old", and this screen is finished so that back does not return
                        // here.
                        if (codeType.equals("forgetPassword")) {
                            ARouter.getInstance().build("/login/SettingLoginPasswordActivity")
                                    .withString("phone", phoneNumber)
                                    .withString("code", code)
                                    .withString("userType", "old")
                                    .navigation();
                            finish();
                        } else if (codeType.equals("bindPhone")) {
                            // Both extras come from the launching intent and belong to the
                            // third-party login; they differ from the SMS code that was just
                            // entered.
                            String loginCode = getIntent().getStringExtra("code");
                            String type = getIntent().getStringExtra("type");
                            BindCode(phoneNumber, loginCode, code, type);
                        } else if (codeType.equals("phoneLogin")) {
                            ActivityUtil.goMainActivity();
                        }

                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }

    /**
     * Binds the phone to a third-party account. On 200 the returned tokenCode is saved as the
     * login token and the server's userPhone becomes the local phone before the main screen opens.
     * Codes 102 and 107 each show an account-status dialog whose confirm button closes it and
     * returns to login.
     */
    void BindCode(String phone, String code, String smsCode, String type) {
        loading2();
        mRxManage.add(mNetWorkDP.post("https://auth.example/api/v2/user/1/auth/", "thirdAuthBind",
                ParamValue.getThirdAuthBind(aliOrMobType, phone, code, smsCode, type))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject json = apiData.getAsJsonObject("data");
                        String token = json.get("tokenCode").getAsString();
                        String userPhone = json.get("userPhone").getAsString();
                        SharedSP.saveLogin("LOGIN_TOKEN", token);
                        ActivityUtil.setLocalPhone(userPhone);
                        ActivityUtil.goMainActivity();
                    } else if (apiData.get("code").getAsInt() == 102) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已注销", "您已违规被注销，如有疑问请联系客服：000-00000000", "确定");
                        toastDialog.setOnConfirmListener(view1 -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else if (apiData.get("code").getAsInt() == 107) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已禁号", "您已违规被禁号，如有疑问请联系客服：000-00000000", "确定");
                        toastDialog.setOnConfirmListener(view1 -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }

    /**
     * Logs in with the SMS code through smsLogin, using the same result handling for 102 and 107
     * as BindCode.
     */
    void phoneLogin(String code) {
        mRxManage.add(mNetWorkDP.post("https://auth.example/api/v2/user/1/auth/", "smsLogin",
                ParamValue.phoneLogin(aliOrMobType, phoneNumber, code))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        String tokenCode = data.get("tokenCode").getAsString();
                        SharedSP.saveLogin("LOGIN_TOKEN", tokenCode);
                        // The locally stored password goes with whichever phone is stored locally,
                        // so it is cleared when a different number signs in and kept when the same
                        // number signs in again.
                        if (!ActivityUtil.getLocalPhone().equals(phoneNumber)) {
                            ActivityUtil.setLocalPassword("");
                        }
                        ActivityUtil.setLocalPhone(data.get("userPhone").getAsString());
                        // When hasRegister is true, the user is sent to set a password with
                        // userType "new"; when it is false, the main screen opens directly.
                        if (data.get("hasRegister").getAsBoolean()) {
                            ARouter.getInstance().build("/login/SettingLoginPasswordActivity")
                                    .withString("phone", phoneNumber)
                                    .withString("code", code)
                                    .withString("userType", "new")
                                    .navigation();
                            finish();
                            // The local password is cleared again after navigating, so the user
                            // starts password setup with none stored.
                            ActivityUtil.setLocalPassword("");
                        } else {
                            ActivityUtil.goMainActivity();
                        }
                    } else if (apiData.get("code").getAsInt() == 102) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已注销", "您已违规被注销，如有疑问请联系客服：000-00000000", "确定");
                        toastDialog.setOnConfirmListener(view1 -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else if (apiData.get("code").getAsInt() == 107) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已禁号", "您已违规被禁号，如有疑问请联系客服：000-00000000", "确定");
                        toastDialog.setOnConfirmListener(view1 -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }

    /**
     * Starts CountDownUtils.countDown(60) unless a timer is already running. doOnSubscribe
     * disables the label before the first value arrives, and each onNext shows the value in the
     * label. onCompleted re-enables the label, shows the retry text and clears subscriptionTimer.
     */
    public void countDown() {
        if (subscriptionTimer == null) {
            subscriptionTimer = CountDownUtils.countDown(60)
                    .doOnSubscribe(() ->
                        timeCount.setEnabled(false)
                    )
                    .subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    timeCount.setText("请重新获验证码");
                    timeCount.setEnabled(true);
                    // Nulling the field here lets a later countDown call from getVerification
                    // start a new timer; if it stayed set, the guard above would skip every
                    // resend.
                    if (subscriptionTimer != null) {
                        subscriptionTimer.unsubscribe();
                        subscriptionTimer = null;
                    }
                    timeCount.setEnabled(true);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    timeCount.setEnabled(false);
                    timeCount.setText("重获验证码" + "(" + integer + ")");
                }

            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that its callbacks stop updating the views of a destroyed screen.
        if (subscriptionTimer != null) {
            subscriptionTimer.unsubscribe();
            subscriptionTimer = null;
        }
    }

    /**
     * The overlay is keyed by the activity's local class name, and showContent uses the same key
     * to close it.
     */
    public void loading() {
        LoadingUtils.showLoading2(this, getActivity().getLocalClassName(), "验证中");
    }

    /**
     * The same overlay with a different label, used while the bind request is submitted.
     */
    public void loading2() {
        LoadingUtils.showLoading2(this, getActivity().getLocalClassName(), "提交中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String message) {
        ToastTool.showLongToast(message);
    }
}
