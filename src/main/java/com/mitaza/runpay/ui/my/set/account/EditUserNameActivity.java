/*
 * Lets the user edit a nickname and submit it to the user-detail service. The field is prefilled
 * from the "name" intent extra. initData blocks emoji, caps typing at 15 characters, keeps the
 * title bar's submit color in step with whether the field is empty, and wires the back and submit
 * callbacks. Submitting goes through changeUserInfo, which shows a loading overlay and posts a
 * "modifyUser" request. The overlay is closed on both success and error before a toast is shown,
 * and a code of 200 closes the screen.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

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

@Route(path = "/my/setEditUserNameActivity")
public class EditUserNameActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.edit_indivduality_ed)
    EditText edit_indivduality_ed;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_user_name_view;
    }

    @Override
    protected void initData() {
        edit_indivduality_ed.setText(getIntent().getStringExtra("name"));
        // The filters are installed after setText, so a prefilled name longer than 15 characters
        // is kept as it is, and only the length check on submit rejects it.
        edit_indivduality_ed.setFilters(new InputFilter[]{FilterUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(15)});
        // This sets the starting color, because the text watcher below only fires on later edits.
        if (!edit_indivduality_ed.getText().toString().isEmpty()) {
            bt_back.setSubmitColor(R.color.color_FF6010);
        } else {
            bt_back.setSubmitColor(R.color.color_666666);
        }
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                String nickName = edit_indivduality_ed.getText().toString();
                // An empty field makes submit do nothing, with no toast.
                if (nickName.isEmpty()) {
                    return;
                }
                // This is only reachable with text that bypassed the LengthFilter, such as a
                // prefilled 16-character name.
                if (nickName.length() > 15) {
                    toastShow("昵称长度请保持在15个字内");
                    return;
                }
                changeUserInfo(ParamValue.setNick(nickName));
            }
        });
        edit_indivduality_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the field rather than s, and the outcome is the same: any non-empty
                // text gives the active color.
                if (!edit_indivduality_ed.getText().toString().isEmpty()) {
                    bt_back.setSubmitColor(R.color.color_FF6010);
                } else {
                    bt_back.setSubmitColor(R.color.color_666666);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts the body built by ParamValue and registers the subscription with mRxManage from
     * BaseActivity. The loading overlay opened here must be closed in both callbacks.
     */
    void changeUserInfo(String jsonData) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/userDetail/", "modifyUser", jsonData)
                .subscribe(apiData -> {
                    showContent();
                    // Only code 200 counts as success; any other code shows the server's "message"
                    // field and leaves the screen open so the user can retry.
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("设置昵称成功");
                        finish();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // Closing the overlay here too keeps a failed request from leaving it on
                    // screen.
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));

                }));
    }

    /**
     * 加载动画
     */
    public void loading() {
        // The overlay is keyed by the activity's local class name, and showContent closes it with
        // the same key.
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
