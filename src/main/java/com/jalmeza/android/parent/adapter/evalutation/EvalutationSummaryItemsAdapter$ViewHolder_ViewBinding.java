/*
 * Binds the category title and the nested sub-item list of a summary row to the holder's fields,
 * and clears them again. Each view is looked up by id as its expected type when the binding is
 * built. unbind can run only once per binding and throws if called again after the references are
 * nulled.
 */
package com.jalmeza.android.parent.adapter.evalutation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewListView;

public class EvalutationSummaryItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvalutationSummaryItemsAdapter.ViewHolder target;

  public EvalutationSummaryItemsAdapter$ViewHolder_ViewBinding(
      EvalutationSummaryItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.evalutation_summary_item_content_tv = Utils.findRequiredViewAsType(source, R.id.evalutation_summary_item_content_tv, "field 'evalutation_summary_item_content_tv'", TextView.class);
    target.evalutation_summary_subitem_nlv = Utils.findRequiredViewAsType(source, R.id.evalutation_summary_subitem_nlv, "field 'evalutation_summary_subitem_nlv'", NewListView.class);
  }

  @Override
  public void unbind() {
    EvalutationSummaryItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalutation_summary_item_content_tv = null;
    target.evalutation_summary_subitem_nlv = null;
  }
}
