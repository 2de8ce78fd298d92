/*
 * Binds twelve views of the leave-detail screen to fields of AskLeaveDetailActivity through
 * ButterKnife lookups, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view, so the content view must already be set when it runs. Unbind works
 * only once, because it nulls the stored target and throws on a second call.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AskLeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; becoming null is what marks the bindings as cleared.
   */
  private AskLeaveDetailActivity target;

  public AskLeaveDetailActivity_ViewBinding(AskLeaveDetailActivity target) {
    // Uses the whole window's decor view as the search root, so any view id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AskLeaveDetailActivity_ViewBinding(AskLeaveDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is not under the source view, or the view found is not of
    // the given class, Utils throws with the quoted field name in the message.
    target.child_name_tv = Utils.findRequiredViewAsType(source, R.id.child_name_tv, "field 'child_name_tv'", TextView.class);
    target.askleave_type_tv = Utils.findRequiredViewAsType(source, R.id.askleave_type_tv, "field 'askleave_type_tv'", TextView.class);
    target.ask_leave_type_left_iv = Utils.findRequiredViewAsType(source, R.id.ask_leave_type_left_iv, "field 'ask_leave_type_left_iv'", ImageView.class);
    target.askleave_start_time_tv = Utils.findRequiredViewAsType(source, R.id.askleave_start_time_tv, "field 'askleave_start_time_tv'", TextView.class);
    target.askleave_end_time_tv = Utils.findRequiredViewAsType(source, R.id.askleave_end_time_tv, "field 'askleave_end_time_tv'", TextView.class);
    target.askleave_count_tv = Utils.findRequiredViewAsType(source, R.id.askleave_count_tv, "field 'askleave_count_tv'", TextView.class);
    target.askleave_reason_tv = Utils.findRequiredViewAsType(source, R.id.askleave_reason_tv, "field 'askleave_reason_tv'", TextView.class);
    target.askleave_teacher_tv = Utils.findRequiredViewAsType(source, R.id.askleave_teacher_tv, "field 'askleave_teacher_tv'", TextView.class);
    target.askleave_reply_time_tv = Utils.findRequiredViewAsType(source, R.id.askleave_reply_time_tv, "field 'askleave_reply_time_tv'", TextView.class);
    target.ask_status_iv = Utils.findRequiredViewAsType(source, R.id.ask_status_iv, "field 'ask_status_iv'", ImageView.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.dividier_white_v = Utils.findRequiredView(source, R.id.dividier_white_v, "field 'dividier_white_v'");
    target.teacher_llay = Utils.findRequiredViewAsType(source, R.id.teacher_llay, "field 'teacher_llay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AskLeaveDetailActivity target = this.target;
    // Reading the field into a local and then nulling it makes a repeated unbind fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.child_name_tv = null;
    target.askleave_type_tv = null;
    target.ask_leave_type_left_iv = null;
    target.askleave_start_time_tv = null;
    target.askleave_end_time_tv = null;
    target.askleave_count_tv = null;
    target.askleave_reason_tv = null;
    target.askleave_teacher_tv = null;
    target.askleave_reply_time_tv = null;
    target.ask_status_iv = null;
    target.dividier_white_v = null;
    target.teacher_llay = null;
  }
}
