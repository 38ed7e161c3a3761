/*
 * Checks the sport records screen of the My tab. commit() uploads a track picture to the test
 * server, then commits a run or walk through the same call the Run tab sends; the test opens the
 * records, filters them by type and by month through the pickers, then restarts the screen and
 * opens one record on its share map.
 */
package com.mitaza.runpay.ui.my.play;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitaza.runpay.Await;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.my.set.SetSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** 运动记录 (My tab): the month's records by type, and one record on its map. */
public class PlayTest extends SetSteps {

    /** Commits a finished run or walk as the Run tab does (track picture uploaded first). */
    static void commit(int sportType, int metres, String paceOrWalks, int seconds) throws Exception {
        // nanoTime in the name gives each commit its own picture path, so the two commits do not
        // share one upload.
        String picture = "runs/" + System.nanoTime() + ".png";
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + picture)
                .put(RequestBody.create(MediaType.parse("image/png"), new byte[]{1})).build()).execute().close();
        List<Map<String, Object>> way = new ArrayList<>();
        // Three fixed points form the track; each becomes a map with latitude and longitude keys.
        for (double[] p : new double[][]{{23.1291, 113.2644}, {23.1301, 113.2660}, {23.1315, 113.2671}}) {
            Map<String, Object> point = new HashMap<>();
            point.put("latitude", p[0]);
            point.put("longitude", p[1]);
            way.add(point);
        }
        // Passes distance in metres, 150 as energy, the pace or walk value, the type, the track,
        // the seconds and the uploaded picture path; the reply must carry code 200.
        JsonObject reply = Await.result(NetworkDP.newInstance().post("https://api.sportapp.example/api/v2/task/1/", "commitSportRecordPro",
                ParamValue.getSportData(metres, 150, paceOrWalks, sportType, way, 0, 0L, 0L, seconds, picture)));
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
    }

    @Test
    public void recordsByTypeAndMonthAndOneRecordOnItsMap() throws Exception {
        user("13760000601");
        // Type 1, 2350 m at 6'23", is shown later as 2.35; type 2, 800 m with 1200, is shown by
        // its 1200.
        commit(1, 2350, "6'23\"", 900);
        commit(2, 800, "1200", 600);
        PlayActivity play = tap(myTab().getView().findViewById(R.id.run_data), PlayActivity.class);
        RecyclerView rows = play.findViewById(R.id.item_recycler);
        // Unfiltered, both records are listed with the walk first, whose distance column shows
        // 1200.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1200", text(row(rows, 0), R.id.distance));

        click(play.findViewById(R.id.playTypeLayout));
        // Choosing playType2 in the type dialog leaves only the run, shown as 2.35 (2350 m /
        // 1000).
        click(ShadowDialog.getLatestDialog().findViewById(R.id.playType2));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2.35", text(row(rows, 0), R.id.distance));

        click(play.findViewById(R.id.selectTimeLayout));
        // Both wheels of the month picker turned to position 0 select a month without records, so
        // the list empties and the empty text shows.
        pick(0, 0);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("暂无运动数据", text(play, R.id.tv_empty));

        // Starting the screen again from its intent clears the filters; the run is then the second
        // row.
        play = (PlayActivity) start(play.getIntent());
        rows = play.findViewById(R.id.item_recycler);
        ShareMapActivity map = tap(row(rows, 1).findViewById(R.id.itemLayout), ShareMapActivity.class);
        // The map shows the run's distance, pace and the energy value 150 as committed.
        assertEquals("2.35", text(map, R.id.mainData));
        assertEquals("6'23\"", text(map, R.id.speedData));
        assertEquals("150", text(map, R.id.energyData));
    }
}
