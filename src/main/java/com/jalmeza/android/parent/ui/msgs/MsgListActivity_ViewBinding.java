/*
 * Binds the four view fields of MsgListActivity by id from a root view and clears them again on
 * unbind. Each lookup is required, so a layout missing any of these ids makes construction fail.
 */
package com.jalmeza.android.parent.ui.msgs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    this.target = target;

    target.msg_list_lv = Utils.findRequiredViewAsType(source, R.id.msg_list_lv, "field 'msg_list_lv'", ListView.class);
    target.msg_list_empty_llay = Utils.findRequiredViewAsType(source, R.id.msg_list_empty_llay, "field 'msg_list_empty_llay'", LinearLayout.class);
    target.msg_list_cleared_llay = Utils.findRequiredViewAsType(source, R.id.msg_list_cleared_llay, "field 'msg_list_cleared_llay'", LinearLayout.class);
    target.infocenter_pull_srl = Utils.findRequiredViewAsType(source, R.id.infocenter_pull_srl, "field 'infocenter_pull_srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg_list_lv = null;
    target.msg_list_empty_llay = null;
    target.msg_list_cleared_llay = null;
    target.infocenter_pull_srl = null;
  }
}
