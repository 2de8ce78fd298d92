/*
 * Connects StatusInfoActivity's ListView field to its view in the layout and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view. unbind may run only
 * once.
 */
package com.jalmeza.android.parent.ui.student;

import android.view.View;

import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class StatusInfoActivity_ViewBinding implements Unbinder {
  private StatusInfoActivity target;

  @UiThread
  public StatusInfoActivity_ViewBinding(StatusInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusInfoActivity_ViewBinding(StatusInfoActivity target, View source) {
    this.target = target;

    // This throws if the layout under source has no lv_status_info, or if that view is not a
    // ListView.
    target.lv_status_info = Utils.findRequiredViewAsType(source, R.id.lv_status_info, "field 'lv_status_info'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of writing to a stale
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_status_info = null;
  }
}
