/*
 * Sets a six-digit payment password in two passes after an SMS check, which supplies
 * verificationCode. The first completed entry is kept in firstPwd, the boxes are cleared and the
 * prompt changes; the second entry is compared with it. A match sends the MD5 of the password with
 * the code; on success the screen returns result 100 and closes. A mismatch or a refusal from the
 * server resets to the first pass.
 */
package com.mitaza.runpay.ui.my.set.account.paypwd;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.PassWordLayout;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 设置支付密码页面：短信验证通过后进入（verificationCode 为验证过的短信验证码），
 * 输入两次 6 位数字密码，一致后提交（MD5），成功后 setResult(100) 并关闭
 */
@Route(path = "/my/setPayPwdActivity")
public class PayPwdActivity extends BaseActivity {

    @BindView(R.id.my_set_accunot_paypwd_title)
    TitleView title;
    @BindView(R.id.paypwd_context_title)
    TextView paypwdContextTitle;
    @BindView(R.id.paypwd_context)
    TextView paypwdContext;
    @BindView(R.id.paypwd_pwl)
    PassWordLayout paypwdPwl;

    /**
     * initData also assigns this directly from the intent extra of the same name.
     */
    @Autowired
    String verificationCode;
    /**
     * 第一次输入的密码，为空表示正在第一次输入
     */
    private String firstPwd = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_set_accunot_paypwd;
    }

    @Override
    protected void initData() {
        verificationCode = getIntent().getStringExtra("verificationCode");
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Puts the page into its first-pass state before the listener is attached.
        showFirstInput();
        paypwdPwl.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {

            }

            @Override
            public void onFinished(String pwd) {
                // An empty firstPwd marks the first pass. For example, entering 123456 stores it
                // and clears the boxes; entering 123456 again submits it, while 654321 shows the
                // mismatch toast and starts over.
                if (firstPwd.isEmpty()) {
                    firstPwd = pwd;
                    // Clearing the boxes lets the second pass start empty, while firstPwd keeps
                    // the first value.
                    paypwdPwl.removeAllPwd();
                    paypwdContextTitle.setText("请再次输入支付密码");
                    paypwdContext.setText("请再次输入，以确认密码");
                } else if (firstPwd.equals(pwd)) {
                    updatePayPwd(pwd);
                } else {
                    toastShow("两次输入的密码不一致，请重新设置");
                    showFirstInput();
                }
            }

            @Override
            public void onNull() {

            }
        });
    }

    /**
     * Resets both the stored first entry and the boxes, so the next completed entry counts as a
     * first pass again.
     */
    private void showFirstInput() {
        firstPwd = "";
        paypwdPwl.removeAllPwd();
        paypwdContextTitle.setText("请设置支付密码");
        paypwdContext.setText("请输入6位数字支付密码，用于余额支付和提现");
    }

    /**
     * 提交新支付密码
     */
    void updatePayPwd(String pwd) {
        // The matching showContent call sits in both result callbacks, keyed by the same class
        // name.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.app.example/api/v2/user/1/auth/", "updatePayPwd",
                ParamValue.updatePayPwd(verificationCode, Md5Algorithm.getInstance().getMD5Str(pwd))).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("支付密码设置成功");
                // Result code 100 tells the calling screen that the password was set.
                setResult(100);
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
                // A refused request restarts both passes.
                showFirstInput();
            }
        }, throwable -> {
            // Nothing is reset on a network failure, so firstPwd still holds the first entry.
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }

    public void loading() {
        // The loading dialog is keyed by the activity's local class name so that showContent
        // closes the same one.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String message) {
        ToastTool.showLongToast(message);
    }
}
