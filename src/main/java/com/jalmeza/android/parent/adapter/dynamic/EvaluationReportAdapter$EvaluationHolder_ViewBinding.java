/*
 * Fills an EvaluationHolder's three text views from its row's root view and sets them back to null
 * on unbind(), so those fields are usable only between binding and unbind().
 */
package com.jalmeza.android.parent.adapter.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class EvaluationReportAdapter$EvaluationHolder_ViewBinding implements Unbinder {
  private EvaluationReportAdapter.EvaluationHolder target;

  /**
   * Each id is looked up under source; findRequiredViewAsType throws if a view is missing or has
   * another class.
   */
  @UiThread
  public EvaluationReportAdapter$EvaluationHolder_ViewBinding(EvaluationReportAdapter.EvaluationHolder target,
      View source) {
    this.target = target;

    target.mReportNameTv = Utils.findRequiredViewAsType(source, R.id.report_name_tv, "field 'mReportNameTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationReportAdapter.EvaluationHolder target = this.target;
    // A second unbind() call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportNameTv = null;
    target.mStateTv = null;
    target.mDateTv = null;
  }
}
