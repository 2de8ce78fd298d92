/*
 * Fills TimetableActivity's view fields from the given root view, which defaults to the window's
 * decor view. The fields are the pull-down plans drawer, a scroll view, the class time and class
 * name labels, five lesson-plan sections each with its own title label, and a calendar
 * ViewFlipper. unbind clears target first and then nulls every one of these fields.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.custom.LessonPlanLinearLayout;
import com.jalmeza.android.parent.widget.menudrawer.PlansPullTopMenuDrawer;

public class TimetableActivity_ViewBinding implements Unbinder {
  private TimetableActivity target;

  public TimetableActivity_ViewBinding(TimetableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimetableActivity_ViewBinding(TimetableActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class stops binding at once,
    // and the error message names the field.
    target.plansTopDrawer = Utils.findRequiredViewAsType(source, R.id.plans_top_drawer, "field 'plansTopDrawer'", PlansPullTopMenuDrawer.class);
    target.notiSv = Utils.findRequiredViewAsType(source, R.id.notiSv, "field 'notiSv'", ScrollView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    // The five LessonPlanLinearLayout sections (life, activity, community, outdoor, home) are each
    // paired with the TextView bound on the line after them.
    target.lessonLife = Utils.findRequiredViewAsType(source, R.id.lesson_plan_life, "field 'lessonLife'", LessonPlanLinearLayout.class);
    target.tvLife = Utils.findRequiredViewAsType(source, R.id.tv_plan_life, "field 'tvLife'", TextView.class);
    target.lessonActivity = Utils.findRequiredViewAsType(source, R.id.lesson_plan_activity, "field 'lessonActivity'", LessonPlanLinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_plan_activity, "field 'tvActivity'", TextView.class);
    target.lessonCommunity = Utils.findRequiredViewAsType(source, R.id.lesson_plan_community, "field 'lessonCommunity'", LessonPlanLinearLayout.class);
    target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_plan_community, "field 'tvCommunity'", TextView.class);
    target.lessonOutdoor = Utils.findRequiredViewAsType(source, R.id.lesson_plan_outdoor, "field 'lessonOutdoor'", LessonPlanLinearLayout.class);
    target.tvOutdoor = Utils.findRequiredViewAsType(source, R.id.tv_plan_outdoor, "field 'tvOutdoor'", TextView.class);
    target.lessonHome = Utils.findRequiredViewAsType(source, R.id.lesson_plan_home, "field 'lessonHome'", LessonPlanLinearLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_plan_home, "field 'tvHome'", TextView.class);
    // The calendar flipper is bound last. Binding stops at the first failing lookup, so a failure
    // leaves the fields after it unassigned.
    target.vfPlanCalendar = Utils.findRequiredViewAsType(source, R.id.vfPlanCalendar, "field 'vfPlanCalendar'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    TimetableActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws IllegalStateException
    // instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plansTopDrawer = null;
    target.notiSv = null;
    target.tvClassTime = null;
    target.tv_class_name = null;
    target.lessonLife = null;
    target.tvLife = null;
    target.lessonActivity = null;
    target.tvActivity = null;
    target.lessonCommunity = null;
    target.tvCommunity = null;
    target.lessonOutdoor = null;
    target.tvOutdoor = null;
    target.lessonHome = null;
    target.tvHome = null;
    target.vfPlanCalendar = null;
  }
}
