/*
 * Drives the child's moments screen against the test server after a real login. It checks that
 * only the current child's records show, adds and deletes a reply on a record, and loads the
 * report and evaluation pages. Rows are found by a piece of their text, and DayDriver.near then
 * finds a named view inside that row. Further tests check a report's avatar URL, a record's lesson
 * link and the evaluation detail screen.
 */
package com.jalmeza.android.parent.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.dynamic.EvaluationResultBean;
import com.jalmeza.android.parent.ui.course.CourseDetailActivity;
import com.jalmeza.android.parent.ui.dynamic.ChildDynamicActivity;
import com.jalmeza.android.parent.ui.dynamic.EvaluationReportDetailActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChildDynamicTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Test
    public void recordsReportsAndEvaluationsOfTheChildWithComments() throws Exception {
        service.logIn("13800000001", "123456");
        ChildDynamicActivity activity = AppDriver.launch(ChildDynamicActivity.class);
        ServiceRule.waitFor(() -> AppDriver.visibleText(activity).contains("乐乐今天独自搭了一座高塔。"));
        // The data also holds a record of another child; logIn makes the first child current, so
        // that record must not show.
        assertFalse("the other child's record", AppDriver.visibleText(activity).contains("安安午睡很安静"));

        // Tapping reply_iv opens the row's reply box first, so reply_et is looked up only after
        // the tap.
        DayDriver.near(DayDriver.textView(activity.getWindow().getDecorView(), "高塔"), R.id.reply_iv).performClick();
        EditText reply = (EditText) DayDriver.near(DayDriver.textView(activity.getWindow().getDecorView(), "高塔"), R.id.reply_et);
        reply.setText("乐乐回家也搭了");
        DayDriver.near(reply, R.id.send_bt).performClick();
        ServiceRule.waitFor(() -> AppDriver.visibleText(DayDriver.near(DayDriver.textView(activity.getWindow().getDecorView(), "高塔"), R.id.common_rv)).contains("乐乐回家也搭了"));
        // Checks the server's own store: the reply landed as exactly one comment on moment 511,
        // the record that was commented.
        assertEquals(1, DayDriver.comments(service.server, "moments", "511").size());
        ViewGroup replies = (ViewGroup) DayDriver.near(DayDriver.textView(activity.getWindow().getDecorView(), "高塔"), R.id.common_rv);
        // Tapping the first reply opens a dialog whose del_tv deletes it; the success toast shows
        // that the delete has returned.
        replies.getChildAt(0).performClick();
        AppDriver.latestDialog().findViewById(R.id.del_tv).performClick();
        ServiceRule.waitFor(() -> activity.getString(R.string.common_str_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DayDriver.comments(service.server, "moments", "511").isEmpty());
        // runFor lets the row redraw before the test checks that the reply text is gone.
        AppDriver.runFor(500);
        assertFalse("gone from its row at once", AppDriver.visibleText(activity).contains("乐乐回家也搭了"));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Each page loads its items when it is selected; waiting for one known title on each page
        // shows that both loaded.
        pager.setCurrentItem(2);
        ServiceRule.waitFor(() -> AppDriver.visibleText(activity).contains("十一月成长报告"));
        pager.setCurrentItem(1);
        ServiceRule.waitFor(() -> AppDriver.visibleText(activity).contains("秋季学期测评"));
    }

    @Test
    public void aReportShowsItsPublishersHeadFromTheService() throws Exception {
        String head = "https://media.example/ufile/head/21.jpg";
        // Set before login, so the report list fetched later carries this head; startsWith lets
        // the image loader's URI carry a suffix after it.
        service.server.data().getJSONArray("moments").getJSONObject(3).put("publisher_head", head);
        service.logIn("13800000001", "123456");
        ChildDynamicActivity activity = AppDriver.launch(ChildDynamicActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        ServiceRule.waitFor(() -> AppDriver.visibleText(activity).contains("十一月成长报告"));
        ImageView avatar = (ImageView) DayDriver.near(DayDriver.textView(activity.getWindow().getDecorView(), "十一月成长报告"), R.id.avatar_civ);
        String loading = ImageLoader.getInstance().getLoadingUriForView(avatar);
        assertTrue(loading, loading.startsWith(head));
    }

    @Test
    public void aRecordsLessonOpensItsTargetAndTheObservationTheRecordCarries() throws Exception {
        service.logIn("13800000001", "123456");
        ChildDynamicActivity activity = AppDriver.launch(ChildDynamicActivity.class);
        ServiceRule.waitFor(() -> AppDriver.visibleText(activity).contains("认识秋天"));

        DayDriver.near(DayDriver.textView(activity.getWindow().getDecorView(), "高塔"), R.id.lesson_parent).performClick();
        // lesson_parent inside the record row starts CourseDetailActivity, which AppDriver.next
        // returns.
        CourseDetailActivity lesson = (CourseDetailActivity) AppDriver.next(activity);
        AppDriver.runFor(100);
        // Newlines are dropped so that text wrapped over several lines still matches the expected
        // run.
        String text = AppDriver.visibleText(lesson).replace("\n", "");
        assertTrue(text, text.contains("认识秋天 | 观察秋天树叶的颜色变化 | 1 | 能独立完成 | 需要帮助 | 能否专注完成搭建"));
    }

    @Test
    public void evaluationReportDetailShowsTheLevelsAndTheTeachersComment() throws Exception {
        service.logIn("13800000001", "123456");
        // Moment 4 of the server data is parsed into EvaluationResultBean and passed as the data
        // extra, so the detail screen is launched directly, without the moments list.
        EvaluationResultBean report = JSON.parseObject(service.server.data().getJSONArray("moments").getJSONObject(4).toJSONString(),
                EvaluationResultBean.class);
        Intent intent = new Intent(AppContext.getInstance(), EvaluationReportDetailActivity.class).putExtra("data", report);
        EvaluationReportDetailActivity detail = AppDriver.launch(EvaluationReportDetailActivity.class, intent);
        String text = AppDriver.visibleText(detail);
        assertTrue(text.contains("秋季学期测评"));
        assertTrue(text.contains("专注力很好。"));
        assertTrue(text.contains("良好"));
    }
}
