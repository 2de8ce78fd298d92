/*
 * Butter Knife view binding for ScheduleContentDataFragment. The constructor finds four required
 * views in the given root and stores them in the fragment's fields. unbind later clears those
 * fields and drops the fragment reference. Only the first unbind after construction does this; a
 * second call throws.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class ScheduleContentDataFragment_ViewBinding implements Unbinder {
  private ScheduleContentDataFragment target;

  @UiThread
  public ScheduleContentDataFragment_ViewBinding(ScheduleContentDataFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if any id is missing from the layout or has a different view
    // type, so the layout must contain all four views.
    target.lv_schedule_content = Utils.findRequiredViewAsType(source, R.id.lv_schedule_content, "field 'lv_schedule_content'", ListView.class);
    target.loading_no_content = Utils.findRequiredViewAsType(source, R.id.loading_no_content, "field 'loading_no_content'", ViewGroup.class);
    target.tv_growth_observer_left = Utils.findRequiredViewAsType(source, R.id.tv_growth_observer_left, "field 'tv_growth_observer_left'", TextView.class);
    target.tv_growth_observer_right = Utils.findRequiredViewAsType(source, R.id.tv_growth_observer_right, "field 'tv_growth_observer_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleContentDataFragment target = this.target;
    // The null check makes unbind usable once: the target is cleared before the fields, so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_schedule_content = null;
    target.loading_no_content = null;
    target.tv_growth_observer_left = null;
    target.tv_growth_observer_right = null;
  }
}
