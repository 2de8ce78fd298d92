/*
 * Static screen helpers: pixel width and height, dp-to-pixel conversion, status bar height and a
 * soft keyboard watcher. observeSoftKeyboard adds a global layout listener to the activity's decor
 * view. On each layout pass the listener measures how much of the decor lies below the visible
 * frame and notifies OnSoftKeyboardChangeListener whenever that height changes.
 */
package com.jalmeza.android.parent.widget.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 屏幕尺寸、dp换算与软键盘监听
 */
public class UIHelper {

    public static int getScreenPixWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenPixHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPx(Context context, float dip) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dip * dm.density + 0.5f);
    }

    public static int getStatusHeight(Context context) {
        // Looks up the platform "status_bar_height" dimen and returns 0 when the identifier isn't
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 监听activity内容区高度的变化，被遮住的高度即软键盘高度
     */
    public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, which no clamped height can equal, so the first layout always reports,
            // even a height of 0.
            private int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getHeight();
                // The covered height is the decor height minus the visible frame's bottom; for
                // example, 2000 - 1200 = 800.
                int keyboardHeight = height - rect.bottom;
                if (keyboardHeight < 0) {
                    keyboardHeight = 0;
                }
                if (previousKeyboardHeight != keyboardHeight) {
                    // The visibility threshold is a quarter of the decor height. With a 2000 px
                    // decor, 800 counts as visible, while a 130 px bottom inset does not.
                    boolean visible = keyboardHeight > height / 4;
                    listener.onSoftKeyBoardChange(keyboardHeight, visible);
                }
                // Stored on every pass, so repeated layouts with an unchanged height stay silent.
                previousKeyboardHeight = keyboardHeight;
            }
        });
    }
}
