/*
 * Connects a ChildInfoListAdapter.ViewHolder to the views of an inflated family row. The
 * constructor looks up the child layout, the divider and the member grid by id and stores them in
 * the holder's fields, and unbind later clears them. Each lookup fails with the quoted field
 * description if the row has no view with that id.
 */
package com.jalmeza.android.parent.adapter.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewGridView;

public class ChildInfoListAdapter$ViewHolder_ViewBinding<T extends ChildInfoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChildInfoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.common_family_child_llay = Utils.findRequiredViewAsType(source, R.id.common_family_child_llay, "field 'common_family_child_llay'", LinearLayout.class);
    target.divier_line_v = Utils.findRequiredView(source, R.id.divier_line_v, "field 'divier_line_v'");
    target.common_family_members_ngv = Utils.findRequiredViewAsType(source, R.id.common_family_members_ngv, "field 'common_family_members_ngv'", NewGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.common_family_child_llay = null;
    target.divier_line_v = null;
    target.common_family_members_ngv = null;

    this.target = null;
  }
}
