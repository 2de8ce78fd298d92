/*
 * Drives the leave request, from the kindergarten calendar through AskLeaveActivity, against the
 * service held by ServiceRule. The first test picks a type in a dialog, sets a date range in the
 * two-date dialog and types a reason, then checks the saved record, the detail screen and the
 * marks on the calendar grid. The second test checks, in order, the toasts the form shows for each
 * missing field, and that nothing is saved. pickDay and position find calendar cells by date
 * rather than by a fixed index, since the grids are built around the current month.
 */
package com.jalmeza.android.parent.ui.askleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.adapter.kindergarten.GartenCalendarAdapter;
import com.jalmeza.android.parent.bean.askleave.AskLeaveType;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.kindergarten.GartenCalendarActivity;
import com.jalmeza.android.parent.widget.dialog.CalendarAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AskLeaveTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    @Test
    public void aLeaveAppliedForFromTheCalendarIsSavedWithTheDaysPicked() throws Exception {
        GartenCalendarActivity calendar = AppDriver.launch(GartenCalendarActivity.class);
        // The header's first right-hand button opens the leave-type dialog.
        calendar.findViewById(R.id.iv_head_right_one).performClick();
        Dialog picker = AppDriver.latestDialog();
        ListView types = picker.findViewById(R.id.leave_type_lv);
        // The types arrive from the service, so the test waits until both rows are there.
        ServiceRule.waitFor(() -> types.getAdapter().getCount() == 2);
        // A row view built by the adapter is clicked directly, so the pick relies on the row's own
        // click listener rather than on a list item click.
        types.getAdapter().getView(0, null, types).performClick();
        AskLeaveActivity form = (AskLeaveActivity) AppDriver.next(calendar);

        form.findViewById(R.id.child_start_date_tv).performClick();
        Dialog twoDates = AppDriver.latestDialog();
        // The first pick sets the start and the second the end. Both ends count, so the 10th
        // through the 12th is 10, 11 and 12, three days.
        pickDay(twoDates, 10);
        pickDay(twoDates, 12);
        twoDates.findViewById(R.id.ok_tv).performClick();
        ServiceRule.waitFor(() -> ((TextView) form.findViewById(R.id.child_count_tv)).length() > 0);
        assertEquals("3天", ((TextView) form.findViewById(R.id.child_count_tv)).getText().toString());

        ((TextView) form.findViewById(R.id.edit_reason_et)).setText("去医院复查");
        form.findViewById(R.id.ask_leave_tv).performClick();
        ServiceRule.waitFor(form::isFinishing);
        assertEquals("请假申请已提交", ShadowToast.getTextOfLatestToast());
        // The data held three leaves before this one, as the second test asserts, so the new
        // record is at index 3.
        JSONObject leave = service.server.data().getJSONArray("leaves").getJSONObject(3);
        assertEquals("去医院复查", leave.getString("reason"));
        // The stored type must be the id of the row tapped at position 0.
        assertEquals(5, leave.getIntValue("leave_type"));

        Activity detail = AppDriver.next(form);
        ServiceRule.waitFor(() -> AppDriver.visibleText(detail).contains("去医院复查"));
        assertTrue(AppDriver.visibleText(detail), AppDriver.visibleText(detail).contains("病假"));

        // back on the calendar, the leave's days carry its mark, and a tap on one names it
        shadowOf(calendar).receiveResult(new Intent(calendar, AskLeaveActivity.class), Activity.RESULT_OK, null);
        GridView days = (GridView) ((ViewGroup) calendar.findViewById(R.id.vf_calendar_gv)).getChildAt(0);
        // The middle day of the range is awaited first. The two ends must then be marked too, and
        // the day after the range must not be.
        ServiceRule.waitFor(() -> leaveMarked(days, 11));
        assertTrue(leaveMarked(days, 10) && leaveMarked(days, 12));
        assertFalse(leaveMarked(days, 13));
        // The tap on a marked day opens a dialog whose text names the leave's type.
        days.performItemClick(null, position(days, 11), 0);
        assertTrue(AppDriver.visibleText(AppDriver.latestDialog().getWindow().getDecorView()).contains("病假"));
    }

    @Test
    public void theFormAsksForDatesAndAReasonBeforeSending() throws Exception {
        // A type built by hand with id 3 stands in for the pick made in the dialog.
        AskLeaveType type = new AskLeaveType();
        type.setLeave_type_id(3);
        type.setType_name("事假");
        AskLeaveActivity form = AppDriver.launch(AskLeaveActivity.class,
                new Intent(AppContext.getInstance(), AskLeaveActivity.class).putExtra("type", type));
        // Sending with nothing filled in is refused first for the missing start date.
        form.findViewById(R.id.ask_leave_tv).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.child_start_date_tv).performClick();
        Dialog twoDates = AppDriver.latestDialog();
        // One day picked and confirmed sets only the start, so the next check asks for the end
        // date.
        pickDay(twoDates, 20);
        twoDates.findViewById(R.id.ok_tv).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.child_end_date_tv).performClick();
        // The same day picked twice makes start and end equal, which counts as one day.
        pickDay(AppDriver.latestDialog(), 20);
        pickDay(AppDriver.latestDialog(), 20);
        AppDriver.latestDialog().findViewById(R.id.ok_tv).performClick();
        ServiceRule.waitFor(() -> ((TextView) form.findViewById(R.id.child_count_tv)).length() > 0);
        assertEquals("1天", ((TextView) form.findViewById(R.id.child_count_tv)).getText().toString());
        form.findViewById(R.id.ask_leave_tv).performClick();
        assertEquals("请输入请假原因", ShadowToast.getTextOfLatestToast());
        // Still three leaves: none of the refused sends saved anything.
        assertEquals(3, service.server.data().getJSONArray("leaves").size());
    }

    /**
     * Builds a fresh cell from the adapter instead of reading the grid's child, so the check sees
     * the adapter's current data even before the grid lays out again.
     */
    private static boolean leaveMarked(GridView days, int day) {
        View cell = days.getAdapter().getView(position(days, day), null, days);
        return cell.findViewById(R.id.leave_type_iv).getVisibility() == View.VISIBLE;
    }

    /**
     * Cell dates read day.year.month. A cell matches only when its month equals the month the
     * adapter shows, so days of the neighbouring months that the grid shows with the same number
     * are skipped. For example, day 11 with month "11" matches "11.<year>.11". If no cell matches,
     * it throws.
     */
    public static int position(GridView days, int day) {
        GartenCalendarAdapter adapter = (GartenCalendarAdapter) days.getAdapter();
        String month = adapter.getShowMonth();
        for (int i = 0; i < adapter.getCount(); i++) {
            String[] cell = adapter.getDateByClickItem(i).split("\\.");
            if (cell[0].equals("" + day) && cell[2].equals(month)) {
                return i;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static void pickDay(Dialog dialog, int day) {
        GridView grid = dialog.findViewById(R.id.gv_calendar);
        CalendarAdapter days = (CalendarAdapter) grid.getAdapter();
        // Only the month of this calendar is compared. Setting a day past the month's end rolls it
        // into the next month, and then no cell matches and the method throws.
        Calendar wanted = Calendar.getInstance();
        wanted.set(Calendar.DAY_OF_MONTH, day);
        for (int i = 0; i < days.getCount(); i++) {
            Calendar cell = Calendar.getInstance();
            cell.setTime(days.getDate(i));
            if (cell.get(Calendar.MONTH) == wanted.get(Calendar.MONTH) && cell.get(Calendar.DAY_OF_MONTH) == day) {
                // The position is passed as both the position and the id, with no view.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }
}
