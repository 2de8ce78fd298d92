/*
 * Binds the target fragment's evalutation_item_sub_lv field to its ListView on construction, and
 * clears the field again in unbind.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class EvalutationSummaryItemFragment_ViewBinding implements Unbinder {
  private EvalutationSummaryItemFragment target;

  public EvalutationSummaryItemFragment_ViewBinding(EvalutationSummaryItemFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent or the view is not a
    // ListView, naming the field in the message.
    target.evalutation_item_sub_lv = Utils.findRequiredViewAsType(source, R.id.evalutation_item_sub_lv, "field 'evalutation_item_sub_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    EvalutationSummaryItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evalutation_item_sub_lv = null;
  }
}
