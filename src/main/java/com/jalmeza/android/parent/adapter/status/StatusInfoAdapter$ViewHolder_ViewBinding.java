/*
 * Fills the text view and radio group fields of a StatusInfoAdapter.ViewHolder from a row view,
 * and clears them again on unbind. ButterKnife.bind in that holder's constructor creates one of
 * these binders for each inflated row.
 */
package com.jalmeza.android.parent.adapter.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class StatusInfoAdapter$ViewHolder_ViewBinding<T extends StatusInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatusInfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_detail_observer = Utils.findRequiredViewAsType(source, R.id.tv_detail_observer, "field 'tv_detail_observer'", TextView.class);
    target.rg_detail_items = Utils.findRequiredViewAsType(source, R.id.rg_detail_items, "field 'rg_detail_items'", RadioGroup.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_detail_observer = null;
    target.rg_detail_items = null;

    this.target = null;
  }
}
