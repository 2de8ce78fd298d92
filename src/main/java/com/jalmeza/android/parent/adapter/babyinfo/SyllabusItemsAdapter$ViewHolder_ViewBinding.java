/*
 * Binds the list row's views to a SyllabusItemsAdapter.ViewHolder and later releases them. The
 * constructor looks up five views in the row by ID and stores them in the holder's fields.
 * unbind() clears those same fields and can succeed only once.
 */
package com.jalmeza.android.parent.adapter.babyinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.widget.FilterFlowLayout;
import com.jalmeza.android.parent.widget.ToggleableRadioButton;

public class SyllabusItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SyllabusItemsAdapter.ViewHolder target;

  public SyllabusItemsAdapter$ViewHolder_ViewBinding(SyllabusItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with the ID or the view has another type.
    // The quoted field name appears in that error message.
    target.iv_plan_head = Utils.findRequiredViewAsType(source, R.id.iv_plan_head, "field 'iv_plan_head'", ImageView.class);
    target.tv_plan_name = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tv_plan_name'", TextView.class);
    target.tv_plan_content = Utils.findRequiredViewAsType(source, R.id.tv_plan_content, "field 'tv_plan_content'", TextView.class);
    target.ffl_plan_tags = Utils.findRequiredViewAsType(source, R.id.ffl_plan_tags, "field 'ffl_plan_tags'", FilterFlowLayout.class);
    target.trb_plan_schedule = Utils.findRequiredViewAsType(source, R.id.trb_plan_schedule, "field 'trb_plan_schedule'", ToggleableRadioButton.class);
  }

  @Override
  public void unbind() {
    SyllabusItemsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind() call throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_plan_head = null;
    target.tv_plan_name = null;
    target.tv_plan_content = null;
    target.ffl_plan_tags = null;
    target.trb_plan_schedule = null;
  }
}
