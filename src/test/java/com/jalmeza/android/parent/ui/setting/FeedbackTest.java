/*
 * Drives the feedback and complaint screens under Robolectric against the fake service held by
 * ServiceRule. It then reads the service's stored feedback array to see what each submission
 * saved. Each test logs in, fills fields through type, taps the header's right button and waits
 * for the screen to finish before checking the toast and the store.
 */
package com.jalmeza.android.parent.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * Reads the array afresh from the service data on each call, so its size and last element
     * include submissions made after earlier calls.
     */
    private JSONArray feedback() {
        return service.server.data().getJSONArray("feedback");
    }

    /**
     * The cast is unchecked, so the id must name an EditText in the activity's current layout.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackFromTheSettingsReachesTheService() throws Exception {
        service.logIn("13800000001", "123456");
        SettingActivity setting = SettingTest.openSettings(Robolectric.buildActivity(MainActivity.class).setup().get());
        setting.findViewById(R.id.aty_seting_feedback_llay).performClick();
        // The settings row starts the feedback form as a new activity, and AppDriver.next hands
        // that activity back.
        Activity form = AppDriver.next(setting);
        assertTrue(form instanceof AppFeedBackActivity);
        // The contact field starts out filled with the phone used to log in.
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.app_feedback_contact_et)).getText().toString());

        type(form, R.id.app_feedback_title_et, "请假入口");
        type(form, R.id.app_feedback_content_et, "希望请假页面能显示本月已请假的天数");
        form.findViewById(R.id.tv_head_right_one).performClick();
        // Submission completes asynchronously, and the form finishing marks that it has returned,
        // so the toast and the store are read only after this wait.
        ServiceRule.waitFor(form::isFinishing);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的反馈我们已经收到"));
        // A new record is appended, so it is the array's last element.
        JSONObject saved = feedback().getJSONObject(feedback().size() - 1);
        assertEquals("101", saved.getString("parent_id"));
        // Feedback sent from the settings is stored with type 1, while the complaint below is
        // stored with 99.
        assertEquals("1", saved.getString("type"));
        assertEquals("请假入口", saved.getString("title"));
        assertEquals("希望请假页面能显示本月已请假的天数", saved.getString("content"));
    }

    @Test
    public void complaintIsCheckedForLengthThenSavedWithTheParentsPhone() throws Exception {
        service.logIn("13800000002", "654321");
        Activity complaint = AppDriver.launch(ComplaintActivity.class);
        // The count is taken before submitting so that the saved complaint can be found at this
        // index and a refused attempt can be shown to add nothing.
        int before = feedback().size();

        type(complaint, R.id.app_complaint_content_et, "太慢了");
        complaint.findViewById(R.id.tv_head_right_one).performClick();
        // A refusal leaves nothing finishing to wait for, so pending work runs for a fixed 500 ms
        // before the test checks that nothing was stored.
        AppDriver.runFor(500);
        assertEquals(complaint.getString(R.string.common_app_feedback_str_inputlength), ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
        assertEquals(before, feedback().size());

        type(complaint, R.id.app_complaint_title_et, "接送");
        type(complaint, R.id.app_complaint_content_et, "放学时门口秩序混乱，家长等候时间太长");
        complaint.findViewById(R.id.tv_head_right_one).performClick();
        ServiceRule.waitFor(complaint::isFinishing);
        // The contact was never typed on this form, so the saved phone comes from the logged-in
        // account.
        JSONObject saved = feedback().getJSONObject(before);
        assertEquals("99", saved.getString("type"));
        assertEquals("102", saved.getString("parent_id"));
        assertEquals("13800000002", saved.getString("contact"));
    }
}
