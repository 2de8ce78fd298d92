/*
 * Binds the six view fields of BabysPopAdapter.ViewHolder to children of a row view and nulls them
 * on unbind. Every lookup is required, so a layout missing any id fails when the holder is built
 * rather than later in getView. unbind may be called only once.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class BabysPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabysPopAdapter.ViewHolder target;

  public BabysPopAdapter$ViewHolder_ViewBinding(BabysPopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_baby_head = Utils.findRequiredViewAsType(source, R.id.iv_baby_head, "field 'iv_baby_head'", ImageView.class);
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    // cb_infant is bound as an ImageView, not a checkbox; BabysPopAdapter swaps its drawable to
    // show selection.
    target.cb_infant = Utils.findRequiredViewAsType(source, R.id.cb_infant, "field 'cb_infant'", ImageView.class);
    // line is bound as a plain View with findRequiredView because only its visibility is changed,
    // so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    BabysPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_baby_head = null;
    target.iv_gender = null;
    target.tv_baby_name = null;
    target.tv_pay = null;
    target.cb_infant = null;
    target.line = null;
  }
}
