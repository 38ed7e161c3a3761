/*
 * Builds each web activity with Robolectric from an intent holding a title and a url extra, and
 * runs it through setup(), which creates, starts and resumes it. The title is read from the
 * TextView inside the included title bar, and the loaded url from the WebView's shadow.
 */
package com.mitaza.runpay.ui.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitaza.runpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Both web screens show the "title" extra and load the "url" extra their callers put.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void webScreenShowsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "跑付隐私政策").putExtra("url", "https://h5.example/#/privacyAgreement");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        TextView title = web.findViewById(R.id.web_title).findViewById(R.id.id_titleView_text);
        assertEquals("跑付隐私政策", title.getText().toString());
        WebView page = web.findViewById(R.id.id_widget_custom_webview_view);
        // getLastLoadedUrl gives the last url passed to loadUrl on that WebView, so the extra must
        // reach the view unchanged, fragment included.
        assertEquals("https://h5.example/#/privacyAgreement", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void plainWebViewScreenShowsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "规则").putExtra("url", "https://web.example/#/rule");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        TextView title = web.findViewById(R.id.web_title).findViewById(R.id.id_titleView_text);
        assertEquals("规则", title.getText().toString());
        // This screen's WebView has the id web_wv, unlike the custom view id used in WebActivity.
        assertEquals("https://web.example/#/rule", shadowOf((WebView) web.findViewById(R.id.web_wv)).getLastLoadedUrl());
    }
}
