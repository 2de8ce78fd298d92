package com.jalmeza.android.parent.ui.msgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;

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
        AppContext.SPTools.setPushMessageCount(app, 2);

        MsgListActivity screen = open();
        ServiceRule.waitFor(() -> screen.msg_list_lv.getCount() > 1);
        AppDriver.runFor(100);

        String shown = AppDriver.visibleText(screen.msg_list_lv);
        assertTrue(shown, shown.contains("乐乐今天在美术课上画了一幅秋天的画，很棒！"));
        assertTrue(shown, shown.contains("回复了你的评论：谢谢家长的配合"));
        assertTrue(shown, shown.contains(app.getString(R.string.common_str_content_has_deleted)));
        assertFalse(shown, shown.contains("安安午睡很安稳"));
        assertEquals(0, AppContext.SPTools.getPushMessageCount(app));
        assertEquals(1, message("401").getIntValue("is_read"));

        screen.findViewById(R.id.iv_head_right_one).performClick();
        ServiceRule.waitFor(() -> screen.msg_list_empty_llay.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.common_str_all_message_cleared), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.msg_list_lv.getVisibility());

        MsgListActivity again = open();
        ServiceRule.waitFor(() -> again.msg_list_empty_llay.getVisibility() == View.VISIBLE);
        assertEquals(0, again.msg_list_lv.getAdapter().getCount() - again.msg_list_lv.getFooterViewsCount());
        assertFalse(message("405").getBooleanValue("cleared"));
    }

    @Test
    public void theInfoCenterStartsByIntent() throws Exception {
        InfoCenterActivity screen = AppDriver.launch(InfoCenterActivity.class);
        assertEquals(app.getString(R.string.common_str_infocenter_notification) + " |", AppDriver.visibleText(screen));
    }

    private MsgListActivity open() {
        Intent intent = new Intent(app, MsgListActivity.class);
        intent.putExtra("child_id", app.getCurrentBabyInfo().getChild_id());
        return AppDriver.launch(MsgListActivity.class, intent);
    }

    private JSONObject message(String id) {
        return service.server.data().getJSONArray("messages").stream().map(JSONObject.class::cast)
                .filter(m -> id.equals(m.getString("message_id"))).findFirst().get();
    }
}
