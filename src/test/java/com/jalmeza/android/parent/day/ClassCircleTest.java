/*
 * Checks the class circle tab of the main screen for a logged-in parent. Only the parent's own
 * class's posts show, each with its comments. A comment added through the reply box appears under
 * its post and is stored by the service; deleting it removes it from both the screen and the
 * service.
 */
package com.jalmeza.android.parent.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassCircleTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void aCommentAddedShowsUnderItsPostAndGoesWhenDeleted() throws Exception {
        service.logIn("13800000001", "123456");
        // Tab 1 is restored through saved state, so the class circle loads without the home tab
        // running first.
        MainActivity main = DayDriver.mainAt(1);
        ServiceRule.waitFor(() -> AppDriver.visibleText(main).contains("今天我们去公园看了秋天的树叶。"));
        assertFalse("the other class's post", AppDriver.visibleText(main).contains("小二班的手工课"));
        assertTrue(AppDriver.visibleText(main).contains("乐乐爸爸：孩子们玩得真开心"));

        RecyclerView list = main.findViewById(R.id.content_rv);
        // Reply is opened on the last row shown, whose post the service holds as moment 501.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.reply_iv).performClick();
        ((EditText) main.findViewById(R.id.reply_et)).setText("谢谢王老师");
        main.findViewById(R.id.send_bt).performClick();
        ServiceRule.waitFor(() -> AppDriver.visibleText(list).contains("谢谢王老师"));
        // The new comment is stored second in moment 501's list, after the one already there, with
        // user_id "101".
        assertEquals("101", DayDriver.comments(service.server, "moments", "501").getJSONObject(1).getString("user_id"));

        DayDriver.textView(list, "谢谢王老师").performClick();
        AppDriver.latestDialog().findViewById(R.id.del_tv).performClick();
        ServiceRule.waitFor(() -> main.getString(R.string.common_str_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // Lets the list redraw after the delete before its text is checked.
        AppDriver.runFor(100);
        assertFalse(AppDriver.visibleText(main).contains("谢谢王老师"));
        // Only the comment that was there before remains.
        assertEquals(1, DayDriver.comments(service.server, "moments", "501").size());
    }
}
