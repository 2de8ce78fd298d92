/*
 * Computes the seven dates of one Sunday-to-Saturday week, counting weeks from the one that holds
 * the 1st of a given month, and reports where today falls in that week. The constructor fills in
 * the day numbers and millisecond times once. getTodayPosition compares them with the current
 * date. setClickTime writes the chosen day into a static field shared by every instance.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;

/**
 * 一周的日期（周日起）：某年某月第几周的七个日号，以及今天在这一周中的位置
 */
public class DateAdapter {

    /** 选中日期的毫秒数，-1 表示未选 */
    public static long clickTime = -1L;

    private final String[] dayNumbers = new String[7];
    private final long[] dayTimes = new long[7];
    private final int defaultPosition;

    /**
     * @param year            年
     * @param month           月（1-12）
     * @param week            该月第几周，从 1 起，第一周含该月 1 号
     * @param weeksOfMonth    该月周数
     * @param defaultPosition 这一周不含今天时的选中位置
     * @param isStart         是否为该月第一周
     */
    public DateAdapter(Context context, Resources rs, int year, int month, int week, int weeksOfMonth,
                       int defaultPosition, boolean isStart) {
        this.defaultPosition = defaultPosition;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month is converted to Calendar's zero-based form. clear() drops the current time of
        // day, so each stored time is midnight.
        calendar.set(year, month - 1, 1);
        // 退到第一周的周日，再前进到所求的那一周
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // Example: if the 1st falls on a Wednesday, DAY_OF_WEEK is 4, so the step above moves back
        // 3 days to the Sunday before. For week 2 this line then adds 7 more days.
        calendar.add(Calendar.DAY_OF_MONTH, 7 * (week - 1));
        for (int i = 0; i < 7; i++) {
            // Days outside the month keep their own numbers, so the first week can begin with,
            // say, 30 or 31 from the previous month.
            dayNumbers[i] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            dayTimes[i] = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public String[] getDayNumbers() {
        return dayNumbers;
    }

    /**
     * @return 今天在这一周中的位置（0 为周日）；这一周不含今天时为默认位置
     */
    public int getTodayPosition() {
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(dayTimes[i]);
            // Matching both year and day of year compares calendar dates and ignores the time of
            // day.
            if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return defaultPosition;
    }

    public void setClickTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        // This is a static field, so the selection is seen by every DateAdapter and outlives any
        // one of them.
        clickTime = calendar.getTimeInMillis();
    }
}
