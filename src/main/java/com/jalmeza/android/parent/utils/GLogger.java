/*
 * Thin wrapper over android.util.Log at error, debug and verbose levels, with a default tag for
 * the one-argument forms.
 */
package com.jalmeza.android.parent.utils;

import android.util.Log;

public class GLogger {
    private static final String TAG = "JalmeZa";

    public static void eSuper(String msg) {
        eSuper(TAG, msg);
    }

    public static void eSuper(String tag, String msg) {
        // Concatenating with "" turns a null message into the text "null" before it reaches Log.
        Log.e(tag, "" + msg);
    }

    public static void dSuper(String msg) {
        dSuper(TAG, msg);
    }

    public static void dSuper(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void vSuper(String tag, String msg) {
        Log.v(tag, "" + msg);
    }
}
