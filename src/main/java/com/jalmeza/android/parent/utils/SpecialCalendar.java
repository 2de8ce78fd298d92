/*
 * Gregorian helpers for a month grid: a leap-year test, days per month, and the weekday of a date
 * counted from Sunday as 0. The last computed values are also kept in fields.
 */
package com.jalmeza.android.parent.utils;

import java.util.Calendar;

/**
 * 闰年、月份天数、某月第一天是星期几
 */
public class SpecialCalendar {

    private int daysOfMonth = 0;
    private int dayOfWeek = 0;

    public boolean isLeapYear(int year) {
        // A year is leap if divisible by 4 but not 100, or if divisible by 400: 2024 and 2000 are
        // leap, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的天数，month 从 1 起；0 为上一年十二月，13 为下一年一月
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
            case 13:
                daysOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
                break;
            case 2:
                daysOfMonth = isLeapyear ? 29 : 28;
                break;
            // Any month outside 0 to 13 gives 0.
            default:
                daysOfMonth = 0;
                break;
        }
        return daysOfMonth;
    }

    /**
     * 某月第一天是星期几，0 为星期日
     */
    public int getWeekdayOfMonth(int year, int month) {
        return getWeekDayOfLastMonth(year, month, 1);
    }

    /**
     * 某月某日是星期几，0 为星期日
     */
    public int getWeekDayOfLastMonth(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Calendar months are zero-based, hence month - 1. The default lenient calendar turns
        // month 0 into the previous December.
        cal.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 makes Sunday 0.
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return dayOfWeek;
    }
}
