/*
 * Second step of the flow. It shows the masked phone number from the "phone" extra and sends an
 * SMS code on request. On submit it checks the entered code with "checkCode", and success opens
 * OutLoginNextActivity and finishes this screen. The countdown starts only after a successful
 * send. While it runs, timeCount is non-zero and getCode refuses to send again; completion resets
 * timeCount to 0. onDestroy unsubscribes the countdown so it stops updating the button.
 */
package com.mitaza.runpay.ui.my.set.account;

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

@Route(path = "/my/setOutLoginVerificationCodeActivity")
public class OutLoginVerificationCodeActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @BindView(R.id.tab_title)
    TitleView title;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.bt_code)
    TextView bt_code;
    @BindView(R.id.phone)
    TextView userPhone;

    /**
     * This stays empty until initData reads the extra; getCode does nothing while it is empty.
     */
    private String phone = "";

    private Timer timer = null;
    /**
     * A value of 0 means no countdown is running. onNext stores each emitted value here and
     * onCompleted resets it to 0.
     */
    private int timeCount = 0;

    /**
     * The subscription is kept so onDestroy can stop the countdown.
     */
    private Subscription subscriptionTimer = null;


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

        // Masking keeps the first three characters and everything from index 7 onward, so
        // "12345678901" becomes "123****8901". Numbers of 10 characters or fewer leave the phone
        // TextView unchanged.
        if (phone.length() > 10) {
            String phone1 = phone.substring(0, 3);
            String phone2 = phone.substring(7, phone.length());
            String showPhone = phone1 + "****" + phone2;
            userPhone.setText(showPhone);
        }
    }

    /**
     * 提交
     */
    @OnClick({R.id.sumbit})
    void onSumbit() {
        // An empty code gives a prompt toast and sends no request.
        if (code.getText().toString().isEmpty()) {
            toastShow("请输入验证码");
            return;
        }
        checkVerificationCode();
    }


    /**
     * 获取验证码
     */
    @OnClick({R.id.bt_code})
    void getCode() {
        if (phone.isEmpty()) {
            return;
        }
        // A non-zero count means the previous code's countdown is still running, so taps are
        // ignored until it completes.
        if (timeCount != 0) {
            return;
        }
        getVerification();
    }

    /**
     * 发送验证码
     */
    void getVerification() {
        loading();
        // The request asks for a code for this phone with the purpose "login".
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/auth/", "smsCodeSand", ParamValue.sendVerifyLogin(phone, "login"))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // The countdown starts only once the server accepts the send, so a
                        // rejected send leaves the button ready for another try.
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
        // This uses getOther rather than post, passing "ali", the phone number and the typed code
        // to ParamValue.checkPhoneCode.
        mRxManage.add(mNetWorkDP.getOther("https://api.service.example/api/v2/user/1/auth/", "checkCode", ParamValue.checkPhoneCode("ali", phone, code.getText().toString()))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // On success the flow moves to the final step and this screen finishes, so
                        // back does not return here.
                        ARouter.getInstance().build("/my/setOutLoginNextActivity").navigation();
                        finish();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    // A failed check shows a retry toast; the countdown state is not changed.
                    toastShow("请重试发送验证码");
                }));
    }

    void onTimer() {
        // CountDownUtils.countDown(60) emits integers. Each one becomes the "Ns" label on the
        // button and is stored in timeCount, and onCompleted restores the plain label and sets
        // timeCount to 0.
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
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        timeCount = integer;
                        bt_code.setText(integer + "s 重新获取");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unsubscribing stops countdown callbacks from writing to bt_code after the activity is
        // gone.
        if (subscriptionTimer != null) {
            subscriptionTimer.unsubscribe();
            subscriptionTimer = null;
        }
        // The subscription is released before the base class's teardown.
        super.onDestroy();
    }

    /**
     * 弹出加载动画
     */
    public void loading() {
        // This overlay uses showLoading without a label text, but it uses the same class-name key
        // that showContent closes.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * 移除加载动画
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 弹出Toast
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
