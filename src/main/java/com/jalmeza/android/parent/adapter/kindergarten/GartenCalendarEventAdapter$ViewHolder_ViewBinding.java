/*
 * Fills the six view fields of a calendar event row holder by looking each one up by id in the
 * inflated row, and clears them again on unbind. The constructor must be given the row's root
 * view, and unbind may be called only once.
 */
package com.jalmeza.android.parent.adapter.kindergarten;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class GartenCalendarEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GartenCalendarEventAdapter.ViewHolder target;

  public GartenCalendarEventAdapter$ViewHolder_ViewBinding(GartenCalendarEventAdapter.ViewHolder target, View source) {
    this.target = target;

    // The two line fields are looked up as plain views with no cast, while the others are cast to
    // their widget type; a missing id fails here, and the quoted field name appears in the
    // message.
    target.day_top_line_v = Utils.findRequiredView(source, R.id.day_top_line_v, "field 'day_top_line_v'");
    target.day_type_iv = Utils.findRequiredViewAsType(source, R.id.day_type_iv, "field 'day_type_iv'", ImageView.class);
    target.day_title_tv = Utils.findRequiredViewAsType(source, R.id.day_title_tv, "field 'day_title_tv'", TextView.class);
    target.day_subtitle_tv = Utils.findRequiredViewAsType(source, R.id.day_subtitle_tv, "field 'day_subtitle_tv'", TextView.class);
    target.day_scrop_tv = Utils.findRequiredViewAsType(source, R.id.day_scrop_tv, "field 'day_scrop_tv'", TextView.class);
    target.day_bottom_line_v = Utils.findRequiredView(source, R.id.day_bottom_line_v, "field 'day_bottom_line_v'");
  }

  @Override
  public void unbind() {
    GartenCalendarEventAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws above.
    this.target = null;

    target.day_top_line_v = null;
    target.day_type_iv = null;
    target.day_title_tv = null;
    target.day_subtitle_tv = null;
    target.day_scrop_tv = null;
    target.day_bottom_line_v = null;
  }
}
