/*
 * Assigns each bound field of EvaluationReportDetailActivity from a source view, and nulls those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the source.
 * Each lookup fails with an exception naming the field when the id is missing or the view has the
 * wrong class. unbind can succeed only once, because it clears target first and throws if target
 * is already null.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.EvaluationResultView;
import com.jalmeza.android.parent.widget.LinePagerSliding;
import com.jalmeza.android.parent.widget.NewViewPager;
import com.jalmeza.android.parent.widget.charts.RadarView;

public class EvaluationReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private EvaluationReportDetailActivity target;

  @UiThread
  public EvaluationReportDetailActivity_ViewBinding(EvaluationReportDetailActivity target) {
    // The decor view contains the inflated content layout, so every bound id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationReportDetailActivity_ViewBinding(EvaluationReportDetailActivity target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or not a
    // TextView. The layout ids and classes must therefore stay in step with the field types in the
    // activity.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    // mPointIv and mPoint2Iv are plain View fields, so findRequiredView is used without a type
    // check.
    target.mPointIv = Utils.findRequiredView(source, R.id.point_iv, "field 'mPointIv'");
    target.mRadarDv = Utils.findRequiredViewAsType(source, R.id.radar_dv, "field 'mRadarDv'", RadarView.class);
    target.mEresultTitleTv = Utils.findRequiredViewAsType(source, R.id.eresult_title_tv, "field 'mEresultTitleTv'", TextView.class);
    target.mPoint2Iv = Utils.findRequiredView(source, R.id.point2_iv, "field 'mPoint2Iv'");
    target.mEvaluationTv = Utils.findRequiredViewAsType(source, R.id.evaluation_tv, "field 'mEvaluationTv'", TextView.class);
    target.mEresultLlay = Utils.findRequiredViewAsType(source, R.id.eresult_llay, "field 'mEresultLlay'", LinearLayout.class);
    target.mResultErv = Utils.findRequiredViewAsType(source, R.id.result_erv, "field 'mResultErv'", EvaluationResultView.class);
    target.mElevelTv = Utils.findRequiredViewAsType(source, R.id.elevel_tv, "field 'mElevelTv'", TextView.class);
    target.mElevelTxtTv = Utils.findRequiredViewAsType(source, R.id.elevel_txt_tv, "field 'mElevelTxtTv'", TextView.class);
    target.mLevelLlay = Utils.findRequiredViewAsType(source, R.id.level_llay, "field 'mLevelLlay'", LinearLayout.class);
    target.mTitleTs = Utils.findRequiredViewAsType(source, R.id.title_ts, "field 'mTitleTs'", TabLayout.class);
    target.mTopParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'mTopParent'", LinearLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", NewViewPager.class);
    target.mAnalyseVp = Utils.findRequiredViewAsType(source, R.id.analyse_vp, "field 'mAnalyseVp'", ViewPager.class);
    target.mEvaluationOptsLlay = Utils.findRequiredViewAsType(source, R.id.evaluation_opts_llay, "field 'mEvaluationOptsLlay'", LinearLayout.class);
    target.mRectIv = Utils.findRequiredViewAsType(source, R.id.rect_iv, "field 'mRectIv'", ImageView.class);
    target.mGrowAnalyse = Utils.findRequiredViewAsType(source, R.id.grow_analyse, "field 'mGrowAnalyse'", TextView.class);
    target.mTeachOptsTv = Utils.findRequiredViewAsType(source, R.id.teach_opts_et, "field 'mTeachOptsTv'", TextView.class);
    target.mTeacherOptsLlay = Utils.findRequiredViewAsType(source, R.id.teacher_opts_llay, "field 'mTeacherOptsLlay'", LinearLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    // The target field names must match the activity exactly, including iv_head_right_one.
    target.iv_head_right_one = Utils.findRequiredViewAsType(source, R.id.iv_head_right_one, "field 'iv_head_right_one'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mReportNameTv = Utils.findRequiredViewAsType(source, R.id.report_name_tv, "field 'mReportNameTv'", TextView.class);
    target.mPagerLineSliding = Utils.findRequiredViewAsType(source, R.id.pager_line_sliding, "field 'mPagerLineSliding'", LinePagerSliding.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the field can be cleared before the view fields are released.
    EvaluationReportDetailActivity target = this.target;
    // A second unbind on the same instance ends here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the activity stops holding the view
    // hierarchy after unbind.
    target.mDateTv = null;
    target.mPointIv = null;
    target.mRadarDv = null;
    target.mEresultTitleTv = null;
    target.mPoint2Iv = null;
    target.mEvaluationTv = null;
    target.mEresultLlay = null;
    target.mResultErv = null;
    target.mElevelTv = null;
    target.mElevelTxtTv = null;
    target.mLevelLlay = null;
    target.mTitleTs = null;
    target.mTopParent = null;
    target.mContentVp = null;
    target.mAnalyseVp = null;
    target.mEvaluationOptsLlay = null;
    target.mRectIv = null;
    target.mGrowAnalyse = null;
    target.mTeachOptsTv = null;
    target.mTeacherOptsLlay = null;
    target.mBackIv = null;
    target.iv_head_right_one = null;
    target.mNameTv = null;
    target.mAgeTv = null;
    target.mReportNameTv = null;
    target.mPagerLineSliding = null;
  }
}
