/*
 * Shows the terms step of shop registration. The agreement checkbox toggles isSelect and restyles
 * the next button. Next moves on to the picture-upload route only when isSelect is true, and
 * otherwise shows a toast. Another link opens the agreement text in the web route. Click handlers
 * are attached by the ButterKnife binding, not in initData.
 */
package com.mitaza.runpay.ui.shop.register;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.custom.SquareImageView;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/shop/ShopRegisterInterActivity")
public class ShopRegisterInterActivity extends BaseActivity {

    @BindView(R.id.shop_register_basic_title)
    TitleView title;
    @BindView(R.id.next_btn)
    Button nextBtn;

    @BindView(R.id.login_checkout_img)
    SquareImageView loginCheckoutImg;

    /**
     * Starts unchecked, so next is refused until the user taps the checkbox image at least once.
     */
    private boolean isSelect = false;
    private boolean noWay;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_register_inter;
    }

    @Override
    protected void initData() {
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                ShopRegisterInterActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Defaults to false when the launching intent has no noWay extra.
        noWay = getIntent().getBooleanExtra("noWay",false);
        Log.e("类型", "noWay=" + noWay);
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // When agreed, this opens the picture step and finishes this screen, so back from the next
        // step skips the terms page.
        if (isSelect) {
            ARouter.getInstance().build("/shop/ShopRegisterPicActivity").navigation();
            finish();
        }
        else {
            toastShow("请勾选同意入驻协议");
        }
    }

    @OnClick(R.id.login_checkout_img)
    void agreementImg() {
        // Each tap flips the flag and switches both the checkbox image and the next button
        // background. The visuals therefore always match isSelect.
        if (!isSelect) {
            isSelect = true;
            loginCheckoutImg.setImageResource(R.mipmap.img_login_checkout);
            nextBtn.setBackgroundResource(R.drawable.draw_4_round_ff6010);

        }
        else {
            isSelect = false;
            loginCheckoutImg.setImageResource(R.mipmap.img_login_uncheckout);
            nextBtn.setBackgroundResource(R.drawable.draw_4_round_ff5041);
        }
    }

    @OnClick(R.id.user_agreement_tv)
    void lookEnterInfo(){
        ARouter.getInstance().build("/web/WebActivity")
                .withString("title","跑付入驻服务协议")
                .withString("url","https://merchant.example/#/merchantAgreement")
                .navigation();
    }


    /**
     * Loading is keyed by the activity's local class name. showContent closes it using the same
     * key, so the two calls must come from the same activity.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
