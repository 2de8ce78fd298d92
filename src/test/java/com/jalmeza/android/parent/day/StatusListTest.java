/*
 * Drives the child status screens as a logged-in parent against the fake service. These are the
 * observation-record list with its comment box and record detail page, the moment details screen
 * opened with no moment, and the growth report list. Each test logs in through ServiceRule first,
 * launches through AppDriver, and waits on the visible text, because the lists fill only after the
 * service replies.
 */
package com.jalmeza.android.parent.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.msgs.MomentDetailsActivity;
import com.jalmeza.android.parent.ui.student.ReportListActivity;
import com.jalmeza.android.parent.ui.student.StatusInfoActivity;
import com.jalmeza.android.parent.ui.student.StatusListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusListTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void aCommentOnARecordShowsUnderItAndTheRecordOpens() throws Exception {
        service.logIn("13800000001", "123456");
        Intent intent = new Intent(AppContext.getInstance(), StatusListActivity.class).putExtra(StatusListActivity.STATUS_TITLE, "观察记录");
        StatusListActivity list = AppDriver.launch(StatusListActivity.class, intent);
        // waitFor polls until the full record text appears; the record's view is then found by a
        // shorter piece of that text.
        ServiceRule.waitFor(() -> AppDriver.visibleText(list).contains("乐乐今天独自搭了一座高塔。"));
        View record = DayDriver.textView(list.getWindow().getDecorView(), "高塔");

        // Opens the comment box for this record; sending while the box is empty must only toast
        // the no-input message.
        DayDriver.near(record, R.id.ll_input_comment).performClick();
        list.findViewById(R.id.tv_input_send).performClick();
        assertEquals(list.getString(R.string.no_input_content), ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.edit_input_text)).setText("搭得真高");
        list.findViewById(R.id.tv_input_send).performClick();
        ServiceRule.waitFor(() -> AppDriver.visibleText(list.findViewById(R.id.lv_test_result)).contains("搭得真高"));
        // The service now holds exactly one comment on moment 511, which shows the empty send
        // added nothing.
        assertEquals(1, DayDriver.comments(service.server, "moments", "511").size());

        // The record is looked up again because the list may have redrawn after the comment; its
        // observer note opens the detail screen.
        DayDriver.near(DayDriver.textView(list.getWindow().getDecorView(), "高塔"), R.id.ll_observer_note).performClick();
        Activity info = AppDriver.next(list);
        assertTrue(info instanceof StatusInfoActivity);
        // runFor gives the detail screen time to fill in before its text is read.
        AppDriver.runFor(100);
        String shown = AppDriver.visibleText(info);
        assertTrue(shown, shown.contains("能否专注完成搭建") && shown.contains("能独立完成") && shown.contains("王老师"));
    }

    @Test
    public void momentDetailsWithoutAMomentAskToTryAgainAndClose() throws Exception {
        service.logIn("13800000001", "123456");
        MomentDetailsActivity details = AppDriver.launch(MomentDetailsActivity.class);
        // Launched without extras, the screen toasts the retry message and finishes itself at
        // once.
        assertEquals(details.getString(R.string.error_try), ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
    }

    @Test
    public void reportListShowsTheGrowthReports() throws Exception {
        service.logIn("13800000001", "123456");
        Intent intent = new Intent(AppContext.getInstance(), ReportListActivity.class).putExtra(ReportListActivity.REPORT_TITLE, "成长报告");
        ReportListActivity list = AppDriver.launch(ReportListActivity.class, intent);
        ServiceRule.waitFor(() -> AppDriver.visibleText(list).contains("十一月成长报告"));
        // Only reports are listed; the observation record's text must not appear here.
        assertFalse(AppDriver.visibleText(list).contains("高塔"));
    }
}
