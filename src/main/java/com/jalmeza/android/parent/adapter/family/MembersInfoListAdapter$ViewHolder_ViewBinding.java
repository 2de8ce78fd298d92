/*
 * Connects a MembersInfoListAdapter.ViewHolder to the views of one member cell. The constructor
 * looks up the head image, the delete icon and the name text by id and stores them in the holder's
 * fields, and unbind later sets them back to null.
 */
package com.jalmeza.android.parent.adapter.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class MembersInfoListAdapter$ViewHolder_ViewBinding<T extends MembersInfoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MembersInfoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The head and delete icons are cast to ImageView and the name to TextView; a view of a
    // different type fails the lookup.
    target.common_family_member_head_civ = Utils.findRequiredViewAsType(source, R.id.common_family_member_head_civ, "field 'common_family_member_head_civ'", ImageView.class);
    target.common_family_member_del_iv = Utils.findRequiredViewAsType(source, R.id.common_family_member_del_iv, "field 'common_family_member_del_iv'", ImageView.class);
    target.common_family_member_name_tv = Utils.findRequiredViewAsType(source, R.id.common_family_member_name_tv, "field 'common_family_member_name_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is dropped after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.common_family_member_head_civ = null;
    target.common_family_member_del_iv = null;
    target.common_family_member_name_tv = null;

    this.target = null;
  }
}
