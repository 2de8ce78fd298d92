/*
 * Finds the title container and title text of an AskAttendanceDetailListAdapter.RecordHolder in
 * its item view and assigns them to the holder, then nulls both fields on unbind.
 */
package com.jalmeza.android.parent.adapter.askleave;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AskAttendanceDetailListAdapter$RecordHolder_ViewBinding implements Unbinder {
  private AskAttendanceDetailListAdapter.RecordHolder target;

  public AskAttendanceDetailListAdapter$RecordHolder_ViewBinding(
      AskAttendanceDetailListAdapter.RecordHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is not a LinearLayout.
    target.attendance_title_llay = Utils.findRequiredViewAsType(source, R.id.attendance_title_llay, "field 'attendance_title_llay'", LinearLayout.class);
    target.attendance_title_tv = Utils.findRequiredViewAsType(source, R.id.attendance_title_tv, "field 'attendance_title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AskAttendanceDetailListAdapter.RecordHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendance_title_llay = null;
    target.attendance_title_tv = null;
  }
}
