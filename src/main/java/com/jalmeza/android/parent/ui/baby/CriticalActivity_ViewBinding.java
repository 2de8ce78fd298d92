/*
 * Binds CriticalActivity's carfareIndicator to the view with id carfare_pager_indicator through a
 * required, type-checked ButterKnife lookup, and nulls it on unbind. Nulling the target first
 * makes a second unbind throw IllegalStateException.
 */
package com.jalmeza.android.parent.ui.baby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.viewpagerindicator.CirclePageIndicator;

public class CriticalActivity_ViewBinding implements Unbinder {
  private CriticalActivity target;

  public CriticalActivity_ViewBinding(CriticalActivity target) {
    // Searching from the window decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public CriticalActivity_ViewBinding(CriticalActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a CirclePageIndicator.
    target.carfareIndicator = Utils.findRequiredViewAsType(source, R.id.carfare_pager_indicator, "field 'carfareIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    CriticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carfareIndicator = null;
  }
}
