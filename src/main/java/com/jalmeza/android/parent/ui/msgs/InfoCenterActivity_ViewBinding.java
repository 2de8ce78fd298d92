/*
 * Connects InfoCenterActivity's annotated view fields to the views of its layout and releases them
 * again. The constructor finds each id under a source view, the window's decor view by default,
 * and casts it to the field's declared type. unbind sets each field and the stored target back to
 * null, and a second unbind call throws.
 */
package com.jalmeza.android.parent.ui.msgs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class InfoCenterActivity_ViewBinding implements Unbinder {
  private InfoCenterActivity target;

  public InfoCenterActivity_ViewBinding(InfoCenterActivity target) {
    // Using the decor view as the search root requires the activity's content view to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public InfoCenterActivity_ViewBinding(InfoCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source or the
    // view has a different type.
    target.msg_list_lv = Utils.findRequiredViewAsType(source, R.id.msg_list_lv, "field 'msg_list_lv'", ListView.class);
    target.infocenter_empty_llay = Utils.findRequiredViewAsType(source, R.id.infocenter_empty_llay, "field 'infocenter_empty_llay'", LinearLayout.class);
    target.infocenter_msgcleared_tv = Utils.findRequiredViewAsType(source, R.id.infocenter_msgcleared_tv, "field 'infocenter_msgcleared_tv'", TextView.class);
    target.observer_contact_node_loading_iv = Utils.findRequiredViewAsType(source, R.id.observer_contact_node_loading_iv, "field 'observer_contact_node_loading_iv'", ImageView.class);
    target.infocenter_retry_tv = Utils.findRequiredViewAsType(source, R.id.infocenter_retry_tv, "field 'infocenter_retry_tv'", TextView.class);
    target.infocenter_pull_srl = Utils.findRequiredViewAsType(source, R.id.infocenter_pull_srl, "field 'infocenter_pull_srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InfoCenterActivity target = this.target;
    // The cleared target marks the binding as released, so repeated unbinds are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_list_lv = null;
    target.infocenter_empty_llay = null;
    target.infocenter_msgcleared_tv = null;
    target.observer_contact_node_loading_iv = null;
    target.infocenter_retry_tv = null;
    target.infocenter_pull_srl = null;
  }
}
