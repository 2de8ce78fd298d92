/*
 * Uses the evaluation summary fragment and the old course details screen against the fake service.
 * showSummary builds the fragment for a given child with one fixed category and holds it on screen
 * through AppDriver. The fragment then asks the service for that child's items, and a tap on an
 * item opens the details activity, which makes a second request. The refusal test logs in as the
 * second parent with a child that is not theirs, so the list must keep only its single first row.
 */
package com.jalmeza.android.parent.ui;

import static com.jalmeza.android.parent.AppDriver.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.evaluation.CategoryItemBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.fragment.EvalutationSummaryItemFragment;
import com.jalmeza.android.parent.ui.evalutation.EvalutationDetatilsActivity;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.ui.course.CourseDetailOldActivity;
import com.jalmeza.android.parent.ui.course.state.ChildDynamicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The old course details with the observation points of a lesson a moment carries (no service call).
 * A domain's evaluation summary (child/evaluationList) and a category's evaluated items (child/evaluationDetail).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * The category's score and name make up the summary's first row, e.g. "4.2分 | 健康领域综合评估值"; both
     * setters run before hold attaches the fragment.
     */
    private static EvalutationSummaryItemFragment showSummary(BabyInfo child) {
        CategoryItemBean health = new CategoryItemBean();
        health.setCategory_id("1");
        health.setName("健康");
        health.setScore("4.2");
        EvalutationSummaryItemFragment fragment = new EvalutationSummaryItemFragment();
        fragment.setChildBean(child);
        fragment.setCategoryItemBean(health);
        AppDriver.hold(fragment);
        return fragment;
    }

    @Test
    public void theSummaryShowsTheChildsCategoriesAndATapOpensThatCategorysItems() throws Exception {
        service.logIn("13800000001", "123456");
        EvalutationSummaryItemFragment fragment = showSummary(AppContext.getInstance().getCurrentBabyInfo());
        ListView list = fragment.getView().findViewById(R.id.evalutation_item_sub_lv);
        // More than two rows means the service reply has arrived, since one row is there before it
        // (the refusal test sees a count of 1).
        ServiceRule.waitFor(() -> list.getCount() > 2);
        AppDriver.runFor(100);
        String shown = visibleText(list);
        assertTrue(shown, shown.contains("4.2分 | 健康领域综合评估值 | 评测时间：2026-11-20"));
        assertTrue(shown, shown.contains("身心状况 | 具有健康的体态 | 5分 | 情绪安定愉快 | 4分 | 动作发展 | 手的动作灵活协调 | 3.5分"));
        // Only the health domain's entries are listed; an item from another domain must not
        // appear.
        assertFalse(shown, shown.contains("倾听与表达"));

        // Row 1 is the first sub-area; its nested list's first entry is the item tapped, which
        // opens that item's details.
        View row = list.getChildAt(1).findViewById(R.id.evalutation_summary_subitem_nlv);
        ((ListView) row).getChildAt(0).performClick();
        EvalutationDetatilsActivity details = (EvalutationDetatilsActivity) AppDriver.next(fragment.getActivity());
        ListView items = details.findViewById(R.id.evalutation_details_lv);
        // Two evaluated entries are expected for the tapped item before its text is read.
        ServiceRule.waitFor(() -> items.getCount() == 2);
        AppDriver.runFor(100);
        String text = visibleText(details);
        assertTrue(text, text.contains("具有健康的体态：5分"));
        assertTrue(text, text.contains("评测内容：站立、行走时身体姿势正确") && text.contains("评测内容：能连续行走1公里左右"));
        assertTrue(text, text.contains("by 王老师"));
        // An entry belonging to another item of the same category must not show.
        assertFalse(text, text.contains("经常保持愉快的情绪"));
    }

    @Test
    public void anotherParentsChildIsRefusedAndTheSummaryStaysEmpty() throws Exception {
        service.logIn("13800000002", "654321");
        BabyInfo notMine = new BabyInfo();
        notMine.setChild_id("202");
        EvalutationSummaryItemFragment fragment = showSummary(notMine);
        // The service refuses the request, and the fragment toasts the load failure.
        ServiceRule.waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = fragment.getView().findViewById(R.id.evalutation_item_sub_lv);
        // Only the row present before any reply remains.
        assertEquals(1, list.getCount());
    }

    @Test
    public void theOldCourseDetailsShowTheLessonThenItsObservationPoints() throws Exception {
        service.logIn("13800000001", "123456");
        // One lesson with one observation point and a selected option, parsed by fastjson straight
        // into CategoryDetail.
        CategoryDetail lesson = JSON.parseObject("{\"lesson_plan_id\":\"301\",\"title\":\"认识秋天\",\"theory_id\":\"1\","
                + "\"version\":1,\"target\":\"观察秋天树叶的颜色变化\",\"tags\":[\"科学\"],\"observation\":[{\"observation_id\":\"41\","
                + "\"observation\":\"能说出三种树叶的颜色\",\"options\":[{\"item\":\"能说出\",\"selected\":1}]}]}", CategoryDetail.class);
        android.content.Intent intent = new android.content.Intent(AppContext.getInstance(), CourseDetailOldActivity.class)
                .putExtra("state", new ChildDynamicState(lesson));
        CourseDetailOldActivity activity = AppDriver.launch(CourseDetailOldActivity.class, intent);
        AppDriver.runFor(100);
        String text = visibleText(activity);
        assertTrue(text, text.contains("认识秋天") && text.contains("科学") && text.contains("观察秋天树叶的颜色变化"));
        // The observation points stay hidden until the observer tab is tapped.
        assertFalse(text, text.contains("能说出三种树叶的颜色"));

        activity.findViewById(R.id.observer_tv).performClick();
        AppDriver.runFor(100);
        text = visibleText(activity);
        assertTrue(text, text.contains("能说出三种树叶的颜色"));
    }
}
