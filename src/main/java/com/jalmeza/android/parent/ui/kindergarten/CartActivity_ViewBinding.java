/*
 * Binds CartActivity's gv_cart_list field to the GridView with that id in a source view, which is
 * the decor view by default, and nulls it on unbind. A missing view or a view of the wrong type
 * fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    target.gv_cart_list = Utils.findRequiredViewAsType(source, R.id.gv_cart_list, "field 'gv_cart_list'", GridView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_cart_list = null;
  }
}
