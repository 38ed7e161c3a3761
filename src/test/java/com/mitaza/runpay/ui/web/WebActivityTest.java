package com.mitaza.runpay.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.dialog.ToastAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agreement link goes through the "/web/WebActivity" route, and the page shows the title and
 * loads the url it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void agreementLinkOpensThePageWithItsTitleAndUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToastAgreementDialog dialog = new ToastAgreementDialog(host, R.style.dialog);
        dialog.dialogShow();
        dialog.findViewById(R.id.agreement2).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        TextView title = web.findViewById(R.id.web_title).findViewById(R.id.id_titleView_text);
        assertEquals("跑付隐私政策", title.getText().toString());
        WebView page = web.findViewById(R.id.id_widget_custom_webview_view);
        assertEquals("https://h5.example/#/privacyAgreement", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void plainWebViewScreenLoadsItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://web.example/#/rule").putExtra("title", "规则");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        TextView title = web.findViewById(R.id.web_title).findViewById(R.id.id_titleView_text);
        assertEquals("规则", title.getText().toString());
        assertEquals("https://web.example/#/rule", shadowOf((WebView) web.findViewById(R.id.web_wv)).getLastLoadedUrl());
    }
}
