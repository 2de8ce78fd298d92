/*
 * Throws a NullPointerException with no message for null, and otherwise returns the argument so
 * the check can sit inline.
 */
package com.jalmeza.android.parent.widget.charts.linebar;

/**
 * 参数检查
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
