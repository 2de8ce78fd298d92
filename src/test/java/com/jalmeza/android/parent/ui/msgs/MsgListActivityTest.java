/*
 * Robolectric tests cover the messages screen reached from the Mine tab. They check the list,
 * marking messages read, clearing them and opening a message's moment, against the fake service
 * data in ServiceRule. open walks the main screen to the list; messages counts rows without the
 * footer; message and moment look entries up in the service data by id.
 */
package com.jalmeza.android.parent.ui.msgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.widget.dialog.CommonOKDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    private final AppContext app = AppContext.getInstance();

    @Test
    public void messagesAreListedReadAndClearedForGood() throws Exception {
        service.logIn("13800000001", "123456");
        // The push count starts at 2 so the test can see that opening the list sets it back to 0.
        AppContext.SPTools.setPushMessageCount(app, 2);

        MsgListActivity screen = open();
        ServiceRule.waitFor(() -> messages(screen) > 0);
        AppDriver.runFor(100);

        String shown = AppDriver.visibleText(screen.msg_list_lv);
        assertTrue(shown, shown.contains("乐乐今天在美术课上画了一幅秋天的画，很棒！"));
        assertTrue(shown, shown.contains("回复了你的评论：谢谢家长的配合"));
        // A message whose content is gone shows the deleted-content text, and the other child's
        // message is not listed.
        assertTrue(shown, shown.contains(app.getString(R.string.common_str_content_has_deleted)));
        assertFalse(shown, shown.contains("安安午睡很安稳"));
        assertEquals(0, AppContext.SPTools.getPushMessageCount(app));
        // Reading the list marks message 401 read at the service.
        assertEquals(1, message("401").getIntValue("is_read"));

        // The right head icon clears all messages: a toast, the empty view shown and the list
        // hidden.
        screen.findViewById(R.id.iv_head_right_one).performClick();
        ServiceRule.waitFor(() -> screen.msg_list_empty_llay.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.common_str_all_message_cleared), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.msg_list_lv.getVisibility());

        // Reopened, the list stays empty, yet neither message 405 nor the other child's 404
        // carries "cleared" true.
        MsgListActivity again = open();
        ServiceRule.waitFor(() -> again.msg_list_empty_llay.getVisibility() == View.VISIBLE);
        assertEquals(0, messages(again));
        assertFalse(message("405").getBooleanValue("cleared"));
        assertFalse("the other child's", message("404").getBooleanValue("cleared"));
    }

    @Test
    public void aMessageOpensItsMomentOrSaysItIsGone() throws Exception {
        service.logIn("13800000001", "123456");
        MsgListActivity screen = open();
        ServiceRule.waitFor(() -> messages(screen) > 0);

        // Row 1 opens its moment; row 0, whose content is gone, shows a dialog instead.
        shadowOf(screen.msg_list_lv).performItemClick(1);
        ServiceRule.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        MomentDetailsActivity details = (MomentDetailsActivity) AppDriver.next(screen);
        AppDriver.runFor(100);
        assertTrue(AppDriver.visibleText(details).contains("乐乐今天独自搭了一座高塔。 | 王老师"));
        // Tapping the comment area opens the input; sending adds the comment to the screen and to
        // moment 511 at the service.
        details.findViewById(R.id.ll_input_comment).performClick();
        ((EditText) details.findViewById(R.id.edit_input_text)).setText("搭得真高");
        details.findViewById(R.id.tv_input_send).performClick();
        ServiceRule.waitFor(() -> AppDriver.visibleText(details.findViewById(R.id.lv_test_result)).contains("搭得真高"));
        assertEquals("搭得真高", moment("511").getJSONArray("comment_list").getJSONObject(0).getString("content"));

        shadowOf(screen.msg_list_lv).performItemClick(0);
        ServiceRule.waitFor(() -> AppDriver.latestDialog() instanceof CommonOKDialog);
        assertTrue(AppDriver.visibleText(AppDriver.latestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.common_str_content_has_deleted)));
    }

    @Test
    public void theInfoCenterStartsByIntent() throws Exception {
        InfoCenterActivity screen = AppDriver.launch(InfoCenterActivity.class);
        // The info center shows only its notification text.
        assertEquals(app.getString(R.string.common_str_infocenter_notification) + " |", AppDriver.visibleText(screen));
    }

    /** Mine → 消息, as a parent opens the messages. */
    private MsgListActivity open() throws Exception {
        MainActivity main = AppDriver.launch(MainActivity.class);
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        main.findViewById(R.id.notice_rlay).performClick();
        return (MsgListActivity) AppDriver.next(main);
    }

    /** The messages the list holds, its footer left out. */
    private static int messages(MsgListActivity screen) {
        // The footer is counted by the adapter, so it is taken off; an empty list gives 0.
        return screen.msg_list_lv.getAdapter().getCount() - screen.msg_list_lv.getFooterViewsCount();
    }

    private JSONObject moment(String id) {
        // Takes the first moment with this id; get() throws if there is none, which fails the
        // test.
        return service.server.data().getJSONArray("moments").stream().map(JSONObject.class::cast)
                .filter(m -> id.equals(m.getString("moment_id"))).findFirst().get();
    }

    private JSONObject message(String id) {
        // Takes the first message with this id; get() throws if there is none.
        return service.server.data().getJSONArray("messages").stream().map(JSONObject.class::cast)
                .filter(m -> id.equals(m.getString("message_id"))).findFirst().get();
    }
}
