/*
 * Binds the two ring ImageViews of a RingBgAdapter row holder with Butter Knife. The constructor
 * runs when ViewHolder calls ButterKnife.bind, and it finds both views in the row by id, throwing
 * if either is missing or is not an ImageView. unbind nulls both fields, and a second call throws
 * because the target is already cleared.
 */
package com.jalmeza.android.parent.fragment.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CourseDetailFragment$RingBgAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CourseDetailFragment.RingBgAdapter.ViewHolder target;

    public CourseDetailFragment$RingBgAdapter$ViewHolder_ViewBinding(CourseDetailFragment.RingBgAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ring_bg_right_iv = Utils.findRequiredViewAsType(source, R.id.ring_bg_right_iv, "field 'ring_bg_right_iv'", ImageView.class);
        target.ring_bg_left_iv = Utils.findRequiredViewAsType(source, R.id.ring_bg_left_iv, "field 'ring_bg_left_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        CourseDetailFragment.RingBgAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ring_bg_right_iv = null;
        target.ring_bg_left_iv = null;
    }
}
