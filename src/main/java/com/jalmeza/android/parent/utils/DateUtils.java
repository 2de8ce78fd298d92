/*
 * Static helpers that build dates from a year, month and day, cut them to midnight, count days,
 * and format millisecond or second timestamps as Chinese date strings. All formatting goes through
 * format, which builds a new SimpleDateFormat with Locale.CHINA on each call. All calendar math
 * uses Calendar.getInstance(), so every result follows the device's default time zone. Methods
 * that take seconds multiply by 1000 before formatting.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与计算，毫秒参数写作 ms，秒级时间戳写作 seconds
 */
public class DateUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1: Calendar counts Sunday as 1, so Sunday maps to index 0.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    private static String format(String pattern, long ms) {
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /**
     * 当前日期
     */
    public static Date getDate() {
        return new Date();
    }

    /**
     * 某年某月某日零点，month 从 1 起
     */
    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is exactly midnight. Calendar months start
        // at 0, so getDate(2019, 3, 8) gives 8 March 2019 00:00.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * 今天零点
     */
    public static Date getZeroDate() {
        return getZeroDate(new Date());
    }

    private static Date getZeroDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Keeps the calendar day and zeroes hour, minute, second and millisecond.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date addOneDay(int year, int month, int day) {
        return addDays(year, month, day, 1);
    }

    public static Date minusOneDay(int year, int month, int day) {
        return addDays(year, month, day, -1);
    }

    private static Date addDays(int year, int month, int day, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate(year, month, day));
        // Adding days rolls over month and year ends, so addOneDay(2019, 2, 28) gives 1 March
        // 2019.
        calendar.add(Calendar.DAY_OF_MONTH, amount);
        return calendar.getTime();
    }

    /**
     * 星期几
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 2019年3月8日 星期五
     */
    public static String getDateTitleForDetail(int year, int month, int day) {
        Date date = getDate(year, month, day);
        // For example, (2019, 3, 8) gives "2019年3月8日" plus the weekday name from WEEKS.
        return format("yyyy年M月d日", date.getTime()) + " " + getWeek(date);
    }

    /**
     * 秒级时间戳
     */
    public static long getTimeSecond(Date date) {
        return date.getTime() / 1000;
    }

    /**
     * 当天零点的秒级时间戳
     */
    public static long getZeroTimeSecond(Date date) {
        return getZeroDate(date).getTime() / 1000;
    }

    /**
     * 请假天数：起止日期都算在内
     */
    public static int diffTwoDateForLeave(Date start, Date end) {
        long startDay = getZeroDate(start).getTime();
        long endDay = getZeroDate(end).getTime();
        // Math.round absorbs days that last 23 or 25 hours, and +1 counts both ends. The same day
        // gives 1, and 8 March to 10 March gives 3.
        return (int) Math.round((endDay - startDay) / (24 * 60 * 60 * 1000.0)) + 1;
    }

    /**
     * 2019-03-08
     */
    public static String getGrowthDate(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /**
     * 2019-03-08 14:05
     */
    public static String getGrowthDate2(long ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    /**
     * 2019.03.08 14:05
     */
    public static String translateDate2(long ms) {
        return format("yyyy.MM.dd HH:mm", ms);
    }

    /**
     * 刚刚、5分钟前、3小时前、昨天 14:05、3月8日 14:05、2018年3月8日
     */
    public static String translateSimple(long ms) {
        long now = System.currentTimeMillis();
        long diff = now - ms;
        // A future time (diff < 0) skips the "just now", minutes and hours branches and falls
        // through to the later checks.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Integer division drops the remainder, so 5 minutes 59 seconds ago shows as "5分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        long today = getZeroDate().getTime();
        // Reached only for times at least an hour ago that are still today. For example, 3 h 40
        // min ago shows as "3小时前".
        if (ms >= today && diff >= 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Covers the whole previous calendar day, from yesterday's midnight up to today's.
        if (ms >= today - 24 * 60 * 60 * 1000L && ms < today) {
            return "昨天 " + format("HH:mm", ms);
        }
        if (sameYear(ms, now)) {
            return format("M月d日 HH:mm", ms);
        }
        return format("yyyy年M月d日", ms);
    }

    /**
     * 测评时孩子的年龄：3岁2个月
     */
    public static String translateDateAge(long seconds, long birthdaySeconds) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdaySeconds * 1000L);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(seconds * 1000L);
        // Counts whole calendar months. Birth 2016-01-20 and evaluation 2019-03-08 give 3*12 + 2 -
        // 0 = 38.
        int months = (at.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + at.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // The month has not yet completed on the day of the month, so 38 drops to 37, which is
        // "3岁1个月".
        if (at.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // An evaluation time before the birthday is clamped to 0 and shows as "0个月".
        if (months < 0) {
            months = 0;
        }
        int years = months / 12;
        int restMonths = months % 12;
        if (years == 0) {
            return restMonths + "个月";
        }
        if (restMonths == 0) {
            return years + "岁";
        }
        return years + "岁" + restMonths + "个月";
    }

    /**
     * 打卡时间：03-08 08:30
     */
    public static String getDayHourMinus(long ms) {
        return format("MM-dd HH:mm", ms);
    }

    /**
     * 月份数字
     */
    public static String getMonth(long ms) {
        return format("M", ms);
    }

    /**
     * 2019.03
     */
    public static String getMonthLR(long ms) {
        return format("yyyy.MM", ms);
    }

    /**
     * 图表横轴：按天为 3/8，按月为 3月
     */
    public static String getMonthDay(Context context, long ms, boolean isDay) {
        // isDay picks the month/day form for daily axes, and otherwise the month-only form.
        return isDay ? format("M/d", ms) : format("M月", ms);
    }

    /**
     * 秒级时间戳的年份
     */
    public static String getYear(int seconds) {
        // The 1000L makes the multiplication long, so second values beyond about 2.1 million do
        // not overflow int.
        return format("yyyy", seconds * 1000L);
    }

    /**
     * 秒级时间戳的 3月8日
     */
    public static String getDayStr(int seconds) {
        return format("M月d日", seconds * 1000L);
    }

    /**
     * 秒级时间戳的 2019-03-08
     */
    public static String getFormatDate5(long seconds) {
        return format("yyyy-MM-dd", seconds * 1000L);
    }

    /**
     * 秒级时间戳的 2019年03月08日
     */
    public static String getFormatDate7(long seconds) {
        return format("yyyy年MM月dd日", seconds * 1000L);
    }

    /**
     * Compares calendar years in the default time zone. translateSimple uses it to decide whether
     * the year can be left out.
     */
    private static boolean sameYear(long ms1, long ms2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(ms1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(ms2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }
}
