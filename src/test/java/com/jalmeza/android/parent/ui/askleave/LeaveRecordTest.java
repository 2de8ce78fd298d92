/*
 * Checks the leave list and the monthly attendance confirmation that the calendar's second header
 * button leads to. openList launches a fresh calendar each time and waits for a known entry, so
 * every call reloads the list. itemShowing finds a shown row by its text in whichever of the two
 * lists the screen holds. One test revokes a pending leave and checks its status in the data and
 * its absence from a reopened list. The other signs a month with touch events and checks the saved
 * confirmation against the recorded upload.
 */
package com.jalmeza.android.parent.ui.askleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveRecordTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    @Test
    public void aPendingLeaveOpensFromTheListAndARevokedOneLeavesIt() throws Exception {
        Activity list = openList();
        String shown = AppDriver.visibleText(list);
        // The list must show these entries and days, and must not show a leave that is left out of
        // it.
        assertTrue(shown, shown.contains("家中有事") && shown.contains("发烧在家休息") && shown.contains("2天"));
        assertFalse(shown, shown.contains("回老家"));

        itemShowing(list, "家中有事").performClick();
        Activity detail = AppDriver.next(list);
        waitForText(detail, "事假");
        // The header button opens a menu whose revoke action sends the revoke request.
        detail.findViewById(R.id.tv_head_right_one).performClick();
        AppDriver.latestDialog().findViewById(R.id.revoke_tv).performClick();
        ServiceRule.waitFor(detail::isFinishing);
        assertEquals("已撤销", ShadowToast.getTextOfLatestToast());
        // The revoked record is the third in the data, and its status must change to the value
        // checked here.
        JSONObject leave = service.server.data().getJSONArray("leaves").getJSONObject(2);
        assertEquals(3, leave.getIntValue("status"));

        // The list is opened again from a new calendar so it reloads, rather than reusing the old
        // screen.
        String after = AppDriver.visibleText(openList());
        assertFalse(after, after.contains("家中有事"));
        assertTrue(after, after.contains("发烧在家休息"));
    }

    @Test
    public void aMonthIsConfirmedWithTheParentsSignature() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.tv_head_right_one).performClick();
        Activity months = AppDriver.next(list);
        waitForText(months, "2025年·10月考勤明细");
        itemShowing(months, "2025年·10月").performClick();
        Activity submit = AppDriver.next(months);
        waitForText(submit, "全月共31天");
        assertTrue(AppDriver.visibleText(submit), AppDriver.visibleText(submit).contains("事假:2天"));

        // The signature pad is the first child of its frame.
        View pad = ((ViewGroup) submit.findViewById(R.id.sign_pad_flay)).getChildAt(0);
        // Down, move and up at times 0, 10 and 20 draw one stroke from (20,20) to (80,60) on the
        // pad before confirming.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 80, 60, 0));
        submit.findViewById(R.id.confirm_tv).performClick();
        ServiceRule.waitFor(submit::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // The confirmed month is the second record in the data, and its confirm_time must now be
        // set.
        JSONObject month = service.server.data().getJSONArray("attendance_months").getJSONObject(1);
        assertTrue(month.getLongValue("confirm_time") > 0);
        // The month's image must be the url of the first recorded upload, which ties the saved
        // confirmation to the signature that was sent.
        assertEquals(month.getString("confirm_img"), service.server.data().getJSONArray("confirm_uploads").getJSONObject(0).getString("url"));

        // The month list stays open under the finished screen, so another of its rows can be
        // tapped. That month is already confirmed and opens its confirmed view.
        itemShowing(months, "2025年·9月").performClick();
        Activity confirmed = AppDriver.next(months);
        waitForText(confirmed, "张丽");
        assertTrue(AppDriver.visibleText(confirmed), AppDriver.visibleText(confirmed).contains("病假:3天"));
    }

    private Activity openList() throws Exception {
        GartenCalendarActivity calendar = AppDriver.launch(GartenCalendarActivity.class);
        calendar.findViewById(R.id.iv_head_right_two).performClick();
        Activity list = AppDriver.next(calendar);
        waitForText(list, "发烧在家休息");
        return list;
    }

    /**
     * Polls like the teaching tests' helper, advancing the app by AppDriver.runFor(20) on each
     * try, but it returns nothing and does not add the screen's text to a failure.
     */
    static void waitForText(Activity activity, String text) throws Exception {
        ServiceRule.waitFor(() -> {
            AppDriver.runFor(20);
            return AppDriver.visibleText(activity).contains(text);
        });
    }

    static View itemShowing(Activity activity, String text) {
        // Uses lv_test_result when the screen has it and otherwise lv_attendance_list, so one
        // helper serves both list screens. Only laid-out children are searched, so the row must be
        // on screen.
        ViewGroup items = activity.findViewById(activity.findViewById(R.id.lv_test_result) != null ? R.id.lv_test_result : R.id.lv_attendance_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppDriver.visibleText(items.getChildAt(i)).contains(text)) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shows " + text);
    }
}
