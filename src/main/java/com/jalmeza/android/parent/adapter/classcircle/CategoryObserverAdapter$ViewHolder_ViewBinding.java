/*
 * Binds the two views of a CategoryObserverAdapter.ViewHolder from a row view, and clears them
 * again. The constructor finds each id in the source view and casts it to the field's type. unbind
 * nulls both fields and the held target, so a second unbind throws.
 */
package com.jalmeza.android.parent.adapter.classcircle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CategoryObserverAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryObserverAdapter.ViewHolder target;

  public CategoryObserverAdapter$ViewHolder_ViewBinding(CategoryObserverAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_detail_observer = Utils.findRequiredViewAsType(source, R.id.tv_detail_observer, "field 'tv_detail_observer'", TextView.class);
    target.observerParent = Utils.findRequiredViewAsType(source, R.id.observer_parent, "field 'observerParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryObserverAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are nulled, so calling unbind twice fails with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail_observer = null;
    target.observerParent = null;
  }
}
