/*
 * Connects the growth-analysis screen's views to fields of its activity and later disconnects
 * them. Construction looks up each view by id under a root view and stores it, already cast to its
 * widget type, in the matching activity field. unbind() then nulls every one of those fields. The
 * binding holds the activity in `target` until unbind(), and the lookups need the activity's
 * layout to be inflated already.
 */
package com.jalmeza.android.parent.ui.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.MaskingImageView;
import com.jalmeza.android.parent.widget.charts.ColumnarView2;
import com.jalmeza.android.parent.widget.charts.LineView;
import com.jalmeza.android.parent.widget.charts.PieView;
import com.jalmeza.android.parent.widget.charts.ScrollViewChart;

public class GrowthAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() uses it as the sign that
   * fields are still bound.
   */
  private GrowthAnalysisActivity target;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole window; setContentView
   * must already have run or the required views are not found.
   */
  public GrowthAnalysisActivity_ViewBinding(GrowthAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so views can be bound from any inflated hierarchy; every lookup below
   * searches only under `source`.
   */
  public GrowthAnalysisActivity_ViewBinding(GrowthAnalysisActivity target, View source) {
    this.target = target;

    // Each call finds the id under `source` and casts it to the given class; the quoted text names
    // the field in the error Butter Knife raises when a required view is missing.
    target.radar_growth_radar = Utils.findRequiredViewAsType(source, R.id.radar_growth_radar, "field 'radar_growth_radar'", ColumnarView2.class);
    // The activity field name differs from the id here (masking_iv), so the quoted field name is
    // what identifies it in an error.
    target.maskingImageView = Utils.findRequiredViewAsType(source, R.id.masking_iv, "field 'maskingImageView'", MaskingImageView.class);
    target.line_growth_line = Utils.findRequiredViewAsType(source, R.id.line_growth_line, "field 'line_growth_line'", LineView.class);
    target.sv_growth_out = Utils.findRequiredViewAsType(source, R.id.sv_growth_out, "field 'sv_growth_out'", ScrollViewChart.class);
    target.pv_growth_pv = Utils.findRequiredViewAsType(source, R.id.pv_growth_pv, "field 'pv_growth_pv'", PieView.class);
    target.tv_growth_more = Utils.findRequiredViewAsType(source, R.id.tv_growth_more, "field 'tv_growth_more'", TextView.class);
    target.tv_growth_age = Utils.findRequiredViewAsType(source, R.id.tv_growth_age, "field 'tv_growth_age'", TextView.class);
    target.tv_growth_name = Utils.findRequiredViewAsType(source, R.id.tv_growth_name, "field 'tv_growth_name'", TextView.class);
    target.tv_growth_time = Utils.findRequiredViewAsType(source, R.id.tv_growth_time, "field 'tv_growth_time'", TextView.class);
    target.iv_growth_arrow = Utils.findRequiredViewAsType(source, R.id.iv_growth_arrow, "field 'iv_growth_arrow'", ImageView.class);
    target.tv_growth_observer_left = Utils.findRequiredViewAsType(source, R.id.tv_growth_observer_left, "field 'tv_growth_observer_left'", TextView.class);
    target.tv_growth_observer_right = Utils.findRequiredViewAsType(source, R.id.tv_growth_observer_right, "field 'tv_growth_observer_right'", TextView.class);
    target.tv_growth_right_num = Utils.findRequiredViewAsType(source, R.id.tv_growth_right_num, "field 'tv_growth_right_num'", TextView.class);
    target.tv_growth_right_inc = Utils.findRequiredViewAsType(source, R.id.tv_growth_right_inc, "field 'tv_growth_right_inc'", TextView.class);
    target.tv_growth_mid_num = Utils.findRequiredViewAsType(source, R.id.tv_growth_mid_num, "field 'tv_growth_mid_num'", TextView.class);
    target.tv_growth_mid_inc = Utils.findRequiredViewAsType(source, R.id.tv_growth_mid_inc, "field 'tv_growth_mid_inc'", TextView.class);
    target.tv_growth_left_num = Utils.findRequiredViewAsType(source, R.id.tv_growth_left_num, "field 'tv_growth_left_num'", TextView.class);
    target.tv_growth_left_inc = Utils.findRequiredViewAsType(source, R.id.tv_growth_left_inc, "field 'tv_growth_left_inc'", TextView.class);
    target.tv_growth_pie_left = Utils.findRequiredViewAsType(source, R.id.tv_growth_pie_left, "field 'tv_growth_pie_left'", TextView.class);
    target.tv_growth_pie_right = Utils.findRequiredViewAsType(source, R.id.tv_growth_pie_right, "field 'tv_growth_pie_right'", TextView.class);
    target.ll_growth_no_data = Utils.findRequiredViewAsType(source, R.id.ll_growth_no_data, "field 'll_growth_no_data'", LinearLayout.class);
    target.iv_growth_head = Utils.findRequiredViewAsType(source, R.id.iv_growth_head, "field 'iv_growth_head'", ImageView.class);
    // Any widget class that does not match its layout view makes the typed lookup fail here,
    // during construction, not later when the field is used.
    target.rlay_growth_head = Utils.findRequiredViewAsType(source, R.id.rlay_growth_head, "field 'rlay_growth_head'", RelativeLayout.class);
    target.tv_syllabus_total = Utils.findRequiredViewAsType(source, R.id.tv_syllabus_total, "field 'tv_syllabus_total'", TextView.class);
    // This is the last field bound; any field added to the activity needs both a lookup here and a
    // matching null in unbind().
    target.columnar_no_data_iv = Utils.findRequiredViewAsType(source, R.id.columnar_no_data_iv, "field 'columnar_no_data_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before clearing the field so the fields below can still be reached after
    // `this.target` is nulled.
    GrowthAnalysisActivity target = this.target;
    // A second unbind() finds `target` null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so no view is reachable
    // through these fields after unbind().
    target.radar_growth_radar = null;
    target.maskingImageView = null;
    target.line_growth_line = null;
    target.sv_growth_out = null;
    target.pv_growth_pv = null;
    target.tv_growth_more = null;
    target.tv_growth_age = null;
    target.tv_growth_name = null;
    target.tv_growth_time = null;
    target.iv_growth_arrow = null;
    target.tv_growth_observer_left = null;
    target.tv_growth_observer_right = null;
    target.tv_growth_right_num = null;
    target.tv_growth_right_inc = null;
    target.tv_growth_mid_num = null;
    target.tv_growth_mid_inc = null;
    target.tv_growth_left_num = null;
    target.tv_growth_left_inc = null;
    target.tv_growth_pie_left = null;
    target.tv_growth_pie_right = null;
    target.ll_growth_no_data = null;
    target.iv_growth_head = null;
    target.rlay_growth_head = null;
    target.tv_syllabus_total = null;
    target.columnar_no_data_iv = null;
  }
}
