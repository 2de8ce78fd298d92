/*
 * Connects the nine view fields of a GradePlnasAdapter.ViewHolder to the child views of one
 * inflated plan row, and later detaches them. The constructor looks up each id inside the given
 * row view with Butter Knife's Utils.findRequiredViewAsType. That call fails when a view is absent
 * or has another type, so the row layout must contain every id with the matching class. unbind
 * nulls the same fields so the holder no longer keeps the views alive.
 */
package com.jalmeza.android.parent.adapter.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.ToggleableRadioButton;

public class GradePlnasAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GradePlnasAdapter.ViewHolder target;

    /**
     * source must be the root of a row that contains all nine ids. The description strings only
     * label the field in the error raised when a lookup fails.
     */
    public GradePlnasAdapter$ViewHolder_ViewBinding(GradePlnasAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each assignment writes straight into the holder's package-private field. Renaming a
        // field in ViewHolder therefore means changing both the assignment here and the matching
        // null-out in unbind.
        target.ll_comment_bg = Utils.findRequiredViewAsType(source, R.id.ll_comment_bg, "field 'll_comment_bg'", LinearLayout.class);
        target.ll_common_item = Utils.findRequiredViewAsType(source, R.id.ll_common_item, "field 'll_common_item'", LinearLayout.class);
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.iv_plan_head = Utils.findRequiredViewAsType(source, R.id.iv_plan_head, "field 'iv_plan_head'", ImageView.class);
        target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
        target.tv_plan_content = Utils.findRequiredViewAsType(source, R.id.tv_plan_content, "field 'tv_plan_content'", TextView.class);
        target.ll_plane_del = Utils.findRequiredViewAsType(source, R.id.ll_plane_del, "field 'll_plane_del'", LinearLayout.class);
        target.trb_plan_schedule = Utils.findRequiredViewAsType(source, R.id.trb_plan_schedule, "field 'trb_plan_schedule'", ToggleableRadioButton.class);
        target.ffl_plan_tags = Utils.findRequiredViewAsType(source, R.id.ffl_plan_tags, "field 'ffl_plan_tags'", FilterFlowLayout.class);
    }

    @Override
    public void unbind() {
        GradePlnasAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so the owner may call unbind only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a failure part-way through
        // still counts as unbound.
        this.target = null;

        target.ll_comment_bg = null;
        target.ll_common_item = null;
        target.tv_title_name = null;
        target.iv_plan_head = null;
        target.tv_plan_name = null;
        target.tv_plan_content = null;
        target.ll_plane_del = null;
        target.trb_plan_schedule = null;
        target.ffl_plan_tags = null;
    }
}
