/*
 * Wraps a WebView inflated from a layout, sets it up for JavaScript pages loaded without cache,
 * and passes page events to optional listeners. Page start shows a loading indicator and page
 * finish closes it, both keyed by the host activity's local class name, so setActivity must be
 * called before any load. Pages send strings to the app through a script object named Interface.
 * onBack walks the page history before telling its listener.
 */
package com.mitaza.runpay.widget.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.LoadingUtils;

public class OrdinaryWebView extends FrameLayout {

    private Context context;

    private WebView wvData;

    /**
     * Receives strings sent by the page through initData, so it must be set before the page calls
     * it.
     */
    private MessageCallBack callBack;
    private onBackListener onBackListener;
    private OrdinaryShouldOverrideUrlLoading shouldOverrideUrlLoading;
    private OrdinaryTitleListener titleListener;

    private OrdinaryPageStartedListener pageStartedListener;
    private OrdinaryPageFinishedListener pageFinishedListener;
    private Activity activity;

    public OrdinaryWebView(Context context) {
        super(context);
        initView(context);
    }

    public OrdinaryWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrdinaryWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.widget_custom_webview, null);
        addView(view);
        initWebView(view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(View view) {
        wvData = (WebView) view.findViewById(R.id.id_widget_custom_webview_view);
        final WebSettings wSet = wvData.getSettings();
        // Honours the page's viewport tag, and the mixed content mode lets secure pages load some
        // insecure content.
        wSet.setUseWideViewPort(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        wSet.setJavaScriptEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setBlockNetworkImage(false);
        wSet.setDefaultTextEncodingName("UTF-8");
        // Caching is off and the cache is cleared, disk files included, so each load goes to the
        // network.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvData.clearCache(true);

        wvData.setWebViewClient(webViewClient);
        wvData.setWebChromeClient(webChromeClient);
        // Exposes an interFaceWebView instance to page scripts as window.Interface, so a page
        // calls Interface.initData(text).
        wvData.addJavascriptInterface(new interFaceWebView(), "Interface");
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The caller's listener runs before the loading indicator is shown.
            if (pageStartedListener != null) {
                pageStartedListener.onPageStarted(view, url, favicon);
            }
            LoadingUtils.showLoading(activity, activity.getLocalClassName());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished(view, url);
            }
            LoadingUtils.closeLoading(activity.getLocalClassName());
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A set listener decides on its own; otherwise the default WebViewClient behaviour
            // applies.
            if (shouldOverrideUrlLoading != null) {
                return shouldOverrideUrlLoading.shouldOverrideUrlLoading(view, url);
            }else{
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String titleStr) {
            // Passes on each document title the page reports.
            if (titleListener != null) {
                titleListener.onTitleListener(titleStr);
            }
        }
    };


    public void callBack(MessageCallBack callBack) {
        this.callBack = callBack;
    }

    public class interFaceWebView {
        //JS调用安卓的方法。 h5 调原生
        @JavascriptInterface
        public void initData(String callData) {
            // Page calls arrive on a WebView background thread, so callBack.action runs on that
            // thread too.
            Log.e("回调数据", callData);
            callBack.action(callData);
        }

    }

    /**
     * Steps back in the page history when it can; with no history, no WebView or any exception, it
     * calls onBackListener with "1", so that listener must be set.
     */
    public void onBack() {
        try {
            if (wvData != null) {
                if (wvData.canGoBack()) {
                    wvData.goBack();
                }else{
                    onBackListener.action("1");
                }
            } else {
                onBackListener.action("1");
            }
        } catch (Exception e) {
            onBackListener.action("1");
            e.printStackTrace();
        }
    }

    public void destroy() {
        wvData.destroy();
    }


    /**
     * Also called from the View constructor when a background attribute is set, before wvData
     * exists, so the frame keeps that background itself; later calls go to the WebView over a
     * transparent base colour.
     */
    @Override
    public void setBackground(Drawable background) {
        if (wvData == null) {
            super.setBackground(background);
            return;
        }
        wvData.setBackgroundColor(0x00000000);
        wvData.setBackgroundDrawable(background);
    }

    /**
     * Registers another object for page scripts under the given name, and the WebView makes it
     * visible from the next page load.
     */
    @SuppressLint("JavascriptInterface")
    public void callJs(Object object, String str) {
        //向h5注入供JS调用的原生对象
        wvData.addJavascriptInterface(object, str);
    }


    public String getUrl() {
        return wvData.getUrl();
    }

    public void loadUrl(String url) {
        wvData.loadUrl(url);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Implemented by the owner to receive the data a page sends through initData.
     */
    public interface MessageCallBack {
        void action(String data);
    }


    /**
     * Called with "1" when onBack cannot go back in the page history.
     */
    public interface onBackListener {
        void action(String data);
    }

    public void setOrdinaryShouldOverrideUrlLoading(OrdinaryShouldOverrideUrlLoading shouldOverrideUrlLoading) {
        this.shouldOverrideUrlLoading = shouldOverrideUrlLoading;
    }

    public void setOnBackListener(onBackListener Listener) {
        this.onBackListener = Listener;
    }

    public interface OrdinaryShouldOverrideUrlLoading {
        boolean shouldOverrideUrlLoading(WebView view, String url);

    }

    public void setOrdinaryTitleListener(OrdinaryTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Receives each document title the page reports; the parameter carries that title text.
     */
    public interface OrdinaryTitleListener {
        void onTitleListener(String url);
    }

    public void setOrdinaryPageStartedListener(OrdinaryPageStartedListener pageStartedListener) {
        this.pageStartedListener = pageStartedListener;
    }

    public interface OrdinaryPageStartedListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

    }

    public void setOrdinaryPageFinishedListener(OrdinaryPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public interface OrdinaryPageFinishedListener {
        void onPageFinished(WebView view, String url);
    }

    public interface OrdinaryReceivedErrorListener {
        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }
}
