/*
 * Butter Knife binding for EvaluationReportFragment: the constructor finds the list view in the
 * inflated layout and assigns it to the fragment, and unbind clears it again.
 */
package com.jalmeza.android.parent.fragment.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EvaluationReportFragment_ViewBinding implements Unbinder {
  private EvaluationReportFragment target;

  public EvaluationReportFragment_ViewBinding(EvaluationReportFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationReportFragment target = this.target;
    // A second unbind call fails fast, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
