/*
 * Shows the current child's daily timetable, split into five lesson groups, with a pull-down strip
 * of the seven days of the current week. initData checks that a current child with an id exists,
 * then builds the week strip and loads today. Each day tap, and the first load, goes through
 * showDay. showDay clears all five groups and requests that date's plan list. Each item in the
 * response is routed by its method number to one group. Tapping a lesson opens
 * TimetableDetailActivity with that lesson's data.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.kindergarten.LessonPlanItem;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.custom.LessonPlanLinearLayout;
import com.jalmeza.android.parent.widget.menudrawer.PlansPullTopMenuDrawer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Map;

import okhttp3.Request;

/**
 * 课程表：当天的生活、活动、区域、户外、家园五类课程
 */
public class TimetableActivity extends BaseActivity implements LessonPlanLinearLayout.OnLessonClickListener {
    @BindView(R.id.plans_top_drawer)
    PlansPullTopMenuDrawer plansTopDrawer;
    @BindView(R.id.notiSv)
    ScrollView notiSv;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.lesson_plan_life)
    LessonPlanLinearLayout lessonLife;
    @BindView(R.id.tv_plan_life)
    TextView tvLife;
    @BindView(R.id.lesson_plan_activity)
    LessonPlanLinearLayout lessonActivity;
    @BindView(R.id.tv_plan_activity)
    TextView tvActivity;
    @BindView(R.id.lesson_plan_community)
    LessonPlanLinearLayout lessonCommunity;
    @BindView(R.id.tv_plan_community)
    TextView tvCommunity;
    @BindView(R.id.lesson_plan_outdoor)
    LessonPlanLinearLayout lessonOutdoor;
    @BindView(R.id.tv_plan_outdoor)
    TextView tvOutdoor;
    @BindView(R.id.lesson_plan_home)
    LessonPlanLinearLayout lessonHome;
    @BindView(R.id.tv_plan_home)
    TextView tvHome;
    @BindView(R.id.vfPlanCalendar)
    ViewFlipper vfPlanCalendar;

    /**
     * Holds the child that initData read from AppContext. loadTimetable reads its child_id on
     * every request, including retries.
     */
    private BabyInfo babyInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_timetable;
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_common_title_black_back);
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_de_time_schdule);
        // The activity registers itself as the click listener of all five groups, so onClickLesson
        // handles taps from every group.
        lessonLife.setLessonClickListener(this);
        lessonActivity.setLessonClickListener(this);
        lessonCommunity.setLessonClickListener(this);
        lessonOutdoor.setLessonClickListener(this);
        lessonHome.setLessonClickListener(this);
        initData();
    }

    @Override
    protected void initData() {
        babyInfo = AppContext.getInstance().getCurrentBabyInfo();
        // Without a child or child id, the screen shows a toast and stops here. The week strip is
        // not built and no request is sent, but the activity stays open.
        if (babyInfo == null || TextUtils.isEmpty(babyInfo.getChild_id())) {
            ToastUtils.showToast(getString(R.string.common_str_data_loaderror));
            return;
        }
        tv_class_name.setText(babyInfo.getClass_name());
        initWeekDays();
        // The epoch time is passed in seconds, matching the values captured for each day button.
        showDay(System.currentTimeMillis() / 1000);
    }

    /**
     * 下拉菜单：本周七天，点击切换当天课程
     */
    private void initWeekDays() {
        // Builds one horizontal row of seven equal-width day labels and adds it to the ViewFlipper
        // inside the pull-down drawer.
        LinearLayout week = new LinearLayout(mContext);
        week.setOrientation(LinearLayout.HORIZONTAL);
        Calendar calendar = Calendar.getInstance();
        // Setting Monday as the first day before setting DAY_OF_WEEK to Monday moves the calendar
        // to the Monday of the current week. For example, a Wednesday goes back two days, and a
        // Sunday goes back six days. The time of day stays at the current time.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        for (int i = 0; i < 7; i++) {
            // Each loop pass captures its own final seconds value, so each day's click listener
            // shows the day it was built for, not the last one.
            final long seconds = calendar.getTimeInMillis() / 1000;
            TextView day = new TextView(mContext);
            day.setGravity(Gravity.CENTER);
            // The vertical padding is four times the space_3 dimension, in pixels.
            int padding = getResources().getDimensionPixelSize(R.dimen.space_3) * 4;
            day.setPadding(0, padding, 0, padding);
            day.setText(DateUtils.getWeek(calendar.getTime()) + "\n" + DateUtils.getDayStr((int) seconds));
            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDay(seconds);
                }
            });
            // A width of 0 with weight 1 makes the seven labels share the row width equally.
            week.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        vfPlanCalendar.addView(week);
    }

    private void showDay(long seconds) {
        // The same formatted date string is displayed in tvClassTime and sent to the server. What
        // the server accepts therefore depends on the format getFormatDate5 produces.
        String date = DateUtils.getFormatDate5(seconds);
        tvClassTime.setText(date);
        // Each group is first bound to an empty item, so the previous day's lessons disappear
        // before the new response arrives. The group titles are not reset here.
        lessonLife.bindData(new LessonPlanItem());
        lessonActivity.bindData(new LessonPlanItem());
        lessonCommunity.bindData(new LessonPlanItem());
        lessonOutdoor.bindData(new LessonPlanItem());
        lessonHome.bindData(new LessonPlanItem());
        loadTimetable(date);
    }

    private void loadTimetable(final String date) {
        // Starts from the common parameter map from HttpConfig and adds the child id and the date.
        Map<String, String> map = HttpConfig.getHttpMap();
        map.put("child_id", babyInfo.getChild_id());
        map.put("date", date);
        NetworkUtils.getUrl("https://parent-app-api.example/v1/child/lessonplanList", map, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            // For a request that can be retried, isDead chooses between a login check and a fresh
            // call for the same date. The fresh call goes back through onBefore, so the loading
            // dialog is shown again.
            @Override
            protected void onRetrieveRequest(boolean isDead) {
                if (isDead) {
                    checkUserLoggedin();
                } else {
                    loadTimetable(date);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.dSuper("TimetableActivity", "response: " + response);
                try {
                    JSONObject root = new JSONObject(response);
                    // Any ret_code other than JSONUtil.RET_CODE_SUCCESS shows the server's ret_msg
                    // as a toast. In that case the groups stay cleared.
                    if (root.optInt("ret_code") != JSONUtil.RET_CODE_SUCCESS) {
                        ToastUtils.showToast(root.optString("ret_msg"));
                        return;
                    }
                    JSONArray result = root.optJSONArray("result");
                    // A missing result array is treated as empty. Each element is parsed into a
                    // LessonPlanItem and routed on its own.
                    for (int i = 0; result != null && i < result.length(); i++) {
                        LessonPlanItem item = (LessonPlanItem) new LessonPlanItem().parseResult(result.optJSONObject(i));
                        bindPlan(item);
                    }
                } catch (Exception e) {
                    // Any parse or binding exception ends the loop. Items already bound stay on
                    // screen, and a generic retry toast appears.
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.error_try);
                }
            }
        });
    }

    /**
     * Method numbers 1 to 5 select the life, activity, area, outdoor and home groups, in that
     * order. Any other number is ignored.
     */
    private void bindPlan(LessonPlanItem item) {
        switch (item.getMethod()) {
            case 1:
                bindPlan(lessonLife, tvLife, item);
                break;
            case 2:
                bindPlan(lessonActivity, tvActivity, item);
                break;
            case 3:
                bindPlan(lessonCommunity, tvCommunity, item);
                break;
            case 4:
                bindPlan(lessonOutdoor, tvOutdoor, item);
                break;
            case 5:
                bindPlan(lessonHome, tvHome, item);
                break;
            default:
                break;
        }
    }

    /**
     * The title is replaced only when desc is non-empty. Otherwise it keeps its current text,
     * which may be a previous day's description because showDay does not reset it.
     */
    private void bindPlan(LessonPlanLinearLayout layout, TextView title, LessonPlanItem item) {
        if (!TextUtils.isEmpty(item.getDesc())) {
            title.setText(item.getDesc());
        }
        layout.bindData(item);
    }

    @Override
    public void onClickLesson(LessonPlanItem.Data item, LessonPlanItem planItem) {
        // Only the clicked lesson's data is put into the intent, under
        // TimetableDetailActivity.DATA_DETAIL.
        Intent intent = new Intent(mContext, TimetableDetailActivity.class);
        intent.putExtra(TimetableDetailActivity.DATA_DETAIL, item);
        startActivity(intent);
    }
}
