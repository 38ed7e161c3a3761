/*
 * Lets the user type an invite code and submit it with the title's right button. A non-empty code
 * is posted to the server; a code 200 reply closes the screen, and any other reply or a failure
 * leaves it open with a message so the user can retry.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * 类名: EditUserCodectivity
 * 简述: 编辑我的个性识别码(邀请码)
 */
@Route(path = "/my/setEditUserCodectivity")
public class EditUserCodectivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.edit_indivduality_code)
    EditText edit_code;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_user_code_view;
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
                // Only an empty field is rejected; the text is sent untrimmed, so a code of only
                // spaces passes this check.
                if (edit_code.getText().toString().isEmpty()){
                    toastShow("邀请码不能为空");
                }else{
                    //提交数据
                    submitCode(edit_code.getText().toString());
                }
            }
        });

    }

    void submitCode(String code){
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/paofuShare/","fillInInviteCode", ParamValue.setInviteCode(code))
        .subscribe(apiData -> {
            showContent();
            Log.e("邀请码数据",apiData.toString());
            // On code 200 the screen finishes; otherwise the server's message is shown and the
            // entered code stays for editing.
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("填写邀请码成功");
                finish();
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        } , t -> {
                    // Failures tell apart no connectivity and other errors, checked with
                    // NetworkUtils when the error arrives.
                    showContent();
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));

    }

    public void loading() {
        // Shows the loading dialog with its own label, keyed by the class name so showContent
        // closes the same one.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
