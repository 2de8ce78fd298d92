/*
 * Connects each bound field of the attendance submit activity to its view by id, and detaches them
 * again on unbind. Construction looks up every view once and assigns it to the target, failing if
 * an id is missing or has the wrong type. unbind nulls the same fields and may run only once per
 * instance.
 */
package com.jalmeza.android.parent.ui.askleave;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class AskAttendanceDetailSubmitActivity_ViewBinding implements Unbinder {
    private AskAttendanceDetailSubmitActivity target;

    /**
     * Looks views up from the window's decor view, so the activity's content view must already be
     * set or every lookup fails.
     */
    public AskAttendanceDetailSubmitActivity_ViewBinding(AskAttendanceDetailSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view holding these ids works. The quoted field description is used in the error
     * message when a view is missing.
     */
    public AskAttendanceDetailSubmitActivity_ViewBinding(AskAttendanceDetailSubmitActivity target, View source) {
        this.target = target;
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.attendance_summary_tv = Utils.findRequiredViewAsType(source, R.id.attendance_summary_tv, "field 'attendance_summary_tv'", TextView.class);
        target.attendance_normal_tv = Utils.findRequiredViewAsType(source, R.id.attendance_normal_tv, "field 'attendance_normal_tv'", TextView.class);
        target.attendance_thing_tv = Utils.findRequiredViewAsType(source, R.id.attendance_thing_tv, "field 'attendance_thing_tv'", TextView.class);
        target.attendance_sick_tv = Utils.findRequiredViewAsType(source, R.id.attendance_sick_tv, "field 'attendance_sick_tv'", TextView.class);
        target.attendance_free_tv = Utils.findRequiredViewAsType(source, R.id.attendance_free_tv, "field 'attendance_free_tv'", TextView.class);
        target.attendance_none_tv = Utils.findRequiredViewAsType(source, R.id.attendance_none_tv, "field 'attendance_none_tv'", TextView.class);
        target.sign_pad_flay = Utils.findRequiredViewAsType(source, R.id.sign_pad_flay, "field 'sign_pad_flay'", FrameLayout.class);
        target.sign_center_tv = Utils.findRequiredViewAsType(source, R.id.sign_center_tv, "field 'sign_center_tv'", TextView.class);
        target.sign_clear_tv = Utils.findRequiredViewAsType(source, R.id.sign_clear_tv, "field 'sign_clear_tv'", TextView.class);
        target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        target.attendance_detail_llay = Utils.findRequiredViewAsType(source, R.id.attendance_detail_llay, "field 'attendance_detail_llay'", LinearLayout.class);
        target.attendance_all_ok_llay = Utils.findRequiredViewAsType(source, R.id.attendance_all_ok_llay, "field 'attendance_all_ok_llay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AskAttendanceDetailSubmitActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released even while the activity object is
        // still held.
        target.time_tv = null;
        target.attendance_summary_tv = null;
        target.attendance_normal_tv = null;
        target.attendance_thing_tv = null;
        target.attendance_sick_tv = null;
        target.attendance_free_tv = null;
        target.attendance_none_tv = null;
        target.sign_pad_flay = null;
        target.sign_center_tv = null;
        target.sign_clear_tv = null;
        target.confirm_tv = null;
        target.attendance_detail_llay = null;
        target.attendance_all_ok_llay = null;
    }
}
