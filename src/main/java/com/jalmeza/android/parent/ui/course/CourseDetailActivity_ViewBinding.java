/*
 * Copies four views into the activity's fields by id, and unbind later clears them. The
 * one-argument constructor searches the window decor view, so it finds the views only once the
 * content layout is in place.
 */
package com.jalmeza.android.parent.ui.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        // Each typed lookup fails, naming the quoted field, if the id is absent or the view is not
        // of the given class.
        target.course_title_tv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'course_title_tv'", TextView.class);
        target.course_desc_tv = Utils.findRequiredViewAsType(source, R.id.course_desc_tv, "field 'course_desc_tv'", TextView.class);
        target.observer_node_llay = Utils.findRequiredViewAsType(source, R.id.observer_node_llay, "field 'observer_node_llay'", LinearLayout.class);
        target.content_lv = Utils.findRequiredViewAsType(source, R.id.content_lv, "field 'content_lv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.course_title_tv = null;
        target.course_desc_tv = null;
        target.observer_node_llay = null;
        target.content_lv = null;
    }
}
