/*
 * Assigns the nine year, date and activity-section views of the teaching-plan row holder from the
 * row, found by id, and clears them on unbind. ButterKnife creates this binding when the holder
 * calls ButterKnife.bind, and a second unbind throws because target is already null.
 */
package com.jalmeza.android.parent.adapter.teachplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class TeachPlanAdapter$TeachPlanHolder_ViewBinding implements Unbinder {
    private TeachPlanAdapter.TeachPlanHolder target;

    /**
     * The holder's constructor, through ButterKnife.bind, passes the holder itself and its row
     * view here.
     */
    public TeachPlanAdapter$TeachPlanHolder_ViewBinding(TeachPlanAdapter.TeachPlanHolder target, View source) {
        this.target = target;
        // Every lookup is required: a missing id, or a view of another type, throws with the field
        // named in the message, so the layout and the holder must agree.
        target.mYearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'mYearTv'", TextView.class);
        target.mYearParent = Utils.findRequiredViewAsType(source, R.id.year_parent, "field 'mYearParent'", LinearLayout.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
        target.mGroupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'mGroupTv'", TextView.class);
        target.mGroupParent = Utils.findRequiredViewAsType(source, R.id.group_parent, "field 'mGroupParent'", LinearLayout.class);
        target.mOutdoorTv = Utils.findRequiredViewAsType(source, R.id.outdoor_tv, "field 'mOutdoorTv'", TextView.class);
        target.mOutdoorParent = Utils.findRequiredViewAsType(source, R.id.outdoor_parent, "field 'mOutdoorParent'", LinearLayout.class);
        target.mPersonalTv = Utils.findRequiredViewAsType(source, R.id.personal_tv, "field 'mPersonalTv'", TextView.class);
        target.mPersonalParent = Utils.findRequiredViewAsType(source, R.id.personal_parent, "field 'mPersonalParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeachPlanAdapter.TeachPlanHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first is what makes a repeated unbind fail at the null check above.
            this.target = null;
            target.mYearTv = null;
            target.mYearParent = null;
            target.mDateTv = null;
            target.mGroupTv = null;
            target.mGroupParent = null;
            target.mOutdoorTv = null;
            target.mOutdoorParent = null;
            target.mPersonalTv = null;
            target.mPersonalParent = null;
        }
    }
}
