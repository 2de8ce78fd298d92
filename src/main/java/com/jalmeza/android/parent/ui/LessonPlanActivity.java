/*
 * Shows the lesson plans a teacher recommended for one evaluation category. initData reads a
 * BabyEvaluationItem from the launching intent, joins its lesson plan ids into one comma-separated
 * string and sets up the header, hint text and list. It then requests the matching plans. The
 * network callback shows a loading dialog, retries or sends the user to log in when the token
 * fails, and feeds parsed plans into the adapter. Tapping a row opens TimetableDetailActivity for
 * that plan's id.
 */
package com.jalmeza.android.parent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.babyinfo.LessonPlanAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.LessonPlan;
import com.jalmeza.android.parent.bean.kindergarten.LessonPlanItem;
import com.jalmeza.android.parent.bean.mybaby.BabyEvaluationItem;
import com.jalmeza.android.parent.bean.mybaby.LessonPlanList;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.kindergarten.TimetableDetailActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * des:老师推荐的教案列表
 */

public class LessonPlanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_lesson_plan)
    TextView tv_lesson_plan;//提示
    @BindView(R.id.lv_lesson_plans)
    ListView lv_lesson_plans;
    private String tvTitle;
    private BabyEvaluationItem babyEvaluationItem;
    private LessonPlanAdapter mLessonPlanAdapter;

    /**
     * Intent key under which the caller must put a serializable BabyEvaluationItem.
     */
    public static final String EXTRA_INTENT = "_extra_intent";
    /**
     * Comma-joined lesson plan ids built in initData and sent as the lesson_plan_id request
     * parameter.
     */
    private StringBuilder lessonsId;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData is called here, once the base onCreate has run.
        initData();
    }

    @Override
    protected void initData() {
        babyEvaluationItem = (BabyEvaluationItem) getIntent().getSerializableExtra(EXTRA_INTENT);
        // Without an item or its body there is no category or id list, so the screen shows a
        // load-error toast and closes before any view setup or request.
        if (null == babyEvaluationItem || null == babyEvaluationItem.getBody()) {
            ToastUtils.showToast(mContext.getString(R.string.common_str_data_loaderror));
            finish();
            return;
        }
        tvTitle = babyEvaluationItem.getBody().getCategory_name();

        // 多个教案id以逗号拼接
        lessonsId = new StringBuilder();
        List<String> lessonsIds = babyEvaluationItem.getBody().getLesson_plan();
        // For ids ["3","7","9"] the loop appends a comma after every id but the last, giving
        // "3,7,9". A single id is appended alone. An empty list leaves the builder empty, so an
        // empty id string is requested.
        if (lessonsIds.size()>0){
            if (lessonsIds.size()==1){
                lessonsId.append(babyEvaluationItem.getBody().getLesson_plan().get(0));
            }else {
                for (int i=0;i<lessonsIds.size();i++){
                    lessonsId.append(babyEvaluationItem.getBody().getLesson_plan().get(i));
                    if (!(i==lessonsIds.size()-1)){
                        lessonsId.append(",");
                    }
                }
            }
        }

        tvHeadMiddle.setVisibility(View.VISIBLE);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setText("老师推荐");

        // Builds HTML where the category name sits in green between the two string resources.
        // Html.fromHtml turns it into styled text for the hint.
        String value = getString(R.string.for_update)
                + "<font color='#52BC71'>"
                + tvTitle
                + "</font>"
                + getString(R.string.ability);
        tv_lesson_plan.setText(Html.fromHtml(value));

        mLessonPlanAdapter = new LessonPlanAdapter(mContext);
        lv_lesson_plans.setAdapter(mLessonPlanAdapter);
        lv_lesson_plans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the plan id is copied into a fresh LessonPlanItem.Data. It is passed under
                // "_data_detail" for the detail screen to load the rest.
                LessonPlan lessonPlan = (LessonPlan) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, TimetableDetailActivity.class);
                LessonPlanItem.Data data = new LessonPlanItem.Data();
                data.setLesson_plan_id(lessonPlan.getLesson_plan_id());
                intent.putExtra("_data_detail", data);
                startActivity(intent);
            }
        });
        // The request is sent last, after the adapter is attached, so the response always has an
        // adapter to fill.
        getLessonPlans(lessonsId.toString());
    }

    private void getLessonPlans(final String lessonsID) {

        // Starts from the shared base parameters from HttpConfig and adds the joined ids.
        final Map<String, String> map = HttpConfig.getHttpMap();
        map.put("lesson_plan_id", lessonsID);
        NetworkUtils.getUrl("https://parent-app-api.example/v1/lessonplan/search", map, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                // If the refresh token still works, the same request is sent again with the same
                // ids. Otherwise the user is told the login state conflicts and the login check
                // runs.
                if (!refreshTokenIsDead) {
                    getLessonPlans(lessonsID);
                } else {
                    ToastUtils.showToast(getString(R.string.common_sys_str_logstatus_conflict));
                    checkUserLoggedin();//token失效,重新登录
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                GLogger.eSuper(response);
                LessonPlanList lessonPlanList = LessonPlanList.parseLessonPlanList(response);
                // An unparseable response or one without a plan list is ignored, and the list
                // keeps what it had.
                if (null == lessonPlanList || null == lessonPlanList.getLessonPlans()) {
                    return;
                }
                mLessonPlanAdapter.addData(lessonPlanList.getLessonPlans());
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the header back arrow is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_head_left:
                finish();
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        // Layout resource that holds tv_lesson_plan and lv_lesson_plans, which are bound into the
        // annotated fields.
        return R.layout.activity_lesson_plan;
    }
}
