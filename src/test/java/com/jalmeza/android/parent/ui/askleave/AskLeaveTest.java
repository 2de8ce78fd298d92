package com.jalmeza.android.parent.ui.askleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppDriver;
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
        calendar.findViewById(R.id.iv_head_right_one).performClick();
        Dialog picker = AppDriver.latestDialog();
        ListView types = picker.findViewById(R.id.leave_type_lv);
        ServiceRule.waitFor(() -> types.getAdapter().getCount() == 2);
        types.getAdapter().getView(0, null, types).performClick();
        AskLeaveActivity form = (AskLeaveActivity) AppDriver.next(calendar);

        form.findViewById(R.id.child_start_date_tv).performClick();
        Dialog twoDates = AppDriver.latestDialog();
        pickDay(twoDates, 10);
        pickDay(twoDates, 12);
        twoDates.findViewById(R.id.ok_tv).performClick();
        ServiceRule.waitFor(() -> ((TextView) form.findViewById(R.id.child_count_tv)).length() > 0);
        assertEquals("3天", ((TextView) form.findViewById(R.id.child_count_tv)).getText().toString());

        ((TextView) form.findViewById(R.id.edit_reason_et)).setText("去医院复查");
        form.findViewById(R.id.ask_leave_tv).performClick();
        ServiceRule.waitFor(form::isFinishing);
        assertEquals("请假申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject leave = service.server.data().getJSONArray("leaves").getJSONObject(3);
        assertEquals("去医院复查", leave.getString("reason"));
        assertEquals(5, leave.getIntValue("leave_type"));

        Activity detail = AppDriver.next(form);
        ServiceRule.waitFor(() -> AppDriver.visibleText(detail).contains("去医院复查"));
        assertTrue(AppDriver.visibleText(detail), AppDriver.visibleText(detail).contains("病假"));
    }

    private static void pickDay(Dialog dialog, int day) {
        GridView grid = dialog.findViewById(R.id.gv_calendar);
        CalendarAdapter days = (CalendarAdapter) grid.getAdapter();
        Calendar wanted = Calendar.getInstance();
        wanted.set(Calendar.DAY_OF_MONTH, day);
        for (int i = 0; i < days.getCount(); i++) {
            Calendar cell = Calendar.getInstance();
            cell.setTime(days.getDate(i));
            if (cell.get(Calendar.MONTH) == wanted.get(Calendar.MONTH) && cell.get(Calendar.DAY_OF_MONTH) == day) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }
}
