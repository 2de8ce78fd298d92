/*
 * Shows a child's growth analysis: a radar chart of ability scores, plus a tabbed pager of bar
 * charts per category with an evaluation result and advice text below. initData reads the current
 * child and starts two independent GET requests, each keyed by that child's child_id. The radar
 * reply fills mRadarDv. The cylindrical reply builds an EvaluationAdapter, links mTitleTs to
 * mContentVp, and feeds setAdviceAndResult from whichever page is selected. The replies touch
 * separate views, so they may arrive in either order. onCreate sets up the header and the tab
 * styling listener, then calls initData.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.xubo.statusbarutils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.dynamic.AbilityCategoryBean;
import com.jalmeza.android.parent.bean.dynamic.CylindricalGraphData;
import com.jalmeza.android.parent.bean.dynamic.CylindricalGraphDataBean;
import com.jalmeza.android.parent.bean.dynamic.EvaluationBean;
import com.jalmeza.android.parent.bean.dynamic.GrowthAnalysisBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.TabUtils;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.EvaluationResultView;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.charts.RadarView;
import com.jalmeza.android.parent.widget.charts.RadarViewData;
import com.jalmeza.android.parent.widget.charts.linebar.AblityScrollView;
import com.jalmeza.android.parent.widget.charts.linebar.model.AblityBaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长分析页面
 */
public class GrowthAnalyseActivity extends BaseActivity {

    @BindView(R.id.point_iv)
    View mPointIv;
    @BindView(R.id.radar_dv)
    RadarView mRadarDv;
    @BindView(R.id.title_tab)
    TabLayout mTitleTs;
    @BindView(R.id.top_parent)
    LinearLayout mTopParent;
    @BindView(R.id.content_vp)
    ViewPager mContentVp;
    @BindView(R.id.point2_iv)
    View mPoint2Iv;
    @BindView(R.id.evaluation_tv)
    TextView mEvaluationTv;
    @BindView(R.id.result_erv)
    EvaluationResultView mResultErv;
    @BindView(R.id.result_tv)
    TextView mResultTv;
    @BindView(R.id.point3_iv)
    View mPoint3Iv;
    @BindView(R.id.proposal_tv)
    TextView mProposalTv;
    @BindView(R.id.proposal_content_tv)
    TextView mProposalContentTv;

    /**
     * Current child, read from AppContext in initData. Its child_id is the only parameter of both
     * requests and is read without a null check, so a current child must exist before loading
     * starts.
     */
    private BabyInfo childInfo;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_growth_analyse;
    }

    @Override
    protected void initData() {
        childInfo = AppContext.getInstance().getCurrentBabyInfo();
        // The two requests are not chained; each callback updates only its own views.
        getRadarData();
        getLindricalGraphData();
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    /**
     * 获取雷达图数据
     */
    private void getRadarData() {
        Map<String, String> map = new HashMap<>();
        map.put("child_id",childInfo.getChild_id());
        // The result is a list of GrowthAnalysisBean, one entry per radar axis.
        NetworkUtils.getUrl("https://parent-app-api.example/v1/childabilityscore/getradarchartdata", map, new HttpCommonRespBack<List<GrowthAnalysisBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<GrowthAnalysisBean>> resultBaseBean) {
                List<GrowthAnalysisBean> result = resultBaseBean.getResult();
                // A null or empty list leaves the radar untouched and shows the same retry toast
                // as a network failure.
                if(result == null || result.isEmpty()){
                    ToastUtils.showToast(R.string.error_try);
                    GLogger.eSuper("radar data is null or  empty ");
                    return;
                }
                int list_size = result.size();
                // Each axis takes its label from title and its value from child_score, in the
                // order the server sent them.
                List<RadarViewData> mdata = new ArrayList<>(list_size);
                for(GrowthAnalysisBean bean : result){
                    mdata.add(new RadarViewData(bean.getTitle(), bean.getChild_score()));
                }
                // The scale is the largest sum_score, not the largest child score; for example,
                // sum scores 80.5, 100 and 90 give a scale of 100.
                int maxValue = getMaxValue(result);
                // Values are clamped to the scale before reaching the view, so a child_score of
                // 120 against a scale of 100 is drawn as 100.
                mRadarDv.setDataList(filterData(mdata,maxValue));
                mRadarDv.setMaxValue(maxValue);
            }

            @Override
            protected void onFailure(Integer code, String message) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("radar data is null or  empty "+message);
            }
        });
    }

    /**
     * Lowers each entry's percentage in place to maxValueVal when it exceeds it, and returns the
     * same list object. Entries at or below the cap are unchanged.
     */
    private List<RadarViewData> filterData(List<RadarViewData> mdata,int maxValueVal) {
        for(RadarViewData data : mdata){
            if(maxValueVal < data.getPercentage()){
                data.setPercentage(maxValueVal);
            }
        }
        return  mdata;
    }

    /**
     * Returns the largest sum_score across all entries, truncated to int. The running maximum
     * starts at 0, so if every sum_score is 0 or negative the result is 0; a maximum of 99.9
     * becomes 99.
     */
    private int getMaxValue(List<GrowthAnalysisBean> result) {
        float max_val = 0;
        int result_size  = result.size();
        for(int i =0; i< result_size;i++){
            GrowthAnalysisBean bean = result.get(i);
            max_val = Math.max(bean.getSum_score(),max_val);
        }
        return (int)max_val;
    }

    /**
     * Loads the ability categories. Each category becomes one pager page and one tab, titled
     * through getPageTitle.
     */
    private void getLindricalGraphData() {
        Map<String, String> map = new HashMap<>();
        map.put("child_id",childInfo.getChild_id());
        NetworkUtils.getUrl("https://parent-app-api.example/v1/childabilityscore/getcylindricalgraphdata", map, new HttpCommonRespBack<List<AbilityCategoryBean>>() {
            @Override
            protected void onSuccess(String response, Integer code, CommonRespBean<List<AbilityCategoryBean>> resultBaseBean) {
                List<AbilityCategoryBean> result = resultBaseBean.getResult();
                // A null or empty result shows nothing and raises no toast, unlike the radar
                // request.
                if(result!=null && !result.isEmpty()){
                    EvaluationAdapter adapter = new EvaluationAdapter(result);
                    mContentVp.setAdapter(adapter);
                    // setupWithViewPager builds the tabs from the adapter's page titles, so it has
                    // to come after setAdapter.
                    mTitleTs.setupWithViewPager(mContentVp);
                    // Posted so the highlight for tab 0 runs on a later UI pass, after the tabs
                    // created above exist.
                    mTitleTs.post(() -> {
                        TabUtils.tabSelect2(mTitleTs,mTitleTs.getTabAt(0));
                    });
                    // The initial page does not fire onPageSelected, so the first category's
                    // evaluation is applied directly. A first category with no child data leaves
                    // the result views as they were.
                    CylindricalGraphData firstChild = result.get(0).getChild();
                    if(firstChild != null){
                        setAdviceAndResult(firstChild.getEvaluation());
                    }
                    // The listener captures result, so page i maps to result.get(i), the same list
                    // the adapter pages over.
                    mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            CylindricalGraphData child = result.get(i).getChild();
                            // The child's evaluation must also be non-null, because
                            // setAdviceAndResult reads it without a check.
                            if(child != null){
                                setAdviceAndResult(child.getEvaluation());
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                }
            }

            @Override
            protected void onFailure(Integer code, String message) {
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("radar data is null or  empty "+message);
            }
        });


    }

    /**
     * Pushes one evaluation into the result widget, the advice text and the result label. Status 2
     * and status 3 each get their own label; every other value, such as 0 or 1, falls back to the
     * third label.
     */
    private void setAdviceAndResult(EvaluationBean evaluation) {
        mResultErv.setResult(evaluation.getEvaluate_status());
        mProposalContentTv.setText(evaluation.getAdvice());
        if(evaluation.getEvaluate_status()==2){
            mResultTv.setText("良好");
        }else if(evaluation.getEvaluate_status()==3){
            mResultTv.setText("优秀");
        }else{
            mResultTv.setText("普通");
        }
    }

    /**
     * Builds one bar-line page per category on demand. The inflated root view itself is the page
     * key, so isViewFromObject compares by identity and destroyItem removes that same view.
     */
    class EvaluationAdapter extends PagerAdapter{

        private List<AbilityCategoryBean> abilityCategoryBeans;
        public EvaluationAdapter(List<AbilityCategoryBean> bean){
            abilityCategoryBeans = bean;
        }

        @Override
        public int getCount() {
            return abilityCategoryBeans.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return abilityCategoryBeans.get(position).getTitle();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with no parent and then added to the container by hand, so the view is
            // attached before it is returned as the key.
            LinearLayout barLineView = (LinearLayout) View.inflate(container.getContext(),R.layout.common_include_barlineview,null);
            initBarLineView(barLineView.findViewById(R.id.barline_view),position);
            container.addView(barLineView);
            return barLineView;
        }

        /**
         * Converts one category's rows into the chart model. dataList holds each row's norm_score;
         * dataSet holds last-week scores first and this-week scores second. All three series share
         * a 1-based index and the row title, so row 0 gets index 1 in each. A category with no
         * child or no rows leaves the chart unset.
         */
        private void initBarLineView(AblityScrollView barlineView, int position) {
            CylindricalGraphData childDataitem = abilityCategoryBeans.get(position).getChild();
            if (childDataitem ==null){
                return;
            }
            List<CylindricalGraphDataBean> cylindricalData = childDataitem.getCylindrical_graph_data();
            List<AblityBaseBean> dataList = new ArrayList<AblityBaseBean>();
            List<List<AblityBaseBean>> dataSet = new ArrayList<List<AblityBaseBean>>();

            List<AblityBaseBean> poolList1 = new ArrayList<AblityBaseBean>();
            List<AblityBaseBean> poolList2 = new ArrayList<AblityBaseBean>();

            if(cylindricalData!=null ) {
                for (int i = 0; i < cylindricalData.size(); i++) {
                    CylindricalGraphDataBean result = cylindricalData.get(i);
                    AblityBaseBean data = new AblityBaseBean();
                    AblityBaseBean ablity1 = new AblityBaseBean();
                    AblityBaseBean ablity = new AblityBaseBean();

                    data.setIndex(i + 1);
                    ablity1.setIndex(i + 1);
                    ablity.setIndex(i + 1);

                    data.setScores(result.getNorm_score());
                    ablity1.setScores(result.getLast_week_score());
                    ablity.setScores(result.getWeek_score());

                    data.setIndexName(result.getTitle());
                    ablity1.setIndexName(result.getTitle());
                    ablity.setIndexName(result.getTitle());
                    dataList.add(data);

                    poolList1.add(ablity1);
                    poolList2.add(ablity);
                }
                dataSet.add(poolList1);
                dataSet.add(poolList2);
                barlineView.setBaseDataList(dataList);
                // The chart ceiling comes from each row's score field, not from the three plotted
                // series.
                int maxval = getMaxBarVal(cylindricalData);
                GLogger.dSuper("initBarLineView","maxval: "+maxval);
                barlineView.setMaxScoreVal(maxval);
                barlineView.setDataSet(dataSet);
            }
        }

        /**
         * Returns the largest score truncated to int, or 0 for null or empty input. Each
         * untruncated score is compared with the truncated running maximum, so scores 3.7 then 5.2
         * give 3 and then 5.
         */
        private int getMaxBarVal(List<CylindricalGraphDataBean> cylindricalData) {
            int max_val = 0 ;
            if(cylindricalData!=null){
               for(int i=0;i<cylindricalData.size();i++){
                   CylindricalGraphDataBean item = cylindricalData.get(i);
                   if(item.getScore() > max_val){
                       max_val = (int)item.getScore();
                   }
               }
            }
            return max_val;
        }
    }



    /**
     * Sets the light status bar and the back-arrow header, and registers the listener that
     * restyles each newly selected tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_f8f8f8));//设置状态栏颜色
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.growth_analysis);
        iv_head_left.setVisibility(View.VISIBLE);
        iv_head_left.setImageResource(R.drawable.icon_back_black);
        iv_head_left.setOnClickListener(view -> {
            finish();
        });

        mTitleTs.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabUtils.tabSelect2(mTitleTs,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Loading starts last, after the header and the tab listener are in place.
        initData();
    }
}
