/*
 * Wires a cart row's ViewHolder fields to the views in an inflated row layout, and clears them
 * again later. The constructor looks up each view by id inside the source view and assigns it to
 * the holder. It fails at once if a required view is missing or has the wrong type. unbind nulls
 * the same fields so the holder no longer references the row's views, and it can succeed only once
 * per binding.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind nulls it, and unbind also uses the
   * null value as its already-cleared marker.
   */
  private CartAdapter.ViewHolder target;

  public CartAdapter$ViewHolder_ViewBinding(CartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name only feeds that error message.
    target.ll_contain_cart = Utils.findRequiredViewAsType(source, R.id.ll_contain_cart, "field 'll_contain_cart'", LinearLayout.class);
    target.iv_card_head = Utils.findRequiredViewAsType(source, R.id.iv_card_head, "field 'iv_card_head'", ImageView.class);
    target.tv_card_des = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tv_card_des'", TextView.class);
    target.tv_card_price = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tv_card_price'", TextView.class);
    target.tv_cart_buy = Utils.findRequiredViewAsType(source, R.id.tv_cart_buy, "field 'tv_cart_buy'", TextView.class);
    // The two spacer views are stored as plain View, so no type check is made for them.
    target.view_cart_bot = Utils.findRequiredView(source, R.id.view_cart_bot, "field 'view_cart_bot'");
    target.view_cart_top = Utils.findRequiredView(source, R.id.view_cart_top, "field 'view_cart_top'");
  }

  @Override
  public void unbind() {
    CartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind throw instead of silently
    // succeeding.
    this.target = null;

    target.ll_contain_cart = null;
    target.iv_card_head = null;
    target.tv_card_des = null;
    target.tv_card_price = null;
    target.tv_cart_buy = null;
    target.view_cart_bot = null;
    target.view_cart_top = null;
  }
}
