/* Stand-in for Android-PickerView (not served here): hands the caller its inflated header layout,
 * so it can wire its own cancel/confirm buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
