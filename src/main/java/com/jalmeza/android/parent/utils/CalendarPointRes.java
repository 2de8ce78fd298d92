/*
 * Maps each calendar event type key, "1" to "6", to the drawable for its dot. No lookup method
 * exists here, so callers compare getKey() against the type string themselves.
 */
package com.jalmeza.android.parent.utils;

import com.jalmeza.android.parent.R;

/**
 * 园历日程类型对应的图标
 */
public enum CalendarPointRes {
    TYPE_1("1", R.drawable.icon_calendar_point_type1),
    TYPE_2("2", R.drawable.icon_calendar_point_type2),
    TYPE_3("3", R.drawable.icon_calendar_point_type3),
    TYPE_4("4", R.drawable.icon_calendar_point_type4),
    TYPE_5("5", R.drawable.icon_calendar_point_type5),
    TYPE_6("6", R.drawable.icon_calendar_point_type6);

    private String key;
    private int resid;

    CalendarPointRes(String key, int resid) {
        this.key = key;
        this.resid = resid;
    }

    public String getKey() {
        return key;
    }

    public int getResid() {
        return resid;
    }
}
