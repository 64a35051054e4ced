/*
 * Date helpers built on shared static SimpleDateFormat instances, for formatting the current time,
 * converting between string layouts, and measuring gaps between "yyyy-MM-dd HH:mm:ss" strings in
 * days, hours or minutes. The gap methods return fixed fallback numbers instead of throwing on
 * empty or unparsable input. The other parsers fall back to the current time or the input string.
 * SimpleDateFormat keeps mutable state and is not thread-safe, so concurrent calls that share one
 * of these formatters need outside locking.
 */
package com.elmelix.mp3jianji.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    private static final long minute = 60 * 1000;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    /**
     * Month and year are fixed approximations, 31 and 372 days, used only for the "ago" text.
     */
    private static final long month = 31 * day;
    private static final long year = 12 * month;

    public static final SimpleDateFormat date_Format_In = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    public static final SimpleDateFormat date_Format_ymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat date_Format_ymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat date_Format_timestamp = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat date_Format_ymd = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat date_Format_ymd_p = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat date_Format_ym_c = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat date_Format_md_c = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat date_Format_md_p = new SimpleDateFormat("MM.dd");
    public static final SimpleDateFormat date_Format_symd = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 返回X前
     */
    public static String getTimeFormatText(String mDate) {
        Date date = null;
        long diff;
        try {
            date = date_Format_ymd.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        diff = new Date().getTime() - date.getTime();
        long r = 0;
        if (diff > year) {
            r = (diff / year);
            return r + "年";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天";
        }
        return "1天";
    }

    /**
     * A null date formats the current moment.
     */
    public static String getData_D2S_ymd(Date date) {
        if (date == null) {
            date = new Date();
        }
        return date_Format_ymd.format(date);
    }

    /**
     * 时间戳转字符串
     */
    public static String timestamp2Date(String time) {
        // A 13-digit string is read as milliseconds. Any other length is read as seconds, which
        // must fit in an int, and multiplied by 1000L so the product cannot overflow.
        if (time.length() == 13) {
            return date_Format_ymdhm.format(new Date(Long.parseLong(time)));
        } else {
            return date_Format_ymdhm.format(new Date(Integer.parseInt(time) * 1000L));
        }
    }

    /**
     * 获得当前日期的字符串格式
     */
    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        return date_Format_ymdhms.format(date);
    }

    /**
     * 获得当前日期的字符串格式XXXX-XX-XX
     */
    public static String getCurrentymd() {
        Date date = new Date(System.currentTimeMillis());
        return date_Format_symd.format(date);
    }

    /**
     * 获得当前日期的时间戳
     */
    public static String getCurrentTimeTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        return date_Format_timestamp.format(date);
    }

    /**
     * 获得当前日期的字符串格式
     */
    public static String getCurrentTime_ymd() {
        Date date = new Date(System.currentTimeMillis());
        return date_Format_ymd.format(date);
    }

    /**
     * 获得当前日期的字符串格式
     */
    public static String getCurrentTime_ym_c() {
        Date date = new Date(System.currentTimeMillis());
        return date_Format_ym_c.format(date);
    }

    public static String getTimeS2S_ymdhm(String s) {
        return changeDateType(date_Format_In, date_Format_ymdhm, s);
    }

    /**
     * 将类型化为自己想要的时间类型
     */
    private static String changeDateType(SimpleDateFormat f1, SimpleDateFormat f2, String s) {
        // Empty input gives null. Input that f1 cannot parse is returned unchanged rather than
        // converted.
        if (StringUtil.isEmpty(s)) {
            return null;
        }
        Date time;
        try {
            time = f1.parse(s);
            s = f2.format(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 比较两个时间的先后
     */
    public static boolean compareTwoTime(String start, String end) {
        // True when end is the same day as start or later. Either string failing the "yyyy年MM月dd日"
        // parse gives false.
        boolean falg = false;
        try {
            Date startTime = date_Format_ymd.parse(start);
            Date endTime = date_Format_ymd.parse(end);
            if (endTime.getTime() - startTime.getTime() >= 0) {
                falg = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return falg;
    }

    /**
     * 获取时间跨度，单位天，所有时间取整
     */
    public static int getGapCount(String startDate, String endDate) {
        // Both times are cut to midnight before subtracting, so 23:59 to 00:01 the next day counts
        // as 1 day. A parse failure returns 1000.
        try {
            Date fromDate = date_Format_ymdhms.parse(startDate);
            Date toDate = date_Format_ymdhms.parse(endDate);
            Calendar from = Calendar.getInstance();
            from.setTime(fromDate);
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.set(Calendar.MILLISECOND, 0);
            Calendar to = Calendar.getInstance();
            to.setTime(toDate);
            to.set(Calendar.HOUR_OF_DAY, 0);
            to.set(Calendar.MINUTE, 0);
            to.set(Calendar.SECOND, 0);
            to.set(Calendar.MILLISECOND, 0);
            return (int) ((to.getTime().getTime() - from.getTime().getTime()) / day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 1000;
    }

    /**
     * 获取时间跨度，单位小时，秒时间取整
     */
    public static int getGapCountHour(String startDate, String endDate) {
        // An empty start gives 1000 and a parse failure gives 24. Only seconds are dropped, and
        // integer division truncates, so 1 hour 59 minutes counts as 1.
        if (StringUtil.isEmpty(startDate)) {
            return 1000;
        }
        try {
            Date fromDate = date_Format_ymdhms.parse(startDate);
            Date toDate = date_Format_ymdhms.parse(endDate);
            Calendar from = Calendar.getInstance();
            from.setTime(fromDate);
            from.set(Calendar.SECOND, 0);
            from.set(Calendar.MILLISECOND, 0);
            Calendar to = Calendar.getInstance();
            to.setTime(toDate);
            to.set(Calendar.SECOND, 0);
            to.set(Calendar.MILLISECOND, 0);
            return (int) ((to.getTime().getTime() - from.getTime().getTime()) / hour);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 24;
    }

    /**
     * 获取时间跨度，单位分钟，毫秒时间取整
     */
    public static int getGapCountMin(String startDate, String endDate) {
        // This is the interval source for ADUtil. An empty start gives 2000 and a parse failure
        // gives 60. For example, 10:00:30 to 10:05:10 is 280000 ms, which divides to 4 minutes.
        // The result is negative when end is earlier.
        if (StringUtil.isEmpty(startDate)) {
            return 2000;
        }
        try {
            Date fromDate = date_Format_ymdhms.parse(startDate);
            Date toDate = date_Format_ymdhms.parse(endDate);
            Calendar from = Calendar.getInstance();
            from.setTime(fromDate);
            from.set(Calendar.MILLISECOND, 0);
            Calendar to = Calendar.getInstance();
            to.setTime(toDate);
            to.set(Calendar.MILLISECOND, 0);
            return (int) ((to.getTime().getTime() - from.getTime().getTime()) / minute);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 60;
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getMonthLastDay(int year, int month) {
        // month is 1-based and 0 returns 0. Rolling the date back from day 1 wraps within the same
        // month to its last day, so February of a leap year gives 29.
        if (month == 0) {
            return 0;
        }
        Calendar time = Calendar.getInstance();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.roll(Calendar.DATE, -1);
        int maxDate = time.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 获得当前的年
     */
    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 获得时间的年
     */
    public static int getYear(String date) {
        // Uses get_s2c, which falls back to the current time on a parse failure, so getYear,
        // getMonth and getDay then report today's values.
        Calendar c = get_s2c(date);
        return c.get(Calendar.YEAR);
    }

    /**
     * 获得当前的月
     */
    public static int getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 获得时间的月
     */
    public static int getMonth(String date) {
        Calendar c = get_s2c(date);
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 获得当前的几号
     */
    public static int getCurDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获得时间的日
     */
    public static int getDay(String date) {
        Calendar c = get_s2c(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获得当前是星期几
     */
    public static int getCurWeek() {
        Calendar c = Calendar.getInstance();
        // Returns Calendar's numbering, where Sunday is 1 and Saturday is 7.
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据传入的时间和天数计算日期
     */
    public static String getDayByDate(Calendar calendar, int dateType, int number) {
        // Mutates the caller's calendar in place before formatting it.
        calendar.add(dateType, number);
        Date d = calendar.getTime();
        return date_Format_ymd.format(d);
    }

    /**
     * 根据传入的时间和天数计算日期
     */
    public static Calendar getCalendarByDate(Calendar calendar, int dateType, int number) {
        // Returns the same calendar instance it was given, already shifted.
        calendar.add(dateType, number);
        return calendar;
    }

    /**
     * 转换格式 String->Calendar
     */
    public static Calendar get_s2c(String date) {
        try {
            Date d = date_Format_ymd.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }

    /**
     * 转换格式 String->Calendar
     */
    public static Calendar get_symd(String date) {
        try {
            Date d = date_Format_symd.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" layout, so the string must include seconds, and falls back
     * to now on failure.
     */
    public static Calendar get_symdhm(String date) {
        try {
            Date d = date_Format_ymdhms.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Calendar.getInstance();
    }
}
