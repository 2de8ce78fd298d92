/*
 * Binds AskLeaveActivity's annotated view fields. The constructor looks up each id in the source
 * view and assigns the typed view to the activity, and unbind() clears those fields. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AskLeaveActivity_ViewBinding implements Unbinder {
  private AskLeaveActivity target;

  public AskLeaveActivity_ViewBinding(AskLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AskLeaveActivity_ViewBinding(AskLeaveActivity target, View source) {
    this.target = target;

    // Butter Knife throws if an id is missing or has the wrong type, and puts the quoted field
    // description in the message.
    target.child_name_tv = Utils.findRequiredViewAsType(source, R.id.child_name_tv, "field 'child_name_tv'", TextView.class);
    target.child_start_date_tv = Utils.findRequiredViewAsType(source, R.id.child_start_date_tv, "field 'child_start_date_tv'", TextView.class);
    target.child_end_date_tv = Utils.findRequiredViewAsType(source, R.id.child_end_date_tv, "field 'child_end_date_tv'", TextView.class);
    target.child_count_tv = Utils.findRequiredViewAsType(source, R.id.child_count_tv, "field 'child_count_tv'", TextView.class);
    target.edit_reason_et = Utils.findRequiredViewAsType(source, R.id.edit_reason_et, "field 'edit_reason_et'", EditText.class);
    target.ask_leave_tv = Utils.findRequiredViewAsType(source, R.id.ask_leave_tv, "field 'ask_leave_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AskLeaveActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.child_name_tv = null;
    target.child_start_date_tv = null;
    target.child_end_date_tv = null;
    target.child_count_tv = null;
    target.edit_reason_et = null;
    target.ask_leave_tv = null;
  }
}
