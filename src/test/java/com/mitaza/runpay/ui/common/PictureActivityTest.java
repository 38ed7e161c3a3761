/*
 * Opens PictureActivity with the "listImg" and "index" extras that the image lists pass. It checks
 * that the 1-based index sets the counter text and picks the first image shown in the banner.
 */
package com.mitaza.runpay.ui.common;

import android.content.Intent;
import android.widget.TextView;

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

/**
 * Opened with the extras the image lists put: the 1-based index picks the image shown first and
 * the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    @Test
    public void showsTheImagesFromTheGivenIndex() {
        ArrayList<String> images = new ArrayList<>(List.of("comment/a.png", "comment/b.png", "comment/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putStringArrayListExtra("listImg", images)
                .putExtra("index", 2);
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();

        Banner banner = activity.findViewById(R.id.pic_banner);
        TextView counter = activity.findViewById(R.id.bannerIndex);
        BannerAdapter adapter = banner.getAdapter();
        assertEquals("2 / 3", counter.getText().toString());
        // getRealData maps the banner's current item back to the entry in the list that was passed
        // in.
        assertEquals("comment/b.png", adapter.getRealData(banner.getCurrentItem()));
    }
}
