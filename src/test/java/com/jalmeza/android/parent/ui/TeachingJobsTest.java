/*
 * Runs the teaching and growth screens one at a time against the test server, each after a login
 * that makes the first child current. Most tests launch a screen, wait for an expected piece of
 * text and then compare runs of visible text. Several of them tap a list row, take the screen the
 * tap started and check it the same way. Where a screen opens on today, plans stored for one fixed
 * day are first moved to today. The syllabus test hosts a fragment through AppDriver and switches
 * ages with its popup pickers.
 */
package com.jalmeza.android.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.chart.AgeBracket;
import com.jalmeza.android.parent.bean.chart.SyllaBus;
import com.jalmeza.android.parent.bean.mybaby.BabyEvaluationItem;
import com.jalmeza.android.parent.fragment.SyllabusDataFragment;
import com.jalmeza.android.parent.ui.baby.CriticalActivity;
import com.jalmeza.android.parent.ui.baby.GrowthAnalysisActivity;
import com.jalmeza.android.parent.ui.baby.ScheduleDataActivity;
import com.jalmeza.android.parent.ui.baby.ScheduleDetailActivity;
import com.jalmeza.android.parent.ui.baby.SyllabusItemsActivity;
import com.jalmeza.android.parent.ui.dynamic.GrowthAnalyseActivity;
import com.jalmeza.android.parent.ui.kindergarten.TimetableActivity;
import com.jalmeza.android.parent.ui.kindergarten.TimetableDetailActivity;
import com.jalmeza.android.parent.ui.tasklist.GradePlanDetailActivity;
import com.jalmeza.android.parent.ui.tasklist.GradePlansActivity;
import com.jalmeza.android.parent.ui.tasklist.TaskListCardActivity;
import com.jalmeza.android.parent.ui.teachplan.TeachPlanActivity;
import com.jalmeza.android.parent.widget.dialog.CalendarAdapter;

import org.json.JSONObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.time.ZoneId;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The teaching and growth jobs, each from its screen against the stand-in service, for the first child.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachingJobsTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    /**
     * Runs before every test, so each screen finds a logged-in parent and a current child.
     */
    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    /**
     * Each poll advances the clock by 20 ms before reading the text, so that delayed posts get to
     * run. On a timeout the error quotes all the visible text; on success that text is returned
     * for further checks.
     */
    private static String waitForText(Activity activity, String text) throws Exception {
        try {
            ServiceRule.waitFor(() -> {
                AppDriver.runFor(20);
                return AppDriver.visibleText(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + AppDriver.visibleText(activity));
        }
        return AppDriver.visibleText(activity);
    }

    @Test
    public void teachPlanShowsTheChildsLastDaysLessonsByKindOfActivity() throws Exception {
        TeachPlanActivity activity = AppDriver.launch(TeachPlanActivity.class);

        String text = waitForText(activity, "小小运动员");
        // The expected run is the day's lessons, each followed by its kind, in screen order.
        assertTrue(text, text.contains("11月02日 | 认识秋天 | 集体活动 | 小小运动员 | 户外活动"));
    }

    /**
     * Taps the row of a list and starts the screen the tap opens.
     */
    private static Activity tap(Activity from, ListView list, int position) throws Exception {
        // The same number serves as both child index and adapter position, and the two agree only
        // while the list shows from its first row, header rows included.
        list.performItemClick(list.getChildAt(position), position, 0);
        return AppDriver.next(from);
    }

    /**
     * Moves the first child's plans of 11月02日 to today, the day the plan screens open on.
     */
    private void planToday() {
        // Start of today in the device's zone, in epoch seconds; only plans whose execute_time
        // equals the fixed value are moved, and the rest keep their day.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (Object plan : service.server.data().getJSONArray("teach_plans")) {
            if (((com.alibaba.fastjson.JSONObject) plan).getLongValue("execute_time") == 1762012800L) {
                ((com.alibaba.fastjson.JSONObject) plan).put("execute_time", today);
            }
        }
    }

    @Test
    public void gradePlansShowTheDayPickedByCategoryAndOneOpensItsDetail() throws Exception {
        planToday();
        // Opened with the child flag and the child id 201.
        Intent intent = new Intent(AppContext.getInstance(), GradePlansActivity.class)
                .putExtra(GradePlansActivity.GRADE_FROM_FLAG, GradePlansActivity.GRADE_FROM_FLAG_CHILD)
                .putExtra(GradePlansActivity.CHILD_ID, "201");
        GradePlansActivity activity = AppDriver.launch(GradePlansActivity.class, intent);

        AppDriver.runFor(100); // the day's pages are laid out; then the parent picks today in the calendar
        activity.findViewById(R.id.cardlist_choiced_date_tv).performClick();
        // tv_to_today in the calendar dialog picks today, the day planToday moved the plans to.
        AppDriver.latestDialog().findViewById(R.id.tv_to_today).performClick();

        String text = waitForText(activity, "小小运动员");
        assertTrue(text, text.contains("认识秋天 | 陈乐乐(乐乐) | 集体活动 (1)"));
        assertTrue(text, text.contains("小小运动员 | 陈乐乐(乐乐) | 户外活动 (1)"));
        ListView cards = activity.findViewById(R.id.qrlv_grade_plans);
        AppDriver.runFor(100); // the list, shown to its end, has asked for the next page
        // Rows minus header and footer rows: exactly the two cards, so the request for the next
        // page added none.
        assertEquals(2, cards.getAdapter().getCount() - cards.getHeaderViewsCount() - cards.getFooterViewsCount());

        Activity detail = tap(activity, cards, 1);
        assertTrue(detail instanceof GradePlanDetailActivity);
        text = waitForText(detail, "老师已展示");
        assertTrue(text, text.contains("认识秋天"));
        assertTrue(text, text.contains("能说出三种树叶的颜色"));
        assertTrue(text, text.contains("王老师 老师发布了观察"));
        assertTrue(text, text.contains("王老师 已标记 老师已展示"));

        // a day with no plans: the empty note takes the place of the day's cards
        activity.findViewById(R.id.cardlist_choiced_date_tv).performClick();
        // The calendar's flipper holds the month grid as its first child.
        GridView days = (GridView) ((ViewGroup) AppDriver.latestDialog().findViewById(R.id.vf_calendar_gv)).getChildAt(0);
        // Day 1 of this month, or day 2 when today is the 1st, so the picked day never holds
        // today's moved plans.
        LocalDate other = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1);
        for (int position = 0; position < days.getCount(); position++) {
            // The date is matched as day.year.month built from unpadded numbers, so day d of month
            // m in year y must read d.y.m.
            if (((CalendarAdapter) days.getAdapter()).getDateByClickItem(position).equals(
                    other.getDayOfMonth() + "." + other.getYear() + "." + other.getMonthValue())) {
                // The grid's click listener is called with no view, only the position.
                days.performItemClick(null, position, 0);
                break;
            }
        }
        View empty = activity.findViewById(R.id.grade_plans_empty_child_llay);
        View pager = activity.findViewById(R.id.grade_plans_vpager);
        ServiceRule.waitFor(empty::isShown);
        AppDriver.runFor(100);
        assertEquals("这一天没有任务 |", AppDriver.visibleText(empty));
        // Same top and same height: the empty note lies exactly in the pager's place.
        assertEquals(pager.getTop(), empty.getTop());
        assertEquals(pager.getHeight(), empty.getHeight());
    }

    @Test
    public void taskCardsShowTodaysLessons() throws Exception {
        planToday();
        Intent intent = new Intent(AppContext.getInstance(), TaskListCardActivity.class)
                .putExtra("transfer_flag_child_details", AppContext.getInstance().getCurrentBabyInfo());
        TaskListCardActivity activity = AppDriver.launch(TaskListCardActivity.class, intent);

        // The run waited for holds both moved lessons and then the empty-day note, in that order.
        waitForText(activity, "认识秋天 | 小小运动员 | 这一天没有任务");
    }

    @Test
    public void recommendedLessonPlansAreListedAndOneOpensItsDetail() throws Exception {
        // An evaluation item built from JSON, with a category name and two lesson plan ids, is the
        // screen's only input, passed as _extra_intent.
        BabyEvaluationItem item = BabyEvaluationItem.parseBabyEvaluationItem(new JSONObject(
                "{\"add_time\":\"1762012800\",\"body\":{\"category_name\":\"科学\",\"lesson_plan\":[\"301\",\"302\"]}}"));
        Intent intent = new Intent(AppContext.getInstance(), LessonPlanActivity.class).putExtra("_extra_intent", item);
        LessonPlanActivity activity = AppDriver.launch(LessonPlanActivity.class, intent);

        String text = waitForText(activity, "小小运动员");
        assertTrue(text, text.contains("为提升科学能力"));
        assertTrue(text, text.contains("认识秋天 | 观察秋天树叶的颜色变化，说出秋天的特征"));

        Activity detail = tap(activity, activity.findViewById(R.id.lv_lesson_plans), 0);
        // A lesson plan row opens TimetableDetailActivity, whose text is awaited before its title
        // and age range are checked.
        assertTrue(detail instanceof TimetableDetailActivity);
        text = waitForText(detail, "观察秋天树叶的颜色变化");
        assertTrue(text, text.contains("认识秋天"));
        assertTrue(text, text.contains("5-6岁"));
    }

    @Test
    public void theTimetableShowsTodaysLessonsByKindAndOneOpensItsDetail() throws Exception {
        planToday();
        TimetableActivity activity = AppDriver.launch(TimetableActivity.class);

        String text = waitForText(activity, "小小运动员");
        assertTrue(text, text.contains("大一班 | 生活 | 集体活动 | 认识秋天 | 科学 | 区域 | 户外活动 | 小小运动员 | 健康 | 家园"));
        android.view.View lesson = activity.findViewById(R.id.lesson_plan_activity).findViewById(R.id.tv_discover_title);
        // The click listener sits on an ancestor of the title, so the loop climbs the parents
        // until it reaches a view that has one.
        while (!lesson.hasOnClickListeners()) {
            lesson = (android.view.View) lesson.getParent();
        }
        lesson.performClick();
        Activity detail = AppDriver.next(activity);
        assertTrue(detail instanceof TimetableDetailActivity);
        text = waitForText(detail, "观察秋天树叶的颜色变化");
        assertTrue(text, text.contains("认识秋天"));
    }

    @Test
    public void lessonPlansWithoutAnEvaluationSayTheDataFailedAndClose() {
        // Launched without the evaluation extra, the screen must toast a load failure and finish
        // at once.
        LessonPlanActivity activity = AppDriver.launch(LessonPlanActivity.class);

        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lessonPlanDetailShowsItsCategoriesStepsAndAuthor() throws Exception {
        // Opened with the plan id only; the categories, steps and author all come from the server.
        Intent intent = new Intent(AppContext.getInstance(), CategoryDetailActivity.class)
                .putExtra(CategoryDetailActivity.LESSONPLAN_ID, "301");
        CategoryDetailActivity activity = AppDriver.launch(CategoryDetailActivity.class, intent);

        String text = waitForText(activity, "认识秋天");
        assertTrue(text, text.contains("科学 | 观察秋天树叶的颜色变化 | 活动目标 | 各色落叶若干 | 活动准备 | 来源：王老师"));
    }

    @Test
    public void scheduleDataShowsTheCategoriesAndTheChildsStandards() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), ScheduleDataActivity.class)
                .putExtra("_baby_info", AppContext.getInstance().getCurrentBabyInfo());
        ScheduleDataActivity activity = AppDriver.launch(ScheduleDataActivity.class, intent);

        String text = waitForText(activity, "探究能力");
        assertTrue(text, text.contains("科学 | 健康"));
    }

    /**
     * SyllabusDataFragment, which no screen of the app holds, with the categories and ages the growth analysis loads.
     */
    @Test
    public void theSyllabusShowsACategorysProgressThenItsLessonsAndALessonsStandards() throws Exception {
        ArrayList<SyllaBus> categories = new ArrayList<>();
        // One category with term_code 5, and three ages with term codes 0, 1 and 5; choosing the
        // third makes the fragment open on term_code 5, the category's own age.
        categories.add(SyllaBus.parseSyllaBus(new JSONObject("{\"course_category_id\":\"1\",\"course_category_name\":\"科学\",\"term_code\":5}")));
        ArrayList<AgeBracket> ages = new ArrayList<>();
        ages.add(AgeBracket.parseAgeBracket(new JSONObject("{\"term_code\":0,\"value\":\"全部\"}")));
        ages.add(AgeBracket.parseAgeBracket(new JSONObject("{\"term_code\":1,\"value\":\"3-4\"}")));
        ages.add(AgeBracket.parseAgeBracket(new JSONObject("{\"term_code\":5,\"value\":\"5-6\"}")));
        ages.get(2).setChooesed(true);
        Bundle arguments = new Bundle();
        arguments.putSerializable("_baby_info", AppContext.getInstance().getCurrentBabyInfo());
        arguments.putSerializable("_syllabus_list", categories);
        arguments.putSerializable("_agebracket_list", ages);
        SyllabusDataFragment fragment = new SyllabusDataFragment();
        fragment.setArguments(arguments);
        // AppDriver.hold puts the fragment in a host activity, which the text waits and taps then
        // use like any other screen.
        AppDriver.Host host = AppDriver.hold(fragment);

        String text = waitForText(host, "50%");
        assertTrue(text, text.contains("5-6岁 | 科学 | 50% | 乐乐科学完成度 | 科学"));
        // Row 1 of the syllabus list opens SyllabusItemsActivity with that category's lessons.
        Activity items = tap(host, fragment.getView().findViewById(R.id.lv_schedule_content), 1);
        assertTrue(items instanceof SyllabusItemsActivity);
        text = waitForText(items, "认识秋天");
        assertTrue(text, text.contains("必修 | 已展示 | 已完成 | 2/1 | 认识秋天 | 陈乐乐(乐乐) | 没有更多了"));
        // The other category's lesson must not be listed.
        assertFalse(text, text.contains("小小运动员"));
        // Row 0 opens ScheduleDetailActivity, which shows the lesson's numbered observations and
        // the teacher's result line.
        Activity detail = tap(items, items.findViewById(R.id.lv_mong_fragment), 0);
        assertTrue(detail instanceof ScheduleDetailActivity);
        text = waitForText(detail, "老师已展示");
        assertTrue(text, text.contains("1.能说出三种树叶的颜色"));
        assertTrue(text, text.contains("王老师 老师发布了结果"));

        pickAge(items.findViewById(R.id.rl_syllabus_age), 1); // 3-4岁: no lesson of that age
        // An age with no lessons shows loading_no_content in place of rows.
        ServiceRule.waitFor(() -> items.findViewById(R.id.loading_no_content).getVisibility() == View.VISIBLE);
        pickAge(fragment.getView().findViewById(R.id.tv_head_middle), 0); // 全部: every age's categories
        // With all ages picked, both categories are listed, the second one at 0%.
        waitForText(host, "全部 | 科学 | 健康 | 50% | 乐乐科学完成度 | 科学 | 0% | 乐乐健康完成度 | 健康");
    }

    /**
     * Opens an age picker with its view and picks the age at the position.
     */
    private static void pickAge(View picker, int position) {
        // The picker opens a popup window, and its lv_grades list is taken from the latest popup's
        // content.
        picker.performClick();
        ListView ages = shadowOf((Application) AppContext.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_grades);
        // Passes the position as the item id as well.
        ages.performItemClick(null, position, position);
    }

    @Test
    public void growthAnalysisShowsTheFirstAbilitysResultAndAdvice() throws Exception {
        GrowthAnalyseActivity activity = AppDriver.launch(GrowthAnalyseActivity.class);

        // Waits for the first ability's result, then checks its advice and the row of ability
        // names.
        String text = waitForText(activity, "良好");
        assertTrue(text, text.contains("多和孩子一起读绘本"));
        assertTrue(text, text.contains("语言 | 运动 | 社会"));
    }

    @Test
    public void growingAnalysisShowsTheChildAndItsActivityPeriods() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), GrowthAnalysisActivity.class)
                .putExtra(GrowthAnalysisActivity.GROWTH_STUDENT_INFO, AppContext.getInstance().getCurrentBabyInfo());
        GrowthAnalysisActivity activity = AppDriver.launch(GrowthAnalysisActivity.class, intent);

        // Only the opening part of the admission line is awaited; the rest of that line is not
        // checked.
        String text = waitForText(activity, "入园时间：2021-");
        assertTrue(text, text.contains("陈乐乐 5岁"));
        // The period labels carry their own ranges, so only their opening parts are checked.
        assertTrue(text, text.contains("上周(") && text.contains("上个月("));
        assertTrue(text, text.contains("3 | 较上期增长50% | 2 | 较上期增长0% | 4 | 较上期增长100%"));
        // No toast at all may appear while the analysis loads, since getTextOfLatestToast returns
        // null only when none was shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void criticalPeriodsAreThoseOfTheChildsAge() throws Exception {
        CriticalActivity activity = AppDriver.launch(CriticalActivity.class);

        // The periods follow the child's age, so a period belonging to another age must not
        // appear.
        String text = waitForText(activity, "书面语言敏感期");
        assertTrue(text, text.contains("社会规范敏感期 | 开始在意游戏规则 | 和孩子一起定家庭规则"));
        assertFalse(text, text.contains("秩序敏感期"));
    }
}
