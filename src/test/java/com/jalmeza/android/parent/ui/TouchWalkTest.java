/*
 * Walks the app from launch to the settings screen under Robolectric, moving between screens only
 * by synthetic touches at the middle of controls. Before every touch, the whole screen is checked:
 * each shown control must have a size, lie on the screen or inside something that scrolls, and be
 * where a touch at its middle actually lands. The test method chains AppDriver.next from one
 * activity to the next. tap runs check, sends a down and up pair, then idles. check recurses
 * through the view tree and asks reached, which mimics ViewGroup dispatch, who takes the touch.
 */
package com.jalmeza.android.parent.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.common.CommonPermissionProtocolDialog;
import com.jalmeza.android.parent.ui.setting.SettingActivity;
import com.jalmeza.android.parent.ui.userinfo.LoginActivity;
import com.jalmeza.android.parent.ui.userinfo.LoginPhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the privacy dialog, the intro, the login screens,
 * each tab of the main screen and the settings. On each screen every control the code listens to has a size, lies on
 * the screen (or in a list that scrolls) and is the view a touch at its middle reaches; each step is a touch there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchWalkTest {
    /**
     * Public and annotated so JUnit applies it around the test; the waits below poll through its
     * waitFor.
     */
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void everyControlFromTheStartToTheSettingsIsReachedByATouch() throws Exception {
        SplashActivity splash = AppDriver.launch(SplashActivity.class);
        Dialog privacy = AppDriver.latestDialog();
        assertTrue(privacy instanceof CommonPermissionProtocolDialog);
        // The dialog's views live in its own window, so the touch starts at the dialog's decor
        // view rather than the splash activity's.
        tap(privacy.getWindow().getDecorView(), R.id.common_ok_tv);
        // Lets 3000 ms of clock run so the splash can move on once the dialog is accepted.
        AppDriver.runFor(3000);
        Activity intro = AppDriver.next(splash);
        assertTrue(intro instanceof AppIntroActivity);
        tap(intro, R.id.appintro_skip_btn);

        Activity byCode = AppDriver.next(intro);
        assertTrue(byCode instanceof LoginActivity);
        tap(byCode, R.id.login_pwd_tv);
        Activity login = AppDriver.next(byCode);
        assertTrue(login instanceof LoginPhoneActivity);
        ((EditText) login.findViewById(R.id.cellphone_edt)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd_edt)).setText("123456");
        tap(login, R.id.cb_check);
        tap(login, R.id.login_tv);
        Dialog ask = AppDriver.latestDialog();
        // latestDialog may still return the privacy dialog, so it is excluded by identity, and a
        // dialog that is not showing is ignored.
        if (ask != null && ask.isShowing() && ask != privacy) {
            tap(ask.getWindow().getDecorView(), R.id.common_cancel_tv);
        }
        // Login finishes asynchronously, so the test polls until the activity has recorded a
        // started activity before next takes it.
        ServiceRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = AppDriver.next(login);
        assertTrue(main instanceof MainActivity);
        // Waits for text that appears only once the service has answered, so the checked layout
        // holds loaded content.
        ServiceRule.waitFor(() -> AppDriver.visibleText(main).contains("乐乐今天独自搭了一座高塔。"));
        check(main.getWindow().getDecorView());
        // Each tab has its own expected text, so a step passes only once that tab's data is on
        // screen.
        step(main, R.id.tv_main_tab_class_circle, "今天我们去公园看了秋天的树叶。");
        step(main, R.id.tv_main_tab_kindergarten, "通讯录");
        step(main, R.id.tv_main_tab_family_note, "周末我们一起去了动物园。");
        step(main, R.id.tv_main_tab_mine, "张丽");
        step(main, R.id.tv_main_tab_family, "陈安安");
        tap(main, R.id.iv_head_right_one);
        Activity settings = AppDriver.next(main);
        assertTrue(settings instanceof SettingActivity);
        check(settings.getWindow().getDecorView());
    }

    /** Touches a tab, waits for the service's answer that the tab shows, and checks its controls. */
    private static void step(Activity main, int tab, String answer) throws Exception {
        tap(main, tab);
        ServiceRule.waitFor(() -> AppDriver.visibleText(main).contains(answer));
        check(main.getWindow().getDecorView());
    }

    /** Checks the screen's controls, then touches the middle of the one with the id, as a finger would. */
    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        check(root);
        View control = root.findViewById(id);
        assertNotNull(control);
        int[] at = middle(control);
        long now = SystemClock.uptimeMillis();
        // Both events share one point and are 50 ms apart. The root is a decor view at the window
        // origin, so window coordinates from middle are also its own coordinates.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Runs click handlers and posted work before the next step reads the screen.
        AppDriver.idle();
    }

    /** Every shown control under the root has a size, lies on the screen or in a list, and is reached by a touch. */
    private static void check(View root) {
        // Pending layout must finish first, or a fresh view could still be 0 px wide and fail.
        AppDriver.idle();
        check(root, root, false);
    }

    private static void check(View root, View view, boolean inList) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText || view instanceof CompoundButton) {
            String name = name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(name + " is 0 px");
            }
            int[] at = middle(view);
            // Only the middle is tested: on a 1080 px wide root, a control whose middle x is 1100
            // is off the screen even if its left part shows.
            boolean onScreen = at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight();
            // A control inside a scrolling ancestor may just be scrolled out of view, so it is
            // allowed there.
            if (!onScreen && !inList) {
                fail(name + " is off the screen");
            }
            // Off-screen controls in a list and non-clickable ones skip the hit test.
            if (onScreen && view.isClickable()) {
                View reached = reached(root, at[0], at[1]);
                // Climbs from the hit view through its parents; the check passes when the control
                // is the hit view or one of its ancestors.
                while (reached != null && reached != view) {
                    reached = reached.getParent() instanceof View ? (View) reached.getParent() : null;
                }
                if (reached == null) {
                    fail(name + " is not reached by a touch at its middle");
                }
            }
        }
        if (view instanceof ViewGroup) {
            // The flag is inherited, so everything below a group that can scroll in any direction
            // counts as in a list. A group whose content fits does not count.
            boolean scrolls = inList || view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), scrolls);
            }
        }
    }

    /** The view that takes a touch at the point: the topmost shown clickable view there, as ViewGroup dispatches it. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // The last child draws on top, so it is tried first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        // A view that is neither clickable nor long-clickable returns null, so the search falls
        // through to earlier siblings or back to the parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static int[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Integer division: a view at x 20 that is 101 px wide has its middle at 70.
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static String name(View view) {
        // A view without an id shows an empty id in the failure message.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id + " in " + view.getContext().getClass().getSimpleName();
    }
}
