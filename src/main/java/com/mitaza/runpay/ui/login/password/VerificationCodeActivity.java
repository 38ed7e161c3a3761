/*
 * Second step of a password flow. The screen shows a masked phone number taken from the launching
 * intent, requests an SMS code for it, and checks the code the user enters. A successful check
 * routes to SettingPasswordActivity with the phone and code as extras and closes this screen. Each
 * request goes through mNetWorkDP, is added to mRxManage, and is bracketed by loading and
 * showContent around a shared loading dialog. A countdown subscription drives the code button's
 * label and timeCount, which blocks repeat requests, and onDestroy unsubscribes it.
 */
package com.mitaza.runpay.ui.login.password;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.CountDownUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

import rx.Subscriber;
import rx.Subscription;

import java.util.Timer;

@Route(path = "/login/VerificationCodeActivity")
public class VerificationCodeActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TitleView title;

    @BindView(R.id.phone)
    TextView userPhone;

    @BindView(R.id.bt_code)
    TextView bt_code;

    @BindView(R.id.code)
    EditText code;

    /**
     * initData replaces this with the "phone" extra. getCode sends a request only while it is
     * non-empty.
     */
    private String phone = "";
    private Timer timer = null;
    /**
     * Zero means no countdown is running. While it is nonzero, taps on the code button send
     * nothing.
     */
    private int timeCount = 0;
    private Subscription subscriptionTimer = null;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.verification_code_view;
    }

    @Override
    protected void initData() {
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        phone = getIntent().getStringExtra("phone");
        // Characters 3 to 6 are masked, so an 11-character "abcdefghijk" shows as "abc****hijk".
        // With 10 or fewer characters the phone view keeps its layout text.
        if (phone.length() > 10) {
            String temp =
                phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            userPhone.setText(temp);
        }
    }

    @OnClick(R.id.sumbit)
    void onSumbit() {
        // An empty code only shows a toast, and no check request is made.
        if (code.getText().toString().isEmpty()) {
            toastShow("请输入验证码");
            return;
        }
        checkVerificationCode();
    }

    @OnClick(R.id.bt_code)
    void getCode() {
        if (!phone.isEmpty() && timeCount == 0) {
            getVerification();
        }
    }

    void getVerification() {
        loading();
        // Requests a code for phone tagged "login". The countdown starts only when the reply's
        // code field is 200; otherwise the server's message is shown. Both outcomes close the
        // loading dialog first.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/auth/", "smsCodeSand",
            ParamValue.sendVerifyLogin(phone, "login"))
            .subscribe(apiData -> {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    onTimer();
                    toastShow("正在发送验证码");
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }, throwable -> {
                showContent();
                toastShow("验证码发送请求异常");
            }));
    }

    void checkVerificationCode() {
        loading();
        // Sends phone and the typed code for checking. The reply's code field must be 200 to move
        // on; otherwise its message is toasted.
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/user/1/auth/", "checkCode",
            ParamValue.checkPhoneCode("ali", phone, code.getText().toString()))
            .subscribe(apiData -> {
                showContent();
                if (apiData.get("code").getAsInt() == 200) {
                    // The phone and entered code travel as extras to the next screen. finish then
                    // removes this screen so Back does not return to it.
                    ARouter.getInstance()
                        .build("/login/SettingPasswordActivity")
                        .withString("phone",phone)
                        .withString("code",code.getText().toString())
                        .navigation();
                    finish();
                } else {
                    toastShow(apiData.get("message").getAsString());
                }
            }, throwable -> {
                showContent();
                toastShow("请重试发送验证码");
            }));
    }

    /**
     * 验证码倒计时
     */
    void onTimer() {
        // Each emitted count is stored in timeCount and shown on the button. On completion the
        // label is reset and timeCount returns to zero, which lets getCode send again.
        subscriptionTimer = CountDownUtils.countDown(60)
            .doOnSubscribe(() -> {
            })
            .subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    bt_code.setText("重新获取");
                    timeCount = 0;
                }

                @Override
                public void onError(Throwable throwable) {
                }

                @Override
                public void onNext(Integer count) {
                    timeCount = count;
                    bt_code.setText(count + "s 重新获取");
                }
            });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unsubscribing stops any later onNext from writing to bt_code after the activity is
        // destroyed.
        if (subscriptionTimer != null) {
            subscriptionTimer.unsubscribe();
            subscriptionTimer = null;
        }
        super.onDestroy();
    }

    public void loading() {
        // The dialog is keyed by the local class name, so showContent closes the same dialog that
        // loading opened.
        LoadingUtils.showLoading(getActivity(),
            getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String message) {
        ToastTool.showLongToast(message);
    }
}
