/*
 * String and time helpers for display: emptiness checks that also treat the text null as empty,
 * relative time labels in Chinese, rules for combining names, and trimming of numbers. The two
 * shared SimpleDateFormat fields use fixed patterns with Locale.CHINA.
 */
package com.jalmeza.android.parent.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    public static final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat dateFormater6 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public static boolean isEmpty(String input) {
        // Whitespace-only input counts as empty, and so does the literal text null in any case,
        // but only when it has no surrounding spaces.
        return input == null || input.trim().length() == 0 || "null".equalsIgnoreCase(input);
    }

    public static Date getCurrentDateBymsec(long msec) {
        return new Date(msec);
    }

    public static String getDateString(SimpleDateFormat format, Date date) {
        return format.format(date);
    }

    public static boolean isToday(long msec) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(msec);
        Calendar today = Calendar.getInstance();
        // Compares year and day of year in the default time zone, so the same date in another year
        // is not today.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 友好的时间显示：刚刚、x分钟前、x小时前、昨天、前天、日期
     */
    public static String finalfriendly_time(long msec) {
        long now = System.currentTimeMillis();
        long diff = now - msec;
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(msec);
        Calendar today = Calendar.getInstance();
        // today is moved to midnight at the start of the current day, the boundary between the
        // relative labels and the day labels.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Only past times from today get relative labels: 30 seconds ago gives 刚刚, 5 minutes gives
        // 5分钟前, 3 hours gives 3小时前; future times fall through to the date branches.
        if (msec >= today.getTimeInMillis() && diff >= 0) {
            if (diff < 60 * 1000L) {
                return "刚刚";
            } else if (diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            }
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Whole days from msec to midnight, plus one: 22:00 yesterday is 2 hours earlier, giving 0
        // + 1 = 1 and 昨天 22:00; 10:00 the day before is 38 hours earlier, giving 2 and 前天 10:00.
        long days = (today.getTimeInMillis() - msec) / (24 * 60 * 60 * 1000L) + 1;
        if (msec < today.getTimeInMillis() && days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        } else if (msec < today.getTimeInMillis() && days == 2) {
            return "前天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time.getTime());
        }
        return dateFormater6.format(time.getTime());
    }

    /**
     * 优先显示昵称，没有昵称显示姓名
     */
    public static String makeUpName(String nickname, String name) {
        return isEmpty(nickname) ? (name == null ? "" : name) : nickname;
    }

    public static String makeUpNameOrNickName(String nickname, String name) {
        return isEmpty(name) ? (nickname == null ? "" : nickname) : name;
    }

    public static String makeUpTaskCardChildName(String nickname, String name) {
        if (isEmpty(nickname)) {
            return name == null ? "" : name;
        }
        // With both present the result is name(nickname); with only one, that one; with neither,
        // an empty string.
        return isEmpty(name) ? nickname : name + "(" + nickname + ")";
    }

    /**
     * 去掉小数末尾无效的0
     */
    public static String removeInvalidZero(double number) {
        // String.valueOf avoids the long binary expansion of new BigDecimal(double), and
        // toPlainString avoids scientific notation: 2.50 gives 2.5, and 100.0 strips to 1E+2 but
        // prints as 100.
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /**
     * 用逗号拼接请求列表
     */
    public static String getCombReqStr(List<String> list) {
        // For example the list a, b gives a,b.
        return TextUtils.join(",", list);
    }

    public static String makeImageUrl(String url) {
        return url;
    }

    public static String makeMidImageUrl(String url) {
        return url;
    }
}
