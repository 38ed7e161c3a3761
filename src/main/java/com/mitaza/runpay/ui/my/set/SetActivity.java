/*
 * Main settings page. It wires eight rows to onViewClicked, which opens a route chosen by the
 * tapped view's id, while the title bar reports to this activity as its listener. Seven rows only
 * navigate. Log-out first asks for confirmation and goes to login only when the user confirms.
 */
package com.mitaza.runpay.ui.my.set;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 类名: SetActivity
 * 简述: 设置 界面（"我的"-设置）：个人资料、账号与安全、邀请码、通用设置、推广介绍、意见反馈、关于我们、退出登录
 */
@Route(path = "/my/setSetActivity")
public class SetActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void initData() {
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(this);
        // The ids here and the cases in onViewClicked must match. A row added here without a case
        // falls to default and does nothing.
        int[] ids = {R.id.my_set_person_data, R.id.my_set_account, R.id.my_set_invite_code, R.id.my_set_common,
                R.id.my_set_extension_introduce, R.id.my_set_feed_back, R.id.my_set_about, R.id.my_set_out_login};
        for (int id : ids) {
            // findViewById throws a NullPointerException here if any id is missing from the
            // layout.
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
    }

    /**
     * Routes by view id to the ARouter paths below. The path strings must match exactly the paths
     * registered on the target activities.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_set_person_data://个人资料
                ARouter.getInstance().build("/my/setPersonDataActivity").navigation();
                break;
            case R.id.my_set_account://账号与安全
                ARouter.getInstance().build("/my/setAccunotActivity").navigation();
                break;
            case R.id.my_set_invite_code://填写邀请码
                ARouter.getInstance().build("/my/setEditUserCodectivity").navigation();
                break;
            case R.id.my_set_common://通用设置
                ARouter.getInstance().build("/my/setCommonSetActivity").navigation();
                break;
            case R.id.my_set_extension_introduce://推广介绍
                ARouter.getInstance().build("/my/extensionExtensionIntroduceActivity").navigation();
                break;
            case R.id.my_set_feed_back://意见反馈
                ARouter.getInstance().build("/my/setFeebBcakActivity").navigation();
                break;
            case R.id.my_set_about://关于我们
                ARouter.getInstance().build("/my/setAboutActivity").navigation();
                break;
            case R.id.my_set_out_login://退出登录
                // Log-out shows a confirmation dialog instead of acting at once.
                ToastTitleDialog dialog = ToastDialogUtils.commonTitleToast(getActivity(), false, "退出登录", "确定退出当前账号吗？", "退出", "取消");
                // On confirm the dialog is dismissed before leaving for the login screen.
                dialog.setOnConfirmListener(v -> {
                    dialog.dialogDismiss();
                    ActivityUtil.goLoginActivity(getActivity());
                });
                break;
            default:
                break;
        }
    }
}
