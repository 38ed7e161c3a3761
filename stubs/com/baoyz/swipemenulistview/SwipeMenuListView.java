/* Stand-in for baoyz SwipeMenuListView (not served here): the project sets no swipe menu on it, so it
 * is the plain ListView it extends. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
