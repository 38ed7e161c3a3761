/*
 * Checks the Run tab's first open after two past runs were committed for the signed-in runner. The
 * walk page must show its task banner, the walk's steps and distance, and the red packet mark. The
 * run page must show its own task, distance and the same mark.
 */
package com.mitaza.runpay.ui.runplay;

import android.view.View;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Run tab: walk and run pages with their task banners, the totals and the red packet mark. */
public class RunTabTest extends RunSteps {

    @Test
    public void theFirstOpenOfTheTabShowsTheTasksTotalsAndTheRedPacket() throws Exception {
        runner("13900000201");
        // A walk (sport type 2) for task 102 of 3500 m and 5000 steps, then a run (type 1) for
        // task 103 of 2000 m.
        pastRun(102, 2, 3500, 5000);
        pastRun(103, 1, 2000, 0);
        MainActivity main = openRunTab();

        View walk = find(main.getSupportFragmentManager(), RunPlayFragment2.class).getView();
        assertEquals(View.VISIBLE, walk.findViewById(R.id.bannerLayout).getVisibility());
        assertEquals("每日健走", text(walk, R.id.taskName));
        assertEquals("5000步", text(walk, R.id.RT1));
        // Distance is shown in kilometres with two decimals, so 3500 m becomes "3.50".
        assertEquals("3.50", text(walk, R.id.stepDistance));
        assertEquals(View.VISIBLE, walk.findViewById(R.id.redPageImg).getVisibility());

        View run = find(main.getSupportFragmentManager(), RunPlayFragment1.class).getView();
        assertEquals("新手跑步挑战", text(run, R.id.taskName));
        assertEquals("2.00", text(run, R.id.stepDistance));
        assertEquals(View.VISIBLE, run.findViewById(R.id.redPageImg).getVisibility());
    }
}
