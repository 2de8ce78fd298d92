package com.jalmeza.android.parent.utils;

import android.widget.Toast;

import com.jalmeza.android.parent.AppContext;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppContext.getInstance().getString(resId));
    }
}
