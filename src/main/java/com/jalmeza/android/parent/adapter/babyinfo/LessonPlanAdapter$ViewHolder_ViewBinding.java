/*
 * Binds LessonPlanAdapter.ViewHolder's icon, title and content views from a row and nulls them in
 * unbind. A missing id or mismatched view type throws during construction. unbind works once and
 * then throws, because the target reference is gone.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class LessonPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonPlanAdapter.ViewHolder target;

  public LessonPlanAdapter$ViewHolder_ViewBinding(LessonPlanAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names only serve the exception message when a lookup fails.
    target.iv_discover_icon = Utils.findRequiredViewAsType(source, R.id.iv_discover_icon, "field 'iv_discover_icon'", ImageView.class);
    target.tv_discover_title = Utils.findRequiredViewAsType(source, R.id.tv_discover_title, "field 'tv_discover_title'", TextView.class);
    target.tv_discover_content = Utils.findRequiredViewAsType(source, R.id.tv_discover_content, "field 'tv_discover_content'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonPlanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.iv_discover_icon = null;
    target.tv_discover_title = null;
    target.tv_discover_content = null;
  }
}
