/*
 * Reads the app's own versionName from PackageManager, returning an empty string if the package
 * lookup fails.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    private PackageUtil() {
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
