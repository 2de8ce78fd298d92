/*
 * Formats a timestamp string given in seconds as a minute-precision date and time in the default
 * time zone.
 */
package com.jalmeza.android.parent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeStrUtils {

    private TimeStrUtils() {
    }

    /**
     * 秒级时间戳字符串转 2019-03-08 14:05
     */
    public static String fromLongToString4(String seconds) {
        // Long.parseLong throws NumberFormatException on null or non-numeric input.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
