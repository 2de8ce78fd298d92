/*
 * Shows one teaching-plan card passed in by intent and completes its share and observation details
 * from a network request. onCreate reads the card and a timestamp in seconds, leaves at once if
 * the card is missing, and initView sets the header date and the click listeners. Each onResume
 * runs initData, which fills the header, rebuilds the tag row and requests the detail. The
 * response sets the share line, the observation title and time, and the observation list. On back
 * or the header's left icon, the card goes back to the caller as the result, possibly with updated
 * counts.
 */
package com.jalmeza.android.parent.ui.tasklist;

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
import com.jalmeza.android.parent.bean.PlanCard;
import com.jalmeza.android.parent.bean.PlanCardDetail;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.CategoryDetailActivity;
import com.jalmeza.android.parent.utils.DateUtils;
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

import okhttp3.Request;

public class GradePlanDetailActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Set in onCreate before initView runs; loadTagsItem uses it to inflate every tag view.
     */
    private LayoutInflater inflater;
    @BindView(R.id.ffl_plan_tags)
    FilterFlowLayout ffl_plan_tags;
    @BindView(R.id.tv_plan_name)
    TextView tv_plan_name;
    @BindView(R.id.tv_plan_content)
    TextView tv_plan_content;
    @BindView(R.id.iv_plan_head)
    ImageView iv_plan_head;

    //显示
    @BindView(R.id.ll_plan_show)LinearLayout ll_plan_show;
    @BindView(R.id.tv_plan_show_title)TextView tv_plan_show_title;
    @BindView(R.id.tv_plan_show_del)TextView tv_plan_show_del;
    @BindView(R.id.tv_plan_show_time)TextView tv_plan_show_time;

    //观察记录
    @BindView(R.id.ll_plan_observer)LinearLayout ll_plan_observer;
    @BindView(R.id.tv_plan_observer_title)TextView tv_plan_observer_title;
    @BindView(R.id.tv_plan_observer_time)TextView tv_plan_observer_time;
    @BindView(R.id.nlv_plan_observer)NewListView nlv_plan_observer;
    /**
     * Created once in initView and cleared and refilled by each detail response that has
     * observations.
     */
    private PlanObserverAdapter observerAdapter;
    @BindView(R.id.llay_observer_record)LinearLayout llay_observer_record;

    @BindView(R.id.ll_plan_category_detail)
    LinearLayout ll_plan_category_detail;//教学计划详情

    /**
     * Keys for the incoming card and timestamp extras and for the result extras. The result always
     * carries DATA_OPTION set to STATUS_CHANGE.
     */
    public final static String PLANCARD_TIMESTAMP = "plancard_timestamp_";
    public static String PLANCARD_PASS = "_plan_card";
    public final static String DATA_OPTION = "_data_option_";
    public final static String DATA_DEL = "_data_del";
    public final static String STATUS_CHANGE = "_status_change";

    private PlanCard item;
    /**
     * Seconds since the epoch; it is 0 when the extra is absent, and the header then shows the
     * epoch date in the local zone.
     */
    private int timeStamp;
    private PlanCardDetail planCardDetail;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a card the screen shows a toast and finishes, and returns before initView.
        // initData still checks item for null before using it.
        item = (PlanCard) getIntent().getSerializableExtra(PLANCARD_PASS);
        if(item==null){
            ToastUtils.showToast(R.string.error_try);
            finish();
            return;
        }
        inflater = LayoutInflater.from(mContext);
        timeStamp = getIntent().getIntExtra(PLANCARD_TIMESTAMP,0);
        initView();
    }

    private void initView() {
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setOnClickListener(this);
        ll_plan_category_detail.setOnClickListener(this);

        ll_plan_show.setVisibility(View.GONE);

        tv_plan_observer_time.setVisibility(View.GONE);
        observerAdapter = new PlanObserverAdapter(mContext);
        nlv_plan_observer.setAdapter(observerAdapter);
        nlv_plan_observer.setFocusable(false);

        tv_plan_show_title.setOnClickListener(this);
        tv_plan_show_del.setOnClickListener(this);
        tv_plan_observer_title.setOnClickListener(this);

        //标题日期
        long showTime = timeStamp*1000L;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        String dateString=dateFormat.format(new Date(showTime));
        // The unpadded "yyyy-M-d" text is split on "-", and each part is turned into an int and
        // joined with the 年/月/日 characters, followed by the weekday from DateUtils.
        String title = Integer.parseInt(dateString.split("-")[0])+"年"+Integer.parseInt(dateString.split("-")[1])+"月"
                +Integer.parseInt(dateString.split("-")[2])+"日 "+ DateUtils.getWeek(new Date(showTime));
        if(StringUtils.isToday(showTime)){
            title += " (今天)";
        }
        tvHeadMiddle.setText(title);
        tvHeadMiddle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // When either child_id or class_id is "0", the observation section is hidden and the fixed
        // class icon replaces the child's avatar.
        if(item!=null){
            if(TextUtils.equals(item.getChild_id(),"0") || TextUtils.equals(item.getClass_id(),"0")){
                llay_observer_record.setVisibility(View.GONE);
                iv_plan_head.setImageResource(R.drawable.icon_grade_plan_class_head_icon);
            }else {
                llay_observer_record.setVisibility(View.VISIBLE);
                ImageLoadTool.getInstance().loadImageChildIconSmall(iv_plan_head,item.getHead());
            }
            tv_plan_name.setText(item.getNickname()+item.getEnglish_name());
            tv_plan_content.setText(item.getTitle());
            loadTagsItem(item);
            getPlanCardDetail(item.getTeach_plan_id());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so returning from CategoryDetailActivity reloads the tags
        // and sends the detail request again.
        initData();
    }

    private void loadTagsItem(PlanCard item) {
        //中间小标签
        ffl_plan_tags.removeAllViews();
        String grateTag = item.getAge_bracket();
        String isOption = item.getIs_optional();
        if(!TextUtils.isEmpty(grateTag)){
            TextView tvTag= (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            tvTag.setText(grateTag);
            ffl_plan_tags.addView(tvTag);
        }
        // An empty or "-1" is_optional adds no tag. "0" and "1" add the required or optional tag.
        // Any other value adds a tag that keeps the layout's own text.
        if(!TextUtils.isEmpty(isOption) && !TextUtils.equals("-1",isOption)){
            TextView tvTag= (TextView) inflater.inflate(R.layout.common_grade_plans_item_tag, null);
            if(TextUtils.equals("0",isOption)){//必修
                tvTag.setText(mContext.getString(R.string.common_str_lessonplan_must));
            }else if(TextUtils.equals("1",isOption)){//选修
                tvTag.setText(mContext.getString(R.string.common_str_lessonplan_optional));
            }
            ffl_plan_tags.addView(tvTag);
        }

        // Any is_show other than "1", null included, gets the yellow not-shared tag.
        if(TextUtils.equals(item.getIs_show(),"1")){//已分享
            TextView tvTag= (TextView)  inflater.inflate(R.layout.tag_plan_green, null);
            tvTag.setText(mContext.getString(R.string.has_show));
            tvTag.setTextColor(getResources().getColor(R.color.text_52b));
            ffl_plan_tags.addView(tvTag);
        }else {//未分享
            TextView tvTag= (TextView)  inflater.inflate(R.layout.tag_plan_yellow, null);
            tvTag.setText(mContext.getString(R.string.no_show));
            tvTag.setTextColor(getResources().getColor(R.color.color_FFB));
            ffl_plan_tags.addView(tvTag);
        }

        // A completion tag needs a child and a class, has_observation "1", observation_num above 0
        // and standard_num at least 0. With observations 3 and standard 2 it shows red unfinished.
        // With 2 and 3, or 3 and 3, it shows green finished.
        if(!TextUtils.equals(item.getChild_id(),"0") && !TextUtils.equals(item.getClass_id(),"0") && TextUtils.equals(item.getHas_observation(),"1") && item.getObservation_num()>0 && item.getStandard_num()>=0){
            if(item.getObservation_num()>item.getStandard_num()){
                TextView tvTag= (TextView)  inflater.inflate(R.layout.tag_plan_red, null);
                tvTag.setText(mContext.getString(R.string.no_finished));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.text_ff7));
                ffl_plan_tags.addView(tvTag);
            }else {
                TextView tvTag= (TextView)  inflater.inflate(R.layout.tag_plan_green, null);
                tvTag.setText(mContext.getString(R.string.is_finished));
                tvTag.setTextColor(mContext.getResources().getColor(R.color.text_52b));
                ffl_plan_tags.addView(tvTag);
            }
        }
    }


    /**
     * 详情
     */
    private void getPlanCardDetail(final String plan_id) {
        final Map<String, String> map = new HashMap<>();
        map.put("teach_plan_id", plan_id);
        GLogger.eSuper("map", map.toString());

        NetworkUtils.getUrlCategory("https://api.example/v1/teachplan/detail", map, new HttpRespondBack() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                dismissLoadingDialog();
            }

            // If the token refresh did not die, the same request is sent again with the same plan
            // id; otherwise checkUserLoggedin runs.
            @Override
            protected void onRetrieveRequest(boolean isRefreshTokenDead) {
                if (!isRefreshTokenDead) {
                    getPlanCardDetail(plan_id);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                planCardDetail = PlanCardDetail.parsePlanCardDetail(response);
                //分享
                if(TextUtils.equals("0",planCardDetail.getIs_show())){
                    String showTitle = mContext.getString(R.string.teacher_had_no_show_nodot);
                    tv_plan_show_title.setText(Html.fromHtml(showTitle));
                    ll_plan_show.setVisibility(View.GONE);
                }else if(TextUtils.equals("1",planCardDetail.getIs_show())){
                    ll_plan_show.setVisibility(View.VISIBLE);
                    String showTitle = "<b>"+planCardDetail.getShow_teacher()+"</b> "+mContext.getString(R.string.teacher_had_mar)+" <b>"+mContext.getString(R.string.teacher_has_show)+"</b>";
                    tv_plan_show_title.setText(Html.fromHtml(showTitle));
                    ll_plan_show.setVisibility(View.VISIBLE);
                    try {
                        // show_time is a string of seconds. A non-numeric value hides the time
                        // with INVISIBLE, which keeps its space in the layout.
                        long showTime=Long.valueOf(planCardDetail.getShow_time());
                        tv_plan_show_time.setText(StringUtils.finalfriendly_time(showTime*1000L));

                    } catch (NumberFormatException e) {
                        tv_plan_show_time.setVisibility(View.INVISIBLE);
                    }
                }

                //观察记录
                String has_observer;
                // A publish_time of "0" gives the no-record title and hides the time. Otherwise
                // the value is read as seconds and shown as "yyyy-MM-dd HH:mm". A parse failure
                // only prints the stack trace and leaves the previous time text.
                if(TextUtils.equals("0",planCardDetail.getPublish_time())){
                    has_observer = mContext.getString(R.string.teacher_has_no_observer_no_dot);
                    tv_plan_observer_title.setText(Html.fromHtml(has_observer));
                    tv_plan_observer_time.setVisibility(View.GONE);
                }else {
                    has_observer = "<b>"+planCardDetail.getPublish_teacher()+"</b> "+mContext.getString(R.string.teacher_publish_observer);
                    tv_plan_observer_title.setText(Html.fromHtml(has_observer));
                    tv_plan_observer_time.setVisibility(View.VISIBLE);
                    try {
                        SimpleDateFormat showDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        long longTime = Long.valueOf(planCardDetail.getPublish_time());
                        Date dateShowTime = new Date(longTime*1000L);
                        tv_plan_observer_time.setText(showDataFormat.format(dateShowTime));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if(TextUtils.equals(item.getChild_id(),"0") || TextUtils.equals(item.getClass_id(),"0")){
                    //无孩子
                    llay_observer_record.setVisibility(View.GONE);
                }else {
                    llay_observer_record.setVisibility(View.VISIBLE);
                    //列表
                    if(planCardDetail.getObservation().size() > 0){
                        observerAdapter.clear();
                        observerAdapter.addData(planCardDetail.getObservation());
                        // When is_standard is 1, both counts are set to the list size, for example
                        // 4 and 4. observation_num is then not above standard_num, so the rebuilt
                        // tags show green finished, provided has_observation is "1".
                        if(planCardDetail.getIs_standard()==1){
                            //已观察完
                            item.setStandard_num(planCardDetail.getObservation().size());
                            item.setObservation_num(planCardDetail.getObservation().size());
                            loadTagsItem(item);
                        }
                        llay_observer_record.setVisibility(View.VISIBLE);
                    }else {
                        // An empty observation list hides the record list and the whole
                        // observation section.
                        ll_plan_observer.setVisibility(View.GONE);
                        nlv_plan_observer.setVisibility(View.GONE);
                        llay_observer_record.setVisibility(View.GONE);
                    }
                }
                // The delete action is hidden after every response, whatever the share state.
                tv_plan_show_del.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The left icon returns the same RESULT_OK result as the back key, carrying the
            // current card.
            case R.id.iv_head_left:
                Intent intent = new Intent();
                intent.putExtra(DATA_OPTION, STATUS_CHANGE);
                intent.putExtra(PLANCARD_PASS,item);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_plan_category_detail://教学计划详情
                // Opens the lesson plan by the card's lesson_plan_id and then sends an analytics
                // event.
                Intent intent2 = new Intent(mContext, CategoryDetailActivity.class);
                intent2.putExtra(CategoryDetailActivity.LESSONPLAN_ID, item.getLesson_plan_id());
                startActivity(intent2);
                sendUmengEvent("event_lesson_plan_detail");
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing would not reach the caller.
        Intent intent = new Intent();
        intent.putExtra(DATA_OPTION, STATUS_CHANGE);
        intent.putExtra(PLANCARD_PASS,item);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_garde_plan_detail;
    }
}
