/*
 * Shows a page in a plain WebView, reached through the ARouter path "/web/WebViewActivity".
 * initData first configures the view in initWebView, then reads the "url" and "title" extras and
 * loads the URL. The WebViewClient shows a loading indicator when a page starts and closes it when
 * the page finishes. The indicator is keyed by the activity's local class name, and onDestroy
 * closes the same key. The title-bar back button and the back key both step back through the
 * WebView history before leaving the screen.
 */
package com.mitaza.runpay.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/web/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_wv)
    WebView webWv=null;
    @BindView(R.id.web_title)
    TitleView webTitle;
    String url;
    String title;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        // Must run before loadUrl below, so JavaScript, storage, cache mode and both clients
        // already apply to the first page load.
        initWebView();



        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webTitle.setTitle(title);
        webTitle.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                try{
                    // With history the button steps back one page; on the first page it closes the
                    // activity.
                    if(webWv.canGoBack()) {
                        webWv.goBack();
                    } else {
                        finish();
                    }
                }catch (Exception e) {
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onRightClick() {

            }
        });


        if (!TextUtils.isEmpty(url)) {
            webWv.loadUrl(url);
        }

    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Fetches the same view id as the bound field, so the settings below go to the view in the
        // layout.
        webWv = findViewById(R.id.web_wv);
        WebSettings wSet = webWv.getSettings();
        //设置自适应布局
        wSet.setUseWideViewPort(true);
        // Lays out text to fit narrow columns, together with the wide viewport set above.
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //Webview 支持javascript
        wSet.setJavaScriptEnabled(true);

        wSet.setDomStorageEnabled(true);//H5的LocalStorage
        //不使用缓存并清除缓存
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The true argument also clears cached disk files, so with LOAD_NO_CACHE every page is
        // fetched from the network.
        webWv.clearCache(true);
        //设置WebViewClient,用于处理各种通知、请求事件
        webWv.setWebViewClient(webViewClient);
        //设置WebChromeClient类
        webWv.setWebChromeClient(webChromeClient);
    }

    //web事件处理类
    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Uses the same class-name key that onPageFinished and onDestroy close, so each show
            // has a matching close.
            LoadingUtils.showLoading(getActivity(),getActivity().getLocalClassName());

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
    private WebChromeClient webChromeClient = new WebChromeClient(){
        // Page titles are ignored; the bar keeps the text from the title extra.
        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
        }

    };




    @Override
    protected void onDestroy() {
        if (webWv != null) {
            LoadingUtils.closeLoading(getLocalClassName());
            webWv.destroy();
        }
        super.onDestroy();
    }

    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is handled here only while there is history. For example, after following one link
        // the first back returns to the starting page. The next back goes to super, which handles
        // it normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webWv.canGoBack()) {
            try{
                if(webWv.canGoBack()) {
                    webWv.goBack();
                } else {
                    finish();
                }
            }catch (Exception e) {
                finish();
                e.printStackTrace();
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
