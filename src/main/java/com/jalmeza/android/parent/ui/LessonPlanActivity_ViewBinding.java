/*
 * Binds the lesson plan ListView and the hint TextView of a LessonPlanActivity into its fields,
 * found under the window's decor view unless a source view is passed. unbind nulls both fields.
 */
package com.jalmeza.android.parent.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class LessonPlanActivity_ViewBinding implements Unbinder {
  private LessonPlanActivity target;

  public LessonPlanActivity_ViewBinding(LessonPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LessonPlanActivity_ViewBinding(LessonPlanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or has another view type.
    target.lv_lesson_plans = Utils.findRequiredViewAsType(source, R.id.lv_lesson_plans, "field 'lv_lesson_plans'", ListView.class);
    target.tv_lesson_plan = Utils.findRequiredViewAsType(source, R.id.tv_lesson_plan, "field 'tv_lesson_plan'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonPlanActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_lesson_plans = null;
    target.tv_lesson_plan = null;
  }
}
