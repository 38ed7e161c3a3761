/*
 * Changes the login password of a user who knows the current one. initData wires the title back
 * button, reads the phone extra and masks all three fields; text watchers recolour the submit
 * button, three eye buttons toggle masking per field, and onSumbit validates the entries before
 * sumbitData posts the phone with the MD5 hashes of the old and new passwords. The reply closes
 * the loading dialog first, then either finishes the screen with a success toast or shows the
 * server message.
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

/**
 * 修改密码页面
 */
@Route(path = "/login/ChangePasswordActivity")
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TitleView title;
    @BindView(R.id.originalPassword)
    EditText originalPassword;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.reNewPassword)
    EditText reNewPassword;
    @BindView(R.id.bt_eye)
    ImageView bt_eye;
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
        return R.layout.change_password_view;
    }

    String phone="";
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
        // phone is null if the extra is missing; it is passed as-is into the request.
        phone=getIntent().getStringExtra("phone");
        // All three fields start masked, which matches the initial true value of the eye flags.
        originalPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        reNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setEditListener(originalPassword);
        setEditListener(newPassword);
        setEditListener(reNewPassword);
    }
    /**
     * The same watcher is added to each field, and it reads all three fields rather than only the
     * one that changed, so the button gets the active background only when none is empty. Only the
     * background changes; clicks are still handled and onSumbit repeats the checks.
     */
    void setEditListener(EditText password){
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(originalPassword.getText().toString().equals("")||newPassword.getText().toString().equals("")||reNewPassword.getText().toString().equals("")){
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
     * Each flag is true while its field is masked, so the first tap on an eye reveals the text and
     * shows the open-eye icon, and the next tap masks it again.
     */
    private boolean eyeIsShow=true;
    private boolean eye1IsShow=true;
    private boolean eye2IsShow=true;
    @OnClick(R.id.bt_sumbit)
    void onSumbit(){
        // The order decides which toast the user sees: emptiness of each field, then equality,
        // then minimum length, then the letter-and-digit rule. The original password is only
        // checked for being non-empty.
        String oPSW=originalPassword.getText().toString();
        String newPSW=newPassword.getText().toString();
        String rPSW=reNewPassword.getText().toString();
        if(oPSW.isEmpty()){
            toastShow("请输入原始密码");
            return;
        }else if(newPSW.isEmpty()){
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

    @OnClick(R.id.bt_eye)
    void eyeShow(){
        // Both branches put the cursor back at the end of the text after switching the input type,
        // so typing continues where it left off.
        if(eyeIsShow){
            originalPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            eyeIsShow=false;
            bt_eye.setImageResource(R.mipmap.eye_open);
            originalPassword.setSelection(originalPassword.getText().length());
        }else{
            originalPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            eyeIsShow=true;
            bt_eye.setImageResource(R.mipmap.eye_close);
            originalPassword.setSelection(originalPassword.getText().length());
        }
    }
    @OnClick(R.id.bt_eye1)
    void eyeShow1(){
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
     * 判断是否为密码格式
     */
    public static boolean isPasswordForm(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Same rule as at sign-up: 8 to 20 ASCII letters and digits, not all digits and not all
        // letters; "pass2024" passes, "20242024" fails, and a 7-character mix fails on length.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return str.matches(regex);
    }
    /**
     * The fields are read again here rather than passed from onSumbit; both passwords go through
     * the same MD5 helper before the updatePwdByOld action is posted.
     */
    private void sumbitData(){
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/auth/", "updatePwdByOld",
                ParamValue.changePassword(phone,
                        Md5Algorithm.getInstance().getMD5Str(originalPassword.getText().toString()),
                        Md5Algorithm.getInstance().getMD5Str(newPassword.getText().toString()))).subscribe(apiData -> {
            // The loading dialog is closed first in both handlers because it is keyed by the local
            // class name and would otherwise stay up.
            showContent();
            if(apiData.get("code").getAsInt()==200){
                toastShow("修改密码成功");
                finish();
            }else{
                toastShow(apiData.get("message").getAsString());
            }
        }, (Throwable throwable) -> {
            showContent();
            // Transport errors show a fixed retry message; refusals from the server arrive in the
            // success handler and show its message field.
            toastShow("修改密码失败，请稍后重试");
        }));

    }
    /**
     * Opens the dialog under the local class name; showContent must use the same key to close it.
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
