/*
 * Activity that shows nothing: onCreate logs a return from an ad page, then finishes at once.
 */
package com.ralbevel.ad.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralbevel.ad.sdk.util.Log;

public class SchemeReturnBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("从广告页返回");
        finish();
    }
}
