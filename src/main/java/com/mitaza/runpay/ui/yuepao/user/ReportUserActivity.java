/*
 * Lets the user report another user. The typed text is checked for emptiness, sent together with
 * the user id from the launching intent, and on success a toast is shown and the screen closes.
 * Server errors and network failures show a toast and keep the screen open, so the text can be
 * sent again.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/yuepao/ReportUserActivity")
public class ReportUserActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.reportContent)
    TextView reportContent;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.report_user_view;
    }

    @Override
    protected void initData() {
        // Only the back button does something; the right-hand title action is empty.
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
     * The submit button's tap handler.
     */
    @OnClick(R.id.submit)
    void onSubmit() {
        String content = reportContent.getText().toString();
        // isEmpty does not trim, so text made only of spaces passes this check and is sent.
        if (content.isEmpty()) {
            toastShow("请输入您要举报的内容");
        } else {
            // The reported id comes from the intent extra userId and is passed on as it is, even
            // when the extra is absent and the value is null.
            String userId = getIntent().getStringExtra("userId");
            addReportUser(content, userId);
        }
    }

    private void addReportUser(String content, String userId) {
        // The labelled overlay covers the screen while the report is sent; both callbacks close
        // it.
        loading2();
        mRxManage.add(mNetWorkDP.post("https://runtravel.example/api/v2/runtravel/1/inviteAuth/",
                "reportRunUser", ParamValue.getReportUserId(content, userId)
        ).subscribe(apiData -> {
            showContent();
            // Code 200 closes the screen; any other code shows the server's message and keeps the
            // input.
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("举报成功");
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            // The failure toast depends on whether the device is connected when the error arrives.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        // Closes the overlay opened by loading or loading2, matched by this activity's local class
        // name.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
