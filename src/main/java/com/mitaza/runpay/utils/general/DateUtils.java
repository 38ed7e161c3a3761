/*
 * Supplies data for date and time pickers and formats durations and times for run invitations.
 * Year, month and day lists nest by index: getYears gives 1940 up to this year, getMonths one
 * twelve-month list per year, and getDays the real day counts for each month of those years. The
 * seven-day functions start from today and line up by index: get7date gives the dates, get7week
 * and get7week2 the labels, and getAllTime the selectable half-hour slots. dateToStamp estimates
 * an end time from a start time and a distance.
 */
package com.mitaza.runpay.utils.general;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类：选择器的年月日数据、约跑的七天日期与时间段、时长格式化
 */
public class DateUtils {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * 约跑预计配速：每公里 10 分钟
     */
    private static final int SECONDS_PER_KM = 600;

    //生日选择的年份：1940年 到今年
    public static List<String> getYears() {
        return years(1940);
    }

    //账单、运动记录选择的年份：2020年 到今年
    public static List<String> getYears2() {
        return years(2020);
    }

    private static List<String> years(int first) {
        List<String> list = new ArrayList<>();
        // The upper bound is the current year, so the lists grow each new year; if first is later
        // than the current year, the list is empty.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = first; i <= year; i++) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * 每个年份（按 getYears 的长度）对应 "1月"～"12月"，getYears2 同样可用
     */
    public static List<List<String>> getMonths() {
        List<List<String>> list = new ArrayList<>();
        // The outer size follows getYears (1940 onwards), and each year gets its own new list of
        // twelve labels.
        for (int i = 0; i < getYears().size(); i++) {
            List<String> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                months.add(m + "月");
            }
            list.add(months);
        }
        return list;
    }

    /**
     * 与 getYears、getMonths 对应的每月天数 "1日"～"28/29/30/31日"
     */
    public static List<List<List<String>>> getDays() {
        List<List<List<String>>> list = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Starts at 1940 like getYears so the indices line up; each month's count comes from
        // getMonthDay, so February in a leap year gets 29.
        for (int y = 1940; y <= year; y++) {
            List<List<String>> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                List<String> days = new ArrayList<>();
                int count = DateTransform.getMonthDay(y, m);
                for (int d = 1; d <= count; d++) {
                    days.add(d + "日");
                }
                months.add(days);
            }
            list.add(months);
        }
        return list;
    }

    /**
     * "yyyy-MM" 那个月的最后一天
     */
    public static int getDay(String yearMonth) {
        String[] ym = yearMonth.split("-");
        // For example, "2020-02" gives 29; a string without "-" throws.
        return DateTransform.getMonthDay(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成 "MM月dd日 HH:mm"，格式不对时原样返回
     */
    public static String getYM(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            // On a parse failure the input is returned unchanged rather than throwing.
            return time;
        }
    }

    /**
     * 秒数转成 "HH:mm:ss"
     */
    public static String getHMS(double seconds) {
        // Fractions are cut off, so 3725.9 gives "01:02:05".
        long s = (long) seconds;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    //今天起七天的日期 "yyyy-MM-dd"
    public static List<String> get7date() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            list.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    //今天起七天的星期 "周X"
    public static List<String> get7week() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS starting at
            // 周日.
            list.add(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    //选择器上的七天："今天"、"明天"、"后天"，之后为 "MM月dd日 周X"
    public static List<String> get7week2() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                list.add("今天");
            } else if (i == 1) {
                list.add("明天");
            } else if (i == 2) {
                list.add("后天");
            } else {
                list.add(format.format(calendar.getTime()) + " " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            }
            // The calendar advances for the first three entries too, so entries from index 3
            // onward show the right date, matching get7date at the same index.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 与 get7date 对应的可选时间 "HH:mm"，每半小时一档。今天只列还没到的时段，一个都没有时放一个 ""
     */
    public static List<List<String>> getAllTime() {
        List<List<String>> list = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (int i = 0; i < 7; i++) {
            List<String> times = new ArrayList<>();
            for (int minutes = 0; minutes < 24 * 60; minutes += 30) {
                // Today skips slots at or before now: at 09:30 (570 minutes) the 09:30 slot is
                // skipped and the first slot is 10:00.
                if (i == 0 && minutes <= nowMinutes) {
                    continue;
                }
                times.add(String.format(Locale.CHINA, "%02d:%02d", minutes / 60, minutes % 60));
            }
            if (times.isEmpty()) {
                // After 23:30 today has no slots left; the "" keeps seven inner lists so the
                // indices still match get7date.
                times.add("");
            }
            list.add(times);
        }
        return list;
    }

    /**
     * 约跑结束时间：开始时间 "yyyy-MM-dd HH:mm:ss" 加上按每公里 10 分钟算出的用时，distance 为米
     */
    public static String dateToStamp(String startTime, int distance) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date start = format.parse(startTime);
        // distance / 1000 公里 × SECONDS_PER_KM 秒 × 1000 毫秒 = distance × SECONDS_PER_KM 毫秒
        long millis = start.getTime() + (long) distance * SECONDS_PER_KM;
        return format.format(new Date(millis));
    }
}
