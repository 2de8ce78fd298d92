/*
 * Fills a BillDetailSubAdpter.ViewHolder with the four views of one sub-item row and later clears
 * them again. The constructor runs first, and each instance can be unbound only once.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class BillDetailSubAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private BillDetailSubAdpter.ViewHolder target;

  public BillDetailSubAdpter$ViewHolder_ViewBinding(BillDetailSubAdpter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id. It throws with the field named in the message if the
    // view is missing or, for typed lookups, if it has another class.
    target.details_subitem_title_tv = Utils.findRequiredViewAsType(source, R.id.details_subitem_title_tv, "field 'details_subitem_title_tv'", TextView.class);
    target.top_decor_line_v = Utils.findRequiredView(source, R.id.top_decor_line_v, "field 'top_decor_line_v'");
    target.details_subitem_name_tv = Utils.findRequiredViewAsType(source, R.id.details_subitem_name_tv, "field 'details_subitem_name_tv'", TextView.class);
    target.details_subitem_amount_tv = Utils.findRequiredViewAsType(source, R.id.details_subitem_amount_tv, "field 'details_subitem_amount_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailSubAdpter.ViewHolder target = this.target;
    // A second call to unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details_subitem_title_tv = null;
    target.top_decor_line_v = null;
    target.details_subitem_name_tv = null;
    target.details_subitem_amount_tv = null;
  }
}
