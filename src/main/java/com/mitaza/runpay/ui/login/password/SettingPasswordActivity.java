/*
 * Sets a new password using a phone number and verification code passed in through the intent,
 * without asking for the old one. initData reads the extras and masks both fields, the watchers
 * recolour the submit button, two eye buttons toggle masking, and onSumbit validates the entries
 * before sumbitData posts the updateAccountPwdByCodeOne action with the phone, code, ali/mob flag
 * and the MD5 hash of the new password. A 200 reply shows a success toast and finishes; any other
 * code shows the server message.
 */
package com.mitaza.runpay.ui.login.password;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/login/SettingPasswordActivity")
public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TitleView title;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.reNewPassword)
    EditText reNewPassword;
    @BindView(R.id.bt_eye1)
    ImageView bt_eye1;
    @BindView(R.id.bt_eye2)
    ImageView bt_eye2;
    @BindView(R.id.bt_sumbit)
    TextView bt_sumbit;
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_password_view;
    }

    private String phone="";
    private String code="";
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
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        // Any non-null aliOrMobType extra gives "mob" and only a missing one gives "ali"; the
        // field's "ali" initializer is replaced here either way.
        aliOrMobType=getIntent().getStringExtra("aliOrMobType")==null?"ali":"mob";
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        reNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setEditListener(newPassword);
        setEditListener(reNewPassword);
    }
    /**
     * The watcher reads both fields each time, so the submit button gets the active background
     * only when neither is empty; it changes the look only, not whether clicks are handled.
     */
    void setEditListener(EditText password){
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(newPassword.getText().toString().equals("")||reNewPassword.getText().toString().equals("")){
                    bt_sumbit.setBackgroundResource(R.drawable.draw_4_round_eeeeee_10);
                }else{
                    bt_sumbit.setBackgroundResource(R.drawable.draw_4_round_ff6010);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Each flag is true while its field is masked; initData masks both fields, so the first tap on
     * an eye reveals the text.
     */
    private boolean eye1IsShow=true;
    private boolean eye2IsShow=true;
    /**
     * Declared after initData, but as an instance field it is initialized at construction, before
     * initData can run.
     */
    private String aliOrMobType="ali";

    /**
     * Bound to bt_eye1 and toggles newPassword; both branches put the cursor back at the end of
     * the text after switching the input type.
     */
    @OnClick(R.id.bt_eye1)
    void eyeShow(){
        if(eye1IsShow){
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eye1IsShow=false;
            bt_eye1.setImageResource(R.mipmap.eye_open);
            newPassword.setSelection(newPassword.getText().length());
        }else{
            newPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eye1IsShow=true;
            bt_eye1.setImageResource(R.mipmap.eye_close);
            newPassword.setSelection(newPassword.getText().length());
        }
    }
    @OnClick(R.id.bt_eye2)
    void eyeShow2(){
        if(eye2IsShow){
            reNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eye2IsShow=false;
            bt_eye2.setImageResource(R.mipmap.eye_open);
            reNewPassword.setSelection(reNewPassword.getText().length());
        }else{
            reNewPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eye2IsShow=true;
            bt_eye2.setImageResource(R.mipmap.eye_close);
            reNewPassword.setSelection(reNewPassword.getText().length());
        }
    }
    /**
     * The first failing check wins: empty new entry, empty repeat, mismatch, length under 8, then
     * the letter-and-digit rule. The length test gives short entries their own message before the
     * regex would refuse them anyway.
     */
    @OnClick(R.id.bt_sumbit)
    void onSumbit(){
        String newPSW=newPassword.getText().toString();
        String rPSW=reNewPassword.getText().toString();
        if(newPSW.isEmpty()){
            toastShow("请输入8-20位新密码，由数字和字母组成");
            return;
        }else if(rPSW.isEmpty()){
            toastShow("请再次确认密码");
            return;
        }else if(!newPSW.equals(rPSW)){
            toastShow("两次输入密码不一致");
            return;
        }else if(newPSW.length()<8||rPSW.length()<8){
            toastShow("长度8-20位，由字母与数字组成");
            return;
        }else if(!isPasswordForm(rPSW)){
            toastShow("密码至少需要包含字母和数字");
            return;
        }
        sumbitData();
    }

    /**
     * 判断是否为密码格式
     */
    public static boolean isPasswordForm(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Accepts 8 to 20 ASCII letters and digits, not all digits and not all letters: "abc12345"
        // passes, "abcdefgh" fails, and 21 characters fail on length.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return str.matches(regex);
    }
    private void sumbitData(){
        loading();
        // The code and phone come straight from the intent extras; newPassword is read again here
        // and hashed before posting.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/auth/", "updateAccountPwdByCodeOne",
                ParamValue.setPassword(aliOrMobType,phone,code,
                        Md5Algorithm.getInstance().getMD5Str(newPassword.getText().toString()))).subscribe(apiData -> {
            // The dialog is closed before inspecting the code so that every reply leaves the
            // screen usable.
            showContent();
            if(apiData.get("code").getAsInt()==200){
                toastShow("设置密码成功");
                finish();
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        }, (Throwable throwable) -> {
            // A transport error only closes the loading dialog; no message is shown and the screen
            // stays open.
            showContent();
        }));

    }
    /**
     * Opens the dialog under the local class name; showContent closes it with the same key.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(),getActivity().getLocalClassName(),"提交中");
    }
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
    public void toastShow(String txt) {
        ToastTool.showLongToast(txt);
    }
}
