/*
 * Looks up the row's icon ImageView and leave-type TextView by id when built and writes them into
 * the given holder; unbind later nulls both fields.
 */
package com.jalmeza.android.parent.adapter.askleave;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AskLeaveTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskLeaveTypeAdapter.ViewHolder target;

  public AskLeaveTypeAdapter$ViewHolder_ViewBinding(AskLeaveTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the row layout lacks this id or the view found there has a different class.
    target.type_iv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'type_iv'", ImageView.class);
    target.leave_type_tv = Utils.findRequiredViewAsType(source, R.id.leave_type_tv, "field 'leave_type_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AskLeaveTypeAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, since it nulls target and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_iv = null;
    target.leave_type_tv = null;
  }
}
