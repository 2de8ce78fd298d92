/*
 * Fills the two view fields of a CategoryObserverAdapter.ViewHolder from a row view and clears
 * them again on unbind. The constructor looks up each view by its id and required type. unbind
 * sets both fields to null, so the holder no longer points at the row's views.
 */
package com.jalmeza.android.parent.adapter.category;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CategoryObserverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryObserverAdapter.ViewHolder target;

  @UiThread
  public CategoryObserverAdapter$ViewHolder_ViewBinding(CategoryObserverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_detail_observer = Utils.findRequiredViewAsType(source, R.id.tv_detail_observer, "field 'tv_detail_observer'", TextView.class);
    target.rg_detail_items = Utils.findRequiredViewAsType(source, R.id.rg_detail_items, "field 'rg_detail_items'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryObserverAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail_observer = null;
    target.rg_detail_items = null;
  }
}
