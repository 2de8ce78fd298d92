/*
 * Binds CourseDetailFragment's content RecyclerView and background list with Butter Knife. The
 * constructor finds each view by id in the inflated view, throwing if it is missing or has the
 * wrong type. unbind nulls both fields, and a second unbind throws because the target is already
 * cleared.
 */
package com.jalmeza.android.parent.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.NewListView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
    private CourseDetailFragment target;

    public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.bg_nlv = Utils.findRequiredViewAsType(source, R.id.bg_nlv, "field 'bg_nlv'", NewListView.class);
    }

    @Override
    public void unbind() {
        CourseDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
        target.bg_nlv = null;
    }
}
