/*
 * Binds ObserverFragment's content RecyclerView by id with Butter Knife, throwing if the view is
 * missing or has the wrong type. unbind nulls the field, and a second unbind throws.
 */
package com.jalmeza.android.parent.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class ObserverFragment_ViewBinding implements Unbinder {
    private ObserverFragment target;

    public ObserverFragment_ViewBinding(ObserverFragment target, View source) {
        this.target = target;

        target.mContentLv = Utils.findRequiredViewAsType(source, R.id.content_lv, "field 'mContentLv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ObserverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLv = null;
    }
}
