/*
 * Binds AddressActivity's list and empty view fields to the views with matching ids in a source
 * view, which is the window's decor view when only the activity is given. A missing id fails at
 * bind time. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.index.AutoScrollListView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.scrollListView = Utils.findRequiredViewAsType(source, R.id.aslstview_grade_list, "field 'scrollListView'", AutoScrollListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollListView = null;
    target.emptyView = null;
  }
}
