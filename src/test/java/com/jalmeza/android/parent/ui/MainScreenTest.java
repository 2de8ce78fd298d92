/*
 * Runs the main screen as the parent logged in before each test (phone ending 01, current child
 * 201) against the fake service data. Tests launch MainActivity through AppDriver and wait for the
 * views the service fills. Between launches they edit the server's JSON, for instance marking
 * orders paid, to move the app into another state. The helpers: item finds a server record by id,
 * tab returns the visible fragment, post scrolls the home feed until a row with the text is laid
 * out, and shown searches only the rows attached now.
 */
package com.jalmeza.android.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.adapter.classcircle.EmptyHolder;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.BabyInfoList;
import com.jalmeza.android.parent.fragment.KindergartenFragment;
import com.jalmeza.android.parent.fragment.MineFragment;
import com.jalmeza.android.parent.fragment.MyBabyInfoFragment;
import com.jalmeza.android.parent.ui.kindergarten.PaymentActivity;
import com.jalmeza.android.parent.ui.notice.GardenNoticeActivity;
import com.jalmeza.android.parent.ui.pop.PopDetailActivity;
import com.jalmeza.android.parent.ui.userinfo.WebActivity;
import com.jalmeza.android.parent.widget.BabysPopupWindow;
import com.jalmeza.android.parent.widget.dialog.CommonStatisticsDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The main screen and its tabs, the home feed with comments, pop-ups and the owing tip, switching the
 * child, the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * The application singleton; the current child and the cached child list are read from it.
     */
    private final AppContext app = AppContext.getInstance();

    /**
     * Runs before every test, so each screen starts logged in.
     */
    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    @Test
    public void theMainScreenOpensOnHomeAndSwitchesTabs() throws Exception {
        MainActivity main = AppDriver.launch(MainActivity.class);
        // widthpx is a static filled once the activity starts; positive shows it measured the
        // screen.
        assertTrue(MainActivity.widthpx > 0);
        assertTrue(tab(main) instanceof MyBabyInfoFragment);
        assertTrue(AppDriver.visibleText(main).contains("乐乐-陈乐乐 | "));
        assertTrue(main.findViewById(R.id.tv_main_tab_home).isSelected());

        main.findViewById(R.id.tv_main_tab_kindergarten).performClick();
        assertTrue(tab(main) instanceof KindergartenFragment);
        // visibleText joins the texts of the shown views with " | ", so the check lists the tab's
        // entries in screen order.
        assertTrue(AppDriver.visibleText(main).contains("两项 | 通讯录 | 缴费 | 课程表"));
        main.findViewById(R.id.ll_kindergarten_timetable).performClick();
        // The timetable opens for the current child, so its page starts with that child's name.
        assertTrue(AppDriver.visibleText(AppDriver.next(main)).startsWith("陈乐乐日程"));
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        assertTrue(tab(main) instanceof MineFragment);
        assertFalse(main.findViewById(R.id.tv_main_tab_home).isSelected());
        main.findViewById(R.id.tv_main_tab_home).performClick();
        assertTrue(tab(main) instanceof MyBabyInfoFragment);
    }

    @Test
    public void homeShowsTheOwingTipThatOpensPaymentForTheGuardian() throws Exception {
        MainActivity main = AppDriver.launch(MainActivity.class);
        // The tip appears only after the service reply: two unpaid orders of child 201 totalling
        // 1650.50.
        ServiceRule.waitFor(() -> main.findViewById(R.id.ll_owing_tip).getVisibility() == View.VISIBLE);
        assertEquals("陈乐乐有2笔费用待缴纳，共1650.50元", ((TextView) main.findViewById(R.id.tv_owing_tip)).getText().toString());
        main.findViewById(R.id.ll_owing_tip).performClick();
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen gets the current child as a Serializable BabyInfo extra.
        assertEquals("201", ((BabyInfo) payment.getSerializableExtra(PaymentActivity.GUARDIAN_BABY_CURRENT)).getChild_id());

        // paid: the tip goes, and the garden's pop-ups come in turn, each once
        for (Object order : service.server.data().getJSONArray("finance_orders")) {
            ((JSONObject) order).put("pay_status", "1");
        }
        // With every order paid, the tip stays hidden, and this launch shows the first pop-up.
        MainActivity again = AppDriver.launch(MainActivity.class);
        ServiceRule.waitFor(() -> AppDriver.latestDialog() instanceof CommonStatisticsDialog);
        assertEquals(View.GONE, again.findViewById(R.id.ll_owing_tip).getVisibility());
        Dialog notice = AppDriver.latestDialog();
        assertTrue(AppDriver.visibleText(notice.getWindow().getDecorView()).contains("秋季运动会报名回执"));
        // Closing the notice marks it shown, so the next launch must bring the questionnaire
        // rather than the notice again.
        notice.findViewById(R.id.health_close_iv).performClick();

        MainActivity third = AppDriver.launch(MainActivity.class);
        // Waits until a dialog other than the closed notice is the latest one.
        ServiceRule.waitFor(() -> AppDriver.latestDialog() != notice);
        Dialog questionnaire = AppDriver.latestDialog();
        assertTrue(AppDriver.visibleText(questionnaire.getWindow().getDecorView()).contains("入园信息登记"));
        questionnaire.findViewById(R.id.common_ok_tv).performClick();
        Intent detail = shadowOf(third).getNextStartedActivity();
        assertEquals(PopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // OK opens PopDetailActivity with the pop-up's id, 701, as an int extra.
        assertEquals(701, detail.getIntExtra("popId", 0));
    }

    @Test
    public void aCommentAddedShowsUnderItsPostAndGoesWhenDeleted() throws Exception {
        MainActivity main = AppDriver.launch(MainActivity.class);
        ServiceRule.waitFor(() -> post(main, "搭了一座高塔") != null);
        // every moment the feed lists is one it lays out: no blank row
        RecyclerView feed = main.findViewById(R.id.lv_test_result);
        // Scrolling to each position and checking the attached holders proves no EmptyHolder is
        // bound for any listed item.
        for (int position = 0; position < feed.getAdapter().getItemCount(); position++) {
            feed.scrollToPosition(position);
            AppDriver.idle();
            for (int i = 0; i < feed.getChildCount(); i++) {
                assertFalse(feed.getChildViewHolder(feed.getChildAt(i)) instanceof EmptyHolder);
            }
        }
        // Looked up again after the scan, because scrolling recycles row views and an older
        // reference may now show another item.
        View post = post(main, "搭了一座高塔");

        // The reply icon opens an input bar on the activity, not inside the row, so the field and
        // button are found on main.
        post.findViewById(R.id.reply_iv).performClick();
        EditText input = main.findViewById(R.id.reply_et);
        assertEquals(View.VISIBLE, main.findViewById(R.id.input_ll).getVisibility());
        input.setText("谢谢王老师");
        main.findViewById(R.id.send_bt).performClick();
        // shown on its row at once, with no scrolling that would redraw the rows
        ServiceRule.waitFor(() -> AppDriver.visibleText(shown(main, "搭了一座高塔")).contains("谢谢王老师"));
        // The service stores the comment on moment 511; this array is kept as a live reference, so
        // the delete check later reads the server's own list.
        JSONArray comments = item("moments", "moment_id", "511").getJSONArray("comment_list");
        assertEquals("谢谢王老师", comments.getJSONObject(0).getString("content"));

        ViewGroup replies = shown(main, "搭了一座高塔").findViewById(R.id.common_rv);
        // Tapping the first reply opens a dialog with a delete entry.
        replies.getChildAt(0).performClick();
        AppDriver.latestDialog().findViewById(R.id.del_tv).performClick();
        ServiceRule.waitFor(() -> main.getString(R.string.common_str_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(comments.isEmpty());
        // The delete is checked on the server first, then on the row after 500 ms.
        AppDriver.runFor(500);
        assertFalse(AppDriver.visibleText(shown(main, "搭了一座高塔")).contains("谢谢王老师"));
    }

    @Test
    public void switchingTheChildShowsTheOtherChildsHome() throws Exception {
        // Built through its own controller rather than AppDriver.launch, so the same activity can
        // be paused and resumed after the switch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.iv_cut).performClick();
        CutInfantActivity cut = (CutInfantActivity) AppDriver.next(main);
        ListView children = cut.findViewById(R.id.lv_babays);
        assertTrue(AppDriver.visibleText(cut).contains("乐乐 | 安安"));
        // Item 1 is the second child (202); picking it sets the app's current child and closes the
        // picker.
        shadowOf(children).performItemClick(1);
        assertTrue(cut.isFinishing());
        assertEquals("202", app.getCurrentBabyInfo().getChild_id());

        // The pause and resume make the main screen refresh for the new child; its tip then shows
        // that child's single unpaid order.
        controller.pause().resume();
        assertTrue(AppDriver.visibleText(main).contains("安安-陈安安"));
        ServiceRule.waitFor(() -> "陈安安有1笔费用待缴纳，共980.00元".equals(((TextView) main.findViewById(R.id.tv_owing_tip)).getText().toString()));

        // the drop-down list of the children picks one the same way
        List<BabyInfo> babies = new ArrayList<>(((BabyInfoList) app.readCacheObject("_child_list")).getBabyInfos());
        // The popup needs an arrow view; a detached ImageView serves.
        ImageView arrow = new ImageView(main);
        BabysPopupWindow popup = new BabysPopupWindow(main, main.findViewById(R.id.fl_main_bottom), arrow, babies);
        AtomicReference<BabyInfo> picked = new AtomicReference<>();
        popup.setOnPopwindowClickListener(new BabysPopupWindow.OnPopwindowClickListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onSelectBackData(BabyInfo babyInfo) {
                picked.set(babyInfo);
            }
        });
        popup.show();
        ListView list = popup.getContentView().findViewById(R.id.lv_babays);
        // The second child is marked chosen because it is current after the switch above.
        assertTrue(babies.get(1).isChooesed());
        // Picking item 0 reports child 201 through onSelectBackData and dismisses the popup.
        shadowOf(list).performItemClick(0);
        assertEquals("201", picked.get().getChild_id());
        assertFalse(popup.isShowing());
    }

    @Test
    public void theMineTabShowsTheParentAndOpensItsPages() throws Exception {
        // The parent's name is changed in the server data before launch, so the Mine tab must show
        // what the service returns.
        item("parents", "parent_id", "101").put("name", "张丽丽");
        MainActivity main = AppDriver.launch(MainActivity.class);
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        ServiceRule.waitFor(() -> AppDriver.visibleText(main).contains("张丽丽"));

        main.findViewById(R.id.userprotocol_llay).performClick();
        WebActivity web = (WebActivity) AppDriver.next(main);
        // The user protocol row opens the privacy policy page.
        assertTrue(AppDriver.visibleText(web).startsWith("隐私政策"));
        main.findViewById(R.id.about_us_llay).performClick();
        assertTrue(AppDriver.visibleText(AppDriver.next(main)).startsWith("关于我们"));
        main.findViewById(R.id.garden_notice).performClick();
        assertTrue(AppDriver.next(main) instanceof GardenNoticeActivity);
    }

    /**
     * Linear search of a server array by a string field; returns the live JSONObject, so edits to
     * it reach the service, or null when no entry matches.
     */
    private JSONObject item(String array, String key, String id) {
        for (Object item : service.server.data().getJSONArray(array)) {
            if (id.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /**
     * The first visible fragment is taken as the current tab; null if none is visible.
     */
    private static Object tab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * The item of the home feed that shows the text, scrolling the feed down to it as a person would, or null.
     */
    private static View post(MainActivity main, String text) {
        // Positions are tried from the top, each laid out by scrollToPosition and idle before
        // shown looks, so the first matching item wins.
        RecyclerView feed = main.findViewById(R.id.lv_test_result);
        for (int position = 0; position < feed.getAdapter().getItemCount(); position++) {
            feed.scrollToPosition(position);
            AppDriver.idle();
            View row = shown(main, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * The item of the home feed on the screen now that shows the text, or null.
     */
    private static View shown(MainActivity main, String text) {
        // Only attached children are searched; an item scrolled away is not found, even though the
        // adapter still holds it.
        RecyclerView feed = main.findViewById(R.id.lv_test_result);
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (AppDriver.visibleText(feed.getChildAt(i)).contains(text)) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }
}
