package com.mitaza.runpay.ui.runplay;

import android.view.View;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Run tab: walk and run pages with the task banner, the totals and the wristband entry. */
public class RunTabTest extends RunSteps {

    @Test
    public void walkAndRunPagesShowTheirTasksAndTotals() {
        runner("13900000201");
        androidx.fragment.app.FragmentActivity main = openRunTab();

        View walk = find(main.getSupportFragmentManager(), RunPlayFragment2.class).getView();
        assertEquals(View.VISIBLE, walk.findViewById(R.id.bannerLayout).getVisibility());
        assertEquals(View.VISIBLE, walk.findViewById(R.id.bt_device).getVisibility());
        assertEquals("0.00", text(walk, R.id.stepDistance));

        View run = find(main.getSupportFragmentManager(), RunPlayFragment1.class).getView();
        pullToRefresh(run.findViewById(R.id.rl_refresh));
        assertEquals(View.VISIBLE, run.findViewById(R.id.bannerLayout).getVisibility());
    }
}
