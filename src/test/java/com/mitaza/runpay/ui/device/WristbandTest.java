/*
 * Runs the wristband flows from the run tab. The first test scans for a band, connects to it and
 * syncs its data, then opens its health tips and sport tasks and drops the link. The second test
 * unbinds a band that is already stored. setUp turns Bluetooth on through the shadow adapter,
 * clears the band manager singleton and signs in as PHONE through runner. The stored binding is
 * the JSON string that ActivityUtil keeps: the first test checks that syncing writes it, and the
 * second test seeds it and checks that unbinding empties it.
 */
package com.mitaza.runpay.ui.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.device.step.AddBlueToothDeviceActivity;
import com.mitaza.runpay.ui.device.step.MyBlueToothDeviceActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothDataActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothOrderActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothScanActivity;
import com.mitaza.runpay.ui.device.step.StepBlueToothWarnActivity;
import com.mitaza.runpay.ui.runplay.RunMapActivity;
import com.mitaza.runpay.ui.runplay.RunPlayFragment2;
import com.mitaza.runpay.ui.runplay.RunSteps;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.wosmart.ukprotocollibary.WristbandManager;
import com.wosmart.ukprotocollibary.model.db.GlobalGreenDAO;
import com.wosmart.ukprotocollibary.model.sport.SportData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wristband: add (scan, connect), sync its data, its sport tasks and health tips, unbind. */
public class WristbandTest extends RunSteps {

    static final String PHONE = "13900000251";

    @Before
    public void phoneWithBluetooth() {
        // Bluetooth is switched on so the device screens skip any enable-Bluetooth step.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a fresh app process: no band manager yet
        WristbandManager.setManagerInstanceNull();
        runner(PHONE);
    }

    /** Run tab (walk page) → the wristband entry. */
    static AddBlueToothDeviceActivity openDevice() {
        FragmentActivity tab = openRunTab();
        // The device button belongs to RunPlayFragment2 inside the run tab, so the fragment is
        // looked up before its view is searched.
        click(find(tab.getSupportFragmentManager(), RunPlayFragment2.class).getView().findViewById(R.id.bt_device));
        return next(AddBlueToothDeviceActivity.class);
    }

    @Test
    public void aBandIsFoundConnectedAndItsDataSynced() {
        AddBlueToothDeviceActivity add = openDevice();
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_layout).getVisibility());
        click(add.findViewById(R.id.bt_add));

        StepBlueToothScanActivity scan = next(StepBlueToothScanActivity.class);
        click(scan.findViewById(R.id.bt_scan));
        // Scan results arrive over time, so each poll lays out the screen with frame and looks for
        // the row whose text is "W-Band".
        waitFor(() -> {
            frame(scan);
            return row(scan.getWindow().getDecorView(), R.id.bt_connect, "W-Band") != null;
        });
        click(row(scan.getWindow().getDecorView(), R.id.bt_connect, "W-Band"));
        // The data screen is started after the connection finishes, so the test waits until it has
        // been queued.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        StepBlueToothDataActivity data = next(StepBlueToothDataActivity.class);
        // The sync is done once the loading layout is hidden.
        waitFor(() -> data.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        Calendar today = Calendar.getInstance();
        long steps = 0;
        // Calendar.MONTH counts from zero, so 1 is added to get the month number the query uses.
        for (SportData s : GlobalGreenDAO.getInstance().loadSportDataByDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))) {
            steps += s.getStepCount();
        }
        // The step count on screen must equal the sum of today's stored sport records.
        assertEquals(String.valueOf(steps), text(data, R.id.stepCount));
        // The saved binding JSON must name the signed-in phone; on failure the assertion message
        // shows the whole string.
        assertTrue(ActivityUtil.getBlueToothData(), ActivityUtil.getBlueToothData().contains("\"UserPhone\":\"" + PHONE + "\""));

        // the band's health tips
        click(data.findViewById(R.id.bt_hrp));
        // The heart-rate reading comes back asynchronously; the test waits until it is no longer
        // "0".
        waitFor(() -> !text(data, R.id.hrp).equals("0"));
        click(data.findViewById(R.id.warnButton));
        StepBlueToothWarnActivity warn = next(StepBlueToothWarnActivity.class);
        // The warning text has to quote the same heart-rate value that the data screen shows.
        assertTrue(text(warn, R.id.hrpWarn).startsWith("心率 " + text(data, R.id.hrp) + " 次/分"));

        // its sport tasks
        click(data.findViewById(R.id.GotoButton));
        StepBlueToothOrderActivity order = next(StepBlueToothOrderActivity.class);
        frame(order);
        click(row(order.getWindow().getDecorView(), R.id.onClickLayout, "每日健走"));
        Intent run = shadowOf(app()).getNextStartedActivity();
        assertEquals(RunMapActivity.class.getName(), run.getComponent().getClassName());
        // The "每日健走" task opens the run map with runFlag "step".
        assertEquals("step", run.getStringExtra("runFlag"));

        // the band drops and refuses a new sync: the screen does not stay in its syncing state
        WristbandManager.getInstance(app()).close();
        click(data.findViewById(R.id.bt_data));
        assertEquals(View.GONE, data.findViewById(R.id.loadingLayout).getVisibility());
    }

    @Test
    public void theBoundBandIsUnbound() {
        // A binding is stored before the screen opens, so the entry shows that device's name
        // instead of the add layout.
        ActivityUtil.setBlueToothData("{\"Address\":\"D4:5A:0F:2C:11:7E\",\"Name\":\"W-Band\",\"UserPhone\":\"" + PHONE + "\"}");
        AddBlueToothDeviceActivity add = openDevice();
        assertEquals("手环W-Band", text(add, R.id.deviceName));
        click(add.findViewById(R.id.device_layout));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        MyBlueToothDeviceActivity mine = next(MyBlueToothDeviceActivity.class);
        click(mine.findViewById(R.id.bt_unBind));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_toastDialog_confirm));
        // Confirming the unbind closes the screen, and the stored binding is then the empty
        // string.
        waitFor(mine::isFinishing);
        assertEquals("", ActivityUtil.getBlueToothData());
    }
}
