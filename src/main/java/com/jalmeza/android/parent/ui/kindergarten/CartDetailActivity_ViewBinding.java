/*
 * Connects 24 view fields of CartDetailActivity to views found by id in a source view, and nulls
 * them all again on unbind. Every lookup goes through findRequiredViewAsType, so a missing id or a
 * view of another class stops binding instead of leaving a null field. The fields form a detail
 * section (the cartdetail ids), a choose panel (the cart_choose ids, with an EditText and a
 * FlexboxLayout), and a few tag labels.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.jalmeza.android.parent.R;

public class CartDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private CartDetailActivity target;

  public CartDetailActivity_ViewBinding(CartDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CartDetailActivity_ViewBinding(CartDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when this view cannot be found or
    // cast.
    target.iv_cartdetail_head = Utils.findRequiredViewAsType(source, R.id.iv_cartdetail_head, "field 'iv_cartdetail_head'", ImageView.class);
    target.tv_cartdetail_des = Utils.findRequiredViewAsType(source, R.id.tv_cartdetail_des, "field 'tv_cartdetail_des'", TextView.class);
    target.tv_cartdetail_price = Utils.findRequiredViewAsType(source, R.id.tv_cartdetail_price, "field 'tv_cartdetail_price'", TextView.class);
    target.tv_cartdetail_left = Utils.findRequiredViewAsType(source, R.id.tv_cartdetail_left, "field 'tv_cartdetail_left'", TextView.class);
    target.ll_cartdetail_choose = Utils.findRequiredViewAsType(source, R.id.ll_cartdetail_choose, "field 'll_cartdetail_choose'", LinearLayout.class);
    target.tv_cartdetal_buy = Utils.findRequiredViewAsType(source, R.id.tv_cartdetal_buy, "field 'tv_cartdetal_buy'", TextView.class);
    target.tv_cartdetail_good_des = Utils.findRequiredViewAsType(source, R.id.tv_cartdetail_good_des, "field 'tv_cartdetail_good_des'", TextView.class);
    // The declared classes must match the layout; this id must be a RelativeLayout, while the
    // similarly named ll_cart_choose_bottom must be a LinearLayout.
    target.cart_detail_choose_bottom = Utils.findRequiredViewAsType(source, R.id.cart_detail_choose_bottom, "field 'cart_detail_choose_bottom'", RelativeLayout.class);
    target.rl_cart_detail_bg = Utils.findRequiredViewAsType(source, R.id.rl_cart_detail_bg, "field 'rl_cart_detail_bg'", RelativeLayout.class);
    target.ll_cart_choose_bottom = Utils.findRequiredViewAsType(source, R.id.ll_cart_choose_bottom, "field 'll_cart_choose_bottom'", LinearLayout.class);
    target.ll_cart_choose_categary = Utils.findRequiredViewAsType(source, R.id.ll_cart_choose_categary, "field 'll_cart_choose_categary'", LinearLayout.class);
    target.ll_cart_choose_bottom_close = Utils.findRequiredViewAsType(source, R.id.ll_cart_choose_bottom_close, "field 'll_cart_choose_bottom_close'", LinearLayout.class);
    target.iv_cart_choose_close = Utils.findRequiredViewAsType(source, R.id.iv_cart_choose_close, "field 'iv_cart_choose_close'", ImageView.class);
    target.iv_cart_choose_head = Utils.findRequiredViewAsType(source, R.id.iv_cart_choose_head, "field 'iv_cart_choose_head'", ImageView.class);
    target.tv_cart_choose_sub = Utils.findRequiredViewAsType(source, R.id.tv_cart_choose_sub, "field 'tv_cart_choose_sub'", TextView.class);
    target.tv_cart_choose_add = Utils.findRequiredViewAsType(source, R.id.tv_cart_choose_add, "field 'tv_cart_choose_add'", TextView.class);
    target.tv_cart_choose_title = Utils.findRequiredViewAsType(source, R.id.tv_cart_choose_title, "field 'tv_cart_choose_title'", TextView.class);
    target.tv_cart_choose_price = Utils.findRequiredViewAsType(source, R.id.tv_cart_choose_price, "field 'tv_cart_choose_price'", TextView.class);
    target.tv_cart_choose_left = Utils.findRequiredViewAsType(source, R.id.tv_cart_choose_left, "field 'tv_cart_choose_left'", TextView.class);
    target.tv_chose = Utils.findRequiredViewAsType(source, R.id.tv_chose, "field 'tv_chose'", TextView.class);
    target.tv_tag_size = Utils.findRequiredViewAsType(source, R.id.tv_tag_size, "field 'tv_tag_size'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // The quantity field is typed as an EditText, so its layout view must be an EditText or a
    // subclass.
    target.et_cart_choose_num = Utils.findRequiredViewAsType(source, R.id.et_cart_choose_num, "field 'et_cart_choose_num'", EditText.class);
    // The only field here typed with Google's flexbox library rather than a platform widget.
    target.ffl_choose_item = Utils.findRequiredViewAsType(source, R.id.ffl_choose_item, "field 'ffl_choose_item'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be set to null first, so a repeated unbind is caught by the
    // check below.
    CartDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind.
    target.iv_cartdetail_head = null;
    target.tv_cartdetail_des = null;
    target.tv_cartdetail_price = null;
    target.tv_cartdetail_left = null;
    target.ll_cartdetail_choose = null;
    target.tv_cartdetal_buy = null;
    target.tv_cartdetail_good_des = null;
    target.cart_detail_choose_bottom = null;
    target.rl_cart_detail_bg = null;
    target.ll_cart_choose_bottom = null;
    target.ll_cart_choose_categary = null;
    target.ll_cart_choose_bottom_close = null;
    target.iv_cart_choose_close = null;
    target.iv_cart_choose_head = null;
    target.tv_cart_choose_sub = null;
    target.tv_cart_choose_add = null;
    target.tv_cart_choose_title = null;
    target.tv_cart_choose_price = null;
    target.tv_cart_choose_left = null;
    target.tv_chose = null;
    target.tv_tag_size = null;
    target.tv_tag = null;
    target.et_cart_choose_num = null;
    target.ffl_choose_item = null;
  }
}
