/*
 * Connects the two view fields of a PlanObserverAdapter.ViewHolder, the title text and the options
 * radio group, to views found by id in a row. unbind clears them. A lookup that finds no view, or
 * a view of another type, fails.
 */
package com.jalmeza.android.parent.adapter.grade;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class PlanObserverAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlanObserverAdapter.ViewHolder target;

    /**
     * source must be the inflated row that contains both ids.
     */
    public PlanObserverAdapter$ViewHolder_ViewBinding(PlanObserverAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_detail_observer = Utils.findRequiredViewAsType(source, R.id.tv_detail_observer, "field 'tv_detail_observer'", TextView.class);
        target.rg_detail_items = Utils.findRequiredViewAsType(source, R.id.rg_detail_items, "field 'rg_detail_items'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        PlanObserverAdapter.ViewHolder target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_detail_observer = null;
        target.rg_detail_items = null;
    }
}
