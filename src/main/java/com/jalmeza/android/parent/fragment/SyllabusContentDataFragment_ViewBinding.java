/*
 * Butter Knife view binding for SyllabusContentDataFragment. It assigns the list view and the
 * loading/empty container from the root view. unbind nulls both fields and drops the target.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class SyllabusContentDataFragment_ViewBinding implements Unbinder {
  private SyllabusContentDataFragment target;

  @UiThread
  public SyllabusContentDataFragment_ViewBinding(SyllabusContentDataFragment target,
      View source) {
    this.target = target;

    // The ListView and the ViewGroup are both required; a missing id or a mismatched type fails
    // during construction.
    target.lv_schedule_content = Utils.findRequiredViewAsType(source, R.id.lv_schedule_content, "field 'lv_schedule_content'", ListView.class);
    target.loading_no_content = Utils.findRequiredViewAsType(source, R.id.loading_no_content, "field 'loading_no_content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyllabusContentDataFragment target = this.target;
    // Clearing target before the fields means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_schedule_content = null;
    target.loading_no_content = null;
  }
}
