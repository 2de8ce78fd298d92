package com.jalmeza.android.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalmeza.android.parent.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Drives the app as its host does: starts activities from the manifest, runs the main looper and the timers,
 * follows the activities each screen starts, and reads what a screen shows.
 */
public class AppDriver {

    public static <T extends Activity> T launch(Class<T> activityClass) {
        // The app context starts the activity because no activity is running yet.
        return launch(activityClass, new Intent(AppContext.getInstance(), activityClass));
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup() takes the activity to resumed, and idle() then runs the work it posted on the
        // main looper.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** An activity of the app's kind to hold a fragment that no screen of the app holds. */
    public static class Host extends BaseActivity {
        @Override
        protected int provideContentViewId() {
            // An existing layout is used only so BaseActivity has a content view. The fragment
            // goes into android.R.id.content.
            return R.layout.activity_family;
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Shows the fragment in a Host and returns the host.
     */
    public static Host hold(Fragment fragment) {
        Host host = launch(Host.class);
        // commitNow makes the fragment's views exist by the time hold returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    public static void idle() {
        // Runs only the tasks due now. Delayed tasks need runFor, which advances the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the next activity the given one asked for, with its intent, or returns null when it asked for none.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so a second call returns the activity
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Only explicit intents work here, because the component names the class to launch.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    public static Dialog latestDialog() {
        // This can be a dialog that has already been dismissed. Callers check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The text of every shown TextView (buttons and edits included) under the view, in order.
     */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        // Each text is followed by " | ", and trim removes only the final space. Two views "A" and
        // "B" give "A | B |".
        return text.toString().trim();
    }

    public static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so they add no separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
