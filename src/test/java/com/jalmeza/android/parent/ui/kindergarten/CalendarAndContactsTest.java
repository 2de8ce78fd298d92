/*
 * Checks the garden calendar, the plan calendar dialog and the contacts list against the test
 * service after logging in. An event in the service data is shifted so that it falls on the day of
 * the run, and the calendar cell for today is then tapped and its popup read. The plan dialog
 * opens on a fixed month, and its cells are located by the "day.year.month" strings of
 * CalendarAdapter.getDateByClickItem, which position and marked rely on. The contacts test reads
 * both groups of the list and the number popup.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.askleave.AskLeaveTest;
import com.jalmeza.android.parent.widget.dialog.CalendarAdapter;
import com.jalmeza.android.parent.widget.dialog.CalendarDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarAndContactsTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    @Test
    public void theGardenCalendarShowsADaysEventAndThePlanCalendarMarksPlannedDays() throws Exception {
        // the one-day sports day, moved by whole days to today, shows when today is tapped
        JSONObject event = service.server.data().getJSONObject("garden_calendar").getJSONArray("events").getJSONObject(1);
        // The number of days between the literal day and today, in seconds. Shifting both ends by
        // whole days keeps the event one day long and moves it onto today; 10 days apart gives
        // 864000.
        long shift = ChronoUnit.DAYS.between(LocalDate.of(2025, 10, 20), LocalDate.now()) * 86400;
        event.put("start_time", event.getLongValue("start_time") + shift);
        event.put("end_time", event.getLongValue("end_time") + shift);
        GartenCalendarActivity garden = AppDriver.launch(GartenCalendarActivity.class);
        ServiceRule.waitFor(() -> AppDriver.visibleText(garden).contains("秋季运动会"));
        // The flipper's first child is the month grid shown; AskLeaveTest's helper finds the cell
        // for today's day number.
        GridView cells = (GridView) ((android.view.ViewGroup) garden.findViewById(R.id.vf_calendar_gv)).getChildAt(0);
        cells.performItemClick(null, AskLeaveTest.position(cells, LocalDate.now().getDayOfMonth()), 0);
        assertTrue(AppDriver.visibleText(AppDriver.latestDialog().getWindow().getDecorView()).contains("秋季运动会"));

        Activity host = AppDriver.launch(AddressActivity.class);
        // Month 8 is zero-based in GregorianCalendar, so the dialog opens on the ninth month; the
        // cell strings use the one-based month, as in 8.2025.9.
        CalendarDialog dialog = new CalendarDialog(host, new GregorianCalendar(2025, 8, 15).getTime());
        List<String> picked = new ArrayList<>();
        // The listener records each pick as year-month-day, so one tap on day 8 gives [2025-9-8].
        dialog.setOnDateSelectedBack((year, month, day) -> picked.add(year + "-" + month + "-" + day));
        dialog.show();
        GridView days = (GridView) ((android.view.ViewGroup) dialog.findViewById(R.id.vf_calendar_gv)).getChildAt(0);
        // Marks appear once the plan data arrives, so the first check waits; day 1 must then be
        // marked and day 2 not.
        ServiceRule.waitFor(() -> marked(days, "8.2025.9"));
        assertTrue(marked(days, "1.2025.9"));
        assertFalse(marked(days, "2.2025.9"));

        days.performItemClick(null, position(days, "8.2025.9"), 0);
        assertEquals("[2025-9-8]", picked.toString());
    }

    @Test
    public void theContactsListTheGardensAndTheClasssTeachersWithHiddenNumbers() throws Exception {
        Activity contacts = AppDriver.launch(AddressActivity.class);
        ListView list = contacts.findViewById(R.id.aslstview_grade_list);
        // Two groups, the garden's and the class's, must be bound before the text is read.
        ServiceRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Rows are built straight from the adapter rather than read from the screen, so a row
        // outside the visible area still counts.
        String shown = AppDriver.visibleText(list.getAdapter().getView(0, null, list)) + AppDriver.visibleText(list.getAdapter().getView(1, null, list));
        // Numbers are masked in the list, keeping the first three and last four digits, and 李老师
        // must be absent.
        assertTrue(shown, shown.contains("园长") && shown.contains("赵园长") && shown.contains("王老师") && shown.contains("139****0021"));
        assertFalse(shown, shown.contains("李老师"));

        // Clicking the second group opens a popup with an unmasked number; either of the two
        // numbers passes, since the test does not fix which one shows.
        list.performItemClick(null, 1, 1);
        String popup = AppDriver.visibleText(AppDriver.latestDialog().getWindow().getDecorView());
        assertTrue(popup, popup.contains("13900000021") || popup.contains("13900000020"));
    }

    /**
     * A cell counts as marked when its event dot is visible; the cell view is built fresh from the
     * adapter at the cell's position.
     */
    private static boolean marked(GridView days, String cell) {
        View view = days.getAdapter().getView(position(days, cell), null, days);
        return view.findViewById(R.id.v_calendar_event).getVisibility() == View.VISIBLE;
    }

    /**
     * Linear search over the shown month's cells by their date string; when no cell matches, the
     * AssertionError fails the test and names the cell.
     */
    private static int position(GridView days, String cell) {
        CalendarAdapter adapter = (CalendarAdapter) days.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getDateByClickItem(i).equals(cell)) {
                return i;
            }
        }
        throw new AssertionError("no cell " + cell);
    }
}
