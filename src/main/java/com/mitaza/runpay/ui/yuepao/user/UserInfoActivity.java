/*
 * Shows another runner's profile page. initData reads the target id from the intent extra
 * "userId", wires the title bar to close the page or open the report page, builds a two-page pager
 * with its tabs, and then requests the profile. The profile reply fills the header views and sets
 * userPhone and userAvtor, which chat and blocking reuse later. Until that reply arrives, both
 * stay empty, so chat gets blank values and blocking skips the IM step. Both requests go into
 * mRxManage, and failures are shown as a toast worded by whether the device is connected.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.base.adapter.BaseFragmentPagerAdapter;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.EnhanceTabLayout;
import com.mitaza.runpay.widget.group.NoScrollViewPager;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 约跑-用户主页：头像昵称，"资料"（UserInfoFragment）与"行程"（NearUserInfoFragment）两页，
 * 可发消息、邀请跑步、拉黑，标题右侧进入举报。
 */
@Route(path = "/yuepao/UserInfoActivity")
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.avtor)
    ImageView avtor;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.sexAge)
    TextView sexAge;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.list_tablayout)
    EnhanceTabLayout listTablayout;
    @BindView(R.id.list_vp)
    NoScrollViewPager listVp;

    /**
     * These default to "" rather than null because userPhone is tested with isEmpty in blockUser,
     * and both are passed to chat, possibly before the profile has loaded.
     */
    private String userId = "";
    private String userPhone = "";
    private String userAvtor = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_view;
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is missing; the value is passed on unchanged to
        // the fragments, the requests and the routes.
        userId = getIntent().getStringExtra("userId");
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //举报
                ARouter.getInstance()
                        .build("/yuepao/ReportUserActivity")
                        .withString("userId", userId)
                        .navigation();
            }
        });

        List<Fragment> fragmentList = new ArrayList<>();
        // The order must match the tab titles added below: page 0 is the "资料" tab and page 1 the
        // "行程" tab.
        fragmentList.add(new UserInfoFragment(userId));
        fragmentList.add(new NearUserInfoFragment(userId));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        listVp.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive while the other is shown.
        listVp.setOffscreenPageLimit(1);
        // Forwards pager page changes to the inner TabLayout so its selected tab follows the page.
        listVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(listTablayout.getTabLayout()));
        listTablayout.setupWithViewPager(listVp);
        listTablayout.setTabMode(TabLayout.MODE_FIXED);
        listTablayout.addTab("资料");
        listTablayout.addTab("行程");

        initUserData();
    }

    @OnClick(R.id.bt_chat)
    void onChat() {
        // The name is read from the header text; before the profile loads, the phone and avatar
        // passed here are still empty.
        InitImUtils.chat(nick.getText().toString(), userPhone, userAvtor);
    }

    @OnClick(R.id.bt_invite)
    void onInvite() {
        ARouter.getInstance()
                .build("/yuepao/SubmitLineActivity")
                .withString("userId", userId)
                .navigation();
    }

    @OnClick(R.id.bt_black)
    void onBlack() {
        // Nothing is sent until confirm is pressed.
        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "提示", "拉黑后将不再看到对方，对方也无法向您发起跑步邀请，确定拉黑吗？", "确定");
        toastDialog.setOnConfirmListener(view -> {
            toastDialog.dialogDismiss();
            blockUser();
        });
    }

    /**
     * 用户头像、昵称、性别年龄、评分
     */
    private void initUserData() {
        mRxManage.add(mNetWorkDP.post("https://runtravel.example/api/v2/runtravel/1/inviteAuth/", "getPersonalInformation", ParamValue.getNearUserId(userId)).subscribe(apiData -> {
            Log.e("用户主页", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // A JSON null prints as the bare text null, so this test sends null values to the
                // default image; present values are read as strings.
                if (!data.get("avtor").toString().equals("null")) {
                    userAvtor = data.get("avtor").getAsString();
                    ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(userAvtor), avtor);
                } else {
                    avtor.setImageResource(R.mipmap.img_user_head);
                }
                nick.setText(data.get("nick").toString().equals("null") ? "" : data.get("nick").getAsString());
                userPhone = data.get("phone").getAsString();
                // Sex 1 shows 女 and any other number shows 男, and the age is appended when
                // present. For example, sex 1 with age 25 gives "女 / 25岁", and a missing sex with
                // age 25 gives " / 25岁".
                String sexAgeText = data.get("sex").toString().equals("null") ? "" : (data.get("sex").getAsInt() == 1 ? "女" : "男");
                if (!data.get("age").toString().equals("null")) {
                    sexAgeText += " / " + data.get("age").getAsString() + "岁";
                }
                sexAge.setText(sexAgeText);
                // A missing score shows "0.0"; otherwise DoubleUtils.to1Double formats it.
                score.setText(data.get("score").toString().equals("null") ? "0.0" : DoubleUtils.to1Double(data.get("score").getAsDouble()));
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            Log.e("用户主页", "getPersonalInformation failed", throwable);
            // The toast text depends on connectivity at the moment of failure: no network, or a
            // general network error.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 拉黑：服务端记入黑名单，已取得对方手机号时 IM 同时拉黑
     */
    private void blockUser() {
        // The loading dialog is shown before the request; both callbacks close it first through
        // showContent.
        loading2();
        mRxManage.add(mNetWorkDP.post("https://runtravel.example/api/v2/runtravel/1/inviteAuth/", "blockRunUser", ParamValue.getNearUserId(userId)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                if (!userPhone.isEmpty()) {
                    // The IM block is keyed by the upper-case MD5 of the phone number. Its
                    // callback is ignored, so "已拉黑" appears whatever the IM result.
                    InitImUtils.addBlackUser(Md5Algorithm.getInstance().getMD5Str(userPhone).toUpperCase(), i -> {
                    });
                }
                toastShow("已拉黑");
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    private void loading2() {
        // loading2 and showContent must use the same key, the local class name, so the close call
        // finds this dialog.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
