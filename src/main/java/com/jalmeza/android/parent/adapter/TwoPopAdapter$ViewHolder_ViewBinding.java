/*
 * Looks up the three views of a TwoPopAdapter.ViewHolder in its row view and stores them in the
 * holder's fields, then nulls those fields again when unbind is called.
 */
package com.jalmeza.android.parent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class TwoPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TwoPopAdapter.ViewHolder target;

  public TwoPopAdapter$ViewHolder_ViewBinding(TwoPopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is missing from the
    // row or the view is not of the given class.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_name_gone = Utils.findRequiredViewAsType(source, R.id.tv_class_name_gone, "field 'tv_class_name_gone'", TextView.class);
    target.iv_group_check = Utils.findRequiredViewAsType(source, R.id.iv_group_check, "field 'iv_group_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    TwoPopAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_name_gone = null;
    target.iv_group_check = null;
  }
}
