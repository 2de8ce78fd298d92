/*
 * Converts dp to whole pixels by scaling with display density and rounding half up, so 15 dp at
 * density 1.5 gives 22.5 + 0.5, truncated to 23.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;

public class DpUtils {

    private DpUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
