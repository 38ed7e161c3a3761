package com.mitaza.runpay.ui.common;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opened through "/common/PictureActivity" as the image lists open it: the 1-based index picks
 * the first image shown, and the counter follows the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    @Test
    public void showsTheImagesFromTheGivenIndex() {
        ArrayList<String> images = new ArrayList<>(List.of("comment/a.png", "comment/b.png", "comment/c.png"));
        ARouter.getInstance().build("/common/PictureActivity")
                .withStringArrayList("listImg", images)
                .withInt("index", 2)
                .navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();

        Banner banner = activity.findViewById(R.id.pic_banner);
        TextView counter = activity.findViewById(R.id.bannerIndex);
        BannerAdapter adapter = banner.getAdapter();
        assertEquals("2 / 3", counter.getText().toString());
        assertEquals("comment/b.png", adapter.getRealData(adapter.getRealPosition(banner.getCurrentItem())));

        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        assertEquals("3 / 3", counter.getText().toString());
        assertEquals("comment/c.png", adapter.getRealData(adapter.getRealPosition(banner.getCurrentItem())));
    }
}
