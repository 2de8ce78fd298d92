/*
 * Binds the four row views of an evaluation details item to the holder's fields and releases them
 * again. The constructor looks each view up in the row by its id and stores it as the expected
 * type, so a row layout missing any of these ids fails when the row is bound rather than later.
 * unbind hands the references back once, nulling the holder's fields so the views can be
 * collected.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class EvalutationDetailsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here also marks that the bindings were already released.
   */
  private EvalutationDetailsItemAdapter.ViewHolder target;

  public EvalutationDetailsItemAdapter$ViewHolder_ViewBinding(EvalutationDetailsItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.evalutation_details_items_content_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_content_tv, "field 'evalutation_details_items_content_tv'", TextView.class);
    target.evalutation_details_items_status_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_status_tv, "field 'evalutation_details_items_status_tv'", TextView.class);
    target.evalutation_details_items_scores_rbar = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_scores_rbar, "field 'evalutation_details_items_scores_rbar'", RatingBar.class);
    target.evalutation_details_items_by_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_by_tv, "field 'evalutation_details_items_by_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    EvalutationDetailsItemAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalutation_details_items_content_tv = null;
    target.evalutation_details_items_status_tv = null;
    target.evalutation_details_items_scores_rbar = null;
    target.evalutation_details_items_by_tv = null;
  }
}
