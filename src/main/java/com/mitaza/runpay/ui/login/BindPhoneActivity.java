/*
 * Screen that binds a phone number after a third-party login. It reads the third-party code and
 * type from the intent and shows a slider check from a bundled HTML page in a WebView. The page
 * passes scene, sessionId, sig and token back through a JavaScript bridge. The next button's
 * background shows whether 11 or more characters are entered and a slider result exists. On tap,
 * the number and slider values are posted as a machineVerify request with the extra argument
 * "login". On code 200 the user is routed to PhoneCodeActivity with codeType bindPhone plus the
 * code and type; otherwise the server's message is toasted.
 */
package com.mitaza.runpay.ui.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONObject;

@Route(path = "/login/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity {

    /**
     * 输入的的手机号码
     */
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;

    /**
     * Made visible by initLayoutView when no network is detected, hidden otherwise; its
     * layout_webview_refresh button triggers onRefreshWebView.
     */
    @BindView(R.id.loadErrorLayout)
    AutoLinearLayout loadErrorLayout;

    @BindView(R.id.bt_next)
    TextView bt_next;


    /**
     * These four slider results are written by getSlideData and cleared in onResume. All four must
     * be non-empty before onNext sends a request.
     */
    private String scene = "";
    private String sessionId = "";
    private String sig = "";
    private String token = "";

    //第三方code
    private String code = "";
    //第三方登录标识
    private String type = "";

    @Override
    protected Activity getActivity() {
        return BindPhoneActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_view;
    }

    @Override
    protected void initData() {
        // Both extras are forwarded unchanged to PhoneCodeActivity in setPhoneCode; getStringExtra
        // gives null when an extra is absent, and that null is forwarded as is.
        code = getIntent().getStringExtra("code");
        type = getIntent().getStringExtra("type");

        // Only a warning here; the WebView itself is set up in onResume.
        if(!NetworkUtils.isConnected()){
            toastShow(Utils.getContext().getString(R.string.un_network2));
        }

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the button style on every edit of the number.
                checkTap();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Clearing the slider results on every return to the foreground, such as coming Back from
     * PhoneCodeActivity, forces a new slide. initLayoutView then reloads the page, so the slider
     * starts over as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.scene = "";
        this.sessionId = "";
        this.sig = "";
        this.token = "";
        checkTap();
        initLayoutView();
    }

    @OnClick(R.id.bt_next)
    void onNext() {
        String phoneNum = phoneNumber.getText().toString();
        if (!ActivityUtil.isMobileNO(phoneNum)) {
            toastShow("请输入正确的手机号");
            return;
        }

        if (phoneNum.isEmpty()) {
            toastShow("请输入手机号");
            return;
        }

        // Any empty value means no slider callback has arrived since the last onResume.
        if (scene.isEmpty() || sessionId.isEmpty() || sig.isEmpty() || token.isEmpty()) {
            toastShow("请向右滑动验证");
            return;
        }

        setPhoneCode(phoneNum);
    }

    /**
     * Retry for the error layout: it checks the network again and reloads the page.
     */
    @OnClick(R.id.layout_webview_refresh)
    void onRefreshWebView() {
        checkTap();
        initLayoutView();
    }

    /**
     * Only changes the look; the button stays clickable, and onNext does its own checks. Only
     * scene is tested. For example, 11 characters with scene still "" gives the faded
     * draw_4_round_aaff9966_0 background; once the page reports a result, it gives the gradient
     * one.
     */
    void checkTap() {
        //按钮状态
        if (phoneNumber.getText().toString().length() >= 11) {
            if (!scene.equals("")) {
                bt_next.setBackgroundResource(R.drawable.shape_gradient_round50_ff6010);
            } else {
                bt_next.setBackgroundResource(R.drawable.draw_4_round_aaff9966_0);
            }
        } else {
            bt_next.setBackgroundResource(R.drawable.draw_4_round_aaff9966_0);
        }

    }

    protected void initLayoutView() {
        if (!NetworkUtils.isConnected()) {
            toastShow(Utils.getContext().getString(R.string.un_network2));
            loadErrorLayout.setVisibility(View.VISIBLE);
        } else {
            loadErrorLayout.setVisibility(View.GONE);
        }


        // The settings, client and bridge are applied again on each call, replacing the previous
        // client and the interface registered under the same name.
        WebView testWebview = findViewById(R.id.webview);
        testWebview.getSettings().setUseWideViewPort(true);
        testWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        testWebview.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch the page again instead of using cached copies.
        testWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存

        testWebview.setWebViewClient(new WebViewClient() {

            // Loading the URL here and returning true keeps every navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //网页内跳转
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // JavaScript must be on for the page to run and to reach testInterface.
        testWebview.getSettings().setJavaScriptEnabled(true);

        //监听滑动的回调方法
        testWebview.addJavascriptInterface(new testWebView(), "testInterface");
        // The bundled page reports its result by calling testInterface.getSlideData.
        testWebview.loadUrl("file:///android_asset/login.html");

    }

    public class testWebView {
        @JavascriptInterface
        public void getSlideData(String callData) {
            Log.e("回调数据", callData);
            try {
                JSONObject result = new JSONObject(callData);
                scene = result.getString("scene");
                sessionId = result.getString("sessionId");
                sig = result.getString("sig");
                token = result.getString("token");
                //回到主线程刷新按钮样式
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
     * 提交滑动验证结果并发送验证码
     *
     * @param phone 手机号码
     */
    void setPhoneCode(String phone) {
        // The loading indicator is keyed by the local class name, and showContent closes it on
        // both the success and error paths.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.runapp.example/api/v2/user/1/auth/", "machineVerify", ParamValue.getPhoneCode(phone, scene, sessionId, sig, token, "login")).subscribe(apiData -> {
            showContent();
            // Reads code as an int and, for anything other than 200, message as a string. After
            // success this screen stays open underneath the code screen.
            if (apiData.get("code").getAsInt() == 200) {
                ARouter.getInstance().build("/login/PhoneCodeActivity")
                        .withString("phone", phone)
                        .withString("codeType", "bindPhone")
                        .withString("code", code)
                        .withString("type", type)
                        .navigation();
            } else {
                toastShow(apiData.get("message").getAsString());
            }

        }, throwable -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.network_error));

        }));
    }

    /**
     * Uses the same key as showContent so the matching indicator is closed.
     */
    public void loading() {
        LoadingUtils.showLoading2(this, getActivity().getLocalClassName(), "请求中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
