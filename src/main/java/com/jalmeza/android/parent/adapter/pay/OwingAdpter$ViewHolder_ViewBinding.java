/*
 * Binds the two views of an owing-order row into the fields of an `OwingAdpter.ViewHolder`,
 * looking each view up by id in the inflated row; `unbind` drops those references again and can
 * run only once per binding.
 */
package com.jalmeza.android.parent.adapter.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.ToggleableRadioButton;

public class OwingAdpter$ViewHolder_ViewBinding implements Unbinder {
  private OwingAdpter.ViewHolder target;

  public OwingAdpter$ViewHolder_ViewBinding(OwingAdpter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error ButterKnife raises when the layout has no
    // view with this id or the view has another type.
    target.owing_content_radioitem_trbtn = Utils.findRequiredViewAsType(source, R.id.owing_content_radioitem_trbtn, "field 'owing_content_radioitem_trbtn'", ToggleableRadioButton.class);
    target.tv_owing_num = Utils.findRequiredViewAsType(source, R.id.tv_owing_num, "field 'tv_owing_num'", TextView.class);
  }

  @Override
  public void unbind() {
    OwingAdpter.ViewHolder target = this.target;
    // The first call nulls `target`, so a second `unbind` on the same binding throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owing_content_radioitem_trbtn = null;
    target.tv_owing_num = null;
  }
}
