/*
 * Shows a growth-analysis screen for one child, passed in through the intent under
 * GROWTH_STUDENT_INFO. onCreate hands off to initData, which wires the click handlers and starts
 * one network request. When that request succeeds, fillData fills each section: the age-bracket
 * selector, the columnar attention chart, the week/month activity pie, the monthly line chart and
 * the week/month observation counts. The parsed response and the week/month data sets are kept in
 * fields so that tab clicks and the age popup can redraw sections without a new request. Choosing
 * an age bracket, or a stored term code of 0, starts a second request for per-bracket
 * participation data.
 */
package com.jalmeza.android.parent.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CourseScheduleBean;
import com.jalmeza.android.parent.bean.CourseScoreBean;
import com.jalmeza.android.parent.bean.chart.Activity;
import com.jalmeza.android.parent.bean.chart.AgeBracket;
import com.jalmeza.android.parent.bean.chart.GrowingDetail;
import com.jalmeza.android.parent.bean.chart.Observation;
import com.jalmeza.android.parent.bean.chart.Standard;
import com.jalmeza.android.parent.bean.chart.SyllaBus;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.JSONUtil;
import com.jalmeza.android.parent.utils.StringUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.AgeFixPopupWindow;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.MaskingImageView;
import com.jalmeza.android.parent.widget.charts.ColumnarHelper;
import com.jalmeza.android.parent.widget.charts.ColumnarView2;
import com.jalmeza.android.parent.widget.charts.LineView;
import com.jalmeza.android.parent.widget.charts.PieHelper;
import com.jalmeza.android.parent.widget.charts.PieView;
import com.jalmeza.android.parent.widget.charts.RadarData;
import com.jalmeza.android.parent.widget.charts.ScrollViewChart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class function：成长分析
 */
public class GrowthAnalysisActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key; the value must be a Serializable BabyInfo, otherwise onCreate shows an
     * error toast and closes the screen.
     */
    public static final String GROWTH_STUDENT_INFO = "_growth_student_info";
    @BindView( R.id.rlay_growth_head )
    RelativeLayout   rlay_growth_head;//可滑动的头部区域
    @BindView( R.id.sv_growth_out )
    ScrollViewChart sv_growth_out;//包含整页所有内容的SV
    @BindView( R.id.tv_growth_age )
    TextView tv_growth_age;//学龄段
    @BindView( R.id.iv_growth_arrow )
    ImageView iv_growth_arrow;//箭头
    @BindView( R.id.tv_growth_more )
    TextView tv_growth_more; //跳转更多成长数据
    @BindView( R.id.line_growth_line )
    LineView line_growth_line; //折线图
    @BindView( R.id.tv_growth_name )
    TextView tv_growth_name;//姓名
    @BindView( R.id.tv_growth_time )
    TextView tv_growth_time; //入园时间
    @BindView( R.id.masking_iv )
    MaskingImageView maskingImageView; //遮罩圆形头像
    @BindView( R.id.iv_growth_head )
    ImageView iv_growth_head; //边框圆形头像
    @BindView( R.id.radar_growth_radar )
    ColumnarView2 radar_growth_radar; //六边形图
    @BindView( R.id.pv_growth_pv )
    PieView pv_growth_pv; //饼图
    @BindView( R.id.tv_growth_pie_right )
    TextView tv_growth_pie_right;//近一月
    @BindView( R.id.tv_growth_pie_left )
    TextView tv_growth_pie_left;//近一周
    @BindView( R.id.tv_growth_observer_right )
    TextView tv_growth_observer_right;//成长记录近一月
    @BindView( R.id.tv_growth_observer_left )
    TextView tv_growth_observer_left;//成长记录近一周
    @BindView( R.id.tv_growth_left_num )
    TextView tv_growth_left_num;//左部条数
    @BindView( R.id.tv_growth_mid_num )
    TextView tv_growth_mid_num;//中部条数
    @BindView( R.id.tv_growth_right_num )
    TextView tv_growth_right_num;//右部条数
    @BindView( R.id.tv_growth_left_inc )
    TextView tv_growth_left_inc;//左部增长比例
    @BindView( R.id.tv_growth_mid_inc )
    TextView tv_growth_mid_inc;//中部增长比例
    @BindView( R.id.tv_growth_right_inc )
    TextView tv_growth_right_inc;//右部增长比例
    @BindView( R.id.tv_syllabus_total )
    TextView tv_syllabus_total;
    @BindView( R.id.ll_growth_no_data )
    LinearLayout ll_growth_no_data;//没有数据
    @BindView( R.id.columnar_no_data_iv )
    ImageView columnar_no_data_iv;//柱形图没有数据
    private final int           GET_MAX_SCORE = 1;//获取最大值
    private final int           GET_MIN_SCORE = 0;//获取最小值
    /**
     * Set once in onCreate and non-null after it; fillData overwrites its term code with the one
     * returned by the server.
     */
    private       BabyInfo      studentItem;//孩子信息
    /**
     * Null until the growth request succeeds, so click handlers that read it must check for null
     * first.
     */
    private       GrowingDetail growingDetail;//请求数据
    /**
     * The week and month observation sets are kept so the two observation tabs can switch between
     * them without another request; each stays null if the response lacks its key.
     */
    private Observation       obvLeft             = null;//近一周数据
    private Observation       obvRight            = null;//近一月数据
    /**
     * Replaced by the growth response and again by each successful syllabus request, so it always
     * holds the latest participation list.
     */
    private List<SyllaBus>    passSyllaBus        = null;//存储当前学龄阶段的全家第一行的数据
    /**
     * Created in fillData, so it is null until the growth data has arrived and showAgePop does
     * nothing before then.
     */
    private AgeFixPopupWindow ageFixPopupWindow;//学龄阶段弹框
    /**
     * The activity lists for the week (acL) and month (acR) pie tabs; each is set only when its
     * key is present in the activity map.
     */
    private List<Activity> acL;//上周
    private List<Activity> acR;//上月

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.SHOW;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The cast assumes the extra was stored as a BabyInfo; a missing extra gives null, which
        // is handled just below.
        studentItem = ( BabyInfo) getIntent().getSerializableExtra(GROWTH_STUDENT_INFO );
        if(studentItem == null){
            ToastUtils.showToast(mContext.getString(R.string.error_try));
            // Returns right after finish so initData never runs with a null studentItem, since it
            // reads the child id and head image.
            finish();
            return;
        }
        // initData is called here by hand rather than by the base class, so it runs only after
        // studentItem has been checked.
        initData();
    }

    @Override
    protected void initData() {
        //页面的头部信息
        iv_head_left.setVisibility( View.VISIBLE );//返回
        iv_head_left.setOnClickListener(this);
        tvHeadMiddle.setVisibility( View.VISIBLE );//标题
        tvHeadMiddle.setText( getString( R.string.growth_analysis ) );
        //按钮点击事件
        tv_growth_more.setOnClickListener( this );//跳转更多成长数据
        line_growth_line.setOnClickListener( this );//跳转更多成长数据，点击折线图
        tv_growth_age.setOnClickListener( this );//点击学龄阶段
        iv_growth_arrow.setOnClickListener( this );//点击学龄阶段箭头
        tv_growth_observer_left.setOnClickListener( this );//成长记录近一周
        tv_growth_observer_right.setOnClickListener( this );//成长记录近一月
        tv_growth_pie_left.setOnClickListener( this );//近一周
        tv_growth_pie_right.setOnClickListener( this );//近一月
        // Starts the asynchronous request; every chart is filled later from its response, not from
        // this method.
        getGrowing(studentItem.getChild_id());
        ImageLoadTool.getInstance().load(maskingImageView, studentItem.getHead(),ImageLoadTool.optionsdefaultChild_Big);
        sv_growth_out.setOnScrollListener( new ScrollViewChart.OnScrollListener() {
            @Override
            public void onScrollChanged( int l, int t, int oldl, int oldt ) {
                GLogger.eSuper( "Dk","==onScrollStopped==" );
                //折线图和饼图点开始执行动画
                if ( sv_growth_out.isChildVisible( line_growth_line ) ) {
                    line_growth_line.startAni();
                }
                if ( sv_growth_out.isChildVisible( pv_growth_pv ) ) {
                    pv_growth_pv.startAni();
                }
            }
            @Override
            public void onScrollStopped() { }
            @Override
            public void onScrolling() { }
        } );
    }
    /**
     * 请求成长数据
     */
    private void getGrowing(final String child_id) {
        // Takes the shared request parameters from HttpConfig and adds child_id, which the growth
        // endpoint needs.
        Map httpMap = HttpConfig.getHttpMap();
        httpMap.put("child_id", child_id);
        GLogger.eSuper("chid","==="+httpMap);
        NetworkUtils.getUrl("https://api.example/v1/Analysisplus/getGrowingAnalysis", httpMap, new HttpRespondBack() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog opened here is closed in onRequestAfter, so the two callbacks
                // must stay paired.
                showLoadingDialog();
            }

            @Override
            protected void onRequestAfter() {
                super.onRequestAfter();
                dismissLoadingDialog();
            }

            @Override
            public void onResponse( String response ) {
                super.onResponse( response );
               // The parsed detail is kept in a field before fillData runs, because later clicks
               // and the age popup read it again.
               growingDetail = GrowingDetail.parseGrowingDetail(response);
                passSyllaBus = growingDetail.getSyllaBuses();
                fillData(growingDetail);
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                // If the refresh token still works the same request is sent again with the same
                // child id; otherwise the login check takes over.
                if(!refreshTokenIsDead){
                    getGrowing(child_id);
                }else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onError( Call call, Exception e ) {
                super.onError( call, e );
                ToastUtils.showToast( R.string.error_try);
            }
        } );
    }
    /**
     * 填充数据
     */
    private void fillData(GrowingDetail growingDetail) {
        // Syncs the child's term code with the server's, because the bracket loop below and the
        // choice between getSyllabus and fillSyllaBuses both compare against it.
        studentItem.setTerm_code(growingDetail.getTerm_code());
        //全家参与提示
        String strSh = mContext.getString(R.string.growth_syllabus_total)+"<font color='#fffb8a'>"+growingDetail.getSyllabus_total()+"%</font>";
        tv_syllabus_total.setText(Html.fromHtml(strSh));
        tv_syllabus_total.setVisibility(View.GONE);
        //姓名
        tv_growth_name.setText(StringUtils.makeUpNameOrNickName(studentItem.getNickname(),studentItem.getName())+" "+studentItem.getAge_text());
        //填充入园时间
        if(growingDetail.getAdmission_date() > 0){
            tv_growth_time.setText(String.format(mContext.getString(R.string.first_in_data),DateUtils.getGrowthDate(growingDetail.getAdmission_date()*1000L)));
        }else {//没有入园时间
            tv_growth_time.setText(String.format(mContext.getString(R.string.first_in_data),mContext.getString(R.string.now_no)));
        }
        //填充学龄阶段
        final List<AgeBracket> ageBrackets = growingDetail.getAgeBrackets();
        //**************"全部"用于显示
        AgeBracket ageBracket = new AgeBracket();
        ageBracket.setValue(mContext.getString(R.string.all));//"全部"
        ageBracket.setTerm_code(0);
        // Adds an "all" entry with term code 0 at the head of the bracket list, so term code 0
        // selects it in the loop below and in the popup.
        ageBrackets.add(0,ageBracket);
        //*************"全部"设置完成***************
        String str = "";//学龄阶段
        String strP = "";//默认显示学龄
        // Marks exactly the brackets whose term code equals the child's as chosen. Only a chosen
        // non-zero bracket is flagged current; the "all" entry never is. For example, with a child
        // term code of 3, the bracket with code 3 is chosen and current, and all others, "all"
        // included, are neither.
        for (int i = 0; i < ageBrackets.size(); i++) {
            AgeBracket value = ageBrackets.get(i);
            if(value.getTerm_code()==studentItem.getTerm_code()){
                str = value.getValue();
                value.setChooesed(true);
                if(value.getTerm_code()==0){//全部默认显示
                    strP = String.format(mContext.getString(R.string.montessori_agebracket),value.getValue());
                    //**************判断是否显示全部 "全部"为单位***************
                    if(TextUtils.equals(value.getValue(),mContext.getString(R.string.all))){
                        // For the "all" entry the age unit is stripped from the formatted label,
                        // since "all" is not an age.
                        strP = strP.replace(mContext.getString(R.string.age_unit),"");
                    }
                    value.setCurrent(false);
                }else {//普通学龄段 可用于展开或者隐藏
                    value.setCurrent(true);
                }
            }else {
                value.setCurrent(false);
                value.setChooesed(false);
            }
        }
        // strP is filled only when the chosen bracket is "all". Otherwise the label uses str,
        // which stays empty if no bracket matched the term code.
        if(TextUtils.isEmpty(strP)){
            tv_growth_age.setText(String.format(mContext.getString(R.string.montessori_agebracket),str));
        }else {
            tv_growth_age.setText(strP);
        }
        //初始化 学龄阶段弹框
        ageFixPopupWindow = new AgeFixPopupWindow(mContext,tv_growth_age,iv_growth_arrow, ageBrackets);
        //填充全家参与情况
        if(studentItem.getTerm_code()==0){//全部
            getSyllabus(0);
        }else {
            fillSyllaBuses(growingDetail.getSyllaBuses());
        }
        //填充专注力
        fillColumnar(growingDetail.getCourse_scores(),growingDetail.getAge(),growingDetail.getCourse_schedule());
        //填充近一周/月活动
        fillPieView(growingDetail.getActivityMap());
        //填充折线图
        fillLineView(growingDetail.getStandards());
        //填充成长记录
        fillIncrease(growingDetail.getObservationMap());
    }

    /**
     * 填充专注力
     * 五六边行--柱形图
     */
    private void fillColumnar(List<CourseScoreBean> coursWas,String currId,List<CourseScheduleBean> scheduleBeans) {
        // An empty score-level table ends the whole attention chart with an error toast, because
        // every age conversion below depends on it.
        if(coursWas == null || coursWas.size()==0){
            ToastUtils.showToast(R.string.error_try);
            return;
        }
        if(scheduleBeans == null){
            scheduleBeans = new ArrayList<>();
        }
        List<CourseScheduleBean> list = new ArrayList();//用于存储待移除的无效课程

        ColumnarHelper radarHelper = new ColumnarHelper();

        //从服务器返回数据中，检测有效得分（一般服务器回传曲线实际得分数据为0则不是有效数据）
        for (CourseScheduleBean courseScheduleBean : scheduleBeans){
            if (courseScheduleBean.getScore() == 0 && courseScheduleBean.getNorm_score() == 0){
                list.add(courseScheduleBean);
            }
        }
        scheduleBeans.removeAll(list);
        radarHelper.scheduleBeanList =scheduleBeans;
        try{
            // The age string is parsed as a double and floored, so "4.7" gives 4. If it cannot be
            // parsed, the exception is caught and currentY keeps the value the helper already had.
            radarHelper.currentY = (int) Math.floor(Double.parseDouble(currId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int min = 0;//得分级别中最小值

        int max1 = 0;//原始得分最大值
        // min starts at the largest max_score in the level table, so any lower score or norm score
        // found below replaces it.
        for (int i = 0; i < coursWas.size(); i++ ){//得到最大的得分值
            if(min < coursWas.get(i).getMax_score()){
                min = coursWas.get(i).getMax_score();
            }
        }

        int countScore = 0;//原始得分为0的数量，若为数量等于返回数据数量，明确服务器返回数据全为无效数据，不描绘
        boolean flag;//是否为0标识位

        // For each remaining entry, the larger of score and norm score can raise max1 and the
        // smaller can lower min. countScore counts the entries whose own score is 0.
        for (int i = 0; i < scheduleBeans.size(); i++){
            CourseScheduleBean schedules = scheduleBeans.get(i);
            if (schedules.getScore() == 0){
                countScore += 1;//实际得分为0
            }
            if (schedules.getScore() > schedules.getNorm_score()){
                if (max1 < schedules.getScore()) max1 = schedules.getScore();
                if (min > schedules.getNorm_score()) min = schedules.getNorm_score();
            }else {
                if (max1 < schedules.getNorm_score()) max1 = schedules.getNorm_score();
                if (min > schedules.getScore()) min = schedules.getScore();
            }
        }

        // The chart is flagged empty when every remaining entry has a real score of 0. This is
        // also true when no entries remain, because 0 equals 0.
        if (countScore == scheduleBeans.size()){//实际得分全为0
            flag = true;
        }else {
            flag = false;
        }

        radarHelper.isNull =flag;
        // The top of the Y axis is the age bracket of the highest score plus one. A result of 0 or
        // less falls back to 6; a score above every bracket maps to 7 and gives 8.
        if (scoreToAge(max1,coursWas) <= 0){//实际得分折算年龄小于1
            radarHelper.maxY = 6;//坐标最大值有默认
        }else {
            radarHelper.maxY = scoreToAge(max1,coursWas ) +1;//最大值折算年龄+1
        }
        // The bottom of the Y axis is one below the age bracket of the lowest score, held at 0.
        // Example: a min that maps to age 3 gives minY 2, and age 0 gives minY 0.
        if(scoreToAge(min,coursWas) == 0){//最小值折算年龄为0时
            radarHelper.minY = 0;
        }else {
            radarHelper.minY = scoreToAge(min,coursWas)  -1;//最小坐标为最小值-1
            if (radarHelper.minY < 0){//如果小于0，重置为0
                radarHelper.minY = 0;
            }
        }

        Map standardMap = new HashMap<>();
        int maxScore = 0;
        // Maps each level's lower age bound to its lower score; only the last level also adds its
        // upper bound. This gives one score for every bracket boundary.
        for (int i = 0; i < coursWas.size(); i++){
            CourseScoreBean courseScoreBean = coursWas.get(i);
            //关联原始得分和和标准得分
            standardMap.put(courseScoreBean.getMin(), courseScoreBean.getMin_score());
            if (i == coursWas.size()-1){
                standardMap.put(courseScoreBean.getMax(), courseScoreBean.getMax_score());
            }
        }
        // The key is built by parsing maxY, capped at 7, as a double, so it matches keys that are
        // Double ages. For example, maxY 5 looks up 5.0 and maxY 8 looks up 7.0.
        maxScore = (Integer) standardMap.get(Double.parseDouble(radarHelper.maxY > 7 ? "7" : "" + radarHelper.maxY));//最大Y坐标对应的标准得分
        radarHelper.maxScore = maxScore;//最大得分和最大X轴坐标对应
        radarHelper.standardMap = standardMap;//标准得分和原始年龄关联

        // The columnar view gets data only when at least one valid entry remains; otherwise the
        // no-data image is shown and the view is left as it was.
        if (scheduleBeans.size() == 0) {
            columnar_no_data_iv.setVisibility(View.VISIBLE);
        } else {
            columnar_no_data_iv.setVisibility(View.GONE);
            radar_growth_radar.setData(radarHelper);
        }
    }

    /**
     * 比例换算年龄
     * @param score 实际得分值
     * @param courWas 课程原始得分级别表
     * return 原始年龄
     */
    private int scoreToAge(int score,List<CourseScoreBean> courWas){
        // Returns the floored lower age of the first level whose score range, lower bound included
        // and upper bound excluded, contains the score. Example: a level with min 3 and scores 40
        // to 60 maps 50 to 3 but maps 60 to the next level. A score outside every level gives 7.
        for (int i = 0; i < courWas.size() ; i++) {
            CourseScoreBean courseScoreBean = courWas.get(i);
            if (score >= courseScoreBean.getMin_score() && score < courseScoreBean.getMax_score()){
                return (int)Math.floor(courseScoreBean.getMin());
            }
        }
        return 7;
    }

    /**
     * 填充折线图
     *
     * @param standards
     */
    private void fillLineView(List<Standard> standards) {
        List<Float> data = new ArrayList<>();
        List<String> month = new ArrayList<>();
        int boundryMax = 0;
        // Each point's month label comes from its timestamp in seconds, turned into milliseconds.
        // The largest percentage becomes the top of the Y axis.
        for (int i = 0; i < standards.size(); i++) {
            Standard cc = standards.get(i);
            month.add(DateUtils.getMonth(cc.getDate_time() * 1000L) + "月");
            data.add((float) cc.getPercentum());
            if (boundryMax < cc.getPercentum()) {
                boundryMax = cc.getPercentum();
            }
        }
        // If every value is 0, the axis top falls back to 20 so the scale is not zero-high.
        if(boundryMax == 0){
            boundryMax = 20;
        }
        line_growth_line.setmAxleScaleX(month);
        List<String> list = new ArrayList<>();
        // Three Y labels, from top to bottom: max, half, 0. The half uses integer division, so a
        // max of 35 gives 17.
        list.add(boundryMax + "");
        list.add(boundryMax / 2 + "");
        list.add("0");
        line_growth_line.setmAxleScaleY(list);
        line_growth_line.setmMaxLimit(boundryMax);
        RadarData mData = new RadarData(data);
        line_growth_line.addData(mData);
    }

    /**
     * 填充饼图--近一周/月活动
     *
     * @param activityMap 近一周和近一月
     */
    private void fillPieView(Map<String, List<Activity>> activityMap) {
        // Each list is replaced only when its key is present, so a missing key keeps whatever the
        // field held before.
        if(activityMap.containsKey("last_week")){//近一周
             acL = activityMap.get("last_week");
        }
        if(activityMap.containsKey("last_month")){//近一月
            acR = activityMap.get("last_month");
        }
        // Both tab labels get their date range only when both lists exist and are non-empty; the
        // range is read from the first activity of each list.
        if(acL != null && acR != null){
            if(acL.size()>0){
                tv_growth_pie_left.setText(mContext.getString(R.string.last_week)+getMonthCombine(acL.get(0).getStart_time(),acL.get(0).getEnd_time()));
            }
            if(acR.size()>0){
                tv_growth_pie_right.setText(mContext.getString(R.string.last_month)+getMonthCombine(acR.get(0).getStart_time(),acR.get(0).getEnd_time()));
            }
        }
        // The pie first shows the week data; the month data is drawn only after its tab is
        // clicked.
        if(acL!=null){
            fillPieData(acL, 0);
        }
    }

    /**
     * 获取时间区间
     *
     * @param start_time
     * @param end_time
     * @return
     */
    private String getMonthCombine(long start_time, long end_time) {
        // Times are in seconds; start_time and end_time are longs, so the multiplication by 1000
        // happens in long arithmetic.
        return "(" + DateUtils.getMonthLR(start_time * 1000) + "-" + DateUtils.getMonthLR(end_time * 1000) + ")";
    }
    /**
     * 填充饼图数据
     *
     * @param mAc 数据
     * @param lr  左右标识
     */
    private void fillPieData(List<Activity> mAc, final int lr) {
        // lr selects the highlighted tab: 0 is week and 1 is month. Any other value leaves both
        // tabs unchanged.
        if (lr == 0) {//左，近一周
            tv_growth_pie_left.setSelected(true);
            tv_growth_pie_right.setSelected(false);
        } else if (lr == 1) {//右，近一月
            tv_growth_pie_left.setSelected(false);
            tv_growth_pie_right.setSelected(true);
        }
        ArrayList<PieHelper> pieHelpers = new ArrayList<>();//数据列表
        List<String> data = new ArrayList<>();
        int total = 0;
        // Each slice's share is its percentage over the sum of all percentages, times 100.
        // Example: values 30 and 10 give a total of 40 and slices of 75 and 25. A sum of 0 is
        // replaced by 100 to avoid dividing by zero.
        for (int i = 0; i < mAc.size(); i++) {
            total += mAc.get(i).getPercentum();
        }
        if(total == 0){
            total = 100;
        }
        GLogger.eSuper("kg","total=="+total);
        for (int i = 0; i < mAc.size(); i++) {
            Activity activity = mAc.get(i);
            // Only activities with a positive percentage become slices and vertex titles, so data
            // and pieHelpers always have the same size.
            if(activity.getPercentum()>0){//只添加占比大于0的数据
                PieHelper pieHelper = new PieHelper((float) activity.getPercentum() * 100 / total, "" + activity.getPercentum(), activity.getCourse_category_name(), "" + activity.getCourse_category_id());
                data.add(pieHelper.getTitle());
                pieHelpers.add(pieHelper);
                GLogger.eSuper("kg","total=="+pieHelper.getPercentStr());
            }
        }
        // If no positive activity is left, the no-data layout replaces the pie. The pie is made
        // INVISIBLE, not GONE, so the layout space is kept.
        if(data.size() ==0 || pieHelpers.size() ==0){//是否是空页面
            ll_growth_no_data.setVisibility(View.VISIBLE);
            pv_growth_pv.setVisibility(View.INVISIBLE);
            return;
        }
        ll_growth_no_data.setVisibility(View.INVISIBLE);
        pv_growth_pv.setVisibility(View.VISIBLE);
        pv_growth_pv.setVertexText(data);//设置内容
        pv_growth_pv.addData(pieHelpers);
    }
    /**
     * 填充observation
     *
     * @param ob
     */
    private void fillIncrease(Map<String, Observation> ob) {
        // As in fillPieView, each observation is replaced only when its key is present. Both tab
        // labels are set only when both observations exist.
        if(ob.containsKey("last_week")){//近一周
            obvLeft = ob.get("last_week");
        }
        if(ob.containsKey("last_month")){//近一月
            obvRight = ob.get("last_month");
        }
        if(obvLeft != null && obvRight != null){
            tv_growth_observer_left.setText(mContext.getString(R.string.last_week)+getMonthCombine(obvLeft.getStart_time(),obvLeft.getEnd_time()));
            tv_growth_observer_right.setText(mContext.getString(R.string.last_month)+getMonthCombine(obvRight.getStart_time(),obvRight.getEnd_time()));
        }
        if(obvLeft!=null){
            fillObservation(obvLeft, 0);
        }
    }
    private void fillObservation(Observation obv, int index){
        // index 0 highlights the week tab and 1 the month tab, mirroring fillPieData.
        if (index == 0) {//左，近一周
            tv_growth_observer_left.setSelected(true);
            tv_growth_observer_right.setSelected(false);
        } else if (index == 1) {//右，近一月
            tv_growth_observer_left.setSelected(false);
            tv_growth_observer_right.setSelected(true);
        }
        // Left, middle and right show the note, observation-note and standard totals; each growth
        // rate below goes to the column of its total.
        tv_growth_left_num.setText(obv.getNote_total()+"");
        tv_growth_mid_num.setText(obv.getNote_ob_total()+"");
        tv_growth_right_num.setText(obv.getStandard_total()+"");

        //比例
        setNumPer(tv_growth_right_inc,obv.getStandard_increas());
        setNumPer(tv_growth_mid_inc,obv.getNote_ob_increase());
        setNumPer(tv_growth_left_inc,obv.getNote_increase());
    }
    /**
     * 比例
     *
     * @param textView 文本
     * @param inc      比例
     */
    private void setNumPer(TextView textView, int inc) {

        String str = "";
        // Positive rates are shown in green through an HTML font tag; zero and negative rates are
        // shown as plain text with their sign.
        if (inc > 0) {
            str = getString(R.string.increase_num) + "<font color='#52BC71'>" + inc + "%</font>";
        } else {
            str = getString(R.string.increase_num) + inc + "%";
        }
        textView.setText(Html.fromHtml(str));
    }


    /**
     * 独立接口填充六边行
     */
    private void fillSyllaBuses(final List<SyllaBus> syllaBuses) {
        // A null or empty list does nothing, so the previous content stays on screen.
        if (syllaBuses == null || syllaBuses.size() == 0) {
            return;
        }
        //处理数据，第一个数据保持在首位，其余倒序
        List<SyllaBus> newList = new ArrayList<>();
        // Keeps the first entry first and adds the rest in reverse order. Example: A, B, C, D
        // becomes A, D, C, B.
        for (int i = syllaBuses.size(); i > 1; i--) {
            newList.add(syllaBuses.get(i - 1));
        }
        newList.add(0, syllaBuses.get(0));
        List<String> mTitles = new ArrayList<>();
        List<Float> mDatas = new ArrayList<>();
        for (int i = 0; i < newList.size(); i++) {
            SyllaBus syllaBus = newList.get(i);
            mTitles.add(syllaBus.getCourse_category_name());
            // Each syllabus value is divided by 10.0, so 85 becomes 8.5.
            mDatas.add((float) (syllaBus.getSyllabus() / 10.0));
        }
        RadarData mRData = new RadarData(mDatas);
    }

    @Override
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.iv_head_left: {//返回键
                finish();
                break;
            }
            case R.id.tv_growth_age://学龄阶段
            case R.id.iv_growth_arrow: {//箭头
                showAgePop();
                break;
            }
            case R.id.line_growth_line://更多成长数据：折线图
            case R.id.tv_growth_more: {//更多成长数据
                // growingDetail is null until the first response is parsed, so these clicks do
                // nothing before that.
                if (growingDetail == null) {
                    break;
                }
                Intent intent = new Intent(mContext,ScheduleDataActivity.class);
                intent.putExtra("_baby_info",studentItem);
                // The standards list is passed through a cast to Serializable, so the list
                // returned by growingDetail must be a serializable implementation.
                intent.putExtra(ScheduleDataActivity.STANDARD_LIST, (Serializable) growingDetail.getStandards());
                startActivity(intent);
                break;
            }
            case R.id.tv_growth_observer_left: {//成长观察，近一周
                if(obvLeft!=null){
                    fillObservation(obvLeft,0);
                }
                break;
            }
            case R.id.tv_growth_observer_right: {//成长观察，近一月
                if(obvRight!=null){
                    fillObservation(obvRight,1);
                }
                break;
            }
            case R.id.tv_growth_pie_left: {//近一周
                if(acL!=null){
                    fillPieData(acL, 0);
                    // After new slices are loaded, the animation flag is set again before
                    // starting, so the pie animates again on every tab switch.
                    pv_growth_pv.setAni(true);
                    pv_growth_pv.startAni();
                }
                break;
            }
            case R.id.tv_growth_pie_right: {//近一月
                if(acR!=null){
                    fillPieData(acR, 1);
                    pv_growth_pv.setAni(true);
                    pv_growth_pv.startAni();
                }
                break;
            }
        }
    }
    /**
     * 显示学龄阶段
     */
    private void showAgePop() {
        if (ageFixPopupWindow != null) {
            // The listener is set again on every show; only the latest one is active.
            ageFixPopupWindow.setOnPopwindowClickListener(new AgeFixPopupWindow.OnPopwindowClickListener() {
                @Override
                public void onSelectBackData(AgeBracket value) {
                    if (value != null) {
                        String str = String.format(mContext.getString(R.string.montessori_agebracket),value.getValue());
                        //**************判断是否显示全部 "全部"为单位***************
                        if(TextUtils.equals(value.getValue(),mContext.getString(R.string.all))){//是全部
                            str = str.replace(mContext.getString(R.string.age_unit),"");
                        }
                            tv_growth_age.setText(str);
                        //设置标记
                        List<AgeBracket> ageBrackets = growingDetail.getAgeBrackets();
                        for (int i = 0; i < ageBrackets.size(); i++) {
                            AgeBracket ageBracket = ageBrackets.get(i);
                            if(ageBracket.getTerm_code() == value.getTerm_code()){//找到当前学龄阶段
                                ageBracket.setChooesed(true);
                            }else {
                                ageBracket.setChooesed(false);
                            }
                        }
                        //获取请求学龄数据
                        getSyllabus(value.getTerm_code());
                    }
                }
            });
            ageFixPopupWindow.show();
        }
    }
    /**
     * 请求全部学龄的全家参与数据
     */
    private void getSyllabus(final int term_code) {
        Map map = HttpConfig.getHttpMap();
        map.put("child_id", studentItem.getChild_id() );
        // The term code is sent as a string; 0 asks for the "all" bracket.
        map.put("term_code", term_code+"");
        NetworkUtils.getUrl("https://api.example/v1/AnalysisPlus/getSyllabus", map, new HttpRespondBack() {
            @Override
            public void onResponse( String response ) {
                super.onResponse( response );
                try {
                    JSONObject syllabusObj = new JSONObject(response);
                    // Only a success ret_code with a non-empty result array updates passSyllaBus
                    // and the chart; any other response leaves both unchanged.
                    if(syllabusObj.optInt("ret_code") == JSONUtil.RET_CODE_SUCCESS){
                        JSONArray array = syllabusObj.optJSONArray("result");
                        if(array!=null && array.length()>0){
                            List<SyllaBus> syllaBusList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                SyllaBus syllaBus = SyllaBus.parseSyllaBus(object);
                                syllaBusList.add(syllaBus);
                            }
                            passSyllaBus = syllaBusList;
                            fillSyllaBuses(syllaBusList);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is logged here and nothing is redrawn.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onRetrieveRequest(boolean refreshTokenIsDead) {
                super.onRetrieveRequest(refreshTokenIsDead);
                // As in getGrowing, a working refresh token repeats the request with the same term
                // code; otherwise the login check runs.
                if(!refreshTokenIsDead){
                    getSyllabus(term_code);
                }else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onError( Call call, Exception e ) {
                super.onError( call, e );
                ToastUtils.showToast( R.string.error_try);
            }
        } );
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_growth_analysis;
    }
}
