/*
 * Shows the outcome of a real-name verification attempt, chosen by the "type" and "message" extras
 * passed by the caller. initData reads both extras and sets the text, icon and button state for
 * "success" or "fail". onFinish reads the same stored type to decide whether to just close or to
 * return to the verify screen. Any other type leaves the layout's defaults in place and makes
 * onFinish do nothing.
 */
package com.mitaza.runpay.ui.my.set.idcard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/my/setIdCardResultActivity")
public class IdCardResultActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.resultImg)
    ImageView resultImg;
    @BindView(R.id.resultTip)
    TextView  resultTip;
    @BindView(R.id.resultContent)
    TextView  resultContent;
    @BindView(R.id.bt_later)
    TextView  bt_later;
    @BindView(R.id.bt_Ok)
    TextView  bt_Ok;

    /**
     * Result kind and server message, filled from the intent in initData and read again by
     * onFinish.
     */
    String type = "";
    String message = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.idcard_result_view;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        message = getIntent().getStringExtra("message");
        if (type.equals("success")) {
            resultTip.setText("认证成功");
            resultContent.setText("恭喜您，实名认证成功！");
            ImageUtils.setImageFromResources(R.mipmap.idcard_success_icon, resultImg);
            // On success there is nothing to postpone, so the later button is hidden and the main
            // button only closes.
            bt_later.setVisibility(View.GONE);
            bt_Ok.setText("完成");
        } else if (type.equals("fail")) {
            resultTip.setText("认证失败了");
            // IdCardVerifyActivity fills this extra with the server's message when verification
            // fails.
            resultContent.setText(message);
            ImageUtils.setImageFromResources(R.mipmap.idcard_fail_icon, resultImg);
            bt_later.setVisibility(View.VISIBLE);
            bt_Ok.setText("重新认证");
        }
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
     * Bound to the bt_finish view. On failure it opens the verify screen again and closes this
     * one, so going back from the new verify screen does not land on this old result.
     */
    @OnClick(R.id.bt_finish)
    void onFinish(){
        if (type.equals("success")) {
            finish();
        } else if (type.equals("fail")) {
            ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
            finish();
        }
    }

    @OnClick(R.id.bt_later)
    void onLater() {
        finish();
    }
}
