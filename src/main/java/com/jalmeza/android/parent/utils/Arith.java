/*
 * Adds, multiplies and rounds doubles through BigDecimal, built from each value's Double.toString
 * text. Results are converted back to double.
 */
package com.jalmeza.android.parent.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点数运算
 */
public class Arith {

    private Arith() {
    }

    public static double add(double v1, double v2) {
        // Building from the string form avoids binary error. For example, add(0.1, 0.2) returns
        // 0.3, while plain addition gives 0.30000000000000004. NaN or infinite input makes the
        // BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        // HALF_UP applies to the decimal text. For example, round(2.345, 2) gives 2.35.
        return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
