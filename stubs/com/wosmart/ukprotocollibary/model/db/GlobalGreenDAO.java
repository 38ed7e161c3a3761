/* Stand-in for the wosmart wristband SDK (not served here): the phone-side store of synced band
 * data (an on-disk database in the SDK, kept in memory for the process here). Records are kept
 * per date; a record stored again for the same date and minute replaces the old one. */
package com.wosmart.ukprotocollibary.model.db;

import com.wosmart.ukprotocollibary.model.hrp.HrpData;
import com.wosmart.ukprotocollibary.model.sleep.SleepData;
import com.wosmart.ukprotocollibary.model.sport.SportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GlobalGreenDAO {
    private static final GlobalGreenDAO instance = new GlobalGreenDAO();
    private final Map<String, TreeMap<Integer, SportData>> sport = new HashMap<>();
    private final Map<String, TreeMap<Long, SleepData>> sleep = new HashMap<>();
    private final Map<String, TreeMap<Integer, HrpData>> hrp = new HashMap<>();
    private long sleepId;

    public static GlobalGreenDAO getInstance() {
        return instance;
    }

    public synchronized void saveSportData(int year, int month, int day, List<SportData> list) {
        TreeMap<Integer, SportData> m = day(sport, year, month, day);
        for (SportData d : list) {
            m.put(d.getOffset(), d);
        }
    }

    /** A night ending on year-month-day; records are given in time order. */
    public synchronized void saveSleepData(int year, int month, int day, List<SleepData> list) {
        TreeMap<Long, SleepData> m = day(sleep, year, month, day);
        for (SleepData d : list) {
            long key = ((long) d.getYear() * 10000 + d.getMonth() * 100 + d.getDay()) * 1440 + d.getMinutes();
            SleepData old = m.get(key);
            d.setId(old != null ? old.getId() : ++sleepId);
            m.put(key, d);
        }
    }

    public synchronized void saveHrpData(int year, int month, int day, List<HrpData> list) {
        TreeMap<Integer, HrpData> m = day(hrp, year, month, day);
        for (HrpData d : list) {
            m.put(d.getMinutes(), d);
        }
    }

    public synchronized List<SportData> loadSportDataByDate(int year, int month, int day) {
        return new ArrayList<>(day(sport, year, month, day).values());
    }

    public synchronized List<SleepData> loadSleepDataByDate(int year, int month, int day) {
        return new ArrayList<>(day(sleep, year, month, day).values());
    }

    public synchronized List<HrpData> loadHrpDataByDate(int year, int month, int day) {
        return new ArrayList<>(day(hrp, year, month, day).values());
    }

    private static <K, V> TreeMap<K, V> day(Map<String, TreeMap<K, V>> all, int year, int month, int day) {
        String key = year + "-" + month + "-" + day;
        TreeMap<K, V> m = all.get(key);
        if (m == null) {
            m = new TreeMap<>();
            all.put(key, m);
        }
        return m;
    }
}
