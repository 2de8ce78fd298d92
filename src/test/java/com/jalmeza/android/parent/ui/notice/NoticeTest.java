/*
 * Robolectric tests cover the garden notices list and a notice's confirm screen, against the fake
 * service data. openNotices logs in, opens the list and waits for the first notice. openNotice
 * opens a row's NoticeSubmitActivity, and record reads notice records for child "201".
 */
package com.jalmeza.android.parent.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private final AppContext app = AppContext.getInstance();
    private GardenNoticeActivity notices;
    private ListView list;

    @Before
    public void openNotices() throws Exception {
        service.logIn("13800000001", "123456");
        // Storage permissions are granted before the notices screen launches.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        notices = AppDriver.launch(GardenNoticeActivity.class);
        list = notices.findViewById(R.id.lv_garden_notice);
        ServiceRule.waitFor(() -> AppDriver.visibleText(list).contains("秋季运动会报名回执"));
    }

    @Test
    public void aNoticeIsReadAndItsFeedbackSentShowsAsConfirmed() throws Exception {
        String shown = AppDriver.visibleText(list);
        // The first notice is unread and the second read; the hour and minute are matched by any
        // two characters each.
        assertTrue(shown, shown.matches("秋季运动会报名回执 \\| 2025-12-04 ..:.. \\| 未读 \\| 元旦放假通知 \\| 2025-12-03 ..:.. \\| 已读 .*"));

        NoticeSubmitActivity detail = openNotice(0);
        assertEquals("秋季运动会报名回执", ((android.widget.TextView) detail.findViewById(R.id.tv_head_middle)).getText().toString());
        assertTrue(AppDriver.visibleText(detail).contains("本周五举行亲子运动会，请填写参加人数并确认。"));
        ((EditText) detail.findViewById(R.id.feedback_content_et)).setText("3");
        detail.findViewById(R.id.tv_notice_confirm).performClick();
        // A confirm with feedback finishes the detail screen.
        ServiceRule.waitFor(detail::isFinishing);

        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        // Notice 602's record for child "201" now holds a confirm time and the feedback "3".
        JSONObject sent = record(602);
        assertTrue(sent.getIntValue("confirm_time") > 0);
        assertEquals("3", sent.getJSONArray("feedback").getJSONObject(0).getString("content"));

        // Robolectric does not hand a result back to the list by itself, so the result is
        // delivered by hand to make the list reload.
        shadowOf(notices).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        ServiceRule.waitFor(() -> AppDriver.visibleText(list).matches("秋季运动会报名回执 \\| 2025-12-04 ..:.. \\| 已确认 .*"));
        // Reopened, the notice shows the feedback that was saved.
        assertEquals("3", ((EditText) openNotice(0).findViewById(R.id.feedback_content_et)).getText().toString());
    }

    @Test
    public void feedbackLeftEmptyIsNotSentAndTheServiceRefusesASecondConfirm() throws Exception {
        NoticeSubmitActivity detail = openNotice(0);
        // Confirming with empty feedback is stopped by a toast, and no confirm time is stored.
        detail.findViewById(R.id.tv_notice_confirm).performClick();
        AppDriver.runFor(500);
        assertEquals("回执信息：参加人数不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, record(602).getIntValue("confirm_time"));

        ((EditText) detail.findViewById(R.id.feedback_content_et)).setText("2");
        record(602).put("confirm_time", 1764900000); // the other parent confirmed meanwhile
        // With a confirm time already stored, the service refuses: a general error toast and no
        // feedback saved.
        detail.findViewById(R.id.tv_notice_confirm).performClick();
        ServiceRule.waitFor(() -> app.getString(R.string.error_try).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record(602).get("feedback"));
    }

    private NoticeSubmitActivity openNotice(int position) throws Exception {
        // Clicks the row's view at this position, with the position also used as id.
        list.performItemClick(list.getChildAt(position), position, position);
        NoticeSubmitActivity detail = (NoticeSubmitActivity) AppDriver.next(notices);
        // Runs the app 20 ms per check until the feedback field exists.
        ServiceRule.waitFor(() -> {
            AppDriver.runFor(20);
            return detail.findViewById(R.id.feedback_content_et) != null;
        });
        return detail;
    }

    private JSONObject record(int noticeId) {
        // Matches both the notice id and child "201"; get() throws if no record matches.
        return service.server.data().getJSONArray("notice_records").stream().map(JSONObject.class::cast)
                .filter(r -> r.getIntValue("notice_id") == noticeId && "201".equals(r.getString("child_id"))).findFirst().get();
    }
}
