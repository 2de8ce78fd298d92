/*
 * Binds the six views of a payment row, an outer container plus five text views, into the fields
 * of a `PaymentAdpter.ViewHolder` by looking each up by id in the inflated row. `unbind` sets
 * every one of those fields back to null and detaches the holder, after which the binding can't be
 * reused.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class PaymentAdpter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdpter.ViewHolder target;

  public PaymentAdpter$ViewHolder_ViewBinding(PaymentAdpter.ViewHolder target, View source) {
    this.target = target;

    // The outer container is typed only as `ViewGroup`, so any layout class used for `ll_item_out`
    // in the row satisfies the lookup.
    target.ll_item_out = Utils.findRequiredViewAsType(source, R.id.ll_item_out, "field 'll_item_out'", ViewGroup.class);
    target.tv_payment_content = Utils.findRequiredViewAsType(source, R.id.tv_payment_content, "field 'tv_payment_content'", TextView.class);
    target.tv_payment_num = Utils.findRequiredViewAsType(source, R.id.tv_payment_num, "field 'tv_payment_num'", TextView.class);
    target.tv_payment_time = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tv_payment_time'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentAdpter.ViewHolder target = this.target;
    // `target` is nulled below, so calling `unbind` twice throws here rather than clearing fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_item_out = null;
    target.tv_payment_content = null;
    target.tv_payment_num = null;
    target.tv_payment_time = null;
    target.tv_payment_status = null;
    target.tv_line = null;
  }
}
