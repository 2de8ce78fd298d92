/*
 * Shows the detail of one lesson-plan schedule item passed in by intent, and closes with a toast
 * if none was passed. The header, name and title come straight from the item. The rest is filled
 * once the server's detail response arrives: the tag row, the show and evaluation status lines,
 * and, when a specific child is selected, the observation records. The response also writes its
 * observation and standard counts back into the same item, and the tags are built from those
 * counts. Clicks on the back icon close the screen, and the category row opens the category detail
 * for the same lesson plan.
 */
package com.jalmeza.android.parent.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.grade.PlanObserverAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.mybaby.CourseCategory;
import com.jalmeza.android.parent.bean.mybaby.ScheduleDetail;
import com.jalmeza.android.parent.bean.mybaby.ScheduleItem;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.CategoryDetailActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.NewListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ScheduleDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String STUDENT_HOME_FROM = "_student_home_from";
    /**
     * Intent key for the required ScheduleItem.
     */
    public static String SCHEDULE_PASS = "_schedule_pass";

    private boolean isFromStudentHome = false;

    private LayoutInflater inflater;

    private ScheduleItem scheduleItem;

    private CourseCategory currentCategory;

    /**
     * Starts as an empty detail and is replaced by each parsed response.
     */
    private ScheduleDetail scheduleDetail = new ScheduleDetail();

    @BindView(R.id.iv_plan_head)
    ImageView iv_plan_head;
    @BindView(R.id.tv_plan_name)
    TextView tv_plan_name;
    @BindView(R.id.tv_plan_content)
    TextView tv_plan_content;
    @BindView(R.id.tv_plan_observer_time)
    TextView tv_plan_observer_time;
    @BindView(R.id.ffl_plan_tags)
    FilterFlowLayout ffl_plan_tags;
    @BindView(R.id.llay_observer_record)
    LinearLayout llay_observer_record;
    @BindView(R.id.nlv_plan_observer)
    NewListView nlv_plan_observer;
    @BindView(R.id.ll_plan_category_detail)
    LinearLayout ll_plan_category_detail;
    @BindView(R.id.ll_plan_observer)
    LinearLayout ll_plan_observer;
    @BindView(R.id.tv_plan_show_title)
    TextView tv_plan_show_title;
    @BindView(R.id.tv_plan_observer_title)
    TextView tv_plan_observer_title;
    @BindView(R.id.ll_plan_show)
    LinearLayout ll_plan_show;
    @BindView(R.id.tv_plan_show_time)
    TextView tv_plan_show_time;

    //观察记录Adapter
    private PlanObserverAdapter observerAdapter;

    @Override
    protected HeadTabView.HeadView getHeadType() {

        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The item is required. The category is optional and only changes the header title.
        scheduleItem = (ScheduleItem) getIntent().getSerializableExtra(SCHEDULE_PASS);
        isFromStudentHome = getIntent().getBooleanExtra(STUDENT_HOME_FROM, false);
        currentCategory = (CourseCategory) getIntent().getSerializableExtra("_current_category");

        if (scheduleItem == null) {
            ToastUtils.showToast(
                    mContext.getString(R.string.error_try)
            );
            finish();
            return;
        }

        // The inflater must be ready before any tag view is created in loadTagsItem.
        inflater = LayoutInflater.from(mContext);

        // initView creates observerAdapter before initData starts the request whose response fills
        // that adapter.
        initView();

        initData();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_schedule_detail;
    }

    private void initView() {

        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);

        ll_plan_category_detail.setOnClickListener(this);

        // Both stay hidden until the response reports that the plan was shown or that an
        // evaluation was published.
        ll_plan_show.setVisibility(View.GONE);
        tv_plan_observer_time.setVisibility(View.GONE);

        observerAdapter = new PlanObserverAdapter(mContext);
        nlv_plan_observer.setAdapter(observerAdapter);

        // Keeps the embedded list from taking focus.
        nlv_plan_observer.setFocusable(false);

        tvHeadMiddle.setVisibility(View.VISIBLE);
        // Without a category the header falls back to a fixed string title.
        if (currentCategory != null) {
            tvHeadMiddle.setText(currentCategory.getName());
        } else {
            tvHeadMiddle.setText(mContext.getString(R.string.mong_title));
        }
    }

    @Override
    protected void initData() {
        // An item whose child_id is "0" gets a fixed class head icon; any other child_id loads
        // that child's avatar.
        if (!TextUtils.equals(scheduleItem.getChild_id(), "0")) {
            ImageLoadTool.getInstance().loadImageChildIconSmall(iv_plan_head, scheduleItem.getHead());
        }else {
            iv_plan_head.setImageResource(R.drawable.icon_grade_plan_class_head_icon);
        }
        tv_plan_name.setText(StringUtils.makeUpTaskCardChildName(scheduleItem.getNickname(), scheduleItem.getName()));
        tv_plan_content.setText(scheduleItem.getTitle());

        // Everything else on the screen waits for this request's response.
        getScheduleDetail(scheduleItem);
    }

    /**
     * Rebuilds the tag row from scratch from the item's fields; removeAllViews keeps repeated
     * calls, such as the two made from one response, from stacking duplicate tags.
     */
    private void loadTagsItem(ScheduleItem scheduleItem) {
        ffl_plan_tags.removeAllViews();
        String age_bracket = scheduleItem.getAge_bracket();
        String is_optional = scheduleItem.getIs_optional();
        if(!TextUtils.isEmpty(age_bracket)){
            TextView tv_ageBracket = (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            tv_ageBracket.setText(age_bracket);
            ffl_plan_tags.addView(tv_ageBracket);
        }
        // An empty value or "-1" gives no tag, "0" gives the required tag, and any other value,
        // such as "1", gives the optional tag.
        if(!TextUtils.isEmpty(is_optional) && !TextUtils.equals("-1", is_optional)){
            TextView tv_optional = (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            if(TextUtils.equals("0", is_optional)){
                tv_optional.setText(mContext.getString(R.string.common_str_lessonplan_must));
            }else{
                tv_optional.setText(mContext.getString(R.string.common_str_lessonplan_optional));

            }
            ffl_plan_tags.addView(tv_optional);
        }
        // Only "1" counts as shown; null or any other value gives the yellow not-shown tag.
        if(TextUtils.equals(scheduleItem.getIs_show(),"1") ){
            TextView tv_is_show = (TextView) inflater.inflate(R.layout.tag_plan_green, null);
            tv_is_show.setText(mContext.getString(R.string.has_show));
            tv_is_show.setTextColor(getResources().getColor(R.color.text_52b));
            ffl_plan_tags.addView(tv_is_show);
        } else {
            TextView tv_is_show = (TextView) inflater.inflate(R.layout.tag_plan_yellow, null);
            tv_is_show.setText(mContext.getString(R.string.no_show));
            tv_is_show.setTextColor(getResources().getColor(R.color.color_FFB));
            ffl_plan_tags.addView(tv_is_show);
        }
        // The completion tag needs a real child, has_observation "1", at least one observation and
        // a non-negative standard count. It is red when observations exceed standards, for example
        // 5 against 3, and green otherwise, for example 3 against 3.
        if(!TextUtils.equals(scheduleItem.getChild_id(), "0") && TextUtils.equals(scheduleItem.getHas_observation(), "1") &&
                scheduleItem.getObservation_num() > 0 && scheduleItem.getStandard_num() >= 0){
            if(scheduleItem.getObservation_num() > scheduleItem.getStandard_num()){
                TextView tv_observer = (TextView) inflater.inflate(R.layout.tag_plan_red,null);
                tv_observer.setText(mContext.getString(R.string.no_finished));
                tv_observer.setTextColor(mContext.getResources().getColor(R.color.text_ff7));
                ffl_plan_tags.addView(tv_observer);
            }else{
                TextView tv_observer = (TextView) inflater.inflate(R.layout.tag_plan_green, null);
                tv_observer.setText(mContext.getString(R.string.is_finished));
                tv_observer.setTextColor(mContext.getResources().getColor(R.color.text_52b));
                ffl_plan_tags.addView(tv_observer);
            }
        }
    }

    /**
     * 获取课程信息
     * @param schedule
     */
    private void getScheduleDetail(final ScheduleItem schedule) {
        // The server looks up the plan for this child; a child_id of "0" is sent as is.
        Map<String, String> map = new HashMap<>();
        map.put("lesson_plan_id", schedule.getLesson_plan_id());
        map.put("child_id", schedule.getChild_id());
        GLogger.eSuper("map",map.toString());
        NetworkUtils.getUrlCategory("https://parent-app-api.example/v1/teachplan/lessonplan", map, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog opens before the request goes out and is closed in onRequestAfter.
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {

                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean tokenIsDead) {
                // When the token is still valid, the same request is sent again with the same
                // item; otherwise the login check runs instead.
                if (!tokenIsDead) {
                    getScheduleDetail(schedule);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String content) {
                super.onResponse(content);
                // The server's counts are copied into the item before the tags are built, so the
                // completion tag reflects the response and not the intent's values.
                scheduleDetail = ScheduleDetail.parseScheduleDetail(content);
                scheduleItem. setObservation_num(scheduleDetail.getObservation_num());
                scheduleItem. setStandard_num(scheduleDetail.getStandard_num());

                loadTagsItem(scheduleItem);

                // "0" sets the not-shown text and hides the show row; "1" bolds the teacher's name
                // and shows the row; any other value leaves both as they were.
                if(TextUtils.equals("0", scheduleDetail.getIs_show())){
                    //未展示
                    tv_plan_show_title.setText(Html.fromHtml(mContext.getString(R.string.teacher_had_no_show_nodot)));
                    ll_plan_show.setVisibility(View.GONE);
                }else if(TextUtils.equals("1", scheduleDetail.getIs_show())){
                    //已经展示
                    ll_plan_show.setVisibility(View.VISIBLE);
                    tv_plan_show_title.setText(Html.fromHtml("<b>"+scheduleDetail.getShow_teacher() +"</b> " + mContext.getString(R.string.teacher_had_mar) + " <b>" + mContext.getString(R.string.teacher_has_show)
                            +"</b>"));
                    ll_plan_show.setVisibility(View.VISIBLE);
                    try {
                        // show_time is read as seconds and multiplied by 1000 to get milliseconds;
                        // text that does not parse hides the time, and the view keeps its space.
                        long time = Long.parseLong(scheduleDetail.getShow_time());
                        tv_plan_show_time.setText(StringUtils.finalfriendly_time(time*1000));
                    } catch (NumberFormatException e) {
                        tv_plan_show_time.setVisibility(View.INVISIBLE);
                    }
                }

                // A publish_time of "0" means no evaluation has been published; any other value is
                // taken as the publish time in seconds.
                if(TextUtils.equals("0",scheduleDetail.getPublish_time())){
                    //未发布评价
                    String msg_show = mContext.getString(R.string.teacher_no_publish_result);
                    tv_plan_observer_title.setText(Html.fromHtml(msg_show));
                    tv_plan_observer_time.setVisibility(View.GONE);
                }else{
                    //发布评价
                    String msg_show = "<b>"+scheduleDetail.getPublish_teacher() + "</b> "+ mContext.getString(R.string.teacher_publish_result);
                    tv_plan_observer_title.setText(Html.fromHtml(msg_show));
                    tv_plan_observer_time.setVisibility(View.VISIBLE);
                    try {
                        // Formats in the device's default time zone and locale. If the value does
                        // not parse, the time view stays visible with its previous text.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        long datetime = Long.parseLong(scheduleDetail.getPublish_time());
                        Date publishDate = new Date(datetime * 1000);
                        tv_plan_observer_time.setText(formatter.format(publishDate));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // `schedule` is the same item passed in from initData, so the updates below also
                // change scheduleItem. Observation records appear only for a specific child.
                if(!TextUtils.equals(schedule.getChild_id(), "0")){
                    //选择的宝贝
                    if(scheduleDetail.getObservation().size()>0){
                        // The adapter is cleared first so that a repeated response replaces the
                        // records instead of appending to them.
                        observerAdapter.clear();
                        observerAdapter.addData(scheduleDetail.getObservation());
                        llay_observer_record.setVisibility(View.VISIBLE);
                        // When is_standard is 1, both counts are set to the number of records, for
                        // example 4 and 4, so any completion tag is rebuilt as green.
                        if(scheduleDetail.getIs_standard() == 1){
                            schedule.setObservation_num(scheduleDetail.getObservation().size());
                            schedule.setStandard_num(schedule.getObservation_num());
                            loadTagsItem(schedule);
                        }
                    }else{
                        // With no records, the observation header, list and record container are
                        // all hidden.
                        ll_plan_observer.setVisibility(View.GONE);
                        nlv_plan_observer.setVisibility(View.GONE);
                        llay_observer_record.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                e.printStackTrace();
                // A failed request only shows a toast; the fields filled from the intent stay on
                // screen.
                ToastUtils.showToast(R.string.error_try);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
            case R.id.ll_plan_category_detail:
                // Opens the category detail with only the lesson plan id from the current item.
                Intent intent = new Intent(mContext, CategoryDetailActivity.class);
                intent.putExtra(CategoryDetailActivity.LESSONPLAN_ID, scheduleItem.getLesson_plan_id());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
