/*
 * Binds GartenCalendarActivity's graten_calendar_lv field to its ListView through Butter Knife, by
 * default searching the window's decor view, and clears the field again in unbind.
 */
package com.jalmeza.android.parent.ui.kindergarten;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;

public class GartenCalendarActivity_ViewBinding implements Unbinder {
  private GartenCalendarActivity target;

  public GartenCalendarActivity_ViewBinding(GartenCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GartenCalendarActivity_ViewBinding(GartenCalendarActivity target, View source) {
    this.target = target;

    target.graten_calendar_lv = Utils.findRequiredViewAsType(source, R.id.graten_calendar_lv, "field 'graten_calendar_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    GartenCalendarActivity target = this.target;
    // unbind runs only once: target is nulled on the first call, so a second call throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.graten_calendar_lv = null;
  }
}
