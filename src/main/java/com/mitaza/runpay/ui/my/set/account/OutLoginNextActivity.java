/*
 * Final step of the flow. It shows the current user's avatar and name from ActivityUtil, and on
 * the outLogin button it posts a "logout" request. A code of 200 hands control to
 * ActivityUtil.goLoginActivity; any other code shows the server's message. A failed request shows
 * one of two messages, depending on whether the device reports a network connection. The loading
 * overlay opens before the request and is closed in both callbacks.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/my/setOutLoginNextActivity")
public class OutLoginNextActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.userIcon)
    ImageView userIcon;

    @BindView(R.id.userName)
    TextView userName;

    @Override
    protected int getLayoutId() {
        return R.layout.out_login_next_view;
    }

    @Override
    protected void initData() {
        // An empty stored icon uses the bundled head image. Otherwise the stored value is turned
        // into a URL by OssFileValue.getNetUrl and loaded circle-cropped, with the same bundled
        // image passed as the third argument.
        if (!ActivityUtil.getUserIcon().equals("")) {
            ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(ActivityUtil.getUserIcon()), userIcon, R.mipmap.img_user_head);
        } else {
            ImageUtils.setImageFromResources(R.mipmap.img_user_head, userIcon);
        }
        userName.setText(ActivityUtil.getUserName());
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
     * This is reached through the debounced click listener set up in
     * OutLoginNextActivity_ViewBinding.
     */
    @OnClick({R.id.bt_outLogin})
    void onOutLogin() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/user/", "logout", ParamValue.getLoginOut())
                .subscribe(apiData -> {
                    showContent();
                    // The full response body is logged at error level before the code is checked.
                    Log.e("响应数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        ActivityUtil.goLoginActivity(getActivity());
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    // NetworkUtils.isConnected picks the message: no connection shows the offline
                    // string, and any other failure shows the generic network-error string.
                    if (!NetworkUtils.isConnected())
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    else
                        toastShow(Utils.getContext().getString(R.string.network_error));

                }));
    }

    /**
     * 加载动画
     */
    public void loading() {
        // Passing this is the same as getActivity(); the overlay key matches the one used in
        // showContent.
        LoadingUtils.showLoading2(this, getActivity().getLocalClassName(), "请求中");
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
