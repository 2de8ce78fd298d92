/*
 * Checks the calendar helpers against fixed dates. For SpecialCalendar it covers leap years, month
 * lengths and the weekday of a month's first day. For DateUtils it covers day stepping, title
 * formatting, leave-day counting, age text and second-based timestamps. For LunarCalendar it
 * covers lunar day and festival names, the leap-month field and the year names.
 */
package com.jalmeza.android.parent.utils;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Test
    public void specialCalendarMonthGrid() {
        SpecialCalendar sc = new SpecialCalendar();
        // The century rule applies: 1900 is divisible by 100 but not by 400, so it is not a leap
        // year, while 2000 is divisible by 400.
        assertEquals(true, sc.isLeapYear(2024));
        assertEquals(false, sc.isLeapYear(1900));
        assertEquals(true, sc.isLeapYear(2000));
        assertEquals(29, sc.getDaysOfMonth(sc.isLeapYear(2024), 2));
        assertEquals(28, sc.getDaysOfMonth(sc.isLeapYear(2023), 2));
        assertEquals(30, sc.getDaysOfMonth(false, 11));
        // the month before January is December
        assertEquals(31, sc.getDaysOfMonth(false, 0));
        // 2024-09-01 is a Sunday, 2024-02-01 a Thursday, 2024-02-29 a Thursday
        assertEquals(0, sc.getWeekdayOfMonth(2024, 9));
        // Weekdays are numbered from 0 for Sunday, so Thursday is 4.
        assertEquals(4, sc.getWeekdayOfMonth(2024, 2));
        assertEquals(4, sc.getWeekDayOfLastMonth(2024, 2, 29));
    }

    @Test
    public void dateArithmetic() {
        Date next = DateUtils.addOneDay(2024, 2, 28);
        assertEquals("2024-02-29", DateUtils.getGrowthDate(next.getTime()));
        assertEquals("2024-03-01", DateUtils.getGrowthDate(DateUtils.addOneDay(2024, 2, 29).getTime()));
        assertEquals("2023-12-31", DateUtils.getGrowthDate(DateUtils.minusOneDay(2024, 1, 1).getTime()));
        assertEquals("2024年3月8日 星期五", DateUtils.getDateTitleForDetail(2024, 3, 8));
        // Leave counts the calendar days touched, not elapsed 24-hour periods: 9:00 on the 8th to
        // 8:00 on the 10th is 47 hours, yet it counts as three days.
        assertEquals(3, DateUtils.diffTwoDateForLeave(at(2024, 3, 8, 9), at(2024, 3, 10, 8)));
        assertEquals(1, DateUtils.diffTwoDateForLeave(at(2024, 3, 8, 9), at(2024, 3, 8, 17)));
        long birthday = at(2020, 5, 20, 0).getTime() / 1000;
        // Age counts whole years and months: from 2020-05-20 to 2024-03-08 is 3 years plus 9 full
        // months and 17 days, and on the birthday itself the month part is left out.
        assertEquals("3岁9个月", DateUtils.translateDateAge(at(2024, 3, 8, 0).getTime() / 1000, birthday));
        assertEquals("4岁", DateUtils.translateDateAge(at(2024, 5, 20, 0).getTime() / 1000, birthday));
        // getYear takes seconds as an int, so the milliseconds are divided by 1000 first.
        assertEquals("2024", DateUtils.getYear((int) (at(2024, 12, 31, 23).getTime() / 1000)));
        // Expects midnight of the same local day in seconds, whatever the hour passed in.
        assertEquals(at(2024, 3, 8, 0).getTime() / 1000, DateUtils.getZeroTimeSecond(at(2024, 3, 8, 15)));
    }

    @Test
    public void lunarDatesAndFestivals() {
        LunarCalendar lc = new LunarCalendar();
        assertEquals("春节", lc.getLunarDate(2024, 2, 10, false));
        // With the flag set to true, these dates give 正月 and 十五 instead of their festival names.
        assertEquals("正月", lc.getLunarDate(2024, 2, 10, true));
        assertEquals("除夕", lc.getLunarDate(2024, 2, 9, false));
        assertEquals("中秋", lc.getLunarDate(2024, 9, 17, false));
        assertEquals("元旦", lc.getLunarDate(2024, 1, 1, false));
        assertEquals("十五", lc.getLunarDate(2024, 9, 17, true));
        assertEquals("廿一", lc.getLunarDate(2024, 3, 30, false));
        // month 0 and 13 roll into the neighbouring years: 2023-12-31 is 冬月十九, 2025-01-29 is 春节
        assertEquals("十九", lc.getLunarDate(2024, 0, 31, false));
        assertEquals("春节", lc.getLunarDate(2024, 13, 29, false));
        // 2023 has a leap second month: 2023-03-22 is its first day
        assertEquals("闰二月", lc.getLunarDate(2023, 3, 22, false));
        // leapMonth is state left by the most recent getLunarDate call: it reads 2 after a 2023
        // date and 0 after a 2024 date, so it must be read right after the call it describes.
        assertEquals(2, lc.leapMonth);
        lc.getLunarDate(2024, 6, 1, false);
        assertEquals(0, lc.leapMonth);
        assertEquals("龙", lc.animalsYear(2024));
        assertEquals("甲辰", lc.cyclical(2024));
        assertEquals("癸卯", lc.cyclical(2023));
    }

    private static Date at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the minutes, seconds and milliseconds, so equal arguments give equal
        // timestamps; the month is shifted from 1-based to Calendar's 0-based numbering.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTime();
    }
}
