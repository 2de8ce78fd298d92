/*
 * Binds the ListView with id lv_babays into the lv_babays field of a CutInfantActivity, looked up
 * under the window's decor view unless a source view is given. unbind nulls the field again.
 */
package com.jalmeza.android.parent.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CutInfantActivity_ViewBinding implements Unbinder {
  private CutInfantActivity target;

  public CutInfantActivity_ViewBinding(CutInfantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CutInfantActivity_ViewBinding(CutInfantActivity target, View source) {
    this.target = target;

    target.lv_babays = Utils.findRequiredViewAsType(source, R.id.lv_babays, "field 'lv_babays'", ListView.class);
  }

  @Override
  public void unbind() {
    CutInfantActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_babays = null;
  }
}
