/* Stand-in for the wosmart wristband SDK (not served here). There is no Bluetooth band here, so
 * this plays one: a scan finds exactly one band, connecting to its address succeeds, the first
 * user to log in binds it until sendRemoveBondCommand, and every request is answered through the
 * registered callbacks on the main thread. A sync sends today's records up to now (15-minute step
 * slots, half-hourly heart rate, last night's sleep, and the blood pressure and temperature
 * measured today) and stores them in GlobalGreenDAO before onSyncDataEnd. Figures are worked out
 * from the time of day of the slot or of the request. */
package com.wosmart.ukprotocollibary;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerBpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerFunctionPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerHrpPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerSleepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepItemPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTemperatureControlPacket;
import com.wosmart.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.wosmart.ukprotocollibary.model.db.GlobalGreenDAO;
import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WristbandManager {
    public static final int ERROR_NOT_CONNECTED = 1;
    /** 手环已绑定其它账号 */
    public static final int ERROR_BOUND_TO_OTHER = 2;
    private static final int STATE_WRIST_LOGIN = 3;

    private static final String BAND_NAME = "W-Band";
    private static final String BAND_ADDRESS = "D4:5A:0F:2C:11:7E";
    private static final int BAND_RSSI = -58;
    private static final long FIND_DELAY = 800;
    private static final long SCAN_PERIOD = 6000;
    private static final long HRP_DELAY = 1500;
    private static final long BP_DELAY = 3000;
    private static final long TEMPERATURE_DELAY = 2000;
    /** {days before, minute of the day, mode}: last night, 22:30 to 07:00 */
    private static final int[][] NIGHT = {{1, 1350, 2}, {0, 40, 1}, {0, 130, 2}, {0, 210, 1}, {0, 300, 3}, {0, 320, 2}, {0, 420, 3}};

    /** The band outlives the manager: its binding and today's measurements. */
    private static String boundUser;
    private static String measureDate;
    private static final List<ApplicationLayerBpListItemPacket> bpMeasured = new ArrayList<>();
    private static final List<ApplicationLayerRateItemPacket> temperatureMeasured = new ArrayList<>();
    private static final List<HrpData> hrpMeasured = new ArrayList<>();
    private static ApplicationLayerTemperatureControlPacket temperatureSetting;

    private static WristbandManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WristbandManagerCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean connected;
    private boolean loggedIn;
    private WristbandScanCallback scanCallback;
    private Runnable scanFind;
    private Runnable scanEnd;
    private Runnable hrpReading;
    private Runnable bpReading;
    private Runnable temperatureReading;

    private interface Event {
        void on(WristbandManagerCallback callback);
    }

    private WristbandManager() {
    }

    public static synchronized WristbandManager getInstance(Context context) {
        if (instance == null) {
            instance = new WristbandManager();
        }
        return instance;
    }

    public static synchronized void setManagerInstanceNull() {
        instance = null;
    }

    public void registerCallback(WristbandManagerCallback callback) {
        callbacks.add(callback);
    }

    public void unRegisterCallback(WristbandManagerCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized void startScan(boolean enable, WristbandScanCallback callback) {
        if (!enable) {
            stopScan();
            return;
        }
        stopScanSilently();
        scanCallback = callback;
        scanFind = () -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                callback.onWristbandDeviceFind(adapter.getRemoteDevice(BAND_ADDRESS), BAND_RSSI, advertisement());
            }
        };
        scanEnd = () -> {
            synchronized (this) {
                scanCallback = null;
            }
            callback.onStopLeScan();
        };
        handler.post(callback::onStartLeScan);
        handler.postDelayed(scanFind, FIND_DELAY);
        handler.postDelayed(scanEnd, SCAN_PERIOD);
    }

    public synchronized void stopScan() {
        WristbandScanCallback callback = scanCallback;
        if (callback != null) {
            stopScanSilently();
            handler.post(callback::onCancelLeScan);
        }
    }

    public void connect(String mac) {
        handler.post(() -> {
            boolean ok = BAND_ADDRESS.equalsIgnoreCase(mac);
            synchronized (this) {
                connected = ok;
            }
            each(c -> c.onConnectionStateChange(ok));
        });
    }

    /** Logs userId in; the first user binds the band. */
    public void startLoginProcess(String userId) {
        handler.post(() -> {
            int error = 0;
            synchronized (this) {
                synchronized (WristbandManager.class) {
                    if (!connected) {
                        error = ERROR_NOT_CONNECTED;
                    } else if (boundUser != null && !boundUser.equals(userId)) {
                        error = ERROR_BOUND_TO_OTHER;
                    } else {
                        boundUser = userId;
                        loggedIn = true;
                    }
                }
            }
            int e = error;
            if (e != 0) {
                each(c -> c.onError(e));
            } else {
                each(c -> c.onLoginStateChange(STATE_WRIST_LOGIN));
            }
        });
    }

    public synchronized boolean sendFunctionReq() {
        if (!loggedIn) {
            return false;
        }
        ApplicationLayerFunctionPacket packet = new ApplicationLayerFunctionPacket(true, true, true);
        handler.post(() -> each(c -> c.onDeviceFunction(packet)));
        return true;
    }

    public synchronized boolean sendDataRequest() {
        if (!loggedIn) {
            return false;
        }
        handler.post(this::sync);
        return true;
    }

    public synchronized boolean sendRemoveBondCommand() {
        if (!loggedIn) {
            return false;
        }
        synchronized (WristbandManager.class) {
            boundUser = null;
        }
        loggedIn = false;
        return true;
    }

    public synchronized boolean readHrpValue() {
        if (!loggedIn) {
            return false;
        }
        cancel(hrpReading);
        hrpReading = () -> {
            Calendar now = Calendar.getInstance();
            int value = 62 + (secondOfDay(now) / 7) % 30;
            synchronized (WristbandManager.class) {
                today(now);
                hrpMeasured.add(new HrpData(year(now), month(now), day(now), minuteOfDay(now), value));
            }
            ApplicationLayerHrpPacket packet = new ApplicationLayerHrpPacket(
                    Collections.singletonList(new ApplicationLayerHrpItemPacket(minuteOfDay(now), value, 0f)));
            each(c -> c.onHrpDataReceiveIndication(packet));
        };
        handler.postDelayed(hrpReading, HRP_DELAY);
        return true;
    }

    public synchronized boolean stopReadHrpValue() {
        cancel(hrpReading);
        return loggedIn;
    }

    public synchronized boolean readBpValue() {
        if (!loggedIn) {
            return false;
        }
        cancel(bpReading);
        bpReading = () -> {
            Calendar now = Calendar.getInstance();
            int second = secondOfDay(now);
            int high = 108 + (second / 11) % 24;
            int low = 68 + (second / 13) % 16;
            synchronized (WristbandManager.class) {
                today(now);
                bpMeasured.add(new ApplicationLayerBpListItemPacket(minuteOfDay(now), high, low));
            }
            ApplicationLayerBpPacket packet = new ApplicationLayerBpPacket(
                    Collections.singletonList(new ApplicationLayerBpItemPacket(high, low)));
            each(c -> c.onBpDataReceiveIndication(packet));
        };
        handler.postDelayed(bpReading, BP_DELAY);
        return true;
    }

    public synchronized boolean stopReadBpValue() {
        cancel(bpReading);
        return loggedIn;
    }

    public synchronized boolean setTemperatureControl(ApplicationLayerTemperatureControlPacket packet) {
        if (!loggedIn) {
            return false;
        }
        synchronized (WristbandManager.class) {
            temperatureSetting = packet;
        }
        handler.post(() -> each(c -> c.onTemperatureMeasureSetting(packet)));
        return true;
    }

    /** Starts (true) or stops (false) a body-temperature measurement. */
    public synchronized boolean setTemperatureStatus(boolean start) {
        if (!loggedIn) {
            return false;
        }
        cancel(temperatureReading);
        handler.post(() -> each(c -> c.onTemperatureMeasureStatus(start ? 1 : 0)));
        if (start) {
            temperatureReading = () -> {
                Calendar now = Calendar.getInstance();
                float celsius = 36.0f + ((secondOfDay(now) / 17) % 9) / 10f;
                float value;
                synchronized (WristbandManager.class) {
                    value = temperatureSetting == null || temperatureSetting.isCelsiusUnit() ? celsius : celsius * 9 / 5 + 32;
                    today(now);
                    temperatureMeasured.add(new ApplicationLayerRateItemPacket(minuteOfDay(now), value));
                }
                ApplicationLayerHrpPacket packet = new ApplicationLayerHrpPacket(
                        Collections.singletonList(new ApplicationLayerHrpItemPacket(minuteOfDay(now), 0, value)));
                each(c -> c.onTemperatureData(packet));
            };
            handler.postDelayed(temperatureReading, TEMPERATURE_DELAY);
        }
        return true;
    }

    /** Drops the link without telling the callbacks, as closing the connection does. */
    public synchronized void close() {
        handler.removeCallbacksAndMessages(null);
        scanCallback = null;
        connected = false;
        loggedIn = false;
    }

    private void cancel(Runnable r) {
        if (r != null) {
            handler.removeCallbacks(r);
        }
    }

    private void stopScanSilently() {
        cancel(scanFind);
        cancel(scanEnd);
        scanCallback = null;
    }

    private void sync() {
        Calendar now = Calendar.getInstance();
        int year = year(now);
        int month = month(now);
        int day = day(now);
        int minute = minuteOfDay(now);

        List<ApplicationLayerStepItemPacket> steps = new ArrayList<>();
        List<SportData> sport = new ArrayList<>();
        int totalSteps = 0;
        int totalDistance = 0;
        int totalCalory = 0;
        List<HrpData> hrp = new ArrayList<>();
        List<ApplicationLayerHrpItemPacket> hrpItems = new ArrayList<>();
        for (int slot = 0; slot < minute / 15; slot++) {
            boolean awake = slot >= 28 && slot < 88;
            int count = awake ? 40 + (slot * 37) % 160 : 0;
            if (count > 0) {
                int distance = count * 7 / 10;
                int calory = count * 40;
                steps.add(new ApplicationLayerStepItemPacket(slot, count, distance, calory));
                sport.add(new SportData(year, month, day, slot, count, distance, calory));
                totalSteps += count;
                totalDistance += distance;
                totalCalory += calory;
            }
            if (slot % 2 == 1) {
                int rate = awake ? 66 + (slot * 13) % 18 : 56 + slot % 6;
                hrp.add(new HrpData(year, month, day, slot * 15 + 15, rate));
                hrpItems.add(new ApplicationLayerHrpItemPacket(slot * 15 + 15, rate, 0f));
            }
        }

        List<SleepData> sleep = new ArrayList<>();
        List<ApplicationLayerSleepItemPacket> sleepItems = new ArrayList<>();
        for (int[] record : NIGHT) {
            if (record[0] == 0 && record[1] > minute) {
                break;
            }
            Calendar at = (Calendar) now.clone();
            at.add(Calendar.DAY_OF_MONTH, -record[0]);
            sleep.add(new SleepData(year(at), month(at), day(at), record[1], record[2]));
            sleepItems.add(new ApplicationLayerSleepItemPacket(record[1], record[2]));
        }

        List<ApplicationLayerBpListItemPacket> bp;
        List<ApplicationLayerRateItemPacket> temperature;
        synchronized (WristbandManager.class) {
            today(now);
            for (HrpData measured : hrpMeasured) {
                hrp.add(measured);
                hrpItems.add(new ApplicationLayerHrpItemPacket(measured.getMinutes(), measured.getValue(), 0f));
            }
            bp = new ArrayList<>(bpMeasured);
            temperature = new ArrayList<>(temperatureMeasured);
        }

        GlobalGreenDAO dao = GlobalGreenDAO.getInstance();
        dao.saveSportData(year, month, day, sport);
        dao.saveSleepData(year, month, day, sleep);
        dao.saveHrpData(year, month, day, hrp);

        ApplicationLayerStepPacket stepPacket = new ApplicationLayerStepPacket(steps);
        ApplicationLayerSleepPacket sleepPacket = new ApplicationLayerSleepPacket(sleepItems);
        ApplicationLayerHrpPacket hrpPacket = new ApplicationLayerHrpPacket(hrpItems);
        ApplicationLayerBpListPacket bpPacket = new ApplicationLayerBpListPacket(bp);
        ApplicationLayerRateListPacket temperaturePacket = new ApplicationLayerRateListPacket(temperature);
        ApplicationLayerTodaySumSportPacket sum = new ApplicationLayerTodaySumSportPacket(totalSteps, totalDistance, totalCalory);
        each(c -> c.onSyncDataBegin(new ApplicationLayerBeginPacket()));
        each(c -> c.onStepDataReceiveIndication(stepPacket));
        each(c -> c.onSleepDataReceiveIndication(sleepPacket));
        each(c -> c.onHrpDataReceiveIndication(hrpPacket));
        each(c -> c.onBpList(bpPacket));
        each(c -> c.onTemperatureList(temperaturePacket));
        each(c -> c.onSyncDataEnd(sum));
    }

    private void each(Event event) {
        for (WristbandManagerCallback c : callbacks) {
            event.on(c);
        }
    }

    /** Flags, then the complete local name. */
    private static byte[] advertisement() {
        byte[] name = BAND_NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[3 + 2 + name.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (name.length + 1);
        record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        return record;
    }

    /** Forgets yesterday's measurements. */
    private static void today(Calendar now) {
        String date = year(now) + "-" + month(now) + "-" + day(now);
        if (!date.equals(measureDate)) {
            measureDate = date;
            hrpMeasured.clear();
            bpMeasured.clear();
            temperatureMeasured.clear();
        }
    }

    private static int year(Calendar c) {
        return c.get(Calendar.YEAR);
    }

    private static int month(Calendar c) {
        return c.get(Calendar.MONTH) + 1;
    }

    private static int day(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private static int minuteOfDay(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static int secondOfDay(Calendar c) {
        return minuteOfDay(c) * 60 + c.get(Calendar.SECOND);
    }
}
