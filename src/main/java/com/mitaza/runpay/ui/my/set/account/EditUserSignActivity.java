/*
 * Lets the user edit a signature of up to 30 characters and posts it through the same "modifyUser"
 * request used by the nickname screen. The field is prefilled from the "sign" intent extra. A
 * counter next to the field shows the current length over 30; it is set once from the extra and
 * then refreshed by a text watcher on every change. Submitting sends whatever the field holds,
 * even when it is empty, and the loading, content and toast helpers bracket the request.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.edit.FilterUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/my/setEditUserSignActivity")
public class EditUserSignActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.edit_sign)
    EditText edit_sign;

    @BindView(R.id.textNum)
    TextView textNum;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_user_sign_view;
    }

    @Override
    protected void initData() {
        String sign = getIntent().getStringExtra("sign");
        edit_sign.setText(sign);
        // The LengthFilter caps typing at 30 characters, which matches the denominator of the
        // counter text.
        edit_sign.setFilters(new InputFilter[]{FilterUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(30)});
        // The counter starts from the extra's length; for example, a 12-character sign shows
        // "12/30".
        textNum.setText(sign.length() + "/30");
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                String sign = edit_sign.getText().toString();
                // There is no empty check here, unlike the nickname screen, so an empty field is
                // submitted as an empty sign.
                changeUserInfo(ParamValue.setSign(sign));
            }
        });

        edit_sign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the whole text after the edit, so typing one character into
                // "abc" shows "4/30".
                textNum.setText(charSequence.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * This has the same flow as the nickname screen: loading overlay, post, close the overlay,
     * then a toast and finish on code 200.
     */
    void changeUserInfo(String jsonData) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/userDetail/", "modifyUser", jsonData)
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("设置签名成功");
                        finish();
                    } else {
                        // A non-200 code shows the server's "message" and keeps the screen open.
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // The overlay is closed on failure as well, followed by a generic
                    // network-error toast.
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));
    }

    /**
     * 加载动画
     */
    public void loading() {
        // The overlay key is the local class name, which showContent reuses to close it.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * 移除加载动画
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Toast
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
