/*
 * ButterKnife binding that fills the view fields of a ScheduleDetailActivity and later clears
 * them. The constructor finds thirteen views by id in the given root and casts each one to its
 * field's type. unbind sets every one of those fields back to null and drops the activity
 * reference. unbind can succeed only once.
 */
package com.jalmeza.android.parent.ui.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.NewListView;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private ScheduleDetailActivity target;

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.iv_plan_head = Utils.findRequiredViewAsType(source, R.id.iv_plan_head, "field 'iv_plan_head'", ImageView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_plan_content = Utils.findRequiredViewAsType(source, R.id.tv_plan_content, "field 'tv_plan_content'", TextView.class);
    target.tv_plan_observer_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_observer_time, "field 'tv_plan_observer_time'", TextView.class);
    target.ffl_plan_tags = Utils.findRequiredViewAsType(source, R.id.ffl_plan_tags, "field 'ffl_plan_tags'", FilterFlowLayout.class);
    target.llay_observer_record = Utils.findRequiredViewAsType(source, R.id.llay_observer_record, "field 'llay_observer_record'", LinearLayout.class);
    target.nlv_plan_observer = Utils.findRequiredViewAsType(source, R.id.nlv_plan_observer, "field 'nlv_plan_observer'", NewListView.class);
    target.ll_plan_category_detail = Utils.findRequiredViewAsType(source, R.id.ll_plan_category_detail, "field 'll_plan_category_detail'", LinearLayout.class);
    target.ll_plan_observer = Utils.findRequiredViewAsType(source, R.id.ll_plan_observer, "field 'll_plan_observer'", LinearLayout.class);
    target.tv_plan_show_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_show_title, "field 'tv_plan_show_title'", TextView.class);
    target.tv_plan_observer_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_observer_title, "field 'tv_plan_observer_title'", TextView.class);
    target.ll_plan_show = Utils.findRequiredViewAsType(source, R.id.ll_plan_show, "field 'll_plan_show'", LinearLayout.class);
    target.tv_plan_show_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_show_time, "field 'tv_plan_show_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity.
    this.target = null;

    // Releases every bound view so the activity no longer refers to views from the old layout.
    target.iv_plan_head = null;
    target.tv_plan_name = null;
    target.tv_plan_content = null;
    target.tv_plan_observer_time = null;
    target.ffl_plan_tags = null;
    target.llay_observer_record = null;
    target.nlv_plan_observer = null;
    target.ll_plan_category_detail = null;
    target.ll_plan_observer = null;
    target.tv_plan_show_title = null;
    target.tv_plan_observer_title = null;
    target.ll_plan_show = null;
    target.tv_plan_show_time = null;
  }
}
