/*
 * Puts the eight views of the checkout layout into the activity's fields by resource id, failing
 * at once if any id is missing or has the wrong view type. unbind clears those same fields, and a
 * second call is refused.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CartListActivity_ViewBinding implements Unbinder {
  private CartListActivity target;

  public CartListActivity_ViewBinding(CartListActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CartListActivity_ViewBinding(CartListActivity target, View source) {
    this.target = target;

    target.iv_cart_list_head = Utils.findRequiredViewAsType(source, R.id.iv_cart_list_head, "field 'iv_cart_list_head'", ImageView.class);
    target.tv_cart_list_title = Utils.findRequiredViewAsType(source, R.id.tv_cart_list_title, "field 'tv_cart_list_title'", TextView.class);
    target.tv_cart_list_title_des = Utils.findRequiredViewAsType(source, R.id.tv_cart_list_title_des, "field 'tv_cart_list_title_des'", TextView.class);
    target.tv_cart_list_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_list_price, "field 'tv_cart_list_price'", TextView.class);
    target.tv_cart_list_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_list_num, "field 'tv_cart_list_num'", TextView.class);
    target.tv_cart_list_total = Utils.findRequiredViewAsType(source, R.id.tv_cart_list_total, "field 'tv_cart_list_total'", TextView.class);
    target.tv_cartdetal_buy = Utils.findRequiredViewAsType(source, R.id.tv_cartdetal_buy, "field 'tv_cartdetal_buy'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    CartListActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind fail the check above before it touches the
    // fields.
    this.target = null;

    target.iv_cart_list_head = null;
    target.tv_cart_list_title = null;
    target.tv_cart_list_title_des = null;
    target.tv_cart_list_price = null;
    target.tv_cart_list_num = null;
    target.tv_cart_list_total = null;
    target.tv_cartdetal_buy = null;
    target.tv_num = null;
  }
}
