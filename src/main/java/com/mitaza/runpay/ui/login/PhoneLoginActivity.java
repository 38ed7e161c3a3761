/*
 * Drives a phone-number login screen where the user must tick the agreement box, enter a number
 * and pass a slide check shown in a local WebView page. Only then are the number and the four
 * slide values posted to the auth endpoint, and a 200 reply opens the code-entry screen. The page
 * reports the slide result through a JavaScript bridge that fills scene, sessionId, sig and token.
 * onResume clears those four and reloads the page, so every return to the screen needs a fresh
 * slide. QQ and WeChat buttons start third-party logins, and both replies are handled alike: route
 * to phone binding, store the token and open the main screen, or show a dialog for codes 102 and
 * 107.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastAgreementDialog;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.login.QQUtils;
import com.mitaza.runpay.utils.login.WeChatUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONObject;

/**
 * 快捷登录Activity
 */

@Route(path = "/login/PhoneLoginActivity")
public class PhoneLoginActivity extends BaseActivity {
    /**
     * Filled by PhoneLoginActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.bt_phoneCode)
    TextView bt_phoneCode;
    @BindView(R.id.loadErrorLayout)
    AutoLinearLayout loadErrorLayout;
    @BindView(R.id.selectTag)
    ImageView selectTag;

    /**
     * Agreement box state: getPhoneCode refuses to go on while it is false; onSelect flips it and
     * the agreement dialog's confirm sets it.
     */
    private boolean isSelect = false;

    //滑动验证 返回值
    private String scene = "";
    /**
     * Written by getSlideData on the bridge thread and read on the UI thread; an empty string
     * means no result yet, and onResume resets all four.
     */
    private String sessionId = "";
    private String sig = "";
    private String token = "";


    @Override
    protected Activity getActivity() {
        return PhoneLoginActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_login_view;
    }

    @Override
    protected void initData() {

        // Re-running checkTap on every edit keeps the button background in step with the current
        // input length.
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                checkTap();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Unregistered in onDestroy; while registered, the handler opens the code screen when the
        // SMS SDK reports a code was sent.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick(R.id.selectTag)
    void onSelect() {
        // Icon and flag change together so the image always matches isSelect.
        if (isSelect) {
            isSelect = false;
            selectTag.setImageResource(R.mipmap.select_false_icon2);
        } else {
            isSelect = true;
            selectTag.setImageResource(R.mipmap.select_true_icon);
        }
    }

    // 同意协议提示
    private void onShowAgreement() {
        ToastAgreementDialog dialog = new ToastAgreementDialog(getActivity(), R.style.dialog);
        dialog.dialogShow();
        // Confirming counts as ticking the box, but the code request is not retried; the user has
        // to tap the button again.
        dialog.setOnConfirmListener(v -> {
            dialog.dialogDismiss();

            isSelect = true;
            selectTag.setImageResource(R.mipmap.select_true_icon);
        });
    }

    @OnClick(R.id.user_agreement_tv)
    void agreement() {
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("title", "示例用户协议")
                .withString("url", "https://web.example/#/userAgreement")
                .navigation();
    }

    @OnClick(R.id.secrit_agreement_tv)
    void onclick() {
        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("title", "示例隐私政策")
                .withString("url", "https://web.example/#/privacyAgreement")
                .navigation();
    }


    @OnClick(R.id.bt_phoneCode)
    void getPhoneCode() {
        // Checks run in order: agreement, number format, empty input, slide result; the first
        // failure shows the dialog or a toast and stops. Example: agreed and a valid number but no
        // slide yet gives the "please slide right" toast.
        if (!isSelect) {
            onShowAgreement();
            return;
        }

        String phoneNum = phoneNumber.getText().toString();

        boolean isPhone = ActivityUtil.isMobileNO(phoneNum);
        if (!isPhone) {
            toastShow("请输入正确的手机号");
            return;
        }

        if (phoneNum.isEmpty()) {
            toastShow("请输入手机号");
            return;
        }

        // All four values must be non-empty; getSlideData sets them from one JSON reply and
        // onResume clears them together.
        if (scene.isEmpty() || sessionId.isEmpty() || sig.isEmpty() || token.isEmpty()) {
            toastShow("请向右滑动验证");
            return;
        } else {
            setPhoneCode(phoneNum);
        }
    }


    @OnClick({R.id.bt_QQ_login, R.id.bt_weChat_login})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.bt_QQ_login:
                // The QQ result comes back through onActivityResult, which hands it to
                // iUiListener.
                QQUtils.login(getActivity(), iUiListener);
                break;

            case R.id.bt_weChat_login:
                // No result is delivered here; onResume later reads a WeChat code stored under
                // LOGIN_WECHAT.
                WeChatUtils.toLogin(getActivity());
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.loadErrorLayout)
    void onRefreshWebView() {
        // Tapping the error layout retries: it recolors the button and reloads the slide page,
        // which also rechecks the network.
        checkTap();
        initLayoutView();
    }


    /**
     * The button looks active only with at least 11 characters and a non-empty scene; e.g. 11
     * digits before any slide gives the inactive background. Only the look changes, since
     * getPhoneCode does its own checks on tap.
     */
    void checkTap() {
        int length = phoneNumber.getText().toString().length();
        if (length >= 11) {
            if (!scene.equals("")) {
                bt_phoneCode.setBackgroundResource(R.drawable.shape_gradient_round50_ff6010);
            } else {
                bt_phoneCode.setBackgroundResource(R.drawable.draw_4_round_aaff9966_0);
            }
        } else {
            bt_phoneCode.setBackgroundResource(R.drawable.draw_4_round_aaff9966_0);
        }
    }

    protected void initLayoutView() {

        // When offline, a toast and the error layout are shown, but the page below is still set up
        // and loaded.
        if (!NetworkUtils.isConnected()) {
            toastShow(Utils.getContext().getString(R.string.un_network2));
            loadErrorLayout.setVisibility(View.VISIBLE);
        } else {
            loadErrorLayout.setVisibility(View.GONE);
        }

        WebView testWebview = (WebView) findViewById(R.id.webview);
        testWebview.getSettings().setUseWideViewPort(true); // 关键点  用于设置webview视图的宽度等同于窗口宽度。
        testWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 关键点
        testWebview.getSettings().setLoadWithOverviewMode(true);// 关键点
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        /**
         * 如果是有加 WebViewClient() 方法 则在WebView中打开新网页不会跳转到系统浏览器中
         * 如果没有加 WebViewClient() 方法 则在WebView中打开新网页会跳转到系统浏览器中
         */
        testWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links clicked inside the page load in this same WebView.
                view.loadUrl(url);//在加载的网页中点击链接也使用当前的WebView
                return true;//false为跳转到浏览器
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        WebSettings webSettings = testWebview.getSettings();
        // Page script cannot run or reach the testInterface bridge without JavaScript enabled.
        webSettings.setJavaScriptEnabled(true);

        //供js调用的android对象
        testWebview.addJavascriptInterface(new testWebView(), "testInterface");
        // The bridge is added before loadUrl so it is present when the asset page's script runs.
        testWebview.loadUrl("file:///android_asset/login.html");
    }

    //供js调用的android对象，接收滑动验证结果
    public class testWebView {
        /**
         * Only annotated methods can be called from page script, and such calls arrive on a
         * WebView thread, not the UI thread.
         */
        @JavascriptInterface
        public void getSlideData(String callData) {
            Log.e("回调数据", callData);

            try {
                // Expects a JSON object with string fields scene, sessionId, sig and token. A
                // missing key throws, and the exception is caught and printed, while fields read
                // before it keep their new values. E.g. without sig, scene and sessionId update
                // but sig and token stay as before.
                JSONObject result = new JSONObject(callData);
                scene = result.getString("scene");
                sessionId = result.getString("sessionId");
                sig = result.getString("sig");
                token = result.getString("token");

                // checkTap touches views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkTap();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the number, the four slide values and the "login" purpose to the machineVerify action;
     * loading() is shown first and showContent() closes it on both reply paths.
     */
    void setPhoneCode(String phone) {
        loading();

        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/", "machineVerify", ParamValue.getPhoneCode(phone, scene, sessionId, sig, token, "login")).subscribe(
                apiData -> {
                    showContent();
                    int code = apiData.get("code").getAsInt();
                    // On 200 the code-entry screen opens with the number and codeType phoneLogin;
                    // any other code shows the server's message.
                    if (code == 200) {
                        toastShow("正在发送验证码");

                        ARouter.getInstance()
                                .build("/login/PhoneCodeActivity")
                                .withString("phone", phone)
                                .withString("codeType", "phoneLogin")
                                .navigation();

                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    // On a failed request, a connectivity check picks between the offline text and
                    // the general network-error text.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing here means a slide result never survives leaving and coming back; the page is
        // reloaded just below so a new slide can be made.
        scene = "";
        sessionId = "";
        sig = "";
        token = "";

        checkTap();
        initLayoutView();

        //检测微信是否登录
        String weChatID = SharedSP.getSPStr("LOGIN", "LOGIN_WECHAT");
        // The stored code is blanked before use, so one stored code starts one login request
        // rather than one per resume.
        if (!TextUtils.isEmpty(weChatID)) {
            SharedSP.saveLogin("LOGIN_WECHAT", "");
            Log.e("获取微信 weChatID", "已获取");
            wxChatLogin(weChatID);
        }
    }

    /**
     * Exchanges the WeChat code through thirdAuthLogin with type WX; the reply is handled the same
     * way as in qqLogin.
     */
    void wxChatLogin(String code) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/", "thirdAuthLogin", ParamValue.getThirdAuthLogin(code, "WX")).subscribe(
                apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        // When hasRegister is true the user is sent to BindPhoneActivity with the
                        // returned openId. Otherwise tokenCode is saved under LOGIN_TOKEN, the
                        // phone is stored and the main screen opens.
                        if (data.get("hasRegister").getAsBoolean()) {

                            ARouter.getInstance()
                                    .build("/login/BindPhoneActivity")
                                    .withString("code", data.get("openId").getAsString() + "")
                                    .withString("type", "WX")
                                    .navigation();
                        } else {
                            String tokenCode = data.get("tokenCode").getAsString();
                            String phone = data.get("userPhone").getAsString();

                            SharedSP.saveLogin("LOGIN_TOKEN", tokenCode);
                            ActivityUtil.setLocalPhone(phone);
                            ActivityUtil.goMainActivity();
                        }

                    } else if (apiData.get("code").getAsInt() == 102) {

                        // Codes 102 and 107 each show a dialog whose confirm button returns to the
                        // login activity.
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已注销", "您已违规被注销，如有疑问请联系客服：020-00000000", "确定");
                        toastDialog.setOnConfirmListener(view -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });

                    } else if (apiData.get("code").getAsInt() == 107) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已拉黑", "该账号已被已拉黑，如有疑问请联系客服：020-00000000", "确定");
                        toastDialog.setOnConfirmListener(view -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));

                }));
    }

    /**
     * Same flow as wxChatLogin with type QQ, except the bind-phone route passes the openid
     * received from QQ instead of one taken from the reply.
     */
    void qqLogin(String code) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/auth/", "thirdAuthLogin", ParamValue.getThirdAuthLogin(code, "QQ")).subscribe(
                apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject data = apiData.getAsJsonObject("data");
                        if (data.get("hasRegister").getAsBoolean()) {

                            ARouter.getInstance()
                                    .build("/login/BindPhoneActivity")
                                    .withString("code", code)
                                    .withString("type", "QQ")
                                    .navigation();
                        } else {
                            String tokenCode = data.get("tokenCode").getAsString();
                            String phone = data.get("userPhone").getAsString();

                            SharedSP.saveLogin("LOGIN_TOKEN", tokenCode);
                            ActivityUtil.setLocalPhone(phone);
                            ActivityUtil.goMainActivity();
                        }

                    } else if (apiData.get("code").getAsInt() == 102) {

                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已注销", "您已违规被注销，如有疑问请联系客服：020-00000000", "确定");
                        toastDialog.setOnConfirmListener(view -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });

                    } else if (apiData.get("code").getAsInt() == 107) {
                        ToastDialog toastDialog = ToastDialogUtils.commonToast(getActivity(), "账号已拉黑", "您已违规被禁号，如有疑问请联系客服：020-00000000", "确定");
                        toastDialog.setOnConfirmListener(view -> {
                            toastDialog.dialogDismiss();
                            ActivityUtil.goLoginActivity(getActivity());
                        });
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));

                }));
    }


    // ---------------------------------------------------- QQ登录-----------------------------------------------
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // Null or empty results are ignored, as is any result without an openid; onError and
            // onCancel do nothing, so a failed or cancelled QQ login leaves the screen as it was.
            if (o == null) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) o;
            // 这里的Object类型就是onComplete传过来的值，一般为json对象
            if (jsonResponse != null && jsonResponse.length() == 0) {
                return;
            }

            // getString throws when openid is absent, which leaves openId empty so no request is
            // sent.
            String openId = "";
            try {
                openId = jsonResponse.getString("openid");
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(openId)) {
                //登录成功 拿到openID
                Log.e("获取QQ openId", "已获取");
                qqLogin(openId);
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 11101 are passed to the Tencent SDK; the superclass still
        // sees every result.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Only a completed get-code event navigates, reading the number field at that moment.
            // Errors are only logged, and any other result casts data to Throwable and prints it.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Log.e("获取短信验证码成功", "证码成功");

                    ARouter.getInstance()
                            .build("/login/PhoneCodeActivity")
                            .withString("phone", phoneNumber.getText().toString())
                            .withString("codeType", "phoneLogin")
                            .navigation();
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                Log.e("获取短信验证码", "失败");
            } else {
                ((Throwable) data).printStackTrace();
            }
        }
    };

    /**
     * The indicator is keyed by the activity's local class name, so showContent closes the one
     * opened here.
     */
    public void loading() {
        LoadingUtils.showLoading2(PhoneLoginActivity.this, getActivity().getLocalClassName(), "请求中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
