/*
 * Shows toasts through the application context from AppContext, so callers need no Activity. Every
 * overload ends in the two-argument method.
 */
package com.jalmeza.android.parent.utils;

import android.widget.Toast;

import com.jalmeza.android.parent.AppContext;

public class ToastUtils {

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        Toast.makeText(AppContext.getInstance(), msg, duration).show();
    }

    public static void showToast(int resId) {
        showToast(AppContext.getInstance().getString(resId));
    }
}
