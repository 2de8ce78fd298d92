/*
 * Binds the name, score and round indicator views of a summary sub-item row to the holder's fields
 * and releases them. The constructor looks each one up by id as its expected type, so the sub-item
 * layout must contain all three ids. unbind nulls the fields once and throws IllegalStateException
 * on a repeat call, because the cleared target serves as the marker.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.CircleImageView;

public class EvalutationSummarySubItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvalutationSummarySubItemAdapter.ViewHolder target;

  public EvalutationSummarySubItemAdapter$ViewHolder_ViewBinding(
      EvalutationSummarySubItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.evalutation_details_items_content_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_content_tv, "field 'evalutation_details_items_content_tv'", TextView.class);
    target.evalutation_details_items_scores_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_details_items_scores_tv, "field 'evalutation_details_items_scores_tv'", TextView.class);
    target.evalutation_summary_subitem_indicator_iv = Utils.findRequiredViewAsType(source, R.id.evalutation_summary_subitem_indicator_iv, "field 'evalutation_summary_subitem_indicator_iv'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the views can still be
    // nulled after the marker is reset.
    EvalutationSummarySubItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalutation_details_items_content_tv = null;
    target.evalutation_details_items_scores_tv = null;
    target.evalutation_summary_subitem_indicator_iv = null;
  }
}
