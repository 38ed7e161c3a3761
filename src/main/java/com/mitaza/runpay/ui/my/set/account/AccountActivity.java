/*
 * Shows the account settings screen and keeps its labels and two login-binding switches in step
 * with status flags fetched from the server. initAccount loads five booleans on every onResume and
 * after each successful bind or unbind. Those flags then decide where each row's click navigates,
 * and whether a switch tap starts a bind or asks to confirm an unbind. Binding for "WX" finishes
 * through a code stored in shared preferences and picked up in onResume, while "QQ" returns
 * through onActivityResult to iUiListener; both end in BindThirdParty and a fresh initAccount.
 */
package com.mitaza.runpay.ui.my.set.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.dialog.ToastTitleDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.login.QQUtils;
import com.mitaza.runpay.utils.login.WeChatUtils;
import com.mitaza.runpay.widget.group.TitleView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类名: AccountActivity
 * 简述: 账户设置 界面
 */
@Route(path = "/my/setAccunotActivity")
public class AccountActivity extends BaseActivity {

    @BindView(R.id.my_set_accunot_title)
    TitleView title;
    @BindView(R.id.my_set_accunot_real_name)
    AutoLinearLayout mySetAccunotRealName;
    @BindView(R.id.my_set_accunot_exchange_phone)
    TextView mySetAccunotExchangePhone;
    @BindView(R.id.settingPasswordButton)
    TextView settingPasswordButton;
    @BindView(R.id.passwordContent)
    TextView passwordContent;
    @BindView(R.id.certifyContent)
    TextView certifyContent;
    @BindView(R.id.my_set_accunot_exchange_pay_pwd)
    AutoLinearLayout mySetAccunotExchangePayPwd;
    @BindView(R.id.weCaht_switch)
    SwitchView weCaht_switch;
    @BindView(R.id.qq_switch)
    SwitchView qq_switch;
    @BindView(R.id.my_set_accunot_outlogin)
    AutoLinearLayout mySetAccunotOutlogin;
    /**
     * JSON text built from the Android release, model, device, board and brand, filled once in
     * initData.
     */
    private String deviceInfo = "";
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_set_accunot;
    }

    /**
     * Wires the title back button, the two switch handlers and the masked phone label; the status
     * flags are still all false at this point until onResume's initAccount gets a reply.
     */
    @Override
    protected void initData() {
        title.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        weCaht_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("选择",""+weCaht_switch.isOpened());
                // Puts the switch back to the last server state, so a tap never flips it on its
                // own; it only changes when initAccount reloads the flags after a bind or unbind.
                weCaht_switch.setOpened(isThirdWx);
                // When already bound, the tap asks for confirmation and unbinds only on confirm;
                // otherwise it starts the "WX" login, whose result is picked up later in onResume.
                if (isThirdWx) {
                    ToastTitleDialog toastTitleDialog = ToastDialogUtils.commonTitleToast(getActivity(), false, "确定解除绑定吗？", "解除绑定之后就无法继续使用该登录方式登录。", "确定", "取消");
                    toastTitleDialog.setOnConfirmListener(v1 -> {
                        toastTitleDialog.dialogDismiss();
                        thirdUnBindBy("WX");
                    });
                }else if (!isWXClick){
                    // isWXClick stops repeat taps from starting several logins at once; it is
                    // cleared when the DelayUtils interval of 2000 emits.
                    isWXClick = true;
                    WeChatUtils.toLogin(getActivity());
                    DelayUtils.interval(2000).subscribe(aLong -> isWXClick = false);
                }
            }
        });
        qq_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("选择",""+qq_switch.isOpened());
                // Same flow as the "WX" switch, except the login result comes back through
                // onActivityResult and iUiListener rather than onResume.
                qq_switch.setOpened(isThirdQq);
                if (isThirdQq) {
                    ToastTitleDialog toastTitleDialog = ToastDialogUtils.commonTitleToast(getActivity(), false, "确定解除绑定吗？", "解除绑定之后就无法继续使用该登录方式登录。", "确定", "取消");
                    toastTitleDialog.setOnConfirmListener(v1 -> {
                        toastTitleDialog.dialogDismiss();
                        thirdUnBindBy("QQ");
                    });
                }else if (!isQQClick){
                    isQQClick = true;
                    QQUtils.login(getActivity(),iUiListener);
                    DelayUtils.interval(2000).subscribe(aLong -> isQQClick = false);
                }
            }
        });
        // Masks the middle four digits of a 3+4+4 digit run, e.g. "12345678901" becomes
        // "123****8901"; a number with no such run is shown unchanged.
        mySetAccunotExchangePhone.setText(ActivityUtil.getLocalPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));

        Map<String, Object> params = new HashMap<>();
        params.put("versionCode" , Build.VERSION.RELEASE);
        params.put("model" , Build.MODEL);
        params.put("device" , Build.DEVICE);
        params.put("board" , Build.BOARD);
        params.put("brand" , Build.BRAND);
        deviceInfo= JSON.toJSONString(params);
    }

    /**
     * Handles the five rows wired in the binding class; the real-name, password and pay-password
     * rows branch on the flags from the last initAccount, so before that reply they act as if
     * nothing is set.
     */
    @OnClick({R.id.my_set_accunot_real_name, R.id.settingPasswordButton, R.id.my_set_accunot_exchange_pay_pwd, R.id.my_set_accunot_outlogin,R.id.my_set_accunot_black_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_set_accunot_real_name:
                if (!isCertify){
                    //跳转到实名认证页
                    ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                }else {
                    //跳转到实名信息页
                    ARouter.getInstance().build("/my/setIdCardInfoActivity").navigation();
                }
                break;
            case R.id.settingPasswordButton:
                if (!isLoginPwd){
                    //跳转到验证码页
                    ARouter.getInstance().build("/login/VerificationCodeActivity")
                            .withString("phone",ActivityUtil.getLocalPhone()).navigation();
                }else {
                    //跳转到修改密码页
                    ARouter.getInstance().build("/login/ChangePasswordActivity")
                            .withString("phone",ActivityUtil.getLocalPhone())
                            .navigation();
                }
                break;
            case R.id.my_set_accunot_exchange_pay_pwd:
                // Changing the pay password needs real-name certification first; an uncertified
                // user gets a dialog whose confirm button opens the certification page instead.
                if (!isCertify){
                    ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(),"认证提示","您的账户未实名认证，请先实名。","去认证");
                    toastDialog.setOnConfirmListener(v -> {
                        toastDialog.dialogDismiss();
                        //跳转到实名认证页
                        ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
                    });
                }else {
                    //跳转到支付密码手机号码验证界面
                    ARouter.getInstance().build("/my/setPwdPhoneCodeActivity")
                            .withString("phone", ActivityUtil.getLocalPhone())
                            .withBoolean("isPayPwd",isPayPwd)
                            .navigation();
                }
                break;
            case R.id.my_set_accunot_outlogin:
                //退出当前账号
                ARouter.getInstance().build("/my/setOutLoginActivity").navigation();
                break;
            case R.id.my_set_accunot_black_user:
                //跳转到用户黑名单界面
                ARouter.getInstance().build("/yuepao/BlackUserListActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**第三方解绑*/
    void thirdUnBindBy(String type){
        // Sends the unbind request for type "WX" or "QQ"; on code 200 it reloads the status so the
        // switch turns off, otherwise it shows the server's message.
        mNetWorkDP.getOther("https://api.service.example/api/v2/user/1/auth/","thirdUnBindById"
                , ParamValue.untyingThirdParty(type)).subscribe(apiData -> {
            Log.e("message",apiData.toString());
            showContent();
            // Only code 200 counts as success; the success toast is chosen by type, and any other
            // type string gets no toast but still triggers the reload.
            if (apiData.get("code").getAsInt() == 200) {
                if (type.equals("WX")){
                    toastShow("解绑微信成功");
                }else if (type.equals("QQ")){
                    toastShow("解绑QQ成功");
                }
                initAccount();
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        } , t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        });
    }

    /**第三方绑定*/
    void BindThirdParty(String openId,String type){
        // Sends the identifier from the login flow as openId under type; on code 200 it reloads
        // the status so the matching switch turns on, otherwise it shows the server's message.
        mNetWorkDP.getOther("https://api.service.example/api/v2/user/1/auth/","thirdBindById"
                , ParamValue.tyingThirdParty(openId,type)).subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("绑定成功");
                initAccount();
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        } , t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        });
    }

    /**
     * Status flags from the last successful initAccount; they all start false and are replaced
     * only when the server answers with code 200.
     */
    boolean isLoginPwd = false;
    boolean isPayPwd = false;
    boolean isCertify = false;
    boolean isThirdWx = false;
    boolean isThirdQq = false;
    /**获取状态*/
    void initAccount(){
        // Opens the loading dialog keyed by the class name; both the reply and the error path call
        // showContent with the same key to close it.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/auth/","isStatus","").subscribe(apiData -> {
            showContent();
            Log.e("状态数据",apiData.toString());
            // On code 200 each flag is stored and its label or switch is updated together, so the
            // click handlers and the screen agree.
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject jsonObject =  apiData.getAsJsonObject("data");
                isLoginPwd = jsonObject.get("isLoginPwd").getAsBoolean();
                settingPasswordButton.setText(isLoginPwd?"修改密码":"设置密码");
                isPayPwd = jsonObject.get("isPayPwd").getAsBoolean();
                passwordContent.setText(isPayPwd?"修改支付密码":"设置支付密码");
                isCertify = jsonObject.get("isCertify").getAsBoolean();
                certifyContent.setText(isCertify?"已认证":"未认证");
                isThirdWx = jsonObject.get("isThirdWx").getAsBoolean();
                weCaht_switch.setOpened(isThirdWx);
                isThirdQq = jsonObject.get("isThirdQq").getAsBoolean();
                qq_switch.setOpened(isThirdQq);
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        } , t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the status each time the screen comes back, which also picks up changes made on
        // pages opened from here.
        initAccount();
        String wxbindCode = SharedSP.getSPStr("LOGIN", "LOGIN_WECHAT");
        if (!TextUtils.isEmpty(wxbindCode)){
            // Clears the stored code before binding, so a later onResume does not send the same
            // code again.
            SharedSP.saveLogin("LOGIN_WECHAT", "");
            //第三方绑定
            BindThirdParty(wxbindCode,"WX");
        }
    }
    private boolean isWXClick = false;
    private boolean isQQClick = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录回调的请求码
        if (requestCode == 11101) {
            // Hands the login result to the SDK, which reports it through iUiListener; other
            // request codes go only to super.
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the "QQ" login result; only a non-empty JSONObject with a non-empty openid leads to
     * a bind, and errors and cancels are ignored.
     */
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o == null) {
                return;
            }
            JSONObject jo = (JSONObject) o;

            if(jo!=null && jo.length() == 0){
                return;
            }
            String uid = "";
            try {
                // A missing openid makes getString throw; the exception is swallowed and uid stays
                // empty, so no bind is sent.
                uid = jo.getString("openid");
            } catch (Exception e) {

            }
            if(!TextUtils.isEmpty(uid)) {
                //QQ绑定
                BindThirdParty(uid,"QQ");
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Show and close both use getLocalClassName as the key, so they must stay paired.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
