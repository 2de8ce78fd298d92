/*
 * Keeps a process-wide stack of live activities that callers push and pop themselves. It can
 * finish every activity except those of one exact class.
 */
package com.jalmeza.android.parent.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AtyMgr {
    private static AtyMgr instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * The single instance is created lazily on the first call, with no locking.
     */
    public static AtyMgr getScreenManager() {
        if (instance == null) {
            instance = new AtyMgr();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭除 cls 之外的所有 Activity，cls 为空时全部关闭
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // The loop iterates over a copy, so removing entries from activityStack during the loop
        // does not disturb it. The class must match exactly, so subclasses of cls are also
        // finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (cls == null || !cls.equals(activity.getClass())) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
