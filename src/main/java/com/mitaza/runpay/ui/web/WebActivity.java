/*
 * Shows a web page in an OrdinaryWebView, reached through the ARouter path "/web/WebActivity".
 * initData reads the "url" and "title" extras, fills the title bar, loads the URL and wires the
 * view's callbacks. Both the title-bar back button and the hardware back key go to webWv.onBack().
 * The activity finishes only when the view's back listener receives "1". A page message of
 * "inviteShop" opens the invite-shop details screen.
 */
package com.mitaza.runpay.ui.web;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.custom.OrdinaryWebView;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/web/WebActivity")
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_wv)
    OrdinaryWebView webWv;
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
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing title extra shows an empty title rather than null.
        webTitle.setTitle(title == null ? "" : title);
        webTitle.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                webWv.onBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The view gets its host activity before any page is loaded.
        webWv.setActivity(getActivity());
        if (!TextUtils.isEmpty(url)) {
            webWv.loadUrl(url);
            Log.e("加载网址", url);
        }
        // A title extra always wins over page titles. With no extra, each page title reported by
        // the view replaces the bar text.
        webWv.setOrdinaryTitleListener(titleStr -> webTitle.setTitle(title == null ? titleStr : title));
        webWv.setOnBackListener(data -> {
            // Only "1" closes the screen; any other value leaves it open.
            if (data.equals("1")) {
                finish();
            }
        });

        webWv.callBack(new OrdinaryWebView.MessageCallBack() {
            @Override
            public void action(String data) {
                // Every other message value is ignored.
                if (data.equals("inviteShop")){
                    ARouter.getInstance().build("/my/extensionInviteShopDetailsActivity").navigation();
                }
            }
        });
    }

    /**
     * Scans the running app processes for the entry whose pid equals this process's pid and
     * returns its name. Returns null for a null context or when no entry matches.
     */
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

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        if (webWv != null) {
            // Closes any loading indicator keyed by this activity's local class name before the
            // view is destroyed.
            LoadingUtils.closeLoading(getLocalClassName());
            webWv.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The back key never reaches super.onKeyDown, so the web view alone decides what back
        // does. The activity finishes here only if onBack throws.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try {
                if (webWv != null) {
                    webWv.onBack();
                }
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
