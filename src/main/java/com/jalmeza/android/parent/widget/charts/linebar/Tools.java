/*
 * Converts dp to pixels with the system display density; for example, 6 dp at density 2 gives 12
 * px.
 */
package com.jalmeza.android.parent.widget.charts.linebar;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class Tools {

    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
