/*
 * Screen that checks the user's phone by SMS code before a pay password is set. It shows the
 * masked phone from the intent. Tapping the code button requests an SMS only while no countdown is
 * running, tracked through timeCount, and a 200 reply starts a countdown on that button.
 * Submitting a non-empty code checks it with the server; on success the pay-password screen opens
 * with the code, and this screen finishes. onDestroy stops the countdown.
 */
package com.mitaza.runpay.ui.my.set.account.paypwd;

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

/**
 * 设置支付密码前校验手机号页面
 */
@Route(path = "/my/setPwdPhoneCodeActivity")
public class PwdPhoneCodeActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TitleView title;
    @BindView(R.id.phone)
    TextView userPhone;
    @BindView(R.id.bt_code)
    TextView bt_code;
    @BindView(R.id.code)
    EditText code;


    private String phone = "";
    private Timer timer = null;
    /**
     * Seconds left in the current countdown. Zero means none is running and a new code may be
     * requested.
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
        this.phone = getIntent().getStringExtra("phone");
        // Masking keeps the first three characters and everything from index 7 on. For example,
        // 13812345678 shows as 138****5678. Numbers of ten characters or fewer leave the label
        // unchanged.
        if (this.phone.length()>10){
            String number = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            userPhone.setText(number);
        }

    }

    /**
     * 提交
     */
    @OnClick(R.id.sumbit)
    void onSumbit(){
        // An empty code is rejected locally, so no check request is sent.
        if (code.getText().toString().isEmpty()){
            toastShow("请输入验证码");
            return;
        }

        checkVerificationCode();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.bt_code)
    void getCode(){
        if (phone.isEmpty()){
           return;
        }
        // A running countdown sets timeCount to a non-zero value, so taps are ignored. timeCount
        // returns to 0 only when the countdown completes.
        if (timeCount==0){
            getVerification();
        }
    }

    /**
     * 调取验证码
     */
    void getVerification(){
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.app.example/api/v2/user/1/auth/", "smsCodeSand",
                ParamValue.sendVerifyLogin(phone, "login")).subscribe(apiData -> {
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
    /**
     * 校验验证码
     */
    void checkVerificationCode(){
        loading();
        // A 200 reply passes the code field's text to the pay-password screen under request code
        // 101 and finishes this screen. Other codes show the server message.
        mRxManage.add(mNetWorkDP.getOther("https://api.app.example/api/v2/user/1/auth/", "checkCode",
                ParamValue.checkPhoneCode("ali", phone,code.getText().toString())).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                //验证成功
                ARouter.getInstance().build("/my/setPayPwdActivity")
                        .withString("verificationCode", code.getText().toString())
                        .navigation(getActivity(), 101);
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
     * 计时
     */
    void onTimer() {
        // The button stays enabled during the countdown, so repeat requests are held back only by
        // the timeCount check in getCode.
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
                    public void onNext(Integer time) {
                        // Storing each tick lets getCode see that a countdown is active.
                        timeCount = time;
                        bt_code.setText(time + "s 重新获取");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Unsubscribing stops ticks that would otherwise keep writing to bt_code after the
        // activity is destroyed.
        if (subscriptionTimer != null) {
            subscriptionTimer.unsubscribe();
            subscriptionTimer = null;
        }

        super.onDestroy();
    }


    /**
     * 加载
     */
    public void loading() {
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
