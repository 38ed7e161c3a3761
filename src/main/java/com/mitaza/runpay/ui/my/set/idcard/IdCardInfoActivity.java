/*
 * Shows the user's stored real-name verification with masked values. On start it wires the title
 * bar's back action to close the screen, then posts one "verifyUserDetail" request and fills the
 * name, sex and ID number views from the reply. A loading overlay opens before the request and
 * closes on both success and error. It is keyed by this activity's local class name, so loading
 * and showContent address the same overlay. A non-200 code shows the server message as a toast,
 * while a request error only closes the overlay.
 */
package com.mitaza.runpay.ui.my.set.idcard;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/my/setIdCardInfoActivity")
public class IdCardInfoActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.userName)
    TextView  userName;
    @BindView(R.id.userSex)
    TextView  userSex;
    @BindView(R.id.userIdCard)
    TextView  userIdCard;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.idcard_info_view;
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

            }
        });
        initVerification();
    }

    // 显示认证信息
    void initVerification() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.operate.example/api/v2/user/1/userDetail/",
                "verifyUserDetail", "").subscribe(apiData -> {
            showContent();
            Log.e("回调数据", String.valueOf(apiData.get("code")));
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                // Gson prints a JSON null as the bare text "null", so each check skips fields the
                // server sent as null; a real string value would print quoted and pass.
                if (!data.get("realName").toString().equals("null")) {
                    String name = data.get("realName").getAsString();
                    // Only the last character survives, e.g. a three-character name shows as "**"
                    // followed by its final character.
                    userName.setText("**" + name.substring(name.length() - 1));
                }
                if (!data.get("idcardNumber").toString().equals("null")) {
                    String IdCardNum = data.get("idcardNumber").getAsString();
                    // Keeps the first and last character with sixteen stars between, so an
                    // 18-character number still displays as 18 characters.
                    userIdCard.setText(IdCardNum.substring(0, 1) + "****************" + IdCardNum.substring(IdCardNum.length() - 1));
                }
                if (!data.get("realSex").toString().equals("null")) {
                    int sex = data.get("realSex").getAsInt();
                    // A realSex of 1 shows female (女) and any other number shows male (男); a null
                    // value clears the text instead.
                    userSex.setText(sex == 1 ? "女" : "男");
                }else {
                    userSex.setText("");
                }
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> showContent()));
    }


    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
