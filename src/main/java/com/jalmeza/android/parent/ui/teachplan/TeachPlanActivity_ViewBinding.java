/*
 * Connects TeachPlanActivity to its layout: the constructor finds the list view by id under the
 * given root and stores it in mContentRv, and unbind clears that field and the held activity.
 */
package com.jalmeza.android.parent.ui.teachplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeachPlanActivity_ViewBinding implements Unbinder {
  private TeachPlanActivity target;

  public TeachPlanActivity_ViewBinding(TeachPlanActivity target) {
    // With only the activity given, the window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TeachPlanActivity_ViewBinding(TeachPlanActivity target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TeachPlanActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
