/*
 * Converts between dp and pixels using the display density of the given resources or context.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    private DensityUtils() {
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Adds 0.5 before truncating, so it rounds half up. At density 2.75, ten dp gives 27.5, which
     * becomes 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp2px(context.getResources(), dp) + 0.5f);
    }

    /**
     * Divides by density with no rounding, the inverse of dp2px.
     */
    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int convertDpToPixel(Context context, float dp) {
        return dp2px(context, dp);
    }
}
