/*
 * Shows one lesson handed over by intent. onCreate reads the ILessonState from the "state" extra
 * and finishes at once if it is missing; otherwise it sets up the header and asks the state to
 * load its data. When the load responds, the state's version picks initV1DataView or
 * initV2DataView. Each fills the title, a newline-joined target text and an observer list from
 * mState, so mState must be set before initData runs.
 */
package com.jalmeza.android.parent.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.category.CourseDetailObserverAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.ui.course.state.ILessonState;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.List;

/**
 * Implements OnClickListener so the activity itself handles the header back icon registered in
 * initView.
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.course_title_tv)
    TextView course_title_tv;
    @BindView(R.id.course_desc_tv)
    TextView course_desc_tv;
    @BindView(R.id.observer_node_llay)
    LinearLayout observer_node_llay;
    @BindView(R.id.content_lv)
    RecyclerView content_lv;
    /**
     * Lesson state read from the intent in onCreate; every view-filling method reads from it, and
     * it is non-null once onCreate gets past its null check.
     */
    private ILessonState mState;
    public static final int LESSONPLAN_V1 = 1;  //第一版的教案
    public static final int LESSONPLAN_V2 = 2;  //第二版的教案

    /**
     * The caller passes the state under the key "state", the same key onCreate reads with
     * getSerializableExtra, so the state must travel as a Serializable.
     */
    public static void   openActivity(Context mContext,ILessonState iLessonState){
        Intent intent = new Intent(mContext,CourseDetailActivity.class);
        intent.putExtra("state",iLessonState);
        mContext.startActivity(intent);
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;  //白色的title背景
    }

    @Override
    protected void initData() {
        // The version is read only inside the response callback, after getData has run, so the
        // views show whatever the state holds at that point.
        mState.getData(new HttpRespondBack() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                int dataType = mState.getVersion();
                GLogger.eSuper("version-->: " + dataType);
                // Only versions 1 and 2 are drawn; any other value leaves the title, text and list
                // untouched.
                if(dataType == LESSONPLAN_V1){
                    initV1DataView();
                }else if(dataType == LESSONPLAN_V2){
                    initV2DataView();
                }
            }
        });
    }

    private void initV1DataView() {
        //显示课程标题
        course_title_tv.setText(mState.getCourseTitle());
        course_desc_tv.setText(getAppendText(mState.getTargetList()));
        // The observer header is shown only for a non-null, non-empty list; the list is handed to
        // the adapter in either case.
        if(mState.getObserverList() != null && !mState.getObserverList().isEmpty()){
            observer_node_llay.setVisibility(View.VISIBLE);
        }else{
            observer_node_llay.setVisibility(View.GONE);
        }
        // A fresh adapter and layout manager are attached on each call, replacing any earlier ones
        // on content_lv.
        CourseDetailObserverAdapter mAdapter = new CourseDetailObserverAdapter(mContext);
        content_lv.setLayoutManager(new LinearLayoutManager(mContext));
        content_lv.setAdapter(mAdapter);
        mAdapter.setData(mState.getObserverList());
    }

    /**
     * Appends a newline after each entry, so ["A", "B"] gives "A\nB\n" with a trailing newline,
     * and an empty list gives the empty string.
     */
    private String getAppendText(List<String> targetList) {
        StringBuilder stringBuilder = new StringBuilder();
        for(String str : targetList){
            stringBuilder.append(str).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Runs the same steps as initV1DataView and also logs the joined target text.
     */
    private void initV2DataView() {
        //V2版本的数据加载
        course_title_tv.setText(mState.getCourseTitle());
        String appendText = getAppendText(mState.getTargetList());
        GLogger.eSuper("appendText: " + appendText);
        course_desc_tv.setText(appendText);
        if(mState.getObserverList() != null && !mState.getObserverList().isEmpty()){
            observer_node_llay.setVisibility(View.VISIBLE);
        }else{
            observer_node_llay.setVisibility(View.GONE);
        }
        CourseDetailObserverAdapter mAdapter = new CourseDetailObserverAdapter(mContext);
        content_lv.setLayoutManager(new LinearLayoutManager(mContext));
        content_lv.setAdapter(mAdapter);
        mAdapter.setData(mState.getObserverList());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mState = (ILessonState)getIntent().getSerializableExtra("state");
        // Finishing and returning here keeps initView and initData from running with a null state.
        if(mState == null){
            GLogger.eSuper("state is null please check");
            this.finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_teach_target_v2);
        //退出处理
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the header back icon is handled; clicks from any other id fall through with no
        // effect.
        switch (v.getId()){
            case R.id.iv_head_left:
                finish();
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_detail;
    }
}
