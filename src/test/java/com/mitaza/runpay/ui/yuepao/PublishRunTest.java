package com.mitaza.runpay.ui.yuepao;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.nearplay.AddressMapLocationActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.UserSettingLineActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.YuePaoMapLocationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.User;
import server.YuepaoRoutes;

import static org.junit.Assert.assertEquals;

/** Going online: an open run with its route (search and map), time, commission and pay password. */
public class PublishRunTest extends YuepaoSteps {

    @Test
    public void aRunnerGoesOnlineWithAnOpenRun() {
        User me = runner("13900000201", 100);
        at(LAT, LNG);
        Activity near = open("/yuepao/NearPlayActivity");
        click(near.findViewById(R.id.bt_Line));
        UserSettingLineActivity line = next(UserSettingLineActivity.class);

        // start: typed as a point and searched
        click(line.findViewById(R.id.startAddress));
        AddressMapLocationActivity search = next(AddressMapLocationActivity.class);
        EditText input = search.findViewById(R.id.location_search_text_ed);
        input.setText(LAT + "," + LNG);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ListView places = search.findViewById(R.id.poi_lv);
        click(row(places, 0).findViewById(R.id.location_layout));
        returnTo(line, search);

        // end: picked on the map where the device now is
        at(END_LAT, LNG);
        click(line.findViewById(R.id.endAddress));
        AddressMapLocationActivity search2 = next(AddressMapLocationActivity.class);
        click(search2.findViewById(R.id.iv_map));
        YuePaoMapLocationActivity map = next(YuePaoMapLocationActivity.class);
        click(map.findViewById(R.id.bt_onLocation));
        click(row(map.findViewById(R.id.poi_lv), 0).findViewById(R.id.bt_setting));
        returnTo(search2, map);
        returnTo(line, search2);

        click(line.findViewById(R.id.bt_sureLine));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        EditText money = ShadowDialog.getLatestDialog().findViewById(R.id.money);
        money.setText("25");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_finish));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.moneyLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay));
        enterPayPassword();

        YuepaoRoutes.Travel run = yuepao().travels.values().iterator().next();
        assertEquals(me, run.publisher);
        assertEquals(1, run.category);
        assertEquals(25, run.travelAmount, 0.001);
        assertEquals(LAT, run.originLatitude, 1e-6);
        assertEquals(END_LAT, run.destinationLatitude, 1e-6);
        assertEquals(1112, run.runDistance, 5);
        assertEquals(75, me.unBlockMoney, 0.001);
    }
}
