/*
 * Keeps a single "guide seen" flag in private SharedPreferences. guideViewFirstIn returns true
 * until guideViewStateStore writes true, and returns false after that.
 */
package com.jalmeza.android.parent.widget.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 引导提示是否已经看过
 */
public class GuideViewShared {
    private static final String SHARED_NAME = "_guide_view_shared";
    private static final String KEY_GUIDE_SHOWN = "_guide_view_shown";

    /**
     * 是否第一次进入（引导还没看过）
     */
    public static boolean guideViewFirstIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // A missing key defaults to false, so it reads as a first entry.
        return !sp.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    /**
     * 记下引导已看过
     */
    public static void guideViewStateStore(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // apply writes to disk later, but the in-memory value is updated at once, so a read right
        // after already returns false.
        sp.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }
}
