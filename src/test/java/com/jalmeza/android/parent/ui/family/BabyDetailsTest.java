/*
 * Three flows of the parent app run against the test service. First, the family tab's list leads
 * to a child's details, that child's QR code, a member's details and the parent's own details.
 * Second, a guardian replaces the child's head picture with one picked through a content chooser.
 * Third, the quick attendance screen shows today's arrival and, once the service records it, the
 * leave time. Each test logs in first, drives screens through AppDriver and waits on views or
 * service data rather than assuming replies are instant. assertQrCodeShown checks the QR image on
 * both the QR screen and the quick attendance screen.
 */
package com.jalmeza.android.parent.ui.family;

import static com.jalmeza.android.parent.AppDriver.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.ui.MainActivity;
import com.jalmeza.android.parent.ui.userinfo.UserInfoFixHeadIconActivity;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The family tab's fragment and the child's details, its QR code drawn by the service, and the quick
 * attendance screen with the arrive and leave times of today.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDetailsTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void theFamilyTabOpensAChildsDetailsAndQrCodeAMembersDetailsAndTheParentsOwn() throws Exception {
        service.logIn("13800000001", "123456");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.tv_main_tab_family).performClick();
        ListView list = host.findViewById(R.id.frag_family_refmembers_lv);
        // The list fills from a reply, so the test waits for more than one row and then for the
        // header text before reading it, to avoid a half-bound list.
        ServiceRule.waitFor(() -> list.getCount() > 1);
        AppDriver.runFor(100);
        ServiceRule.waitFor(() -> visibleText(list).startsWith("乐乐妈妈 | "));
        String shown = visibleText(list);
        assertTrue(shown, shown.contains("3岁 | 陈安安") && shown.contains("5岁 | 陈乐乐") && shown.contains("邀请家庭成员 | 妈妈"));

        // Row 1 holds the children. The touchable whose text has the child's name is clicked, so
        // the test does not depend on the order the children are laid out.
        list.getChildAt(1).findViewById(R.id.common_family_child_llay).getTouchables().stream()
                .filter(v -> visibleText(v).contains("陈安安")).findFirst().get().performClick();
        // The cast fails the test if the click started any other screen than the child's details.
        BabyDetailsInfoActivity details = (BabyDetailsInfoActivity) AppDriver.next(host);
        assertTrue(visibleText(details), visibleText(details).contains("姓名 | 陈安安 | 小名 | 安安 | 性别 | 女 | 生日 | 2022-01-01 | 班级 | 小二班"));

        details.findViewById(R.id.baby_details_qrcode_llay).performClick();
        BabyQRCodeActivity qrcode = (BabyQRCodeActivity) AppDriver.next(details);
        assertEquals("宝宝二维码 | 安安 | 小二班 |", visibleText(qrcode));
        assertQrCodeShown(qrcode.child_qrcode_iv);

        // The same row also holds the member entries; the view whose whole text is exactly the
        // role label opens that member's details.
        list.getChildAt(1).getTouchables().stream().filter(v -> visibleText(v).equals("妈妈 |")).findFirst().get().performClick();
        MembersDetailsInfoActivity mom = (MembersDetailsInfoActivity) AppDriver.next(host);
        assertTrue(visibleText(mom), visibleText(mom).contains("妈妈 | 13800000001"));
        // The header icon opens the logged-in parent's own details.
        host.findViewById(R.id.frag_family_headicon_iv).performClick();
        assertTrue(AppDriver.next(host) instanceof UserInfoDetailsActivity);
    }

    @Test
    public void aGuardianChangesTheChildsHeadToAPickedPicture() throws Exception {
        service.logIn("13800000001", "123456");
        // The details screen is launched directly with the current child under the
        // baby_detailsinfo extra, skipping the family tab.
        Intent intent = new Intent(AppContext.getInstance(), BabyDetailsInfoActivity.class)
                .putExtra("baby_detailsinfo", AppContext.getInstance().getCurrentBabyInfo());
        BabyDetailsInfoActivity details = AppDriver.launch(BabyDetailsInfoActivity.class, intent);
        details.findViewById(R.id.aty_baby_details_headicon_llay).performClick();
        UserInfoFixHeadIconActivity fixHead = (UserInfoFixHeadIconActivity) AppDriver.next(details);

        // Choosing a picture fires an ACTION_GET_CONTENT intent. The test serves three bytes for a
        // content URI and returns that URI as the chooser's result, so no real picture is needed.
        fixHead.findViewById(R.id.fix_head_choose_tv).performClick();
        Intent pick = shadowOf(fixHead).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(fixHead.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(fixHead).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        // Success is known from the toast. The service's stored child must then carry a head URL
        // under the checked path, and the app's current child must hold the same URL.
        ServiceRule.waitFor(() -> fixHead.getString(R.string.userinfo_str_fix_head_success).equals(ShadowToast.getTextOfLatestToast()));
        JSONObject child = service.server.data().getJSONArray("children").getJSONObject(0);
        assertTrue(child.getString("head"), child.getString("head").startsWith(service.server.url() + "/ufile/confirm/101/"));
        assertEquals(child.getString("head"), AppContext.getInstance().getCurrentBabyInfo().getHead());
        assertEquals(Activity.RESULT_OK, shadowOf(fixHead).getResultCode());
        ImageView head = fixHead.findViewById(R.id.fix_head_icon_iv);
        // The new head is displayed through the loader's circle displayer, so the wait ends when
        // that drawable is in place.
        ServiceRule.waitFor(() -> head.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
    }

    /**
     * Only the bitmap's width is compared, 232 px, so any bitmap of that width passes and a
     * placeholder does not.
     */
    private static void assertQrCodeShown(ImageView view) throws Exception {
        // the service's PNG: a version 1 code, 21 modules and 4 of quiet zone each side, 8 px a module
        ServiceRule.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 29 * 8);
    }

    @Test
    public void quickAttendanceShowsTodaysArrivalThenTheLeaveWhenTheServiceHasIt() throws Exception {
        service.logIn("13800000001", "123456");
        // Midnight today in the device's zone, in epoch seconds. The scan's times are offsets from
        // it, so the screen's "today" matches whatever day the test runs.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        JSONObject scan = new JSONObject();
        scan.put("child_id", "201");
        // 8 h 5 min after midnight shows as 08:05; a leave_time of 0 is what the screen shows as
        // 暂无记录.
        scan.put("arrive_time", today + 8 * 3600 + 5 * 60);
        scan.put("leave_time", 0);
        service.server.data().getJSONArray("attendance_scans").add(scan);

        Intent intent = new Intent(AppContext.getInstance(), QuickChildQrCodeActivity.class);
        intent.putExtra("baby_detailsinfo", AppContext.getInstance().getCurrentBabyInfo());
        QuickChildQrCodeActivity quick = AppDriver.launch(QuickChildQrCodeActivity.class, intent);
        ServiceRule.waitFor(() -> quick.arrive_time_tv.getText().length() > 0);
        // %tm-%<td formats today's zero-padded month and day from the same argument, the prefix
        // the screen puts before each time.
        String day = String.format("%tm-%<td", System.currentTimeMillis());
        assertEquals(day + " 08:05", quick.arrive_time_tv.getText().toString());
        assertEquals("暂无记录", quick.leave_time_tv.getText().toString());
        assertTrue(visibleText(quick), visibleText(quick).contains("乐乐 | 大一班"));
        assertQrCodeShown(quick.child_qrcode_iv);

        // The scan is changed in the service's data in place, and 3 s of app time then pass. The
        // screen picks up the 17:00 leave without being reopened.
        scan.put("leave_time", today + 17 * 3600);
        AppDriver.runFor(3000);
        ServiceRule.waitFor(() -> !"暂无记录".equals(quick.leave_time_tv.getText().toString()));
        assertEquals(day + " 17:00", quick.leave_time_tv.getText().toString());
    }
}
