/*
 * Looks up each view of a BillDetailAdpter row by its resource id and stores it in the matching
 * ViewHolder field, then clears those fields again in unbind. The constructor must run against an
 * inflated row before the holder is used, and unbind may be called only once for each binding.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewListView;

public class BillDetailAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind is detected.
   */
  private BillDetailAdpter.ViewHolder target;

  /**
   * Each lookup is required. A missing id or a view of the wrong class makes Utils throw, with the
   * quoted field name in the message, so the row layout must hold all eight ids.
   */
  public BillDetailAdpter$ViewHolder_ViewBinding(BillDetailAdpter.ViewHolder target,
      View source) {
    this.target = target;

    target.act_bill_detail_llay = Utils.findRequiredViewAsType(source, R.id.act_bill_detail_llay, "field 'act_bill_detail_llay'", LinearLayout.class);
    target.detail_item_sub_nlv = Utils.findRequiredViewAsType(source, R.id.detail_item_sub_nlv, "field 'detail_item_sub_nlv'", NewListView.class);
    target.details_subitem_title_tv = Utils.findRequiredViewAsType(source, R.id.details_subitem_title_tv, "field 'details_subitem_title_tv'", TextView.class);
    target.details_subitem_name_tv = Utils.findRequiredViewAsType(source, R.id.details_subitem_name_tv, "field 'details_subitem_name_tv'", TextView.class);
    target.details_subitem_amount_tv = Utils.findRequiredViewAsType(source, R.id.details_subitem_amount_tv, "field 'details_subitem_amount_tv'", TextView.class);
    target.details_status_tv = Utils.findRequiredViewAsType(source, R.id.details_status_tv, "field 'details_status_tv'", TextView.class);
    target.details_status_name_tv = Utils.findRequiredViewAsType(source, R.id.details_status_name_tv, "field 'details_status_name_tv'", TextView.class);
    target.detail_list_item_sub_nlv = Utils.findRequiredViewAsType(source, R.id.detail_list_item_sub_nlv, "field 'detail_list_item_sub_nlv'", NewListView.class);
  }

  @Override
  public void unbind() {
    BillDetailAdpter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the holder even though
    // the holder object itself is left in place.
    this.target = null;

    target.act_bill_detail_llay = null;
    target.detail_item_sub_nlv = null;
    target.details_subitem_title_tv = null;
    target.details_subitem_name_tv = null;
    target.details_subitem_amount_tv = null;
    target.details_status_tv = null;
    target.details_status_name_tv = null;
    target.detail_list_item_sub_nlv = null;
  }
}
