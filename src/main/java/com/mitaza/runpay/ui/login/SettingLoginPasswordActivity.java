/*
 * Lets the user set a new login password after an earlier step has passed a phone number and
 * verification code through the intent. initData reads those extras, onViewClicked routes the save
 * and cancel buttons, onSave checks the two entries locally, and setPassword posts the MD5 hash of
 * the password and handles the reply. The userType extra picks both the server action and where
 * the screen goes afterwards: the main screen for "new", otherwise back by finishing.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

/**
 * 设置登录密码
 */
@Route(path = "/login/SettingLoginPasswordActivity")
public class SettingLoginPasswordActivity extends BaseActivity {
    @Override
    protected Activity getActivity() {
        return this;
    }

    @BindView(R.id.newPassword1)
    EditText newPassword1;
    @BindView(R.id.newPassword2)
    EditText newPassword2;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_login_password_view;
    }

    @Override
    protected void initData() {
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        userType=getIntent().getStringExtra("userType");
        // Any non-null aliOrMobType extra, whatever its text, yields "mob"; only a missing extra
        // yields "ali".
        aliOrMobType=getIntent().getStringExtra("aliOrMobType")==null?"ali":"mob";
        // Being offline only shows a toast; the screen still opens and saving can still be
        // attempted.
        if(!NetworkUtils.isConnected()){
            toastShow(Utils.getContext().getString(R.string.un_network2));
        }
    }
    private String phone="";
    private String code="";
    private String userType="";
    private String aliOrMobType="ali";
    @OnClick({R.id.bt_null, R.id.btn_cancel, R.id.bt_Save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_Save:
                onSave();
                break;
            case R.id.btn_cancel:
                // The userType extra must have been passed in, since equals is called on it
                // directly and a missing extra leaves it null.
                if(userType.equals("new")){
                    ActivityUtil.goMainActivity();
                }else {
                    finish();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast; only the lower
     * length bound is tested here, so a 21-character mixed entry passes this step and is refused
     * by isPasswordForm.
     */
    void onSave(){
        String password1=newPassword1.getText().toString();
        String  password2=newPassword2.getText().toString();
        if(password1.isEmpty()){
            toastShow("请输入8-20位新密码，由数字和字母组成");
            return;
        }else if(password2.isEmpty()){
            toastShow("请再次输入密码");
            return;
        }else if(password1.length()<8||password2.length()<8){
            toastShow("长度8-20位，由字母与数字组成");
            return;
        }else if(!password1.equals(password2)){
            toastShow("两次输入密码不一致");
            return;
        }else if(!isPasswordForm(password2)){
            toastShow("密码至少需要包含字母和数字");
            return;
        }
        setPassword(password1);
    }

    /**
     * 判断是否为密码格式
     */
    public static boolean isPasswordForm(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Accepts 8 to 20 ASCII letters and digits, with the lookaheads refusing all-digit and
        // all-letter strings: "abc12345" passes, "12345678" and "abcdefgh" fail, and "abc_1234"
        // fails on the underscore.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return str.matches(regex);
    }
    void setPassword(String password){
        loading();
        // For "new" users the action is updatePwd with phone and hash; otherwise updatePwdByCode
        // also sends the ali/mob flag and the code. The subscription is handed to mRxManage from
        // the base class.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/auth/",userType.equals("new")?"updatePwd":"updatePwdByCode",
                userType.equals("new")?ParamValue.setNewPassword(phone, Md5Algorithm.getInstance().getMD5Str(password)):
                        ParamValue.setPassword(aliOrMobType,phone,code, Md5Algorithm.getInstance().getMD5Str(password))).subscribe(apiData -> {
            // The server's code field decides the outcome; anything but 200 shows the server's
            // message field instead.
            showContent();
            if(apiData.get("code").getAsInt()==200){
                // The plain entered password, not its hash, is passed on for local storage, and
                // only after a 200 reply.
                ActivityUtil.setLocalPassword(password);
                if(userType.equals("new")){
                    ActivityUtil.goMainActivity();
                }else {
                    finish();
                }

            }else{
                toastShow(apiData.get("message").getAsString());
            }
        }, (Throwable t) -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));
        }));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Opens a dialog keyed by the local class name; showContent must close it with the same key,
     * which both reply handlers do first.
     */
    public void loading() {
        LoadingUtils.showLoading2(this,getActivity().getLocalClassName(),"保存中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
    public void toastShow(String txt) {
        ToastTool.showLongToast(txt);
    }
}
