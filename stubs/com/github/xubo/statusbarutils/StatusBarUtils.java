// Stand-in for StatusBarUtils (com.github.xubo:statusbarutils), not served here: only the members this app calls.
package com.github.xubo.statusbarutils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the window's status bar. The "Light" variants are for light colours: they switch the bar's icons to
 * dark. The "Transparen" variants lay the content out under a transparent status bar.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity.getWindow(), color, false);
    }

    public static void setStatusBarColorLight(Activity activity, int color) {
        setColor(activity.getWindow(), color, true);
    }

    public static void setStatusBarTransparen(Activity activity) {
        layOutUnderStatusBar(activity.getWindow());
        setColor(activity.getWindow(), Color.TRANSPARENT, false);
    }

    public static void setStatusBarTransparenLight(Activity activity) {
        layOutUnderStatusBar(activity.getWindow());
        setColor(activity.getWindow(), Color.TRANSPARENT, true);
    }

    private static void setColor(Window window, int color, boolean lightBar) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    private static void layOutUnderStatusBar(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
