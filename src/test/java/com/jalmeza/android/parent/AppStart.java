package com.jalmeza.android.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app as its host does. The stand-in service is started and the app's
 * setting pointed at it, Robolectric creates AppContext and launches the manifest's launcher activity, its timer
 * runs out, and each screen that comes up is printed with its class and visible text. On a first run the privacy
 * dialog comes up too: it is printed and agreed to, and the intro skipped, as a person would. Left out of the plain test run (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in service at " + service.server.url());
        AppContext app = AppContext.getInstance();
        // Taken from the manifest, as the home screen would launch it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = AppDriver.launch(activityClass(launch), launch);
        while (screen != null) {
            print(screen);
            Dialog dialog = AppDriver.latestDialog();
            // latestDialog can return a dismissed dialog, so only a showing one is printed and
            // answered.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog " + dialog.getClass().getName() + ": " + AppDriver.visibleText(dialog.getWindow().getDecorView()));
                // A dialog without this view is printed but left open.
                TextView agree = dialog.findViewById(R.id.common_ok_tv);
                if (agree != null) {
                    System.out.println("  tap: " + agree.getText());
                    agree.performClick();
                }
            }
            View skip = screen.findViewById(R.id.appintro_skip_btn);
            if (skip != null) {
                System.out.println("  tap: skip the intro");
                skip.performClick();
            }
            // Advances the looper by 5 s so that screen timers fire.
            AppDriver.runFor(5000);
            // The condition is already true, so this only idles the looper once more. That
            // delivers answers posted during runFor.
            ServiceRule.waitFor(() -> true);
            // peek does not consume the intent, so AppDriver.next still finds it. The loop ends
            // when a screen starts nothing.
            Intent next = shadowOf(screen).peekNextStartedActivity();
            screen = next == null ? null : AppDriver.next(screen);
        }
        System.out.println("(no further screen opened by itself)");
    }

    private static void print(Activity screen) {
        System.out.println("screen " + screen.getClass().getName() + ": " + AppDriver.visibleText(screen));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
