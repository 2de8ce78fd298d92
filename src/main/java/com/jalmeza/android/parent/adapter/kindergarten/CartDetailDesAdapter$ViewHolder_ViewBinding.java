/*
 * Binds the description row holder's title, content and top-spacer fields to views found by id in
 * the row view, and unbind nulls them again. A missing or wrongly typed view makes the constructor
 * throw. A second unbind throws because the target is already cleared.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CartDetailDesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartDetailDesAdapter.ViewHolder target;

  public CartDetailDesAdapter$ViewHolder_ViewBinding(CartDetailDesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two text fields are type-checked as TextView, while the spacer is taken as a plain View
    // with no type check.
    target.tv_cartdetail_des_content = Utils.findRequiredViewAsType(source, R.id.tv_cartdetail_des_content, "field 'tv_cartdetail_des_content'", TextView.class);
    target.tv_cartdetail_des_title = Utils.findRequiredViewAsType(source, R.id.tv_cartdetail_des_title, "field 'tv_cartdetail_des_title'", TextView.class);
    target.view_cartdetail_des_top = Utils.findRequiredView(source, R.id.view_cartdetail_des_top, "field 'view_cartdetail_des_top'");
  }

  @Override
  public void unbind() {
    CartDetailDesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cartdetail_des_content = null;
    target.tv_cartdetail_des_title = null;
    target.view_cartdetail_des_top = null;
  }
}
