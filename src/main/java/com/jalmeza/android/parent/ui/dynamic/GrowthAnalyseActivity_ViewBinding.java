/*
 * Wires each @BindView field of GrowthAnalyseActivity to its view in the layout, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set. Every lookup is required, so a missing id or a view of another
 * type throws instead of leaving the field null. unbind nulls the same twelve fields and may be
 * called only once.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.view.View;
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
import com.jalmeza.android.parent.widget.charts.RadarView;

public class GrowthAnalyseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private GrowthAnalyseActivity target;

  @UiThread
  public GrowthAnalyseActivity_ViewBinding(GrowthAnalyseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthAnalyseActivity_ViewBinding(GrowthAnalyseActivity target, View source) {
    this.target = target;

    // Plain View fields use the untyped lookup; the others are checked against their declared
    // type. The quoted string names the field in the error message.
    target.mPointIv = Utils.findRequiredView(source, R.id.point_iv, "field 'mPointIv'");
    target.mRadarDv = Utils.findRequiredViewAsType(source, R.id.radar_dv, "field 'mRadarDv'", RadarView.class);
    target.mTitleTs = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTs'", TabLayout.class);
    target.mTopParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'mTopParent'", LinearLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    target.mPoint2Iv = Utils.findRequiredView(source, R.id.point2_iv, "field 'mPoint2Iv'");
    target.mEvaluationTv = Utils.findRequiredViewAsType(source, R.id.evaluation_tv, "field 'mEvaluationTv'", TextView.class);
    target.mResultErv = Utils.findRequiredViewAsType(source, R.id.result_erv, "field 'mResultErv'", EvaluationResultView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mPoint3Iv = Utils.findRequiredView(source, R.id.point3_iv, "field 'mPoint3Iv'");
    target.mProposalTv = Utils.findRequiredViewAsType(source, R.id.proposal_tv, "field 'mProposalTv'", TextView.class);
    target.mProposalContentTv = Utils.findRequiredViewAsType(source, R.id.proposal_content_tv, "field 'mProposalContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthAnalyseActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointIv = null;
    target.mRadarDv = null;
    target.mTitleTs = null;
    target.mTopParent = null;
    target.mContentVp = null;
    target.mPoint2Iv = null;
    target.mEvaluationTv = null;
    target.mResultErv = null;
    target.mResultTv = null;
    target.mPoint3Iv = null;
    target.mProposalTv = null;
    target.mProposalContentTv = null;
  }
}
