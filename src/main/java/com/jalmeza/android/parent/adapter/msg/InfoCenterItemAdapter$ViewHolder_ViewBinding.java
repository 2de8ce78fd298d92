/*
 * Fills the nine view fields of an info center row holder by looking each one up by id in the
 * inflated row and casting it to its widget type, then clears them on unbind. Any missing id makes
 * the constructor fail, with the quoted field name in the message.
 */
package com.jalmeza.android.parent.adapter.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class InfoCenterItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which uses it to detect a repeated call.
   */
  private InfoCenterItemAdapter.ViewHolder target;

  public InfoCenterItemAdapter$ViewHolder_ViewBinding(InfoCenterItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.infocenter_icon_iv = Utils.findRequiredViewAsType(source, R.id.infocenter_icon_iv, "field 'infocenter_icon_iv'", ImageView.class);
    target.infocenter_dot_iv = Utils.findRequiredViewAsType(source, R.id.infocenter_dot_iv, "field 'infocenter_dot_iv'", ImageView.class);
    // The two bar fields are cast to LinearLayout, so the row layout must use that type for these
    // ids or the lookup fails.
    target.infocenter_item_top_llay = Utils.findRequiredViewAsType(source, R.id.infocenter_item_top_llay, "field 'infocenter_item_top_llay'", LinearLayout.class);
    target.infocenter_type_tv = Utils.findRequiredViewAsType(source, R.id.infocenter_type_tv, "field 'infocenter_type_tv'", TextView.class);
    target.infocenter_time_tv = Utils.findRequiredViewAsType(source, R.id.infocenter_time_tv, "field 'infocenter_time_tv'", TextView.class);
    target.infocenter_title_tv = Utils.findRequiredViewAsType(source, R.id.infocenter_title_tv, "field 'infocenter_title_tv'", TextView.class);
    target.infocenter_arrow_iv = Utils.findRequiredViewAsType(source, R.id.infocenter_arrow_iv, "field 'infocenter_arrow_iv'", ImageView.class);
    target.infocenter_item_bottom_llay = Utils.findRequiredViewAsType(source, R.id.infocenter_item_bottom_llay, "field 'infocenter_item_bottom_llay'", LinearLayout.class);
    target.infocenter_lessonplan_title_tv = Utils.findRequiredViewAsType(source, R.id.infocenter_lessonplan_title_tv, "field 'infocenter_lessonplan_title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoCenterItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws above, and after the
    // fields are nulled the holder keeps no view references.
    this.target = null;

    target.infocenter_icon_iv = null;
    target.infocenter_dot_iv = null;
    target.infocenter_item_top_llay = null;
    target.infocenter_type_tv = null;
    target.infocenter_time_tv = null;
    target.infocenter_title_tv = null;
    target.infocenter_arrow_iv = null;
    target.infocenter_item_bottom_llay = null;
    target.infocenter_lessonplan_title_tv = null;
  }
}
