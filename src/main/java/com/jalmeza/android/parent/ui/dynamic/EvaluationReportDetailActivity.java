/*
 * Shows one evaluation report received through the intent: child name, report date, title, age and
 * an optional teacher comment, a radar chart of the top-level category scores, a tabbed pager of
 * bar charts per category, a second pager of sub-item analysis that follows the selected tab, and
 * a row of stars per category. onCreate stores the report and the current child, then runs
 * initView and initData, which both read those two fields. The report body's category list feeds
 * initRadar, initLineBar and initRadarSubTitle. getMaxVal sets the chart scale, with a floor of
 * 20.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.dynamic.EvaluationResultBean;
import com.jalmeza.android.parent.bean.dynamic.EvaluationTreeBean;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.utils.DateUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.widget.EvaluationResultView;
import com.jalmeza.android.parent.widget.HeadTabView;
import com.jalmeza.android.parent.widget.LinePagerSliding;
import com.jalmeza.android.parent.widget.NewViewPager;
import com.jalmeza.android.parent.widget.charts.RadarView;
import com.jalmeza.android.parent.widget.charts.RadarViewData;
import com.jalmeza.android.parent.widget.charts.linebar.AblityScrollView;
import com.jalmeza.android.parent.widget.charts.linebar.model.AblityBaseBean;
import com.jalmeza.android.parent.widget.dialog.ShareReportDialog;

import java.util.ArrayList;
import java.util.List;

public class EvaluationReportDetailActivity extends BaseActivity {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.point_iv)
    View mPointIv;
    @BindView(R.id.radar_dv)
    RadarView mRadarDv;
    @BindView(R.id.eresult_title_tv)
    TextView mEresultTitleTv;
    @BindView(R.id.point2_iv)
    View mPoint2Iv;
    @BindView(R.id.evaluation_tv)
    TextView mEvaluationTv;
    @BindView(R.id.eresult_llay)
    LinearLayout mEresultLlay;
    @BindView(R.id.result_erv)
    EvaluationResultView mResultErv;
    @BindView(R.id.elevel_tv)
    TextView mElevelTv;
    @BindView(R.id.elevel_txt_tv)
    TextView mElevelTxtTv;
    @BindView(R.id.level_llay)
    LinearLayout mLevelLlay;
    @BindView(R.id.title_ts)
    TabLayout mTitleTs;
    @BindView(R.id.top_parent)
    LinearLayout mTopParent;
    @BindView(R.id.content_vp)
    NewViewPager mContentVp;
    @BindView(R.id.analyse_vp)
    ViewPager mAnalyseVp;
    @BindView(R.id.evaluation_opts_llay)
    LinearLayout mEvaluationOptsLlay;
    @BindView(R.id.rect_iv)
    ImageView mRectIv;
    @BindView(R.id.grow_analyse)
    TextView mGrowAnalyse;
    @BindView(R.id.teach_opts_et)
    TextView mTeachOptsTv;
    @BindView(R.id.teacher_opts_llay)
    LinearLayout mTeacherOptsLlay;

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.iv_head_right_one)
    ImageView iv_head_right_one;
    @BindView(R.id.age_tv)
    TextView mAgeTv;
    @BindView(R.id.report_name_tv)
    TextView mReportNameTv;
    /**
     * Current child, taken from AppContext once in onCreate; its name appears in the header and is
     * highlighted in the congratulations title.
     */
    private BabyInfo child;
    /**
     * Report passed in under the "data" extra; every init method reads its body.
     */
    private EvaluationResultBean mData;
    @BindView(R.id.pager_line_sliding)
    LinePagerSliding mPagerLineSliding;

    /**
     * Puts the report under the "data" key, the same key onCreate reads back with
     * getSerializableExtra.
     */
    public static void openActivity(Context context, EvaluationResultBean data) {
        Intent intent = new Intent(context, EvaluationReportDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.NONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initData both dereference mData and child, so these two assignments must
        // come before those calls.
        mData = (EvaluationResultBean) getIntent().getSerializableExtra("data");
        child = AppContext.getInstance().getCurrentBabyInfo();
        initView();
        initData();
    }

    private void initView() {
        mBackIv.setOnClickListener((View v) -> finish());
        mNameTv.setText(child.getName());
        // The add time is formatted by DateUtils.getFormatDate7 and shown after a fixed
        // report-time label.
        mDateTv.setText("报告时间：" + DateUtils.getFormatDate7(mData.getAdd_time()));
        mReportNameTv.setText(mData.getBody().getTitle());

        // A null or empty teacher comment hides the whole teacher block; otherwise the block is
        // shown and filled.
        if (TextUtils.isEmpty(mData.getBody().getTeacher_comment())) {
            mTeacherOptsLlay.setVisibility(View.GONE);
        } else {
            mTeacherOptsLlay.setVisibility(View.VISIBLE);
            mTeachOptsTv.setText(mData.getBody().getTeacher_comment());
        }

        if(mData.getBody() != null) {
            mAgeTv.setText(mData.getBody().getChild_age_txt());
        }

        // The share button is set up only when the report has a PDF URL; otherwise its visibility
        // is left as the layout defines it. The dialog receives the page URL, the PDF URL, the
        // title and an empty fourth argument.
        if (!TextUtils.isEmpty(mData.getBody().getPdf_url())) {
            iv_head_right_one.setVisibility(View.VISIBLE);
            iv_head_right_one.setImageDrawable(getDrawable(R.drawable.icon_share_3));
            iv_head_right_one.setContentDescription(getString(R.string.common_str_share));
            iv_head_right_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareReportDialog(EvaluationReportDetailActivity.this, mData.getBody().getUrl(), mData.getBody().getPdf_url(), mData.getBody().getTitle(), "").show();
                }
            });
        }
    }

    /**
     * Radar chart and bar pager are built from the same category list; the star rows take the
     * whole bean so they can also use the title.
     */
    @Override
    protected void initData() {
        //设置雷达展示图
        initRadar(mData.getBody().getReport());
        //展示树状图
        initLineBar(mData.getBody().getReport());
        //设置底部星级展示图
        initRadarSubTitle(mData);
    }

    private void initRadarSubTitle(EvaluationResultBean mData) {
        List<EvaluationTreeBean> beans = mData.getBody().getReport();
        // Fills the congratulations string with the child name and report title, then colours the
        // first occurrence of the name with theme_color. For example, if the name "Ann" starts at
        // index 3, the span covers 3 to 6.
        String title = String.format(getResources().getString(R.string.common_str_congratulations), child.getName(), mData.getBody().getTitle());
        SpannableString spanString = new SpannableString(title);
        int start = title.indexOf(child.getName());
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), start, start + child.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEresultTitleTv.setText(spanString, TextView.BufferType.SPANNABLE);
        // The title is set even when there are no categories; only the star rows are skipped.
        if (beans == null || beans.isEmpty()) {
            return;
        }
        // Clears rows from any earlier call so they are not duplicated.
        mLevelLlay.removeAllViews();
        for (EvaluationTreeBean bean : beans) {
            // Each category inflates its own row. The locals below shadow the same-named bound
            // fields, so the top-level views with those ids are left untouched.
            View view = View.inflate(mContext, R.layout.common_evaluation_sublevel, null);
            TextView mEvaluationTv = view.findViewById(R.id.evaluation_tv);
            EvaluationResultView mResultErv = view.findViewById(R.id.result_erv);
            TextView mElevelTv = view.findViewById(R.id.elevel_tv);
            TextView mElevelTxtTv = view.findViewById(R.id.elevel_txt_tv);
            mEvaluationTv.setText(bean.getTitle());
            mElevelTv.setText(bean.getLevel_text());
            mElevelTxtTv.setText(String.format(getString(R.string.common_str_evaluation_report_level_comment), bean.getLevel_comment()));
            // Three stars at most: a level above 3 is clamped, so level 5 shows 3 stars and level
            // 2 shows 2.
            mResultErv.setStarNum(3, EvaluationResultView.TYPE_BIG);
            if (bean.getLevel() > 3) {
                mResultErv.setResult(3);
            } else {
                mResultErv.setResult(bean.getLevel());
            }
            mLevelLlay.addView(view);
        }
    }

    /**
     * The top pager gets one page per category, with tab titles taken from getPageTitle. The lower
     * analysis pager shows the children of whichever category is selected. An empty or null list
     * only logs and leaves both pagers without adapters.
     */
    private void initLineBar(final List<EvaluationTreeBean> beans) {
        if (beans == null || beans.isEmpty()) {
            GLogger.eSuper("init line bar , beans  is empty ");
            return;
        }
        adapter = new EvaluationSubAdapter(beans);
        mContentVp.setAdapter(adapter);
        mTitleTs.setupWithViewPager(mContentVp);

        // Fills the analysis pager for category 0 up front, because onPageSelected is not called
        // for the page shown first.
        AnalyseAdapter analyseAdapter = new AnalyseAdapter(beans.get(0));
        mAnalyseVp.setAdapter(analyseAdapter);
        mPagerLineSliding.setViewPager(mAnalyseVp);
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds a new adapter for the newly selected category and rebinds the line
                // indicator so it tracks the new page count; position indexes beans directly,
                // since there is one page per category.
                AnalyseAdapter analyseAdapter = new AnalyseAdapter(beans.get(position));
                mAnalyseVp.setAdapter(analyseAdapter);
                mPagerLineSliding.setViewPager(mAnalyseVp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * One radar point per category, valued by child_score. The scale comes from getMaxVal, which
     * looks at getScore, not child_score.
     */
    private void initRadar(List<EvaluationTreeBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        List<RadarViewData> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            EvaluationTreeBean bean = beans.get(i);
            list.add(new RadarViewData(bean.getTitle(), bean.getChild_score()));
        }
        mRadarDv.setDataList(list);
        mRadarDv.setMaxValue(getMaxVal(beans));
    }

    /**
     * Category pager adapter, assigned in initLineBar; it stays null when the report has no
     * categories.
     */
    private EvaluationSubAdapter adapter;

    /**
     * 获取评测报告的最大分数
     */
    private int getMaxVal(List<EvaluationTreeBean> barDataList) {
        // Returns the largest getScore(), but never less than 20; the int cast drops any fraction.
        // For example, scores 12, 35 and 18 give 35, scores 5 and 10 give 20, and a null or empty
        // list also gives 20.
        if (barDataList != null && !barDataList.isEmpty()) {
            int maxValue = 20;
            for (EvaluationTreeBean bean : barDataList) {
                if (bean.getScore() > maxValue) {
                    maxValue = (int) bean.getScore();
                }
            }
            return maxValue;
        } else {
            return 20;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluation_report_detail;
    }

    /**
     * One bar-chart page per category. instantiateItem returns the inflated root itself, so
     * isViewFromObject is an identity check and destroyItem removes that view.
     */
    class EvaluationSubAdapter extends PagerAdapter {
        private List<EvaluationTreeBean> beans;

        public EvaluationSubAdapter(List<EvaluationTreeBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return beans.get(position).getTitle();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout mRootView = (LinearLayout) View.inflate(container.getContext(), R.layout.common_include_barlineview, null);
            AblityScrollView barline_view = mRootView.findViewById(R.id.barline_view);
            initBarLineView(barline_view, beans.get(position));
            container.addView(mRootView);
            return mRootView;
        }

        /**
         * Builds the chart for one category from its children: the base list holds each child's
         * norm_score, and up to two bar series hold last_score and child_score. Every list uses
         * the child's position as its index. The scale is getMaxVal over the children's getScore
         * values.
         */
        private void initBarLineView(AblityScrollView barline_view, EvaluationTreeBean firstFloor) {
            List<EvaluationTreeBean> children = firstFloor.getChildren();
            int maxScoreVal = getMaxVal(children);
            List<AblityBaseBean> baseDataList = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                AblityBaseBean indexBaseBean = new AblityBaseBean();
                indexBaseBean.setIndex(i);
                indexBaseBean.setScores(children.get(i).getNorm_score());
                indexBaseBean.setIndexName(children.get(i).getTitle());
                baseDataList.add(indexBaseBean);
            }
            barline_view.setBaseDataList(baseDataList);
            barline_view.setMaxScoreVal(maxScoreVal);
            List<List<AblityBaseBean>> barDataSet = new ArrayList<>();


            List<AblityBaseBean> barDataList1 = new ArrayList<>();
            for (int i = 0; i < children.size(); i++) {
                AblityBaseBean bean = new AblityBaseBean();
                bean.setIndex(i);
                bean.setScores(children.get(i).getLast_score());
                bean.setIndexName(children.get(i).getTitle());
                barDataList1.add(bean);
            }
            List<AblityBaseBean> barDataList2 = new ArrayList<>();

            for (int i = 0; i < children.size(); i++) {
                AblityBaseBean bean = new AblityBaseBean();
                bean.setIndex(i);
                bean.setScores(children.get(i).getChild_score());
                bean.setIndexName(children.get(i).getTitle());
                barDataList2.add(bean);
            }

            // the previous scores are only shown when at least one of them is set
            if (leftIsNotEmpty(barDataList1)) {
                barDataSet.add(barDataList1);
            }
            // The current-score series is always added, after the previous-score series when that
            // one is present, so the set holds one or two series.
            barDataSet.add(barDataList2);
            barline_view.setDataSet(barDataSet);
        }

        /**
         * Returns true as soon as any score is above 0; an empty list, or one with only zero or
         * negative scores, gives false.
         */
        private boolean leftIsNotEmpty(List<AblityBaseBean> barDataList1) {
            boolean isNotEmpty = false;
            for (AblityBaseBean bean : barDataList1) {
                if (bean.getScores() > 0) {
                    isNotEmpty = true;
                    break;
                }
            }
            return isNotEmpty;
        }
    }

    /**
     * One page per child of the given category, showing its title, level text, description and
     * level comment. A new instance is created whenever the selected category changes.
     */
    class AnalyseAdapter extends PagerAdapter {
        private EvaluationTreeBean bean;

        public AnalyseAdapter(EvaluationTreeBean bean) {
            this.bean = bean;
        }

        @Override
        public int getCount() {
            // The page count equals the number of children, and page position indexes the children
            // list in instantiateItem.
            return bean.getChildren().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View suboption = View.inflate(container.getContext(), R.layout.common_evaluation_suboptional, null);
            TextView mStatusTv = suboption.findViewById(R.id.tips_status_tv);
            TextView mLevelTv = suboption.findViewById(R.id.tips_level_tv);
            TextView mContentTv = suboption.findViewById(R.id.tips_content_tv);
            TextView mOptionalTv = suboption.findViewById(R.id.tips_optional_tv);

            EvaluationTreeBean subBean = bean.getChildren().get(position);
            mStatusTv.setText(subBean.getTitle());
            mLevelTv.setText(subBean.getLevel_text());
            mContentTv.setText(subBean.getDescription());
            mOptionalTv.setText(subBean.getLevel_comment());
            container.addView(suboption);
            return suboption;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
