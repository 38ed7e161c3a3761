/*
 * Shows the merchant-invitation web page for the cached invite code inside a WebView, with a row
 * of share buttons beneath it. initData first sets a WebView data-directory suffix when running
 * outside the main process on API 28 and up, then wires the back button, reads the invite code and
 * the "isShare" extra, and loads the page through initWebView. The WebViewClient shows a loading
 * indicator when a page starts and closes it when the page finishes. A share click is turned into
 * a numeric type that onShare sends either to a routed share-code screen or to ShareUtils.
 * onDestroy destroys the WebView.
 */
package com.mitaza.runpay.ui.my.extension;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.mob.ShareUtils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Registered under this ARouter path; callers can pass a boolean "isShare" extra to hide the share
 * buttons.
 */
@Route(path = "/my/extensionInviteShopDetailsActivity")
public class InviteShopDetailsActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.web_wv)
    WebView webWv = null;
    @BindView(R.id.shareLayout)
    AutoLinearLayout shareLayout;

    private String inviteCode = "";
    private boolean isShare = true;
    /**
     * The error and URL-override callbacks only call the defaults, so links keep loading inside
     * this WebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The activity's local class name is the key for this indicator, and onPageFinished
            // closes it with the same key.
            LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingUtils.closeLoading(getActivity().getLocalClassName());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.invite_shop_details_view;
    }

    @Override
    protected void initData() {
        // WebView.setDataDirectorySuffix exists only from API 28 and must run before the process
        // first uses a WebView. Processes other than the main one get their own data directory.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(this);
            if (!"com.mitaza.runpay".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //邀请码
        inviteCode = SharedSP.getSPStr("CACHE", "inviteCode");
        //是否需要分享
        isShare = getIntent().getBooleanExtra("isShare", true);
        if(!isShare){
            shareLayout.setVisibility(View.GONE);
        }
        //初始化 WebView
        initWebView("https://operate.example/#/inviteCodeMerchant?inviteCode="+inviteCode);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    /**
     * Finds the current process's name by matching each running process's pid against our own pid.
     * Returns null if the context is null or no process matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String webUrl) {

        // Looks the WebView up again by id, replacing the reference that BindView set.
        webWv = (WebView) findViewById(R.id.web_wv);

        WebSettings wSet = webWv.getSettings();
        //支持宽视口
        wSet.setUseWideViewPort(true);
        //布局方式
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持JavaScript
        wSet.setJavaScriptEnabled(true);
        //设置DOM storage API 为可用状态
        wSet.setDomStorageEnabled(true);
        //设置缓存模式  这里只从网络中获取数据
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //清除缓存数据
        webWv.clearCache(true);
        //设置 webViewClient以便www无需调用系统浏览器
        webWv.setWebViewClient(webViewClient);

        webWv.loadUrl(webUrl);

    }

    /**
     * Maps each button to a share type: the code button is 1, WeChat 2, Moments 3 and QQ 4. Any
     * other view id does nothing.
     */
    @OnClick({R.id.bt_share_wx, R.id.bt_share_pyq, R.id.bt_share_qq, R.id.bt_share_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_share_wx:
                onShare(2);
                break;
            case R.id.bt_share_pyq:
                onShare(3);
                break;
            case R.id.bt_share_qq:
                onShare(4);
                break;
            case R.id.bt_share_code:
                onShare(1);
                break;
        }
    }

    //设置 Destroy  webView
    @Override
    protected void onDestroy() {
        // Destroys the WebView before the superclass teardown; the null check covers a view that
        // was never bound.
        if (webWv != null) webWv.destroy();
        super.onDestroy();
    }


    /**
     * Overwritten on every onShare call, so they always hold the last shared values.
     */
    private String title = "", link = "", content = "";

    /**
     * Type 1 only opens the merchant share-code screen and does not use the title, link or content
     * set just above. Values outside 1–4 fall through with no action.
     */
    private void onShare(int shareType) {
        title = "跑付-商家入驻 客源翻倍";
        content = "跑付商家入驻，千万粉丝导流让你生意爆发性增长，快来入驻吧！";
        link = ShareUtils.shareInviteBusiness();
        if (shareType == 1) { //推广码分享
            ARouter.getInstance().build("/code/ShopShareCodeActivity").navigation();
        } else if (shareType == 2) { //微信
            ShareUtils.shareWeChat(title, link, content);
        } else if (shareType == 3) { //朋友圈
            ShareUtils.shareWechatMoments(title, link, content);
        } else if (shareType == 4) { //qq分享
            ShareUtils.shareQQ(title, link, content);
        }
    }

    /**
     * Shows msg as a long toast through ToastTool.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
