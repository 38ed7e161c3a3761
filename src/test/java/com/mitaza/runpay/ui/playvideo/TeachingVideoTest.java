/*
 * Follows the teaching-video path from the Run tab's video entry, to the topic list, to one
 * course. It checks the topic count, the empty bought list, the course header, a locked section
 * refused with a toast, and a free section handed to the player. The player's video URL is
 * registered with Robolectric's media player shadow before anything plays.
 */
package com.mitaza.runpay.ui.playvideo;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.runplay.RunPlayFragment2;
import com.mitaza.runpay.ui.runplay.RunSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Teaching videos: the topics, a course, a section played, a locked section refused. */
public class TeachingVideoTest extends RunSteps {

    @Test
    public void aCourseIsOpenedItsFreeSectionPlaysAndALockedOneIsRefused() {
        runner("13900000231");
        // ShadowMediaPlayer needs media info for a data source before it can be prepared; this
        // registers the course URL with a 60 s length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/course/2021.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FragmentActivity tab = openRunTab();
        // The video entry sits on the walk page, a fragment found by type inside the Run tab.
        click(find(tab.getSupportFragmentManager(), RunPlayFragment2.class).getView().findViewById(R.id.playVideoLayout));

        TeachingVideoActivity topics = next(TeachingVideoActivity.class);
        // Lays out the window so the recycler views bind their rows before they are read.
        frame(topics);
        View all = find(topics.getSupportFragmentManager(), TeachingVideoFragment.class).getView();
        // The "all" list holds two topics, while the bought list shows its empty text.
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.item_recycler)).getAdapter().getItemCount());
        View bought = find(topics.getSupportFragmentManager(), TeachingVideoFragment2.class).getView();
        assertEquals("暂无数据", text(bought, R.id.tv_empty));

        // The topic row is found by its title, and its tap area is the itemList view.
        click(row(all, R.id.itemList, "半马训练计划"));
        VideoActivity course = next(VideoActivity.class);
        frame(course);
        View v = course.getWindow().getDecorView();
        assertEquals("3节课", text(v, R.id.countOfSections));
        assertEquals("开通青铜卡观看全部课程", text(v, R.id.coursePermission));

        // A section beyond the free ones is refused with a toast and is not played.
        click(row(v, R.id.onPlay, "间歇跑"));
        assertEquals("暂无权限观看此视频，请开通服务后再观看", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        click(row(v, R.id.onPlay, "有氧慢跑"));
        JzvdStd player = course.findViewById(R.id.JsVideo);
        // The free section's URL reaches the player, and a media interface has been created for
        // it.
        assertEquals("https://video.example/course/2021.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertNotNull(player.mediaInterface);
    }
}
