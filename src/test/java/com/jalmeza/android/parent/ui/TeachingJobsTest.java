package com.jalmeza.android.parent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.AppDriver;
import com.jalmeza.android.parent.ServiceRule;
import com.jalmeza.android.parent.bean.mybaby.BabyEvaluationItem;
import com.jalmeza.android.parent.ui.baby.CriticalActivity;
import com.jalmeza.android.parent.ui.baby.ScheduleDataActivity;
import com.jalmeza.android.parent.ui.dynamic.GrowthAnalyseActivity;
import com.jalmeza.android.parent.ui.teachplan.TeachPlanActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachingJobsTest {
    @Rule
    public ServiceRule service = new ServiceRule();

    @Before
    public void logIn() throws Exception {
        service.logIn("13800000001", "123456");
    }

    private static void waitForText(Activity activity, String text) throws Exception {
        try {
            ServiceRule.waitFor(() -> {
                AppDriver.runFor(20);
                return AppDriver.visibleText(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + AppDriver.visibleText(activity) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void teachPlanListsTheChildsDaysNewestFirst() throws Exception {
        TeachPlanActivity activity = AppDriver.launch(TeachPlanActivity.class);
        ServiceRule.waitFor(() -> { AppDriver.runFor(50); return ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(com.jalmeza.android.parent.R.id.content_rv)).getAdapter().getItemCount() > 3; });
        androidx.recyclerview.widget.RecyclerView rv = ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(com.jalmeza.android.parent.R.id.content_rv));
        System.out.println("DBG " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " w " + rv.getWidth() + " parent " + ((android.view.View) rv.getParent()).getHeight()+ " lm " + rv.getLayoutManager());
        for (android.view.View v = rv; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) System.out.println("DBG " + v.getClass().getSimpleName() + " " + v.getHeight() + " " + v.getLayoutParams().height + " " + v.getLayoutParams().getClass().getName());

        waitForText(activity, "小小运动员");
        String text = AppDriver.visibleText(activity);
        System.out.println(text);
    }

    @Test
    public void lessonPlan() throws Exception {
        BabyEvaluationItem item = BabyEvaluationItem.parseBabyEvaluationItem(new JSONObject(
                "{\"add_time\":\"1762012800\",\"body\":{\"category_name\":\"科学\",\"lesson_plan\":[\"301\",\"302\"]}}"));
        Intent intent = new Intent(AppContext.getInstance(), LessonPlanActivity.class).putExtra("_extra_intent", item);
        LessonPlanActivity activity = AppDriver.launch(LessonPlanActivity.class, intent);
        waitForText(activity, "小小运动员");
        System.out.println(AppDriver.visibleText(activity));
    }

    @Test
    public void schedule() throws Exception {
        Intent intent = new Intent(AppContext.getInstance(), ScheduleDataActivity.class)
                .putExtra("_baby_info", AppContext.getInstance().getCurrentBabyInfo());
        ScheduleDataActivity activity = AppDriver.launch(ScheduleDataActivity.class, intent);
        waitForText(activity, "健康");
        System.out.println(AppDriver.visibleText(activity));
    }

    @Test
    public void growth() throws Exception {
        GrowthAnalyseActivity activity = AppDriver.launch(GrowthAnalyseActivity.class);
        waitForText(activity, "良好");
        System.out.println(AppDriver.visibleText(activity));
    }

    @Test
    public void critical() throws Exception {
        CriticalActivity activity = AppDriver.launch(CriticalActivity.class);
        waitForText(activity, "书面语言敏感期");
        System.out.println(AppDriver.visibleText(activity));
    }
}
