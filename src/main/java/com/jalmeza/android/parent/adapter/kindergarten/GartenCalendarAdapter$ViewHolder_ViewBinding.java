/*
 * Fills the nine views of one calendar day cell into a GartenCalendarAdapter.ViewHolder by looking
 * each one up by id under the cell's root view, and clears those fields again on unbind. The
 * constructor must run before the holder's fields are read. unbind drops the holder reference
 * first, so it can run only once per binding.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class GartenCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private GartenCalendarAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view has another type, so a layout
   * without one of these nine views fails here rather than later in getView; the quoted text names
   * the field in that error.
   */
  public GartenCalendarAdapter$ViewHolder_ViewBinding(GartenCalendarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_plan_moonday = Utils.findRequiredViewAsType(source, R.id.tv_plan_moonday, "field 'tv_plan_moonday'", TextView.class);
    target.tv_plan_daynum = Utils.findRequiredViewAsType(source, R.id.tv_plan_daynum, "field 'tv_plan_daynum'", TextView.class);
    target.day_type_iv = Utils.findRequiredViewAsType(source, R.id.day_type_iv, "field 'day_type_iv'", ImageView.class);
    target.leave_type_iv = Utils.findRequiredViewAsType(source, R.id.leave_type_iv, "field 'leave_type_iv'", ImageView.class);
    target.day_type_iv1 = Utils.findRequiredViewAsType(source, R.id.day_type_iv1, "field 'day_type_iv1'", ImageView.class);
    target.day_type_iv2 = Utils.findRequiredViewAsType(source, R.id.day_type_iv2, "field 'day_type_iv2'", ImageView.class);
    target.llchoosebg = Utils.findRequiredViewAsType(source, R.id.llchoosebg, "field 'llchoosebg'", LinearLayout.class);
    target.flchoosebg = Utils.findRequiredViewAsType(source, R.id.flchoosebg, "field 'flchoosebg'", FrameLayout.class);
    target.holiday_type_tv = Utils.findRequiredViewAsType(source, R.id.holiday_type_tv, "field 'holiday_type_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GartenCalendarAdapter.ViewHolder target = this.target;
    // Copying to a local and nulling the field before clearing makes a second call throw instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_plan_moonday = null;
    target.tv_plan_daynum = null;
    target.day_type_iv = null;
    target.leave_type_iv = null;
    target.day_type_iv1 = null;
    target.day_type_iv2 = null;
    target.llchoosebg = null;
    target.flchoosebg = null;
    target.holiday_type_tv = null;
  }
}
