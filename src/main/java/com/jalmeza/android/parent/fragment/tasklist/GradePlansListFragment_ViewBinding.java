/*
 * Binds the fragment's qrlv_grade_plans ListView and srl_pull_push SwipeRefreshLayout by id when
 * constructed, and clears both in unbind.
 */
package com.jalmeza.android.parent.fragment.tasklist;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class GradePlansListFragment_ViewBinding implements Unbinder {
  private GradePlansListFragment target;

  public GradePlansListFragment_ViewBinding(GradePlansListFragment target, View source) {
    this.target = target;

    target.qrlv_grade_plans = Utils.findRequiredViewAsType(source, R.id.qrlv_grade_plans, "field 'qrlv_grade_plans'", ListView.class);
    // Each lookup is required: a missing id or a wrong view class throws, so the layout must
    // contain both views.
    target.srl_pull_push = Utils.findRequiredViewAsType(source, R.id.srl_pull_push, "field 'srl_pull_push'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GradePlansListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.qrlv_grade_plans = null;
    target.srl_pull_push = null;
  }
}
