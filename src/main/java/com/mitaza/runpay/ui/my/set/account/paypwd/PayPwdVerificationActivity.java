/*
 * Screen that checks the bound phone by SMS code before the pay password can be changed. initData
 * sets the title and the message from the intent's phone extra, listens on the code input, and
 * starts the resend countdown at once. When the input reports a finished code, the code is checked
 * with the server. On success the pay-password screen is opened for result with the code attached,
 * and this screen finishes. The resend button sends a new code and restarts the countdown, and
 * onDestroy releases the latest countdown subscription.
 */
package com.mitaza.runpay.ui.my.set.account.paypwd;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.CountDownUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.PassWordLayout;
import com.mitaza.runpay.widget.group.TitleView;

import rx.Subscriber;
import rx.Subscription;

/**
 * 修改支付密码验证页面
 */
@Route(path = "/my/setPayPwdVerificationActivity")
public class PayPwdVerificationActivity extends BaseActivity {

    @BindView(R.id.paypwd_verification_title)
    TitleView title;
    @BindView(R.id.verification_context)
    TextView verificationContext;
    @BindView(R.id.verification_pwl)
    PassWordLayout verificationPwl;
    @BindView(R.id.verification_btn)
    TextView verificationBtn;

    /**
     * The send request and the check request share this network helper.
     */
    private NetworkDP mNetWorkDP = NetworkDP.newInstance();
    private String phone = "";
    /**
     * Holds the subscription from the most recent countDown call so onDestroy can stop its updates
     * to the button.
     */
    private Subscription countDownSubscription;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_set_accunot_paypwd_verification;
    }

    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("isPayPwd", false)) {
            this.title.setTitle("修改支付密码");
        } else {
            this.title.setTitle("修改支付密码");
        }
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The phone extra is used in the message below and in every request. When it is absent,
        // sendVerification returns without sending.
        this.phone = getIntent().getStringExtra("phone");
        verificationContext.setText("为了保证账户安全，需要验证已绑定手机。\n验证码已发送到您的手机 +86 " + phone);
        verificationPwl.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String str) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onFinished(final String str) {
                // Runs once the password layout reports a full code. The code is checked together
                // with the phone, and a response code of 200 is the only success case; other codes
                // show the server's message.
                mNetWorkDP.getOther("https://api.app.example/api/v2/user/1/auth/", "checkCode",
                        ParamValue.checkPhoneCode("ali", phone, str)).subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // Request code 101 pairs this launch with onActivityResult, and the next
                        // screen receives the checked code as verificationCode.
                        ARouter.getInstance().build("/my/setPayPwdActivity")
                                .withString("verificationCode", str)
                                .navigation(getActivity(), 101);
                        finish();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                });
            }
        });
        // The countdown starts on entry without a send request here, so the resend button is
        // disabled from the first frame.
        countDown();
    }

    @OnClick(R.id.verification_btn)
    public void onViewClicked() {
        sendVerification();
    }

    /**
     * 发送短信
     */
    void sendVerification() {
        // With no phone there is no request and no loading dialog, so nothing is left open.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        loading();
        // The request is registered with mRxManage. Only a 200 reply restarts the countdown; any
        // other code shows the server message and leaves the button as it is.
        mRxManage.add(mNetWorkDP.post("https://api.app.example/api/v2/user/1/auth/", "smsCodeSand",
                ParamValue.sendVerifyLogin(phone, "payPass")).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                countDown();
                toastShow("正在发送验证码");
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }

    /**
     * 验证码倒计时
     */
    public void countDown() {
        countDownSubscription = verificationCountDown(verificationBtn);
    }

    @Override
    protected void onDestroy() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Disables the button as soon as the countdown is subscribed. Each emitted value redraws the
     * button grey with the remaining seconds. On completion the button gets white text and an
     * orange background and is enabled again. The returned subscription lets the caller stop the
     * updates.
     */
    public static Subscription verificationCountDown(TextView mVerification) {
        return CountDownUtils.countDown(60)
                .doOnSubscribe(() -> mVerification.setEnabled(false))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        mVerification.setTextColor(mVerification.getContext().getResources().getColor(R.color.color_FFFFFF));
                        mVerification.setText("重获验证码");
                        mVerification.setBackgroundResource(R.drawable.draw_4_round_ff6010);
                        mVerification.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer time) {
                        mVerification.setBackgroundResource(R.drawable.draw_4_round_eeeeee_10);
                        mVerification.setTextColor(mVerification.getContext().getResources().getColor(R.color.color_333333));
                        mVerification.setText(time + "s 重新获取");
                    }
                });
    }

    /**
     * startForResule回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 100 coming back from the screen launched with request 101 also closes this
        // screen.
        if (requestCode == 101 && resultCode == 100) {
            finish();
        }
    }

    /**
     * 加载
     */
    public void loading() {
        // The loading dialog is keyed by the local class name, so showContent closes the same one.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * 关闭加载
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 统一Toast
     */
    public void toastShow(String message) {
        ToastTool.showLongToast(message);
    }
}
