/*
 * Connects a CourseDetailObserverAdapter.ViewHolder to its row. The constructor finds the index
 * text, the observation text and the options container by id and required type. unbind sets all
 * three fields to null.
 */
package com.jalmeza.android.parent.adapter.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CourseDetailObserverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseDetailObserverAdapter.ViewHolder target;

  @UiThread
  public CourseDetailObserverAdapter$ViewHolder_ViewBinding(
      CourseDetailObserverAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or a view is not of the requested type,
    // so the row layout must contain all three views.
    target.index_tv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'index_tv'", TextView.class);
    target.tv_detail_observer = Utils.findRequiredViewAsType(source, R.id.tv_detail_observer, "field 'tv_detail_observer'", TextView.class);
    target.observer_parent = Utils.findRequiredViewAsType(source, R.id.observer_parent, "field 'observer_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailObserverAdapter.ViewHolder target = this.target;
    // Throws if unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.index_tv = null;
    target.tv_detail_observer = null;
    target.observer_parent = null;
  }
}
