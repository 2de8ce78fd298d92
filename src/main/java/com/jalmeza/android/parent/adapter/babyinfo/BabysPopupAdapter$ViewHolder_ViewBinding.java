/*
 * Binds BabysPopupAdapter.ViewHolder's avatar, chosen marker and name fields to views in a row,
 * and nulls them on unbind. Each lookup is required, so a missing id or wrong view type throws at
 * binding time. A second unbind throws because target is already cleared.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class BabysPopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BabysPopupAdapter.ViewHolder target;

  public BabysPopupAdapter$ViewHolder_ViewBinding(BabysPopupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_baby_head = Utils.findRequiredViewAsType(source, R.id.iv_baby_head, "field 'iv_baby_head'", ImageView.class);
    // iv_baby_choosed is the marker that BabysPopupAdapter shows only on the current baby's row.
    target.iv_baby_choosed = Utils.findRequiredViewAsType(source, R.id.iv_baby_choosed, "field 'iv_baby_choosed'", ImageView.class);
    target.tv_baby_name = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tv_baby_name'", TextView.class);
  }

  @Override
  public void unbind() {
    BabysPopupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_baby_head = null;
    target.iv_baby_choosed = null;
    target.tv_baby_name = null;
  }
}
