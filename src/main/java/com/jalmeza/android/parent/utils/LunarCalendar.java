/*
 * Converts a Gregorian date to Chinese lunar text using ICU's ChineseCalendar in UTC+8, and names
 * the zodiac animal and stem-branch pair for a year number. getLunarDate picks, in order of
 * priority: a solar holiday, New Year's Eve, a lunar holiday, the month name on the first day of a
 * lunar month, or the day name. As a side effect, it records the lunar year's leap month in the
 * public leapMonth field.
 */
package com.jalmeza.android.parent.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.ULocale;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历：农历日期、节日、生肖、天干地支
 */
public class LunarCalendar {

    private static final TimeZone CHINA_ZONE = TimeZone.getTimeZone("GMT+08:00");
    private static final android.icu.util.TimeZone CHINA_ICU_ZONE = android.icu.util.TimeZone.getTimeZone("GMT+08:00");

    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Tens prefixes are indexed by day / 10, while CHINA_NUMBER gives the units word at (day - 1)
     * % 10.
     */
    private static final String[] CHINA_TEN = {"初", "十", "廿", "三"};
    private static final String[] CHINA_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    // 公历节日 MMdd
    private static final String[] SOLAR_HOLIDAY = {
            "0101 元旦", "0308 妇女节", "0312 植树节", "0501 劳动节", "0504 青年节", "0601 儿童节",
            "0701 建党节", "0801 建军节", "0910 教师节", "1001 国庆节", "1225 圣诞节"};
    // 农历节日 MMdd，除夕另算
    private static final String[] LUNAR_HOLIDAY = {
            "0101 春节", "0115 元宵", "0505 端午", "0707 七夕", "0715 中元", "0815 中秋",
            "0909 重阳", "1208 腊八", "1223 小年"};

    /**
     * 最近一次 getLunarDate 所在农历年的闰月，0 为无闰月
     */
    public int leapMonth = 0;

    /**
     * 公历日期的农历表示：isday 为 false 时节日优先，每月初一显示月份，其余为农历日
     */
    public String getLunarDate(int year_log, int month_log, int day_log, boolean isday) {
        GregorianCalendar solar = new GregorianCalendar(CHINA_ZONE);
        solar.clear();
        // Noon keeps the instant well inside the same calendar day in UTC+8, so the lunar
        // conversion in that zone lands on the intended day.
        solar.set(year_log, month_log - 1, day_log, 12, 0, 0);
        ChineseCalendar lunar = new ChineseCalendar(CHINA_ICU_ZONE, ULocale.CHINA);
        lunar.setTimeInMillis(solar.getTimeInMillis());

        // ICU months are zero-based. A leap month repeats the number of the month before it and is
        // marked by IS_LEAP_MONTH.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean isLeap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        leapMonth = leapMonthOf(lunar);

        if (!isday) {
            String solarKey = twoDigits(solar.get(Calendar.MONTH) + 1) + twoDigits(solar.get(Calendar.DAY_OF_MONTH));
            for (String holiday : SOLAR_HOLIDAY) {
                if (holiday.startsWith(solarKey)) {
                    // Entries are MMdd, a space, then the name. October 1 builds "1001", matches
                    // "1001 国庆节", and substring(5) returns the name after the space.
                    return holiday.substring(5);
                }
            }
            // Days in a leap month never get a lunar festival or New Year's Eve.
            if (!isLeap) {
                // The last day of the twelfth month is New Year's Eve whether that month has 29 or
                // 30 days.
                if (lunarMonth == 12 && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
                    return "除夕";
                }
                String lunarKey = twoDigits(lunarMonth) + twoDigits(lunarDay);
                for (String holiday : LUNAR_HOLIDAY) {
                    if (holiday.startsWith(lunarKey)) {
                        return holiday.substring(5);
                    }
                }
            }
        }
        if (lunarDay == 1) {
            // The first day of a leap fourth month gives "闰四月".
            return (isLeap ? "闰" : "") + LUNAR_MONTHS[lunarMonth - 1] + "月";
        }
        return getChinaDayString(lunarDay);
    }

    public String animalsYear(int year) {
        // Counts from year 4, so 2020 gives (2020 - 4) mod 12 = 0, the first animal. floorMod
        // keeps negative years in range.
        return ANIMALS[Math.floorMod(year - 4, 12)];
    }

    public String cyclical(int year) {
        // For 2020 the stem index is 2016 mod 10 = 6 and the branch index is 0, giving "庚子".
        return GAN[Math.floorMod(year - 4, 10)] + ZHI[Math.floorMod(year - 4, 12)];
    }

    /**
     * Walks month by month from the first month of the date's lunar year, at most 13 steps. It
     * returns the number shared by the leap month and the month before it, or 0 once the year ends
     * without one.
     */
    private static int leapMonthOf(ChineseCalendar date) {
        int extendedYear = date.get(ChineseCalendar.EXTENDED_YEAR);
        ChineseCalendar month = new ChineseCalendar(CHINA_ICU_ZONE, ULocale.CHINA);
        month.clear();
        month.set(ChineseCalendar.EXTENDED_YEAR, extendedYear);
        month.set(ChineseCalendar.MONTH, 0);
        month.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        month.set(ChineseCalendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 13; i++) {
            // Stops as soon as adding months has crossed into the next lunar year.
            if (month.get(ChineseCalendar.EXTENDED_YEAR) != extendedYear) {
                break;
            }
            if (month.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return month.get(ChineseCalendar.MONTH) + 1;
            }
            month.add(ChineseCalendar.MONTH, 1);
        }
        return 0;
    }

    private static String getChinaDayString(int day) {
        // Ten and twenty are handled separately because the tens-plus-units rule would give "十十"
        // and "廿十". Other days follow the rule: 21 gives "廿" + "一", and 15 gives "十" + "五".
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return CHINA_TEN[day / 10] + CHINA_NUMBER[(day - 1) % 10];
    }

    /**
     * Zero-pads to two digits, so 5 becomes "05".
     */
    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
