/*
 * First screen of a three-step flow that ends in the "logout" request. It offers a link to the
 * user agreement and a next button. The next button passes the locally stored phone number to the
 * verification-code screen and closes this one. The title bar's right action does nothing here.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/my/setOutLoginActivity")
public class OutLoginActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @Override
    protected int getLayoutId() {
        return R.layout.out_login_view;
    }

    @Override
    protected void initData() {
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
     * This opens the routed web screen, passing the page title and URL as string extras.
     */
    @OnClick({R.id.bt_tj})
    void goTo() {
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("title", "用户协议")
                .withString("url", "https://web.service.example/#/userAgreement")
                .navigation();
    }

    @OnClick({R.id.bt_next})
    void onNext() {
        // OutLoginVerificationCodeActivity reads this "phone" extra in initData; an empty value
        // there makes its resend button do nothing.
        ARouter.getInstance().build("/my/setOutLoginVerificationCodeActivity")
                .withString("phone", ActivityUtil.getLocalPhone())
                .navigation();
        // Finishing here means pressing back on the code screen skips this screen.
        finish();
    }
}
