/*
 * Shows the confirmation screen after a refund or after-sale request is submitted. The "type"
 * extra picks the message and whether the tip layout is visible. The home and finish buttons both
 * close the screen with RESULT_OK. The record button opens the details screen, passing along the
 * same id and type extras.
 */
package com.mitaza.runpay.ui.make.after;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 申请退款、申请售后提交之后的界面
 */
@Route(path = "/make/MakeOrderSubmitResultActivity")
public class MakeOrderSubmitResultActivity extends BaseActivity {

    @BindView(R.id.TipLayout)
    AutoLinearLayout TipLayout;
    @BindView(R.id.requestTip)
    TextView requestTip;

    /**
     * Both fields start empty, but initData replaces them with the intent extras, which may be
     * null.
     */
    String id = "";
    String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_sumbit_result_view;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Only the exact refund-request string hides the tip layout; any other value shows it. The
        // caller must supply "type", because equals is called on it directly.
        if(type.equals("申请退款")) {
            TipLayout.setVisibility(View.GONE);
            requestTip.setText("退款申请提交成功\n请耐心等待处理");
        } else {
            TipLayout.setVisibility(View.VISIBLE);
            requestTip.setText("售后申请提交成功");
        }
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.bt_home, R.id.bt_finish, R.id.bt_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_home:
                onBack();
                break;
            case R.id.bt_finish:
                onBack();
                break;
            // Forwards id and type unchanged, so the details screen gets the same values this
            // screen received.
            case R.id.bt_record:
                // 跳转到订单、售后记录详情
                ARouter.getInstance().build("/make/MakeOrderRecordDetailsActivity")
                        .withString("id", id)
                        .withString("type", type)
                        .navigation();
                break;
        }
    }

    /**
     * RESULT_OK tells the launching activity that the flow ended normally before this screen
     * closes.
     */
    private void onBack() {
        setResult(RESULT_OK);
        finish();
    }
}
